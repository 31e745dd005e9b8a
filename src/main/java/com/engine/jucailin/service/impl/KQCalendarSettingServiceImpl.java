/*
 * Implements the calendar-setting service by turning each call into a command object. Each method
 * passes the raw parameter map and the user inherited from Service into a new command. It hands
 * that command to the inherited commandExecutor and returns the command's map unchanged, so all
 * logic and validation live in the commands.
 */
package com.engine.jucailin.service.impl;

import com.engine.core.impl.Service;
import com.engine.jucailin.cmd.calendar.GetCalendarSettingFormCmd;
import com.engine.jucailin.cmd.calendar.GetCalendarSettingListCmd;
import com.engine.jucailin.cmd.calendar.holidaySet.AddHolidaySetWithCalendarSetCmd;
import com.engine.jucailin.cmd.calendar.holidaySet.EditHolidaySetWithCalendarSetCmd;
import com.engine.jucailin.cmd.calendar.holidaySet.GetCalendarSettingTreeCmd;
import com.engine.jucailin.cmd.calendar.holidaySet.GetImportFormWithCalendarSetCmd;
import com.engine.jucailin.cmd.calendar.holidaySet.GetRightMenuWithCalendarSetCmd;
import com.engine.jucailin.service.KQCalendarSettingService;

import java.util.Map;

/**
 * 日历设置
 */
public class KQCalendarSettingServiceImpl extends Service implements KQCalendarSettingService{

    @Override
    public Map<String, Object> getCalendarSettingList(Map<String, Object> params) {
        // A new command object is built on every call, and the service declares no fields of its
        // own.
        return commandExecutor.execute(new GetCalendarSettingListCmd(params, user));
    }

    @Override
    public Map<String, Object> getCalendarSettingForm(Map<String, Object> params) {
        return commandExecutor.execute(new GetCalendarSettingFormCmd(params, user));
    }

    @Override
    public Map<String, Object> getCalendarSettingTree(Map<String, Object> params) {
        return commandExecutor.execute(new GetCalendarSettingTreeCmd(params, user));
    }

    @Override
    public Map<String, Object> addHolidaySet(Map<String, Object> params) {
        // Adding and editing holiday sets take the same executor path as the reads; any change to
        // calendar data happens inside the command, not here.
        return commandExecutor.execute(new AddHolidaySetWithCalendarSetCmd(params, user));
    }

    @Override
    public Map<String, Object> editHolidaySet(Map<String, Object> params) {
        return commandExecutor.execute(new EditHolidaySetWithCalendarSetCmd(params, user));
    }

    @Override
    public Map<String, Object> getRightMenu(Map<String, Object> params) {
        return commandExecutor.execute(new GetRightMenuWithCalendarSetCmd(params, user));
    }

    @Override
    public Map<String, Object> getImportForm(Map<String, Object> params) {
        return commandExecutor.execute(new GetImportFormWithCalendarSetCmd(params, user));
    }
}
