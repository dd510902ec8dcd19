/*
 * New-constraint dialog for SET_DATA_CHECK that hosts a TimingCreationDialog panel built with the
 * main view, this dialog and false.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetDataCheckDialog extends PanelContext {
    public SetDataCheckDialog(ViewContext context) {
        super(context, SdcCommand.SET_DATA_CHECK);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new TimingCreationDialog(this.mainView,this, false);
    }
}
