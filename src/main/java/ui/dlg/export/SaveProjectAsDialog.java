/*
 * Dialog that saves the open project under a new name and location. The action area holds the name
 * and location chooser, an include-run-results check box and, only when some design source is not
 * local, an import-all-files check box; both boxes are bound to preference keys. onOK validates
 * the target, closes the other visible dialogs, and hands the name, path, run-results flag, an
 * older-version flag and a follow-up runnable to UnsavedChangesGuard. That runnable imports
 * sources first when import is checked, and reloads the layout only when the project's sources had
 * changed.
 */
package ui.dlg.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.common.ProjectVersionStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.save.UnsavedChangesGuard;

public class SaveProjectAsDialog extends AbstractInfoDialog
{
    private static final String TITLE = "Save Project As";

    private ProjectNameChooser locationPanel;
    private ResourceCheckBox importFilesCheckBox;
    private ResourceCheckBox includeRunResultsCheckBox;
    /**
     * Package-visible so the follow-up runnables can reach the active project tab through it.
     */
    PABaseTab projectTab;
    
    public SaveProjectAsDialog(Component parent, PABaseTab pbt)
    {
        super(parent, TITLE);
        projectTab = pbt;
        // Created before createPanels is called, because createActionContent places this chooser's
        // components in the grid.
        locationPanel = new ProjectNameChooser(parent, TITLE, true);
        createPanels();
    }

    protected String getInfoText()
    {
        return "Save this project to a new name and location.";
    }

    protected HResource getInfoResource()
    {
        return ResourceStrings2.SaveProjectAsDialog_SAVE_THIS_PROJECT_TO_NEW_NAME;
    }

    protected Component createActionContent()
    {
        GridPanel gridPanel = getGridPanel();

        locationPanel.addComponents(gridPanel, 0, 0);

        JPanel optionsPanel = new JPanel(new BorderLayout());

        includeRunResultsCheckBox = new ResourceCheckBox("Include run results", null, true,
            ResourceStrings2.SaveProjectAsDialog_INCLUDE_RUN_RESULTS);
        // Binding to a preference key makes the box's state carry the key's stored value.
        includeRunResultsCheckBox.bindPreferenceKey("SAVE_PROJECT_AS_INCLUDE_RUN_RESULTS");

        importFilesCheckBox = new ResourceCheckBox("Import all files to the new project", ResourceStrings2.SaveProjectAsDialog_IMPORT_ALL_FILES_TO_NEW_PROJECT);
        importFilesCheckBox.bindPreferenceKey("SAVE_PROJECT_AS_IMPORT_ALL_FILES_TO_NEW_PROJECT");

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(gridPanel, BorderLayout.CENTER);
        optionsPanel.add(includeRunResultsCheckBox, BorderLayout.CENTER);
        // The import box is created in every case, because onOK reads it, but it is added to the
        // panel only when a non-local source exists.
        if (hasNonLocalFiles())
        {
            optionsPanel.add(importFilesCheckBox, BorderLayout.SOUTH);
        }
        panel.add(optionsPanel, BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Returns true at the first non-local source file in any design group; a missing design index
     * counts as having none.
     */
    private boolean hasNonLocalFiles()
    {
        DesignIndex designIndex = projectTab.getProject().getDesignMgr();
        if (designIndex==null)
            return false;

        Iterator i = designIndex.getDesignGroups().iterator();
        while (i.hasNext())
        {
            DesignGroup group = (DesignGroup)i.next();
            for (Iterator j = group.getSourceFiles().iterator(); j.hasNext();)
            {
                SourceFile sourceFile = (SourceFile)j.next();
                if (sourceFile.isLocal()==false)
                    return true;
            }
        }
        return false;
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        // Keeps the computed height but fixes the width at 550 scaled.
        size.width = SwingUtils.scaleSize(550f);
        return size;
    }

    public void onOK()
    {
        // Each failed check returns before super.onOK, so the dialog stays open for the user to
        // correct the input.
        if (!locationPanel.validateInput(true))
            return;
        
        if (!locationPanel.checkLocation())
            return;

        String name = locationPanel.getProjectName();
        String path = locationPanel.getProjectLocation(true);
        // The target is the location with a file separator appended, followed by the project name,
        // so "/work" and "p2" give "/work/p2".
        String fileName = HFileUtils.appendFileSeparator(path) + name;
        if (!HFileUtils.isWritable(fileName))
        {
            String msg = fileName + " is not writable.\nPlease check your file and folder access permission settings.";
            MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
                msg, TITLE, JOptionPane.ERROR_MESSAGE);

            return;
        }
        
        super.onOK();
        // dismiss any other visible dialogs before the project is saved
        closeVisibleDialogs();
        UnsavedChangesGuard ucg = new UnsavedChangesGuard( projectTab.getPlanAheadTab() );
        // Read before the save starts; it decides whether either runnable reloads the layout
        // afterwards.
        boolean isSrcChanged = projectTab.getProject().isSourceChanged();
        boolean olderVer = isPastProjectVersion();
        Runnable rr = new LayoutReloadRunnable(this, isSrcChanged);
        // import the sources before reloading the layout
        if ( this.importFilesCheckBox.isSelected() ) {
          rr = new ProjectTabRefreshRunnable(this, isSrcChanged);
        }
        // Older-version handling is requested only for a past-version project that allows
        // upgrading, and never in regression or robot mode.
        boolean mayBeOlderVersion = olderVer && projectTab.getProject().isUpgradeAllowed() && !HSystem.isRegressionOrRobotMode();
        ucg.prepareSaveAndRunTask( name, path, rr, this.includeRunResultsCheckBox.isSelected(), mayBeOlderVersion);
    }

    private void closeVisibleDialogs() {
      // cancel each visible dialog, or hide it if it has no cancel button
      if (projectTab == null || projectTab.getTopLevelFrame() == null) {
        return;
      }
      // Clicking a dialog's Cancel button runs that dialog's own cancel handling; a dialog without
      // a Cancel button is only hidden.
      ArrayList<BaseDialog> dialogs = SwingUtils.getAllVisibleBaseDialogs(projectTab.getTopLevelFrame());
      for (BaseDialog dialog : dialogs) {
        ResourceButton2 canButton = dialog.getCancelButton();
        if (canButton != null) { canButton.doClick(); } else {
          dialog.setVisible(false);
        }
      }
    }
  /**
   * Asks PlanAhead for the project file's version status; on CommandFailedException it shows the
   * error and treats the project as not older.
   */
  private boolean isPastProjectVersion() {
    PlanAhead pImplObject = PlanAhead.sharedInstance();
    ProjectVersionStatus ver = null;
    try {
      ver = pImplObject.checkProjectversion(projectTab.getProject().getFileName());
    }
    catch (CommandFailedException cfe)
    {
      String errMsg = cfe.getMessage();
      MessageDialogs.showMessage(projectTab.getTopLevelFrame(),
         errMsg, "Project File Error",
          JOptionPane.ERROR_MESSAGE);
     return false;
    }
    return ver.equals(ProjectVersionStatus.PAST);
  }
}
