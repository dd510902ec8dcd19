package ui.dlg.byteplanner;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.event.PopupMenuListener;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

/**
 * Banner view action which causes a list of warnings to popup.
 */
class WarningsPopupAction extends BannerAction {
    final List warnings;
    final Component parent;
    @SuppressWarnings("hiding")
	final MigTreePanel owner;

    WarningsPopupAction(MigTreePanel p, List warnings, Component parent) {
        owner = p;
        this.warnings = warnings;
        this.parent = parent;
    }
    
    /**
     * The popup is anchored to the event source when it is a Component, otherwise to the stored
     * parent. CleanupPopupListener is attached before the popup is shown.
     */
    public void actionPerformed(ActionEvent e) {
        MigDetailsPanel o = new MigDetailsPanel(owner, warnings, "Warning");
        Component parent = this.parent;
        if (e.getSource() instanceof Component)
            parent = (Component)(e.getSource());
        PopupContainer popupMenu = new PopupContainer(o, parent);
        PopupMenuListener listener = new CleanupPopupListener(this, popupMenu);
        popupMenu.addPopupMenuListener(listener);
        popupMenu.show();
    }
}
