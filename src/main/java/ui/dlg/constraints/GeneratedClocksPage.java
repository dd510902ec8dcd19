/*
 * Wizard page for generated clocks, loading the generated clocks category and editing
 * CREATE_GENERATED_CLOCK constraints in a GeneratedClockPanel with filtering turned on. After
 * building the panel it shows the API's missing clocks message, if any. processSelection writes
 * the name, selection and updated flag back to the ConstraintsWizard API only for clocks whose
 * selection or name differ, and writes the divide factor for every clock. If any clock differed,
 * it calls setGeneratedClocksUpdated once. Next routes to the forwarded clocks page.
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

class GeneratedClocksPage extends DialogCallback {
	
	/**
	 * Null until createWizardContent runs. applyFilter and reloadContent use it without a check.
	 */
	private GeneratedClockPanel generatedPanel;
	private static final String TITLE = "Generated Clocks";
	private static final String DESCRIPTION = "Generated clocks are derived from master clocks. Vivado automatically derives generated clocks for all Clock Modifying Blocks such as MMCM/PLL, clock buffers and UltraScale GTs. The Wizard identifies missing generated clocks on user logic only.";
	
    final DialogContext wizard;
	
	public GeneratedClocksPage(DialogContext parent) {
		super(parent, TITLE, DESCRIPTION, PaResourceKeysTtoZ.TimingConstraintsWizard_GENERATED_CLOCKS_DERIVED_FROM_MASTER);
		wizard = parent;
		constraintTypes.add(SdcCommand.CREATE_GENERATED_CLOCK);
	}
	
	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.GENERATED_CLOCKS;
	}
	
	@Override
	public JComponent createWizardContent() {
		runLoadTask(getConstraintCategory(), false, true);
		final GridPanel gPanel = new GridPanel(false, TimingWizardDialog.PAGE_GAP);
        generatedPanel = new GeneratedClockPanel
			(wizard, this, getConstraintType(), wizard.viewContext);
		gPanel.add(generatedPanel);
		// Must follow the assignment of generatedPanel, since applyFilter writes into it.
		applyFilter();
		return gPanel;
	}
	
	// Shows the missing clocks notice on the panel, if there is one.
	protected void applyFilter() {
		// Appending to the empty start gives the API message unchanged. With no missing clocks,
		// the panel is left as it was.
		String message = "";
		if(wizard.getConstraintsWizard().hasMissingClocks()) {
			message += wizard.getConstraintsWizard().getMissingClockMessage();
		}
		if(!message.isEmpty()) {
			generatedPanel.setMessage(message, null);
			generatedPanel.setTaskVisible(!message.isEmpty());
		}
	}
	
	@Override
	protected void reloadContent() {
		super.reloadContent();
        generatedPanel.setDataSource
			(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		final String nextButtonToolTip = "Continue to the Forwarded Clocks page";
		final String backButtonToolTip = "Return to the Primary Clocks page";
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_FORWARDED_CLOCKS_PAGE.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_PRIMARY_CLOCKS_PAGE.getDescription());
		wizard.setNextPage(wizard.forwardedClocksPage);
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		return (generatedPanel == null) ? true : generatedPanel.checkAll(initialized);
	}
	
	@Override
	protected boolean isFilterEnabled() {
		return true;
	}
	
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
				// The comparison must come before the setters below, or the API would already hold
				// the new values and no change would be seen.
				if(needsUpdate(api, gen)) {
					changeMade = true;
					api.setClockName(handle, gen.getName());
					api.setClockSelected(handle, gen.isDirty());
					api.setClockUpdated(handle, true);
				} else {
					api.setClockUpdated(handle, false);
				}
				// Written for every generated clock, changed or not. Example: divideBy 4 sends 4,
				// and a null divideBy sends -1.
				api.setDivide(handle, (gen.getDivideBy() == null) 
							  ? -1 
							  : gen.getDivideBy().intValue());
			}
		}
		if(changeMade) {
			// Raised once per call, and only if at least one clock's selection or name changed.
			wizard.getConstraintsWizard().setGeneratedClocksUpdated();
		}
	}
	
	/**
	 * True when the dirty flag differs from the API's selected state or the name differs from the
	 * API's name. Example: dirty true with the API unselected gives true.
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
		return (generatedPanel != null) ? generatedPanel.isEditing() : false;
	}
	
	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return generatedPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.GENERATED_CLOCKS;
    }
}
