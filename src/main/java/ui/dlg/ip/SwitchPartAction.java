package ui.dlg.ip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import ui.data.device.DeviceInfo2;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;

/**
 * Handles the Switch Part button. It checks the tree selection again at click time with the same
 * rule the selection listener uses, asks for confirmation, and on approval runs a SwitchPartTask
 * inside a TaskDialog and then disables the button. The confirmation reads like "P2 has been
 * selected to replace the current project part (P1). Switch to selected part", where the last
 * sentence is the message passed in.
 */
class SwitchPartAction implements ActionListener {
    final String message;
    final CompatibleFamiliesDialog dialog;
    
    SwitchPartAction(CompatibleFamiliesDialog inDialog, String inMsg) {
        dialog = inDialog;
        message = inMsg;
    }

    public void actionPerformed(ActionEvent e) {
        TreePath treePath = dialog.familyPanel.getTree().getSelectionPath();
        Object selObj =  (treePath != null) ? treePath.getLastPathComponent() : null;
        String selName = (selObj != null) ? selObj.toString() : null;
        DeviceInfo2 selPart = (selName != null) ? Project.findGlobalPart(selName) : null; 
        assert(dialog.projectView.getProject() != null);
        DeviceInfo2 currPart = dialog.projectView.getProject().getPart();
        if ((selPart != null) && !selPart.equals(currPart)) {                        
            String selPartName = selPart.getName();
            // With no current part, the parenthesized name is left out of the message.
            String currPartName = currPart != null ? currPart.getName() : "";
            String dispMsg = selPartName + " has been selected to replace the current project part"
                + (currPart != null ? " (" + currPartName + ")" : "") + ". " + message;
            
            String[] options = {"Switch Project Part", "Cancel"};
            int chosenOption = MessageDialogs.showOptionDialog(dialog.familyPanel.getTree(), dispMsg, 
                "Switch Part", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, 
                options, options[0]);                                                    
            // Only the first option, "Switch Project Part", goes ahead; Cancel or any other result
            // leaves the project unchanged.
            if (chosenOption == 0) {
                SwitchPartTask task = new SwitchPartTask(this, selPart);
                new TaskDialog(dialog.projectView.getTopLevelFrame(), task, 200, true);
                // Disabled after the task dialog is created because the chosen part is about to
                // become the current one.
                dialog.switchButton.setEnabled(false);
            }            
        }
    }
    
}
