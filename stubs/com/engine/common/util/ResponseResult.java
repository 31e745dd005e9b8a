package com.engine.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import weaver.hrm.User;

/**
 * Stand-in for the host platform's ResponseResult: runs the service method and answers JSON,
 * {"status":true,"data":...} or {"status":false,"errormsg":...} when the method throws.
 */
public class ResponseResult<T, R> {

    protected final User user;

    public ResponseResult(User user) {
        this.user = user;
    }

    public String run(Function<T, R> function, T param) {
        Map<String, Object> result = new HashMap<>();
        try {
            result.put("data", function.apply(param));
            result.put("status", true);
        } catch (RuntimeException e) {
            e.printStackTrace();
            result.put("status", false);
            result.put("errormsg", String.valueOf(e.getMessage()));
        }
        return JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect);
    }
}
