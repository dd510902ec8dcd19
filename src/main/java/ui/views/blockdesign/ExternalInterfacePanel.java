package ui.views.blockdesign;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.model.AxiProtocol;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.InterfaceFlag;
import ui.data.model.InterfaceNet;
import ui.data.model.RsbDiagramTree;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * A properties panel for ExternalInterfaces in the Block Design.
 */
public class ExternalInterfacePanel extends PropertyPanelBase {
    /** Contains the Interface properties. */
    public static final int GENERAL_TAB = 0;

    /** Index following the general tab, passed when initializing the panel. */
    private static final int SECOND_TAB = GENERAL_TAB + 1;
    /** The number of pages. */
    public static final int pageCount = SECOND_TAB + 1;

    /** The general panel with interface properties. */
    private PropertyPanel generalPanel;
    /** The field for display and change the name of the Interface. */
    private ResourceTextField nameField;
    /** The field for display ExternalInterface's mode. */
    private ResourceTextField modeField;
    /** The clock port label. */
    private JLabel clockPortLabel;
    /** The clock port combo box. */
    private HComboBox clockPortCombo;
    /** The no clock port label. */
    private JLabel noClockPortsLabel;
    /** The unconnected lable. */
    private JLabel unconnectedLabel;
    /** The selection panel which displays the net connnected to the interface. */
    private InterfaceNetPanel connectionPanel;
    /** The ExternalInterface currently being displayed. */
    private ExternalInterface externalInterface;

    /** The listenter for clock port */
    private ActionListener clockPortListener;

    /**
     * Constructor
     * 
     * @param viewContext The ViewContext which this panel is part of.
     * @param parentComponent The parent component for the panel.
     */
    public ExternalInterfacePanel(final ViewContext2 viewContext, final Component parentComponent) {
        super(viewContext, parentComponent);
    }

    /** {@inheritDoc} */
    @Override
    protected boolean supportsEditing() {
        return true;
    }

    /**
     * Creates the fields and the tabs.
     */
    @Override
    protected void buildPanels() {
        createComponents();
        // SECOND_TAB (1) is the first index after the only tab built here. getPanel, getPanelName
        // and getPanelResource hand every other index to the base class.
        initPanel(SECOND_TAB);
    }

