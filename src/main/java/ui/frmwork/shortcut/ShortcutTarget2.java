package ui.frmwork.shortcut;

import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A shortcut target that keeps its component bound to the current shortcut of its action: a menu
 * item gets it as its accelerator, any other component in its input map for when it or one of its
 * children has the focus. Subclasses extend shortcutChanged to update more.
 */
public class ShortcutTarget2 extends ShortcutTarget implements ShortcutListener {

    /** The keystroke this target entered in the input map, to take out when it changes. */
    private KeyStroke boundStroke;

    public ShortcutTarget2(String targetName, String actionMapKey, JComponent component) {
        super(targetName, actionMapKey, component);
    }

    /**
     * Called when the shortcut of the action changes: binds the new one.
     */
    @Override
    public void shortcutChanged(ShortcutEvent event) {
        updateShortcut();
    }

    /**
     * Binds the component to the shortcut the manager now has for the action.
     */
    public void updateShortcut() {
        JComponent component = getComponent();
        String key = getActionMapKey();
        if (component == null || key == null || !HShortcutManager.hasShortcutManager()) {
            return;
        }
        KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator(key);
        if (component instanceof JMenuItem) {
            ((JMenuItem) component).setAccelerator(stroke);
            return;
        }
        InputMap map = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        if (boundStroke != null && key.equals(map.get(boundStroke))) {
            map.remove(boundStroke);
        }
        boundStroke = stroke;
        if (stroke != null) {
            map.put(stroke, key);
        }
    }
}
