/*
 * Removes entries from the recent-directories combo on a key press: mode "ONE" removes the
 * selected entry, any other mode removes them all, and nothing happens while no entry is selected.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveActionListener implements ActionListener
{
    String mode;

    RemoveActionListener(String mode)
    {
        this.mode = mode;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (RecentDirectories.dirCombo.getSelectedIndex() == -1)
            return;
        if (mode.equals("ONE")) {
            RecentDirectories.dirCombo.removeItemAt(RecentDirectories.dirCombo.getSelectedIndex());
        }
        else {
            RecentDirectories.dirCombo.removeAllItems();
        }
    }
}
