/*
 * Clock-group panel that uses a ClockGroupTable over a ClockGroupTableModel, with rows limited to
 * set_clock_groups constraints. It widens both clock columns after construction and adds the
 * generated-clock command to the command types inherited from the superclass.
 */
package ui.dlg.constraints;

import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class ClockGroupTablePanel extends ClockGroupPanelBase
{
    /**
     * Constructs a <code>ClockGroupTablePanel</code>.
     */
    public ClockGroupTablePanel( final DialogContext   dlgContext,
                                 final DialogCallback callback,
                                 final SdcCommand      cmd,
                                 final ViewContext     appContext)
    {
        super( dlgContext,
               callback,
               cmd,
               appContext);
        // m_table must already be set by createPrimaryTable at this point, or getTable() returns
        // null.
        final ExtendedTable tbl = getTable().getTable();

        tbl.sizeAllColumns();
        // Both clock columns prefer a width of 250, scaled for the display.
        HTableUtils.setPreferredColumnWidth( tbl, ClockGroupTableModel.CLOCK_1_COLUMN, SwingUtils.scaleSize( 250.0F));
        HTableUtils.setPreferredColumnWidth( tbl, ClockGroupTableModel.CLOCK_2_COLUMN, SwingUtils.scaleSize( 250.0F));
    }

    @Override
    public JPanel createPrimaryTable()
    {
        final ConstraintModel m = getDialogContext().getConstraintModel();
        final AbstractConstraintsTableModel tm = new ClockGroupTableModel( m);
        // Loads only the ids of constraints whose types appear in getAlternateTypes, which here
        // means SET_CLOCK_GROUPS.
        tm.loadPriorities( m.getIdsForTypes( tm.getAlternateTypes()));
        m_table = new ClockGroupTable( getDialogContext(),  m_viewContext, tm);

        return m_table;
    }

    @Override
    protected ArrayList getCommandTypes()
    {
        // The list returned by the superclass is extended in place with the generated-clock
        // command.
        final ArrayList l = super.getCommandTypes();
        l.add( SdcCommand.CREATE_GENERATED_CLOCK);

        return l;
    }

    public ClockGroupTable getTable()
    {
        return m_table;
    }

    /**
     * Declared without an initializer, so an assignment made during the superclass constructor is
     * kept.
     */
    private ClockGroupTable m_table;
}
