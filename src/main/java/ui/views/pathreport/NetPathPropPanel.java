/*
 * Shows a net timing path as two tabs: a General page of constraint, type, requirement, slack,
 * skew and net fields, and a Connections table of the path's driver and load connections.
 * buildPanels builds the widgets once. setSelectable stores the NetPath, then refreshFields fills
 * the fields and refreshConnections loads the table, so the widgets must exist before any
 * selection is set. Fields that do not apply, such as skew on a max-delay path or an empty
 * constraint name, are hidden rather than cleared. The table uses one of two cached
 * ConnectionTableModel instances, chosen by whether the path is max-skew.
 */
package ui.views.pathreport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.timing.NetPath;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * Property panel with information on a net timing path.
 */
public class NetPathPropPanel extends PropertyPanelBase {

    /**
     * TAB_THIRD is only returned by getPanelCount; getPanel passes index 2 to the superclass.
     */
    private static final int TAB_GENERAL = 0;
    private static final int TAB_CONNECTIONS = 1;
    private static final int TAB_THIRD = 2;
    /**
     * Package-visible because ConnectionTableModel reads it while choosing its columns.
     */
    NetPath selectedNet;
    private DecimalFormat numberFormat = new DecimalFormat();
    private PropertyPanel generalPage;
    private JLabel constraintLabel;
    private ResourceTextField constraintField;
    private ResourceTextField typeField;
    private ResourceTextField requirementField;
    private ResourceTextField slackField;
    private JLabel skewLabel;
    private ResourceTextField skewField;
    private NetObjectSelectionPanel netPanel;
    private ResourceTextField netField;
    private JPanel connectionsPanel;
    /**
     * Two models are kept because a ConnectionTableModel fixes its columns at construction from
     * the net's max-skew flag; skewTableModel has a Skew column and driverTableModel does not.
     */
    private ConnectionTableModel driverTableModel, skewTableModel;
    private ExtendedTable connectionsTable;

    public NetPathPropPanel(ViewContext viewContext, Component parent) {
        super(viewContext, parent);
        numberFormat.setMinimumFractionDigits(3);
        numberFormat.setMaximumFractionDigits(3);
    }

    @Override
    public void buildPanels() {

        createFields();
        createConnectionsPanel();
    }

    @Override
    public void setSelectable(Selectable srcSelectable) {

        // The cast requires a NetPath; any other Selectable throws ClassCastException.
        selectedNet = (NetPath) srcSelectable;
        updateNetlistTarget(selectedNet);
        createPanels();
        refreshFields();
        // Runs after selectedNet is assigned because a newly built ConnectionTableModel reads
        // selectedNet to pick its columns.
        refreshConnections();
    }

 /* ************************************************************************************************************* */
 /* ************************************************************************************************************* */
 /* *************************************************** FIELD PANEL ********************************************* */
 /* ************************************************************************************************************* */
 /* ************************************************************************************************************* */

    private void createFields() {
        generalPage = new PropertyPanel();
        GridPanel gridPanel = generalPage.getGridPanel();
        int currentRow = 0;

        // Constraint Name:
        HResource tipText = PaResourceKeys.NetPathPropPanels_CONSTRAINT;
        // The label is created apart from its field, in column 0, so refreshFields can hide both
        // when the path has no constraint name; the field goes in column 1 with no label of its
        // own.
        constraintLabel = gridPanel.createLabel(0, currentRow, "Constraint: ", tipText);
        constraintField = gridPanel.createPropertyField(1, currentRow++, null, "", tipText, false);

        // Type:
        int decimalPlaces = 3;
        // Three fixed decimals, so 1.5 is shown as 1.500 and -0.25 as -0.250.
        numberFormat.setMinimumFractionDigits(decimalPlaces);
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        tipText =PaResourceKeys.NetPathPropPanels_TYPE;
        typeField = gridPanel.createPropertyField(0, currentRow++, "Type: ", "", tipText, false);

        // Requirement on the net:
        tipText = PaResourceKeys.NetPathPropPanels_REQUIREMENT;
        requirementField = gridPanel.createPropertyField(0, currentRow++, "Requirement: ", "", tipText, false);

        // Slack on the net:
        tipText = PaResourceKeys.NetPathPropPanels_SLACK;
        slackField = gridPanel.createPropertyField(0, currentRow++, "Slack: ", "", tipText, false);

        // Skew: -- just omit these fields if not applicable:
        tipText = PaResourceKeys.NetPathPropPanels_SKEW;
        // Uses the same split label and field as the constraint row, so both can be hidden for
        // max-delay paths.
        skewLabel = gridPanel.createLabel(0, currentRow, "Skew: ", tipText);
        skewField = gridPanel.createPropertyField(1, currentRow++, null, "", tipText, false);

        // Net:
        gridPanel.createLabel(0, currentRow, "Net: ", PaResourceKeys.NetPathPropPanels_NET);
        netPanel = new NetObjectSelectionPanel(view, component);
        // netPanel and netField share grid cell (1, currentRow); refreshFields shows exactly one
        // of them, and the plain text field starts hidden.
        gridPanel.addComponent(1, currentRow, netPanel, false);
        netField = gridPanel.createTextField(1, currentRow, null, "", PaResourceKeys.NetPathPropPanels_NET, false, false);
        netField.setVisible(false);

    }

