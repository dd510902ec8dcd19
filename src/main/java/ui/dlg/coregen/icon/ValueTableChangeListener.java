/*
 * Refreshes the owning dialog's value options after any change to a RangeListPanel's value table
 * model.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ValueTableChangeListener implements TableModelListener
{
    final RangeListPanel panel;
    ValueTableChangeListener(RangeListPanel owner)
    {
        panel = owner;
    }
    /**
     * The panel detaches this listener while swapping two rows in a move, then refreshes once
     * itself.
     */
    public void tableChanged(TableModelEvent evt)
    {
        panel.owner.refreshValueOptions();
    }
}
