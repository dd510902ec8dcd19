/*
 * Banner action that, on click, shows the error messages in a MigListPanel popup titled "Errors",
 * anchored to the dialog's top banner. An ErrorsPopupListener cleans the popup up when it hides.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.util.List;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

class ErrorsListAction extends BannerAction {

    final List errors;
    final AdvancedIoPlannerDialog dialog;

    ErrorsListAction(AdvancedIoPlannerDialog dialog, List errors) {
        this.dialog = dialog;
        this.errors = errors;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MigListPanel clp = new MigListPanel(dialog, errors, "Errors");
        PopupContainer popup = new PopupContainer(clp, dialog.messagePanel);
        popup.addPopupMenuListener(new ErrorsPopupListener(this, popup));
        popup.show();
    }
}
