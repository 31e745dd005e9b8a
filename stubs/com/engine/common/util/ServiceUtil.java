package com.engine.common.util;

import com.engine.core.impl.Service;

import weaver.hrm.User;

/**
 * Stand-in for the host platform's ServiceUtil: a new service bound to the request's user.
 */
public class ServiceUtil {

    public static Object getService(Class<? extends Service> serviceClass, User user) {
        try {
            Service service = serviceClass.newInstance();
            service.setUser(user);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
