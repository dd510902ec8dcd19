/*
 * Forwards a button press to the owning order panel, which opens the edit dialog for the selected
 * group entry.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener {

        final OrderParameterPagePanel owner;

        EditActionListener(OrderParameterPagePanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.editSelected();
        }
    }
