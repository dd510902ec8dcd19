package ui.views;

import java.io.File;

import ui.data.SelectionModel;
import ui.data.design.SourceFile;
import ui.dlg.common.HFileView;
import ui.frmwork.ActionCommand;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.project.DashboardManager;
import ui.views.project.FileManager;
import ui.views.save.PlanAheadTab;

/**
 * Static helpers that open project or plain files in an editor view of a PlanAhead tab and report
 * files that cannot be shown.
 */
public class ProjectFiles
{
    /** Re-open an existing file in a new or existing PlanAhead view.
        @param tab reference to current plan ahead gui tab
        @param file File path to an existing file
        @param line Line number to position the cursor when opening up the file
    */
    public static void openFile( PlanAheadTab tab, File file, int line)
    {
        // Replaces the current selection; use the four-argument form to keep it.
        openFile(tab, file, line, false);
    }

    /**
     * Opens a file, selecting its source file when the design manager knows it. Unless
     * addToSelection is true, the selection is cleared first, even when the file then cannot be
     * opened.
     */
    public static void openFile( PlanAheadTab tab, File file, int line, boolean addToSelection)
    {
        // The line is 1 based
        if (line < 1)
        {
            // Values below 1, such as the -1 passed by OpenFileListener, open at the first line.
            line = 1;
        }

        // Check for core file
        SourceFile cSrc = null;
        Project currProject = tab.getProject();
        // Without a design manager every file takes the plain-file path below.
        if (currProject.getDesignMgr() != null)
        {
            cSrc = currProject.getDesignMgr().findSourceFile(file);
        }

        // Remove other selections
        ViewContext2 activeContext = tab.getActiveProjectTab();
        SelectionModel selectionModel= activeContext.getSelection();

        if (!addToSelection)
        {
            selectionModel.clearSelected(tab);
        }

        if (cSrc != null)
        {
            selectionModel.add(cSrc, tab);
            tab.activateProjectView();

            // For a file in a core container, we need to extract it first
            File viewFile = cSrc.getFile();
            if (cSrc.residesInCoreContainer(true))
            {
                viewFile = cSrc.extractFromCoreContainer();
            }
            // For a container file the encryption test runs on the extracted copy, not on
            // cSrc.getFile().
            boolean isCrypted = HFileUtils.isEncrypted(viewFile.getAbsolutePath());

            // Availability, viewability and readability are tested only for files outside a core
            // container; extracted files go straight to the binary and encryption tests.
            if (!cSrc.residesInCoreContainer(true) && ( !cSrc.isAvailable() || !cSrc.isViewable() ||
                                                        !viewFile.canRead() ) )
            {
                // Each flag is passed separately so the dialog can say which condition failed;
                // readability is reported for the original file.
                ProjectSettingsAction.showCannotOpen(activeContext.getTopLevelFrame(), cSrc.getFile().getName(),
                                                cSrc.isAvailable(), HFileUtils.pathExists(cSrc.getFile()),
                                                isCrypted, cSrc.isViewable(), cSrc.getFile().canRead(), cSrc.getFile().getParentFile());
            }
            else if (HFileView.isBinaryFile(viewFile))
            {
                String txt = "The format of file '" + HFileUtils.getAbsolutePath(cSrc.getFile()) +
                             "' is unsupported and cannot be displayed in the editor.";
                MessageDialogs.showTypedMessage(activeContext.getTopLevelFrame(),
                                                txt, "Open File", 1);
            }
            else if (isCrypted)
            {
                // Every flag but encryption is passed as true, so the dialog reports only the
                // encryption.
                ProjectSettingsAction.showCannotOpen(activeContext.getTopLevelFrame(),
                                                cSrc.getFile().getName(),
                                                true, true, true, true, true,
                                                cSrc.getFile().getParentFile());
            }
            else
            {
                openResolvedFile(tab, viewFile, cSrc, line);
            }
        }
        else // Handle best effort for plain files
        {
            boolean isCrypted = HFileUtils.isEncrypted(HFileUtils.getAbsolutePath(file));
            // A plain file opens only when it is readable, not encrypted and not binary.
            if (file.canRead() && !isCrypted && !HFileView.isBinaryFile(file))
            {
                openResolvedFile(tab, file, null, line);
            }
            else if (HFileView.isBinaryFile(file))
            {
                String txt = "The format of file '" + HFileUtils.getAbsolutePath(file) +
                             "' is unsupported and cannot be displayed in the editor.";
                MessageDialogs.showTypedMessage(activeContext.getTopLevelFrame(),
                                                txt, "Open File", 1);
            }
            else
            {
                // Plain files have no project status, so only the encryption and readability flags
                // are real.
                ProjectSettingsAction.showCannotOpen(activeContext.getTopLevelFrame(), file.getName(),
                                true, true, isCrypted, true, file.canRead(), file.getParentFile());
            }
        }
    }

