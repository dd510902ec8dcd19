/*
 * Runs the usual add-constraint task; then, if the dialog shows a ConstraintFileTable, it takes
 * the file in the row whose radio button is selected and makes it the target constraints file of
 * the dialog's target constraint set.
 */
package ui.dlg.constraints;

import ui.cmd.DesignCommands;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.dlg.constraints2.AddConstraintTask;
import ui.project.Project;

/**
 * File task that afterwards makes the file chosen in the constraint file table
 * the target constraints file.
 */
public class ConstraintsFileTask extends AddConstraintTask {
    final ConstraintsDialog dialog;

    public ConstraintsFileTask(ConstraintsDialog dialog, Project proj, SrcImporter importer, boolean editable) {
        super(dialog, proj, importer, editable);
        this.dialog = dialog;
    }

    @Override
    public void runTask() {
        super.runTask();
        if(dialog.constraintTable instanceof ConstraintFileTable) {
           ConstraintFileTable table = (ConstraintFileTable) dialog.constraintTable;
           // If the project's design manager finds no source file for that row's file, the target
           // is left unchanged.
           SourceFile sf = dialog.m_project.getDesignMgr().findSourceFile(dialog.constraintTable.getFileAt(table.getSelectedRadioRow()));
           if(sf!=null)
               DesignCommands.setTargetConstrsFile(dialog.m_project, dialog.getTargetConstraintSet(), sf);
        }
    }
}
