/*
 * Edit dialog for CREATE_CLOCK constraints. It embeds a ClockCreationDialog panel and, once a
 * validated edit is applied, writes the new constraint into its row of the CreateClockTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.views.ViewContext;
import ui.views.timing.constraints2.CreateClockTableModel;

public class CreateClockDialog2 extends EditConstraintDialog {
    public CreateClockDialog2(ViewContext context) {
        super(context, SdcCommand.CREATE_CLOCK);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        // Called from PanelContext.init during construction, when mainView is already set.
        return new ClockCreationDialog(mainView, this, false);
    }

    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        // The row is left unchanged if either the constraint or the model has another type;
        // instanceof also accepts subclasses of SimpleClock.
        if (bc instanceof SimpleClock &&    // note we use "instanceof"! not ".getClass()"
            tm instanceof CreateClockTableModel) {
            ((CreateClockTableModel)tm).applyRowValue(row, bc);
        }
    }
}
