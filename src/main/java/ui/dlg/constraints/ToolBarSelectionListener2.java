package ui.dlg.constraints;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listen for changes in the selection of the table, and then update the toolbar
 * as they are changes.
 */
class ToolBarSelectionListener2 implements ListSelectionListener
{

    /**
     * Constructs a <code>ToolBarSelectionListener2</code>.
     * 
     * @param host The host panel that needs to have its toolbar be updated as
     *            needed.
     */
    ToolBarSelectionListener2( final TimingPathPanel host)
    {
        super();
        m_Host = host;
    }

    /**
     * The listener for changes in the table's selection.
     * 
     * @param e The event that described the change.
     */
    @Override
    public void valueChanged( final ListSelectionEvent e)
    {
        // Adjusting events are skipped, so the toolbar is refreshed once per finished selection
        // change and not on every drag step.
        if ( !e.getValueIsAdjusting()) {
            m_Host.updateToolBar();
        }
    }

    final TimingPathPanel m_Host;
}
