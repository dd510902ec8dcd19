/*
 * Copies the given messages into the list model in the same order; each element must be a
 * Message2, or the cast throws ClassCastException.
 */
package ui.dlg.byteplanner;

import java.util.List;

import javax.swing.DefaultListModel;

import ui.views.messages.Message2;

class ErrorListModel extends DefaultListModel {

    final  MigTreePanel  owner;   // enclosing instance

    ErrorListModel(MigTreePanel owner, List pronList) {
        this.owner = owner;
        int index = 0;
        for (Object aPronList : pronList) {
            Message2 pron = (Message2) aPronList;
            this.add(index++, pron);
        }
    }
}
