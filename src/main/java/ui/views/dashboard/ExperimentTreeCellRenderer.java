/*
 * Draws the nodes of GenerateReportsDialog's report tree. A report entry node shows "step, report
 * name", with a tooltip about whether data is available and an icon chosen from the report's
 * state. A run node that is the project's current or impl run gets " (active)" appended and its
 * name in bold. Other nodes keep the base renderer's setup.
 */
package ui.views.dashboard;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTree;

import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.dlg.gadget.AddGadgetDialog;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.TreeCellRendererBase;

class ExperimentTreeCellRenderer extends TreeCellRendererBase {

	final GenerateReportsDialog dialog;
	
	ExperimentTreeCellRenderer(GenerateReportsDialog parent) {
		dialog = parent;
	}
	
	

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		
		Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		
		// Every node in this tree is expected to be an ExperimentTreeNode; getData, not the user
		// object, selects the display.
		Object data = ((ExperimentTreeNode) value).getData();
		
		if (data == null) {
			// Nothing, already set up...
		} else if (data instanceof ExperimentReportEntry) {
			ExperimentReportEntry entry = (ExperimentReportEntry)data;
			// Builds the same "run + separator + config" spec that findGadgetRef splits, so that
			// the step display name can be looked up.
			ReportRef ref = DashboardGadgets.findGadgetRef(dialog.m_project, entry.getRun().getName() + AddGadgetDialog.separator + entry.getConfigName());

			String stepName =  ref.getStepDisplayName();
			String rptName =  ref.getGadgetName();
			String text = stepName + ", " + entry.getName();
			String toolTip;
			ImageIcon icon;
			
			// A report path takes precedence; otherwise the run's completion and then the entry's
			// enabled flag decide the tooltip.
			if (Strings.isValid(entry.getReportFullPath())) {
				toolTip = "Data available";
			} else {
				if (!entry.getRun().isDone()) {
					toolTip = "Not run";
				} else if (entry.isEnabled()) {
					toolTip = "Not generated";
				} else {
					toolTip = "Report disabled";
				}
			}

			// Icon precedence is generated, then failed, then stale, then the plain report icon.
			if (entry.isStateGenerated()) {
				icon = HIcon.REPORT_GENERATED.getSmallIcon();
			} else if (entry.isStateFailed()) {
				icon = HIcon.REPORT_FAILED.getSmallIcon();
			} else if (entry.isStale()) {
				icon = HIcon.REPORT_STALE.getSmallIcon();
			} else {
				icon = HIcon.REPORT_OBJECT.getSmallIcon();
			}
			
    		setText(text);
            setToolTipText(toolTip);
    		setIcon(icon);
		} else if (data instanceof ExperimentRun) {
			ExperimentRun run = (ExperimentRun)data;
			ExperimentRun activeRun = dialog.m_project.getCurrentExperimentRun();
			ExperimentRun comparisonRun = dialog.m_project.getImplRun();
			String name = run.getName();
            // Runs are matched by name against both the current run and the impl run.
            if ((activeRun != null && name.equals(activeRun.getName())) || 
                    (comparisonRun != null && name.equals(comparisonRun.getName()))) {
            	setText(name + " (active)");
            	// The bold range covers only the run name, not the " (active)" suffix.
            	addStyleRange(new StyleRange(0, name.length(), Font.BOLD, Color.black));
            }
		}
		
		SwingUtils.setTextInParensGray(this);
		return component;
	}	

}
