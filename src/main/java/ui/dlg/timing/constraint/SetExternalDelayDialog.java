/*
 * New-constraint dialog for SET_EXTERNAL_DELAY that hosts an ExternalDelayCreationDialog panel,
 * built from the main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

// Required for External Delay Creation
public class SetExternalDelayDialog extends PanelContext
{
    public SetExternalDelayDialog(ViewContext context) {
        super(context, SdcCommand.SET_EXTERNAL_DELAY);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new ExternalDelayCreationDialog(this.mainView,this,false);
    }
}
