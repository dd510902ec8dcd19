/*
 * Remembers the signal name of the row the user selects in the instance table so that
 * IoInstancesPanel can select it again after a rebuild.
 */
package ui.dlg.iobanks;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.Selectable;
import ui.data.signal.SignalGroup;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

class SelectionListener implements ListSelectionListener
{

    final IoInstancesPanel panel;

    SelectionListener(IoInstancesPanel ioInstancesTreeTablePanel)
    {
        panel = ioInstancesTreeTablePanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // The view selection is converted to an inner model index before looking up the row's
        // object.
        int index = AbstractSelectableTablePanel.getInnerModelRowIndex(panel.getTable(), panel.m_treeTable.getSelectedRow());
        Selectable obj = panel.getObject(index);
        // Selecting a group row or an empty area keeps the previously stored name.
        if(obj instanceof SignalGroup){
            SignalGroup group = (SignalGroup) obj;
            panel.selectedName = group.getName();
        }
    }

}
