package com.jidesoft.shortcut;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.shortcut.ShortcutSchema of the commercial component suite, which Maven
 * Central does not serve. A named set of shortcuts per command; listeners hear of each change.
 */
public class ShortcutSchema {
    private String name;
    private boolean editable = true;
    private final Map<String, List<Shortcut>> shortcuts = new LinkedHashMap<>();
    private final EventListenerList listeners = new EventListenerList();

    public ShortcutSchema(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Shortcut[] getShortcuts(String command) {
        List<Shortcut> l = shortcuts.get(command);
        return l == null ? new Shortcut[0] : l.toArray(new Shortcut[0]);
    }

    public void setShortcuts(String command, List<Shortcut> list) {
        shortcuts.put(command, new ArrayList<>(list));
        fireShortcutChanged(command);
    }

    public void addShortcut(String command, Shortcut shortcut) {
        shortcuts.computeIfAbsent(command, k -> new ArrayList<>()).add(shortcut);
        fireShortcutChanged(command);
    }

    /**
     * Adds the shortcut to the command; with skipDuplicate an equal shortcut the command already
     * has is not added again.
     */
    public void addShortcut(String command, Shortcut shortcut, boolean skipDuplicate) {
        List<Shortcut> l = shortcuts.get(command);
        if (skipDuplicate && l != null && l.contains(shortcut)) {
            return;
        }
        addShortcut(command, shortcut);
    }

    public void clearShortcuts(String command) {
        shortcuts.remove(command);
        fireShortcutChanged(command);
    }

    /** The commands that have shortcuts in this schema. */
    public List getShortcutKeys() {
        return new ArrayList<>(shortcuts.keySet());
    }

    /** The commands whose shortcuts this schema itself defines. */
    public List getLocalShortcutKeys() {
        return getShortcutKeys();
    }

    public void addShortcutListener(ShortcutListener l) {
        listeners.add(ShortcutListener.class, l);
    }

    public void removeShortcutListener(ShortcutListener l) {
        listeners.remove(ShortcutListener.class, l);
    }

    protected void fireShortcutChanged(String command) {
        ShortcutEvent e = new ShortcutEvent(this, command);
        for (ShortcutListener l : listeners.getListeners(ShortcutListener.class)) {
            l.shortcutChanged(e);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
