/*
 * Handles the Add Directories menu item by asking the owning SourceFilesPanel to add source
 * directories, with a wait cursor shown on the clicked item while the panel's folder chooser and
 * file handling run.
 */
package ui.dlg.configruns;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ui.utils.swing.SwingUtils;

class AddDirectoriesMenuListener implements ActionListener
{
    final SourceFilesPanel sourcePanel;

    AddDirectoriesMenuListener(SourceFilesPanel dp)
    {
        sourcePanel = dp;
    }

    public void actionPerformed(ActionEvent e)
    {
        JMenuItem menuItem = (JMenuItem)e.getSource();
        // The item's current cursor is saved so it can be put back once the add has finished.
        Cursor cursor = menuItem.getCursor();
        menuItem.setCursor(SwingUtils.WAIT_CURSOR);
        sourcePanel.addSourceDirectories();
        menuItem.setCursor(cursor);
    }
}
