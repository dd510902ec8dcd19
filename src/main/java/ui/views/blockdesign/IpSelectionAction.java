/*
 * Collects the IP rows selected in the Add IP popup into the controller's collection. The listener
 * then closes the popup and runs the follow-up action.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.coregen.IpData;
import ui.dlg.ip.AddIpPopup;

/**
 * Picks the IP selected in the Add IP popup (Enter or double click): the IP become the
 * controller's collection, the popup closes and finalAction adds them to the design.
 */
class IpSelectionAction implements ActionListener {
    final DesignController owner;
    final AddIpPopup dialog;
    final Runnable finalAction;

    IpSelectionAction(DesignController owner, AddIpPopup dialog, Runnable finalAction) {
        this.owner = owner;
        this.dialog = dialog;
        this.finalAction = finalAction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList selected = new ArrayList();
        // Enter or a double click on a category row adds nothing: only the IP rows are kept.
        for (Object row : dialog.getTreePanel().getSelectedModelObjects()) {
            if (row instanceof IpData) selected.add(row);
        }
        // If only category rows were selected, the popup stays open and the controller's
        // collection is left unchanged.
        if (selected.isEmpty()) {
            return;
        }
        // Set before the popup closes and finalAction runs, so finalAction sees the new list.
        owner.collection = selected;
        dialog.hidePopup();
        if (finalAction != null) {
            finalAction.run();
        }
    }
}
