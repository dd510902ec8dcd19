/*
 * Keeps the find bar's "Find Previous Occurrence" key binding in step with the shortcut manager.
 * On each shortcut change it fetches the current accelerator, removes the previously bound
 * keystroke from the bar's ancestor-of-focus input map, and binds the new one to the action name
 * that the bar registers in its action map.
 */
package ui.views.waveform.findbar;

import com.jidesoft.shortcut.ShortcutEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.shortcut.HShortcutManager;

class PreviousShortcutTarget extends ShortcutTarget2 {
    final WaveformFindBar bar;
    /**
     * Keystroke bound on the last change, kept so it can be removed before the new one is bound;
     * it is null until the first change.
     */
    private KeyStroke boundStroke;

    PreviousShortcutTarget(WaveformFindBar bar, String id, String description, JComponent component) {
        super(id, description, component);
        this.bar = bar;
    }

    @Override
    public void shortcutChanged(ShortcutEvent event) {
        super.shortcutChanged(event);
        KeyStroke accelerator = HShortcutManager.sharedInstance().getAccelerator("Find Previous Occurrence");
        if (boundStroke != null) {
            bar.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).remove(boundStroke);
        }
        // The action name must match the action map key set in WaveformFindBar.initShortcuts,
        // otherwise the keystroke resolves to no action.
        bar.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(accelerator, "Find Previous Occurrence");
        boundStroke = accelerator;
    }
}
