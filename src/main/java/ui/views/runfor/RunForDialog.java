/*
 * Reads the run-for time and unit from a SimulationView and lets the user edit them. On OK or
 * Apply it validates the time, writes both back, refreshes the toolbar's run-for component and
 * runs the run-for-time command. Apply disables OK and Apply while the command runs and re-enables
 * them through ButtonEnableTask once it completes, or at once when nothing was applied. Units are
 * shown as long labels but stored as s, ms, us, ns and ps, and getUnits and selectUnits convert
 * between them by list position.
 */
package ui.views.runfor;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.MainToolbarMgr;
import ui.MainWinToolbarMgr;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.simulation5.RunCommand;
import ui.views.simulation.SimulationView;

/**
 * A dialog used for specifying Run For parameters of a live simulation.
 * 
 */
public class RunForDialog extends AbstractInfoDialog {
	
	private ResourceTextField timeField;
	private HComboBox unitsBox;
	private SimulationView model;
	
	public RunForDialog(SimulationView model) {
		super(model.getTopLevelFrame(), "Run For", false, DialogOption.APPLY_OK_CANCEL_OPTION);
		// Set before createPanels because createActionContent reads the time and units from model.
		this.model = model;
		
		createPanels();
	}

	@Override
	protected String getInfoText() {
		return "Specify time and units.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.SimulationLiveRunForDialog_SPECIFY_TIME_AND_UNITS;
	}

	@Override
	protected Component createActionContent() {
		GridPanel gridPanel = getGridPanel();

		// Order matters: getUnits and selectUnits map indexes 0 to 4 onto these labels.
		final String[] choices = new String[] {
			"Seconds (s)",		//$NON-NI$
			"Milliseconds (ms)",//$NON-NI$
			"Microseconds (us)",//$NON-NI$
			"Nanoseconds (ns)",	//$NON-NI$
			"Picoseconds (ps)"	//$NON-NI$
		};
		
		String time = model.getSimulationArgs();
		String units = model.getSimulationOptions();
		
		timeField = gridPanel.createTextField(0, 0,
				"Time: ", time,
				Character.valueOf('T'), ResourceStrings.SimulationLiveRunForDialog_TIME, true, true);

		timeField.setMaskWithRefresh("0123456789.", true);
		timeField.setText(time);
		
		unitsBox = gridPanel.createComboBox(0, 1,
				"Units: ", ResourceStrings.SimulationLiveRunForDialog_UNITS,
				Arrays.asList(choices).iterator(), false, true);
		
		selectUnits(units);
		setPreferredWidth(SwingUtils.scaleSize(300.0f));
		
		return gridPanel;
	}
	
	/**
	 * Returns the text unchanged when Float.parseFloat accepts it, e.g. "2.5"; otherwise, e.g. "."
	 * or an empty field, it shows an error dialog and returns null.
	 */
	public String getTime() {
		String time = timeField.getText();
		try {
			Float.parseFloat(time);
		} catch (Exception ex) {
			MessageDialogs.showMessage(getParent(), "'" + time + "' is not a valid time format.", "Invalid Time Format", 
					JOptionPane.ERROR_MESSAGE);
			return null;
		}
		
		return time;
	}
	
	public String getUnits() {
		String units = null;
		int selIndex = unitsBox.getSelectedIndex();
		
		// Indexes 0 to 4 map to s, ms, us, ns and ps; any other index, such as -1 with no
		// selection, falls back to "us".
		switch (selIndex) {
			case 0:
				units = "s";
				break;
			case 1:
				units = "ms";
				break;
			case 2:
				units = "us";
				break;
			case 3:
				units = "ns";
				break;
			case 4:
				units = "ps";
				break;
			default:
				units = "us";
				break;
		}
		
		return units;
	}
	
	/**
	 * Inverse of getUnits, case-insensitive: "MS" selects index 1 and an unrecognised string
	 * selects index 2 (us). A null string throws NullPointerException.
	 */
	public void selectUnits(String units) {
		int index = 2;
		
		if (units.equalsIgnoreCase("s"))
			index = 0;
		else if (units.equalsIgnoreCase("ms"))
			index = 1;
		else if (units.equalsIgnoreCase("us"))
			index = 2;
		else if (units.equalsIgnoreCase("ns"))
			index = 3;
		else if (units.equalsIgnoreCase("ps"))
			index = 4;
		
		unitsBox.setSelectedIndex(index);
	}
	
	@Override
	public void onOK() {
		// OK applies without waiting for the command, then lets the base class finish even when
		// the values were invalid.
		applyValues(false);

		super.onOK();
	}
	
	@Override
	public void onApply() {
		// Disabled first so OK and Apply can't be pressed again while the run is in flight.
		setButtonsEnabled(false);
		boolean applied = applyValues(true);

		super.onApply();
		
		// When nothing was applied no completion callback will come, so the buttons are re-enabled
		// here.
		if (!applied)
			setButtonsEnabled(true);
	}
	
	/**
	 * Applies the values from this dialog.
	 * 
	 * @param reenableOnDone re-enables OK/Apply buttons once the run command
	 * completes
	 * 
	 * @return <code>true</code> if values were valid and applied
	 */
	private boolean applyValues(boolean reenableOnDone) {
		// getTime has already shown the error dialog when it returns null.
		String time = getTime();
		if (!Strings.isValid(time))
			return false;
		
		String units = getUnits();
		if (!Strings.isValid(time))
			return false;
		
		// The config is stored and the toolbar refreshed before the command lookup, so the values
		// persist even when the command can't run and false is returned.
		model.setSimulationConfig(time, units);
		
		MainWinToolbarMgr toolbarMgr = model.getMainWindow().getToolbarMgr();
		if (toolbarMgr instanceof MainToolbarMgr)
			((MainToolbarMgr)toolbarMgr).getSimulationRunForComponent().refresh();
		
		RunCommand cmd = (RunCommand) model.findCommand(ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME);
		if (cmd != null && cmd.canRun()) {
			// Only Apply passes a ButtonEnableTask, so the buttons come back once the run
			// finishes; OK needs no callback.
			if (reenableOnDone)
				cmd.runForTimeThen(new ButtonEnableTask(this));
			else
				cmd.runCommand();
		} else {
			return false;
		}
		
		return true;
	}
	
	@Override
	public Dimension getPreferredSize() {
		// The width becomes a display-scaled 250 whatever the content needs; the height is kept.
		Dimension result = super.getPreferredSize();
		
		result.width = SwingUtils.scaleSize(250.0f);
		
		return result;
	}
	
	/**
	 * Enables/disables OK and Apply buttons.
	 * 
	 * @param enabled <code>true</code> if buttons should be enabled 
	 */
	final void setButtonsEnabled(final boolean enabled) {
		// Posted to the event-dispatch thread, so callers such as ButtonEnableTask can use it from
		// any thread; the change happens on a later event turn.
		SwingUtilities.invokeLater(() -> {
			getApplyButton().setEnabled(enabled);
			getOKButton().setEnabled(enabled);
		});
	}
	
}
