/*
 * Action listener on the repository editor panel that re-evaluates the page's apply button after
 * every action the panel reports.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryButtonListener implements ActionListener
{
    final private IpRepositoryPage page;
    final private RepositoryListDialog dialog;

    RepositoryButtonListener(RepositoryListDialog dialog, IpRepositoryPage page)
    {
        this.dialog = dialog;
        this.page = page;
    }	

    public void actionPerformed(ActionEvent e)
    {
        page.updateApplyButton();
    }  
}
