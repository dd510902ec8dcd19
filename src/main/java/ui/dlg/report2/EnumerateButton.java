/*
 * A check box whose every action, after the normal listeners are notified, rebuilds the host's
 * command for the currently selected type, so toggling it changes the generated command.
 */
package ui.dlg.report2;

import java.awt.event.ActionEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class EnumerateButton extends ResourceCheckBox {
    final ObjectSelection host;
    final ResultsPanel panel;

    EnumerateButton(ResultsPanel panel, String text, boolean selected, HResource resource, ObjectSelection host) {
        super(text, selected, resource);
        this.panel = panel;
        this.host = host;
    }

    protected void fireActionPerformed(ActionEvent event) {
        super.fireActionPerformed(event);
        this.panel.host.updateCommand(this.panel.host.getSelectedType2());
    }
}
