/*
 * Edit panel for a set_max_fanout constraint owned by a MaxFanoutDialog: a fanout limit spinner
 * above a ports chooser. createActionPanel creates both components and lays them out, and
 * addListeners attaches one MaxFanoutListener to the spinner and the ports field. createCommand
 * turns the current field values into a new MaxFanoutConstraint. resetForm and isDefaultState both
 * use MaxFanoutDialog.defaultFanout, so they agree on the default fanout. cleanup drops the ports
 * chooser before the base cleanup runs.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.MaxFanoutConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.timing.constraints2.SetMaxFanoutTablePanel;

public class MaxFanoutPanel extends AbstractPanel
{
	FloatSpinner fanoutSpinner;
	SdcObjectsDialog portsChooser;
	final MaxFanoutDialog owner;

	/**
	 * owner is assigned before build() is called, because createComponents reads owner.context.
	 */
	protected MaxFanoutPanel(MaxFanoutDialog owner) { super(false); this.owner = owner; build(); }

	private void createComponents()
	{
		fanoutSpinner = new FloatSpinner
			(PaResourceKeys.MaxFanoutCreationPanel_FANOUT_LIMIT);
		portsChooser = SetMaxFanoutTablePanel
			.createPortsDialog(owner.context, owner.context.getTopLevelFrame(), null);
		String tip = "Specifies a list of port objects that the maximum fanout "
			+ "specification should be applied to.";
		portsChooser.getTextField().setToolTipText
			(HResourceUtils.getDescription
				(PaResourceKeys.MaxFanoutCreationPanel_SPECIFIES_LIST_OF_PORT_OBJECTS_THAT));
	}

	@Override
	protected JPanel createActionPanel()
	{
		createComponents();
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		int row = 0;
		JLabel label = new HLabel
			("Fanout limit: ", PaResourceKeys.MaxFanoutCreationPanel_FANOUT_LIMIT);
		label.setDisplayedMnemonic('n');
		label.setLabelFor(fanoutSpinner.getTextField());
		SwingUtils.resetGridBagConstraints
			(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		constraints.insets.set(0, 0, 0, 0);
		panel.add(label, constraints);
		SwingUtils.resetGridBagConstraints
			(constraints, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		constraints.insets.set(0, 6, 0, 0);
		constraints.weightx = 1.0;
		panel.add(fanoutSpinner, constraints);
		// The post-increment passes the current row to the spacer and then moves on to the ports
		// row.
		SwingUtils.addHorizontalSpacer(panel, constraints, 2, row++);
		label = new HLabel("Ports: ", PaResourceKeys.MaxFanoutCreationPanel_PORTS);
		label.setDisplayedMnemonic('P');
		label.setLabelFor(portsChooser.getTextField());
		SwingUtils.resetGridBagConstraints
			(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		// The 4-pixel top inset separates the ports row from the fanout row.
		constraints.insets.set(4, 0, 0, 0);
		panel.add(label, constraints);
		SwingUtils.resetGridBagConstraints
			(constraints, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		constraints.insets.set(4, 6, 0, 0);
		constraints.weightx = 2.0;
		panel.add(portsChooser, constraints);
		row++;
		SwingUtils.addVerticalSpacer(panel, constraints, row);
		return(panel);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadCommand(ArrayList data)
	{
		// Nothing is loaded from a selection for this constraint.
	}

	@Override
	public void resetForm()
	{
		super.resetForm();
		fanoutSpinner.setValue(MaxFanoutDialog.defaultFanout);
		portsChooser.reset();
	}

	@Override
	protected boolean isDefaultState()
	{
		// floatValue() unboxes the spinner value so the comparison is numeric. It is exact, so 0.5
		// against a default of 0 is not default.
		return(fanoutSpinner.getFloatValue().floatValue() == MaxFanoutDialog.defaultFanout
			&& portsChooser.getText().isEmpty());
	}

	@Override
	protected void addListeners()
	{
		MaxFanoutListener listener = new MaxFanoutListener(this);
		fanoutSpinner.addChangeListener(listener);
		portsChooser.getTextField().addPropertyChangeListener(listener);
		portsChooser.getTextField().getDocument().addDocumentListener(listener);
	}

	@Override
	protected BaseConstraint createCommand()
	{
		MaxFanoutConstraint fanout = new MaxFanoutConstraint();
		// Takes the spinner value directly, without the rounding that the listener applies on each
		// change.
		fanout.setFanout(fanoutSpinner.getFloatValue());
		fanout.setText(portsChooser.getTextField().getText());
		return(fanout);
	}

	@Override
	public SdcCommand getCommandType()
	{
		return(SdcCommand.SET_MAX_FANOUT);
	}

	@Override
	public void cleanup()
	{
		// The null guard makes a repeated cleanup skip the chooser, while super.cleanup still
		// runs.
		if (portsChooser != null)
		{
			portsChooser.cleanup();
			portsChooser = null;
		}
		super.cleanup();
	}
}
