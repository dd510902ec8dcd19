/*
 * Compact editor for the run-for time and unit of the active simulation tab. The time field and
 * units box start from SimulationUtils' defaults, are reloaded from the tab by refresh, and are
 * written back by commit. The Enter, focus-loss, key-release, mouse-exit and units-change
 * listeners all call commit. Until setSimulationView supplies a model, commit does nothing.
 */
package ui.views.runfor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.MainWindow;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.simulation.SimulationView;
import ui.views.simulation2.SimulationUtils;

public class TimeInputPanel extends JPanel {

	MainWindow m_mainWindow;
	ResourceTextField timeField;
	private HComboBox unitsBox;

	/**
	 * Package-visible so RunForActionListener can reach the active tab; null until
	 * setSimulationView is called.
	 */
	ui.views.simulation3.SimulationView model;
	public TimeInputPanel(MainWindow mainWindow) {
		super(new BorderLayout(0, 0));

		m_mainWindow = mainWindow;
		buildUi();
	}
	
	public void setSimulationView(ui.views.simulation3.SimulationView model, boolean refresh) {
		this.model = model;
		if (refresh)
			refresh();
	}
	
	/**
	 * Requires a model; shows the active tab's args as the time and its options as the selected
	 * unit.
	 */
	public void refresh() {
		timeField.setText(model.getActiveSimulationTab().getSimulationArgs());
		unitsBox.setSelectedItem(model.getActiveSimulationTab().getSimulationOptions());
	}
	
	private void buildUi() {
		setOpaque(false);

		// Items are the short codes, the same strings commit compares with the tab's stored
		// options.
		Vector comboItems = new Vector(5);
		comboItems.add("s");
		comboItems.add("ms");
		comboItems.add("us");
		comboItems.add("ns");
		comboItems.add("ps");

		unitsBox = new UnitsComboBox(this, comboItems, ResourceStrings.SimulationLiveRunForComp_SPECIFY_TIME_AND_UNITS);
		unitsBox.setSelectedItem(SimulationUtils.getRunForUnits());
		unitsBox.addActionListener(new CommitActionListener(this));

		timeField = new TimeTextField(this, 4, ResourceStrings.SimulationLiveRunForComp_SPECIFY_TIME_AND_UNITS);
		timeField.setText(SimulationUtils.getRunForTime());
		timeField.setMaskWithRefresh("0123456789.", true);
		timeField.setMaxLength(15);
		timeField.setHorizontalAlignment(SwingConstants.RIGHT);
		timeField.addActionListener(new RunForActionListener(this));
		timeField.addFocusListener(new FocusLostCommitListener(this));

		timeField.addMouseListener(new MouseExitCommitListener(this));
		timeField.addKeyListener(new KeyReleaseCommitListener(this));
		
		// The field fills the BorderLayout centre and the units box sits to its east.
		add(timeField);
		add(unitsBox, "East");
	}

	public Insets getInsets() {
		// Linux gets 2-pixel top and bottom insets, other systems 3; left and right are 1
		// everywhere.
		return (HSystem.isLinux()) ? new Insets(2, 1, 2, 1) : new Insets(3, 1, 3, 1);
	}

	/**
	 * Commits time / unit values to the active simulation tab if they changed;
	 * an invalid time falls back to the default time.
	 */
	public void commit() {
		if (model == null)
			return;

		String time = timeField.getText();
		try {
			// For example, "." or an empty field fails to parse, so the default run-for time is
			// committed instead.
			Float.parseFloat(time);
		} catch (Exception ex) {
			time = SimulationUtils.getRunForTime();
		}
		String units = (String) unitsBox.getSelectedItem();

		SimulationView tab = model.getActiveSimulationTab();
		String modelTime = tab.getSimulationArgs();
		String modelUnits = tab.getSimulationOptions();
		
		// Writing only on a change keeps the frequent triggers from rewriting an unchanged config:
		// "10" with "ns" against a tab holding "10" and "us" writes, while "10" with "us" does
		// not.
		if (!time.equals(modelTime) || !units.equals(modelUnits)) {
			model.getActiveSimulationTab().setSimulationConfig(time, units);
		}
	}
	
	public Dimension getPreferredSize() {
		Dimension result = super.getPreferredSize();
		
		// Height is fixed at a display-scaled 18; the width comes from the layout.
		result.height = SwingUtils.scaleSize(18.0f);
		
		return result;
	}
}
