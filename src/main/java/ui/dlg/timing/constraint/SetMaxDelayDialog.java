/*
 * Dialog for SET_MAX_DELAY built on AbstractClockConstraintDialog; it hosts a MaxDelayDialog panel
 * and can switch that panel's editor to the max-delay option.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class SetMaxDelayDialog extends AbstractClockConstraintDialog {
    public SetMaxDelayDialog(ViewContext context) {
        super(context, SdcCommand.SET_MAX_DELAY);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new MaxDelayDialog(mainView,this, false);
    }
    
    public void  applyDelayOptions() {
        // Takes effect only when the editor is an AbstractMinMaxDelayPanel; otherwise nothing
        // changes.
        if (constraintPanel.getEditor() instanceof AbstractMinMaxDelayPanel) {
            ((AbstractMinMaxDelayPanel)constraintPanel.getEditor()).setMaxDelaySelected(true);
        }
    }
}
