/*
 * Shows a tree table with one row for each available I/O bank. Under each bank is one row for each
 * of its byte groups, in device site order, and each of these rows is bound to the signal group
 * placed there. Rows come from the bank assigner and from the floorplan's signal tree. Placing or
 * removing a signal goes through the assigner and then asks the owning planner to reload.
 * collectMessages runs a signal check for every bound row and returns each distinct message once.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.SortableTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.cmd.PortCommands;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.device.ByteGroup;
import ui.data.device.DeviceNodeKind;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PinNibble;
import ui.data.signal.DrcResult;
import ui.data.signal.MessageIterator;
import ui.data.signal.Signal2;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalMessage;
import ui.data.signal.SignalResolver;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.frmwork.debug.Status;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext;
import ui.views.messages.Message2;
import ui.views.crossprobe.MessageSeverity;

/**
 * Implements the nibble planning table.
 *
 */
public class NibblePlannerDialog extends SelectableTreeTableBase implements ActionListener
{
    /**
     * Key passed with both the expand and the collapse buttons to the toolbar.
     */
    private final String plannerKey = "_nibble_planner_dialog";
    private AdvancedIoPlannerDialog listener;
    /**
     * Package-visible because NibbleTreeTable and NibbleCellRenderer map row and column indexes
     * through it.
     */
    SignalTreeTableModel treeModel;
    private IoBankAssigner assignment;
    PAFloorplan floorplan;
    private SignalResolver signalMap;
    /**
     * Filled by collectSignals with the assigned signals of every controller; it is cleared first
     * so a rerun adds no duplicates.
     */
    private ArrayList signals = new ArrayList();
    private ToolBar planPanel;

    protected NibblePlannerDialog(ViewContext view, AdvancedIoPlannerDialog listeners, HResource iconMap, IoBankAssigner ioAssignment)
    {
        super(view, true, iconMap);
        floorplan = view.getFloorplan();
        listener = listeners;
        assignment = ioAssignment;
        // The signal map must be loaded before populateRows, which reads it to bind each byte
        // group row to its signal.
        loadSignalMap();
        // The model is created empty and installed before populateRows, because addRow places rows
        // into it.
        treeModel = new SignalTreeTableModel(new ArrayList());
        setModel(treeModel);
        populateRows();
        planPanel = createPlanPanel();
        planPanel.build();

        sizeAllColumns();
        // Runs the design checks on the whole floorplan once the table is built.
        PortCommands.runDrcAll(floorplan);
    }

    /**
     * Create a table for the signal planner dialog.
     */
    protected SortableTable createTable()
    {
        // Stored in m_treeTable so the renderers and the cell logic can convert indexes through
        // it.
        m_treeTable = new NibbleTreeTable(this, getResource());
        return(m_treeTable);
    }

    public ToolBar getPlanPanel()
    {
        return(planPanel);
    }

    private void loadSignalMap()
    {
        signalMap = floorplan.getNetlist().getSigTree();
        collectSignals();
    }

    private void collectSignals()
    {
        signals.clear();
        Iterator groups = signalMap.getControllers(floorplan).iterator();
        while(groups.hasNext()) {
            SignalGroup group = (SignalGroup)groups.next();
            Iterator sigs = group.getBytes().iterator();
            while(sigs.hasNext()) {
                Signal2 sig = (Signal2)sigs.next();
                // Only signals that the assigner reports as assigned are kept.
                if(assignment.isSignalAssigned(sig)) {
                    signals.add(sig);
                }
            }
        }
    }

