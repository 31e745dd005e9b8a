package com.engine.jucailin.util;

import weaver.hrm.User;

/**
 * The plug-in's own name for the host's ResponseResult, which the calendar action imports.
 */
public class ResponseResult<T, R> extends com.engine.common.util.ResponseResult<T, R> {

    public ResponseResult(User user) {
        super(user);
    }
}
