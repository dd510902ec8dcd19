/*
 * Dialog for SET_FALSE_PATH built on AbstractClockConstraintDialog; it hosts a
 * FalsePathCreationPanel given the main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetFalsePathDialog extends AbstractClockConstraintDialog {
    public SetFalsePathDialog(ViewContext context) {
        super(context, SdcCommand.SET_FALSE_PATH);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new FalsePathCreationPanel(this.mainView,this,false);
    }
}
