/*
 * Banner action that, when fired, opens a popup listing the given error messages in a
 * MigDetailsPanel titled "Errors", and attaches a PopupCleanupListener so the popup is cleaned up
 * when it closes.
 */
package ui.dlg.byteplanner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

/**
 * Banner view action which causes a list of errors to popup.
 */
class ErrorsPopupAction extends BannerAction {
    final List messages;
    final Component parent;
    @SuppressWarnings("hiding")
	final MigTreePanel owner;

    ErrorsPopupAction(MigTreePanel p, List msgs, Component parent) {
        owner = p;
        messages = msgs;
        this.parent = parent;
    }
    
    public void actionPerformed(ActionEvent e) {
        MigDetailsPanel o = new MigDetailsPanel(owner, messages, "Errors");
        Component parent = this.parent;
        // Anchors the popup to the clicked component when the event comes from one; otherwise
        // falls back to the parent passed in.
        if (e.getSource() instanceof Component)
            parent = (Component)(e.getSource());
        PopupContainer popupMenu = new PopupContainer(o, parent);
        PopupMenuListener listener = new PopupCleanupListener(this, popupMenu);
        popupMenu.addPopupMenuListener(listener);
        popupMenu.show();
    }
}
