/*
 * Forwards a button press to the owning order panel, which starts creating a new parameter group
 * if any ungrouped entries remain.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupActionListener implements ActionListener {

        final OrderParameterPagePanel owner;

        GroupActionListener(OrderParameterPagePanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.groupSelected();
        }
    }
