/*
 * Base for dialogs that edit a constraint already shown in the constraints table. setConstraints
 * loads the selection into the panel, and OK validates the panel's command together with the first
 * selected constraint's comment. When the validation task ends valid, applyResult puts the edited
 * constraint into its table row through the subclass's updateTable, and the dialog then cleans up
 * and closes.
 */
package ui.dlg.timing.constraint;

import java.util.ArrayList;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.TaskEndedListener;
import ui.views.ViewContext;
import ui.views.timing.constraints2.ConstraintTablePanel;
import ui.views.timing.constraints2.TimingContext;

public abstract class EditConstraintDialog extends PanelContext implements TaskEndedListener {
    /**
     * Must hold at least one element before submit or applyResult runs, since both read index 0.
     */
    protected ArrayList selectedConstraints;
    
    public EditConstraintDialog(ViewContext context, SdcCommand type) {
        super(context, type);
        
        // Replaces the plain title that PanelContext set.
        setTitle("Edit " + type.toString());
    }

    public void setConstraints(ArrayList selected) {
        selectedConstraints = selected;
        
        constraintPanel.loadCommand (selectedConstraints);
    }

    @Override
    protected void submit() {
        Constraint bc = (Constraint)selectedConstraints.get(0);
        // A missing comment is passed on as an empty string.
        String comment = bc.getComment()==null?"":bc.getComment();
        runCommand (comment);
    }

    public void applyResult() {
        BaseConstraint newConstraint = constraintPanel.getCurrentConstraint();
        
        Constraint origConstraint = (Constraint)selectedConstraints.get(0);
        
        if (origConstraint!= null && newConstraint!=null) {
            // Finds the row of the original constraint in the table view currently selected in the
            // XDC editor.
            TimingContext ctx = mainView.getProjectWorkspace().getXdcEditor().getConstraintsTable();
            ConstraintTablePanel ctp = ctx.getItemView(ctx.getSelectedItem());
            int index = ctp.indexOfSelectable(origConstraint);
            // let the subclass update its own table model
            TableModel tm = ctp.getConstraintModel();
            updateTable(tm, index, newConstraint);
        }
    }
    
    protected abstract void updateTable(TableModel tm, int row, BaseConstraint bc);
    
    @Override
    public void taskEnded(int eStatus) {
        // If the command was valid, update the table
        // and close the dialog
        if (commandTask.isCommandValid()) {
            // Unlike PanelContext.taskEnded, this path does not call executeCommand; the edit
            // reaches the table through updateTable instead.
            m_isOK = true;
            // update the constraint table
            applyResult();
            
            closeDialog();
        }
        // Cleared on both outcomes, so a failed validation leaves the dialog open for another OK.
        commandTask = null;
    }

    @Override
    public void closeDialog() {
        // cleanup releases and clears constraintPanel first, so any later runCommand returns
        // early.
        cleanup();
        
        super.closeDialog();
    }
    
}
