package ui.dlg.export2;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.timing.Clock;
import ui.data.timing.ClockSlack;
import ui.data.timing.attribute.model.SdcManager;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.NumberFormatter;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * Control panel for a clock data
 * 
 *
 */
public class ClockPropPanel extends PropertyPanelBase {
	public static final int GENERAL_TAB = 0;
	public static final int CLOCK_TAB = 1;
	/**
	 * Two tabs: the general grid built here and a clock tab that initPanel creates through the
	 * base class.
	 */
	public static final int TAB_COUNT = CLOCK_TAB + 1;
	
	/** The object being edited */
	private Clock clock;
	private PropertyPanel generalPanel;
	private ResourceTextField nameField;
	private ResourceTextField masterClockField;
	private ResourceTextField periodField;
	private ResourceTextField waveformField;
	
    /**
     * Constructs a new panel
     * @param context the context
     * @param parent for popup dialogs 
     */
    public ClockPropPanel(ViewContext2 context, Component parent) {
		super(context, parent);
	}

    
	@Override
	protected void buildPanels() {
		buildGridPanel();
		// Only the general panel is built locally; the clock tab is left to the base class
		// initPanel.
		initPanel(CLOCK_TAB);
	}

	/**
	 * Updates the fields for a new selected object.
	 */
	@Override
	protected void applySelectable(Selectable selObj) {
		// The cast assumes the selection is a Clock; other types throw ClassCastException.
		clock = (Clock) selObj;
		createPanels();
		updateValues();
		// Show the clock once the pending UI events have been handled
		SwingUtilities.invokeLater(() -> showObject(clock));
	}
	
	/**
	 * Builds the grid panel interactive fields
	 */
	private void buildGridPanel() {
		generalPanel = new PropertyPanel();
	    GridPanel panel = generalPanel.getGridPanel();
		int r = 0;
		// general panel		
		nameField =  panel.createPropertyField(0, r++, "Name: ", "", PaResourceKeysTtoZ.XilinxClockPropPanels_NAME, false);
		masterClockField =  panel.createPropertyField(0, r++, "Master Clock: ", "", PaResourceKeysTtoZ.XilinxClockPropPanels_MASTER_CLOCK, false);
		periodField =  panel.createPropertyField(0, r++, "Period: ", "", PaResourceKeysTtoZ.XilinxClockPropPanels_PERIOD, false);
		waveformField =  panel.createPropertyField(0, r++, "Waveform: ", "", PaResourceKeysTtoZ.XilinxClockPropPanels_WAVEFORM, false);
	}

	
	/**
	 * Update the values in the interactive fields.
	 */
	private void updateValues() {
		nameField.setText(clock.getName());
		// Without a floorplan only the name is refreshed, and the other fields keep their earlier
		// text.
		if(view.getFloorplan()!=null){
			SdcManager sdcManager = view.getFloorplan().getFloorplanApi().getSdcManager();
			double period = sdcManager.getPeriod(clock);
			NumberFormat nf = new NumberFormatter();
			periodField.setText(nf.format(period));
			String value = sdcManager.getMasterClockName(clock);
			masterClockField.setText(value);
			// The waveform is formatted with 3 as the second argument to ClockSlack.format.
			value = ClockSlack.formatCollection(sdcManager.getWaveForm(clock),3);
			waveformField.setText(value);
		}
	}

	@Override
	public int getPanelCount() {
		return TAB_COUNT;
	}

	@Override
	public JPanel getPanel(int index) {
		// Only GENERAL_TAB is served here; CLOCK_TAB and others go to the base class.
		if(index==GENERAL_TAB) return generalPanel;
		return super.getPanel(index);
	}

	@Override
	public String getPanelName(int index) {
		if(index==GENERAL_TAB) return  "General";
		return super.getPanelName(index);
	}

	@Override
	public HResource getPanelResource(int index) {
		PaResourceKeysTtoZ name = null;
		String pName = null;
		switch (index) {
		case GENERAL_TAB:
			pName = "General";
			name = PaResourceKeysTtoZ.XilinxClockPropPanels_GENERAL;
			break;
		}

		return (name == null) ? super.getPanelResource(index) : name;
	}

	/**
	 * Returns if the field supports editing. This basically returns 
	 * if the fields can be modified and is used to warn the user 
	 * that their changes have no effect.
	 */
	@Override
	protected boolean supportsEditing() {
		// Returning false marks these fields read-only, so the user is warned that edits have no
		// effect.
		return false;
	}
	 	
}
