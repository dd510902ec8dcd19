/*
 * Dialog for SET_MULTICYCLE_PATH built on AbstractClockConstraintDialog; it hosts a
 * MulticyclePathCreationPanel2 given the main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetMulticyclePathDialog extends AbstractClockConstraintDialog {
    public SetMulticyclePathDialog(ViewContext context) {
        super(context, SdcCommand.SET_MULTICYCLE_PATH);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new MulticyclePathCreationPanel2(mainView,this,false);
    }
}