    /**
     * Creates all the fields.
     */
    private void createComponents() {
        // Column 0 holds the labels and column 1 the values. Rows are name 0, mode 1, connection 2
        // and clock port 3.
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();
        int col = 0;
        int row = 0;

        String title = "Name";
        nameField = createTextField(grid, 0, col, row, title + ": ", "",
                null, ResourceStrings2.RSBExternalInterfacePropPanels_NAME, true, false);

        row++;
        title = "Mode";
        modeField = grid.createPropertyField(col, row++, title + ": ", "",
                ResourceStrings2.RSBExternalInterfacePropPanels_MODE, false);

        title = "Connection";
        grid.createLabel(col, row, title + ":", ResourceStrings2.RSBExternalInterfacePropPanels_CONNECTION);

        connectionPanel = new InterfaceNetPanel(view, component);
        // The net panel and the "Unconnected" label share one cell. updateFields shows exactly one
        // of them.
        grid.addComponent(col + 1, row, connectionPanel, false);
        unconnectedLabel = grid.createLabel(col + 1, row++, "Unconnected",
                ResourceStrings2.RSBExternalInterfacePropPanels_UNCONNECTED);

        title = "Associated clock port";
        clockPortCombo = new ClockPortComboBox(this,
                ResourceStrings2.RSBExternalInterfacePropPanels_ASSOCIATED_CLOCK_PORT);
        title = "Clock Port";
        clockPortLabel = grid
                .createLabel(col, row, title + ":", ResourceStrings2.RSBExternalInterfacePropPanels_CLOCK_PORT);
        // The combo and the "no clock ports" label share one cell, so their visibility is always
        // set as a pair.
        grid.addComponent(col + 1, row, clockPortCombo, true);
        noClockPortsLabel = grid.createLabel(col + 1, row++,
                "There are no clock ports in this design.",
                ResourceStrings2.RSBExternalInterfacePropPanels_THERE_NO_CLOCK_PORTS_IN_THIS_DESIGN);

        // The listener is not attached here. updateFields attaches it only after the combo has
        // been refilled.
        clockPortListener = new ClockPortListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void setSelectable(Selectable item) {
        // The item must be an ExternalInterface, or the cast throws ClassCastException.
        externalInterface = (ExternalInterface) item;
        createPanels();
        updateFields();
        showObject(externalInterface);
    }

    /**
     * Populates the fields from the current ExternalInterface being displayed.
     */
    private void updateFields() {
        // Editing is allowed only when the interface is not inside an IP and the window is not
        // read-only. The view must be a BlockDesignWindow.
        boolean editable = !view.getDesign().getDesignSource().isInIp(externalInterface)
                && !((BlockDesignWindow) view).isReadOnly();

        nameField.setText(externalInterface.getName());
        nameField.setEditable(editable);
        modeField.setText(externalInterface.getMode().toString());

        InterfaceNet net = externalInterface.getBifConnection();
        connectionPanel.setNet(net);
        connectionPanel.setVisible(net != null);
        unconnectedLabel.setVisible(net == null);

        // The listener is detached while the combo is refilled. Otherwise removeAllItems and
        // setSelectedItem would fire action events and applyClockPort would issue design commands.
        clockPortCombo.removeActionListener(clockPortListener);
        RsbDiagramTree design = view.getDesign().getDesignSource();
        clockPortCombo.removeAllItems();
        // Generic interfaces have no clock port row. The listener stays detached in this branch.
        if (externalInterface.getAbstractionDefinition().equals(AxiProtocol.Generic)) {
            clockPortCombo.setVisible(false);
            clockPortLabel.setVisible(false);
            noClockPortsLabel.setVisible(false);
        } else {
            // collect the design's CLOCK, GT_OUTCLK and GT_USRCLK ports
            ArrayList<ExternalPort> clks = design.getRootDesign().getExtPortsOfType(
                    InterfaceFlag.CLOCK);
            clks.addAll(design.getRootDesign().getExtPortsOfType(InterfaceFlag.GT_OUTCLK));
            clks.addAll(design.getRootDesign().getExtPortsOfType(InterfaceFlag.GT_USRCLK));
            clockPortCombo.setEnabled(editable);
            // Visibility uses the collected count, taken before the isClockCapable filter below.
            clockPortCombo.setVisible(clks.size() > 0);
            noClockPortsLabel.setVisible(clks.size() == 0);
            clockPortLabel.setVisible(true);
            for (ExternalPort clk : clks) {
                if (clk.isClockCapable()) {
                    clockPortCombo.addItem(clk);
                }
            }
            // The current associated port is added even when it is not in the collected list, so
            // the combo can still show it.
            ExternalPort clk = externalInterface.getAssociatedClkPort();
            if (clk != null) {
                if (!clks.contains(clk)) {
                    clockPortCombo.addItem(clk);
                }
                clockPortCombo.setSelectedItem(clk);
            } else {
                // With no associated port, an empty-string entry is selected. applyClockPort
                // treats a selection that is not an ExternalPort as "no port".
                clockPortCombo.addItem("");
                clockPortCombo.setSelectedItem("");
            }
            clockPortCombo.addActionListener(clockPortListener);
        }
    }

    /**
     * Applies the port selected in the combo box.
     */
    final void applyClockPort() {
        ExternalPort prevClockPort = externalInterface.getAssociatedClkPort();
        Object selectedClockPort = clockPortCombo.getSelectedItem();
        // Nothing happens when the selection equals the current port.
        if (!(prevClockPort != null && prevClockPort.equals(selectedClockPort))) {
            if (prevClockPort != null) {
                // Start and finish are guarded by the same condition, so they always pair. The add
                // and the remove then form one command group.
                CommandsProcessor.sharedInstance().startCommandGroup();
            }
            // The empty-string entry is not an ExternalPort. Choosing it only removes the previous
            // port.
            if (selectedClockPort instanceof ExternalPort) {
                DesignCommands2.addAxiClock(m_project, view.getDesign().getDesignSource(),
                        externalInterface, (ExternalPort) selectedClockPort);
            }
            if (prevClockPort != null) {
                // The new clock is added before the old one is removed.
                DesignCommands2.removeAxiClock(m_project, view.getDesign().getDesignSource(),
                        externalInterface, prevClockPort);
                CommandsProcessor.sharedInstance().finishCommandGroup();
            }
        }
    }

    /**
     * Gets the number of pages.
     * 
     * @return Number of pages
     */
    @Override
    public int getPanelCount() {
        return pageCount;
    }

    /**
     * Gets the panel for the given page. (0 is the general tab).
     * 
     * @param page The index of the page of interest.
     * @return JPanel with the information from given page.
     */
    @Override
    public JPanel getPanel(int page) {
        switch (page) {
        case GENERAL_TAB:
            return generalPanel;
        default:
            return super.getPanel(page);
        }
    }

    /**
     * Gets the name of the tab at the given index.
     * 
     * @param page Index of the page of interest.
     * @return NAme of the tab.
     */
    @Override
    public String getPanelName(int page) {
        switch (page) {
        case GENERAL_TAB:
            return "General";
        default:
            return super.getPanelName(page);
        }
    }

    /**
     * Gets the resource of the tab at the given index.
     * 
     * @param page Index of the page of interest.
     * @return Resource .
     */
    @Override
    public HResource getPanelResource(int page) {
        HResource ret = null;
        switch (page) {
        case GENERAL_TAB:
            String title = "General";
            ret = ResourceStrings2.RSBExternalInterfacePropPanels_GENERAL;
            break;
        default:
            ret = super.getPanelResource(page);
            break;
        }
        return ret;
    }

    /**
     * Called when the user selects the apply button. Applies the new name to the interface.
     * 
     * @param activePage Index of the page of interest.
     */
    @Override
    public void onPanelApply(int activePage) {
        switch (activePage) {
        case GENERAL_TAB:
            applyChanges();
            break;
        default:
            break;
        }
        // The base class apply runs for every page, after the general tab's own changes.
        super.onPanelApply(activePage);
    }

    /**
     * Called when the user selects the cancel button. Populates the fields with the original
     * values.
     * 
     * @param activePage Index of the page of interest.
     */
    @Override
    public void onPanelCancel(int activePage) {
        switch (activePage) {
        case GENERAL_TAB:
            // Refilling from the model discards unapplied edits on the general tab.
            updateFields();
            break;
        default:
            break;
        }
        super.onPanelCancel(activePage);
    }

    /**
     * Asks if there is are modification for the given tab.
     * 
     * @param index Tab index
     * @return true if there are modifications on the given tab.
     */
    @Override
    public boolean isPanelModified(int index) {
        switch (index) {
        case GENERAL_TAB:
            // Only the name counts as pending. Clock port changes are applied at once by the
            // listener.
            return isNameChanged();
        default:
            return super.isPanelModified(index);
        }
    }

    /**
     * Checks if the name of the interface has been modified by the user.
     * 
     * @return true if the name has been modified.
     */
    private boolean isNameChanged() {
        return !externalInterface.getName().equals(nameField.getText());
    }

    /**
     * Called when need to check if the given name is valid and apply the changes to the interface.
     */
    private void applyChanges() {
        // The rename is issued only when the text differs and validateInput accepts it. Rejected
        // text stays in the field.
        if (!externalInterface.getName().equals(nameField.getText())) {
            if (CreateInterfaceDialog.validateInput(view.getTopLevelFrame(),
                    externalInterface.getParent(), nameField.getText(), null)) {
                DesignCommands2.renameIntfPort(m_project, view.getDesign().getDesignSource(),
                        externalInterface, nameField.getText());
            }
        }
    }
}
