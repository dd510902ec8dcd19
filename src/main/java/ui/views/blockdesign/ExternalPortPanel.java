package ui.views.blockdesign;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Selectable;
import ui.data.model.ExternalPort;
import ui.data.model.InterfaceFlag;
import ui.data.model.Net;
import ui.data.model.PinDirection;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A properties panel for ExternalPorts in the Block Design.
 */
public class ExternalPortPanel extends PropertyPanelBase {
    /** Contains the port properties. */
    public static final int GENERAL_TAB = 0;

    /** Index following the general tab, passed when initializing the panel. */
    private static final int SECOND_TAB = GENERAL_TAB + 1;
    /** The number of pages. */
    public static final int pageCount = SECOND_TAB + 1;

    /** The general panel with port properties. */
    private PropertyPanel generalPanel;
    /** The field for display and change the name of the port. */
    private ResourceTextField nameField;
    /** The field used to display the direction of the external port. */
    private ResourceTextField directionField;
    /** The bus range start index label. */
    private JLabel fromLabel;
    /** The bus range start index field. */
    private ResourceTextField fromField;
    /** The bus range end index label. */
    private JLabel toLabel;
    /** The bus range end index field. */
    private ResourceTextField toField;
    /** Selection panel for the Net connected to the port. */
    private NetPopupSelector netSelector;
    /** Label to display text when there is no Net connected to the External Port. */
    private JLabel unconnectedLabel;
    /** The ExternalPort currently being displayed. */
    private ExternalPort externalPort;
    /** Frequency label to display the text Frequency of the port. */
    private JLabel frequencyLabel;
    /** The field for display and change the frequency of the port. */
    private ResourceTextField frequencyField;

    /** This label is used for display the associated clock port associated to port. */
    private JLabel clockPortLabel;
    /** This label is used for display when there are no clock ports in desing. */
    private JLabel noClockPortsLabel;
    /** This combo box is used for selecting the associated clock port. */
    private HComboBox clockPortCombo;

    /** The listenter for clock port */
    private ActionListener clockPortListener;

    /** This label display polarity text to user. */
    private HLabel polarityLabel;
    /** Combo box who tell user what Polarity belongs the port. */
    private HComboBox polarityCombo;
    /** This listener is used for check polarity field. */
    private ActionListener polarityListener;

    /** This label display interruptType text to user. */
    private JLabel interruptTypeLabel;
    /** This combo box display InterruptType in port. */
    private HComboBox interruptTypeCombo;

    /**
     * Constructor
     * 
     * @param window The design window which this panel is part of.
     * @param parentComponent The parent component for the panel.
     */
    public ExternalPortPanel(BlockDesignWindow window, final Component parentComponent) {
        super(window, parentComponent);
    }

