package ui.dlg.constraints;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PaResourceKeysTtoZ;

/**
 * Wizard page for output delays. It sits between the input delays and combinational delays pages
 * and lists the output delay constraints of the wizard's constraint model.
 */
class OtherConstraintsPage extends DialogCallback {

	private NetConstraintsPanel outputPanel;
	public static final String TITLE = "Output Delays";
	private static final String DESCRIPTION = "Output delays describe relative phase between reference clocks (usually board clocks) and output signals at the FPGA boundary. " +
		"Inaccurate output delay values can make timing fail and affect implementation quality of results.";

    final DialogContext wizard;

	public OtherConstraintsPage(DialogContext parent) {
		super
            (parent, TITLE, DESCRIPTION,
				PaResourceKeysTtoZ.TimingConstraintsWizard_OUTPUT_DELAYS_DESCRIBE_RELATIVE_PHASE);
		wizard = parent;
		constraintTypes.add(SdcCommand.SET_OUTPUT_DELAY);
	}

	@Override
	public ConstraintCategory getConstraintCategory() {
		return ConstraintCategory.OUTPUT_DELAYS;
	}

	/** The page's output delay rows as the model holds them, not flattened into their delays. */
	@Override
	protected ArrayList getSelectedConstraints() {
		return wizard.getConstraintModel().getRawConstraints();
	}

	/** The checked rows' delays, by the names the wizard's model lists them under. */
	@Override
	protected ArrayList collectDocumentedNames(ArrayList list) {
		ArrayList names = new ArrayList();
		for (Object obj : list) {
			if (obj instanceof IoDelayConstraint && ((IoDelayConstraint)obj).isDirty()) {
				for (Constraint child : ((IoDelayConstraint)obj).getChildConstraints())
					names.add(child.getName());
			}
		}
		return names;
	}

	/**
	 * Writes each output delay's selection and settings to the timing API; the API is told the
	 * output delays were updated only when a selection changed.
	 */
	@Override
	protected void processSelection(ArrayList entrySet) {
		Iterator iter = entrySet.iterator();
		boolean changeMade = false;
		ConstraintsWizard api = wizard.getConstraintsWizard();
		while(iter.hasNext()) {
			Object obj = iter.next();
			if(obj instanceof IoDelayConstraint) {
				IoDelayConstraint constraint = (IoDelayConstraint)obj;
				long handle = constraint.getHandle();
				int index = constraint.getIndex();
				if(constraint.isDirty() != api.isIOSelected(handle, index)) {
					changeMade = true;
				}
				api.setIOSelected(handle, index, constraint.isDirty());
				api.setSynchronous(handle, index, constraint.getTypeName());
				api.setAlignment(handle, index, constraint.getEdgeValue(constraint.getTypeName()));
				api.setDataRate(handle, index, constraint.getMode2());
			}
		}
		if(changeMade) {
			api.setOutputDelaysUpdated();
		}
	}

	@Override
	public JComponent createWizardContent() {
		runLoadTask(getConstraintCategory(), false, true);
        outputPanel = new NetConstraintsPanel(wizard, this, getConstraintType(), wizard.viewContext);
		final JPanel outerPanel = new JPanel(new BorderLayout());
		outerPanel.add(outputPanel, BorderLayout.CENTER);
		return outerPanel;
	}

	@Override
	protected void reloadContent() {
		super.reloadContent();
        outputPanel.setDataSource(wizard.getConstraintModel());
	}

	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		wizard.getNextButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_CONTINUE_TO_COMBINATIONAL_DELAYS.getDescription());
		wizard.getBackButton().setToolTipText(PaResourceKeysTtoZ.TimingConstraintsWizard_RETURN_TO_INPUT_DELAYS_PAGE.getDescription());
		wizard.setNextPage(wizard.combinationalDelaysPage);
	}

	@Override
	public boolean checkAll(boolean initialized) {
		return (outputPanel == null) ? true : outputPanel.checkAll(initialized);
	}

	@Override
	protected boolean isEditing() {
		return (outputPanel != null) ? outputPanel.isEditing() : false;
	}

	@Override
	public ClockGroupPanelBase getWizardPanel() {
		return outputPanel;
	}

	@Override
	public PageType getPageType() {
        return PageType.OUTPUT_CONSTRAINTS;
    }
}
