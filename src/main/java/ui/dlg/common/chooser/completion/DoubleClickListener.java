package ui.dlg.common.chooser.completion;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

/**
 * A simple 'double-click' mouse listener, which navigates the chooser to the path
 * in the path field when a tree row is double-clicked.
 */
class DoubleClickListener extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
        int selRow = ChooserSidebar.folderTree.getRowForLocation(e.getX(), e.getY());
        if (selRow != -1) { // only act on valid selection (non-empty area)
            // Single clicks are ignored; only the second press of a double-click navigates.
            if (e.getClickCount() != 2) return; // do nothing
            // Deferred so it runs after the other listeners have handled this press.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                   if (FileChooserDialogs.disposed) return;
                    String fileName = ChooserSidebar.pathField.getText().trim();
                    // Shortcuts are resolved to their target path before navigating.
                    if (ChooserHelpers.isShortcut(fileName)) {
                        fileName = ChooserHelpers.resolveShortcut(fileName);
                    }
                    File newDir = new File(fileName);
                    FileChooserDialogs.navigateDirectory(newDir, true);
                }
            });
        }
    }
}
