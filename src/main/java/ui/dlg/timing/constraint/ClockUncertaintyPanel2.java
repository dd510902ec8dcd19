/*
 * Builds the form for a SET_CLOCK_UNCERTAINTY constraint and keeps a ClockUncertainty command in
 * step with it. createActionPanel creates the widgets and lays out the value, applies-to and type
 * rows. addListeners wires one ClockUncertaintyListener to all of them, and that listener calls
 * back into the apply methods here. Two radios choose between a simple form, which holds a clock
 * name from objectsSelector, and an interclock form, which holds from/to targets with transition
 * edges; applyUncertaintyType writes only the chosen form's fields. loadCommand fills the widgets
 * from an existing command, resetForm and isDefaultState work against ClockUncertaintyPanel's
 * defaults, and cleanup releases the three selectors.
 */
package ui.dlg.timing.constraint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.ClockUncertainty;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.sdc.ClockConstraintDialog;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.FloatSpinner;
import ui.views.target.specifier.TargetData;
import ui.views.timing.constraints2.ClockUncertaintyTableModel;

/**
 * Panel defining a clock uncertainty constraint.
 * 
 */
public class ClockUncertaintyPanel2 extends AbstractPanel
{
	/**
	 * Uncertainty value, shown with an " ns " unit label; the listener stores its rounded value in
	 * the command.
	 */
	FloatSpinner uncertaintySpinner;
	
	HComboBox appliesCombo;
	
	ResourceRadioButton simpleRadio;
	
	/**
	 * Fieldset around objectsSelector; the listener and resetForm enable it together with
	 * simpleRadio.
	 */
	JPanel simplePanel;
	
	SdcObjectsDialog objectsSelector;
	
	ResourceRadioButton interclockRadio;
	
	/**
	 * Fieldset around the from/to selectors and transition combos; the listener and resetForm
	 * enable it together with interclockRadio.
	 */
	JPanel interclockPanel;
	
	ClockConstraintDialog fromSelector;
	
	ClockConstraintDialog toSelector;
	
	private JLabel fromTransitionLabel;
	
	private JLabel toTransitionLabel;
	
	HComboBox fromTransitionCombo;
	
	HComboBox toTransitionCombo;
	
	/**
	 * Enclosing panel; it supplies the context used to create the selectors and the refreshCommand
	 * callback used by the listener.
	 */
	final ClockUncertaintyPanel owner;

	ClockUncertaintyPanel2(ClockUncertaintyPanel panel)
	{
		super(false);
		// owner is set before build() because the panel builders read owner.context.
		owner = panel;
		build();
	}

	/**
	 * Every widget field stays null until this runs; createActionPanel calls it before doing any
	 * layout.
	 */
	private void initComponents()
    {
	    uncertaintySpinner = new FloatSpinner(ResourceStrings.ClockUncertaintyCreationPanel_UNCERTAINTY_VALUE);
	    
		Vector<PathType> items=  new Vector<PathType>(2);
		items.add(PathType.SETUP);
		items.add(PathType.HOLD);
		items.add(PathType.SETUP_HOLD);
		appliesCombo = new HComboBox(items, ResourceStrings.ClockUncertaintyCreationPanel_UNCERTAINTY_APPLIES);
		
		simpleRadio = new ResourceRadioButton("Simple uncertainty", true, ResourceStrings.ClockUncertaintyCreationPanel_SIMPLE_UNCERTAINTY);
		
		interclockRadio = new ResourceRadioButton("Interclock uncertainty", false, ResourceStrings.ClockUncertaintyCreationPanel_INTERCLOCK_UNCERTAINTY);
		
		// Group radio buttons
		ButtonGroup group = new ButtonGroup(); 
		// The ButtonGroup keeps at most one of the two type radios selected.
		group.add(simpleRadio);
		group.add(interclockRadio);
		
		// Create panels
		simplePanel = createObjectsPanel();
		interclockPanel = createFromToPanel();
		
		// Set uniform heights
		int height = objectsSelector.getTextField().getPreferredSize().height;
		// objectsSelector and both transition combos are created by the two sub-panel builders
		// above, so this step must come after them; all three combos take the selector text
		// field's preferred height.
		SwingUtils.setPreferredHeight(appliesCombo, height);
		SwingUtils.setPreferredHeight(fromTransitionCombo, height);
		SwingUtils.setPreferredHeight(toTransitionCombo, height);
    }

