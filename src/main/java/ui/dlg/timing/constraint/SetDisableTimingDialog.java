/*
 * New-constraint dialog for SET_DISABLE_TIMING that hosts a DisableTimingCreationDialog panel
 * built with the main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetDisableTimingDialog extends PanelContext {
    public SetDisableTimingDialog(ViewContext context) {
        super(context, SdcCommand.SET_DISABLE_TIMING);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new DisableTimingCreationDialog(this.mainView,this,false);
    }
}
