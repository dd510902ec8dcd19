/*
 * Wizard page for logically exclusive clock groups with no interaction, registering
 * SET_CLOCK_GROUPS as its constraint type. createWizardContent loads this page's category and then
 * shows a ClockGroupAltTablePanel fed from the shared DialogContext. When a selection is
 * processed, each SetClockGroups entry's dirty flag becomes its selected state in the
 * ConstraintsWizard API, and the group is marked updated. setupWizardButtons sets the Next and
 * Back tooltips and routes Next to logicallyExclusivePage. checkAll accepts in every case, so this
 * page adds no validation of its own.
 */
package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.TimingWizardDialog;

class ExclusiveGroupsPage extends DialogCallback {
	
	/**
	 * Created in createWizardContent and null until then, which isEditing guards against.
	 */
	private ClockGroupAltTablePanel groupsPanel;
	private static final String TITLE = "Logically Exclusive Clock Groups with No Interaction";
	private static final String DESCRIPTION = "Logically exclusive clocks are active at the " +
		"same time except on shared clock tree sections. When these clocks do not have logical paths " +
		"between each other outside the shared sections, they are logically exclusive.";
	
    /**
     * Shared dialog context, used for the constraint model, the ConstraintsWizard API, the nav
     * buttons and page routing.
     */
    final DialogContext wizard;
	
	public ExclusiveGroupsPage(DialogContext parent) {
		super(parent, TITLE, 
			  DESCRIPTION, PaResourceKeysTtoZ.TimingConstraintsWizard_LOGICALLY_EXCLUSIVE_CLOCKS_ACTIVE);
		wizard = parent;
		constraintTypes.add(SdcCommand.SET_CLOCK_GROUPS);
	}

	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITHOUT_INTERACTION;
	}
	
	@Override
	public JComponent createWizardContent() {
		loadCategory(getConstraintCategory(), false);
		final GridPanel gPanel = new GridPanel(false, TimingWizardDialog.PAGE_GAP);
        groupsPanel = new ClockGroupAltTablePanel
			(wizard, this, getConstraintType(), wizard.viewContext);
		gPanel.add(groupsPanel);
		return gPanel;
	}
	
	@Override
	protected void reloadContent() {
		super.reloadContent();
        // groupsPanel is used without a null check, so reloadContent must only run after
        // createWizardContent has built the panel.
        groupsPanel.setDataSource(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		final String nextButtonToolTip = "Continue to the Logically Exclusive Clock Groups with Interaction page";
		final String backButtonToolTip = "Return to the Physically Exclusive Clock Groups page";
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_LOGICALLY_EXCLUSIVE_CLOCK.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_PHYSICALLY_EXCLUSIVE_CLOCK.getDescription());
		// Next always leads to the logically exclusive page, whatever is selected here.
		goToNextPage();
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		return true;
	}

	private void goToNextPage() {
		wizard.setNextPage(wizard.logicallyExclusivePage);
	}
	
	@Override
	protected void processSelection(ArrayList entrySet) {
		Iterator iter = entrySet.iterator();
		long handle;
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof SetClockGroups) {
				SetClockGroups cg = (SetClockGroups)obj;
				handle = cg.getHandle();
				final ConstraintsWizard api = wizard.getConstraintsWizard();
				api.setGroupSelected(handle, cg.isDirty());
				api.setGroupUpdated(handle, true);
			}
		}
	}
	
	@Override
	protected boolean isEditing() {
		// Reports false before the panel exists, so an unbuilt page never counts as mid-edit.
		return (groupsPanel != null) ? groupsPanel.isEditing() : false;
	}
	
	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return groupsPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.LOGICALLY_EXCLUSIVE_NO_INTERACTION;
    }
}
