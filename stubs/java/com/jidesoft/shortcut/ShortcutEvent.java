package com.jidesoft.shortcut;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.shortcut.ShortcutEvent of the commercial component suite, which Maven
 * Central does not serve. The shortcuts of a command changed.
 */
public class ShortcutEvent extends EventObject {
    private final String command;

    public ShortcutEvent(Object source, String command) {
        super(source);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
