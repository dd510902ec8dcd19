/*
 * Wizard page for input delays that registers SET_INPUT_DELAY and shows an InputDelayPanel.
 * Advancing first writes every IoDelayConstraint from the raw model to the ConstraintsWizard API.
 * It then scans the model for any dirty BaseConstraint: if there is none the constraints are
 * cleared, if validation passes Next is enabled and a combined selection is applied, and otherwise
 * Finish is disabled. The combined selection is the clock constraints, then the multicycle paths,
 * then the dirty constraints of this page's type. Next routes to otherConstraintsPage.
 */
package ui.dlg.constraints;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PaResourceKeysTtoZ;

class InputDelaysPage extends DialogCallback {
	
	private InputDelayPanel inputPanel;
	public static final String TITLE = "Input Delays";
	private static final String DESCRIPTION = "Input delays describe relative phase between reference clocks (usually board clocks) and input signals at the FPGA boundary. " +
		"Inaccurate input delay values can make timing fail and affect implementation quality of results.";
	
    final DialogContext wizard;
	
	public InputDelaysPage(DialogContext parent) {
		super
            (parent, TITLE, DESCRIPTION,
				PaResourceKeysTtoZ.TimingConstraintsWizard_INPUT_DELAYS_DESCRIBE_RELATIVE_PHASE);
		wizard = parent;
		constraintTypes.add(SdcCommand.SET_INPUT_DELAY);
	}

	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.INPUT_DELAYS;
	}
	
	// Selected constraints of this page's command type.
	protected ArrayList collectMatching(ArrayList constraints) {
		// Every element is cast to Constraint, so the list must hold only Constraint objects or
		// the cast throws ClassCastException. The type test runs first, then the BaseConstraint
		// check that the dirty test needs.
		final Iterator iter = constraints.iterator();
		final ArrayList retValue = new ArrayList();
		Object obj;
		while(iter.hasNext()) {
			obj = iter.next();
			Constraint constraint = (Constraint)obj;
			if(constraint.getType().equals(getConstraintType()) && 
			    constraint instanceof BaseConstraint &&
				((BaseConstraint)constraint).isDirty()) {
				retValue.add(obj);
			}
		}
		return retValue;
	}
	
	@Override
	protected void tryAdvance() {
		// Nothing is done while a long load task runs, so advancing never reads half-loaded data.
		if (isLongTaskRunning())
			return;
		// Writing the selection to the API comes first, so the dirty scan and clear/apply below
		// act on the current edits.
		processSelection(getSelectedConstraints());
		final ArrayList list = wizard.getConstraintModel().getConstraints();
		boolean flag = false;
		Constraint c;
		// The scan stops at the first dirty BaseConstraint. Any one is enough to take the apply
		// path.
		for(Object obj : list) {
			c = (Constraint)obj;
			if(c instanceof BaseConstraint && ((BaseConstraint)c).isDirty()) {
				flag = true;
				break;
			}
		}
		if(!flag) {
			clearConstraints();
		} else if(checkAll(false)) {
			setNextEnabled(true);
			// The order of the combined list is clock constraints, then multicycle paths, then
			// this page's selected constraints.
			final ArrayList retvalue = DialogContext.filterClockConstraints(list);
			retvalue.addAll(DialogContext.filterMulticyclePaths(list));
			retvalue.addAll(collectMatching(list));
			applySelection(retvalue, true);
		} else {
			setFinishEnabled(false);
		}
	}
	
	@Override
	protected ArrayList getSelectedConstraints() {
		return wizard.getConstraintModel().getRawConstraints();
	}
	
	@Override
	protected void processSelection(ArrayList entrySet) {
		Iterator iter = entrySet.iterator();
		boolean changeMade = false;
		long handle;
		// Set to true on every call, even when no entry changes.
		dirty = true;
		int index;
		ConstraintsWizard api = wizard.getConstraintsWizard();
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof IoDelayConstraint) {
				IoDelayConstraint constraint = (IoDelayConstraint)obj;
				handle = constraint.getHandle();
				index = constraint.getIndex();
				// The comparison reads the API's selected state, so it must come before
				// setIOSelected overwrites it. Swapping the two would never report a change.
				if(needsUpdate(api, constraint, index)) {
					changeMade = true;
				}
				api.setIOSelected(handle, index, constraint.isDirty());
				// The type name feeds both the synchronous setting and the edge used for
				// alignment. These, and the data rate, are written for every entry whether or not
				// it changed.
				api.setSynchronous(handle, index, constraint.getTypeName());
				api.setAlignment(handle, index, constraint.getEdgeValue(constraint.getTypeName()));
				api.setDataRate(handle, index, constraint.getMode2());
			}
		}
		if(changeMade) {
			wizard.getConstraintsWizard().setInputDelaysUpdated();
		}
	}
	
	/**
	 * Only the selected state is compared. A change to type name, edge or data rate alone leaves
	 * changeMade false, so setInputDelaysUpdated is not called for it.
	 */
	private boolean needsUpdate(ConstraintsWizard api, IoDelayConstraint constraint, int index) {
		boolean retValue = false;
		long handle = constraint.getHandle();
		if(constraint.isDirty() != api.isIOSelected(handle, index)) {
			retValue = true;
		}
		return retValue;
	}

	@Override
	public JComponent createWizardContent() {
		runLoadTask(getConstraintCategory(), false, true);
        inputPanel = new InputDelayPanel(wizard, this, getConstraintType(), wizard.viewContext);
		final JPanel outerPanel = new JPanel(new BorderLayout());
		// Placed in CENTER so the panel fills the page.
		outerPanel.add(inputPanel, BorderLayout.CENTER);
		return outerPanel;
	}
	
	@Override
	protected void reloadContent() {
		super.reloadContent();
        inputPanel.setDataSource
			(wizard.getConstraintModel());
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		final String nextButtonToolTip = "Continue to the Output Delays page";
		final String backButtonToolTip = "Return to the External Feedback Delays page";
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_OUTPUT_DELAYS_PAGE.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_EXTERNAL_FEEDBACK_DELAYS.getDescription());
		wizard.setNextPage(wizard.otherConstraintsPage);
	}
	
	@Override
	public boolean checkAll(boolean initialized) {
		// Passes while the panel is unbuilt. tryAdvance calls this with false.
		return (inputPanel == null) ? true : inputPanel.checkAll(initialized);
	}
	
	@Override
	protected boolean isEditing() {
		return (inputPanel != null) ? inputPanel.isEditing() : false;
	}
	
	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return inputPanel;
	}
	
	@Override
	public PageType getPageType() {
        return PageType.INPUT_CONSTRAINTS;
    }
	
}
