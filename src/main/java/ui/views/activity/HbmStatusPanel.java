/*
 * Shows one HbmCell's name, calibration status and error message above a temperature and bandwidth
 * table, and keeps the table current from broker events. The constructor builds the fields and
 * table, registers for HW_HBM_TEMP_UPDATE and HW_HBM_AMON_UPDATE, and then fills the values.
 * Events are matched to this panel's cell. Temperature events are applied only while AMON is off,
 * since an AMON event reloads the temperature together with every bandwidth value.
 */
package ui.views.activity;

import com.jidesoft.grid.CellSpan;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTable;

import ui.data.labtools.buffer.HbmCell;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class HbmStatusPanel extends PropertyPanel implements HTclEventListener {
    private final String statusTitle = " Status ";
    HbmCell hbm;
    private ResourceTextField nameField;
    private ResourceTextField statusField;
    private ResourceMultilineLabel messageLabel;
    private TemperatureTableModel tableModel;
    private ExtendedTable temperatureTable;
    private boolean tableEnabled = false;

    /**
     * Fields must exist before refreshValues, which does nothing while the status field or message
     * label is null.
     */
    public HbmStatusPanel(HbmCell hbm) {
        this.hbm = hbm;
        initFields();
        installListeners();
        refreshValues(tableEnabled);
        add(new SyntheticaTitleBar(statusTitle, (HResource) null), BorderLayout.NORTH);
    }

    private void initFields() {
        HScrollPane pane = createTable();

        GridPanel gp = getGridPanel();

        SwingUtils.setEmptyBorder(getScrollPane());

        // x advances after each component, so name, status, message, gap and table each take the
        // next grid slot.
        int y = 0;
        int x = 0;

        // Add Display Name field
        nameField = gp.createPropertyField(0, x++, "Name: ", "", PAResourceEtoH.HbmPropertiesPanel_NAME, false);

        // Add Calibration Status field
        statusField = gp.createPropertyField(y, x++, "HBM Status: ", "", PAResourceEtoH.HbmPropertiesPanel_CALIBRATION_STATUS, false);
        // Add Calibration Error Message field
        String messageTitle = "HBM Error Message";
        messageLabel = gp.createMultiLineLabel(y++, x++, "Message: ", hbm.getCalErrorMsg(), PAResourceEtoH.HbmPropertiesPanel_CALIBRATION_ERROR_MESSAGE, true);
        messageLabel.setBorder(SwingUtils.createEmptyBorder(1, 4, 1, 0));
        gp.addVerticalGap(0, x++);

        // Set field values
        nameField.setText(hbm.getName());

        gp.addComponent(0, x, pane, true);
    }

    private HScrollPane createTable() {
        String tableTitle = "Temperature Status Table";
        tableModel = new TemperatureTableModel(this);
        temperatureTable = new ExtendedTable(tableModel, PAResourceEtoH.HbmPropertiesPanel_TEMPERATURE_STATUS_TABLE);
        temperatureTable.resetHeaderRenderer();
        temperatureTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        HTableUtils.fitAllColumns(temperatureTable);
        HScrollPane pane = new HScrollPane(temperatureTable);
        // The viewport is sized to show every row without scrolling: row height times the model's
        // 5 rows, so 20-pixel rows give 100 pixels.
        temperatureTable.setPreferredScrollableViewportSize(new Dimension(temperatureTable.getPreferredSize().width,
                temperatureTable.getRowHeight() * temperatureTable.getRowCount()));
        // Row 1, the Selected Channels row, has its label cell spanning all 5 columns; its other
        // cells are blank in the model.
        tableModel.addCellSpan(new CellSpan(1, 0, 1, 5));
        return pane;
    }

    /**
     * Status text is green when calibration is complete, red when it is incomplete and blue
     * otherwise. The table is then re-enabled and told its data changed, which undoes clearValues.
     */
    public void refreshValues(boolean enabled) {
        if (hbm != null && statusField != null && messageLabel != null) {
            tableEnabled = enabled;
            statusField.setText(hbm.getCalStatus());
            messageLabel.setText(hbm.getCalErrorMsg());
            if (hbm.isCalComplete()) {
                statusField.setForeground(HbmLogView.GREEN);
            }
            else if (hbm.isCalIncomplete()) {
                statusField.setForeground(HbmLogView.RED);
            }
            else {
                statusField.setForeground(HbmLogView.BLUE);
            }
            temperatureTable.setEnabled(true);
            tableModel.fireTableDataChanged();
        }
    }

    /**
     * Blanks the text fields and disables the table but leaves the model's cached values in place.
     */
    public void clearValues() {
        if (statusField != null) {
            statusField.setText("");
        }
        if (messageLabel != null) {
            messageLabel.setText("");
        }
        if (temperatureTable != null) {
            temperatureTable.setEnabled(false);
        }
    }

    private void installListeners() {
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.HW_HBM_TEMP_UPDATE, null, this, false);
        broker.addListener(RDITclEventType.HW_HBM_AMON_UPDATE, null, this, false);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = (RDITclEventType) event.getType();
        // A zero data pointer carries no cell and is ignored; otherwise it is wrapped in a new
        // HbmCell and compared to this panel's cell with equals.
        long ptr = event.getDataCPtr();
        if (ptr != 0) {
            HbmCell evHbm = new HbmCell(ptr);
            if (evHbm.equals(hbm)) {
                switch (type) {
                    case HW_HBM_TEMP_UPDATE:
                        if (!hbm.isAMonOn()) {
                            tableModel.onTemperatureUpdate();
                        }
                        break;
                    case HW_HBM_AMON_UPDATE:
                        tableModel.updateValues(true);
                        break;
                    default:
                        break;
                }
            }
        }
        return;
    }

    /**
     * Only drops the cell reference, after which refreshValues does nothing. setHbm attaches
     * another cell, which the table model also reads through this panel's hbm field.
     */
    public void cleanup() {
        hbm = null;
    }

    public void setHbm(HbmCell hbm) {
        this.hbm = hbm;
    }
}
