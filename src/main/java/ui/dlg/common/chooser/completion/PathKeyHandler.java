/*
 * Rewrites the chooser's path field after each key release, according to what the trimmed text
 * looks like. The tests run in order, so a path starting with a tilde is only tilde-expanded even
 * if it also holds a dollar sign. The tilde, variable and parent-directory cases defer their
 * rewrite to the event thread and drop it if the dialogs were disposed meanwhile; an empty field
 * instead clears the selection and preview at once.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;

class PathKeyHandler extends KeyAdapter
{
    final JTextField field;

    PathKeyHandler(JTextField field)
    {
        super();
        this.field = field;
    }

    @Override
    public void keyReleased(KeyEvent evt)
    {
        String path = field.getText().trim();

        if (path.startsWith("~"))
        {
            SwingUtilities.invokeLater(() -> {
                if (FileChooserDialogs.disposed)
                    return;

                ChooserHelpers.setFieldPath(field, PreviewSetup.expandTilde(path));
            });
        }
        else if (path.contains("$") && path.length() > 1)
        {
            SwingUtilities.invokeLater(() -> {
                if (FileChooserDialogs.disposed)
                    return;

                String tmp = null;
                if ((tmp = PreviewSetup.expandEnvVar(path)) != null)
                    ChooserHelpers.setFieldPath(field, tmp);
            });
        }
        else if (path.equals(".."))
        {
            SwingUtilities.invokeLater(() -> {
                if (FileChooserDialogs.disposed)
                    return;

                File currentDir = FileChooserDialogs.activeChooser.getCurrentDirectory();
                if (currentDir == null)
                    return;

                File parentDir = currentDir.getParentFile();
                if (parentDir == null)
                    return;

                ChooserHelpers.setFieldPath(field, HFileUtils.getCanonicalPath(parentDir, true));
            });
        }
        else if (path.isEmpty()) // clear selection and preview
        {
            // The folder chooser only clears its tree selection; the file chooser also drops the
            // selected file and the preview.
            if (FileChooserDialogs.activeChooser == FileChooserDialogs.folderChooser)
            {
                ChooserSidebar.folderTree.clearSelection();
            }
            else
            {
                JList list = ChooserComponents.findJList(FileChooserDialogs.fileChooser);
                JTable table = ChooserComponents.findJTable(FileChooserDialogs.fileChooser);
                if (list != null && !list.isSelectionEmpty() ||
                        table != null && table.getSelectedRowCount() != 0)
                {
                    if (list != null)
                        list.clearSelection();
                    else
                        table.clearSelection();
                }

                FileChooserDialogs.fileChooser.setSelectedFile(null);
                RecentDirectories.clearPreview();
            }
        }
    }
}
