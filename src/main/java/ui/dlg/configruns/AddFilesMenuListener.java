/*
 * Handles the Add Files menu item by asking the owning SourceFilesPanel to add source files, with
 * a wait cursor shown on the clicked item while the chooser runs.
 */
package ui.dlg.configruns;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ui.utils.swing.SwingUtils;

class AddFilesMenuListener implements ActionListener
{
    final SourceFilesPanel sourcePanel;

    AddFilesMenuListener(SourceFilesPanel dp)
    {
        sourcePanel = dp;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The event source is cast to JMenuItem, so this listener only works on menu items, which
        // is how getAddMenuItems registers it.
        JMenuItem menuItem = (JMenuItem)e.getSource();
        Cursor cursor = menuItem.getCursor();
        menuItem.setCursor(SwingUtils.WAIT_CURSOR);
        sourcePanel.addSourceFiles();
        menuItem.setCursor(cursor);
    }

}
