/*
 * Reacts to the enable check box. Unchecking it on an enabled model first clears every writable
 * selection; then model editing follows the box, the table is enabled only when both the model and
 * the box allow it, and the panel is repainted.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener implements ActionListener {
    final BasePanel owner;

    EnableToggleListener(BasePanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(ActionEvent e) {
        boolean enable = this.owner.enableCheckBox.isSelected();
        if (this.owner.model.isEnabled() && !enable) {
            this.owner.model.clearSelected();
        }

        this.owner.model.setEditingAllowed(enable);
        this.owner.table.setEnabled(this.owner.model.isEnabled() && enable);
        this.owner.repaint();
    }
}
