/*
 * Forwards a button press to the owning order panel, which moves the selected entry to the last
 * visible row by repeated swaps.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveBottomActionListener implements ActionListener {

        final OrderParameterPagePanel owner;

        MoveBottomActionListener(OrderParameterPagePanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.moveBottom();
        }
    }
