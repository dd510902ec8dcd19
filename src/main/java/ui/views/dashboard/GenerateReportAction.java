/*
 * Resolves the gadgets into report entries and opens the report generation dialog, unless every
 * report depends on a disabled run step. In that case it shows a message naming the disabled steps
 * instead. It returns early while a long task is running.
 */
package ui.views.dashboard;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentUtils2;
import ui.views.ViewContext2;

class GenerateReportAction extends AbstractAction
{
	final ProjectDashboardGadget	owner;
	final List			gadgets;

	GenerateReportAction(ProjectDashboardGadget owner, List gadgets)
	{
		this.owner = owner;
		this.gadgets = gadgets;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (HSystem.checkLongTaskRunning(owner.getTabHolder()))
			return;
		
		List reports = DashboardGadgets.resolveKinds(owner.getProject(),
				gadgets);
		ArrayList disabled = new ArrayList();
		ArrayList disabledSteps = new ArrayList();
		String stepsDisabled = "", msg = "";
		for (Object o : reports)
		{
			ExperimentReportEntry ere = (ExperimentReportEntry) o;
			ExperimentRunStep step = ExperimentUtils2.findParameter(ere.getRun(),
					ere.getAssociatedStepName());
			// A report whose step is not found counts as enabled. Each disabled step name is
			// collected once, even when several reports share it.
			if (step != null && !step.isEnabled())
			{
				disabled.add(ere);
				if (!disabledSteps.contains(step.getFlowStep().getName())) {
					disabledSteps.add(step.getFlowStep().getName());
				}
			}
		}
		// Only when all reports are disabled is the dialog withheld; if even one can be generated,
		// the dialog opens with the full list.
		if ((disabled.size() == reports.size()))
		{
			stepsDisabled = String.join(", ", disabledSteps);
			// isMulti is true for exactly one disabled step and picks the singular wording, so one
			// step gives "depends on a step which is disabled".
			boolean isMulti = disabledSteps.size() == 1 ? true : false;
			msg = "One or more of the reports to be generated depends on "
					+ (isMulti ? "a step " : "steps ") + "which "
					+ (isMulti ? "is" : "are") + " disabled. Please enable "
					+ "\"" + stepsDisabled + "\""
					+ " to generate report"
					+ (disabled.size() > 1 ? "s." : ".");
			MessageDialogs.showMessage(owner.gadgetComponent,
					msg, "Generate Report", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (reports != null)
			new GenerateReportsDialog(owner.gadgetComponent, owner, (ViewContext2) owner.getPABaseTab(),
					null, reports, "").showDialog();
	}
}
