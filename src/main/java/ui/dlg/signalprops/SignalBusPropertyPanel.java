/*
 * Property panel for one signal bus, with tabs for general fields, the bus's I/O ports, a
 * schematic magnifier and optional power properties. setSelectable takes the bus, makes sure the
 * panels exist, works out the tab index of each optional tab for the current project, then
 * refreshes the fields, the port table and the magnifier. The tab index fields are read by
 * getPanel, getPanelName, getPanelResource, onPanelApply, onPanelCancel and isPanelModified, so
 * setSelectable must run before they do. Renames are applied from the General tab inside a command
 * group. Bit range edits go through BitRangeField and its dialog, which call back into
 * refreshFields.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.PortCommands;
import ui.data.Selectable;
import ui.data.device.Chip;
import ui.data.device.DeviceModel;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.site.Site;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.device.chooser.BankChooser;
import ui.dlg.picker.SlrPanel;
import ui.dlg.export2.PowerPropertiesPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.schematic.NetlistSchematicView;
import ui.views.schematic.SchematicView;
import ui.views.signaltree.SignalTablePanel;

public class SignalBusPropertyPanel extends PropertyPanelBase {

    /**
     * refreshFields compares against this exact string by reference, which works because
     * computeSlrValue returns this same constant.
     */
    private static final String multipleSlrsText = "(Multiple SLRs)";

    private static final int generalTab = 0;
    private static final int ioPortsTab = 1;
    /**
     * An index of -1 marks an absent tab. setSelectable reassigns these fields for every bus.
     */
    private int magnifyTab = -1;
    private int powerTab = -1;
    private int tabCount = 0;

    /**
     * Current signal bus being edited.
     */
    SignalBus signal;

    private PropertyPanel generalPanel;
    private ResourceTextField nameField;
    private JLabel readOnlyLabel;
    private ResourceTextField portCountField;
    private HLabel slrLabel;
    private SlrPanel slrChooser;
    private HLabel multipleSlrsLabel;
    private SignalTablePanel ioPortsPanel;
    private HLabel bankLabel;
    private BankChooser bankChooser;
    private PowerPropertiesPanel powerPanel;
    private BitRangeField bitRangeField;
    private SchematicView magnifyPanel;
    /**
     * Set after the magnifier has shown a bus.
     */
    private boolean magnifierShown = false;

    public SignalBusPropertyPanel(ViewContext2 aContext, Component aParentComponent) {
        super(aContext, aParentComponent);
    }

    @Override
    public void setSelectable(Selectable aSignal) {
        signal = (SignalBus) aSignal;

        // Panels are created first so that the power panel can be asked isApplicable. It exists
        // only when createPowerPanel built it.
        createPanels(); // ensure power panel exists for supportsSelection()
        refreshPowerPanel();
        boolean enablePower = (powerPanel != null) && powerPanel.isApplicable(aSignal);

        // Tabs for incremental and read-only flows: General, I/O Ports, Power?
        //
        if (m_project.isReadOnly() || m_project.isIncrementalFlow()) {
            magnifyTab = -1;
            // With no Magnify tab, Power moves up to index 2. Example: a read-only project with
            // power applicable gets General 0, I/O Ports 1, Power 2 and a tab count of 3.
            powerTab = (enablePower) ? 2 : -1;
            tabCount = (enablePower) ? 3 : 2;
        }
        // Tabs for regular flows: General, I/O Ports, Magnify, Power?
        else {
            // In regular flows Magnify takes index 2 and pushes Power to 3. With power applicable
            // the tabs are 0 General, 1 I/O Ports, 2 Magnify, 3 Power, with a count of 4.
            magnifyTab = 2;
            powerTab = (enablePower) ? 3 : -1;
            tabCount = (enablePower) ? 4 : 3;
        }

        // The refreshes run after the tab indices are set, and each one reads the new signal.
        refreshFields();
        refreshIoPorts();
        refreshMagnifyPanel();
    }

    protected void setSignal(SignalBus sig) {
        signal = sig;
    }

    protected SignalBus getSignal() {
        return signal;
    }

    // --------------------------------------------------------------------------
    // UI Construction
    // --------------------------------------------------------------------------
    @Override
    protected void buildPanels() {
        // The magnify and power panels may stay null: createMagnifyPanel returns early for
        // incremental or read-only projects, and createPowerPanel needs power support in the
        // design.
        createGeneralPanel();
        createIoPortsPanel();
        createMagnifyPanel();
        createPowerPanel();
    }

    //
    // General tab: name, port count, bit range, SLR and bank
    //
    private PropertyPanel createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        int row = 0;

        // The name field is created non-editable; refreshFields decides its editability for each
        // bus.
        nameField = createTextField(gridPanel, 0, 0, row, "Name: ", "", null, ResourceStrings2.SignalBusPropPanels_NAME, false, false);
        row++;

        readOnlyLabel = gridPanel.createLabel(0, row++, "Contains read-only bits", ResourceStrings2.SignalBusPropPanels_CONTAINS_READ_ONLY_BITS);

        portCountField = gridPanel.createPropertyField(0, row++, "Number of ports: ", "", ResourceStrings2.SignalBusPropPanels_NUMBER_OF_PORTS, false);

        gridPanel.createLabel(0, row, "Bit range: ", ResourceStrings2.SignalBusPropPanels_BIT_RANGE);
        // The field names this panel as its owner, so its dialog edits the bus held in signal and
        // calls back into refreshFields.
        bitRangeField = new BitRangeField(this, null, ResourceStrings2.SignalBusPropPanels_BIT_RANGE, false);
        gridPanel.addComponent(1, row++, bitRangeField, false);

        // SLR widgets exist only on devices with several cells. refreshFields checks slrChooser
        // for null before using them.
        if (floorplan.getDeviceModel().hasMultipleCells()) {
            slrLabel = gridPanel.createLabel(0, row, "SLR: ", ResourceStrings2.SignalBusPropPanels_SLR);
            slrChooser = new SlrPanel(view, component);
            gridPanel.addComponent(1, row, slrChooser, false);

            // The message label shares the chooser's grid cell, and refreshFields shows at most
            // one of them.
            multipleSlrsLabel = new HLabel(multipleSlrsText, ResourceStrings2.SignalBusPropPanels_SLR);
            gridPanel.addComponent(1, row++, multipleSlrsLabel, false);
        }

        // Bank widgets exist only in a floorplan view, which matches the isFloorplanView check in
        // refreshFields.
        if (isFloorplanView()) {
            bankLabel = gridPanel.createLabel(0, row, "Bank: ", ResourceStrings2.SignalBusPropPanels_BANK);
            bankChooser = new BankChooser((ViewContext) view, component);
            bankLabel.setLabelFor(bankChooser);
            gridPanel.addComponent(1, row, bankChooser, false);
        }

        return generalPanel;
    }

    //
    // Update the fields controlling signal properties
    //
    final void refreshFields() {
        // A bus with a read-only pin keeps its name, and so does a connected bus.
        boolean canChangeParent = !PackagePin.hasReadOnlyPin(floorplan, signal);

        nameField.setText(signal.getName());
        nameField.setEditable(!signal.isConnected() && canChangeParent);

        readOnlyLabel.setVisible(PackagePin.hasReadOnlyPin(floorplan, signal));

        portCountField.setFormattedInteger(signal.getBitCount(), true);

        // Example: a bus with first index 7 and last index 0 shows "From 7 To 0".
        String bitRange = "From " + Integer.toString(signal.getFirstBitIndex())
                + " To " + Integer.toString(signal.getLastBitIndex());
        bitRangeField.setText(bitRange);

        if (isFloorplanView()) {
            // The bank label and chooser are hidden when the bus maps to no bank.
            IoBank ioBank = getNetlist().getSigTree().findBank(signal, floorplan);
            bankChooser.setBank(ioBank);

            bankLabel.setVisible(ioBank != null);
            bankChooser.setVisible(ioBank != null);
        }

        // Refresh "multiple SLRs" message in the site field
        //
        if (slrChooser != null) {
            Object slr = computeSlrValue();
            // A Chip means the placed bits share one SLR and the chooser shows it. Otherwise the
            // chooser and its label are hidden, and the message label appears when the value is
            // the multiple-SLR string.
            boolean single = (slr instanceof Chip);
            if (single) {
                slrChooser.setChip((Chip) slr);
            }
            slrChooser.setVisible(single);
            slrLabel.setVisible(single);
            multipleSlrsLabel.setVisible(multipleSlrsText == slr);
        }
    }

    /**
     * Returns either a Chip for single-SLR buses, or "(Multiple SLRs)" for buses with several SLRs
     */
    private Object computeSlrValue() {
        ConstraintsHandler floorplanApi = floorplan.getFloorplanApi();
        // Collects the sites of the placed bits and asks the device model for their common
        // package. Any exception from that lookup is taken to mean the bits span several SLRs.
        Set slrs = new HashSet();
        for (Signal sig : signal.collectBits()) {
            // An unplaced bit has no site and adds nothing.
            Site site = sig.getSiteOn(floorplanApi);
            if (site != null) {
                slrs.add(site);
            }
        }
        try {
            return DeviceModel.findCommonPackageFor(slrs);
        } catch (Exception ex) {
            return multipleSlrsText;
        }
    }

    //
    // Create an empty table for all the signals belonging to
    // the bus.
    //
    private void createIoPortsPanel() {
        // The port table needs a ViewContext. Any other view type stops panel construction with
        // IllegalStateException.
        if (view instanceof ViewContext) {
            ioPortsPanel = new SignalTablePanel((ViewContext) view);
            ioPortsPanel.setParentComponent(component);
        } else {
            // Should not happen.  Need to pass through a
            // FloorplanTab
            throw new IllegalStateException("need a FloorplanTab in SignalBusPropPanels");
        }
    }

    private void refreshIoPorts() {
        // Passes an iterator over the bus's bits to the port table.
        ioPortsPanel.removeObjects(signal.getBits().iterator());
    }

    //
    // Power panel, created only when the design allows it
    //
    private void createPowerPanel() {
        // The power panel is built only when the design has power estimates or is power capable.
        // Otherwise powerPanel stays null and setSelectable gives Power no tab index.
        if (view.getDesign().hasPowerEstimates() || view.getDesign().isPowerCapable()) {
            powerPanel = new PowerPropertiesPanel(view, settings, true);
        }
    }

    private void createMagnifyPanel() {
        // Incremental and read-only projects have no Magnify tab, so no schematic is built for
        // them.
        if (m_project.isIncrementalFlow() || m_project.isReadOnly()) {
            return;
        }

        magnifyPanel = new NetlistSchematicView(
                view,
                view.getNetlist(), new Dimension(0, 0), true);
        // The schematic is parented to the view's properties view rather than to this panel's
        // component.
        magnifyPanel.setParentComponent(view.getPropertiesView());
    }

    private void refreshPowerPanel() {
        if (powerPanel != null) {
            powerPanel.setObject(signal);
        }
    }

    /**
     * Chooses the tab to open first. It returns 2, the Magnify tab, for a regular-flow design
     * without a power tab, and 0 (General) otherwise. Example: a read-only project returns 0
     * whatever its power support.
     */
    public static int getDefaultTabIndex(Design design) {
        if (!design.getProject().isIncrementalFlow() && !design.getProject().isReadOnly()
                && !design.supportsPowerTab()) {
            return 2;
        }
        return 0;
    }

    private void refreshMagnifyPanel() {
        // The same project test as createMagnifyPanel, so no magnifier is touched where none was
        // built.
        if (m_project.isIncrementalFlow() || m_project.isReadOnly()) {
            return;
        }

        if (magnifierShown) {
            magnifyPanel.getSchematic().magnifyObject(signal);
        } else {
            // Built here if buildPanels did not create it, so magnifyObject has a view to work on.
            if (magnifyPanel == null) {
                createMagnifyPanel();
            }
            magnifyPanel.getSchematic().magnifyObject(signal);
        }

        magnifierShown = true;
    }

    // -----------------------------------------------------------------------
    // Tab Events
    // -----------------------------------------------------------------------
    @Override
    public int getPanelCount() {
        // The tab count is worked out per selection in setSelectable.
        return tabCount;
    }

    @Override
    public void onPanelSelected(int index) {
        // A null tableStyle means the tabbed pane does not exist yet, so no tab action runs.
        if (tableStyle == null) {
            // tabbed pane has not been created yet and user cannot see it
            return;
        }
        if (index == generalTab) {
            onGeneralTabActivated();
        } else if ((index == powerTab) && (powerPanel != null)) {
            powerPanel.updateToolbar();
        }
    }

    // -----------------------------------------------------------------------
    // Apply
    // -----------------------------------------------------------------------
    @Override
    protected boolean supportsEditing() {
        return true;
    }

    @Override
    public void onPanelApply(int index) {
        // Only General (rename) and Power have something to apply. The base class apply runs
        // afterwards for every index.
        if (index == generalTab) {
            applyName();
        } else if ((index == powerTab) && (powerPanel != null)) {
            powerPanel.onApply();
        }
        super.onPanelApply(index);
    }

    @Override
    public void onPanelCancel(int index) {
        // Discards unsaved General edits by reloading from the bus, whichever tab is cancelled.
        refreshFields();
        if ((index == powerTab) && (powerPanel != null)) {
            powerPanel.onCancel();
        }
    }

    public void onGeneralTabActivated() {
    }

    @Override
    public JPanel getPanel(int index) {
        if (index == generalTab) {
            return generalPanel;
        } else if (index == ioPortsTab) {
            return ioPortsPanel;
        } else if (index == powerTab) {
            return powerPanel;
        } else if (index == magnifyTab) {
            return magnifyPanel;
        }
        return super.getPanel(index);
	}

    @Override
    public String getPanelName(int index) {
        if (index == generalTab) {
            return "General";
        } else if (index == ioPortsTab) {
            return "I/O Ports";
        } else if (index == powerTab) {
            return "Power";
        } else if (index == magnifyTab) {
            return "Magnify";
        }
        return super.getPanelName(index);
	}

    @Override
    public HResource getPanelResource(int index) {
        String tabName = "";
        HResource tabResource = null;
        if (index == generalTab) {
            tabName = "General";
            tabResource = ResourceStrings2.SignalBusPropPanels_GENERAL;
        } else if (index == ioPortsTab) {
            tabName = "I/O Ports";
            tabResource = ResourceStrings2.SignalBusPropPanels_IO_PORTS;
        } else if (index == powerTab) {
            tabName = "Power";
            tabResource = ResourceStrings2.SignalBusPropPanels_POWER;
        } else if (index == magnifyTab) {
            tabName = "Magnify";
            tabResource = ResourceStrings2.SignalBusPropPanels_MAGNIFY;
        } else {
            tabResource = super.getPanelResource(index);
        }
        return tabResource;
    }

    private boolean isNameChanged() {
        // A connected bus cannot be renamed here, so it never reports a pending rename.
        // Surrounding spaces are ignored in the comparison.
        if (signal.isConnected()) {
            return false;
        }
        String newName = nameField.getText().trim();
        return !signal.getName().equals(newName);
    }

    private boolean hasPendingChanges() {
        return isNameChanged();
    }

    private void applyName() {
        // Change name, if any.
        //
        boolean renamed = isNameChanged();
        PACommandsProcessor processor = (PACommandsProcessor) CommandsProcessor.sharedInstance();
        // A new command group opens only when a rename is due and no group is pending. A group
        // already opened elsewhere is reused and not closed here.
        boolean startPending = !processor.isStartGroupPending() && renamed;
        if (startPending) {
            processor.startCommandGroup(floorplan);
        }
        PortCommands cmds = new PortCommands();
        if (renamed) {
            String newName = nameField.getText();
            // A name that Strings.isValid rejects gets a warning and no rename.
            if (!Strings.isValid(newName)) {
                MessageDialogs.showMessage(component,
                        "Please specify a name for the port bus",
                        "Rename I/O Port Bus", JOptionPane.WARNING_MESSAGE);
                // Finishes any group opened above before returning.
                if (startPending) {
                    processor.finishCommandGroup();
                }
                return;
            }
			// A name already used by a bus in the signal tree is refused. On each return path the
			// group opened above is closed first.
			if (getNetlist().getSigTree().getSigBusByName(newName) != null) {
				String errorText = "An I/O port bus named '" + newName + "' already exists. Please choose another name";
				MessageDialogs.showMessage(component, errorText, "Rename I/O Port Bus", JOptionPane.WARNING_MESSAGE);
				if (startPending) {
					processor.finishCommandGroup();
				}
				return;
			}
            cmds.renameBusPort(m_project, view.getDesign(), signal, newName);
        }
        if (startPending) {
            processor.finishCommandGroup();
        }

        // Reloads the fields so the name shown matches the bus after the command.
        refreshFields();
    }

    @Override
    public boolean isPanelModified(int index) {
        // General counts as modified only for a pending rename; bit range edits are applied by
        // their own dialog.
        if (index == generalTab) {
            return hasPendingChanges();
        } else if ((index == powerTab) && (powerPanel != null)) {
            return powerPanel.isModified();
        }
        return super.isPanelModified(index);
    }

    @Override
    public void clear() {
        if (ioPortsPanel != null) {
            ioPortsPanel.clearTable();
        }

        // A hierarchical netlist gets its selection redrawn after clearing.
        if (magnifyPanel != null) {
            magnifyPanel.getSchematic().clearSelection();
            if (!magnifyPanel.getNetlist().isFlat()) {
                magnifyPanel.getSchematic().refreshSelection();
            }
        }

        super.clear();
    }

    @Override
    public void cleanup() {
        // The power and magnifier panels release their resources before the base cleanup.
        if (powerPanel != null) {
            powerPanel.cleanup();
        }
        if (magnifyPanel != null) {
            magnifyPanel.cleanup();
        }

        super.cleanup();
    }
}
