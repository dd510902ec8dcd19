/*
 * Asks for a target directory and copies the shared logic files of the selected source file's
 * composite design there. Its content builds the directory chooser and panel onto the owning
 * handler, which later reads the chosen path through getSourcePath. On OK it gathers every file
 * tagged for the IP shared-logic stage and asks before overwriting if any name already exists in
 * the target. It then calls the import command with an overwrite flag.
 */
package ui.views.ipactions;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.SelectionModel;
import ui.data.common.collections.StringVector;
import ui.data.design.BuildStage;
import ui.data.design.DesignGroup;
import ui.data.design.Design;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;

class CopySharedLogicDialog extends AbstractInfoDialog {

    /**
     * The owner holds the chooser built here, plus the project and selection this dialog reads.
     */
    final CopySharedLogicHandler owner;

    CopySharedLogicDialog(CopySharedLogicHandler owner, Component parentContainer, String aTitle) {
        super(parentContainer, aTitle);
        this.owner = owner;
    }

    @Override
    protected String getInfoText() {
        return "Copy shared logic files to the target directory.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.CopySharedLogicFilesCmdHandler_COPY_SHARED_LOGIC_FILES_TO_TARGET;
    }

    @Override
    protected Component createActionContent() {

        // The chooser starts at the global projects root, and its text is then replaced by the
        // current project's directory, which becomes the initial target.
        owner.locationChooser = new FileChooserField(this, "IP Definition Source Location", PlanAhead.sharedInstance().getProjectsRoot(),
                    false, ResourceStrings.CopySharedLogicFilesCmdHandler_IP_DEFINITION_SOURCE_LOCATION, true);
        owner.locationChooser.setPathFromText(owner.m_project.getDirectoryName());

        owner.locationPanel = new HPanel(new MigLayout("fill, insets 0"));
        owner.locationPanel.add(new HLabel("Target directory:", ResourceStrings.CopySharedLogicFilesCmdHandler_TARGET_DIRECTORY));
        owner.locationPanel.add(owner.locationChooser, "pushx, growx, wrap");

        return owner.locationPanel;
    }

    @Override
    public void showDialog() {
        createPanels();

        setPreferredSize(SwingUtils.scaleSize(500, 150));
        super.showDialog();
    }

    @Override
    public void onOK() {
        SelectionModel selection = owner.mainWindowContext.getSelection();

        // When the cursor is not a source file nothing is copied and the base OK handling is not
        // run.
        if (selection.getCursor() instanceof SourceFile) {
            SourceFile file = (SourceFile) selection.getCursor();
            DesignGroup design = file.getFileSet();

            Design files = file.getCompositeFile();

            StringVector myFiles = new StringVector();
            DesignIterator iter = files.createSrcFileIter();

            boolean isExisting = false;
            while(iter.hasNext()) {
                SourceFile nextFile = iter.nextSrcFile();
                if (nextFile.getAttrs().isUsedIn(BuildStage.IPSHAREDLOGIC)) {
                    myFiles.pushBack(nextFile.getFullPath());
                    // Existence is tested in the target directory using each file's string form,
                    // not its full path; one match is enough to turn on the prompt.
                    if (new File(owner.getSourcePath() + HFileUtils.LINUX_FILE_SEPARATOR_STR + nextFile.toString()).exists()) {
                        isExisting = true;
                    }
                }
            }

            // Compared against 0 and 1, the yes and no values of JOptionPane; starting at 1 is
            // harmless because the prompt, and the check below, are skipped when no file exists.
            int selectedOption = 1;
            if (isExisting) {
                selectedOption = MessageDialogs.showTypedOptionDialog(this,
                        "Files with the same name exist. OK to overwrite?",
                        "Copy Shared Logic into Project",
                        JOptionPane.YES_NO_OPTION);

                if (selectedOption == 1) {
                    return;
                }
            }

            super.onOK();

            try {
                // Overwrite flag: no existing file gives true and Yes (0) gives true; No (1) has
                // already returned, and any other value gives false. A failed import only prints
                // its stack trace, after the base OK handling has run.
                DesignCommands.importSharedLogicFiles(owner.m_project, design.getName(), myFiles, owner.getSourcePath(), (!isExisting || selectedOption == 0));
            } catch (CommandFailedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
