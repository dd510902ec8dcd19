/*
 * New-constraint dialog for SET_MIN_DELAY that hosts a MinDelayDialog panel built with the main
 * view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetMinDelayDialog extends PanelContext {
    public SetMinDelayDialog(ViewContext context) {
        super(context, SdcCommand.SET_MIN_DELAY);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new MinDelayDialog(mainView, this,false);
    }
}
