/*
 * A properties view that adds a refresh command to the GT property dialog. When the
 * refresh-SIO-objects command arrives, it runs the SIO selection commands on the GT held by the
 * owning SioGtPropPanel. Every other command goes to the base view.
 */
package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

class RefreshSioObjectsAction extends PropertiesView {

    final SioGtPropPanel p;

    RefreshSioObjectsAction(SioGtPropPanel panel, ViewContext2 context) {
        super(context);
        this.p = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(ActionCommand.REFRESH_SIO_OBJECTS.getKey())) {
            // Runs only when HSystem.checkLongTaskRunning returns false. The list holds just the
            // panel's current sioGt.
            if (!HSystem.checkLongTaskRunning(this)) {
                SioViewHelper.runCommandsOnSelectionAlt(Collections.singletonList(p.sioGt));
            }
        } else {
            super.actionPerformed(e);
        }

    }
}
