package ui.views;

import java.awt.Component;

/**
 * Provides access to a parent component.
 */
public interface ParentComponentProvider {
    /**
     * May return null if no parent exists; callers should check.
     */
    Component getParentComponent();
}
