/*
 * Reports that a flow stage of a design's run has finished. The constructor builds and shows the
 * next-steps dialog at once, so creating the object is the whole action. Title, message and icon
 * are chosen from whether the status equals SUCCESSFUL. The dialog receives this object and the
 * preference name.
 */
package ui.dlg.export;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import ui.data.design.DesignGroup;
import ui.project.Project;
import ui.views.save.PlanAheadTab;

/**
 * The notice that a flow stage of a design's run finished: it builds the next-steps dialog for the
 * stage and its outcome and shows it, unless the preference named prefName turns it off.
 */
public class Facet {

	/** The option buttons of the next-steps dialogs now built */
	static final Set<AbstractButton> trackedButtons = new HashSet<AbstractButton>();

	final PlanAheadTab projectFrame;
	final Project m_project;
	final DesignGroup designKey;
	final FlowStage flowStage;
	final RunStatus runStatus;
	boolean autoShowPending;

	public Facet(PlanAheadTab projectFrame, DesignGroup designKey, FlowStage flowStage, RunStatus runStatus, String prefName) {
		this.projectFrame = projectFrame;
		this.m_project = projectFrame.getProject();
		this.designKey = designKey;
		this.flowStage = flowStage;
		this.runStatus = runStatus;
		// Any status other than SUCCESSFUL counts as a failure. For a failed stage named Route,
		// the title is "Route Failed", the message is "Route failed." and the icon is the error
		// icon.
		boolean ok = runStatus.equals(RunStatus.SUCCESSFUL);
		String title = flowStage.getName() + (ok ? " Completed" : " Failed");
		String message = flowStage.getName() + (ok ? " successfully completed." : " failed.");
		new NextStepsDialog(this, projectFrame.getTopLevelFrame(), ok ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE,
				message, prefName, title, null).showDialog();
	}

	void trackButton(AbstractButton button) {
		trackedButtons.add(button);
	}

	void untrackButton(AbstractButton button) {
		trackedButtons.remove(button);
	}
}
