/*
 * Form for the system-wide jitter constraint: one float spinner followed by an ns unit label.
 * createActionPanel builds the spinner, so it has to run before addListeners, loadCommand,
 * resetForm, isDefaultState or createCommand touch it. loadCommand copies an existing constraint's
 * jitter into the spinner, and createCommand builds a new SystemJitterConstraint from the spinner.
 * resetForm and isDefaultState use SystemJitterDialog2.DEFAULT_JITTER as the default, and
 * SystemJitterListener keeps the live command in step with edits.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SystemJitterConstraint;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.timing.constraints2.SetSystemJitterTableModel;

public class SystemJitterPanel extends AbstractPanel {
	
	FloatSpinner jitterSpinner;
	
	final SystemJitterDialog2 owner;
	
	protected SystemJitterPanel(SystemJitterDialog2 dialog) {
		this.owner = dialog;
	}
	
	private void createComponents() {
		jitterSpinner = new FloatSpinner(0.0f, 0.0f, null, 1.0f, ResourceStrings2.SystemJitterCreationPanel_SYSTEM_JITTER);
	}

	@Override
	protected JPanel createActionPanel() {
		createComponents();
		JPanel panel = new JPanel(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		int row = 0;

		// Add the spinner for the value.
		JLabel label = new HLabel("System jitter:", ResourceStrings2.SystemJitterCreationPanel_SYSTEM_JITTER);
		label.setDisplayedMnemonic('j');
		// Pointing the label at the spinner's text field lets the 'j' mnemonic move focus straight
		// into the editable field.
		label.setLabelFor(jitterSpinner.getTextField());
		// The tooltip reuses the description of column 2 of the jitter table model.
		jitterSpinner.setToolTipText(SetSystemJitterTableModel.getColumnDescription(2));
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, 
				GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(0, 0, 0, 0);
		panel.add(label, c);
	
		SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, 
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 6, 0, 0);
		// Weight 1.0 gives the spinner all extra horizontal width in the row.
		c.weightx = 1.0;
		panel.add(jitterSpinner, c);
	
		SwingUtils.resetGridBagConstraints(c, 2, row, 1, 1, 
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 6, 0, 0);
		panel.add(new HLabel(" ns ", (HResource) null), c);
		
		// row++ passes row 0 and then advances, so the vertical spacer below goes into row 1.
		SwingUtils.addHorizontalSpacer(panel, c, 2, row++);
		
		// Add the remaining vertical space.
		SwingUtils.addVerticalSpacer(panel, c, row);
		return panel;
	}

	@Override
	public void loadCommand(ArrayList constraints) {
		// Only the first constraint is read, and an empty list or a constraint of another type
		// leaves the spinner unchanged.
		if (!constraints.isEmpty()) {
			Constraint constraint = (Constraint) constraints.get(0);
			if (constraint instanceof SystemJitterConstraint) {
				SystemJitterConstraint jitterConstraint = (SystemJitterConstraint) constraint;
				jitterSpinner.setValue(jitterConstraint.getJitter());
			}
		}
	}

	@Override
	public void resetForm() {
		super.resetForm();
		jitterSpinner.setValue(SystemJitterDialog2.DEFAULT_JITTER);
	}

	@Override
	protected boolean isDefaultState() {
		// Exact float comparison: right after resetForm the spinner holds DEFAULT_JITTER,
		// initially 0.0, so the form counts as default until the value changes.
		return (jitterSpinner.getFloatValue().floatValue() == SystemJitterDialog2.DEFAULT_JITTER);
	}

	@Override
	protected void addListeners() {
		// Create a listener
		SystemJitterListener listener = new SystemJitterListener(this);
		
		// Add this listener to all of the widget.
		jitterSpinner.addChangeListener(listener);
		
	}

	@Override
	protected BaseConstraint createCommand() {
		// Each call builds a fresh constraint with only the jitter taken from the spinner.
		SystemJitterConstraint constraint = new SystemJitterConstraint();
		constraint.setJitter(jitterSpinner.getFloatValue());
		return constraint;
	}
	
	@Override
	public SdcCommand getCommandType() {
		return SdcCommand.SET_SYSTEM_JITTER;
	}

}
