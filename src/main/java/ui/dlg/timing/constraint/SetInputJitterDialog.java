/*
 * New-constraint dialog for SET_INPUT_JITTER that hosts an InputJitterDialog2 panel built with the
 * main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetInputJitterDialog extends PanelContext {
    public SetInputJitterDialog(ViewContext context) {
        super(context, SdcCommand.SET_INPUT_JITTER);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new InputJitterDialog2(mainView, this,false);
    }
}
