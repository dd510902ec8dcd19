/*
 * The page adds CREATE_CLOCK to the base's constraintTypes and starts the load task when its
 * content is built. It gives its clock rows to processSelection, which writes back only the clocks
 * that changed. The page depends on the wizard's constraint model and ConstraintsWizard. It sets
 * generatedClocksPage as the next page.
 */
package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.CreateClockConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * Wizard page for the primary clocks that enter the design. It is the first page after the start
 * page and leads to generated clocks.
 */
class ClockCreationPage extends DialogCallback {
	
	private ClockConstraintsPanel clocksPanel;
	private static final String TITLE = "Primary Clocks";
	
    final DialogContext wizard;
	/** The constraint count when the wizard opened, set by the init task. */
	int initialCount;
	
	public ClockCreationPage(DialogContext parent) {
		super(parent, TITLE, PaResourceKeysTtoZ.TimingConstraintsWizard_PRIMARY_CLOCKS_USUALLY_ENTER_DESIGN.getDescription(), 
			  PaResourceKeysTtoZ.TimingConstraintsWizard_PRIMARY_CLOCKS_USUALLY_ENTER_DESIGN);
		wizard = parent;
		// Registers create_clock as the SDC command this page handles.
		constraintTypes.add(SdcCommand.CREATE_CLOCK);
	}
	
	void setInitialCount(int count) {
		initialCount = count;
	}
	
	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.PRIMARY_CLOCKS;
	}
	
	@Override
	public JComponent createWizardContent() {
		// The primary clock category is loaded before the panel is built.
		runLoadTask(getConstraintCategory(), false, true);
		final GridPanel gPanel = new GridPanel(false, TimingWizardDialog.PAGE_GAP);
        clocksPanel = new ClockConstraintsPanel
			(wizard, this, getConstraintType(), wizard.viewContext);
		gPanel.add(clocksPanel);
		return gPanel;
	}
	
	@Override
	protected void reloadContent() {
		super.reloadContent();
        // After the base reload, the panel is pointed at the wizard's current constraint model.
        clocksPanel.setDataSource(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_GENERATED_CLOCKS_PAGE.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_WELCOME_PAGE.getDescription());
		// Next always leads to the generated clocks page.
		wizard.setNextPage(wizard.generatedClocksPage);
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		// Before createWizardContent has run there is no panel, and the page counts as valid.
		return (clocksPanel == null) ? true : clocksPanel.checkAll(initialized);
	}
	
	/** The page's clock rows as the model holds them, not flattened into their clocks. */
	@Override
	protected ArrayList getSelectedConstraints() {
		return wizard.getConstraintModel().getRawConstraints();
	}

	@Override
	protected void processSelection(ArrayList entrySet) {
		Iterator iter = entrySet.iterator();
		ConstraintsWizard api = wizard.getConstraintsWizard();
		boolean changeMade = false;
		long handle;
		while(iter.hasNext()) {
			Object obj = iter.next();
			// Entries that are not CreateClockConstraint are skipped.
			if(obj instanceof CreateClockConstraint) {
				CreateClockConstraint clock = (CreateClockConstraint)obj;
				handle = clock.getHandle();
				// A clock has changed when its isDirty value differs from the selected state held
				// by the API, or its name differs. For example, a clock the API marks unselected
				// now has isDirty true, so it is written back.
				if(clock.isDirty() != api.isClockSelected(handle) ||
				   !clock.getName().equals(api.getClockName(handle))) {
					changeMade = true;
					api.setClockName(handle, clock.getName());
					api.setClockSelected(handle, clock.isDirty());
					// Changed clocks are marked updated and unchanged ones are marked not updated,
					// so every clock's flag is set on each pass.
					api.setClockUpdated(handle, true);
				} else {
					api.setClockUpdated(handle, false);
				}
			}
		}
		if(changeMade) {
			// This is called at most once, after the loop, and only when at least one clock
			// changed.
			api.setPrimaryClocksUpdated();
		}
	}
	
	@Override
	protected boolean isEditing() {
		// With no panel yet, the page is never editing.
		return (clocksPanel != null) ? clocksPanel.isEditing() : false;
	}
	
	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return clocksPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.PRIMARY_CLOCKS;
    }
}
