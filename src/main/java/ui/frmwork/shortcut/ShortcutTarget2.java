/*
 * Rebinds one component each time the manager reports a change to its action's shortcuts. It first
 * removes the keystrokes it entered last time, then enters the current ones and remembers them.
 * Bindings that other code entered for the same strokes are left in place. Nothing happens until a
 * shared HShortcutManager exists.
 */
package ui.frmwork.shortcut;

import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A shortcut target that keeps its component bound to the current shortcuts of its action: a menu
 * item gets the first as its accelerator and the others in its input map for its window, any other
 * component all of them in its input map for when it or one of its children has the focus.
 * Subclasses extend shortcutChanged to update more.
 */
public class ShortcutTarget2 extends ShortcutTarget implements ShortcutListener {

    /** The keystrokes this target entered in the input map, to take out when they change. */
    private final List<KeyStroke> boundStrokes = new ArrayList<KeyStroke>();

    public ShortcutTarget2(String targetName, String actionMapKey, JComponent component) {
        super(targetName, actionMapKey, component);
    }

    /**
     * Called when the shortcut of the action changes: binds the new one.
     */
    @Override
    public void shortcutChanged(ShortcutEvent event) {
        // The event's own contents are not used; the manager is asked for the current shortcuts
        // instead.
        updateShortcut();
    }

    /**
     * Binds the component to the shortcut the manager now has for the action.
     */
    public void updateShortcut() {
        JComponent component = getComponent();
        String key = getActionMapKey();
        // A target without a component or key, or called before the manager exists, binds nothing
        // and keeps its old bindings.
        if (component == null || key == null || !HShortcutManager.hasShortcutManager()) {
            return;
        }
        // Copied into a new list because the menu branch removes the first element from it.
        List<KeyStroke> strokes = new ArrayList<KeyStroke>(HShortcutManager.sharedInstance().getAccelerators(key));
        boolean menuItem = component instanceof JMenuItem;
        // The map must match the one the earlier strokes went into; both are chosen by the same
        // menu test, so they stay the same for a given component.
        InputMap map = component.getInputMap(menuItem ? JComponent.WHEN_IN_FOCUSED_WINDOW : JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // A menu item's other keystrokes click it, as its accelerator does.
        Object binding = menuItem ? "doClick" : key;
        // A stroke is removed only while it still maps to this target's binding, so a stroke that
        // other code has since rebound is kept.
        for (KeyStroke stroke : boundStrokes) {
            if (binding.equals(map.get(stroke))) {
                map.remove(stroke);
            }
        }
        boundStrokes.clear();
        // For a menu item, the first stroke becomes the accelerator; no strokes clears it. The
        // accelerator is not added to boundStrokes, because setAccelerator replaces it on the next
        // call.
        if (menuItem) {
            ((JMenuItem) component).setAccelerator(strokes.isEmpty() ? null : strokes.remove(0));
        }
        // Example: strokes ctrl C and ctrl INSERT on a menu item give ctrl C as the accelerator
        // and put ctrl INSERT in the map as "doClick".
        for (KeyStroke stroke : strokes) {
            map.put(stroke, binding);
            boundStrokes.add(stroke);
        }
    }
}
