/*
 * Forwards a button press to the owning order panel, which dissolves the selected group and lists
 * its parameters as separate entries.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UngroupActionListener implements ActionListener {

        final OrderParameterPagePanel owner;

        UngroupActionListener(OrderParameterPagePanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.ungroupSelected();
        }
    }
