package ui.dlg.timing.constraint;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.dlg.find.ObjectType;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.BusSkewConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.FloatSpinner;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Sets the skew between the bits on the buses we have specified that we want
 * to constrain.
 */
public class BusSkewPanel extends ConstraintDialogBase {
	/**
	 * These strings are the combo box items and the values matched when loading and applying, so
	 * renaming one breaks the round trip.
	 */
	public static final String SETUP = "setup";
	public static final String HOLD = "hold";
	public static final String RISING = "rising";
	public static final String FALLING = "falling";

	/** The maximum bus skew between nets. (ns) */
	FloatSpinner skewSpinner;
	
	
	/** Check box to indicate whether only setup or hold paths are constrained. */
	ResourceCheckBox setupHoldCheck;

	/** The setup/hold combo box. */
	HComboBox setupHoldCombo;

	/** The setup hold label. */
	private JLabel setupHoldLabel;

	
	/** Check box to indicate whether rise/fall delays are specified. */
	ResourceCheckBox riseFallCheck;

	/** The rise fall combo box. */
	HComboBox riseFallCombo;

	/** The rise fall label. */
	private JLabel riseFallLabel;
	
	final BusSkewPanelDialog owner;
	
	BusSkewPanel(BusSkewPanelDialog dialog) {
		super(false);
		owner = dialog;
		build();
	}
	
	
	/**
	 * Create all of the components on the dialog.
	 */
	private void createComponents() {
		// The listener is handed to the targets before addListeners runs, so addListeners can
		// fetch this same listener back from the dialog.
		BusSkewListener skewListener = new BusSkewListener(this);

		skewSpinner = new FloatSpinner(ResourceStrings2.
				SetBusSkewCreationPanel_VALUE_OF_ACCEPTABLE_BUS_SKEW);
		createDialog(owner.context, skewListener);
		
		// Start and end fields share one list of object types; index 2 is the instance pin, which
		// becomes the default type.
		ArrayList<ObjectType> types = new ArrayList<ObjectType>(3);
		types.add(ObjectType.TIMING_CELL);
		types.add(ObjectType.CLOCK);
		types.add(ObjectType.INSTANCE_PIN);
		getDialog().getStartPointField().setSelection(types,
			types.get(2));

		getDialog().getEndPointField().setSelection(types,
			types.get(2));

		// The setup hold check box.
		setupHoldCheck = new ResourceCheckBox("Only ", false,
				ResourceStrings2.SetBusSkewCreationPanel_ONLY_SETUP_HOLD_PATHS_TOBE_CONSTRAINED);
		// Item order matters: reset and isDefault compare combo boxes by index, not by text.
		Vector<String> items = new Vector(2);
		items.add(SETUP);
		items.add(HOLD);
		setupHoldCombo = new HComboBox(items, ResourceStrings2.SetBusSkewCreationPanel_SETUP_HOLD);
		setupHoldLabel = new HLabel(" paths are to be constrained",
				ResourceStrings2.SetBusSkewCreationPanel_ONLY_RISE_FALL_PATHS_TOBE_CONSTRAINED);
		
		// The rise fall check box.
		riseFallCheck = new ResourceCheckBox("Only ", false,
				ResourceStrings2.SetBusSkewCreationPanel_ONLY_RISE_FALL_PATHS_TOBE_CONSTRAINED);
		items = new Vector(2);
		items.add(RISING);
		items.add(FALLING);
		riseFallCombo = new HComboBox(items, ResourceStrings2.SetBusSkewCreationPanel_RISE_FALL);
		riseFallLabel = new HLabel(" path delays are to be constrained",
			ResourceStrings2.SetBusSkewCreationPanel_PATH_DELAYS_TOBE_CONSTRAINED);
	}

	@Override
	protected JPanel createActionPanel() {
		// Components must exist before the skew panel lays them out.
		createComponents();
		
		JPanel actionPanel = new JPanel(new BorderLayout());

		// Add the skew panel on top.
		actionPanel.add(createSkewPanel(), BorderLayout.NORTH);

		// Add in the tables.
		actionPanel.add(getDialog(), BorderLayout.CENTER);

		// Add the setup/hold and rise/fall options below.
		actionPanel.add(createConstraintPanel(), BorderLayout.SOUTH);
		
		return actionPanel;
	}

