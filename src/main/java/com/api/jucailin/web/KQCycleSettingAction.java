package com.api.jucailin.web;

import javax.ws.rs.Path;

/**
 * 配置周期: the registration that the host's JAX-RS servlet scans for.
 */
@Path("/jucailin/cycleSetting")
public class KQCycleSettingAction extends com.engine.jucailin.web.KQCycleSettingAction {
}
