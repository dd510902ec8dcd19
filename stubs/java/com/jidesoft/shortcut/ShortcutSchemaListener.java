package com.jidesoft.shortcut;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.shortcut.ShortcutSchemaListener of the commercial component suite, which
 * Maven Central does not serve.
 */
public interface ShortcutSchemaListener extends EventListener {
    void shortcutSchemaChanged(ShortcutSchemaEvent event);
}
