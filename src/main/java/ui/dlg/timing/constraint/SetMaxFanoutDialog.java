/*
 * New-constraint dialog for SET_MAX_FANOUT that hosts a MaxFanoutDialog panel built with the main
 * view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetMaxFanoutDialog extends PanelContext {
    public SetMaxFanoutDialog(ViewContext context) {
        super(context, SdcCommand.SET_MAX_FANOUT);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new MaxFanoutDialog(mainView, this,false);
    }
}
