package com.jidesoft.shortcut;

/*
 * Stand-in for com.jidesoft.shortcut.MouseShortcut of the commercial component suite, which Maven
 * Central does not serve. A mouse button, click count and modifiers.
 */
public class MouseShortcut extends Shortcut {
    private final int button;
    private final int clickCount;
    private final int modifiers;

    public MouseShortcut(int button, int clickCount, int modifiers) {
        this.button = button;
        this.clickCount = clickCount;
        this.modifiers = modifiers;
    }

    public int getButton() {
        return button;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getModifiers() {
        return modifiers;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MouseShortcut && ((MouseShortcut) o).button == button && ((MouseShortcut) o).clickCount == clickCount
                && ((MouseShortcut) o).modifiers == modifiers;
    }

    @Override
    public int hashCode() {
        return (button * 31 + clickCount) * 31 + modifiers;
    }
}
