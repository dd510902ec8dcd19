package com.jidesoft.shortcut;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.shortcut.ShortcutListener of the commercial component suite, which Maven
 * Central does not serve.
 */
public interface ShortcutListener extends EventListener {
    void shortcutChanged(ShortcutEvent event);
}
