/*
 * Exposes the calendar-setting operations as JAX-RS GET endpoints that return JSON text. Every
 * endpoint follows the same steps: resolve the logged-in user from the request, and flatten the
 * request parameters into a map. It then obtains a service instance bound to that user and lets
 * ResponseResult run the chosen service method on the map and return a string. Unlike
 * KQCycleSettingAction, this class uses the ResponseResult from com.engine.jucailin.util.
 */
package com.engine.jucailin.web;

import com.engine.common.util.ParamUtil;
import com.engine.common.util.ServiceUtil;
import com.engine.jucailin.service.KQCalendarSettingService;
import com.engine.jucailin.service.impl.KQCalendarSettingServiceImpl;
import com.engine.jucailin.util.ResponseResult;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import weaver.hrm.HrmUserVarify;
import weaver.hrm.User;

public class KQCalendarSettingAction {

    /**
     * A service instance is requested on every call with the current user, so the implementation's
     * inherited user matches the request. The cast relies on ServiceUtil returning an object of
     * the requested implementation class.
     */
    private KQCalendarSettingService getKQCalendarSettingService(User user) {
        return (KQCalendarSettingService) ServiceUtil.getService(KQCalendarSettingServiceImpl.class, user);
    }

    @GET
    @Path("/getCalendarSettingList")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCalendarSettingList(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        // The user is resolved first because both the service lookup and ResponseResult take it;
        // every other endpoint here repeats these three steps.
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // The method reference is bound to a fresh service. ResponseResult calls it with param and
        // returns the string that becomes the response body.
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::getCalendarSettingList, param);
    }

    @GET
    @Path("/getCalendarSettingForm")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCalendarSettingForm(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::getCalendarSettingForm, param);
    }

    @GET
    @Path("/getCalendarSettingTree")
    @Produces(MediaType.APPLICATION_JSON)
    public String getCalendarSettingTree(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::getCalendarSettingTree, param);
    }

    @GET
    @Path("/addHolidaySet")
    @Produces(MediaType.APPLICATION_JSON)
    public String addHolidaySet(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // Holiday sets are added and edited through GET here, so their fields arrive as request
        // parameters that request2Map collects like any others.
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::addHolidaySet, param);
    }

    @GET
    @Path("/editHolidaySet")
    @Produces(MediaType.APPLICATION_JSON)
    public String editHolidaySet(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::editHolidaySet, param);
    }

    @GET
    @Path("/getRightMenu")
    @Produces(MediaType.APPLICATION_JSON)
    public String getRightMenu(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        // The right-click menu and the import form are fetched the same way; what they contain is
        // decided by their commands.
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::getRightMenu, param);
    }

    @GET
    @Path("/getImportForm")
    @Produces(MediaType.APPLICATION_JSON)
    public String getImportForm(@Context HttpServletRequest request, @Context HttpServletResponse response) {
        User user = HrmUserVarify.getUser(request, response);
        Map<String, Object> param = ParamUtil.request2Map(request);
        return new ResponseResult<Map<String, Object>, Map<String, Object>>(user).run(getKQCalendarSettingService(user)::getImportForm, param);
    }
}
