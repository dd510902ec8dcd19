/*
 * Combines three stacked sections for one device: core state circles, a section with four flag
 * circles and the state name, and capture progress. The device and stateLabel fields are
 * package-private because the child panels read and write them through their owner reference. The
 * panel registers for hardware ILA change events and refreshes every section on each event for its
 * own device. cleanup unregisters it and drops the device.
 */
package ui.views.ila.probes;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jdesktop.swingx.HorizontalLayout;

import ui.data.labtools.DeviceOptions;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.TitledSeparator;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * This class implements a panel that contains the core status panel, the
 * trigger state machine panel and the capture status panel.
 */
public class TriggerCapturePanel extends PropertyPanel
        implements HTclEventListener {

    private final JPanel statePanel;
    private ViewContext2 host;
    /**
     * Shared with the child panels. It is null after cleanup, which the event handler checks
     * before use.
     */
    DeviceOptions device;
    private ResourceTextField stateField;
    private JPanel flagsPanel;
    private CoreStatusPanel coreStatusPanel;
    private CaptureStatusPanel captureStatusPanel;
    private StateCircle[] flagLabels;
    HLabel stateLabel;

    private final Border redBorder = SwingUtils.createMatteBorder (5, 5, 5, 5, Color.RED);

    private final Border paddingBorder = SwingUtils.createEmptyBorder(0, 0, 15, 0);


    //-------------------------------------------------------------------
    public TriggerCapturePanel(ViewContext2 host, DeviceOptions device) {
        this.host = host;
        this.device = device;

        GridPanel panel = getGridPanel();
        panel.setOpaque(false);

        int yPos = 0;
        // Built before refresh runs, because its constructor creates the stateLabel that the core
        // update writes to.
        coreStatusPanel = new CoreStatusPanel(this);
        JPanel iPanel = new JPanel(new BorderLayout(5, 5));
        iPanel.add(coreStatusPanel, BorderLayout.CENTER);
        panel.addComponent(0, yPos++, iPanel, true);

        // buildStatePanel creates the flag circles, which read flags from the device, so device
        // must already be assigned.
        statePanel = buildStatePanel();
        panel.addComponent(0, yPos++, statePanel, true);

        captureStatusPanel = new CaptureStatusPanel(this);
        panel.addComponent(0, yPos, captureStatusPanel, true);

        // Registered for HW_ILA_CHANGE with no source filter; handleTclEvent does the per-device
        // filtering.
        HTclEventBroker.sharedInstance().addListener(
                RDITclEventType.HW_ILA_CHANGE, null, this);
                
        // Initial update, so the sections match the device before the first event arrives.
        refresh();
    }

    private JPanel buildStatePanel() {
        GridPanel iPanel = new GridPanel(false);
        int yPos = 0;
        TitledSeparator space = new TitledSeparator("");
        iPanel.addComponent(0, yPos++, space, true);
        JPanel row = new JPanel();
        row.setLayout(new HorizontalLayout(5));
        HLabel lbl1 = new HLabel("<html><b>Trigger State Machine</b> - Flags: " + " </html>", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_TRIGGER_STATE_MACHINE);
        row.add(lbl1);
        flagsPanel = buildFlagsPanel();
        row.add(flagsPanel);
        iPanel.addComponent(0, yPos++, row, true);

        JPanel row2 = new JPanel();
        row2.setLayout(new HorizontalLayout(5));
        HLabel lbl4 = new HLabel("Trigger state: ", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_TRIGGER_STATE);
        stateField = new ResourceTextField("", PaResourceKeysTtoZ.TriggerCaptureStatusPanel_TRIGGER_STATE);
        stateField.setEditable(false);
        lbl4.setLabelFor(stateField);
        row2.add(lbl4);
        row2.add(stateField);
        iPanel.addComponent(0, yPos, row2, true);

        return iPanel;
    }

    /**
     * Refresh the panel component's status.
     */
    private void refresh() {
        // The flag circles, the whole state section, and the state field with its label are shown
        // only for a device with advanced trigger. They are still updated while hidden.
        flagsPanel.setVisible(device.isAdvancedTrigger());
        statePanel.setVisible(device.isAdvancedTrigger());
        updateFlags();
        coreStatusPanel.update();
        captureStatusPanel.update();

        stateField.setVisible(device.isAdvancedTrigger());
        stateField.getLabelForComponent().setVisible(device.isAdvancedTrigger());
        stateField.setText(device.getTsmStateName());
    }

    @Override
    public void handleTclEvent(HTclEvent e) {
        RDITclEventType type = (RDITclEventType) e.getType();

        switch (type) {
            case HW_ILA_CHANGE:
                // Only events whose data pointer equals this device's pointer trigger a refresh.
                // After cleanup sets device to null, all events are ignored.
                if (device != null && e.getDataCPtr() == device.getCPtr())
                    refresh();
                break;

            default:
                break;
        }
    }

    /**
     * Clean up this object.
     */
    public void cleanup() {
        // Unregistering first keeps events from reaching refresh after the device is cleared
        // below.
        HTclEventBroker.sharedInstance().removeListener(this);
        captureStatusPanel.cleanup();
        clearAll();
        device = null;
    }

    /**
     * Replaces the device without redrawing; the new device appears on the next refresh.
     */
    public void setDevice(DeviceOptions dev) {
        device = dev;
    }

    //-------------------------------------------------------------------
    private JPanel buildFlagsPanel() {
        JPanel iPanel = new JPanel();
        iPanel.setOpaque(false);
        iPanel.setLayout(new HorizontalLayout(5));

        StateCircle circle;
        // There are always four flags, indexed 0 to 3. Each is lit when the device reports that
        // flag as set.
        int length = 4;
        flagLabels = new StateCircle[length];
        for (int i = 0; i < length; i++) {
            circle = new StateCircle("" + i, (HResource) null);
            circle.setState(device.isTsmFlagSet(i) ? CircleState.HAS_RUN : CircleState.NOT_RUN);
            flagLabels[i] = circle;
            iPanel.add(circle);
        }
        return iPanel;
    }

    // --------------------------------------------------------------------------
    private void updateFlags() {
        StateCircle circle;
        // Guards against a call made before the flag circles exist.
        if (flagLabels == null) return;
        for (int i = 0; i < flagLabels.length; i++) {
            CircleState state = device.isTsmFlagSet(i) ? CircleState.HAS_RUN : CircleState.NOT_RUN;
            circle = flagLabels[i];
            circle.setState(state);
        }
    }
}
