/*
 * Wizard page for external feedback delays, registering SET_EXTERNAL_DELAY and loading the
 * external delays category. createWizardContent builds an ExternalDelayDialog panel and then shows
 * the API's multiple external delays message on it if there is one. On advance, processSelection
 * sees every raw constraint in the model and writes each DelayValues entry back to the
 * ConstraintsWizard API by handle and index. It writes the selection, an updated flag, and the min
 * and/or max delay chosen by the entry's MinMaxMode. Next routes to the input delays page, and
 * validation is delegated to the panel.
 */
package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.DelayValues;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.GridPanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.wizard.TimingWizardDialog;

class ExternalFeedbackPage extends DialogCallback {
	
	public static final String TITLE = "External Feedback Delays";
	private static final String DESCRIPTION = "External feedback delays are the board delays between pairs of FPGA " +
		"input and output ports which are used in MMCM or PLL feedback loops. " +
		"Both min and max delay values must be specified.";

    /**
     * Null until createWizardContent runs. applyFilter and reloadContent dereference it, so both
     * depend on that call having happened.
     */
    private ExternalDelayDialog feedbackPanel;
    final DialogContext wizard;

	public ExternalFeedbackPage(DialogContext parent) {
		super(parent, TITLE, DESCRIPTION,
                PaResourceKeysTtoZ.TimingConstraintsWizard_EXTERNAL_FEEDBACK_DELAYS_BOARD);
		wizard = parent;
		constraintTypes.add(SdcCommand.SET_EXTERNAL_DELAY);
	}

	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.EXTERNAL_DELAYS;
	}
	
	@Override
	public JComponent createWizardContent() {
		loadCategory(getConstraintCategory(), false);
		final GridPanel gPanel = new GridPanel(false, TimingWizardDialog.PAGE_GAP);
        feedbackPanel =
			new ExternalDelayDialog(wizard, this, getConstraintType(), wizard.viewContext);
		gPanel.add(feedbackPanel);
		// Runs after feedbackPanel is assigned, because applyFilter writes the message into it.
		applyFilter();
		return gPanel;
	}
	
	// Shows the multiple external delays notice on the panel, if there is one.
	protected void applyFilter() {
		// The message stays empty unless the API reports multiple external delays. The panel is
		// only touched for a non-empty message, so with no message the task area keeps its prior
		// state.
		String message = "";
		if(wizard.getConstraintsWizard().hasMultipleExternalDelays()) {
			message = wizard.getConstraintsWizard().getMultipleExternalDelaysMessage();
		}
		if(!message.isEmpty()) {
			feedbackPanel.setMessage(message, null);
			// This argument is always true here, since the branch is entered only for a non-empty
			// message.
			feedbackPanel.setTaskVisible(!message.isEmpty());
		}
	}
	
	@Override
	protected void reloadContent() {
		super.reloadContent();
        feedbackPanel.setDataSource
			(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		final String nextButtonToolTip = "Continue to the Input Delays page";
        final String backButtonToolTip = "Return to the Forwarded Clocks page";
		wizard.getNextButton().setToolTipText
			(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_INPUT_DELAYS_PAGE.
			 getDescription());
		wizard.getBackButton().setToolTipText
			(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_FORWARDED_CLOCKS_PAGE.
			 getDescription());
		wizard.setNextPage(wizard.inputDelaysPage);
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		// Before the panel is built there is nothing to validate, so the page passes.
		return (feedbackPanel == null) ? true : feedbackPanel.checkAll(initialized);
	}

	@Override
	protected ArrayList getSelectedConstraints() {
		// Returns all raw constraints of the model, so processSelection receives every entry and
		// filters by type itself.
		return wizard.getConstraintModel().getRawConstraints();
	}

	@Override
	protected void processSelection(ArrayList entrySet) {
		Iterator iter = entrySet.iterator();
		ConstraintsWizard api = wizard.getConstraintsWizard();
		long handle;
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof DelayValues) {
				DelayValues constraint = (DelayValues)obj;
				handle = constraint.getHandle();
				int index = constraint.getIndex();
				api.setExternalDelaySelected(handle, index, constraint.isDirty());
				api.setExternalDelaysUpdated(handle, true);
				MinMaxMode mode = constraint.getDelayType();
				// Example: with mode MAX, max 2.5 and min null, only setMaxDelay(handle, index,
				// 2.5F) runs and the stored min is left alone. A null mode writes neither value.
				if(mode != null && (mode.equals(MinMaxMode.MIN) || mode.equals(MinMaxMode.BOTH))) {
					api.setMinDelay(handle, index, 
									(constraint.getMinValue() == null) 
									? -1F
									: constraint.getMinValue().floatValue());
				}
				if(mode != null && (mode.equals(MinMaxMode.MAX) || mode.equals(MinMaxMode.BOTH))) {
					api.setMaxDelay
						(handle, index, 
						 (constraint.getMaxValue() == null) ? -1F : constraint.getMaxValue().floatValue());
				}
			}
		}
	}
	
	@Override
	protected boolean isEditing() {
		return (feedbackPanel != null) ? feedbackPanel.isEditing() : false;
	}

	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return feedbackPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.EXTERNAL_FEEDBACK_DELAYS;
    }
}
