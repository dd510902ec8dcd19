/*
 * Dialog for SET_MAX_TIME_BORROW that hosts a MaxTimeBorrowDialog panel. The window is packed to
 * its content's preferred size right after construction.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.MaxTimeBorrowConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.BorrowTableData;

public class SetMaxTimeBorrowDialog extends PanelContext {
    public SetMaxTimeBorrowDialog(ViewContext context) {
        super(context, SdcCommand.SET_MAX_TIME_BORROW);

        pack ();
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        return new MaxTimeBorrowDialog(mainView, this, false);
    }
    
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        // Writes the constraint into a BorrowTableData row only when both the constraint and the
        // model types match; instanceof also accepts subclasses of MaxTimeBorrowConstraint.
        if (bc instanceof MaxTimeBorrowConstraint &&    // note we use "instanceof"! not ".getClass()"
            tm instanceof BorrowTableData) {
            ((BorrowTableData)tm).applyRowValue(row, bc);
        }
    }
}
