/*
 * A read-only property dialog for one MIG calibration object, with four tabs: General, the summary
 * tab from the base class, a Configuration table and a Warning table. buildPanels creates the
 * General panel, the summary tab and two empty container panels. applySelectable or
 * refreshSelectable then fills the fields and rebuilds both tables from the CalibrationData. The
 * General tab hides its status rows when the data is out of date and colours the MIG status by its
 * text. A link on that tab opens the MIG dashboard through OpenDashboardListener, which reads
 * migObject.
 */
package ui.dlg.mig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.labtools.mig.CalibrationData;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.dashboard.mig.MigDashboardPanel;

public class MigPropPanel extends PropertyPanelBase {

    private static final int TAB_GENERAL = 0;
    private static final int TAB_SUMMARY = 1;
    private static final int TAB_CONFIGURATION = 2;
    private static final int TAB_WARNING = 3;
    private static final int TAB_COUNT = 4;

    /**
     * The calibration data being shown. It is package-visible because OpenDashboardListener adds
     * it to the selection before opening the dashboard.
     */
    CalibrationData migObject;
    private PropertyPanel generalPanel;
    private ResourceTextField nameField;
    private ResourceTextField microBlazeStatusField;
    private ResourceTextField migStatusField;
    private ResourceMultilineLabel messageField;
    private HPanel configPanel;
    private HPanel warningPanel;
    /**
     * Kept as a field so updateFields can hide the label together with its message text.
     */
    private HLabel messageLabel;
    /**
     * Holds the dashboard link, so updateFields can hide it along with the status rows.
     */
    private JPanel dashboardPanel;

