package com.jidesoft.editor.action;

import java.util.HashMap;
import java.util.Map;
import javax.swing.Action;
import javax.swing.KeyStroke;

/*
 * Stand-in for com.jidesoft.editor.action.DefaultInputHandler of the commercial component suite,
 * which Maven Central does not serve. Holds the editor actions by name and the key bindings to them.
 */
public class DefaultInputHandler extends InputHandler {
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<KeyStroke, String> bindings = new HashMap<>();

    public DefaultInputHandler() {
    }

    public void addAction(String name, Action action) {
        actions.put(name, action);
    }

    public Action getAction(String name) {
        return actions.get(name);
    }

    public void removeAction(String name) {
        actions.remove(name);
        bindings.values().removeIf(name::equals);
    }

    public void addKeyBinding(KeyStroke keyStroke, String actionName) {
        bindings.put(keyStroke, actionName);
    }

    public Object findAction(KeyStroke keyStroke) {
        String name = bindings.get(keyStroke);
        return name == null ? null : actions.get(name);
    }
}
