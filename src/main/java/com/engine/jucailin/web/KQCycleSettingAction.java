/*
 * Exposes the cycle operations as JAX-RS endpoints that return JSON text, using the ResponseResult
 * from com.engine.common.util. Each endpoint resolves the user from the request, copies its
 * parameters into a map and gets a KQCycleSettingService bound to that user. It then lets
 * ResponseResult run one service method on the map. The eight getters use GET. closeBill and
 * endBill use POST because the service turns them into updates on the kq_cycle table that move
 * cyclestate to "1" or "2".
 */
package com.engine.jucailin.web;

import com.engine.common.util.ParamUtil;
import com.engine.common.util.ResponseResult;
import com.engine.common.util.ServiceUtil;
import com.engine.jucailin.service.KQCycleSettingService;
import com.engine.jucailin.service.impl.KQCycleSettingServiceImpl;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import weaver.hrm.HrmUserVarify;
import weaver.hrm.User;

public class KQCycleSettingAction {
    /**
     * Called once per request with the current user, so the returned implementation carries that
     * user into every command it builds.
     */
    private KQCycleSettingService getKQCycleSettingService(User user) {
        return (KQCycleSettingService) ServiceUtil.getService(KQCycleSettingServiceImpl.class, user);
    }

    @GET
    @Path("/getCycleSettingList")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycleSettingList(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        // HrmUserVarify.getUser receives the response as well, and the user it returns is passed
        // both to the service lookup and to ResponseResult.
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // run calls the bound service method with param and returns the String that becomes the
        // JSON body.
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycleSettingList, param);
    }

    @GET
    @Path("/getCycleSettingTree")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycleSettingTree(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycleSettingTree, param);
    }

    @GET
    @Path("/getCycleSettingForm")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycleSettingForm(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // Settings come in three views, list, tree and form, and each is served by its own command
        // behind the service.
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycleSettingForm, param);
    }

    @GET
    @Path("/getCycleList")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycleList(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // Cycle records, as distinct from cycle settings, are listed through GetCycleListCmd.
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycleList, param);
    }

    @GET
    @Path("/getCycleForm")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycleForm(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycleForm, param);
    }

    @GET
    @Path("/getCycleSearchCondition")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycleSearchCondition(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycleSearchCondition, param);
    }

    @GET
    @Path("/getCycledetailList")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycledetailList(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // The detail list and detail form follow the same list-and-form pairing as the cycle and
        // setting endpoints.
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycledetailList, param);
    }

    @GET
    @Path("/getCycledetailForm")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCycledetailForm(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::getCycledetailForm, param);
    }

    /**
     * 关账
     */
    @POST
    @Path("/closeBill")
    @Produces(MediaType.APPLICATION_JSON)
    public String closeBill(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        // POST, as this request writes: it sets cyclestate to "1" in kq_cycle.
        User user = HrmUserVarify.getUser(request, response);
        // The request map is handed to closeBill as is. The service then adds tableName and data
        // to this same map before the update, so any other parameter sent reaches
        // UpdateDataCommonCmd unchanged.
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::closeBill, param);
    }

    /**
     * 结账
     */
    @POST
    @Path("/endBill")
    @Produces(MediaType.APPLICATION_JSON)
    public String endBill(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        // This POST also writes, setting cyclestate to "2". The service replaces any tableName or
        // data sent in the request.
        User user = HrmUserVarify.getUser(request, response);
        // A cyclestate value sent in the request does not change what is written, because endBill
        // sets "2" in a data map it builds itself.
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String,Object>, Map<String, Object>>(user).run(getKQCycleSettingService(user)::endBill, param);
    }

}