    /**
     * Add the banks to the model.
     */
    private void populateRows()
    {
        // Each bank row is labelled "name (bank type)", and its nibble rows follow in site order.
        // A nibble whose name is in the bank's byte list is disabled.
        DevicePackage pkg = floorplan.getDevicePackage();
        ArrayList banks = assignment.getAvailableBanks();
        ArrayList selected = loadSelectedNames();
        Iterator iter = banks.iterator();
        while(iter.hasNext()) {
            IoBank bank = (IoBank)iter.next();
            StringBuilder builder = new StringBuilder(bank.getName());
            builder.append(" (");
            // For example, a bank named B1 whose type property is T gets the label "B1 (T)".
            builder.append(pkg.getPinProperty(floorplan, bank, DeviceNodeKind.BANK_TYPE));
            builder.append(")");
            DeviceNameNode bankNode = new DeviceNameNode(treeModel, bank, builder.toString());
            addRow(null, bankNode);

            // Add the nibbles for this bank.
            ArrayList nibbles = findPinsForBank(bank);
            Iterator itor = nibbles.iterator();
            while(itor.hasNext()) {
                ByteGroup nibble = (ByteGroup)itor.next();
                // May be null when nothing is placed on the byte group; collectMessages and the
                // tooltip skip rows that have no signal.
                Signal2 signal = signalMap.getSignalGroupOfByte(floorplan, nibble);
                addRow(bankNode, new NibbleGroupNode(treeModel, bank, nibble, signal, assignment, !selected.contains(nibble.getName())));
            }
        }
    }

    /**
     * Returns the bytegroups in the order of the device sites.
     */
    private ArrayList findPinsForBank(IoBank bank)
    {
        // For each site, in the assigner's order, appends the first byte group of the bank that
        // holds that site; a site that no group holds adds nothing. For example, sites [S2, S1]
        // with groups G1{S1} and G2{S2} give [G2, G1].
        List devnibbles = bank.getPinGroups();
        ArrayList nibbles = new ArrayList();
        List sites = assignment.getNibblesInOrder(bank);
        Iterator itor1 = sites.iterator();
        while(itor1.hasNext()) {
            PinNibble site = (PinNibble)itor1.next();
            Iterator itor2 = devnibbles.iterator();
            while(itor2.hasNext()) {
                ByteGroup nibble = (ByteGroup)itor2.next();
                if(nibble.getNibbles().contains(site)) {
                    nibbles.add(nibble);
                    break;
                }
            }
        }
        return(nibbles);
    }

    private ArrayList loadSelectedNames()
    {
        // Names come from the floorplan's bank byte list and are copied into a plain list for the
        // contains checks in populateRows.
        StringVector selected = PortCommands.getBankBytes(floorplan);
        ArrayList list = new ArrayList();
        selected.copyToList(list);
        return(list);
    }

    private ToolBar createPlanPanel()
    {
        ToolBar button_group = new ToolBar("Advanced I/O Planner", this, this.view);

        createSearchButton(this, button_group, this, "mig_tree_panel");

        // A single action backs both buttons and tells them apart by action command: "expand_all"
        // expands, and any other command collapses.
        ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
        String collapseLabel = "Collapse All";
        button_group.addButton("collapse_all", "Collapse All", PaResourceKeys.NibbleGroupsTreeTablePanel_COLLAPSE_ALL,
                             this, expandCollapseAction, plannerKey);

        String expandLabel = "Expand All";
        button_group.addButton("expand_all", "Expand All", PaResourceKeys.NibbleGroupsTreeTablePanel_EXPAND_ALL,
                             this, expandCollapseAction, plannerKey);

        ResourceButton button = new ResourceButton("Show Signal Group", PaResourceKeys.NibbleGroupsTreeTablePanel_SHOW_SIGNAL_GROUP);
        button.setAction(new ShowSignalGroupAction(this));
        // The icon is set after setAction because setAction reconfigures the button from the
        // action and would reset an icon set earlier.
        button.setIcon(HIcon.BUSNET.getIcon());
        button_group.add(button);

        return(button_group);
    }

