/*
 * A view that lists design signals in two layouts, a grouped tree table and a flat table, stacked
 * in a CardLayout and switched by the "groupbytype" toggle. The constructor builds the
 * notification bar first, because the toolbar code sets its visibility, then the two panels,
 * because the toolbar's search button registers with both, and only then the toolbar. It then
 * registers with the project, floorplan and selection, the Tcl event broker and the command
 * processor, and cleanup reverses those registrations. Tcl events for the active design update
 * both panels per signal, bus or interface added or removed, or clear and rebuild them around bulk
 * netlist updates. Layout and toolbar contents depend on whether the Synthetica look and feel is
 * active.
 */
package ui.views.signaltree;

import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.CommandsProcessor.CommandListener;
import ui.cmd.PortCommands;
import ui.data.SelectionSync;
import ui.data.common.ProjectSettings;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalBusIterator;
import ui.data.signal.SignalBusList;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ActionBase;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;

public class SignalsView extends BaseView implements ActionListener,
        CommandListener, HTclEventListener, FrameworkEventListener {
    // Card names of the flat table and the grouped tree table
    private static String TABLE = "table";
    /**
     * Card name of the grouped tree table, the card the constructor shows first.
     */
    private static String treeTableCardName = "treetable";
    ViewContext viewContext;
    private CardLayout cardLayout;
    private JPanel cardPanel;
    /**
     * Flat signal table, package-visible so ClearIfEmptyTask can reload it.
     */
    SignalTablePanel tableView;
    /**
     * Grouped tree table, package-visible so ClearIfEmptyTask can count its rows and reset it.
     */
    SignalTreePanel treeTableView;
    /**
     * Memory controller notification bar, package-visible for CloseNotificationListener; its
     * visibility is set in both look and feels, but it is added to the layout only outside
     * Synthetica.
     */
    OverlayPanel notificationBar;
    /**
     * Checkbox action used under Synthetica; for "autoscroll_to_selection" events there,
     * actionPerformed reads its selected state instead of the hidden toolbar button's.
     */
    private ActionBase autoscrollAction;

    public SignalsView(ViewContext viewContext) {
        super(ViewType.PORTS, viewContext);

        // The floorplan is needed below for the planner detection, the event listener and three
        // location-constraint and floorplan registrations.
        if (viewContext.getFloorplan() == null)
            throw new IllegalStateException("SignalsView needs a Floorplan");

        this.viewContext = viewContext;

        this.setLayout(new BorderLayout());
        this.cardLayout = new CardLayout();
        this.cardPanel = new JPanel(this.cardLayout);
        this.add(this.cardPanel);

        // Must run before createToolbar, which calls setNotificationVisible on this bar, and
        // before the bar is added to the north slot.
        this.createNotificationBar();
        // Both panels must exist before createToolbar, because the search button is created on the
        // tree panel and registered with the table panel.
        this.createPanels();
        this.cardPanel.add(this.treeTableView, treeTableCardName);
        this.cardPanel.add(this.tableView, TABLE);
        this.cardLayout.show(this.cardPanel, treeTableCardName);

        ToolBar toolBar = this.createToolbar();
        // Under Synthetica the toolbar takes the north slot and is turned horizontal, undoing the
        // vertical orientation set in createToolbar, and the notification bar is not added;
        // otherwise the bar takes north and the toolbar runs along the west edge.
        if (HLookAndFeel.isSyntheticaLNF()) {
            toolBar.setOrientation(SwingConstants.HORIZONTAL);
            this.add(toolBar, BorderLayout.NORTH);
        } else {
            this.add(this.notificationBar, BorderLayout.NORTH);
            this.add(toolBar, BorderLayout.WEST);
        }

        // These three registrations deliver FrameworkEvents to handleEvent.
        this.viewContext.getProject().addEventListener(this);
        this.viewContext.getFloorplan().addEventListener(this);
        this.viewContext.getSelection().addEventListener(this);

        // Signal, bus and interface events are filtered by design, part and netlist events by
        // project, and location constraint and floorplan events by floorplan; all of them are
        // handled in handleTclEvent.
        HTclEventBroker hTclEventBroker = HTclEventBroker.sharedInstance();
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_ADD, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_DELETE, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_BUS_ADD, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_BUS_DELETE, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_BUS_BIT_DELETE, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_HIERARCHY_CHANGED, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_INTERFACE_ADD, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_INTERFACE_DELETE, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_INTERFACE_MODIFY, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.PART_MODIFIED, this.viewContext.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.NETLIST_UPDATE, this.viewContext.getProject(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNALS_UPDATE, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_RENAME, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_BUS_RENAME, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, this.viewContext.getFloorplan(), this);
        hTclEventBroker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, this.viewContext.getFloorplan(), this);
        hTclEventBroker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, this.viewContext.getFloorplan(), this);
        hTclEventBroker.addListener(RDITclEventType.SIGNAL_MODIFY, this.viewContext.getDesign(), this);
        hTclEventBroker.addListener(RDITclEventType.FLOORPLAN_MODIFY, this.viewContext.getFloorplan(), this);

        // Lets commandFinished see "endgroup", which completes rebuilds deferred while a start
        // group was pending.
        CommandsProcessor.sharedInstance().registerCommandListener(this);
    }

    /**
     * Builds both panels and sets their column visibility. Whether a saved column preference
     * exists is read before the tree is rebuilt or the table populated; without one, the default
     * hidden columns are hidden, and with one, the saved preference is loaded after the data is in
     * place.
     */
    private void createPanels() {
        this.treeTableView = new SignalTreePanel(this.viewContext);
        HTreeTable treeTable = this.treeTableView.getTreeTable();
        boolean hasTreeColumnPreference = treeTable.hasTableColumnPreference();
        this.treeTableView.rebuildTree();
        this.treeTableView.setAutoExpand(true);
        if (!hasTreeColumnPreference) {
            TableColumnChooser.hideColumns(treeTable, treeTable.getDefaultHiddenColumns());
        } else {
            treeTable.getTableColumnPreferenceKeeper().loadTableColumnPreference();
        }

        this.tableView = new SignalTablePanel(this.viewContext);
        ExtendedTable table = this.tableView.getTable();
        boolean hasTableColumnPreference = table.hasTableColumnPreference();
        this.tableView.populateFromNetlist();
        if (!hasTableColumnPreference) {
            TableColumnChooser.hideColumns(table, table.getDefaultHiddenColumns());
        } else {
            table.getTableColumnPreferenceKeeper().loadTableColumnPreference();
        }

    }

    /**
     * Used on part modification; it resets the flat table's columns and refreshes the tree's
     * columns.
     */
    private void refreshViews() {
        this.tableView.resetColumns();
        this.treeTableView.refreshColumns();
    }

    /**
     * Builds the toolbar into the inherited m_toolBar. Its buttons report to actionPerformed by
     * key: "collapse_all", "expand_all", "groupbytype" and "autoscroll_to_selection". The button
     * set depends on the look and feel and on whether the floorplan holds a memory controller
     * design.
     */
    private ToolBar createToolbar() {
        boolean synthetica = HLookAndFeel.isSyntheticaLNF();
        this.m_toolBar = new ToolBar(ViewType.PORTS, this, this.m_baseTab);
        // One search button searches the tree panel and is also registered with the flat table
        // panel.
        AbstractSearchablePanel.registerSearchPanel(AbstractSearchablePanel.createSearchButton(this.treeTableView, this.m_toolBar, this, "_signal_view"), this.tableView);
        this.m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings2.SignalsView_COLLAPSE_ALL, this, this, "_signals_view");
        this.m_toolBar.addButton("expand_all", "Expand All", ResourceStrings2.SignalsView_EXPAND_ALL, this, this, "_signals_view");
        // The toggle is created with true, and updateToolbar reads its selection to enable or
        // disable the expand and collapse buttons.
        this.m_toolBar.createToggleButton("groupbytype", "Group by Interface and Bus", ResourceStrings2.SignalsView_GROUP_BY_INTERFACE_AND_BUS, true, this, this, "_signals_view");
        if (synthetica) {
            String createCaption = "Create";
            // Under Synthetica, when port creation can be shown, both create commands share one
            // "Create" drop-down; otherwise only the interface command gets a button.
            if (this.viewContext.findCommand(ActionCommand.CREATE_PORTS).canShow()) {
                ArrayList createCommands = new ArrayList();
                createCommands.add(ActionCommand.CREATE_PORTS);
                createCommands.add(ActionCommand.CREATE_PORT_INTERFACE);
                this.m_toolBar.createDropDownMenu(createCaption, HIcon.ADD, createCaption, ResourceStrings2.SignalsView_CREATE, createCommands, false);
            } else {
                this.m_toolBar.addCommandButton(ActionCommand.CREATE_PORT_INTERFACE, this, "_signals_view");
            }
        } else {
            this.m_toolBar.addCommandButton(ActionCommand.CREATE_PORTS, this, "_signals_view");
            this.m_toolBar.addCommandButton(ActionCommand.CREATE_PORT_INTERFACE, this, "_signals_view");
        }

        this.m_toolBar.addCommandButton(ActionCommand.SCHEMATIC, this, "_signals_view");
        this.m_toolBar.createAutoscrollButton(true, this, this, "_signals_view");
        String fixAllPortsCaption = "Fix All Ports";
        if (!synthetica) {
            // The fix-ports button exists only outside Synthetica, which is why updateToolbar
            // refreshes its tooltip only in that case.
            this.m_toolBar.createJideButton(ActionCommand.FIX_PORTS, 0).setToolTipText(ResourceStrings2.SignalsView_FIX_ALL_PORTS.getDescription());
        }

        this.m_toolBar.setOrientation(SwingConstants.VERTICAL);
        // Memory controller designs get a shortcut to the byte planner
        if (PortCommands.isMigDesign(this.viewContext.getFloorplan()) && !ProjectSettings.getInstance().getBoolValue("mig.disablePhyDetection")) {
            // Under Synthetica the message and link sit inside the toolbar panel. The advanced I/O
            // planner wording is used only when the device architecture is a nibble planner device
            // and HSystem.showNibblePlanner() is true; for example, a nibble device with
            // showNibblePlanner false still shows "Open Byte Planner".
            if (HLookAndFeel.isSyntheticaLNF()) {
                JPanel plannerPanel = new PlannerPanel(this);
                plannerPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
                boolean advancedPlanner = this.viewContext.getFloorplan().getDeviceInfo().getArch().isNibblePlannerDevice() && HSystem.showNibblePlanner();
                String advancedMessage = "This design has memory controller/advanced io wizard instances.";
                String memoryMessage = "This design has memory controller instances.";
                String message = advancedPlanner ? advancedMessage : memoryMessage;
                plannerPanel.add(new HLabel(message, ResourceStrings2.SignalsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES));
                String advancedLinkText = "Open Advanced I/O Planner";
                String byteLinkText = "Open Byte Planner";
                String linkText = advancedPlanner ? advancedLinkText : byteLinkText;
                plannerPanel.add(new HyperlinkButton(linkText, new BytePlannerAction(this), ResourceStrings2.SignalsView_OPEN_BYTE_PLANNER));
                this.m_toolBar.getToolBarPanel().add(plannerPanel);
            } else {
                // Outside Synthetica the notification bar is shown and a separate planner button
                // is added to the toolbar.
                this.setNotificationVisible(true);
                String plannerCaption = "Memory Byte Planner";
                ResourceButton plannerButton = this.m_toolBar.createButton((Action) new BytePlannerAction(this), ResourceStrings2.SignalsView_MEMORY_BYTE_PLANNER);
                this.m_toolBar.add(plannerButton);
            }
        } else {
            // Without a memory controller design, or with detection disabled, the bar stays
            // hidden.
            this.setNotificationVisible(false);
        }

        // Checkbox events pass through ToggleActionForwarder into actionPerformed; under
        // Synthetica the toolbar's autoscroll button is hidden and this checkbox replaces it.
        this.autoscrollAction = new ToggleActionForwarder(this);
        if (synthetica) {
            this.m_toolBar.getButton("autoscroll_to_selection").setVisible(false);
            ArrayList checkBoxes = new ArrayList();
            checkBoxes.add(new ResourceCheckBox(this.autoscrollAction, (HResource) null));
            this.m_toolBar.addComponents(checkBoxes);
        }

        // Sets the initial enabled state of expand and collapse from the group toggle.
        this.updateToolbar();
        return this.m_toolBar;
    }

    @Override
    public void updateToolbar() {
        // Expand and collapse only act on the grouped tree, so they are enabled exactly when the
        // group toggle is selected.
        boolean grouped = this.m_toolBar.getButton("groupbytype").isSelected();
        this.m_toolBar.setButtonEnabled("expand_all", grouped);
        this.m_toolBar.setButtonEnabled("collapse_all", grouped);
        Command command;
        // Only outside Synthetica does a fix-ports button exist, and its tooltip follows the
        // command's current caption.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            command = ActionCommand.FIX_PORTS;
            this.m_toolBar.getButton(command.getKey()).setToolTipText(this.viewContext.findCommand(command).getCaption());
        }

        this.m_toolBar.updateToolbar();
        super.updateToolbar();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Action commands are compared as strings against the toolbar keys set in createToolbar;
        // any other command is ignored.
        if (event.getActionCommand().equals("expand_all")) {
            // Tree work is queued with invokeLater, so it runs after the current event has been
            // handled.
            SwingUtilities.invokeLater(() -> {
                this.treeTableView.expandAll();
            });
        } else if (event.getActionCommand().equals("collapse_all")) {
            SwingUtilities.invokeLater(() -> {
                // Collapsing leaves the top level open: everything collapses, then the first level
                // is expanded again.
                this.treeTableView.collapseAll();
                this.treeTableView.expandFirstLevel();
            });
        } else if (event.getActionCommand().equals("groupbytype")) {
            SwingUtilities.invokeLater(() -> {
                AbstractButton groupButton = this.m_toolBar.getButton("groupbytype");
                // Selected shows the tree card and unselected the flat table; updateToolbar then
                // re-enables or disables expand and collapse to match.
                this.cardLayout.show(this.cardPanel, groupButton.isSelected() ? treeTableCardName : TABLE);
                this.updateToolbar();
            });
        } else if (event.getActionCommand().equals("autoscroll_to_selection")) {
            boolean autoscroll;
            // Under Synthetica the state lives in the checkbox action, because the toolbar button
            // is hidden there.
            if (HLookAndFeel.isSyntheticaLNF()) {
                autoscroll = this.autoscrollAction.isSelected();
            } else {
                autoscroll = this.m_toolBar.getButton("autoscroll_to_selection").isSelected();
            }

            // Both panels always get the same auto-expand flag, but only under Synthetica does
            // turning autoscroll on also scroll both panels to the current selection at once.
            this.treeTableView.setAutoExpand(autoscroll);
            this.tableView.setAutoExpand(autoscroll);
            if (HLookAndFeel.isSyntheticaLNF() && autoscroll) {
                SelectionSync selection = this.viewContext.getSelection();
                this.treeTableView.scrollToSelection(selection);
                this.tableView.scrollToSelection(selection);
            }
        }

    }

    @Override
    public void handleEvent(FrameworkEvent event) {
        // Type 7 refreshes the toolbar and repaints, types 80 and 81 only repaint, and every other
        // type is ignored.
        switch(event.getType()) {
            case 7:
                this.updateToolbar();
                this.repaint();
                break;
            case 80:
            case 81:
                this.repaint();
        }

    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        // Only events of the currently active design are handled
        if (this.viewContext.getDesign().equals(this.viewContext.getProject().getActiveDesign())) {
            RDITclEventType type = (RDITclEventType)event.getType();
            // These five types, signal modify, interface modify and the three location constraint
            // events, lead only to a repaint of both panels in the last branch, skipped while a
            // long task runs.
            if (type != RDITclEventType.SIGNAL_MODIFY && type != RDITclEventType.LOC_CONSTRAINT_ADD && type != RDITclEventType.LOC_CONSTRAINT_REMOVE && type != RDITclEventType.LOC_CONSTRAINT_MODIFY && type != RDITclEventType.SIGNAL_INTERFACE_MODIFY) {
                Signal signal;
                SignalIterator signalIterator;
                if (type == RDITclEventType.SIGNAL_ADD) {
                    // The event's data pointer is wrapped in the matching native-backed type: a
                    // single Signal here, a SignalList or SignalBusList for deletes.
                    long dataPtr = event.getDataCPtr();
                    signal = new Signal(dataPtr);
                    this.treeTableView.onPortAdded(signal);
                    // The tree inserts the new signal while the flat table selects it.
                    this.tableView.selectSignal(signal);
                } else if (type == RDITclEventType.SIGNAL_DELETE) {
                    // A delete event carries a list; each listed signal is removed from the tree
                    // and deselected in the table.
                    signalIterator = (new SignalList(event.getDataCPtr())).createIter();

                    while(signalIterator.hasNext()) {
                        signal = signalIterator.nextSignal();
                        this.treeTableView.onPortRemoved(signal);
                        this.tableView.deselectSignal(signal);
                    }
                } else if (type == RDITclEventType.SIGNAL_BUS_ADD) {
                    long dataPtr = event.getDataCPtr();
                    SignalBus bus = new SignalBus(dataPtr);
                    this.treeTableView.onBusAdded(bus);
                    this.tableView.selectSignals(bus);
                } else if (type == RDITclEventType.SIGNAL_BUS_BIT_DELETE) {
                    long dataPtr = event.getDataCPtr();
                    ComplementSignal busBit = new ComplementSignal(dataPtr);
                    this.treeTableView.onBusRemoved(busBit.getParentBus());
                    this.tableView.deselectSignals(busBit.getParentBus());
                } else if (type == RDITclEventType.SIGNAL_BUS_DELETE) {
                    SignalBusIterator busIterator = (new SignalBusList(event.getDataCPtr())).createIter();

                    while(busIterator.hasNext()) {
                        SignalBus bus = busIterator.nextBus();
                        this.treeTableView.onBusRemoved(bus);
                        this.tableView.deselectSignals(bus);
                    }
                } else if (type == RDITclEventType.SIGNAL_HIERARCHY_CHANGED) {
                    // A hierarchy change rebuilds both panels from the netlist and logs the
                    // elapsed time through HSystem.yak.
                    long startTime = TimeUtils.now();
                    this.treeTableView.refreshTree();
                    this.tableView.populateFromNetlist();
                    this.tableView.repaint();
                    HSystem.yak("signals view floorplan_modify handler:" + (TimeUtils.now() - startTime));
                } else if (type == RDITclEventType.SIGNAL_INTERFACE_ADD) {
                    long dataPtr = event.getDataCPtr();
                    SignalInterface signalInterface = new SignalInterface(dataPtr);
                    this.treeTableView.onGroupAdded(signalInterface);
                    // Column widths of the tree's table are refit to the data after the interface
                    // rows are inserted.
                    HTableUtils.fitColumnWidthsToData(this.treeTableView.getTable());
                    this.tableView.repaint();
                } else if (type == RDITclEventType.SIGNAL_INTERFACE_DELETE) {
                    long dataPtr = event.getDataCPtr();
                    SignalInterface signalInterface = new SignalInterface(dataPtr);
                    this.treeTableView.onGroupRemoved(signalInterface);
                    this.tableView.repaint();
                } else if (type != RDITclEventType.NETLIST_UPDATE && type != RDITclEventType.SIGNALS_UPDATE) {
                    if (type != RDITclEventType.SIGNAL_RENAME && type != RDITclEventType.SIGNAL_BUS_RENAME) {
                        if (type == RDITclEventType.PART_MODIFIED) {
                            this.refreshViews();
                        }
                    } else {
                        this.treeTableView.repaint();
                    }
                } else if (event.isBefore()) {
                    if (TableModelWrapperUtils.getActualTableModel(this.treeTableView.getTable().getModel()).getRowCount() > 0) {
                        this.treeTableView.saveExpandedState2();
                        this.treeTableView.clearTable();
                        this.tableView.clearTable();
                    }
                } else if (!HSystem.isSourcingTclFile() && !CommandsProcessor.sharedInstance().isStartGroupPending()) {
                    this.treeTableView.resetTree();
                    this.tableView.reloadTable();
                }
            } else if (!HSystem.isLongTaskRunning()) {
                this.treeTableView.repaint();
                this.tableView.repaint();
            }

        }
    }

    private void setNotificationVisible(boolean visible) {
        if (visible) {
            this.notificationBar.setVisible(true);
        } else {
            this.notificationBar.setVisible(false);
        }

    }

    @Override
    public boolean isEmpty() {
        // The view counts as empty when the netlist has no top view.
        return this.viewContext.getNetlist().getTopView2() == null;
    }

    @Override
    public void cleanup() {
        // A single broker call removes this view as a listener, then the other constructor
        // registrations are undone and both panels are cleaned up before the base class.
        HTclEventBroker.sharedInstance().removeListener(this);
        CommandsProcessor.sharedInstance().unregisterCommandListener(this);
        this.viewContext.getProject().removeEventListener(this);
        this.viewContext.getSelection().removeEventListener(this);
        this.viewContext.getFloorplan().removeEventListener(this);
        this.treeTableView.cleanup();
        this.tableView.cleanup();
        super.cleanup();
    }

    @Override
    public void commandStarted(String command) {
    }

    @Override
    public void commandFinished(String command) {
        // Only an "endgroup" finishing outside Tcl sourcing runs the empty check, covering the
        // after-phase rebuild that handleTclEvent skipped while a start group was pending.
        if (!HSystem.isSourcingTclFile()) {
            if (command.equals("endgroup")) {
                this.sourcingTclFinished();
            }

        }
    }

    @Override
    public void sourcingTclFinished() {
        // ClearIfEmptyTask touches Swing components, so it runs on the event dispatch thread:
        // directly when already there, otherwise through a blocking invokeAndWait.
        Runnable task = new ClearIfEmptyTask(this);
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            try {
                // InterruptedException and InvocationTargetException, which wraps any exception
                // thrown by the task, are both caught and ignored.
                SwingUtilities.invokeAndWait(task);
            } catch (InterruptedException e) {
            } catch (InvocationTargetException e) {
            }
        }

    }

    /**
     * Builds the memory controller notification: a message, a "Memory Byte Planner" link that runs
     * BytePlannerAction, and trailing text, all placed in an overlay on the bar. setupOverlay runs
     * before the content is added to the overlay.
     */
    private void createNotificationBar() {
        this.notificationBar = new MemoryNotificationPane(this, new JPanel());
        JPanel overlayContent = new JPanel(new BorderLayout());
        overlayContent.setOpaque(false);
        String closeCaption = "Close notification";
        ResourceJideButton closeButton = new ResourceJideButton(HIcon.getCloseIcon(), (String)null, ResourceStrings2.SignalsView_CLOSE_NOTIFICATION);
        closeButton.addActionListener(new CloseNotificationListener(this));
        JPanel messagePanel = OverlayPanel.createContentPanel();
        String fullMessage = "This design has memory controller instances. Use memory byte planner to do bank/byte planning.";
        HTextPanel textPanel = new HTextPanel("<html><font color=\"black\">This design has memory instances. Press the </font></html>", ResourceStrings2.SignalsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES);
        textPanel.setFitWidth(true);
        textPanel.setForeground(Color.black);
        messagePanel.add(textPanel);
        String plannerTooltip = "Edit I/O placement for memory controllers.";
        messagePanel.add(OverlayPanel.createLinkButton(HIcon.BYTE_GROUP_PARTIALLY_PLACED, "Memory Byte Planner", ResourceStrings2.SignalsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS, new BytePlannerAction(this)));
        messagePanel.add(OverlayPanel.createTextLabel(" button to do bank/byte planning.", ResourceStrings2.SignalsView_BUTTON_TO_DO_BANK_BYTE_PLANNING, Color.black));
        overlayContent.add(messagePanel, "Center");
        this.notificationBar.setupOverlay();
        this.notificationBar.addOverlayComponent(overlayContent, 7, -1);
        // The bar's preferred height is the large icon size plus ten pixels.
        SwingUtils.setPreferredHeight(this.notificationBar, HIcon.getLargeSize() + 10);
    }
}
