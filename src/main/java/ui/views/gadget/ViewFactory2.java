/*
 * Maps a ViewType to a new gadget pane, with one overload for panes owned by a TabContext and one
 * for panes in a DashboardContainer. Both overloads cover the same nine types in a different order
 * and pass the type and owner straight to the pane's constructor. Types without a branch, such as
 * CLOCK_REPORT and PRIMITIVE_STATISTICS, yield null, so callers must check the result.
 */
package ui.views.gadget;

import ui.views.drc.summary.DrcSummaryView;
import ui.views.project.summary.power.PowerSummaryView;
import ui.views.runGadget.RunGadgetPanel;
import ui.views.timing.summary.TimingSummaryView;
import ui.views.utilization.panel.ProjectSummaryPanel;

/**
 * Creates the gadget view for a view type.
 */
public class ViewFactory2 {
	public static BaseGadgetPane create(ViewType type, TabContext owner) {
		// Each test calls equals on type, so a null type throws NullPointerException here.
		if (type.equals(ViewType.PROJECT_SETTINGS)) {
			return new ProjectSettingsPanel(type, owner);
		} else if (type.equals(ViewType.TIMING)) {
			return new TimingSummaryView(type, owner);
		} else if (type.equals(ViewType.POWER)) {
			return new PowerSummaryView(type, owner);
		} else if (type.equals(ViewType.UTILIZATION)) {
			return new ProjectSummaryPanel(type, owner);
		} else if (type.equals(ViewType.DRC)) {
			return new DrcSummaryView(type, owner);
		} else if (type.equals(ViewType.SYNTH_RUN)) {
			// SYNTH_RUN and IMPL_RUN both get a RunGadgetPanel and differ only in the type passed
			// to its constructor.
			return new RunGadgetPanel(type, owner);
		} else if (type.equals(ViewType.IMPL_RUN)) {
			return new RunGadgetPanel(type, owner);
		} else if (type.equals(ViewType.REPORTS)) {
			return new PlanAheadSummaryItem(type, owner);
		} else if (type.equals(ViewType.BOARD)) {
			return new BoardTab(type, owner);
		}
		return null;
	}

	public static BaseGadgetPane create(ViewType type, DashboardContainer dashboardContainer) {
		if (type.equals(ViewType.PROJECT_SETTINGS)) {
			return new ProjectSettingsPanel(type, dashboardContainer);
		} else if (type.equals(ViewType.BOARD)) {
			return new BoardTab(type, dashboardContainer);
		} else if (type.equals(ViewType.SYNTH_RUN)) {
			return new RunGadgetPanel(type, dashboardContainer);
		} else if (type.equals(ViewType.IMPL_RUN)) {
			return new RunGadgetPanel(type, dashboardContainer);
		} else if (type.equals(ViewType.TIMING)) {
			return new TimingSummaryView(type, dashboardContainer);
		} else if (type.equals(ViewType.POWER)) {
			return new PowerSummaryView(type, dashboardContainer);
		} else if (type.equals(ViewType.UTILIZATION)) {
			return new ProjectSummaryPanel(type, dashboardContainer);
		} else if (type.equals(ViewType.DRC)) {
			return new DrcSummaryView(type, dashboardContainer);
		} else if (type.equals(ViewType.REPORTS)) {
			return new PlanAheadSummaryItem(type, dashboardContainer);
		}
		return null;
	}
}
