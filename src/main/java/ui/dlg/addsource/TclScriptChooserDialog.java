package ui.dlg.addsource;

import java.awt.Component;
import java.awt.Insets;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.views.propertyeditor.DialogFileHolder;

/**
 * Dialog for selecting a Tcl script and adding it to the project.
 */
public class TclScriptChooserDialog extends AbstractInfoDialog {

    /**
     * These fields are package-private because CheckConflictsTask and AddUtilityTask read them
     * directly.
     */
    ProjectFileChooserPanel fileChooserPanel;

    Component parentComponent;

    ui.frmwork.TaskEndedListener taskListener;

    /**
     * A DialogFileHolder interface is used to transfer a single
     * selected file back to a dialog entry field.
     */
    DialogFileHolder fileTarget;

    private Project m_project;

    /**
     * Constructor for the Src Chooser.
     *
     * @param parent the parent
     * @param project the project
     * @param currentFile currently selected file
     * @param listener the task listener
     * @param target dialog file holder receiving the selected file
     */
    public TclScriptChooserDialog(Component parent,
                           Project project,
                           String currentFile,
                           ui.frmwork.TaskEndedListener listener,
                           DialogFileHolder target) {
        super(parent, "Select A Tcl Script");

        parentComponent = parent;

        m_project = project;

        taskListener = listener;

        fileTarget = target;

        // createActionContent adds this panel, so it must be set before the dialog content is
        // built.
        fileChooserPanel = new ProjectFileChooserPanel(parent, getTitle(), project, currentFile);

        init();
    }

    /**
     * Creates the info text.
     *
     * @return  the info text
     */
    @Override
    protected String getInfoText() {
        return "Create a new Tcl file and add it to your project";
     }

    /**
     * Creates the info text resource.
     *
     * @return  the info text resource
     */
     @Override
     protected HResource getInfoResource() {
        final String infoText = "Create a new Tcl file and add it to your project.";
        return (PAResourceKey2.ProjectFileChooserDialog_CREATE_NEW_TCL_FILE_AND_ADD_IT);
      }

    @Override
    protected Component createActionContent() {


        GridPanel panel = new GridPanel(false, 
                new Insets(3, 0, 0, 0));

        panel.addComponent(0, 0, fileChooserPanel, true);

        return panel;
    }

    /**
     * Processes OK button press.
     */
    @Override
    public void onOK() {

        // Invalid input leaves the dialog open and starts no task.
        if (!fileChooserPanel.validateInput()) {
            return;
        }

        super.onOK();

        // The conflict check runs first; the add task is started from its endTask only if it is
        // clear to proceed.
        CheckConflictsTask task = new CheckConflictsTask(this, m_project);
        TaskDialog dialog = new TaskDialog(parentComponent, task);
        // Errors from the check are shown to the user.
        dialog.setShowErrorOnFail(true);
        dialog.startLongTask();
    }

    /**
     * Gets the file name.
     *
     * @return  the file name.  Returns null if the dialog was canceled
     */
    public String getFileName() {
        // Null unless the dialog ended with OK.
        if (!isOK()) {
            return null;
        }
        return fileChooserPanel.getFileName();
    }

    /**
     * True only when the chooser exists and copying sources is selected. AddUtilityTask then
     * imports the file instead of adding a reference.
     */
    final boolean isImportRequired() {
        return (fileChooserPanel != null) && fileChooserPanel.isCopySourcesSelected();
    }
}
