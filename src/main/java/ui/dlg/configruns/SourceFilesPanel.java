/*
 * Source chooser inside ReconfigModuleDialog2 that offers Add Files and Add Directories menu items
 * and reports each change back to the dialog, so its OK button tracks whether supported files are
 * present. Add Files limits the chooser to the RM file filters for the current synthesized
 * setting, narrowed to block diagram files when the selected partition definition's default module
 * has a block design top. Add Directories picks folders. After either one, include scanning is
 * disabled for synthesized sources, and OK is enabled if supported files now exist.
 */
package ui.dlg.configruns;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.actions.MenuItem;
import ui.data.common.TaskStatus;
import ui.data.design.SourceFile;
import ui.data.partition.PartitionDef;
import ui.data.partition.PartitionTclUtils;
import ui.dlg.addsource.AddSourceType;
import ui.dlg.addsource.SourceChooserPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.layout.VerticalFlowLayout;

class SourceFilesPanel
    extends SourceChooserPanel
{
    final ReconfigModuleDialog2 moduleDialog;

    SourceFilesPanel(ReconfigModuleDialog2 dlg, Dialog dialog, Project project, AddSourceType sourceType)
    {
        super(dialog, project, sourceType);
        moduleDialog = dlg;
    }

    @Override
    protected JPanel createTopPanel()
    {
        return new JPanel(new VerticalFlowLayout(0));
    }

    @Override
    protected boolean hasRemoveButton()
    {
        return false;
    }

    @Override
    protected void initExtras()
    {
        // Sets the OK state once for whatever the panel starts with.
        moduleDialog.updateOkButton();
    }

    @Override
    protected void removeSelectedElements()
    {
        super.removeSelectedElements();
        // Removing entries can leave no supported files, so the OK state is recomputed.
        moduleDialog.updateOkButton();
    }

    @Override
    protected void addSourceFiles()
    {
        ArrayList filters = HFileView.getSupportedRMFileFilters(moduleDialog.isSynthesized());
        // Looks up the partition definition by the name selected in the dialog's combo; the null
        // check below covers a name with no definition.
        PartitionDef partitionDef = moduleDialog.view.getProject().getPartitionMgr().getPartitionDef(moduleDialog.partitionDefCombo.getSelectedValue());

        // The block design check applies only to sources that are not synthesized.
        if(!moduleDialog.isSynthesized() && partitionDef != null)
        {
            SourceFile topSF  = PartitionTclUtils.getTopSourceFile(partitionDef.getDefaultReconfigModule(), new TaskStatus(""), false);
            // a block design top only accepts block diagram files
            if(topSF != null && topSF.getContainerInfo().isBlockDesigns())
            {
                filters = new ArrayList();
                filters.add(HFileView.createBlockDiagramFileFilter());
            }
        }

        String sources[] = FileChooserDialogs.chooseFiles(this, "Add Files", filters);
        if(sources != null)
        {
            // After a choice, the shared chooser's selected file is reset, so a later open does
            // not show the previous selection.
            FileChooserDialogs.getFileChooser().setSelectedFile(new File(""));
        }
        addFiles(sources, false);
        updateButtons();
        if(moduleDialog.isSynthesized())
            setScanIncludesEnabled(false);

        // This step only enables; it never disables OK, so an OK button that is already enabled
        // stays as it is.
        if(!moduleDialog.isOkButtonEnabled() && moduleDialog.hasSupportedFiles())
            moduleDialog.enableOkButton();
    }

    @Override
    protected ArrayList getAddMenuItems()
    {
        ArrayList actions = new ArrayList();
        String tip = "Add HDL and Netlist files to your project";
        MenuItem action = new MenuItem("Add Files...", ResourceStrings2.RMFilesDialog_ADD_HDL_AND_NETLIST_FILES_TO_YOUR_PROJECT);
        action.setMnemonic('A');
        HResourceUtils.ms_tipUseCaption = "Add directories containing HDL and Netlist files to your project";
        MenuItem action2 = new MenuItem("Add Directories...", ResourceStrings2.RMFilesDialog_ADD_DIRECTORIES);
        action2.setMnemonic('D');
        // Each listener calls back into this panel and wraps the work in a wait cursor.
        action.addActionListener(new AddFilesMenuListener(this));
        action2.addActionListener(new AddDirectoriesMenuListener(this));
        actions.add(action);
        actions.add(action2);
        return actions;
    }

    void addSourceDirectories()
    {
        // Folders are chosen with the panel's dialog as parent and with no filter.
        String selectedFiles[] = FileChooserDialogs.chooseFolders(this.dialog, "Add Source Directories", null);
        addFiles(selectedFiles, false);
        updateButtons();
        if(moduleDialog.isSynthesized())
            setScanIncludesEnabled(false);

        if(!moduleDialog.isOkButtonEnabled() && moduleDialog.hasSupportedFiles())
            moduleDialog.enableOkButton();
    }
}
