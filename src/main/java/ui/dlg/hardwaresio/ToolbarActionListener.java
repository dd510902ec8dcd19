/*
 * The PropertiesView for HardwareSioGtPropertiesDialog: it intercepts the toolbar's refresh
 * command and passes every other action to PropertiesView.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

class ToolbarActionListener extends PropertiesView {

    final HardwareSioGtPropertiesDialog owner;

    ToolbarActionListener(HardwareSioGtPropertiesDialog dlg, ViewContext2 viewContext) {
        super(viewContext);
        owner = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        if (cmd.equals(ActionCommand.REFRESH_SIO_OBJECTS.getKey())) {
            // Skipped when HSystem reports a long task already running; otherwise the dialog's
            // current GT goes to SioViewHelper as a one-element list.
            if (!HSystem.checkLongTaskRunning(this)) {
                SioViewHelper.runCommandsOnSelectionAlt(Collections.singletonList(owner.selectedGt));
            }
        } else {
            super.actionPerformed(e);
        }
    }
}
