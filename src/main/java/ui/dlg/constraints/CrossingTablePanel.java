package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.views.ViewContext;

/**
 * Panel of the asynchronous clock domain crossings page: the crossings table, built on the
 * ClockDomainCrossingsModel and ClockDomainCrossingsPanel pair.
 */
class CrossingTablePanel extends ClockGroupPanelBase
{
    CrossingTablePanel( final DialogContext   dlgContext,
                        final DialogCallback callback,
                        final SdcCommand      cmd,
                        final ViewContext     appContext)
    {
        super( dlgContext,
               callback,
               cmd,
               appContext);
        // m_table is set by createPrimaryTable, which the base constructor runs.
        m_table.getTable().sizeAllColumns();
    }

    @Override
    public JPanel createPrimaryTable()
    {
        final ConstraintModel m = getDialogContext().getConstraintModel();
        final AbstractConstraintsTableModel tm = new ClockDomainCrossingsModel( m);
        tm.loadPriorities( m.getIdsForTypes( tm.getAlternateTypes()));
        m_table = new ClockDomainCrossingsPanel( getDialogContext(), m_viewContext, tm);

        return m_table;
    }

    /** Empties the crossings table, before the page reloads its category. */
    void resetTable()
    {
        AbstractConstraintsTableModel tm = m_table.getTimingTableModel();
        if (tm != null) {
            tm.clear();
        }
    }

    /**
     * The content is valid while no cell edit is pending in the crossings table, since a pending
     * edit has not reached the model yet.
     */
    boolean isContentValid()
    {
        return !m_table.hasPendingEdit();
    }

    private ClockDomainCrossingsPanel m_table;
}
