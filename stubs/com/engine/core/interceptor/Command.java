package com.engine.core.interceptor;

/**
 * Stand-in for the host platform's command type, which the service's executor runs.
 */
public interface Command<T> {

    T execute(CommandContext commandContext);
}
