/*
 * Shortcut target that, after each change to its shortcut, binds the shortcut manager's current
 * find_in_files accelerator in the view's input map.
 */
package ui.views.waveform;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;

/**
 * Shortcut that keeps the find in files key binding of the view up to date
 */
class FindInFilesShortcut extends ShortcutTarget2 {

    final WaveformView view;

    FindInFilesShortcut(WaveformView view, String name, String shortcutKey, JComponent c) {
        super(name, shortcutKey, c);
        this.view = view;
    }

    @Override
    public void shortcutChanged(ShortcutEvent ev) {

        super.shortcutChanged(ev);

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the key work while any component inside the
        // view has focus. The key stroke comes from the shared manager, not from the event.
        KeyStroke ks = HShortcutManager.sharedInstance().getAccelerator("find_in_files");
        view.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ks, "find_in_files");
    }
}
