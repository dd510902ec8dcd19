/*
 * Table model listener that makes its SearchableTablePanel refresh the empty-table overlay on each
 * model change; setTableModel registers it.
 */
package ui.dlg.common.selectablepanel;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class OverlayUpdateListener implements TableModelListener
{
    final SearchableTablePanel panel;
    
    OverlayUpdateListener( SearchableTablePanel panel )
    {
        this.panel = panel;
    }
    
    @Override
    public void tableChanged( TableModelEvent e )
    {
        panel.updateOverlayVisiblity();
    }

}