    private void refreshFields() {

        if (selectedNet == null) {
            return;
        }

        /*
         * Note:  some fields are only displayed if applicable to the type of constraint being displayed.
         */
        String name = selectedNet.getConstraint();
        // When Strings.isValid rejects the name, the row is hidden and the field keeps its earlier
        // text, since setText is skipped.
        boolean displayTotalName = Strings.isValid(name);
        if (displayTotalName) {
            constraintField.setText(name);
        }
        constraintLabel.setVisible(displayTotalName);
        constraintField.setVisible(displayTotalName);

        typeField.setText(selectedNet.isMaxSkew() ? "MaxSkew" : "MaxDelay");

        int decimalPlaces = 3;
        numberFormat.setMinimumFractionDigits(decimalPlaces);
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        // Requirement:
        Float requirement = selectedNet.getRequirement();
        // The Float is formatted by its numeric value; a requirement of 2.0 shows as 2.000.
        String numberText = numberFormat.format(requirement);
        requirementField.setText(numberText);

        // Slack:
        Float slack = selectedNet.getSlack();
        numberText = numberFormat.format(slack);
        slackField.setText(numberText);
        // Negative slack, such as -0.120, turns the text red; otherwise the field takes netField's
        // foreground color.
        if (slack < 0f) {
            slackField.setForeground(Color.red);
        } else {
            slackField.setForeground(netField.getForeground());
        }

        // Skew: (may not be applicable)
        if (selectedNet.isMaxSkew()) {
            Float skew = selectedNet.getSkew();
            numberText = numberFormat.format(skew);
            skewField.setText(numberText);
            skewLabel.setVisible(true);
            skewField.setVisible(true);
        } else {
            skewLabel.setVisible(false);
            skewField.setVisible(false);
        }

        AHNet attachedNet = selectedNet.getNet();
        // When the path is linked to a netlist net, the selection panel shows that object;
        // otherwise the net name is shown as plain text.
        if (attachedNet != null) {
            netPanel.setVisible(true);
            netField.setVisible(false);
            netPanel.setHierarchyObject(attachedNet);
        } else {
            netPanel.setVisible(false);
            netField.setVisible(true);
            netField.setText(selectedNet.getNetName());
        }

    }

 /* ************************************************************************************************************* */
 /* ************************************************************************************************************* */
 /* *************************************************** CONNECTIONS PANEL *************************************** */
 /* ************************************************************************************************************* */
 /* ************************************************************************************************************* */

    private void createConnectionsPanel() {
        connectionsPanel = new JPanel(new BorderLayout());
        // The table is created without a model; refreshConnections installs one on each selection.
        connectionsTable = new ExtendedTable(PaResourceKeys.NetPathPropPanels_CONNECTIONS);
        connectionsPanel.add(new HScrollPane(connectionsTable), BorderLayout.CENTER);
    }

    private void refreshConnections() {

        ConnectionTableModel tableModel;
        // Each kind of path gets its model built on first use and reused afterwards; loadRows
        // clears old rows, so switching between two max-skew paths reuses one model with fresh
        // data.
        boolean usingSkew = selectedNet.isMaxSkew();
        tableModel = null;
        if (usingSkew) {
            if (skewTableModel == null) {
                skewTableModel = new ConnectionTableModel(this);
            }
            tableModel = skewTableModel;
        } else {
            if (driverTableModel == null) {
                driverTableModel = new ConnectionTableModel(this);
            }
            tableModel = driverTableModel;
        }
        tableModel.loadRows(selectedNet.getConnections());
        // The model is set after loading, and column widths are recomputed each time, since the
        // model and its column count may have changed.
        connectionsTable.setModel(tableModel);
        connectionsTable.setShowNegativeValuesInRed(true);
        connectionsTable.setNumOfSignificantDigits(3);
        connectionsTable.sizeAllColumns();
    }

 /* ************************************************************************************************************* */
 /* ************************************************************************************************************* */
 /* *************************************************** MISC. METHODS ******************************************* */
 /* ************************************************************************************************************* */
 /* ************************************************************************************************************* */
    @Override
    public int getPanelCount() {
        // Evaluates to 2, one tab each for General and Connections.
        return TAB_THIRD;
    }

    @Override
    public JPanel getPanel(int i) {

        switch (i) {
            case TAB_GENERAL:
                return generalPage;
            case TAB_CONNECTIONS:
                return connectionsPanel;
            default:
                return super.getPanel(i);
        }
    }

    @Override
    public String getPanelName(int i) {
        switch (i) {
            case TAB_GENERAL:
                return "General";
            case TAB_CONNECTIONS:
                return "Connections";
            default:
                return super.getPanelName(i);
        }
    }

    @Override
    public HResource getPanelResource(int i) {

        String resourceID = "";
        HResource resource;
        switch (i) {
            case TAB_GENERAL:
                resourceID = "General";
                resource = PaResourceKeys.NetPathPropPanels_GENERAL;
                break;
            case TAB_CONNECTIONS:
                resourceID = "Connections";
                resource = PaResourceKeys.NetPathPropPanels_CONNECTIONS;
                break;
            default:
                resource = super.getPanelResource(i);
        }
        return resource;
    }

    @Override
    protected boolean supportsEditing() {
        return false;
    }

    /**
     * Lets other code select the Connections tab, index 1, without access to the private constant.
     */
    public static int getConnectionsTabIndex() {
        return TAB_CONNECTIONS;
    }
}