    /**
     * Check if support editing.
     * 
     * @return The value (true or fale) if support editing.
     */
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
        // SECOND_TAB (1) follows the only tab built here. Every other index is delegated to the
        // base class.
        initPanel(SECOND_TAB);
    }

    /**
     * Creates all the fields.
     */
    private void createComponents() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();
        int col = 0;
        int row = 0;

        String title = "Name";
        nameField = createTextField(grid, 0, col, row, title + ": ", "",
                null, ResourceStrings2.RSBExternalPortPropPanels_NAME, true, false);

        row++;
        title = "Direction";
        directionField = grid.createTextField(col, row++, title + ": ", "",
                ResourceStrings2.RSBExternalPortPropPanels_DIRECTION, false, false);

        // Bus range row: From label and field in columns 0 and 1, To label and field in columns 2
        // and 3, then a gap in column 4.
        fromLabel = grid.createLabel(col, row, "From" + ": ",
                ResourceStrings2.RSBExternalPortPropPanels_FROM);
        fromLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        fromField = grid.createTextField(col + 1, row, null, "", ResourceStrings2.RSBExternalPortPropPanels_FROM,
                false, false);
        fromLabel.setLabelFor(fromField);
        toLabel = grid.createLabel(col + 2, row, "To" + ": ",
                ResourceStrings2.RSBExternalPortPropPanels_TO);
        toLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        toField = grid.createTextField(col + 3, row, null, "", ResourceStrings2.RSBExternalPortPropPanels_TO, false,
                false);
        toLabel.setLabelFor(toField);
        grid.addGap(col + 4, row);
        ++row;

        title = "Net";
        grid.createLabel(col, row, title, ResourceStrings2.RSBExternalPortPropPanels_NET);

        netSelector = new NetPopupSelector((BlockDesignWindow) view, component);
        // The net selector and the "Unconnected" label share one cell. updateFields shows exactly
        // one of them.
        grid.addComponent(col + 1, row, netSelector, false);
        unconnectedLabel = grid.createLabel(col + 1, row++, "Unconnected",
                ResourceStrings2.RSBExternalPortPropPanels_UNCONNECTED);

        // The field is in MHz. applyChanges multiplies by 1.0e6 before setting the frequency.
        frequencyLabel = grid.createLabel(col, row, "Frequency" + " (MHz): ",
                ResourceStrings2.RSBExternalPortPropPanels_FREQUENCY);
        frequencyField = createTextField(grid, 0, col + 1, row++, null, "",
                null, ResourceStrings2.RSBExternalPortPropPanels_FREQUENCY, true, true);
        PartitionItem.addFrequencyKeyFilter(frequencyField);

        title = "Associated clock port";
        clockPortCombo = new PortClockComboBox(this,
                ResourceStrings2.RSBExternalPortPropPanels_ASSOCIATED_CLOCK_PORT);
        title = "Clock Port";
        clockPortLabel = grid
                .createLabel(col, row, title + ":", ResourceStrings2.RSBExternalPortPropPanels_CLOCK_PORT);
        grid.addComponent(col + 1, row, clockPortCombo, true);
        noClockPortsLabel = grid.createLabel(col + 1, row++,
                "There are no clock ports in this design.",
                ResourceStrings2.RSBExternalPortPropPanels_THERE_NO_CLOCK_PORTS_IN_THIS_DESIGN);
        clockPortListener = new PortClockListener(this);
        // This listener stays attached. It and the other combo listeners skip events while the
        // updating flag is set.
        clockPortCombo.addActionListener(clockPortListener);

        // Add Interrupt Type combo box
        String[] actions = { "Level", "Edge" };
        interruptTypeCombo = new HComboBox("Polarity", actions,
                ResourceStrings2.RSBExternalPortPropPanels_POLARITY);
        interruptTypeLabel = grid.createLabel(col, row, "Interrupt Type" + ":",
                ResourceStrings2.RSBExternalPortPropPanels_INTERRUPT_TYPE);
        grid.addComponent(col + 1, row++, interruptTypeCombo, true);
        interruptTypeCombo.addActionListener(new InterruptTypeListener(this));

        // Index 1 means inverted in both label sets, whether "Active Low" or "Falling Edge".
        String[] levelActions = { "Active High", "Active Low" };
        String polarity = "Polarity";
        polarityCombo = new HComboBox("Polarity", levelActions,
                ResourceStrings2.RSBExternalPortPropPanels_POLARITY);
        polarityLabel = grid.createLabel(col, row, polarity + ":",
                ResourceStrings2.RSBExternalPortPropPanels_POLARITY);
        // The row is not advanced because polarity is the last row.
        grid.addComponent(col + 1, row, polarityCombo, true);
        polarityListener = new PolarityListener(this);
        polarityCombo.addActionListener(polarityListener);
    }

    /**
     * Sets the selectable object of this panel.
     * 
     * 
     * @param item The Selectable object represented in the panel.
     */
    @Override
    public void setSelectable(final Selectable item) {
        externalPort = (ExternalPort) item;
        // The flag stays set while the combos are refilled, so the listeners issue no commands for
        // the resulting events.
        updating = true;
        createPanels();
        updateFields();
        showObject(externalPort);
        updating = false;
    }

    /** To prevent loop updating flag is set during the update. */
    boolean updating = false;

    /**
     * Populates the fields from the current ExternalPort being displayed.
     */
    private void updateFields() {
        // Locked ports are also read-only, unlike interfaces.
        boolean editable = !view.getDesign().getDesignSource().isInIp(externalPort)
                && !((BlockDesignWindow) view).isReadOnly() && !externalPort.isLocked();

        nameField.setText(externalPort.getName());
        nameField.setEditable(editable);

        directionField.setText(externalPort.getDirection().toString());

        // From and To are shown only for bus (non-scalar) ports.
        boolean isBus = !externalPort.isScalar();
        fromLabel.setVisible(isBus);
        fromField.setVisible(isBus);
        toLabel.setVisible(isBus);
        toField.setVisible(isBus);
        if (isBus) {
            fromField.setText(externalPort.getLeftExpr());
            toField.setText(externalPort.getRightExpr());
        }

        Net net = externalPort.getFirstNet();
        netSelector.setNet(net);
        netSelector.setVisible(net != null);
        unconnectedLabel.setVisible(net == null);

        // Frequency applies only to clock ports whose parent is the root.
        if (externalPort.isClockClass() && externalPort.getParent().isRoot()) {
            String freqText = externalPort.getFrequency();
            if (freqText != null && freqText.length() > 0) {
                frequencyField.setText(externalPort.getFrequency());
                frequencyLabel.setVisible(true);
                frequencyField.setVisible(true);
                // The frequency of an output port is never editable.
                frequencyField.setEditable(editable
                        && !externalPort.getDirection().equals(PinDirection.OUTPUT));
            } else {
                frequencyLabel.setVisible(false);
                frequencyField.setVisible(false);
            }
        } else {
            frequencyLabel.setVisible(false);
            frequencyField.setVisible(false);
        }
        boolean reset = externalPort.getPortClass().equals(InterfaceFlag.RESET);
        boolean InterruptPort = externalPort.getPortClass().equals(InterfaceFlag.INTERRUPT);
        clockPortCombo.removeAllItems();
        // The clock combo is offered only for reset ports at root level.
        if ((reset) && externalPort.getParent().isRoot()) {
            ArrayList<ExternalPort> clks = view.getDesign().getDesignSource().getRootDesign()
                    .getExtPortsOfType(InterfaceFlag.CLOCK);
            clks.addAll(view.getDesign().getDesignSource().getRootDesign()
                    .getExtPortsOfType(InterfaceFlag.GT_USRCLK));
            clks.addAll(view.getDesign().getDesignSource().getRootDesign()
                    .getExtPortsOfType(InterfaceFlag.GT_OUTCLK));

            clockPortCombo.setEnabled(editable);
            clockPortCombo.setVisible(clks.size() > 0);
            noClockPortsLabel.setVisible(clks.size() == 0);
            clockPortLabel.setVisible(true);
            for (ExternalPort clk : clks) {
                if (clk.isClockCapable()) {
                    clockPortCombo.addItem(clk);
                }
            }
            // The current clock is added even when it is not in the collected list, so it can be
            // selected.
            ExternalPort reset_clk = externalPort.getClkPortForResetPort();
            if (reset_clk != null) {
                if (!clks.contains(reset_clk)) {
                    clockPortCombo.addItem(reset_clk);
                }
                clockPortCombo.setSelectedItem(reset_clk);
            } else {
                // The empty-string placeholder maps to "no clock" in applyClockPort.
                clockPortCombo.addItem("");
                clockPortCombo.setSelectedItem("");
            }
        } else {
            clockPortCombo.setVisible(false);
            clockPortLabel.setVisible(false);
            noClockPortsLabel.setVisible(false);
        }

        if (reset) {
            interruptTypeLabel.setVisible(false);
            interruptTypeCombo.setVisible(false);
            // Output resets get no polarity row. Input resets select 0 (High) or 1 (Low) from
            // isInverted.
            if (externalPort.getDirection().equals(PinDirection.OUTPUT)) {
                polarityLabel.setVisible(false);
                polarityCombo.setVisible(false);
            } else {
                polarityLabel.setText("Polarity:");
                polarityCombo.removeAllItems();
                polarityCombo.addItem("Active High");
                polarityCombo.addItem("Active Low");
                polarityCombo.setSelectedIndex(externalPort.isInverted() ? 1 : 0);
                polarityLabel.setVisible(true);
                polarityCombo.setVisible(true);
            }
        }
        if (InterruptPort) {
            if (!externalPort.getDirection().equals(PinDirection.OUTPUT)) {
                interruptTypeLabel.setVisible(true);
                interruptTypeCombo.setVisible(true);
                // For interrupts the polarity combo is relabelled Sensitivity, and its items
                // depend on the edge or level type.
                polarityLabel.setText("Sensitivity:",
                        ResourceStrings2.RSBExternalPortPropPanels_SENSITIVITY);
                polarityCombo.removeAllItems();
                if (externalPort.isEdgeTriggered()) {
                    interruptTypeCombo.setSelectedIndex(1);
                    polarityCombo.addItem("Rising Edge");
                    polarityCombo.addItem("Falling Edge");
                } else {
                    interruptTypeCombo.setSelectedIndex(0);
                    polarityCombo.addItem("Active High");
                    polarityCombo.addItem("Active Low");
                }
                polarityCombo.setSelectedIndex(externalPort.isInverted() ? 1 : 0);
                polarityLabel.setVisible(true);
                polarityCombo.setVisible(true);
            } else {
                interruptTypeLabel.setVisible(false);
                interruptTypeCombo.setVisible(false);
                polarityLabel.setVisible(false);
                polarityCombo.setVisible(false);
            }
        }
        // Ports that are neither reset nor interrupt hide both rows.
        if (!reset && !InterruptPort) {
            interruptTypeLabel.setVisible(false);
            interruptTypeCombo.setVisible(false);
            polarityLabel.setVisible(false);
            polarityCombo.setVisible(false);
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
            ret = ResourceStrings2.RSBExternalPortPropPanels_GENERAL;
            break;
        default:
            ret = super.getPanelResource(page);
            break;
        }
        return ret;
    }

    /**
     * Called when the polarity combo box has been changed. Applies the selected polarity or
     * sensitivity to the External port.
     */
    final void applyPolarity() {
        boolean reset = externalPort.getPortClass().equals(InterfaceFlag.RESET);
        if (externalPort.getPortClass().equals(InterfaceFlag.INTERRUPT)) {
            // Interrupts send the current level or edge type along with whether index 0 (Active
            // High or Rising Edge) is chosen.
            DesignCommands2
                    .setPortSensitivity(view.getProject(), view.getDesign().getDesignSource(),
                            externalPort, !externalPort.isEdgeTriggered(),
                            (polarityCombo.getSelectedIndex() == 0));
        }
        if (reset) {
            // For resets, index 0 ("Active High") is passed as true.
            DesignCommands2.setPortPolarity(view.getProject(), view.getDesign().getDesignSource(),
                    externalPort, (polarityCombo.getSelectedIndex() == 0));
        }
    }

    /**
     * Called when the interrupt type combo box has been changed. Applies whether the "Level"
     * entry is selected.
     */
    final void applyInterruptType() {
        if (externalPort.getPortClass().equals(InterfaceFlag.INTERRUPT)) {
            DesignCommands2.setPortSensitivity(view.getProject(),
                    view.getDesign().getDesignSource(), externalPort,
                    interruptTypeCombo.getSelectedIndex() == 0, true);
        }
    }

    /**
     * Called when the clock port combo box has been changed. Apply user action
     * of the combo box.
     */
    final void applyClockPort() {
        ExternalPort prevClockPort = externalPort.getClkPortForResetPort();
        ExternalPort clockPort = null;
        // The empty-string placeholder leaves clockPort null.
        if (clockPortCombo.getSelectedItem() instanceof ExternalPort) {
            clockPort = (ExternalPort) clockPortCombo.getSelectedItem();
        }
        if (!(prevClockPort != null && prevClockPort.equals(clockPort))) {
            // A group is used only when one clock replaces another. The finish below has the same
            // guard, so the two always pair.
            if (prevClockPort != null && clockPort != null) {
                CommandsProcessor.sharedInstance().startCommandGroup();
            }
            if (clockPort != null) {
                // The new clock is added before the old one is removed.
                DesignCommands2.addResetPort(m_project, view.getDesign().getDesignSource(),
                        externalPort, clockPort);
            }
            if (prevClockPort != null) {
                DesignCommands2.removeResetPort(m_project, view.getDesign().getDesignSource(),
                        externalPort, prevClockPort);
                if (clockPort != null) {
                    CommandsProcessor.sharedInstance().finishCommandGroup();
                }
            }
        }
    }

    /**
     * Called when the user selects the apply button. Applies the new name and frequency to the
     * port.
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
            updating = true;
            updateFields();
            updating = false;
            break;
        default:
            break;
        }
        super.onPanelCancel(activePage);
    }

    /**
     * Asks if there is modification for the given tab.
     * 
     * @param index Tab index
     * @return True if there are modifications in the given tab.
     */
    @Override
    public boolean isPanelModified(int index) {
        switch (index) {
        case GENERAL_TAB:
            return hasChangesInGeneral();
        default:
            return super.isPanelModified(index);
        }
    }

    /**
     * Checks if the frequency has been modified by the user.
     * 
     * @return true if the frequency has been modified.
     */
    private boolean isFrequencyChanged() {
        // Frequency counts as changed only while its field is visible.
        boolean ret = frequencyField.isVisible();
        if (ret) {
            Double origFrequency = externalPort.getFrequencyMHz();
            String freqS = origFrequency.toString();
            // Whole values drop the fraction, so 100.0 compares as "100" while 12.5 stays "12.5".
            // The field text is trimmed first.
            if (origFrequency.longValue() == origFrequency.doubleValue()) {
                freqS = Long.toString(origFrequency.longValue());
            }
            ret = !freqS.equals(frequencyField.getText().trim());
        }
        return ret;
    }

    /**
     * Checks if the name of the ExternalPort has been modified by the user.
     * 
     * @return true if the name has been modified.
     */
    private boolean isNameChanged() {
        return !externalPort.getName().equals(nameField.getText());
    }

    /**
     * Called to check if there are modifications to the General tab.
     * 
     * @return true if there are pending modification.
     */
    private boolean hasChangesInGeneral() {
        return isFrequencyChanged() || isNameChanged();
    }

    /**
     * Determines if the entered name and frequency are valid.
     * 
     * @return true if the input validates.
     */
    private boolean isInputValid() {
        boolean ret = true;
        // The name is validated only when it changed. The frequency is validated whenever its
        // field is visible.
        if (!externalPort.getName().equals(nameField.getText())) {
            ret = PartitionItem.validatePortName(view.getTopLevelFrame(), nameField.getText(),
                    externalPort.getParent());
            if (!ret) {
                return false;
            }
        }

        if (frequencyField.isVisible()) {
            ret = PartitionItem.validateFrequency(view.getTopLevelFrame(), frequencyField.getText());
            if (!ret) {
                return false;
            }
        }

        return true;

    }

    /**
     * Called when need to check if the given name is valid and apply the changes to the port.
     */
    private void applyChanges() {
        if (!isInputValid()) {
            // On invalid input the fields are refilled from the model, so neither the name nor the
            // frequency is applied.
            this.onPanelCancel(GENERAL_TAB);
            return;
        }
        if (isNameChanged()) {
            DesignCommands2.renamePort(m_project, view.getDesign().getDesignSource(),
                    externalPort, nameField.getText());
        }
        if (isFrequencyChanged()) {
            String fromFreq = frequencyField.getText();
            try {
                // the field holds MHz
                Double freq = Double.parseDouble(fromFreq) * 1.0e6;
                DesignCommands2.setPortFrequency(m_project, view.getDesign().getDesignSource(),
                        externalPort, freq.longValue());
            } catch (NumberFormatException e) {
            }
        }
    }

}
