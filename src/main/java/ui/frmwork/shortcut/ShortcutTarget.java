/*
 * Pairs a named action node with the Swing component whose key bindings carry that action's
 * shortcuts. The component is fixed when the node is built and is never replaced.
 */
package ui.frmwork.shortcut;

import javax.swing.JComponent;

/**
 * A shortcut node bound to a component: the shortcut of the node's action is entered in the
 * component's input map (or set as the accelerator of a menu item).
 */
public class ShortcutTarget extends ShortcutNode {

    private final JComponent component;

    public ShortcutTarget(String targetName, String actionMapKey, JComponent component) {
        super(targetName, actionMapKey);
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }
}
