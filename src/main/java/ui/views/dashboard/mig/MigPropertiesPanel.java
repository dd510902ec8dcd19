/*
 * Lists a MIG's name, main status, MicroBlaze status, DQS gate status and calibration error
 * message as property rows read from the dashboard panel's model. buildProperties creates the rows
 * once and keeps the fields needed later. handleTclEvent rewrites those fields in place when a
 * change or refresh event names the same MIG. Status colours come from MigDashboardPanel's colour
 * constants, and cleanup unregisters from the broker and drops the dashboard panel reference.
 */
package ui.views.dashboard.mig;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ScrollPaneConstants;

import ui.data.labtools.mig.CalibrationData;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class MigPropertiesPanel extends PropertyPanel implements HTclEventListener {

    /**
     * Source of the model that every row reads; set to null by cleanup.
     */
    private MigDashboardPanel dashboardPanel;

    ResourceTextField statusLabel;
    ResourceTextField microBlazeStatusLabel;
    ResourceTextField dqsGateStatusLabel;
    ResourceMultilineLabel messageLabel;

    public MigPropertiesPanel(MigDashboardPanel dashboardPanel) {
    	
    	// Must be set before buildProperties, which reads dashboardPanel.model for each row.
    	this.dashboardPanel = dashboardPanel;
        buildProperties();
        
		// Under Synthetica the scroll pane's border is replaced with an empty one.
		if (HLookAndFeel.isSyntheticaLNF()) {
			SwingUtils.setEmptyBorder(getScrollPane());
		}        
        
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.HW_MIG_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_REFRESH, null, this);
    }
    
    private void updateStatusColor(String status) {
    	// Case-insensitive substring checks in fixed order, first match wins: "cal fail" orange,
    	// "mb fail" red, "cal in-progress" blue, anything else green. For example "Cal FAIL, MB
    	// FAIL" becomes orange because the first check matches; a null status throws on
    	// toLowerCase.
    	String comp = status.toLowerCase();
		if (comp.contains("cal fail")) {
			statusLabel.setForeground(MigDashboardPanel.ORANGE);
		} else if (comp.contains("mb fail")) {
			statusLabel.setForeground(MigDashboardPanel.RED);
		} else if (comp.contains("cal in-progress")) { 
			statusLabel.setForeground(MigDashboardPanel.BLUE);
		} else {
			statusLabel.setForeground(MigDashboardPanel.GREEN);
		}
    }
    
    private void updateMicroBlazeStatus(boolean passed) {
		// PASS in green when the MicroBlaze status is OK, FAIL in red otherwise, each text set
		// with its resource key.
		if (passed) {
			microBlazeStatusLabel.setText("PASS", PaResourceKeys.MigPropertiesPanel_PASS);
			microBlazeStatusLabel.setForeground(MigDashboardPanel.GREEN);
		} else {
			microBlazeStatusLabel.setText("FAIL", PaResourceKeys.MigPropertiesPanel_FAIL);
			microBlazeStatusLabel.setForeground(MigDashboardPanel.RED);
		}
    }

    private void buildProperties() {
        GridPanel panel = getGridPanel();
        // Row index, incremented after each row, so the five rows take indices 0 to 4 in the order
        // created.
        int gridY = 0;
        
        // The name row is never updated, so its field is not kept.
        panel.createPropertyField(0, gridY++, "Name: ", dashboardPanel.model.getName(), PaResourceKeys.MigPropertiesPanel_NAME, false).setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        
        String status = dashboardPanel.model.getMainMigStatus();
        statusLabel = panel.createPropertyField(0, gridY++, "MIG status: ", status, PaResourceKeys.MigPropertiesPanel_MIG_STATUS, false);
        statusLabel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        // The colour is set from the same status string just shown, then the font is made bold.
        updateStatusColor(status);
		statusLabel.setFont(statusLabel.getFont().deriveFont(Font.BOLD));
        
        // Created empty; updateMicroBlazeStatus fills in its text and colour right after.
        microBlazeStatusLabel = panel.createPropertyField(0, gridY++, "MicroBlaze status: ", "", PaResourceKeys.MigPropertiesPanel_MICROBLAZE_STATUS, false);
        microBlazeStatusLabel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        updateMicroBlazeStatus(dashboardPanel.model.isMbStatusOk());
		microBlazeStatusLabel.setFont(microBlazeStatusLabel.getFont().deriveFont(Font.BOLD));
        
        dqsGateStatusLabel = panel.createPropertyField(0, gridY++, "DQS gate status: ", "", PaResourceKeys.MigPropertiesPanel_MICROBLAZE_STATUS, false);
        dqsGateStatusLabel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        final String dqsGateStatusTnt = "MIG DQS gate status";
        String dqsStatusTxt = dashboardPanel.model.getDqsGateStatus();
        dqsGateStatusLabel.setText(dqsStatusTxt, PaResourceKeys.MigPropertiesPanel_MIG_DQS_GATE_STATUS);
        
        messageLabel = panel.createMultiLineLabel(0, gridY++, "Message: ", dashboardPanel.model.getCalErrorMsg(), PaResourceKeys.MigPropertiesPanel_MESSAGE, false);

        getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    }

    @Override
    public void handleTclEvent(HTclEvent e) {
        RDITclEventType eventType = (RDITclEventType) e.getType();
        switch (eventType) {
        case HW_MIG_CHANGE:
        case HW_MIG_REFRESH:
            // The event's object is built only to test identity against the model; the new values
            // are read from dashboardPanel.model itself.
            CalibrationData mig = new CalibrationData(e.getDataCPtr());
            if (dashboardPanel != null && mig != null && mig.equals(dashboardPanel.model)) {
                final String value = dashboardPanel.model.getMainMigStatus();
	            // Text is set before the colour, and both come from the same value.
	            statusLabel.setText(value);
	            updateStatusColor(value);
	            updateMicroBlazeStatus(dashboardPanel.model.isMbStatusOk());
                dqsGateStatusLabel.setText(dashboardPanel.model.getDqsGateStatus());
	            messageLabel.setText(dashboardPanel.model.getCalErrorMsg(), PaResourceKeys.MigPropertiesPanel_MESSAGE);
            }
            break;
        default:
        }
        
    }
    
    public void cleanup() {
		// Unregisters from the broker, removes Swing listeners and clears the panel's contents
		// before dropping the reference.
		HTclEventBroker.sharedInstance().removeListener(this);
		SwingUtils.removeAllListeners(this);
		clearAll();
		dashboardPanel = null;
	}
    
	/**
	 * Returns the preferred size of the panel, narrowed by 10 pixels.
	 * 
	 * @return the preferred size of the <code>MigPropertiesPanel</code>
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// For example a superclass width of 300 becomes 290; the height is unchanged.
		d.width -= 10;
		return d;
	}

}
