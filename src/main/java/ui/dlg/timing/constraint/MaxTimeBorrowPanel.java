/*
 * Edit panel for a set_max_time_borrow constraint owned by a MaxTimeBorrowDialog: an objects
 * chooser offering clocks and timing cells, then a delay spinner. createActionPanel creates both
 * components and puts each label with its control in a BorderLayout row. addListeners registers
 * one MaxTimeBorrowListener on the spinner and on the objects document. loadCommand, resetForm and
 * createCommand move values between the fields and a MaxTimeBorrowConstraint.
 */
package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.MaxTimeBorrowConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.find.ObjectType;
import ui.resource.PaResourceKeys;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.timing.constraints2.BorrowTableData;

public class MaxTimeBorrowPanel extends AbstractPanel
{
	SdcObjectsDialog objectsChooser;
	FloatSpinner delaySpinner;
	final MaxTimeBorrowDialog owner;

	/**
	 * owner is assigned before build() is called, because createComponents reads owner.context.
	 */
	MaxTimeBorrowPanel(MaxTimeBorrowDialog owner) { super(false); this.owner = owner; build(); }

	@Override
	public void resetForm()
	{
		super.resetForm();
		// Clears the text directly and returns the spinner to defaultDelay, the two values that
		// isDefaultState tests.
		objectsChooser.getTextField().setText("");
		delaySpinner.setValue(MaxTimeBorrowDialog.defaultDelay);
	}

	private void createComponents()
	{
		// The chooser offers two object kinds, CLOCK and TIMING_CELL; CLOCK is also passed as a
		// separate argument.
		ArrayList enabledTypes = new ArrayList();
		enabledTypes.add(ObjectType.CLOCK);
		enabledTypes.add(ObjectType.TIMING_CELL);
		objectsChooser = new SdcObjectsDialog
			(owner.context,
			enabledTypes,
			ObjectType.CLOCK, false,
			"Specify Delay Objects",
			owner.context.getTopLevelFrame(),
			PaResourceKeys.MaxTimeBorrowCreationalPanel_SPECIFY_DELAY_OBJECTS,
			"Specify the list of objects to which the delay value will be assigned",
			PaResourceKeys.MaxTimeBorrowCreationalPanel_SPECIFY_LIST_OF_OBJECTS, true);
		String tip = "Specify delay";
		// The first two spinner arguments both come from defaultDelay, so changing that static
		// moves both.
		delaySpinner = new FloatSpinner
			(MaxTimeBorrowDialog.defaultDelay, MaxTimeBorrowDialog.defaultDelay,
			null, 1.0f, PaResourceKeys.MaxTimeBorrowCreationalPanel_SPECIFY_DELAY);
	}

	@Override
	protected void addListeners()
	{
		MaxTimeBorrowListener listener = new MaxTimeBorrowListener(this);
		delaySpinner.addChangeListener(listener);
		// Only the document is listened to; unlike the fanout and jitter panels, no
		// property-change listener is added here.
		objectsChooser.getTextField().getDocument().addDocumentListener(listener);
	}

	@Override
	protected JPanel createActionPanel()
	{
		createComponents();
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		int row = 0;
		HLabel label = new HLabel
			("Objects: ", PaResourceKeys.MaxTimeBorrowCreationalPanel_OBJECTS);
		label.setDisplayedMnemonic('O');
		label.setLabelFor(objectsChooser.getTextField());
		objectsChooser.getTextField().setToolTipText(BorrowTableData.getColumnDescription(1));
		JPanel objects = new JPanel(new BorderLayout());
		objects.add(label, BorderLayout.WEST);
		objects.add(objectsChooser, BorderLayout.CENTER);
		// The objects row fills horizontally with weight 2, while the delay row uses no fill and
		// gives the spinner a preferred width of 150.
		SwingUtils.resetGridBagConstraints
			(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		constraints.insets.set(4, 6, 0, 0);
		constraints.weightx = 2.0;
		panel.add(objects, constraints);
		row++;
		label = new HLabel("Delay value: ", PaResourceKeys.MaxTimeBorrowCreationalPanel_DELAY_VALUE);
		label.setDisplayedMnemonic('V');
		label.setLabelFor(delaySpinner);
		SwingUtils.setPreferredWidth(delaySpinner, 150);
		JPanel delay = new JPanel(new BorderLayout());
		delay.add(label, BorderLayout.WEST);
		delay.add(delaySpinner, BorderLayout.CENTER);
		SwingUtils.resetGridBagConstraints
			(constraints, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		constraints.insets.set(4, 6, 0, 0);
		panel.add(delay, constraints);
		row++;
		SwingUtils.addVerticalSpacer(panel, constraints, row);
		return(panel);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void loadCommand(ArrayList data)
	{
		// Empty data leaves the fields unchanged; only the first element is read, and entries that
		// are not MaxTimeBorrowConstraint are ignored.
		if (!data.isEmpty())
		{
			Constraint constraint = (Constraint)data.get(0);
			if (constraint instanceof MaxTimeBorrowConstraint)
			{
				MaxTimeBorrowConstraint borrow = (MaxTimeBorrowConstraint)constraint;
				objectsChooser.setText(borrow.getText());
				delaySpinner.setValue(borrow.getBorrow());
			}
		}
	}

	@Override
	protected boolean isDefaultState()
	{
		return(objectsChooser.getText().isEmpty()
			&& delaySpinner.getFloatValue() == MaxTimeBorrowDialog.defaultDelay);
	}

	@Override
	protected BaseConstraint createCommand()
	{
		MaxTimeBorrowConstraint borrow = new MaxTimeBorrowConstraint();
		// Each new constraint gets the SDC command name set_max_time_borrow as its object name.
		borrow.setObjectName("set_max_time_borrow");
		borrow.setText(objectsChooser.getTextField().getText());
		// Takes the spinner value without the rounding that the listener applies.
		borrow.setBorrow(delaySpinner.getFloatValue());
		return(borrow);
	}

	@Override
	public SdcCommand getCommandType()
	{
		return(SdcCommand.SET_MAX_TIME_BORROW);
	}
}
