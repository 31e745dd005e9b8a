/*
 * Declares the cycle operations that KQCycleSettingAction calls: eight get methods for lists,
 * trees, forms and search conditions, plus closeBill and endBill, which change a cycle's state.
 * Every method maps a parameter map to a result map.
 */
package com.engine.jucailin.service;

import java.util.Map;

/**
 * 配置周期
 */
public interface KQCycleSettingService {

    Map<String,Object> getCycleSettingList(Map<String, Object> params);

    Map<String,Object> getCycleSettingTree(Map<String, Object> params);

    Map<String,Object> getCycleSettingForm(Map<String, Object> params);

    Map<String,Object> getCycleList(Map<String, Object> params);

    Map<String,Object> getCycleForm(Map<String, Object> params);

    Map<String,Object> getCycleSearchCondition(Map<String, Object> params);

    Map<String,Object> getCycledetailList(Map<String, Object> params);

    Map<String,Object> getCycledetailForm(Map<String, Object> params);

    Map<String,Object> closeBill(Map<String, Object> params);

    Map<String,Object> endBill(Map<String, Object> params);
}
