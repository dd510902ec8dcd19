/*
 * Root pane that gives the dialog's current page the first chance at ancestor-of-focused key
 * presses, then falls back to normal root-pane processing.
 */
package ui.dlg.common;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

class PageKeyBindingRootPane extends JRootPane {
    final MultiPageDialogBase owner;

    PageKeyBindingRootPane(MultiPageDialogBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        // Only presses under WHEN_ANCESTOR_OF_FOCUSED_COMPONENT are redirected; releases and other
        // conditions go straight to the default handling.
        if (condition == WHEN_ANCESTOR_OF_FOCUSED_COMPONENT && pressed) {
            AbstractDialogPage currentPage = owner.getCurrentPage();

            if ((currentPage != null) && currentPage.isVisible() && currentPage.isEnabled()) {
                InputMap inputMap = currentPage.getInputMap(condition);
                ActionMap am = currentPage.getActionMap();

                if ((inputMap != null) && (am != null)) {
                    final Object binding = inputMap.get(ks);
                    final Action action = (binding == null) ? null : am.get(binding);

                    if (action != null) {
                        // When the page binds the stroke, its action's result is returned and
                        // default processing is skipped; a hidden or disabled page, or an unbound
                        // stroke, falls through.
                        return SwingUtilities.notifyAction(action, ks, e, this, e.getModifiers());
                    }
                }
            }
        }

        return super.processKeyBinding(ks, e, condition, pressed);
    }
}
