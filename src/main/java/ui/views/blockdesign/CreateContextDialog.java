/*
 * Dialog that collects a context type, Hardware or Software, and a name. It checks that the
 * trimmed name is non-empty and alphanumeric, then closes and runs CreateContextTask under a
 * TaskDialog as a long task. The task reads this dialog's design and typeCombo fields after the
 * dialog has closed, so both stay package-visible and set. design and m_project are assigned
 * before createPanels builds the content.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

public class CreateContextDialog extends AbstractInfoDialog {

    ////////////////////////////////////////////////////////////////
    //  Data Members
    ////////////////////////////////////////////////////////////////
    BlockDesignWindow design;
    /**
     * CreateContextTask reads the selected value of this combo to build its Tcl command, after
     * onOK has already dismissed the dialog.
     */
    HComboBox typeCombo;
    private ResourceTextField nameField;
    private Project m_project;

    /** Set with displayed dialog title */
    private static final String DIALOG_TITLE = "Create Context";

    ////////////////////////////////////////////////////////////////
    //  Public Constructor Methods
    ////////////////////////////////////////////////////////////////
    public CreateContextDialog(Component parent, BlockDesignWindow design) {
	super(parent, DIALOG_TITLE);
        this.design = design;
        m_project = design.getProject();
	createPanels();
	// The preferred content size starts from 400 by 200 and is passed through
	// SwingUtils.scaleSize.
	getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 200));
    }

    ////////////////////////////////////////////////////////////////
    //  Protected Virtual Methods
    ////////////////////////////////////////////////////////////////

    protected String getInfoText() {
	return "Please specify the type and name of the new context.";
    }

    protected HResource getInfoResource() {
	return ResourceStrings.CreateVsiContextDialog_SPECIFY_TYPE_AND_NAME;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));

        // Create context type combo.
        ArrayList typeValues = new ArrayList();
        // Each entry string is placed verbatim inside braces as the type argument of
        // vsi_create_context, so renaming an entry changes the command that is sent.
        typeValues.add("Hardware");
        typeValues.add("Software");
        typeCombo = new HComboBox("Type", typeValues.iterator(),
                                  ResourceStrings.CreateVsiContextDialog_TYPE);

        panel.createLabel(0, 0, "Type:", ResourceStrings.CreateVsiContextDialog_TYPE);
        panel.addComponent(1, 0, typeCombo, true);
        // The name field goes in row 1 below the type row and starts empty.
        nameField = panel.createTextField(0, 1, "Name:", "", ResourceStrings.CreateVsiContextDialog_NAME, true, true);
        
        return panel;
    }


    ////////////////////////////////////////////////////////////////
    //  Functional Methods
    ////////////////////////////////////////////////////////////////
    public void onOK() {
        // The text is trimmed, so surrounding spaces neither fail the checks nor reach the
        // command; the task receives this trimmed text.
        String text = nameField.getText().trim();

        if (text.isEmpty()) {
            MessageDialogs.showMessage(this, "Please enter a valid context name.",
                             "Invalid name", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Both failed checks return before super.onOK, which keeps the dialog open so the user can
        // correct the name.
        if (!Strings.isAlphaNumeric(text, true)) {
            MessageDialogs.showMessage(this, text + ": Invalid name for context",
                             "Invalid name", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The dialog is dismissed before the task is created. The task still reads typeCombo from
        // it later.
        super.onOK();
        CreateContextTask task = new CreateContextTask(this, text);
	// The progress dialog is parented to the design window's top-level frame, and startLongTask
	// runs CreateContextTask.
	TaskDialog taskDlg = new TaskDialog(design.getTopLevelFrame(), task);
	taskDlg.startLongTask();         
    }

}
