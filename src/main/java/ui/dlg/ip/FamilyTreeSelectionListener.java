package ui.dlg.ip;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import ui.data.device.DeviceInfo2;
import ui.project.Project;

/**
 * Keeps the dialog's switch button in step with the tree selection.
 */
class FamilyTreeSelectionListener implements TreeSelectionListener {
    final CompatibleFamiliesDialog dialog;

    FamilyTreeSelectionListener(CompatibleFamiliesDialog inDialog) {
        dialog = inDialog;
    }
    public void valueChanged(TreeSelectionEvent e) {                    
        assert(e.getSource() instanceof JTree);
        JTree tree = (JTree)e.getSource();
        TreePath treePath = tree.getSelectionPath();
        Object selObj =  (treePath != null) ? treePath.getLastPathComponent() : null;
        String selName = (selObj != null) ? selObj.toString() : null;
        // Family nodes and the placeholder leaf carry label text, so they enable the button only
        // if findGlobalPart resolves that text to a part.
        DeviceInfo2 selPart = (selName != null) ? Project.findGlobalPart(selName.toString()) : null; 
        assert(dialog.projectView.getProject() != null);
        DeviceInfo2 currPart = dialog.projectView.getProject().getPart();
        // Enabled only for a resolved part that differs from the project's current part; selecting
        // the current part, or nothing, disables it.
        dialog.switchButton.setEnabled((selPart != null) && !selPart.equals(currPart));
    }                                 
}
