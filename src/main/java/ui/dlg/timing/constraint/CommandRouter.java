/*
 * Base for edit dialogs of a single constraint type. It passes the view context and command on to
 * EditConstraintDialog and overrides updateTable with no action.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

/**
 * Edit dialog of one constraint type opened from the constraint tables. Subclasses build the
 * editor panel; by default the edited table row is left as it is, and subclasses whose table shows
 * the new value update it in updateTable.
 */
public abstract class CommandRouter extends EditConstraintDialog {

    public CommandRouter(ViewContext ctx, SdcCommand cmd) {
        super(ctx, cmd);
    }

    /**
     * Empty; subclasses that want the row changed override this.
     */
    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
    }
}
