package ui.dlg.configruns;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.HtmlPane;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;

/**
 * Dialog for removing a reconfig module.
 * 
 * If the runRemoval flag is set, then the remove Partition Def and the moving
 * of files is done by a task started from this dialog. Otherwise this dialog
 * is used to return inputs to a command.
 */
public class ReconfigModuleDialog extends BaseDialog {

    // Title is shared by dialog and its task.
    private static final String REMOVING_TITLE = "Removing Reconfigurable Module";

    // Enclosing view for dialog.
    ViewContext2 wizard;

    // Project used for the related reconfig module.
    Project m_project;

    // Holds content panel.
    private JPanel contentPanel;

    // Checkbox for selecting whether associated files should be moved.
    ResourceCheckBox moveFilesBox;

    // Flag used to determine if this dialog runs the removal task.
    private boolean runRemoval;

    /**
     * Create dialog to return inputs for command.
     * 
     * @param wizard view owning the dialog
     * @param runRemoval flag use to determine who runs the remove command
     */
    public ReconfigModuleDialog(ViewContext2 wizard, boolean runRemoval) {
        // The dialog title and the task title are the same text, so the dialog and the progress
        // dialog it starts read alike.
        super(wizard.getTopLevelFrame(), REMOVING_TITLE);

        this.wizard = wizard;
        this.m_project = wizard.getProject();
        this.runRemoval = runRemoval;

        contentPanel = new JPanel(new BorderLayout());

        // Must run after contentPanel is created, because createPanels adds the question and reply
        // panels into it.
        createPanels();

	    setContentPane(contentPanel);
    }

    /**
     * Creates content and reply panel.
     */
    private void createPanels() {

        // content panel
        GridPanel gpContent = new GridPanel();
        gpContent.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));

        Icon questionIcon = UIManager.getIcon("OptionPane.questionIcon");
        gpContent.createImageIcon(0, 0, questionIcon, false);

        HtmlPane html = new HtmlPane(
                "OK to remove selected reconfigurable module?",
                ResourceStrings2.RemoveReconfigModuleDialog_OK_TO_REMOVE_SELECTED_RECONFIGURABLE);

        gpContent.addComponent(1, 0, html, true);

        // The removal task and callers read this box after OK, so it must exist before the dialog
        // can be confirmed.
        moveFilesBox = new ResourceCheckBox(
                "Move associated files to the design hierarchy?", true,
                ResourceStrings2.RemoveReconfigModuleDialog_MOVE_ASSOCIATED_FILES_TO_DESIGN);

        gpContent.addComponent(1, 1, moveFilesBox, true);

        contentPanel.add(gpContent, BorderLayout.CENTER);

        // reply panel: OK & Cancel buttons
        contentPanel.add(createReplyPanel(), BorderLayout.SOUTH);
    }

    /**
     * @return True if move associated files check box is seleted.
     */
    public boolean isMoveFilesSelected() {
        // When runRemoval is false, the caller reads this after the dialog closes and passes it to
        // its own removal command.
        return moveFilesBox.isSelected();
    }

    /**
     * Override onOK to run the removal task when requested.
     */
    @Override
    public void onOK() {
        // With runRemoval false, OK only closes the dialog and the caller does the removal with
        // isMoveFilesSelected.
        if (!runRemoval) {
            super.onOK();
            return;
        }

        // The task reads the view's selection and this dialog's checkbox, so it holds a reference
        // to the dialog rather than copies of the values.
        RemoveReconfigModuleTask t = new RemoveReconfigModuleTask(this);

        TaskDialog td = new TaskDialog(wizard.getTopLevelFrame(), t);
        td.startLongTask();

        // The dialog is closed only after the removal task has been started.
        super.onOK();
    }
}
