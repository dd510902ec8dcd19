/*
 * Combines a targets table fed by TargetTableModel with a device table below it. Selecting a row
 * fires the registered change listeners, one of which points the device table at that row's
 * target. Editing the frequency cell closes the target, applies the new frequency through
 * HwCommands and refreshes the device table. The add button runs AddServerAction, whose connection
 * listener later reloads this panel's model. targetModel and deviceTable are package-visible
 * because those helper classes reach into them.
 */
package ui.dlg.ibert;

import com.jidesoft.grid.CellChangeEvent;
import com.jidesoft.grid.JideCellEditorListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;

import ui.cmd.HwCommands;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LinkKey;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.ToolBar;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.HPanel;

/*
   TargetChooserPanel

   Panel which holds the "Hardware Targets" and "Hardware Devices"
   tables, along with the controls to add targets.

   The targets table also allows changing the JTAG clock frequency.

*/
public class TargetChooserPanel extends JPanel implements JideCellEditorListener {

    /**
     * Shared with TargetTable, FrequencyCellEditor and ServerConnectListener, which read rows from
     * it or reload it.
     */
    TargetTableModel targetModel = new TargetTableModel();
    private ExtendedTable targetTable;

    private JPanel topPanel = new JPanel();

    /**
     * Copy-on-write, so listeners added while fireChangeListeners is iterating cause no
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList changeListeners = new CopyOnWriteArrayList();

    DeviceTable deviceTable = new DeviceTable();
    private ToolBar headerPane;
    private OverlayPanel tableOverlay;

    /**
     * Constructor
     */
    public TargetChooserPanel() {
        super(true);

        init();
    }

    /**
     * Set the hw chain
     */
    public void setChain(LinkKey chain) {
        targetModel.setChain(chain);

        // Selecting row 0 goes through TargetSelectionListener, which fires the change listeners
        // and so updates the device table, unless a long task is running.
        if (targetTable.getModel().getRowCount() > 0)
            targetTable.setRowSelectionInterval(0, 0);

        this.targetTable.sizeAllColumns();
    }

    public void clearTargets() {
        deviceTable.clearTarget();
        // The model fires a data change, which through TargetTable.tableChanged shows the
        // no-target overlay.
        targetModel.setChain((LinkKey)null);
    }

    public void addChangeListener(ChangeListener listener) {
        changeListeners.add(listener);
    }

    final void fireChangeListeners() {
        Iterator iter = changeListeners.iterator();

        while (iter.hasNext()) {
            ChangeListener listener = (ChangeListener) iter.next();
            // Each listener gets its own event with this panel as the source.
            listener.stateChanged(new ChangeEvent(this));
        }

    }

    /**
     * Selection is by exact, case-sensitive name. An unknown name leaves the selection unchanged,
     * and null selects the first row if there is one.
     */
    public void selectTargetByName(String targetName) {
        if (targetName != null) {
            int numRows = this.targetModel.getRowCount();

            for (int countRow = 0; countRow < numRows; ++countRow) {
                if (this.targetModel.getTarget(countRow).getName().compareTo(targetName) == 0) {
                    this.targetTable.setRowSelectionInterval(countRow, countRow);
                    break;
                }
            }
        } else if (this.targetTable.getModel().getRowCount() > 0) {
            this.targetTable.setRowSelectionInterval(0, 0);
        }

    }

    public HwTarget getSelectedTarget() {
        HwTarget target = null;

        try {
            // With no selection the row is -1 and the model's Vector lookup throws, so null is
            // returned; an out-of-range row ends the same way.
            int row = this.targetTable.getSelectedRow();
            target = this.targetModel.getTarget(row);
        } catch (Exception e) {
            // do absolutely nothing
        }

        return target;
    }

    /**
     * Returns deviceTable.getDeviceCount(target), or 0 when target is null.
     */
    public int getDeviceIndex(HwTarget target) {
        if (target == null) {
            return 0;
        } else {
            return this.deviceTable == null ? 0 : this.deviceTable.getDeviceCount(target);
        }
    }

    public ArrayList getDevices() {
        return this.deviceTable.getCheckedEntries();
    }


    // Returns a styled label with its mnemonic character underlined.
    private HStyledLabel createLabel(String labeltext, char mnemonic, HResource resource) {
        labeltext = HTMLUtils.formatStringWithParentheses(labeltext);
        int mnemonicpos = labeltext.indexOf(mnemonic);
        // If the mnemonic character is absent, the text is left as is, but the mnemonic is still
        // set on the label.
        if (mnemonicpos >= 0) {
            labeltext = labeltext.substring(0, mnemonicpos) + "<u>" + mnemonic + "</u>" + labeltext.substring(mnemonicpos + 1);
        }

        HStyledLabel label = new HStyledLabel(labeltext, resource);
        label.setDisplayedMnemonic(mnemonic);
        return label;
    }