	/**
	 * Create the panel holding the bus skew value.
	 * @return Panel containing the skew spinner and its labels.
	 */
	private JPanel createSkewPanel() {
		JPanel constraintsPanel = new JPanel(new GridBagLayout());
		constraintsPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 4, 0));
		
		// Layout constraints for the components.
		GridBagConstraints c = new GridBagConstraints();

		int row = 0;

		// The value of the acceptable bus skew in nanoseconds
		HLabel skewLabel = new HLabel("Specify bus skew: ",
			ResourceStrings2.SetBusSkewCreationPanel_SPECIFY_BUS_SKEW);
		skewLabel.setDisplayedMnemonic('S');
		skewLabel.setLabelFor(skewSpinner);
		SwingUtils.resetGridBagConstraints(c, 0, row, 1, 1, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE);
		c.insets.set(0, 6, 0, 0);
		constraintsPanel.add(skewLabel, c);

		SwingUtils.resetGridBagConstraints(c, 1, row, 1, 1, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL);
		c.insets.set(0, 6, 0, 0);
		c.weightx = 1.0;
		constraintsPanel.add(skewSpinner, c);

		// Add a "ns" value to let the user know what to enter
		SwingUtils.resetGridBagConstraints(c, 2, row, 1, 1, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE);
		c.insets.set(0, 6, 0, 0);
		constraintsPanel.add(new HLabel(" ns ", (HResource) null), c);

		// Fill out the rest of the row.
		SwingUtils.addHorizontalSpacer(constraintsPanel, c, 3, row++);

		return constraintsPanel ;
	}
	
	/**
	 * Create the tabbed pane that will display the targets.
	 * @return Tabbed pane containing the targets.
	 */
	private TabbedPane createTabbedPane() {
		String tip = "Set Bus Skew Creation Panel Tabbed Pane";
		TabbedPane tabs = new TabbedPane(1,
			1, true, ResourceStrings2.SetBusSkewCreationPanel_SET_BUS_SKEW_CREATION_PANEL_TABBED_PANE);
		tabs.setTabShape(0);
		
		tabs.addIconResourceTab(
			"Targets",
			null,
			getDialog(),
			ResourceStrings2.SetBusSkewCreationPanel_TARGETS);

		return tabs;
	}

	/**
	 * Create a panel with the setup/hold and rise/fall options.
	 * @return Panel containing the option rows.
	 */
	private JPanel createConstraintPanel() {
		JPanel constraintsPanel = new JPanel(new GridBagLayout());
		constraintsPanel.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 4));
		
		// Layout constraints for the components.
		GridBagConstraints c = new GridBagConstraints();

		int row = 0;

		// The setup hold check box.
		JPanel setupHoldPanel = ConstraintDialogUtils.createModeRow(PairMode.SetupHold,
			setupHoldCheck, setupHoldCombo, setupHoldLabel);

		SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1.0;
		constraintsPanel.add(setupHoldPanel, c);
		row++;

		// The rise fall check box.
		JPanel riseFallPanel = ConstraintDialogUtils.createModeRow(PairMode.RiseFall,
			riseFallCheck, riseFallCombo, riseFallLabel);

		SwingUtils.resetGridBagConstraints(c, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE);
		c.insets.set(4, 0, 0, 0);
		c.weightx = 1.0;
		constraintsPanel.add(riseFallPanel, c);
		row++;
		
		SwingUtils.addVerticalSpacer(constraintsPanel, c, row);
		return constraintsPanel;
	}
	
	@Override
	public void loadCommand(ArrayList constraints) {
		// Only the first constraint is loaded; an empty list leaves the widgets unchanged, and a
		// constraint of another type is ignored.
		if (!constraints.isEmpty()) {
			Constraint constraint = (Constraint) constraints.get(0);
			if (constraint instanceof BusSkewConstraint) {
				BusSkewConstraint skewConstraint = (BusSkewConstraint) constraint;
	
				skewSpinner.setValue(skewConstraint.getSkew());
				// DEFAULT and SETUP_HOLD both mean no restriction, so the check box is ticked only
				// for SETUP or HOLD.
				boolean enabled = (!skewConstraint.getBusMode().equals(PathType.DEFAULT) &&
					!skewConstraint.getBusMode().equals(PathType.SETUP_HOLD));

				setupHoldCheck.setSelected(enabled);
				if (enabled) {
					String value = "";
					if (skewConstraint.getBusMode().equals(PathType.SETUP)) {
						value = SETUP;
					} else if (skewConstraint.getBusMode().equals(PathType.HOLD)) {
						value = HOLD;
					}
					
					setupHoldCombo.setSelectedItem(value);
				}
				
				// UNSPECIFIED and BOTH both leave the check box clear; only RISE or FALL tick it.
				enabled = (!skewConstraint.getSense().equals(RiseFallMode.UNSPECIFIED) &&
					!skewConstraint.getSense().equals(RiseFallMode.BOTH));
				riseFallCheck.setSelected(enabled);
				if (enabled) {
					String value = "";
					if (skewConstraint.getSense().equals(RiseFallMode.RISE)) {
						value = RISING;
					} else if (skewConstraint.getSense().equals(RiseFallMode.FALL)) {
						value = FALLING;
					}
					riseFallCombo.setSelectedItem(value);
				}
				getDialog().setPoints(skewConstraint);
			}
		}
	}

	@Override
	public void resetForm() {
		// Clear any selected choices
		getDialog().resetPoints();

		// Reset restores the dialog's static defaults, which isDefault compares against field by
		// field.
		skewSpinner.setValue(BusSkewPanelDialog.busSkewValue);
		
		setupHoldCheck.setSelected(BusSkewPanelDialog.skewValid);
		// The combo boxes start disabled whatever the check boxes show; they are re-enabled only
		// when the check box fires an item change.
		setupHoldCombo.setEnabled(false);
		setupHoldCombo.setSelectedIndex(BusSkewPanelDialog.skewCounter);
		
		riseFallCheck.setSelected(BusSkewPanelDialog.skewEnabled);
		riseFallCombo.setEnabled(false);
		riseFallCombo.setSelectedIndex(BusSkewPanelDialog.skewLimit);
	}	

	@Override
	protected boolean isDefaultState() {
		// Exact float comparison is used, so a spinner value that only rounds to the default
		// counts as changed.
		return (getDialog().arePointsEmpty() &&
			skewSpinner.getFloatValue() == BusSkewPanelDialog.busSkewValue &&
			setupHoldCheck.isSelected() == BusSkewPanelDialog.skewValid &&
			setupHoldCombo.getSelectedIndex() == BusSkewPanelDialog.skewCounter &&
			riseFallCheck.isSelected() == BusSkewPanelDialog.skewEnabled &&
			riseFallCombo.getSelectedIndex() == BusSkewPanelDialog.skewLimit);
	}

	@Override
	protected void addListeners() {
		// Reuse the listener of the targets panel.
		BusSkewListener listener = (BusSkewListener) getDialog().getThroughListener();

		// Set the listener for this panel.
		skewSpinner.addChangeListener(listener);

		setupHoldCheck.addItemListener(listener);
		setupHoldCombo.addItemListener(listener);
		riseFallCheck.addItemListener(listener);
		riseFallCombo.addItemListener(listener);
	}	

	@Override
	protected BaseConstraint createCommand() {
		// Targets are applied before the skew and the setup/hold and rise/fall modes.
		BusSkewConstraint constraint = new BusSkewConstraint();
		getDialog().applyStartPoint(constraint);
		getDialog().applyThroughPoints(constraint);
		getDialog().applyEndPoint(constraint);
		constraint.setSkew(skewSpinner.getFloatValue());
		applySetupHold(constraint);
		applyRiseFall(constraint);
		return constraint;
	}	

	/**
	 * @return the constraintType
	 */
	@Override
	public SdcCommand getCommandType() {
		return SdcCommand.SET_BUS_SKEW;
	}
	
	/**
	 * @param constraint Apply the applySetupHold settings to the constraint.
	 */
	void applySetupHold(BusSkewConstraint constraint) {
		PathType setupHold = PathType.DEFAULT;
		// Both the check box and an enabled combo box are needed; otherwise the mode falls back to
		// DEFAULT, as it also does for an unknown item.
		if (setupHoldCheck.isSelected() && setupHoldCombo.isEnabled()) {
			String s = (String) setupHoldCombo.getSelectedItem();
			if (Strings.isEqual(SETUP, s)) {
				setupHold = PathType.SETUP;
			} else if (Strings.isEqual(HOLD, s)) {
				setupHold = PathType.HOLD;
			}
		}
		constraint.setBusMode(setupHold);
	}

	/**
	 * @param constraint Apply the rise/fall settings to this constraint.
	 */
	final void applyRiseFall(BusSkewConstraint constraint) {
		// Now set the rise and fall times if needed.
		RiseFallMode riseFall = RiseFallMode.UNSPECIFIED;
		// As with setup/hold, a ticked box with a disabled combo box still gives UNSPECIFIED.
		if (this.riseFallCheck.isSelected() && this.riseFallCombo.isEnabled()) {
			String s = (String) this.riseFallCombo.getSelectedItem();
			if (Strings.isEqual(RISING, s)) {
				riseFall = RiseFallMode.RISE;
			} else if (Strings.isEqual(FALLING, s)) {
				riseFall = RiseFallMode.FALL;
			}
		}
		constraint.setSense(riseFall);
	}
	
	/**
	 * Sets the start and end points of the targets panel (the through points are cleared).
	 * 
	 * @param title The start points.
	 * @param message The end points.
	 */
	@Override
	public void showMessage(String title, String message) {
		getDialog().setPointsText(title, message, true);
	}

	@Override
	public void runDialog() {
		getDialog().resetPoints();
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}

}
