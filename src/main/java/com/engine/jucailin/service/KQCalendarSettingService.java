/*
 * Declares the calendar-setting operations: each takes a request parameter map and returns a
 * result map, and KQCalendarSettingServiceImpl implements all seven by running one command each.
 */
package com.engine.jucailin.service;

import java.util.Map;

/**
 * 日历设置
 */
public interface KQCalendarSettingService {


    Map<String,Object> getCalendarSettingList(Map<String, Object> params);

    Map<String,Object> getCalendarSettingForm(Map<String, Object> params);

    Map<String,Object> getCalendarSettingTree(Map<String, Object> params);

    Map<String,Object> addHolidaySet(Map<String, Object> params);

    Map<String,Object> editHolidaySet(Map<String, Object> params);

    Map<String,Object> getRightMenu(Map<String, Object> params);

    Map<String,Object> getImportForm(Map<String, Object> params);
}