	@Override
	protected JPanel createActionPanel()
	{
		initComponents();
		
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		// Row 0 holds the label in column 0, the spinner in column 1, the unit in column 2 and a
		// horizontal spacer in column 3.
		int row = 0;
		
		// Uncertainty value
		HLabel label = new HLabel("Uncertainty value: ", ResourceStrings.ClockUncertaintyCreationPanel_UNCERTAINTY_VALUE);
		label.setDisplayedMnemonic('U');
		label.setLabelFor(uncertaintySpinner);
		
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(0, 0, 0, 0);
		panel.add(label, c);
		
		SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 6, 0, 0);
		// Only the spinner column takes extra width, so the label and unit stay at their preferred
		// size.
		c.weightx = 1.0d;
		panel.add(uncertaintySpinner, c);
		// The tooltip reuses the uncertainty table's column description, so the form and the table
		// describe this field the same way.
		uncertaintySpinner.setToolTipText(ClockUncertaintyTableModel.getColumnDescription(8));
		
		SwingUtils.resetGridBagConstraints(c, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(0, 6, 0, 0);
		panel.add(new HLabel(" ns ", (HResource) null), c);
			
		SwingUtils.addHorizontalSpacer(panel, c, 3, row++);

		// Uncertainty applies to
		label = new HLabel("Uncertainty applies to: ", ResourceStrings.ClockUncertaintyCreationPanel_UNCERTAINTY_APPLIES);
		label.setDisplayedMnemonic('A');
		label.setLabelFor(appliesCombo);
		appliesCombo.setToolTipText(ClockUncertaintyTableModel.getColumnDescription(7));

		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(4, 0, 0, 0);
		panel.add(label, c);
		
		// VERTICAL fill keeps the combo at its preferred width but stretches it to the row height.
		SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL);
		c.insets.set(4, 6, 0, 0);
		panel.add(appliesCombo, c);
		row++;
		
		// Type fieldset
		SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1.0d;
		panel.add(createTypePanel(), c);
		row++;
		
		// Spacer
		SwingUtils.addVerticalSpacer(panel, c, row);
		
