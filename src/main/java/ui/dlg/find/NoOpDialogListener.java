/*
 * Selection listener whose before-select and after-select callbacks do nothing; it stores the
 * finder dialog but never reads it.
 */
package ui.dlg.find;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class NoOpDialogListener implements SelectionListener
{
    final FinderDialog owner;

    NoOpDialogListener(FinderDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void onBeforeSelect(SelectionPanel panel)
    {
    }

    @Override
    public void onAfterSelect(SelectionPanel panel)
    {
    }
}