    /** Determines if the file can be opened within the GUI
     * PlanAhead view.
     * @param tab the project gui tab
     * @param file The file to test
     */
    public static boolean canOpenFile( PlanAheadTab tab, File file)
    {

        // No tab means nothing can host the editor.
        if ( tab == null ) return false;

        Project currProject = tab.getProject();

        // With no project only the plain-file test applies.
        if ( currProject == null )
        {
            return isPlainReadable(file);
        }

        // Check for core file
        SourceFile cSrc = currProject.getDesignMgr().findSourceFile(file);

        if (cSrc != null)
        {

            // A project source file must be available, viewable, readable and not binary;
            // encryption and core containers are not tested here.
            if (!cSrc.isAvailable() || !cSrc.isViewable() ||
                 !cSrc.getFile().canRead() )
            {
               return false;
            }
            else
            {
                if (HFileView.isBinaryFile(cSrc.getFile()))
                {
                    return false;
                }

                return true;
            }
        }
        else
        {
           return isPlainReadable(file);
        }
    }

    /** Determines if the file is a source file of the tab's project.
     * @param tab the project gui tab
     * @param file The file to test
     */
    public static boolean isInProject( PlanAheadTab tab, File file)
    {
        Project currProject = (tab == null) ? null : tab.getProject();
        return currProject != null && currProject.getDesignMgr().findSourceFile(file) != null;
    }

    /**
     * The same readable, not encrypted, not binary test that openFile applies to plain files.
     */
    private static boolean isPlainReadable( File file)
    {
        boolean isCrypted = HFileUtils.isEncrypted(HFileUtils.getAbsolutePath(file));
        if (file.canRead() && !isCrypted && !HFileView.isBinaryFile(file))
        {
            return true;
        }

        return false;
    }

    /**
     * Opens viewFile in the workspace editor at line; cSrc is null for plain files. A missing file
     * gets an error dialog instead.
     */
    private static void openResolvedFile( PlanAheadTab tab, File viewFile, SourceFile cSrc, int line)
    {
        // At this point, we should have a real file
        if ( (viewFile != null) && viewFile.exists() )
        {
            FileManager fileManager = tab.getActiveProjectTab().getProjectWorkspace();

            boolean gotoLineForEditorData = true;
            
            // Tsm files may already be open in the dashboard
            if (HFileUtils.containsExtension(viewFile.getName(), "tsm") && (fileManager instanceof DashboardManager ) )
            {
                // An open tsm view in the dashboard is reused and only moved to the line, so no
                // second view appears.
                ui.views.codeview.SourceFile docView = ((DashboardManager)fileManager).findViewForFile(viewFile);

                if (docView != null)
                {
                    docView.gotoLine(line);
                    return;
                }
            }

            // Container files are extracted copies; the flag is passed negated (the editable flag)
            // and triggers the display path below.
            boolean extracted = false;
            if (cSrc != null && cSrc.residesInCoreContainer(true))
            {
                extracted = true;
            }

            ui.views.codeview.SourceFile docView = fileManager.openFileCustom(viewFile, !extracted, true, line, gotoLineForEditorData);
            if (docView != null && extracted)
            {
                String coreContPath = cSrc.getCoreContainerPath();
                if (coreContPath != null && coreContPath.length() > 0)
                {
                    // For example, container "/p/core.dcp" and inner path "hdl/top.v" display as
                    // "/p/core.dcp!/hdl/top.v".
                    docView.setCustomName(coreContPath + "!/" + cSrc.getInternalRelPathInCoreContainer());
                }

                docView.onMessageHidden();
            }
        }
        else
        {
            // Names the file when known, otherwise ends with a period.
            String txt = "Unable to open file" +
                           ( (viewFile != null) ? " '" + HFileUtils.getAbsolutePath(viewFile) + "'" : "." );
            MessageDialogs.showTypedMessage(tab.getTopLevelFrame(),
                                            txt, ActionCommand.GOTO_INSTANTIATION.getCaption(), 2);
        }
    }

}
