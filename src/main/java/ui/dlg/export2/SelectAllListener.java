/*
 * Checks every grid check box of its SiteGridSelector when the Select All button fires.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

// callbacks
class SelectAllListener implements ActionListener
{
    final SiteGridSelector grid;

    SelectAllListener(SiteGridSelector siteGridSelector)
    {
        grid=siteGridSelector;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        for (Iterator it=grid.checkBoxes.iterator(); it.hasNext(); )
        {
            Object obj= it.next();
            // Null entries stand for grids left out by the include mask and are skipped; disabled
            // boxes get checked too.
            if (obj!=null)
                ((ResourceCheckBox)obj).setSelected(true);
         }
    }
}
