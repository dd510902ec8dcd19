/*
 * Clock-group panel whose primary table is a ClockGroupsTablePanel over a ClockGroupsTableModel.
 * The model's rows are limited to ids of its alternate constraint types. The constructor then
 * widens the two clock columns.
 */
package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class ClockGroupAltTablePanel extends ClockGroupPanelBase
{
    /**
     * Constructs a <code>ClockGroupAltTablePanel</code>.
     */
    public ClockGroupAltTablePanel( final DialogContext   dlgContext,
                                    final DialogCallback callback,
                                    final SdcCommand      cmd,
                                    final ViewContext     appContext)
    {
        super( dlgContext,
               callback,
               cmd,
               appContext);
        // getTable() must already be non-null here. The only assignment to m_table in this class
        // is in createPrimaryTable.
        final ExtendedTable tbl = getTable().getTable();

        tbl.sizeAllColumns();
        // Each clock column gets a preferred width of 250, scaled by SwingUtils.scaleSize for the
        // display.
        HTableUtils.setPreferredColumnWidth( tbl, ClockGroupTableModel.CLOCK_1_COLUMN, SwingUtils.scaleSize( 250.0F));
        HTableUtils.setPreferredColumnWidth( tbl, ClockGroupTableModel.CLOCK_2_COLUMN, SwingUtils.scaleSize( 250.0F));
    }

    @Override
    public JPanel createPrimaryTable()
    {
        final ConstraintModel m = getDialogContext().getConstraintModel();
        final AbstractConstraintsTableModel tm = new ClockGroupsTableModel( m);
        // Rows are loaded only for constraints whose type is among the model's alternate types.
        tm.loadPriorities( m.getIdsForTypes( tm.getAlternateTypes()));
        m_table = new ClockGroupsTablePanel( getDialogContext(),  m_viewContext, tm);

        return m_table;
    }

    public ClockGroupsTablePanel getTable()
    {
        return m_table;
    }

    /**
     * The field has no initializer, so a value assigned while the superclass constructor runs is
     * not reset afterwards.
     */
    private ClockGroupsTablePanel m_table;
}
