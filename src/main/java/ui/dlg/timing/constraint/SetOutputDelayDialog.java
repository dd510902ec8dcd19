/*
 * New-constraint dialog for SET_OUTPUT_DELAY that hosts an OutputDelayController panel built with
 * the main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetOutputDelayDialog extends PanelContext {
    
    public SetOutputDelayDialog(ViewContext context) {
        super(context, SdcCommand.SET_OUTPUT_DELAY);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new OutputDelayController(this.mainView,this,false);
    }
}
