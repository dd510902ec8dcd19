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

/**
 * Page for physically exclusive clock groups. It has no validation of its own.
 */
class ClockGroupPage extends DialogCallback {
	
	private ClockGroupAltTablePanel groupsPanel;
	private static final String TITLE = "Physically Exclusive Clock Groups";
	
    final DialogContext wizard;
	
	public ClockGroupPage(DialogContext parent) {
		super(parent, TITLE, PaResourceKeysTtoZ.TimingConstraintsWizard_PHYSICALLY_EXCLUSIVE_CLOCKS_CLOCKS.getDescription(),
			  PaResourceKeysTtoZ.TimingConstraintsWizard_PHYSICALLY_EXCLUSIVE_CLOCKS_CLOCKS);
		wizard = parent;
		constraintTypes.add(SdcCommand.SET_CLOCK_GROUPS);
	}

	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.PHYSICALLY_EXCLUSIVE_CLOCK_GROUPS;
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
        groupsPanel.setDataSource(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_LOGICALLY_EXCLUSIVE.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_COMBINATIONAL_DELAYS_PAGE.getDescription());
		wizard.setNextPage(wizard.exclusiveGroupsPage);
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		return true;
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
		return (groupsPanel != null) ? groupsPanel.isEditing() : false;
	}
	
	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return groupsPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.PHYSICALLY_EXCLUSIVE;
    }
}
