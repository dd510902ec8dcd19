/*
 * Dialog that asks for a system name and a directory. The name is prefilled with the project's
 * next free design name using the "system_" prefix. onOK validates the name through a chain of
 * checks; each failure shows an error and keeps the dialog open. On success the dialog closes and
 * CreateSystemTask runs with the name and selected directory. LOCAL_TO_PROJECT is public so the
 * task can recognise the default choice.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.data.model.Component3;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.save.PlanAheadTab;

public class CreateSystemDialog extends AbstractInfoDialog {
    private static final String DIALOG_TITLE = "Create System";
    /**
     * This sentinel is the first directory choice and the default selection. CreateSystemTask
     * replaces it with an empty directory string.
     */
    public static final String LOCAL_TO_PROJECT = "<Local to Project>";
    private static final String CHOOSE_LOCATION = "Choose Location...";

    private ResourceTextField nameField;
    /**
     * Package-visible so that CreateSystemTask can reach the project after the dialog has been
     * dismissed.
     */
    PlanAheadTab projectView;
    private HComboBox directoryCombo;

    public CreateSystemDialog(Component parent, PlanAheadTab projectView) {
        super(parent, DIALOG_TITLE);
        this.projectView = projectView;
        createPanels();
        getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 200));
    }
    
    protected String getInfoText() {
	   return "Please specify name of the system";
    }

    protected HResource getInfoResource() {
        return ResourceStrings.CreateVsiSystemDialog_SPECIFY_NAME_OF_SYSTEM;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));
        int row = 0;
        // The name goes in row 0 and the directory chooser in row 1.
        nameField = panel.createTextField(0, row++, "System:", projectView.getProject().getDesignMgr().nextDesignNameWithPrefix(
                "system_"), ResourceStrings.CreateVsiSystemDialog_SYSTEM, true, true);
        // The choices are the local-to-project sentinel followed by the "Choose Location..."
        // entry.
        ArrayList choices = new SystemDirectoryChoices(this, 3);
        directoryCombo = panel.createDirectoryChooserComboBox(0, row++, "Directory:", ResourceStrings.CreateVsiSystemDialog_DIRECTORY, 
        		choices.iterator(), LOCAL_TO_PROJECT, this, true);
        return panel;
    }
        
    public void onOK() {
    	// The name is not trimmed; once it passes validation it is passed to the task as typed.
    	String name = nameField.getText();
        String dirPath = directoryCombo.getSelectedValue();
        
        if (!validateName()) {
        	return;
        }
        
        // The dialog closes before the long task is started under the project view's top-level
        // frame.
        super.onOK();
        CreateSystemTask task = new CreateSystemTask(this, dirPath, name);
        
        TaskDialog taskDlg = new TaskDialog(projectView.getTopLevelFrame(), task);
    	taskDlg.startLongTask();
    }
    
    /**
     * Checks run in order and stop at the first failure: Strings.isValid, ASCII-only text, the
     * message from Component3.validateName, the alphanumeric check, and an existing design file
     * with the same name. Each failure shows an error and returns false.
     */
    private boolean validateName() {
    	String productName = PAEnvUtils.sharedInstance().getProductName();
    	String text = nameField.getText();

        if (!Strings.isValid(text)) {
            MessageDialogs.showMessage(this, "Please enter a valid name.", productName, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!Strings.isStringEnglishLanguage(text)) {
            SwingUtils.issueUseASCIIMessage(this, productName, "for the system.");
            return false;
        }
        
        // a null or empty return indicates name is valid
        String result = Component3.validateName(text);
        
    	// Any non-empty text returned by validateName is shown verbatim as the error.
    	if (!(result==null || result.length()==0)) {
            MessageDialogs.showMessage(this, result, "Create System", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (!Strings.isAlphaNumeric(text, true)) {
            MessageDialogs.showMessage(this, "Invalid name for system", "Create System", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (projectView.getProject().getDesignMgr().containsDesignFile(text)) {
            MessageDialogs.showMessage(this, " '" + text + "' already exists. Please enter another"
                    + " name.", "Create System", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }
}
