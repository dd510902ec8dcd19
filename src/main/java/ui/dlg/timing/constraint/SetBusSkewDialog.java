/*
 * Edit dialog for SET_BUS_SKEW constraints. It embeds a BusSkewPanelDialog and writes an accepted
 * edit into its row of the BusSkewTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.BusSkewConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.BusSkewTableModel;

public class SetBusSkewDialog extends EditConstraintDialog {
    public SetBusSkewDialog(ViewContext context) {
        super(context, SdcCommand.SET_BUS_SKEW);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        // Called from PanelContext.init during construction, with mainView already set.
        return new BusSkewPanelDialog(mainView, this,false);
    }

    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        // Only a BusSkewConstraint going into a BusSkewTableModel is applied; any other
        // combination leaves the row unchanged.
        if (bc instanceof BusSkewConstraint &&    // note we use "instanceof"! not ".getClass()"
            tm instanceof BusSkewTableModel) {
            ((BusSkewTableModel)tm).applyRowValue(row, bc);
        }
    }
}
