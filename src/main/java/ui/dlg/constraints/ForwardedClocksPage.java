/*
 * Wizard page for forwarded clocks, which are handled as CREATE_GENERATED_CLOCK constraints in the
 * forwarded clocks category. createWizardContent starts the category load with runLoadTask and
 * then shows a ForwardedClockPanel. processSelection compares each GeneratedClock with the
 * ConstraintsWizard API through needsUpdate. It writes the selection, the updated flag and the
 * name only for clocks that differ, and writes the inverted flag for every clock. If anything
 * differed, it calls setForwardedClocksUpdated once. Next routes to the external feedback page.
 */
package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.TimingWizardDialog;

class ForwardedClocksPage extends DialogCallback {
	
	public static final String TITLE = "Forwarded Clocks";
	public static final String DESCRIPTION = "Forwarded clocks are generated clocks defined on output " +
			"ports that replicate internal clocks. A forwarded clock is usually a time reference for other " +
			"output ports to form a source synchronous interface.";
		
    /**
     * Null until createWizardContent runs, which checkAll and isEditing guard against.
     */
    private ForwardedClockPanel clocksPanel;
    final DialogContext wizard;
	
	public ForwardedClocksPage(DialogContext parent) {
        super(parent, TITLE, DESCRIPTION, PaResourceKeysTtoZ.TimingConstraintsWizard_FORWARDED_CLOCKS_GENERATED_CLOCKS);
		wizard = parent;
		constraintTypes.add(SdcCommand.CREATE_GENERATED_CLOCK);
	}

	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.FORWARDED_CLOCKS;
	}
	
	@Override
	public JComponent createWizardContent() {
		// Starts the category load before the panel is built.
		runLoadTask(getConstraintCategory(), false, true);
		final GridPanel gPanel = new GridPanel(false, TimingWizardDialog.PAGE_GAP);
        clocksPanel = new ForwardedClockPanel
			(wizard, this, getConstraintType(), wizard.viewContext);
		gPanel.add(clocksPanel);
		return gPanel;
	}
	
	@Override
	protected void reloadContent() {
		super.reloadContent();
        clocksPanel.setDataSource
			(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		final String nextButtonToolTip = "Continue to the External Feedback Delays page";
		final String backButtonToolTip = "Return to the Generated Clocks page";
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_EXTERNAL_FEEDBACK_DELAYS.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_GENERATED_CLOCKS_PAGE.getDescription());
		wizard.setNextPage(wizard.externalFeedbackPage);
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		return (clocksPanel == null) ? true : clocksPanel.checkAll(initialized);
	}
	
	/**
	 * Clocks that match the API are marked not updated, so a later pass can tell them from changed
	 * ones.
	 */
	@Override
	protected void processSelection(ArrayList entrySet) {
		Iterator iter = entrySet.iterator();
		ConstraintsWizard api = wizard.getConstraintsWizard();
		boolean changeMade = false;
		long handle;
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof GeneratedClock) {
				GeneratedClock gen = (GeneratedClock)obj;
				handle = gen.getHandle();
				// needsUpdate reads the API's current selection and name, so it must run before
				// setClockSelected and setClockName overwrite them. Otherwise it would never see a
				// change.
				if(needsUpdate(api, gen)) {
					changeMade = true;
					api.setClockSelected(handle, gen.isDirty());
					api.setClockUpdated(handle, true);
					api.setClockName(handle, gen.getName());
				} else {
					api.setClockUpdated(handle, false);
				}
				// Written for changed and unchanged clocks alike, and not counted in changeMade.
				api.setInverted(handle, gen.isInvert());
			}
		}
		if(changeMade) {
			// Called once after the loop, and only if at least one clock differed.
			wizard.getConstraintsWizard().setForwardedClocksUpdated();
		}
	}
	
	/**
	 * Example: a clock that is dirty while the API has it unselected, or that is named "clk_out"
	 * while the API holds "clk_fwd", returns true. A clock with a matching flag and name returns
	 * false.
	 */
	private boolean needsUpdate(ConstraintsWizard api, GeneratedClock gen) {
		boolean retValue = false;
		long handle = gen.getHandle();
		if(gen.isDirty() != api.isClockSelected(handle) ||
		   !gen.getName().equals(api.getClockName(handle))) {
			retValue = true;
		}
		return retValue;
	}
	
	@Override
	protected boolean isEditing() {
		return (clocksPanel != null) ? clocksPanel.isEditing() : false;
	}
	
	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return clocksPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.FORWARDED_CLOCKS;
    }
}
