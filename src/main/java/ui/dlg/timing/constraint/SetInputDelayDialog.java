package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

// SetInputDelayDialog is the dialog that contains the input delay edit panel.
public class SetInputDelayDialog extends PanelContext {
    /**
     * Dialog for a new SET_INPUT_DELAY constraint. All behaviour except the panel comes from
     * PanelContext.
     */
    public SetInputDelayDialog(ViewContext context) {
        super(context, SdcCommand.SET_INPUT_DELAY);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new InputDelayDialog(this.mainView,this, false);
    }
}
