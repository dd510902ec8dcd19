/*
 * Banner action behind "more info": on click it shows the per-instance placement warnings in a
 * MigListPanel popup titled "Warning", anchored to the dialog's top banner. A
 * MoreInfoPopupListener cleans the popup up when it hides.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.util.List;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

class MoreInfoListAction extends BannerAction {

    final List entries;
    final AdvancedIoPlannerDialog dialog;

    MoreInfoListAction(AdvancedIoPlannerDialog dialog, List entries) {
        this.dialog = dialog;
        this.entries = entries;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MigListPanel clp = new MigListPanel(dialog, entries, "Warning");
        PopupContainer popup = new PopupContainer(clp, dialog.messagePanel);
        popup.addPopupMenuListener(new MoreInfoPopupListener(this, popup));
        popup.show();
    }
}