    // The panel for the Hardware Targets label, table, and controls.
    private JPanel createTargetPanel() {

        HStyledLabel label1 = this.createLabel("Hardware Targets", 'T', PaResourceKeysTtoZ.TargetChooserPanel_HARDWARE_TARGETS);
        JPanel panel = new JPanel(new BorderLayout(0, 7));
        if (HLookAndFeel.isSyntheticaLNF()) {
            label1.setFont(label1.getFont().deriveFont(Font.BOLD));
            panel.setBorder(SwingUtils.createEmptyBorder(0, 0, 15, 0));
        }

        panel.add(label1, "North");

    //  target table
        String name = "Target Chooser Table";
        // The table must exist before the selection and editor listeners are attached;
        // addCellEditorListener(this) routes frequency edits to editingStopped.
        this.targetTable = new TargetTable(this, PaResourceKeysTtoZ.TargetChooserPanel_TARGET_CHOOSER_TABLE);
        label1.setLabelFor(this.targetTable);
        this.targetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.targetTable.addCellEditorListener(this);
        this.targetTable.getSelectionModel().addListSelectionListener(new TargetSelectionListener(this));
        this.targetTable.setRowSelectionAllowed(true);

        // Setting the model triggers tableChanged while tableOverlay is still null, so
        // updateOverlay does nothing until it is called explicitly below.
        this.targetTable.setModel(this.targetModel);
        HScrollPane pane = new HScrollPane(this.targetTable);
        pane.setPreferredSize(SwingUtils.scaleSize(100, 150));
        Preferences prefs = Preferences.getInstance();
        Color backgroundcolor = prefs.getColor(RenderElement.WINDOW_BACKGROUND);
        pane.getViewport().setBackground(backgroundcolor);
        this.targetTable.sizeAllColumns();
        this.tableOverlay = new OverlayPanel(pane, false);
        String overlayMessage = "No target. Use \"Add Xilinx Virtual Cable (XVC)\" or \"Back\" button to obtain a target.";
        this.tableOverlay.setOverlayText(overlayMessage, PaResourceKeysTtoZ.TargetChooserPanel_NO_TARGET_USE_ADD_XILINX_VIRTUAL_CABLE);
        // Sets the initial overlay state from the current row count; later updates come from
        // TargetTable.tableChanged.
        this.updateOverlay();
        panel.add(this.tableOverlay, "Center");

        panel.add(this.createButtonPanel(), "South");

        return panel;
    }

    /**
     * Shows the overlay text only while the model has no rows, and does nothing if called before
     * the overlay or model exists.
     */
    final void updateOverlay() {
        if (this.tableOverlay != null && this.targetModel != null) {
            this.tableOverlay.setOverlayVisible(this.targetModel.getRowCount() < 1);
        }
    }

    // The panel for the Devices label and table.
    private JPanel createDevicePanel() {
        HStyledLabel label = this.createLabel("Hardware Devices (for unknown devices, specify the Instruction Register (IR) length)", 'D', PaResourceKeysTtoZ.TargetChooserPanel_HARDWARE_DEVICES);
        if (HLookAndFeel.isSyntheticaLNF()) {
            label.setFont(label.getFont().deriveFont(Font.BOLD));
        }

        JPanel panel = new JPanel(new BorderLayout(0, 7));
        panel.add(label, "North");
        panel.add(this.deviceTable);
        this.deviceTable.bindLabel(label);
        return panel;
    }

    private void init() {
        // createTargetPanel must run first because it builds targetTable and the overlay, which
        // TargetChangeListener and setChain rely on.
        JPanel targetPanel = this.createTargetPanel();
        this.addChangeListener(new TargetChangeListener(this));

        this.topPanel.setLayout(new BorderLayout());
        this.topPanel.add(targetPanel, "Center");

        JPanel devicePanel = this.createDevicePanel();

        // proceed with layout
        this.setLayout(new BorderLayout());
        this.add(this.topPanel, "North");
        this.add(devicePanel, "Center");
    }

    private JPanel createButtonPanel() {
        JPanel buttonPanel = new HPanel(new FlowLayout(FlowLayout.CENTER));
        String name = "Add a Xilinx Virtual Cable as a hardware target";
        // The caption comes from the ADD_XVC_TARGET command with any "..." removed.
        ResourceButton2 addServerButton = new ResourceButton2(ActionCommand.ADD_XVC_TARGET.getCaption().replace("...", ""), PaResourceKeysTtoZ.TargetChooserPanel_ADD_XILINX_VIRTUAL_CABLE_AS_HARDWARE);
        addServerButton.addActionListener(new AddServerAction(this));
        // AddServerAction acts only on the "new" command, so these strings must match.
        addServerButton.setActionCommand("new");
        buttonPanel.add(addServerButton);
        return buttonPanel;
    }

    public boolean editingStarting(ChangeEvent e) {
        return true;
    }

    public boolean editingStopping(ChangeEvent e) {
        return true;
    }

    public void editingStarted(ChangeEvent e) {
    }

    /**
     * Handles only cell changes raised by an editor. The editor's value becomes a frequency
     * through getFrequencyOr, and nothing happens when it equals the current one. Otherwise the
     * target is closed before HwCommands.setTargetFrequency is called by name, and then the device
     * table and listeners are refreshed.
     */
    public void editingStopped(ChangeEvent e) {
        if (e instanceof CellChangeEvent) {
            CellChangeEvent event = (CellChangeEvent)e;
            Object src = event.getSource();
            if (src instanceof TableCellEditor) {
                HwTarget target = this.targetModel.getTarget(event.getRow());
                String newfreq = target.getFrequencyOr(((TableCellEditor)src).getCellEditorValue().toString());
                if (!newfreq.equals(target.getFrequency())) {
                    target.close();
                    HwCommands.setTargetFrequency(target.getName(), newfreq);
                    this.deviceTable.setTarget(this.getSelectedTarget());
                    this.fireChangeListeners();
                }
            }
        }

    }

    public void editingCanceled(ChangeEvent e) {
    }

    /**
     * Taken from the first row's target server, so it is null when the table is empty.
     */
    public LinkKey getChain() {
        return this.targetModel.getChain();
    }
}
