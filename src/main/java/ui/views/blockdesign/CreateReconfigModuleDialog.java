/*
 * Dialog that asks for the name of a new reconfigurable module for the partition definition
 * referenced by the block selected in the window. The constructor resolves that definition and the
 * project's existing module names before building the panels, because both the info text and the
 * default name depend on them. The default name is the definition name plus "_", made unique by
 * CreatePartitionDialog. onOK validates the entered name, runs the base handler, then starts
 * CreatePartitionTask2 in a TaskDialog on the window's top-level frame.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.PAEnvUtils;
import ui.data.model.ReposBlock;
import ui.data.partition.PartitionDef;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A dialog to create a reconfigurable module
 */
public class CreateReconfigModuleDialog extends AbstractInfoDialog {

    private static final String TITLE = "Create Reconfigurable Module";

    private ResourceTextField moduleNameField;

    BlockDesignWindow projectWindow;
    Project m_project;
    PartitionDef partitionDefinition;

    /**
     * Replaced in the constructor by the names collected from the project. These names seed the
     * unique default name and are used to reject duplicates.
     */
    private ArrayList existingModuleNames = new ArrayList();

    /**
     * Constructor
     * @param parent - parent component for the dialog
     * @param partitionWindow - BlockDesignWindow for partition
     */
    public CreateReconfigModuleDialog(Component parent, BlockDesignWindow partitionWindow) {

        super(parent, TITLE);
        this.projectWindow = partitionWindow;
        m_project = projectWindow.getProject();
        // The first selected object must be a ReposBlock; any other type makes this cast throw
        // ClassCastException.
        ReposBlock rmBlock = (ReposBlock) projectWindow.getSelection().getFirst();
        partitionDefinition = projectWindow.getProject().getPartitionMgr().getPartitionDef(rmBlock.getReferenceModuleName());

        existingModuleNames = CreatePartitionDialog.collectExistingModuleNames(m_project);

        // Must come after partitionDefinition and existingModuleNames are set, since
        // createActionContent reads both.
        createPanels();

        // Preferred width is 600 scaled by SwingUtils.scaleSize.
        SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scaleSize(600.0F));

    }

    @Override
    protected String getInfoText() {
        String infoMessage =
                "Please specify a name for the new reconfigurable module.\n" +
                "A new block design will be created with ports matching the partition definition '" + partitionDefinition.getName() + "'.\n" +
                "This new block design will be added as a reconfigurable module to the partition definition.";

        return infoMessage;
    }

    @Override
    protected HResource getInfoResource() {
        String infoMessage =
                "Please specify a name for the new reconfigurable module.\n" +
                "A new block design will be created with ports matching the partition definition.\n" +
                "This new block design will be added as a reconfigurable module to the partition definition.";

        return ResourceStrings.AddRSBReconfigModuleDialog_SPECIFY_NAME_FOR_NEW_RECONFIGURABLE;
    }

    /**
     * Creates the action panel contents
     */
    @Override
    protected Component createActionContent() {

        GridPanel panel = new GridPanel(false, new Insets(5, 5, 5, 5));

        // The first text field takes row 0, then currentRow++ moves the module name field to row
        // 1.
        int currentRow = 0;

        panel.createTextField(0, currentRow++, "Partition Definition:",
                partitionDefinition.getName(), ResourceStrings.AddRSBReconfigModuleDialog_PARTITION_DEFINITION,
                false, true);

        // For a definition named pd_a, the base is "pd_a_", which is passed to
        // makeUniqueModuleName together with the known names.
        String baseModuleName = partitionDefinition.getName() + "_";
        String uniqueName = CreatePartitionDialog.makeUniqueModuleName(m_project, baseModuleName, existingModuleNames);

        moduleNameField = panel.createTextField(0, currentRow, "Reconfigurable Module:",
                uniqueName, ResourceStrings.AddRSBReconfigModuleDialog_RECONFIGURABLE_MODULE,
                true, true);

        return panel;
    }


    /**
     * OK button handler - validates and if successful calls CreatePartitionTask2
     * to perform actual work.
     */
    @Override
    public void onOK() {

        // Read before validation; validateName rereads the same field text.
        String moduleName = moduleNameField.getText();

        if (!validateName()) {
            return;
        }

        // The base handler runs only after the name passes validation, and the task is created
        // only after that.
        super.onOK();

        CreatePartitionTask2 task = new CreatePartitionTask2(this, projectWindow, moduleName);
        TaskDialog td = new TaskDialog(projectWindow.getTopLevelFrame(), task);
        td.startLongTask();

    }

    /**
     * Verifies that the module name entered is valid.
     * The name should not be empty, should not contain forbidden characters
     * and should not be already used.
     * Pops various warning dialogs if the name is not valid.
     * @return true if name should be accepted, false otherwise
     */
    private boolean validateName() {


        // The product name titles the empty-name warning and the ASCII warning; the later warnings
        // use TITLE.
        String vProductName = PAEnvUtils.sharedInstance().getProductName();
        String newName = moduleNameField.getText();

        // Checks run in order: not empty, ASCII only, alphanumeric, unused. The first failure
        // shows one warning and returns false, so only one problem is reported at a time.
        if (!Strings.isValid(newName)) {
            MessageDialogs.showTypedMessage(this, "Please enter a reconfigurable module name.", vProductName, JOptionPane.WARNING_MESSAGE);

            return false;
        }

        if (!Strings.isStringEnglishLanguage(newName)) {
            SwingUtils.issueUseASCIIMessage(this, vProductName,"for the new reconfigurable module.");
            return false;
        }

        if (!Strings.isAlphaNumeric(newName, true)) {
            MessageDialogs.showTypedMessage(this, "Invalid name for the new reconfigurable module", TITLE, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // List.contains uses String.equals, so the duplicate check is exact and case-sensitive.
        if (existingModuleNames.contains(newName)) {
            MessageDialogs.showTypedMessage(this, " '" + newName + "' already exists. Please enter another reconfigurable module name.", TITLE, JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
    }
}
