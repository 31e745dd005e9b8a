package com.api.jucailin.web;

import javax.ws.rs.Path;

/**
 * 日历设置: the registration that the host's JAX-RS servlet scans for.
 */
@Path("/jucailin/calendarSetting")
public class KQCalendarSettingAction extends com.engine.jucailin.web.KQCalendarSettingAction {
}
