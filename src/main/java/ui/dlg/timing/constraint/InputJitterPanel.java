/*
 * Builds a two-row form for a set_input_jitter constraint owned by an InputJitterDialog2: a jitter
 * spinner with an ns unit label, and a clock chooser. createActionPanel creates the components and
 * then lays them out. addListeners attaches one InputJitterListener to the spinner and to the
 * clock field's document and property changes. loadCommand fills the fields from the first
 * selected constraint, and createCommand builds a fresh constraint from the current fields.
 * cleanup releases the clock chooser before the base cleanup runs.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.InputJitterConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.sdc.ClockConstraintDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.timing.constraints2.SetInputJitterTableModel;
import ui.views.timing.constraints2.SetInputJitterTablePanel;

/**
 * Edit panel for set_input_jitter constraints: a jitter value and a clock.
 */
public class InputJitterPanel extends AbstractPanel
{
	/**
	 * Clock chooser; cleanup sets it to null, so it must not be used after cleanup.
	 */
	ClockConstraintDialog clockChooser;
	FloatSpinner jitterSpinner;
	final InputJitterDialog2 owner;

	protected InputJitterPanel(InputJitterDialog2 owner)
	{
		super(false);
		this.owner = owner;
		// owner is assigned before build() is called; createComponents dereferences owner.context,
		// so it needs owner to be set.
		build();
	}

	private void createComponents()
	{
		jitterSpinner = new FloatSpinner(
			0.0f, 0.0f, null, 1.0f, PaResourceKeys.InputJitterCreationPanel_INPUT_JITTER);
		clockChooser = SetInputJitterTablePanel
			.createClockDialog(owner.context, owner.context.getTopLevelFrame(), null);
		String tip = "Specifies the clock for input jitter.";
		clockChooser.getTextField().setToolTipText
			(HResourceUtils.getDescription
				(PaResourceKeys.InputJitterCreationPanel_SPECIFIES_CLOCK_FOR_INPUT_JITTER));
	}

	@Override
	protected JPanel createActionPanel()
	{
		// Components are created here, so every method that touches the spinner or chooser depends
		// on the action panel having been built first.
		createComponents();
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		int row = 0;
		JLabel label = new HLabel
			("Input jitter:", PaResourceKeys.InputJitterCreationPanel_INPUT_JITTER);
		label.setDisplayedMnemonic('j');
		label.setLabelFor(jitterSpinner.getTextField());
		jitterSpinner.setToolTipText(SetInputJitterTableModel.getRowHelp(3));
		SwingUtils.resetGridBagConstraints
			(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		constraints.insets.set(0, 0, 0, 0);
		panel.add(label, constraints);
		SwingUtils.resetGridBagConstraints
			(constraints, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		constraints.insets.set(0, 6, 0, 0);
		// Only the spinner has horizontal weight in the first row, so spare width goes to it
		// rather than to the label or the unit.
		constraints.weightx = 1.0;
		panel.add(jitterSpinner, constraints);
		SwingUtils.resetGridBagConstraints
			(constraints, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		constraints.insets.set(0, 6, 0, 0);
		panel.add(new HLabel(" ns ", (HResource)null), constraints);
		SwingUtils.addHorizontalSpacer(panel, constraints, 2, row);
		row++;
		label = new HLabel("Clock: ", PaResourceKeys.InputJitterCreationPanel_CLOCK);
		label.setDisplayedMnemonic('C');
		label.setLabelFor(clockChooser.getTextField());
		// Replaces the resource-based tooltip set in createComponents with the table model's row 2
		// help.
		clockChooser.getTextField().setToolTipText(SetInputJitterTableModel.getRowHelp(2));
		SwingUtils.resetGridBagConstraints
			(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		// The 4-pixel top inset separates the clock row from the jitter row above it.
		constraints.insets.set(4, 0, 0, 0);
		panel.add(label, constraints);
		SwingUtils.resetGridBagConstraints
			(constraints, 1, row, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		constraints.insets.set(4, 6, 0, 0);
		constraints.weightx = 2.0;
		panel.add(clockChooser, constraints);
		row++;
		SwingUtils.addVerticalSpacer(panel, constraints, row);
		return(panel);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadCommand(ArrayList data)
	{
		// Empty data leaves the fields unchanged. Only the first element is read, and a constraint
		// of any other type is ignored; an element that is not a Constraint throws
		// ClassCastException at the cast.
		if (!data.isEmpty())
		{
			Constraint constraint = (Constraint)data.get(0);
			if (constraint instanceof InputJitterConstraint)
			{
				InputJitterConstraint inputJitter = (InputJitterConstraint)constraint;
				jitterSpinner.setValue(inputJitter.getJitter());
				clockChooser.setText(inputJitter.getPort());
			}
		}
	}

	@Override
	public void resetForm()
	{
		// Sets the jitter back to 0 and clears the clock text, so isDefault is true afterwards as
		// long as defaultInputJitter is 0.
		super.resetForm();
		jitterSpinner.setValue(0.0f);
		clockChooser.getTextField().setText("");
	}

	@Override
	protected boolean isDefaultState()
	{
		// Compares exact float values, so any jitter other than defaultInputJitter, or any clock text
		// at all, means the panel is not at its default.
		return(jitterSpinner.getFloatValue() == InputJitterDialog2.defaultInputJitter
			&& clockChooser.getText().isEmpty());
	}

	@Override
	protected void addListeners()
	{
		// One listener instance serves all three registrations and filters events by their source
		// or document.
		InputJitterListener listener = new InputJitterListener(this);
		jitterSpinner.addChangeListener(listener);
		clockChooser.getTextField().addPropertyChangeListener(listener);
		clockChooser.getTextField().getDocument().addDocumentListener(listener);
	}

	@Override
	protected BaseConstraint createCommand()
	{
		// Builds a new constraint instead of reusing command. The current jitter is cast to
		// double, and the clock text is stored as the port.
		InputJitterConstraint inputJitter = new InputJitterConstraint();
		inputJitter.setJitter((double)jitterSpinner.getFloatValue());
		inputJitter.setPort(clockChooser.getTextField().getText());
		return(inputJitter);
	}

	@Override
	public SdcCommand getCommandType()
	{
		return(SdcCommand.SET_INPUT_JITTER);
	}

	@Override
	public void cleanup()
	{
		// The null check makes the chooser cleanup run at most once, while the base cleanup still
		// runs on every call.
		if (clockChooser != null)
		{
			clockChooser.cleanup();
			clockChooser = null;
		}
		super.cleanup();
	}
}
