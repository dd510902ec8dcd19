/*
 * Constraint table panel for input jitter that plugs in its own editor table, edit dialog and
 * validator, and builds the clock selection dialog used by the clock name column. The editor table
 * fills clockDialog lazily, and cleanup releases it before the base cleanup runs. Direct cell
 * editing is always reported as suppressed.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.validation.Validator;

import java.awt.Component;

import ui.dlg.common.SelectionListener;
import ui.dlg.timing.constraint.CommandRouter;
import ui.dlg.timing.constraint.InputJitterDialog;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.sdc.ClockConstraintDialog;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.ViewContext2;

public class SetInputJitterTablePanel extends ConstraintTablePanel
{
    /**
     * Package-visible so that the editor table can create and store it. It is null until first
     * needed and again after cleanup.
     */
    ClockConstraintDialog clockDialog;

    public SetInputJitterTablePanel(TimingContext parent, ConstraintTableModel source)
    {
        super(parent, source,
                PAResourceEtoH.EditSetInputJitterTablePanel_EDIT_SET_INPUT_JITTER_TABLE);
        String title = "Edit Set Input Jitter Table";
    }

    protected CommandRouter createEditDialog(ViewContext view)
    {
        return new InputJitterDialog(view);
    }

    protected ExtendedTable createTableView()
    {
        // Assigns the inherited table field as well as returning it, and passes this panel both as
        // the owning jitter panel and as the constraint table panel.
        table = new SetInputJitterEditorTable(this, this, getResource());
        return table;
    }

    protected Validator createValidator()
    {
        return new SetInputJitterValidator(this);
    }

    public static ClockConstraintDialog createClockDialog(
            ViewContext2 parentView, Component top, SelectionListener listener)
    {
        String appendix = "Specify the name of a primary clock that was defined by the create_clock command";
        PAResourceEtoH rs = PAResourceEtoH.EditSetInputJitterTablePanel_SPECIFY_NAME_OF_PRIMARY_CLOCK;
        // Writes a static caption field on HResourceUtils, so the value is shared globally rather
        // than held per dialog.
        HResourceUtils.ms_tipUseCaption = "Specify the clock name for input jitter";
        ClockConstraintDialog dialog =
                new ClockConstraintDialog(true,
                        parentView, true,
                        "Specify the Input Jitter Clock",
                        top,
                        PAResourceEtoH.EditSetInputJitterTablePanel_SPECIFY_INPUT_JITTER_CLOCK,
                        appendix,
                        rs,
                        true);

        // When no listener is given, none is attached. The editor table passes this panel, so
        // selections come back here.
        if (listener != null)
        {
            dialog.setListener(listener);
        }
        return dialog;
    }

    public boolean isEditingSuppressed()
    {
        return true;
    }

    public void cleanup()
    {
        // The null check and reset let cleanup run more than once and let the editor table rebuild
        // the dialog if it is needed again.
        if (clockDialog != null)
        {
            clockDialog.cleanup();
            clockDialog = null;
        }

        super.cleanup();
    }

    protected SortableTable createTable()
    {
        // Delegates to createTableView, so both creation paths yield the same editor table and set
        // the table field.
        return createTableView();
    }
}
