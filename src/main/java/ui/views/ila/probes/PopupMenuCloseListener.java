/*
 * Popup menu listener that clears the owning add-probes popup's tree whenever the menu hides,
 * whether it closes normally or is cancelled; becoming visible does nothing.
 */
package ui.views.ila.probes;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuCloseListener implements PopupMenuListener {
    final AddProbesPopup owner;

    PopupMenuCloseListener(final AddProbesPopup parent) {
        owner = parent;
    }

    @Override
    public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
        // empty
    }

    @Override
    public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
        owner.clearTree();
    }

    @Override
    public void popupMenuCanceled(final PopupMenuEvent e) {
        owner.clearTree();
    }
}
