/*
 * Reacts to every selection change in the order panel's list by asking the panel to work out again
 * which of its buttons are enabled.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

        final OrderParameterPagePanel owner;

        ListSelectionHandler(OrderParameterPagePanel owner) {
            this.owner = owner;
        }

        @Override
        public void valueChanged(ListSelectionEvent evt) {
            owner.updateButtons();
        }
    }
