package ui.views.commands;

import java.io.File;
import java.util.Collections;
import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/** Update selected source file to a new disk location. */
public class UpdateSourceFilesCmd extends ViewCommand
{
    /** True if files that are not local to the project may be updated as well. */
    private boolean allowNonLocal;

    /**
     * allowNonLocal decides whether findSelectedSourceFile accepts a selected file that is not
     * local to the project.
     */
    public  UpdateSourceFilesCmd(ViewContext2 context, boolean allowNonLocal)
    {
        super(context);
        this.allowNonLocal = allowNonLocal;
    }

    /** Get handler name. */
    @Override
    public String getHandlerName() { return "UpdateSourceFiles"; }

    /** Return true if selected file can be replaced. */
    @Override
    protected boolean canRun() { return hasSelectedSourceFile(); }

    @Override
    protected void run()
    {
        // Stops before any chooser is shown when checkReadOnlyProject returns false.
        if (!mainWindowContext.checkReadOnlyProject())
        {
            return;
        }

        // retrieve source file to be replaced
        SourceFile srcFile = findSelectedSourceFile();
        // Null when nothing usable is selected: no source file, an unsupported one, a non-local
        // one while allowNonLocal is false, or one with no file set.
        if (srcFile == null)
        {
            return;
        }

        // retrieve the file set in which the selected file is
        DesignGroup fset = srcFile.getFileSet();
        // retrieve the current target constraints file;
        // we'll use it later to decide if we should set the replacement file
        // as the default target constraints file
        SourceFile oldTargetCnsFile = fset.getTargetConstrsFile();

        // Stays null unless an imported path exists whose parent directory is still on disk, so
        // the chooser never starts in a missing folder.
        String srcFilePath = null;
        if (srcFile.hasImportedInfo())
        {
            srcFilePath = srcFile.getImportedPath();
            // check if imported info is valid
            String srcFileDir = (srcFilePath != null) ? new File(srcFilePath).getParent() : null;
            if (srcFileDir == null || !new File(srcFileDir).exists())
            {
                // directory is non-existent - reset it to null
                srcFilePath = null;
            }
        }

        // The chooser filter lists only the extensions of the selected file's type and is labelled
        // with that type's name.
        String[] typeExtensions = srcFile.getContainerInfo().getTypeExtensions().toArray
            (new String[srcFile.getContainerInfo().getTypeExtensions().size()]);
        ExtensionFileFilter ff = new ExtensionFileFilter(typeExtensions, srcFile.getContainerInfo().name());
        String replaceFile = FileChooserDialogs.chooseFile(mainWindowContext.getTopLevelFrame(),
                "Update " + srcFile.getName(), Collections.singletonList(ff), srcFilePath, false);

        if (replaceFile != null)
        {
            File f = new File(replaceFile);
            String newTargetCnsFileName = null;
            // A target constraints file is only carried over when the file being replaced is that
            // file.
            if (oldTargetCnsFile != null && srcFile.equals(oldTargetCnsFile))
            {
                // the replaced file is the target constraints file, so the replacement becomes the new target
                newTargetCnsFileName = oldTargetCnsFile.getFile().getParent() + HFileUtils.LINUX_FILE_SEPARATOR_STR +  f.getName();
            }
            showReplaceDialog(srcFile, f, fset, newTargetCnsFileName);
        }
    }

    /** Create and show dialog that performs replacement file action. */
    private void showReplaceDialog(final SourceFile fileToBeReplaced, final File replacementFile,
        final DesignGroup fset, final String newTargetCnsFileName)
    {
        // The replacement runs as a long task in a dialog; the file set is passed in so the task
        // can reset its target constraints file.
        ReplaceFileTask task = new ReplaceFileTask(this, getProjectTab().getPlanAheadTab(),
            fileToBeReplaced, replacementFile, newTargetCnsFileName, fset);
        TaskDialog dlg = new TaskDialog(getProjectTab().getTopLevelFrame(), task);
        dlg.startLongTask();
    }

    /** Return selected source file or null. */
    private SourceFile findSelectedSourceFile()
    {
        assert(mainWindowContext != null && mainWindowContext.getSelection() != null);
        assert(m_project != null && m_project.getDesignMgr() != null);
        SourceFile srcFile = null;
        // Only the first selected source file is used; any others are ignored.
        for (Selectable sel : (List<Selectable>) mainWindowContext.getSelection().findObjects(ObjectType.SRC_FILE))
        {
            srcFile = (SourceFile) sel;
            break;
        }
        // isUnsupportedSource returns true for null, so srcFile is never dereferenced when nothing
        // was selected.
        boolean isValid = !isUnsupportedSource(srcFile) &&
            (allowNonLocal || (!allowNonLocal && srcFile.isLocal())) &&
            srcFile.getFileSet() != null;
        return isValid ? srcFile : null;
    }

    /** Return true if there is a selected source file. */
    private boolean hasSelectedSourceFile() { return findSelectedSourceFile() != null; }

    /** Return true if the file is not a supported source (so cannot be replaced). */
    private boolean isUnsupportedSource(SourceFile sf)
    {
        // Design sources of the DSP kind, checkpoints, files with a composite extension and
        // generated files cannot be replaced.
        return (sf == null ||
                sf.getContainerInfo().isDspDesignSources() ||
                sf.getContainerInfo().isDesignCheckpoint() ||
                sf.hasCompositeExtension() ||
                sf.getAttrs().isGenerated());
    }

}
