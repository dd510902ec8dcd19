/*
 * Builds and runs the form for a data-check constraint of type SET_DATA_CHECK. The form holds a
 * value spinner, an applies-to combo, an optional clock field, and a bordered sub-panel with from
 * and to pins, each with its own transition combo. createActionPanel calls initComponents first,
 * so every widget exists before it is laid out. loadCommand copies the first DataCheck of a list
 * into the widgets, and createCommand builds a new DataCheck from them. The storeAppliesTo,
 * storeFromPin and storeToPin helpers are also called by DataCheckChangeListener, so live edits
 * and new commands convert fields the same way. resetForm and isDefaultState both work from the
 * defaults held in TimingCreationDialog.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.DataCheck;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.target.specifier.TargetData;
import ui.views.timing.constraints2.DataCheckTableModel;
import ui.views.timing.constraints2.DataCheckTablePanel;

public class DataCheckCreationPanel extends AbstractPanel
{
	/**
	 * These widgets are package-private so that DataCheckChangeListener can compare event sources
	 * against them and read their values.
	 */
	FloatSpinner valueSpinner;
	HComboBox appliesCombo;
	HComboBox fromTransitionCombo;
	HComboBox toTransitionCombo;
	
	ClockConstraintDialog clockField;
	SdcObjectsDialog fromPinField;
	SdcObjectsDialog toPinField;
	
	/**
	 * The pin sub-panel is built in initComponents and placed into the main layout by
	 * createActionPanel.
	 */
	private JPanel pinPanel;

	/**
	 * The owning dialog supplies the context used to create the pick dialogs, and it receives
	 * refreshCommand calls from the listener.
	 */
	final TimingCreationDialog owner;
	
	/**
	 * owner must be assigned before build(), because initComponents reads owner.context.
	 */
	protected DataCheckCreationPanel (TimingCreationDialog p_owner)
	{
		super(false);
		owner = p_owner;
		build();
	}
	private void initComponents ()
	{
		String tip;

		valueSpinner = new FloatSpinner (ResourceStrings.DataCheckCreationPanel_DATA_CHECK_VALUE);

		Vector items = new Vector (2);

		items.add (PathType.SETUP);
		items.add (PathType.HOLD);
		items.add (PathType.SETUP_HOLD);
		// The order in which the items were added is the order they appear in the combo: SETUP,
		// HOLD, then SETUP_HOLD.
		appliesCombo = new HComboBox (items, ResourceStrings.DataCheckCreationPanel_VALUE_APPLIES);

		clockField = DataCheckTablePanel.createClockSelectDialog (owner.context, owner.context.getTopLevelFrame (), null);
		tip = "(Optional) Specify the clock domain at the related pin/port of the data check.";
		// createActionPanel later replaces this tooltip with the table model's column-9
		// description.
		clockField.getTextField ().setToolTipText (HResourceUtils.getDescription (ResourceStrings.DataCheckCreationPanel_OPTIONAL_SPECIFY_CLOCK_DOMAIN));

		// This call must come before the height matching below, because createPinPanel is what
		// creates the two transition combos.
		pinPanel = createPinPanel ();

		// All three combos take the preferred height of the clock text field, so they line up with
		// the text fields in the layout.
		int h = clockField.getTextField ().getPreferredSize ().height;
		SwingUtils.setPreferredHeight (appliesCombo, h);
		SwingUtils.setPreferredHeight (fromTransitionCombo, h);
		SwingUtils.setPreferredHeight (toTransitionCombo, h);

	}

	/**
	 * Lays out two grid rows in the same four columns: label, pin field, "Transition" label and
	 * transition combo. Only the pin field column gets weightx 1, so it absorbs any extra width.
	 */
	private JPanel createPinPanel ()
	{

		JPanel p = new JPanel (new GridBagLayout ());
		JLabel label;
		GridBagConstraints c;
		int y = 0;

		p.setBorder (BorderFactory.createCompoundBorder (SwingUtils.createLineBorder (), SwingUtils.createEmptyBorder (6, 6, 6, 6)));

		c = new GridBagConstraints ();

		// From
		label = new HLabel ("From (related pin):", ResourceStrings.DataCheckCreationPanel_FROM);
		// The from and to pick dialogs are created here rather than in initComponents, right next
		// to the labels that point to them.
		fromPinField = DataCheckTablePanel.createSourceObjectsDialog (owner.context, owner.context.getTopLevelFrame (), null);
		label.setDisplayedMnemonic ('F');
		label.setLabelFor (fromPinField.getTextField ());
		SwingUtils.resetGridBagConstraints (c, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (0, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 1, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (0, 6, 0, 0);
		c.weightx = 1;
		p.add (fromPinField, c);

		// Transition
		label = new HLabel ("  Transition", ResourceStrings.DataCheckCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints (c, 2, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (0, 6, 0, 0);
		p.add (label, c);

		fromTransitionCombo = RiseFallMode.createComboBox (false, ResourceStrings.DataCheckCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints (c, 3, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (0, 6, 0, 0);
		p.add (fromTransitionCombo, c);

		// The second row reuses the same columns and adds a top inset of 4 to separate it from the
		// first row.
		y++;
		// To
		label = new HLabel ("To (constrained pin):", ResourceStrings.DataCheckCreationPanel_TO);
		toPinField = DataCheckTablePanel.createDestinationObjectsDialog (owner.context, owner.context.getTopLevelFrame (), null);
		label.setDisplayedMnemonic ('T');
		label.setLabelFor (toPinField.getTextField ());

		SwingUtils.resetGridBagConstraints (c, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (4, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 1, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (4, 6, 0, 0);
		c.weightx = 1;
		p.add (toPinField, c);

		// Transition
		label = new HLabel ("  Transition", ResourceStrings.DataCheckCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints (c, 2, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 6, 0, 0);
		p.add (label, c);

		toTransitionCombo = RiseFallMode.createComboBox (false, ResourceStrings.DataCheckCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints (c, 3, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 6, 0, 0);
		p.add (toTransitionCombo, c);

		return (p);
	}

	/**
	 * Adds rows in a fixed order: value, applies-to, clock, and then the pin sub-panel across the
	 * full width. A vertical spacer goes in the last row.
	 */
	@Override
	protected JPanel createActionPanel ()
	{
		initComponents ();

		JPanel p = new JPanel (new GridBagLayout ());
		JLabel label;
		GridBagConstraints c;
		int y = 0;

		c = new GridBagConstraints ();

		// Value
		label = new HLabel ("Data check value: ", ResourceStrings.DataCheckCreationPanel_DATA_CHECK_VALUE);
		label.setDisplayedMnemonic ('V');
		label.setLabelFor (valueSpinner);
		// Tooltips reuse the DataCheckTableModel column descriptions: column 8 for the value, 7
		// for applies-to and 9 for the clock.
		valueSpinner.setToolTipText (DataCheckTableModel.getColumnDescription (8));
		// The label spans columns 0 and 1, so the spinner starts in column 2.
		SwingUtils.resetGridBagConstraints (c, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (0, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 2, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (0, 6, 0, 0);
		c.weightx = 1;
		p.add (valueSpinner, c);
		// y++ is postfix, so the spacer goes in the value row and later rows start at 1.
		SwingUtils.addHorizontalSpacer (p, c, 3, y++);

		// Applies to
		label = new HLabel ("The value applies to: ", ResourceStrings.DataCheckCreationPanel_VALUE_APPLIES);
		label.setDisplayedMnemonic ('A');
		label.setLabelFor (appliesCombo);
		// Description
		appliesCombo.setToolTipText (DataCheckTableModel.getColumnDescription (7));
		SwingUtils.resetGridBagConstraints (c, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 0, 0, 0);
		p.add (label, c);
		SwingUtils.resetGridBagConstraints (c, 2, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 6, 0, 0);
		p.add (appliesCombo, c);
		y++;

		// Clock
		SwingUtils.resetGridBagConstraints (c, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set (4, 0, 0, 0);
		p.add (new HLabel ("Clock: ", ResourceStrings.DataCheckCreationPanel_CLOCK), c);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the clock field stretches to the
		// end of its row.
		SwingUtils.resetGridBagConstraints (c, 1, y, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (4, 6, 0, 0);
		p.add (clockField, c);
		// Description
		clockField.getTextField ().setToolTipText (DataCheckTableModel.getColumnDescription (9));
		y++;

		// Starting at column 0 with REMAINDER width makes the pin sub-panel span the whole row.
		SwingUtils.resetGridBagConstraints (c, 0, y, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set (6, 0, 0, 0);
		c.weightx = 1;
		p.add (pinPanel, c);
		y++;

		SwingUtils.addVerticalSpacer (p, c, y);

		return (p);
	}
	/**
	 * One listener instance serves every widget and tells them apart by document or event source.
	 * The text fields get both a property-change listener and a document listener.
	 */
	@Override
	protected void addListeners ()
	{
		DataCheckChangeListener listener;

		listener = new DataCheckChangeListener (this);
		clockField.getTextField ().addPropertyChangeListener (listener);
		clockField.getTextField ().getDocument ().addDocumentListener (listener);
		fromPinField.getTextField ().addPropertyChangeListener (listener);
		fromPinField.getTextField ().getDocument ().addDocumentListener (listener);
		toPinField.getTextField ().addPropertyChangeListener (listener);
		toPinField.getTextField ().getDocument ().addDocumentListener (listener);
		valueSpinner.addChangeListener (listener);

		appliesCombo.addItemListener (listener);
		fromTransitionCombo.addItemListener (listener);
		toTransitionCombo.addItemListener (listener);
	}
	/**
	 * Only the first list element is used. An empty list, or a first element that is not a
	 * DataCheck, leaves the widgets as they are.
	 */
	@Override
	public void loadCommand (ArrayList p_list)
	{
		if (p_list.isEmpty () == false)
		{
			Constraint constraint = (Constraint) p_list.get (0);

			if (constraint instanceof DataCheck)
			{
				DataCheck check = (DataCheck) constraint;

				valueSpinner.setValue (check.getUncertainty ());
				appliesCombo.setSelectedItem (check.getSense ());
				clockField.setText (check.getRelatedClock ());
				fromPinField.setText (check.getPrimaryTargetName ());
				fromTransitionCombo.setSelectedItem (check.getPrimaryEdge ());
				toPinField.setText (check.getSecondaryTargetName ());
				toTransitionCombo.setSelectedItem (check.getSecondaryEdge ());
			}
		}
	}
	/**
	 * The applies-to combo, the value and the three pick fields go back to their defaults. The two
	 * transition combos keep their current selection.
	 */
	@Override
	public void resetForm ()
	{
		super.resetForm ();

		appliesCombo.setSelectedItem (TimingCreationDialog.defaultAppliesTo);
		valueSpinner.setValue (TimingCreationDialog.defaultValue);
		clockField.reset ();
		fromPinField.reset ();
		toPinField.reset ();
	}
	/**
	 * The applies-to item is compared by reference (==) and the value by exact float equality. The
	 * transition combos are not checked. For example, the default item, the default value and
	 * three empty texts give true, while any non-empty pin text gives false.
	 */
	@Override
	protected boolean isDefaultState ()
	{
		return (appliesCombo.getSelectedItem () == TimingCreationDialog.defaultAppliesTo && 
				valueSpinner.getFloatValue () == TimingCreationDialog.defaultValue &&
				clockField.getText ().isEmpty () && fromPinField.getText ().isEmpty () && toPinField.getText ().isEmpty ());
	}
	/**
	 * Builds a new DataCheck from the current widget values, using the same store helpers the
	 * listener uses for live edits.
	 */
	@Override
	protected BaseConstraint createCommand ()
	{
		DataCheck check = new DataCheck ();

		check.setUncertainty (valueSpinner.getFloatValue ());
		storeAppliesTo (check);
		storeFromPin (check);
		storeToPin (check);
		check.setRelatedClock (clockField.getText ());
		return (check);
	}
	/**
	 * The cast holds because appliesCombo is filled only with PathType items in initComponents.
	 */
	void storeAppliesTo (DataCheck p_check)
	{
		p_check.setSense ((PathType) appliesCombo.getSelectedItem ());
	}
	/**
	 * Joins the pin text and the selected transition into one TargetData, which becomes the
	 * primary target. storeToPin does the same for the secondary target.
	 */
	final void storeFromPin (DataCheck p_check)
	{
		p_check.setPrimaryTarget (new TargetData (fromPinField.getText (), (RiseFallMode) fromTransitionCombo.getSelectedItem ()));
	}
	final void storeToPin (DataCheck p_check)
	{
		p_check.setSecondaryTarget (new TargetData (toPinField.getText (), (RiseFallMode) toTransitionCombo.getSelectedItem ()));
	}
	@Override
	public SdcCommand getCommandType()
	{
		return SdcCommand.SET_DATA_CHECK;
	}
	/**
	 * Each pick dialog is cleaned up once and then set to null, so a repeated call skips it.
	 * super.cleanup runs last.
	 */
	@Override
	public void cleanup ()
	{
		if (clockField != null)
		{
			clockField.cleanup ();
			clockField = null;
		}
		if (fromPinField != null)
		{
			fromPinField.cleanup ();
			fromPinField = null;
		}
		if (toPinField != null)
		{
			toPinField.cleanup ();
			toPinField = null;
		}

		super.cleanup ();
	}

}
