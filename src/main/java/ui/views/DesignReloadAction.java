/*
 * Banner action that reloads the view's design through the unsaved-changes guard. It stays
 * disabled while the latest synthesis or implementation run of the design is still going.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.data.experiment.ExperimentRun;
import ui.project.Design;
import ui.resource.PAResourceKey2;
import ui.views.save.UnsavedChangesGuard;

class DesignReloadAction extends BannerAction {
	final ViewContext2 view;

	DesignReloadAction(ViewContext2 view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new UnsavedChangesGuard(view.getPlanAheadTab()).reloadDesign(view.getDesign());
	}

	@Override
	public Component getDisabledComponent() {
		Design design = view.getDesign();

		String txt = "run";
		// Implementation is checked first, so when both runs are active the text names
		// implementation.
		if( design.isImplementationRunning() ) txt = "implementation";
		else if( design.isSynthesisRunning() ) txt = "synthesis";

		String restext = "Design can be reloaded after " + txt + " is complete.";
		final String msg = "Design can be reloaded after run is complete.";
		return StaleBanner.createLabelPanel(restext, PAResourceKey2.ProjectTab_DESIGN_CAN_BE_RELOADED_AFTER_RUN);
	}

	@Override
	public Component getEnabledComponent() {
		return StaleBanner.createLabelPanel("Reload design", PAResourceKey2.ProjectTab_RELOAD_DESIGN);
	}

	/**
	 * Returns false only when a run is active and the latest run found is not done; for example,
	 * synthesis running with an unfinished latest run gives false. In IP-only projects an IP
	 * design uses its IP runs, and a missing latest run falls through to true.
	 */
	@Override
	public boolean isEnabled() {
		final Design design = view.getDesign();
		if (design.isImplementationRunning() || design.isSynthesisRunning()) {
			ExperimentRun run;
			if (view.m_project.isIpOnlyProject()) {
				run = design.isIpDesign() ? design.getIpRuns().getLatestRun() : design.getRuns().getLatestRun();
				if (run != null) return run.isDone();
			} else if (design.hasRuns() && design.getRuns().getLatestRun() != null) {
				return design.getRuns().getLatestRun().isDone();
			}
		}
		return true;
	}
}
