package ui.dlg.designs;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

/**
 * Enter key action for SpecifyLibraryDialog; it clicks the real OK button so its validation runs
 * too.
 */
class OkButtonAction extends DelegateAction {
    /** Save the reference to the parent
     * so we can access any useful fields/methods. */
    SpecifyLibraryDialog dialog;

    /** Ctor
     * @param dialog parent
     */
    OkButtonAction(SpecifyLibraryDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean delegateActionPerformed(ActionEvent e)
    {
        // we already have a binding to the OK button. Reuse it here.
        dialog.getOkButton().doClick();
        // Returning true marks the key event as handled, so the combo's own Enter action does not
        // run.
        return true;
    }
};
