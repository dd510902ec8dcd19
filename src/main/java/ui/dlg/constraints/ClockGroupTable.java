/*
 * Table panel for clock-group constraints. It builds a ConstraintTable, hides the toolbar's edit
 * button and adds each clock name of a ClockGroupsListConstraint to that row's search texts.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;

import java.util.Collection;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.ClockGroupsListConstraint;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class ClockGroupTable extends AbstractConstraintPanel
{
    /**
     * Assigned in createJideTable, which createTable also reaches.
     */
    private ConstraintTable m_JideTable;

    public ClockGroupTable( final DialogContext dialogContext,
                            final ViewContext appContext,
                            final AbstractConstraintsTableModel model)
    {
        super( dialogContext,
               appContext,
               model,
               PaResourceKeys.LogicallyExclusiveClockGroupsWithInteractionTablePanel_TABLE);
    }

    @Override
    protected ExtendedTable createJideTable()
    {
        m_JideTable = new ConstraintTable( this, getResource());
        // Columns are sized once, when the table is created.
        m_JideTable.sizeAllColumns();

        return m_JideTable;
    }

    @Override
    protected ToolBar createToolBar()
    {
        final ToolBar t = super.createToolBar();
        // editButton exists only after super.createToolBar() returns, so hiding it must
        // come after that call.
        editButton.setVisible( false);

        return t;
    }

    @Override
    protected void addSearchTexts( final Constraint constraint,
                                 final Collection values)
    {
        // The base search texts go in first. Clock names are added only for
        // ClockGroupsListConstraint rows.
        super.addSearchTexts( constraint, values);

        if ( constraint instanceof ClockGroupsListConstraint) {
            final ClockGroupsListConstraint cgc = (ClockGroupsListConstraint) constraint;
            final String [] clocks = cgc.getClockNames();

            for ( final String clock : clocks) {
                // Names are trimmed, so a search matches a clock name without its surrounding
                // whitespace.
                values.add( clock.trim());
            }
        }
    }

    @Override
    protected SortableTable createTable()
    {
        // Delegating here means both creation paths produce the same ConstraintTable and set
        // m_JideTable.
        return createJideTable();
    }
}
