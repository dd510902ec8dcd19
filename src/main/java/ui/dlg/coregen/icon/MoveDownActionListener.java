/*
 * Forwards a button press to the owning order panel, which swaps the selected entry with the row
 * below and moves the selection with it.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownActionListener implements ActionListener {

        final OrderParameterPagePanel owner;

        MoveDownActionListener(OrderParameterPagePanel owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            owner.moveDown();
        }
    }
