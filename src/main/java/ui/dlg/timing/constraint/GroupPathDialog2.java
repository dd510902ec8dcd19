/*
 * Edit dialog for GROUP_PATH constraints. It embeds a GroupPathCreationPanel and writes an
 * accepted edit into its row of the GroupPathTableModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.GroupPathConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;
import ui.views.timing.constraints2.GroupPathTableModel;

public class GroupPathDialog2 extends EditConstraintDialog {
    public GroupPathDialog2(ViewContext context) {
        super(context, SdcCommand.GROUP_PATH);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        // Called from PanelContext.init during construction, with mainView already set.
        return new GroupPathCreationPanel(mainView, this, false);
    }
    
    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        // Only a GroupPathConstraint going into a GroupPathTableModel is applied; any other
        // combination leaves the row as it was.
        if (bc instanceof GroupPathConstraint &&    // note we use "instanceof"! not ".getClass()"
            tm instanceof GroupPathTableModel) {
            ((GroupPathTableModel)tm).applyRowValue(row, bc);
        }
    }
}
