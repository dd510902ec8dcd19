/*
 * Action bound to the dialog's OK button that delegates to confirmOk, which records
 * RESULT_CONTINUE before calling onOK.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction2 extends AbstractAction {

    final MessageDialog2 dialog;

    OkAction2(MessageDialog2 dialog, String title) {
        super(title);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        dialog.confirmOk();
    }

}
