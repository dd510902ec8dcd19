/*
 * Adds the Tcl script chosen in TclScriptChooserDialog to the project's active design group, in
 * the background after CheckConflictsTask, then writes the resulting path back into the dialog's
 * file target. When the dialog asks for an import, the file is copied in through
 * DesignCommands.importSource unless the group already holds a local copy of it. Otherwise it is
 * added by reference through addUtilityFiles. The conflict result handed in decides whether that
 * import may overwrite existing files.
 */
package ui.dlg.addsource;

import java.io.File;
import java.util.Collections;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.project.Project;
import ui.views.messages.BackgroundTask;

/**
 * Task that imports utility files to the project.
 */
class AddUtilityTask extends BackgroundTask {
    private Project m_project;
    
    /**
     * Conflict resolution from CheckConflictsTask; a null value is treated as permission to
     * overwrite.
     */
    private SrcImporter conflictResult;
    
    final TclScriptChooserDialog dialog;
            
    /**
     * Creates an add utility background task.
     *
     * @param chooser the TCL script chooser dialog
     * @param project the project
     * @param result resolutions of any file name conflicts
     */ 
    AddUtilityTask(TclScriptChooserDialog chooser, Project project, SrcImporter result) {        
        dialog = chooser;
        m_project = project;
        conflictResult = result;
    }

    /**
      * {@inheritDoc}
      */
    @Override
    public String getTaskTitle() {
        return "Add Utility ";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTaskInitialMessage() {
        return "Adding Utility...";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void runTask() {
        // Each early return leaves the dialog's file target untouched: no project, no active
        // group, or no file chosen.
        if (m_project == null) {
            return;
        }
        
        DesignGroup designGrp = m_project.getDesignMgr().getActiveGroup();
        if (designGrp == null) {
            return;
        }
        
        File sourcePath = dialog.fileChooserPanel.getFile();
        if (sourcePath == null) {
            return;
        }
        
        if (dialog.isImportRequired()) {
            //
            // Import source
            //
            SourceFile src = designGrp.findFile(sourcePath);
            // A file that is already in the group and local needs no import, so it falls through
            // to the final line, which targets the chosen path.
            if (src == null || !src.isLocal()) {
                // Import a new source
                DesignCommands.importSource(m_project, designGrp,
                                            Collections.singletonList(sourcePath),
                                            true, 
                                            conflictResult == null || conflictResult.isOverwrite());
                
                // The target gets the imported copy's file rather than the chosen path, and the
                // return below skips the final setFile.
                SourceFile importedSource = designGrp.getImportedSource(sourcePath.getPath());
                dialog.fileTarget.setFile(importedSource.getFile());
                return;
            }
        } else {
            //
            // Create a reference for the script.
            //
            if (designGrp.findFile(sourcePath) == null) {
                // A reference is added only when the group lacks the file, so picking a file that
                // is already there does not add it twice.
                DesignCommands.addUtilityFiles(m_project, designGrp, 
                                               Collections.singletonList(sourcePath));
            }
        }

        // Reached for the reference case and for an already-local file; both point the target at
        // the path the user chose.
        dialog.fileTarget.setFile(sourcePath);
    }
}
