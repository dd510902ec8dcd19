/*
 * Shows a dialog for adding or changing a constraints set, wrapping an action panel from the older
 * constraints package below an info text panel. While the action content is built, the enabled
 * source files of the selected set are loaded into the panel. The panel reports back through
 * selectionChanged, which turns the OK button on or off. On OK, an empty table prompts the user
 * and the files are validated. A background task built from the panel then runs in a task dialog
 * with the caller's listener attached, and a static flag records the submission for isConfirmed.
 */
package ui.dlg.constraints3;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.constraints.SelectionListener;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HTextPanel;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

public class ConstraintsDialog extends AbstractInfoDialog implements SelectionListener {
    private ViewContext2 owner;
    protected ui.dlg.constraints.ConstraintsDialog actionPanel;
    private HTextPanel infoPanel;
    /**
     * Static, so it is shared by every instance: each constructor resets it to false and a
     * successful onOK sets it to true.
     */
    protected static boolean submitted;
    private TaskEndedListener taskListener;
    
    public ConstraintsDialog(ViewContext2 owner, TaskEndedListener l) {
        super(owner.getTopLevelFrame(), "Define Constraints and Target");
        this.owner = owner;
        submitted = false;
        this.taskListener = l;
        createPanels();
        // OK starts disabled until the action panel reports a selection through selectionChanged.
        getOkButton().setEnabled(false);
        setPreferredSize(getPreferredSize().width, SwingUtils.scaleSize(400.0F));
    }

    public static boolean isConfirmed() {
        return submitted;
    }
    
    public void setStatusText(String s) {
        infoPanel.setText(s);
    }
    
    @Override
	protected String getInfoText() {
        return "Add or modify a constraints set.";
    }

    @Override
	protected HResource getInfoResource() {
        return PAResourceKey2.PowerConstraintsAdvisor_ADD_OR_MODIFY_CONSTRAINTS_SET;
    }

    @Override
	protected Component createInfoContent() {
        infoPanel = getInfoComponent();
        return infoPanel;
    }

    @Override
	protected Component createActionContent() {
        actionPanel = new ui.dlg.constraints.ConstraintsDialog(owner, this);
        String setName = actionPanel.getSelectedSetName();
        DesignGroup dg = owner.getProject().getDesignMgr().getFileSet(setName);
        Collection<SourceFile> files = new ArrayList<SourceFile>();
        // A set name with no matching design group adds no files; otherwise only files whose
        // isEnabled is true are passed on, in the group's order.
        if(dg != null) {
            for(SourceFile sf : dg.getSourceFiles()) {
                if(sf.isEnabled())
                    files.add(sf);
            }
            actionPanel.addFilesByOrder(files);
        }
        actionPanel.setCallback(this);
        return actionPanel;
    }

    @Override
	public boolean checkBackgroundProgressBar() {
        // The superclass check runs only while a long task is really running; otherwise no
        // background progress bar is reported.
        if (HSystem.isLongTaskReallyRunning()) 
            return super.checkBackgroundProgressBar();
        else
            return false;
    }

    @Override
    public void onOK() {
        // With no rows, the user is asked whether to add a file; any answer other than Yes
        // continues to validation and submission.
        if(actionPanel.getTable().getRowCount() == 0) {
            String msg = "No valid constraints files are specified. "
				+"Would you like to specify a constraint file to add to your project?";
            String title = "Specify Constraints File";
            int result = MessageDialogs.showTypedOptionDialog(this, msg, title, JOptionPane.YES_NO_OPTION);
            // "Yes" keeps the dialog open so a file can be added
            if(result == JOptionPane.YES_OPTION) {
                return;
            }
        }
        if(!actionPanel.validateFiles(false)) {
            return;
        }

        // The flag is set before the task starts, so isConfirmed returns true even if the task
        // later fails.
        submitted = true;
        BackgroundTask task = (BackgroundTask) actionPanel.createTaskWithSources();
        task.addTaskListener(taskListener);

        new TaskDialog(owner.getTopLevelFrame(), task).startLongTask();

        // The dialog closes through the superclass only after the task dialog has been started.
        super.onOK();
    }

    @Override
    public void selectionChanged(boolean value) {
        getOkButton().setEnabled(value);
    }
}
