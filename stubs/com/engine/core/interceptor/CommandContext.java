package com.engine.core.interceptor;

/**
 * Stand-in for the host platform's command context: the executor hands one to each command.
 */
public class CommandContext {
}
