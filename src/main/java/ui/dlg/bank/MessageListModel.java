/*
 * List model that holds the log messages in their input order.
 */
package ui.dlg.bank;

import java.util.ArrayList;

import javax.swing.DefaultListModel;

class MessageListModel extends DefaultListModel {
    final PinAssignmentPage owner;


    MessageListModel(PinAssignmentPage pinAssignmentPage, ArrayList messages) {
        this.owner = pinAssignmentPage;

        int nIdx = 0;
        // Each element is cast to String; an element of any other type throws ClassCastException.
        for (String msg : ((ArrayList<String>)messages)) {
            add(nIdx ++, msg);
        }
    }

}
