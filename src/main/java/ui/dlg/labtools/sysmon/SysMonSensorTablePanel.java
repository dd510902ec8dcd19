/*
 * Selectable panel that shows the sensors of one LabConfig in a SensorTable backed by a
 * SensorTableModel. The constructor builds the model around the table and enables drag but not
 * drop. It then registers with the shared HTclEventBroker for System Monitor change and delete
 * events. A change event schedules a full data refresh on the Swing event thread. The before
 * notice of a delete drops the LabConfig and empties the model. cleanup unregisters the listener.
 */
package ui.dlg.labtools.sysmon;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.tooltip.BalloonTip;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import ui.data.Selectable;
import ui.data.labtools.LabTools;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;
import ui.views.sysmon2.SensorTableModel;

public final class SysMonSensorTablePanel extends SelectablePanel {

    private SensorTableModel sensorModel;
    private LabConfig selectedSensor;
    protected BalloonTip balloonTip;

    public SysMonSensorTablePanel(ViewContext2 viewContext,
            LabConfig selectedSensor) {
        super(viewContext, true, ResourceStrings2.SysMonSensorTablePanel_SYSTEM_MONITOR_SENSOR_TABLE);
        final String title = "System Monitor Sensor Table";

        this.selectedSensor = selectedSensor;

        sensorModel = new SensorTableModel(table, this.selectedSensor);
        setModel(sensorModel);
        setDropEnabled(false);
        setDragEnabled(true);
        table.setTransferHandler(createTransferHandler());
        // A single-colour array gives every row the table's own background, so the rows show no
        // alternating stripe.
        table.setTableStyleProvider(new RowStripeTableStyleProvider(
                new Color[] {table.getBackground()}));
        // Adjust the column widths to fit the initial contents.
        HTableUtils.fitAllColumns(table);
        
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        
        // Both of these registrations are removed in cleanup.
        broker.addListener(RDITclEventType.HW_SYSMON_CHANGE, null, this, false);
        broker.addListener(RDITclEventType.HW_SYSMON_DELETE, null, this);
    }

    /**
     * @param selectedSensor
     *            The selectedSensor to set.
     */
    public void setSelectedSensor(LabConfig selectedSensor) {
        this.selectedSensor = selectedSensor;
    }

    public Dimension getPreferredSize() {
        // Takes the width from the table's preferred size and the height from the base panel.
        Dimension prefSize = super.getPreferredSize();
        if (table != null) {
            Dimension tablePrefSize = table.getPreferredSize();
            return new Dimension(tablePrefSize.width, prefSize.height);
        } else {
            return prefSize;
        }
    }

    @Override
    protected ExtendedTable createTableView() {
        // Stores the new SensorTable in the inherited table field as well as returning it.
        table = new SensorTable(this, getResource());
        return table;
    }

    public void loadSensors() {
        // Hands the model the current LabConfig. clearTable passes null instead.
        sensorModel.setPlot(selectedSensor);
    }

    public void clearTable() {
        sensorModel.setPlot(null);
    }

    public void removeObjects(Iterator iterator) {
        sensorModel.setRowsFromIterator(iterator);
    }
    
    public Selectable getObject(int row) {
        return sensorModel.getSelectable(row);
    }

    public String getName() {
        return "System Monitor Sensor";
    }

    public void handleEvent(FrameworkEvent event) {
        super.handleEvent(event);
        switch (event.getType()) {
        case 7: // SELECTION_CHANGE:
            // Only a LabConfig selection replaces selectedSensor. Any other selected object keeps
            // the current one.
            Selectable selectable = m_selection.getSelected();
            if (selectable instanceof LabConfig) {
                this.selectedSensor = (LabConfig) selectable;
            }
            break;
        default:
        }
    }

    public void handleTclEvent(final HTclEvent event) {
        RDITclEventType type = (RDITclEventType) event.getType();
        switch (type) {
        case HW_SYSMON_CHANGE:
            // Change events are ignored while LabTools is being destroyed.
            if (!LabTools.isDestroying()) {
                try {
                    // The lambda reads selectedSensor when it runs on the Swing event thread, not
                    // at the moment it is scheduled.
                    SwingUtilities.invokeLater(() -> refreshData(selectedSensor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        case HW_SYSMON_DELETE:
            // Acts only on the before notice of a delete. The after notice is ignored.
            if (event.isBefore()) {
                this.selectedSensor = null;
                this.clearTable();
            }
            break;
        default:
        }
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
    }

    public void removeSelectedSensors() {
        // Copies the selection into an array before any rows are removed. Only Sensor objects are
        // removed, and any other object is skipped.
        Object[] selectedObjects = getSelectedModelObjects().toArray();
        for (int ii = 0; ii < selectedObjects.length; ++ii) {
            Object obj = selectedObjects[ii];
            if (obj instanceof Sensor) {
                Sensor sensor = (Sensor) obj;
                removeSensorRow(sensor, true);
            }
        }
    }

    private void removeSensorRow(Sensor selectedSensor, boolean b) {
        // getRowIndex gives a view row, or null when the sensor is not shown. The view row is
        // converted to a model row because sorting can reorder the view.
        Integer row = getRowIndex(selectedSensor);
        if (row != null) {
            int modelIdx = table
                    .convertToModelRow(row
                            .intValue());
            sensorModel.removeRow(modelIdx);
        }
    }
    
    public ArrayList getSensors() {
        // Returns an empty list while the model is null.
        return sensorModel != null ? sensorModel.getRows() : new ArrayList();
    }

    public void refreshData(Selectable sensor) {
        // Tells every listener that all rows may have changed, so the table re-reads the whole
        // model.
        sensorModel.fireTableDataChanged();
    }

    public void cleanup() {
        // Unregisters from the broker and drops the LabConfig reference before the base cleanup
        // runs.
        HTclEventBroker.sharedInstance().removeListener(this);
        selectedSensor = null;
        super.cleanup();
    }
    
    protected SortableTable createTable() {
        return createTableView();
    }

}