    public MigPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    /**
     * Rows in order: name, MIG status, MicroBlaze status, the message label with its multiline
     * text, then the dashboard link panel docked at the left of a full-width row.
     */
    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();
        int row = 0;
        nameField = grid.createPropertyField(0, row++, "Name: ", "", PAResourceEtoH.HardwareMigPropPanels_NAME, false);
        migStatusField = grid.createPropertyField(0, row++, "MIG status: ", "", PAResourceEtoH.HardwareMigPropPanels_MIG_STATUS, false);
        microBlazeStatusField = grid.createPropertyField(0, row++, "MicroBlaze start-up status: ", "", PAResourceEtoH.HardwareMigPropPanels_MICROBLAZE_START_UP_STATUS, false);
        messageLabel = grid.createLabel(0, row, "Message: ", PAResourceEtoH.HardwareMigPropPanels_MESSAGE);
        messageField = grid.createMultiLineLabel(1, row++, null, "", PAResourceEtoH.HardwareMigPropPanels_MESSAGE, false);
        dashboardPanel = new JPanel(new BorderLayout(0, 0));
        dashboardPanel.add(new DashboardLinkPanel(this), "West");
        grid.addComponent(0, row, dashboardPanel, true);
    }

    /**
     * When the data is out of date, only the name shows; the status, message and link are hidden
     * and their text is left as it was. The texts are also left unchanged when there are no ranks.
     */
    private void updateFields() {
        nameField.setText(migObject.getName());
        boolean outOfDate = migObject.isOutOfDate();

        migStatusField.setVisible(!outOfDate);
        microBlazeStatusField.setVisible(!outOfDate);
        messageField.setVisible(!outOfDate);
        messageLabel.setVisible(!outOfDate);
        dashboardPanel.setVisible(!outOfDate);

        if (!outOfDate && migObject.hasRanks()) {
            String mainStatus = migObject.getMainMigStatus();
            migStatusField.setText(mainStatus);
            // Matching ignores case, and the first match wins in the order cal fail, mb fail, cal
            // in-progress. For example, "CAL FAIL rank 1" becomes "cal fail rank 1" and is shown
            // in orange; text matching none of the three is shown in green.
            String smallLetterMainStatus = mainStatus.toLowerCase();
            if (smallLetterMainStatus.contains("cal fail")) {
                migStatusField.setForeground(MigDashboardPanel.ORANGE);

            } else if (smallLetterMainStatus.contains("mb fail")) {
                migStatusField.setForeground(MigDashboardPanel.RED);

            } else if (smallLetterMainStatus.contains("cal in-progress")) {
                migStatusField.setForeground(MigDashboardPanel.BLUE);

            } else {
                migStatusField.setForeground(MigDashboardPanel.GREEN);
            }
            // Shows PASS in green or FAIL in red, based only on isMbStatusOk.
            if (migObject.isMbStatusOk()) {
                microBlazeStatusField.setText("PASS", PAResourceEtoH.HardwareMigPropPanels_PASS);
                microBlazeStatusField.setForeground(MigDashboardPanel.GREEN);
            } else {
                microBlazeStatusField.setText("FAIL", PAResourceEtoH.HardwareMigPropPanels_FAIL);
                microBlazeStatusField.setForeground(MigDashboardPanel.RED);
            }

            messageField.setText(migObject.getCalErrorMsg());
        }
    }

    @Override
    protected boolean supportsEditing() {
        return false;
    }

    /**
     * Unlike the GT panels, initPanel runs on every call with no null check. The two container
     * panels stay empty until fillConfigTable and fillWarningTable run.
     */
    @Override
    protected void buildPanels() {
        buildGeneralPanel();
        initPanel(TAB_SUMMARY);
        createConfigPanel();
        createWarningPanel();
    }

    /**
     * Casts to CalibrationData. Panels are created and fields set before both tables are rebuilt
     * for this object.
     */
    @Override
    protected void applySelectable(Selectable object) {
        migObject = (CalibrationData) object;

        createPanels();
        updateFields();
        showObject(migObject);

        fillConfigTable();
        fillWarningTable();
    }

    @Override
    public void refreshSelectable(Selectable object) {
        // Same refresh as applySelectable but without createPanels, so the panels must already exist.
        migObject = (CalibrationData) object;
        updateFields();
        showObject(migObject);
        fillConfigTable();
        fillWarningTable();
    }

    private void createConfigPanel() {
        configPanel = new HPanel(new BorderLayout());
    }

    /**
     * Clears the container and builds a new model, table and searchable panel on each call, so
     * earlier tables are dropped. Row i pairs property i with value i, for i from 0 to
     * getConfigRowCount minus 1; a count of 0 gives an empty table.
     */
    private void fillConfigTable() {
        configPanel.removeAll();

        final String[] COLUMNS = new String[]{"Property", "Value"};

        int length = migObject.getConfigRowCount();
        ArrayList data = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            data.add(new Pair(migObject.getConfigProperty(i), migObject.getConfigValue(i)));
        }
        String title = "Configuration Information Table";
        TableModel model = new ConfigTableModel(COLUMNS, data);
        ExtendedTable table = new ExtendedTable(model,
                PAResourceEtoH.HardwareMigPropPanels_CONFIGURATION_INFORMATION_TABLE);
        configPanel.add(new ConfigTablePanel(this,
                        PAResourceEtoH.HardwareMigPropPanels_CONFIGURATION_INFORMATION_TABLE, table));
        HTableUtils.fitAllColumns(table);

        // Makes the container lay out the replaced table again.
        configPanel.revalidate();
    }

    private void createWarningPanel() {
        warningPanel = new HPanel(new BorderLayout());
    }

    /**
     * Rebuilds the Warning tab: a table when hasWarningToDisplay is true, otherwise a message
     * label saying no warning was generated.
     */
    private void fillWarningTable() {
        warningPanel.removeAll();
        if (migObject.hasWarningToDisplay()) {
            final String[] COLUMNS = new String[]{"Property", "Value"};

            StringVector names = migObject.getWarningPropNames();
            HashMap map = new HashMap();
            StringIterator nameIterator = names.createIter();
            StringIterator valuesIterator = migObject.getWarningPropValues().createIter();
            // The map is keyed by row number from 0, and each entry pairs the next name with the
            // next value, so names and values are matched by position. The loop ends when the
            // names run out.
            int index = 0;
            while (nameIterator.hasNext()) {
                map.put(index, new Pair(nameIterator.next(), valuesIterator.next()));
                index++;
            }
            String title = "Warnings Table";
            TableModel model = new WarningTableModel(this, COLUMNS, map);
            ExtendedTable table = new ExtendedTable(model,
                    PAResourceEtoH.HardwareMigPropPanels_WARNINGS_TABLE);
            warningPanel.add(new WarningTablePanel(this, PAResourceEtoH.HardwareMigPropPanels_WARNINGS_TABLE, table));
            HTableUtils.fitAllColumns(table);
        } else {
            warningPanel.add(new HLabel("No warning has been generated during calibration", 0,
                    PAResourceEtoH.HardwareMigPropPanels_NO_WARNING_HAS_BEEN_GENERATED_DURING));
        }
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int tabIndex) {
        switch (tabIndex) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_CONFIGURATION:
                return configPanel;
            case TAB_WARNING:
                return warningPanel;
        }
        return super.getPanel(tabIndex);
    }

    /**
     * Configuration and Warning use fixed names; tab 1 and any other index come from the base
     * class.
     */
    @Override
    public String getPanelName(int tabIndex) {
        switch (tabIndex) {
            case TAB_GENERAL:
                return generalPanel.getName();
            case TAB_CONFIGURATION:
                return "Configuration";
            case TAB_WARNING:
                return "Warning";
        }
        return super.getPanelName(tabIndex);
    }

    @Override
    public HResource getPanelResource(int tabIndex) {
        HResource resource = null;
        if (tabIndex == TAB_GENERAL) {
            String caption = "General";
            resource = PAResourceEtoH.HardwareMigPropPanels_GENERAL;
        } else if (tabIndex == TAB_CONFIGURATION) {
            String caption = "Configuration";
            resource = PAResourceEtoH.HardwareMigPropPanels_CONFIGURATION;
        } else if (tabIndex == TAB_WARNING) {
            String caption = "Warning";
            resource = PAResourceEtoH.HardwareMigPropPanels_WARNING;
        }
        return resource != null ? resource : super.getPanelResource(tabIndex);
    }

    @Override
    public boolean canShow() {
        return false;
    }
}
