/*
 * Enter-key action registered on the dialog's root pane. It always calls the owner's onEnter hook,
 * then clicks the OK button when auto-processing is on.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

class EnterKeyAction2 extends AbstractAction {
    final MultiPageDialogBase owner;

    EnterKeyAction2(MultiPageDialogBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEnter();

        if (owner.isAutoProcessEnterEvent() == true) {
            // The click is queued so onEnter's effects and the current key event finish first; a
            // null OK button is skipped.
            SwingUtilities.invokeLater(() -> {
                AbstractButton okButton = owner.getOkButton();

                if (okButton != null) {
                    okButton.doClick();
                }
            });
        }
    }
}
