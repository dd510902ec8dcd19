/*
 * Each time the hierarchy of its option pane changes, including when the dialog is shown, makes
 * the enclosing Dialog resizable if it is not, which overrides the setResizable(false) in
 * configureDialog.
 */
package ui.utils.swing;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

class ResizableDialogListener implements HierarchyListener {
    final MessageDialogs owner;
    ResizableDialogListener(MessageDialogs diag) {
        owner = diag;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        Window window = SwingUtilities.getWindowAncestor(owner);

        if (window != null && window instanceof Dialog) {
            Dialog d = (Dialog)window;
            if (!d.isResizable()) {
                d.setResizable(true); // make resizable
            }
        }
    }
}