    public void placeSignalGroup(Signal2 signal, ByteGroup nibble)
    {
        // A non-empty result from describeAssignment is treated as an error and shown later on the
        // event thread, so this method returns without waiting for the dialog. The planner reloads
        // in either case.
        String msg = assignment.describeAssignment(signal, nibble);
        if(Strings.isValid(msg)) {
            final String message = msg;
            SwingUtilities.invokeLater(() -> MessageDialogs.showMessage(NibblePlannerDialog.this, message, "Place Signal Group", JOptionPane.ERROR_MESSAGE));
        }
        listener.reload();
    }

    public void unassignSignal(Signal2 signal)
    {
        // As in placeSignalGroup, the method ends with listener.reload so the owning planner
        // redraws from the changed assignment.
        assignment.removeAssignment(signal);
        listener.reload();
    }

    /**
     * Reloads the signal bound to each nibble row.
     */
    protected void refreshSignals()
    {
        refreshBindings();
    }

    /**
     * Runs the signal checks and returns the resulting messages.
     */
    public java.util.List collectMessages()
    {
        PortCommands pcmd = new PortCommands();
        java.util.List messages = new ArrayList();
        Set uniqueMessages = new HashSet();
        Iterator itor = treeModel.getRows(true).iterator();
        while(itor.hasNext()) {
            SelectableRow row = (SelectableRow)itor.next();
            if(row instanceof NibbleGroupNode) {
                NibbleGroupNode node = (NibbleGroupNode)row;
                // Enabled rows are cleared first. A disabled row keeps its previous message when
                // its check returns nothing.
                if(node.isEnabled()) {
                    node.setMessage("");
                }
                Signal2 signal = node.getSignal();
                if(signal != null) {
                    DrcResult results = pcmd.runSignalDrc(floorplan, signal);
                    if(results.size() > 0) {
                        MessageIterator msgs = results.createIter();
                        while(msgs.hasNext()) {
                            SignalMessage msg = msgs.nextMessage();
                            String message = msg.getMessage();
                            Status status = msg.getSeverity();
                            // Each message overwrites the row's message and group, so a row ends
                            // up with the last message its check returned.
                            node.setMessage(message);
                            node.setGroup(status);
                            // Messages are deduplicated by text across all rows. If two byte
                            // groups are bound to the same signal, its check runs twice but each
                            // message is added once.
                            if(!uniqueMessages.contains(message)) {
                                // Severity falls back to unknown when the status is neither an
                                // error nor a warning.
                                MessageSeverity severity = MessageSeverity.unknown;
                                if(status.isError()) {
                                    severity = MessageSeverity.error;
                                } else if(status.isWarning()) {
                                    severity = MessageSeverity.warning;
                                }
                                Message2 msgText = new Message2(" ", severity);
                                msgText.setMessage(message);
                                messages.add(msgText);
                                uniqueMessages.add(message);
                            }
                        }
                    }
                }
            }
        }
        return(messages);
    }

    private void refreshBindings()
    {
        // Rebinds every byte group row to the signal the signal map now holds for its group,
        // replacing the old binding.
        Iterator itor = treeModel.getRows(true).iterator();
        while(itor.hasNext()) {
            SelectableRow row = (SelectableRow)itor.next();
            if(row instanceof NibbleGroupNode) {
                NibbleGroupNode node = (NibbleGroupNode)row;
                ByteGroup nibble = node.getDevice();
                Signal2 signal = signalMap.getSignalGroupOfByte(floorplan, nibble);
                node.setSignal(signal);
            }
        }
    }

    protected void initPopup(JPopupMenu popup)
    {

    }

    public void actionPerformed(ActionEvent e)
    {

    }

    public Icon getIconForObject(Selectable obj)
    {
        Icon icon = null;
        // An icon from a byte group row takes priority. Other rows, or a byte group row without an
        // icon, fall back to the assigner's icon for the object.
        HTreeTableRow row = getRow(obj);
        if(row instanceof NibbleGroupNode) {
            icon = ((NibbleGroupNode)row).getIcon();
        }
        return((icon != null ? icon : assignment.getIconForObject(obj)));
    }
}
