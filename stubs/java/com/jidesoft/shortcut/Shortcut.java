package com.jidesoft.shortcut;

/*
 * Stand-in for com.jidesoft.shortcut.Shortcut of the commercial component suite, which Maven Central
 * does not serve. A way to invoke a command: keys or a mouse click.
 */
public abstract class Shortcut {
    protected Shortcut() {
    }
}