		return panel;
	}
	
	/**
	 * Stacks four rows in a titled fieldset: each radio spans the full width, and its sub-panel
	 * sits under it in column 0 with a right inset of 6.
	 */
	private JPanel createTypePanel()
	{
		JPanel panel = new HPanel(new GridBagLayout());		
		panel.setBorder(new TitledBorder2("Clock Uncertainty Type"));
		GridBagConstraints c = new GridBagConstraints();		
		int row = 0;
		
		// Simple clock uncertainty radio
		SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 0, 0, 0);
		c.weightx = 1.0d;
		panel.add(simpleRadio, c);
		row++;
		
		// Simple clock uncertainty objects panel
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 0, 0, 6);
		panel.add(simplePanel, c);
		row++;
		
		// Interclock uncertainty radio
		SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1.0d;
		panel.add(interclockRadio, c);
		row++;
		
		// Interclock uncertainty clocks panel
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 0, 4, 6);
		panel.add(interclockPanel, c);
		
		return panel;
	}
	

	private JPanel createObjectsPanel()
    {
		JPanel panel = new JPanel(new GridBagLayout());
		
		Border border = SwingUtils.createEmptyBorder(6, 6, 6, 6);
		// The outer empty border indents the fieldset 20 px under its radio, and the inner border
		// pads it by 6 px on each side.
		panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0), border));
		GridBagConstraints c = new GridBagConstraints();
		int row = 0;
		
		// Object
		HLabel label = new HLabel("Objects:", ResourceStrings.ClockUncertaintyCreationPanel_OBJECTS);
		objectsSelector = SdcObjectsDialog.simpleClockUncertainty(owner.context, owner.context.getTopLevelFrame());
		label.setDisplayedMnemonic('O');
		label.setLabelFor(objectsSelector.getTextField());
		objectsSelector.getTextField().setToolTipText(ClockUncertaintyTableModel.getColumnDescription(9));
		
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(0, 6, 0, 0);
		panel.add(label, c);
		
		SwingUtils.resetGridBagConstraints(c, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 6, 0, 0);
		c.weightx = 1.0d;
		panel.add(objectsSelector, c);
	    
		return panel;
    }
	
	private JPanel createFromToPanel()
    {
		JPanel panel = new JPanel(new GridBagLayout());
		
		Border border = SwingUtils.createEmptyBorder(6, 6, 6, 6);
		panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0), border));
		GridBagConstraints c = new GridBagConstraints();
		int row = 0;
		
		// From
		JLabel label = new HLabel("From:", ResourceStrings.ClockUncertaintyCreationPanel_FROM);
		fromSelector = SdcObjectsDialog.interClockUncertaintySource(owner.context, owner.context.getTopLevelFrame());
		label.setDisplayedMnemonic('F');
		label.setLabelFor(fromSelector.getTextField());
		
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 0, 0, 0);
		panel.add(label, c);
		
		SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 6, 0, 0);
		c.weightx = 1.0d;
		panel.add(fromSelector, c);
		
		fromTransitionLabel = new HLabel("  Transition", ResourceStrings.ClockUncertaintyCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints(c, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(0, 6, 0, 0);
		panel.add(fromTransitionLabel, c);
		// The selected item of this combo is cast to RiseFallMode in applyFromTiming, so it must
		// hold RiseFallMode values.
		fromTransitionCombo =  RiseFallMode.createComboBox(false, ResourceStrings.ClockUncertaintyCreationPanel_TRANSITION);
		
		SwingUtils.resetGridBagConstraints(c, 3, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(0, 6, 0, 0);
		panel.add(fromTransitionCombo, c);
		
		row++;

		// To
		label = new HLabel("To:", ResourceStrings.ClockUncertaintyCreationPanel_TO);
		toSelector = SdcObjectsDialog.interClockUncertaintyDestination(owner.context, owner.context.getTopLevelFrame());
		label.setDisplayedMnemonic('T');
		label.setLabelFor(toSelector.getTextField());
		
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 0, 0, 0);
		panel.add(label, c);
		
		SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
		c.insets.set(4, 6, 0, 0);
		c.weightx = 1.0d;
		panel.add(toSelector, c);
		
		toTransitionLabel = new HLabel("  Transition", ResourceStrings.ClockUncertaintyCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints(c, 2, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(4, 6, 0, 0);
		panel.add(toTransitionLabel, c);
		
		toTransitionCombo =  RiseFallMode.createComboBox(false, ResourceStrings.ClockUncertaintyCreationPanel_TRANSITION);
		SwingUtils.resetGridBagConstraints(c, 3, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
		c.insets.set(4, 6, 0, 0);
		panel.add(toTransitionCombo, c);
	    
		return panel;
    }
	
	@SuppressWarnings("unchecked")
	@Override
    public void loadCommand(ArrayList commands)
    {
	    // Only the first command is read; an empty list or a first entry that is not a
	    // ClockUncertainty leaves the form unchanged.
	    if(!commands.isEmpty())
	    {
	    	Constraint tempCommand = (Constraint)commands.get(0);
		    if(tempCommand instanceof ClockUncertainty)
		    {
		    	ClockUncertainty command = (ClockUncertainty)tempCommand;
		    	uncertaintySpinner.setValue(command.getUncertainty());
		    	appliesCombo.setSelectedItem(command.getSense());
		    	objectsSelector.setValue(command.getClockName());
		    	fromSelector.setValue(command.getPrimaryTargetName());
		    	fromTransitionCombo.setSelectedItem(command.getPrimaryEdge());
		    	toSelector.setText(command.getSecondaryTargetName());
		    	toTransitionCombo.setSelectedItem(command.getSecondaryEdge());
		    	
		    	// The radio follows the stored clock name: a name such as "clkA" selects
		    	// simpleRadio, and an empty name selects interclockRadio.
		    	simpleRadio.setSelected(!command.getClockName().isEmpty());
		    	interclockRadio.setSelected(command.getClockName().isEmpty());		    	
		    }
	    }
    }
	
	@Override
    public void resetForm()
    {
		// Restores the simple form: value 1, default applies-to, simple fieldset enabled with its
		// selector cleared, interclock fieldset disabled with both selectors cleared.
		uncertaintySpinner.setValue(Integer.valueOf(1));
		appliesCombo.setSelectedItem(ClockUncertaintyPanel.defaultCheckType);
    	simpleRadio.setSelected(true);
    	objectsSelector.reset();
    	setPanelEnabled(simplePanel, true);

    	interclockRadio.setSelected(false);
    	setPanelEnabled(interclockPanel, false);
    	
    	fromSelector.reset();
    	toSelector.reset();
    }
	
	@Override
	protected boolean isDefaultState()
	{
		// True only when every widget matches ClockUncertaintyPanel's defaults and all three
		// selector texts are empty; typing any clock name makes it false.
		return uncertaintySpinner.getFloatValue().floatValue() == ClockUncertaintyPanel.defaultSkew &&
			  appliesCombo.getSelectedItem() == ClockUncertaintyPanel.defaultCheckType &&
			  simpleRadio.isSelected() == ClockUncertaintyPanel.enabledByDefault &&
			  objectsSelector.getText().isEmpty() && interclockRadio.isSelected() == ClockUncertaintyPanel.hiddenByDefault &&
			  fromSelector.getText().isEmpty() && toSelector.getText().isEmpty(); 
	}

	@Override
	protected void addListeners()
	{
		// A single listener serves every widget and tells them apart by source or document, so
		// each registration must use this same instance.
		ClockUncertaintyListener listener = new ClockUncertaintyListener(this);
		objectsSelector.getTextField().addPropertyChangeListener(listener);
		objectsSelector.getTextField().getDocument().addDocumentListener(listener);
		
		fromSelector.getTextField().addPropertyChangeListener(listener);
		fromSelector.getTextField().getDocument().addDocumentListener(listener);
		
		toSelector.getTextField().addPropertyChangeListener(listener);
		toSelector.getTextField().getDocument().addDocumentListener(listener);
		
		uncertaintySpinner.addChangeListener(listener);
		
		appliesCombo.addItemListener(listener);
		fromTransitionCombo.addItemListener(listener);
		toTransitionCombo.addItemListener(listener);
		
		simpleRadio.addItemListener(listener);
		interclockRadio.addItemListener(listener);
	}

	@Override
    protected BaseConstraint createCommand()
    {
		// Builds a fresh command from the current widgets; unlike the listener's path, the spinner
		// value is stored here without rounding.
		ClockUncertainty command = new ClockUncertainty();
	    command.setUncertainty(uncertaintySpinner.getFloatValue());
	    
	    applyAppliesTo(command);
	    applyUncertaintyType(command);
	    
	    return command;
    }

	@Override
	public SdcCommand getCommandType()
	{
		return SdcCommand.SET_CLOCK_UNCERTAINTY;
	}
	
	/**
	 * Set the from value to the provided command 
	 */
	@SuppressWarnings("deprecation")
	void applyFromTiming(ClockUncertainty command)
	{
		// Pairs the from-selector text with the chosen edge; it is called when either of them
		// changes and from applyUncertaintyType.
		command.setPrimaryTarget(new TargetData(fromSelector.getText(), (RiseFallMode)fromTransitionCombo.getSelectedItem()));
	} 
	
	/**
	 * Set the to value to the provided command
	 */
	@SuppressWarnings("deprecation")
	final void applyToTiming(ClockUncertainty command)
	{
		// Pairs the to-selector text with the chosen edge, in the same way as applyFromTiming does
		// for the from side.
		command.setSecondaryTarget(new TargetData(toSelector.getText(), (RiseFallMode)toTransitionCombo.getSelectedItem()));
	}

	/**
	 * Set the applies-to field of the provided command
	 */
	final void applyAppliesTo(ClockUncertainty command)
    {
	    // The cast relies on appliesCombo holding only the PathType items added in initComponents.
	    command.setSense((PathType)appliesCombo.getSelectedItem());
    }
	
	final void applyUncertaintyType(ClockUncertainty command)
    {
	    // The chosen form's fields are set and the other form's fields are cleared, so after this
	    // call the command holds either a clock name or from/to targets, not both.
	    if(simpleRadio.isSelected())
	    {
	    	command.setPrimaryTarget(null);
	    	command.setSecondaryTarget(null);
	    	command.setClockName(objectsSelector.getTextField().getText());
	    }
	    else
	    {
	    	applyFromTiming(command);
	    	applyToTiming(command);
	    	command.setClockName(null);
	    }
    }

	
	@Override
    public void cleanup()
    {
		// Each selector is cleaned once and then nulled, so a repeated cleanup skips it;
		// super.cleanup runs last.
		if(fromSelector != null)
		{
			fromSelector.cleanup();
			fromSelector = null;
		}
		
		if(objectsSelector != null)
		{
			objectsSelector.cleanup();
			objectsSelector = null;
		}
		
		if(toSelector != null)
		{
			toSelector.cleanup();
			toSelector = null;
		}
	    
	    super.cleanup();
    }
}
