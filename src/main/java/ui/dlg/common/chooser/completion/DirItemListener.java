/*
 * Reacts to a new selection in the recent-directories combo by navigating the file chooser to that
 * directory, and drops local entries that no longer exist, are not directories or can't be read.
 * Events are ignored while ChooserComponents is disabled, which lets other code change the
 * selection without navigating. It also shows the full path as the combo's tooltip when the path
 * is wider than the combo.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.JLabel;

import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.label.HLabel;

final class DirItemListener implements ItemListener
{
    String dir;
    
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (ChooserComponents.isEnabled())
                updateFromSelection();
        }
    }

    final void updateFromSelection()
    {
        dir = (String) RecentDirectories.dirCombo.getSelectedItem();
        if (dir == null)
            return;

        boolean remoteDir = !HFileUtils.isLocalFile(new File(dir));

        if (!remoteDir) {
            File dirFile = new File(dir);
            if (!dirFile.exists() || !dirFile.isDirectory() || !dirFile.canRead()) {
                // Disabling first keeps the selection change caused by the removal from
                // re-entering this listener.
                ChooserComponents.setEnabled(false);
                RecentDirectories.dirCombo.removeItemAt(RecentDirectories.dirCombo.getSelectedIndex());
                ChooserComponents.setEnabled(true);
                return;
            }
        }

        RecentDirectories.browseTo(HFileUtils.getCanonicalPath(new File(dir), true));

        final JLabel label = new HLabel(dir, (HResource) null);
        label.setFont(RecentDirectories.dirCombo.getFont());
        if (label.getPreferredSize().width > RecentDirectories.dirCombo.getSize().width) {
            RecentDirectories.dirCombo.setToolTipText(dir);
        }
        else {
            RecentDirectories.dirCombo.setToolTipText(null);
        }
    }
}
