package com.jidesoft.shortcut;

import java.util.Arrays;
import javax.swing.KeyStroke;

/*
 * Stand-in for com.jidesoft.shortcut.KeyboardShortcut of the commercial component suite, which Maven
 * Central does not serve. One key stroke, or a sequence of them.
 */
public class KeyboardShortcut extends Shortcut {
    private final KeyStroke[] keyStrokes;

    public KeyboardShortcut(KeyStroke... keyStrokes) {
        this.keyStrokes = keyStrokes;
    }

    public KeyStroke[] getKeyStrokes() {
        return keyStrokes;
    }

    public int getCount() {
        return keyStrokes == null ? 0 : keyStrokes.length;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyboardShortcut && Arrays.equals(keyStrokes, ((KeyboardShortcut) o).keyStrokes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(keyStrokes);
    }

    @Override
    public String toString() {
        return Arrays.toString(keyStrokes);
    }
}
