/*
 * Forwards each settled selection change in the repository list to the panel so the IP list
 * follows the selected repository; events still adjusting are ignored, so one drag gives one
 * update.
 */
package ui.dlg.settings;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RepositorySelectionListener implements ListSelectionListener
{
    final private IpRepositoryPage page;
    final private RepositoryListDialog dialog;

    RepositorySelectionListener(RepositoryListDialog dialog, IpRepositoryPage page)
    {
        this.dialog = dialog;
        this.page = page;
    }	
    
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getValueIsAdjusting()) 
            return;

        dialog.updateRepositoryFromSelection(); 
    }
}
