/*
 * Shows or hides the details panel of an OutOfMemoryDialog and relabels this action to match:
 * "Details >>" while hidden and "Details <<" while shown. Each branch repacks the dialog so its
 * size follows the panel's visibility.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class DetailsToggleAction extends AbstractAction {
    final OutOfMemoryDialog dialog;

    DetailsToggleAction(OutOfMemoryDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (dialog.m_detailsPanel.isVisible()) {
            dialog.m_detailsPanel.setVisible(false);
            putValue(Action.NAME, "Details >>");
            putValue(Action.SHORT_DESCRIPTION, "Details >>");
            putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HMemoryErrorDialog_DETAILS));
            // Without pack the window would keep its larger size after the panel is hidden.
            dialog.pack();
            return;
        }

        dialog.m_detailsPanel.setVisible(true);
        putValue(Action.NAME, "Details <<");
        putValue(Action.SHORT_DESCRIPTION, "Details <<");
        putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HMemoryErrorDialog_DETAILS));
        dialog.pack();
    }
}
