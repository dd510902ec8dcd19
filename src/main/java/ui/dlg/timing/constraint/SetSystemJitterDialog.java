/*
 * New-constraint dialog for SET_SYSTEM_JITTER that hosts a SystemJitterDialog2 panel built with
 * the main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetSystemJitterDialog extends PanelContext {
    public SetSystemJitterDialog(ViewContext context) {
        super(context, SdcCommand.SET_SYSTEM_JITTER);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new SystemJitterDialog2(mainView, this,false);
    }
}
