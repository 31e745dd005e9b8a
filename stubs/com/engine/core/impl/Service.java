package com.engine.core.impl;

import com.engine.core.interceptor.Command;
import com.engine.core.interceptor.CommandContext;

import weaver.hrm.User;

/**
 * Stand-in for the host platform's service base: the request's user and an executor that runs
 * each command.
 */
public class Service {

    protected User user;

    protected CommandExecutor commandExecutor = new CommandExecutor();

    public void setUser(User user) {
        this.user = user;
    }

    public static class CommandExecutor {

        public <T> T execute(Command<T> command) {
            return command.execute(new CommandContext());
        }
    }
}
