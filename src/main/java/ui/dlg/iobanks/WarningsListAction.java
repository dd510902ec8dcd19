/*
 * Banner action that, on click, shows the warning messages in a MigListPanel popup titled
 * "Warnings", anchored to the dialog's top banner. A WarningsPopupListener cleans the popup up
 * when it hides.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.util.List;

import ui.utils.jide.popup.PopupContainer;
import ui.views.BannerAction;

class WarningsListAction extends BannerAction {

    final List warnings;
    final AdvancedIoPlannerDialog dialog;

    WarningsListAction(AdvancedIoPlannerDialog dialog, List warnings) {
        this.dialog = dialog;
        this.warnings = warnings;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        MigListPanel clp = new MigListPanel(dialog, warnings, "Warnings");
        PopupContainer popup = new PopupContainer(clp, dialog.messagePanel);
        popup.addPopupMenuListener(new WarningsPopupListener(this, popup));
        popup.show();
    }
}
