/*
 * On a button click, resolves the panel's core name to a Selectable, first by name and then by the
 * general lookup, and selects it in the owner's tab selection with this listener as the source. If
 * neither lookup finds it, the click does nothing.
 */
package ui.views.hwdashboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.data.labtools.LabTools;

class CellSelectListener implements ActionListener
{

    final HardwareDashboard owner;
    final CellNamePanel cellPanel;

    CellSelectListener(CellNamePanel cellPanel, HardwareDashboard owner)
    {
        this.cellPanel = cellPanel;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // get true object. try it with a byName lookup first, then the other lookup
        Selectable obj = LabTools.findSelectableByName(this.cellPanel.coreName);
        if (obj == null)
        {
            obj = LabTools.findSelectable(this.cellPanel.coreName);
        }

        if (obj != null)
        {
            cellPanel.owner.tab.getSelection().select(obj, this);
        }

    }

}
