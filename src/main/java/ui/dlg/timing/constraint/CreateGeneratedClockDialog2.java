/*
 * Edit dialog for CREATE_GENERATED_CLOCK constraints. It embeds a GeneratedClockDialog panel and
 * writes an accepted edit into its row of the GeneratedClockTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.GeneratedClockTableModel;

public class CreateGeneratedClockDialog2 extends EditConstraintDialog {
    public CreateGeneratedClockDialog2(ViewContext context) {
        super(context, SdcCommand.CREATE_GENERATED_CLOCK);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        // Called from PanelContext.init during construction, after mainView has been assigned.
        return new GeneratedClockDialog(mainView, this, false);
    }

    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        // The row stays unchanged unless both the constraint and the model match; instanceof also
        // accepts subclasses of GeneratedClock.
        if (bc instanceof GeneratedClock &&    // note we use "instanceof"! not ".getClass()"
            tm instanceof GeneratedClockTableModel) {
            ((GeneratedClockTableModel)tm).applyRowValue(row, bc);
        }
    }
}
