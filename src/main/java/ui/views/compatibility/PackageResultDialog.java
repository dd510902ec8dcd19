/*
 * Message dialog shown after packaging when errors or critical warnings were collected; it lists
 * them through the given MessageListener. On OK in an IP packager project, it asks whether to
 * close the project and includes the package location.
 */
package ui.views.compatibility;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.dlg.common.TaskDialog;
import ui.dlg.definition.create.ShowMessagesDialog;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class PackageResultDialog extends ShowMessagesDialog {

	final Project project;
	final String packageLocation;
	final String ipFile;
	/**
	 * Task that opened the dialog; onOK takes its frame, packager tab and component from the
	 * task's panel.
	 */
	final PackageIPTask task;
	
	PackageResultDialog(PackageIPTask task, Component owner, PlanAheadTab parentTabDlg, String pid, MessageListener messageReportModel, Project project, String location, String ipFile) {
		super(owner, parentTabDlg, pid, messageReportModel);
		this.task = task;
		this.project = project;
        this.packageLocation = location;
        this.ipFile = ipFile;
	}

	@Override
	public void onOK() {
		super.onOK();

        // Outside an IP packager project, OK does only the base handling. Inside one, No calls
        // refreshAllTabs and any other answer starts a PackageIpTask for the stored ipFile.
        if (project.isIpPackagerProject()){
            if (MessageDialogs.showConfirm(task.panel.context.getTopLevelFrame(), 
                    "Do you want to close the project?" + " \nPackage IP Location: " + packageLocation , "Close Project", JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
			    PackagerReviewPanel.refreshAllTabs();
            }
            else {
		        TaskDialog taskDialog = new TaskDialog(task.panel.context.getPackagerTab().getMainWindow(), 
		        		new PackageIpTask(task.panel.context.getPackagerTab(), ipFile, task.panel.getProjectComponent()));
		        taskDialog.startLongTask();
            }
        }		
	}
}
