/*
 * Implements the cycle service. Most methods wrap the parameter map and the inherited user in a
 * dedicated command and return whatever commandExecutor yields. closeBill and endBill instead
 * share one generic update command. They fill in the target table and the new cyclestate
 * themselves, so the two differ only in the state value they write.
 */
package com.engine.jucailin.service.impl;

import com.engine.core.impl.Service;
import com.engine.jucailin.cmd.common.UpdateDataCommonCmd;
import com.engine.jucailin.cmd.cycle.GetCycleFormCmd;
import com.engine.jucailin.cmd.cycle.GetCycleListCmd;
import com.engine.jucailin.cmd.cycle.GetCycleSearchConditionCmd;
import com.engine.jucailin.cmd.cycle.GetCycleSettingFormCmd;
import com.engine.jucailin.cmd.cycle.GetCycleSettingListCmd;
import com.engine.jucailin.cmd.cycle.GetCycleSettingTreeCmd;
import com.engine.jucailin.cmd.cycle.GetCycledetailFormCmd;
import com.engine.jucailin.cmd.cycle.GetCycledetailListCmd;
import com.engine.jucailin.service.KQCycleSettingService;
import com.engine.jucailin.util.Constant;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 配置周期-service
 */
public class KQCycleSettingServiceImpl extends Service implements KQCycleSettingService{
    @Override
    public Map<String, Object> getCycleSettingList(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycleSettingListCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycleSettingTree(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycleSettingTreeCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycleList(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycleListCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycleSettingForm(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycleSettingFormCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycleForm(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycleFormCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycleSearchCondition(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycleSearchConditionCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycledetailList(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycledetailListCmd(params, user));
    }

    @Override
    public Map<String, Object> getCycledetailForm(Map<String, Object> params) {
        return commandExecutor.execute(new GetCycledetailFormCmd(params, user));
    }

    @Override
    public Map<String, Object> closeBill(Map<String, Object> params) {
        // Writes into the caller's own map and replaces any tableName or data the request carried,
        // while every other key passes through untouched to UpdateDataCommonCmd. The value "1" is
        // the one ListConversionMethod.getCyclestate shows as 已关账.
        params.put("tableName",Constant.kq_cycle);
        Map<String,Object> dataMap = Maps.newHashMap();
        dataMap.put("cyclestate","1");
        params.put("data",dataMap);
        return  commandExecutor.execute(new UpdateDataCommonCmd(params,user));
    }

    @Override
    public Map<String, Object> endBill(Map<String, Object> params) {
        params.put("tableName",Constant.kq_cycle);
        Map<String,Object> dataMap = Maps.newHashMap();
        // "2" is the state getCyclestate displays as 已结账. A fresh data map is built on each call,
        // so closeBill and endBill never share one.
        dataMap.put("cyclestate","2");
        params.put("data",dataMap);
        return  commandExecutor.execute(new UpdateDataCommonCmd(params,user));
    }
}
