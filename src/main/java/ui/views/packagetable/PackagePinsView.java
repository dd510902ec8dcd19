/*
 * Shows the device's package pins either as a tree grouped by I/O bank or as a flat table,
 * switched through a card layout by the group-by toggle. The constructor builds both panels and
 * fills the table from the tree's leaf items. It builds the notification overlay before the
 * toolbar, which may show or hide it, and registers for project, floorplan, selection, highlight
 * and Tcl broker events. Tcl events drive tree rebuilds, column refreshes and repaints, some of
 * them held back between XDC read start and end. The view also works out drag-and-drop placement
 * of ports onto pins, and cleanup must run to drop its listeners.
 */
package ui.views.packagetable;

import com.jidesoft.grid.TableColumnChooser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.cmd.ObjectCommands;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.SelectionSync;
import ui.data.common.ListItem;
import ui.data.common.ProjectSettings;
import ui.data.device.DeviceFeature;
import ui.data.device.PackagePin;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.site.Site;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.place.TermPlace;
import ui.data.place.TermPlaceParams;
import ui.data.signal.SignalResolver;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.actions.MenuItem;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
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
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BaseView;
import ui.views.StaleBanner;
import ui.views.ViewContext;
import ui.views.ViewType;

public class PackagePinsView extends BaseView implements ActionListener, HTclEventListener,
    FrameworkEventListener {
  /**
   * Card names for the tree and the flat table; the same strings are used when adding the cards
   * and when showing them.
   */
  private static String TABLE = "table";
  private static String TREE_TABLE = "treetable";

  /**
   * Supplies the floorplan, selection, project and main window used throughout; the constructor
   * rejects a context without a floorplan.
   */
  transient ViewContext designView;

  private CardLayout cardLayout;
  private JPanel cardPanel;
  private PackageTreePanel treePanel;
  private PackageTablePanel tablePanel;
  /**
   * True between the READ_XDC_FILE_START and READ_XDC_FILE_END events; while set, constraint,
   * signal and pin-modified events skip their repaints, and the end event performs one combined
   * refresh instead.
   */
  private boolean readingXdc = false;

  protected StaleBanner notificationPanel;
  /**
   * Notification overlay holding the byte planner link; createNotificationBar assigns it, and
   * createToolBar and the constructor then toggle its visibility and add it to the layout.
   */
  OverlayPanel overlayPanel;
  /**
   * Backs the auto-scroll checkbox used under the Synthetica look and feel, where the toolbar
   * button is hidden.
   */
  private ActionBase autoScrollAction;

  public PackagePinsView(ViewContext designView) {
    super(ViewType.PACKAGE_PINS, designView);
    // Fails early because panel creation, the toolbar and listener registration all dereference
    // the floorplan.
    if (designView.getFloorplan() == null)
      throw new IllegalStateException("PackagePinsView needs a Floorplan");
    this.designView = designView;

    setLayout(new BorderLayout());

    cardLayout = new CardLayout();
    cardPanel = new JPanel(cardLayout);
    add(cardPanel, BorderLayout.CENTER);
    // Order matters: createPanels assigns treePanel and tablePanel, which the toolbar's search
    // button needs, and createNotificationBar assigns overlayPanel, which createToolBar shows or
    // hides.
    createPanels();
    createNotificationBar();

    cardPanel.add(treePanel, TREE_TABLE);
    cardPanel.add(tablePanel, TABLE);
    // The tree card is shown first; the group-by toggle later switches between the two cards.
    cardLayout.show(cardPanel, TREE_TABLE);

    ToolBar toolBar = createToolBar();
    // Under Synthetica the toolbar runs horizontally along the top and the overlay is never added;
    // otherwise the overlay takes the top and the vertical toolbar takes the left edge.
    if (HLookAndFeel.isSyntheticaLNF()) {
      toolBar.setOrientation(SwingConstants.HORIZONTAL);
      add(toolBar, BorderLayout.NORTH);
    } else {
      add(overlayPanel, BorderLayout.NORTH);
      add(toolBar, BorderLayout.WEST);
    }

    // Add listeners to update toolbar
    designView.getProject().addEventListener(this);
    designView.getFloorplan().addEventListener(this);
    designView.getSelection().addEventListener(this);
    designView.getHighlight().addEventListener(this);
    // Each broker registration below names a source object, and cleanup removes this view from the
    // broker.
    HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
    eventBroker.addListener(RDITclEventType.SIGNAL_MODIFY, designView.getDesign(), this);
    eventBroker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, designView.getFloorplan(), this);
    eventBroker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, designView.getFloorplan(), this);
    eventBroker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, designView.getFloorplan(), this);
    eventBroker.addListener(RDITclEventType.NETLIST_UPDATE, designView.getProject(), this);
    eventBroker.addListener(RDITclEventType.SIGNALS_UPDATE, designView.getDesign(), this);
    // Config mode changes are registered with a null source object.
    eventBroker.addListener(RDITclEventType.CONFIG_MODES_CHANGE, (Object) null, this);
    eventBroker.addListener(RDITclEventType.USER_COLS_CHANGE, designView.getFloorplan(), this);
    eventBroker.addListener(RDITclEventType.PACKAGE_PIN_MODIFIED, designView.getFloorplan(), this);
    eventBroker.addListener(RDITclEventType.READ_XDC_FILE_START, designView.getFloorplan(), this);
    eventBroker.addListener(RDITclEventType.READ_XDC_FILE_END, designView.getFloorplan(), this);
  }

  public void showTableView() {
    cardLayout.show(cardPanel, TABLE);
  }

  public void showTreeView() {
    cardLayout.show(cardPanel, TREE_TABLE);
  }

  public void resetTableView() {
    // Sorts the flat table by the Config column, scrolls to the first row and clears the group-by
    // toggle; the assert checks the button only when assertions are enabled.
    tablePanel.getTable().sortColumn("Config", false, false);
    tablePanel.getTable().scrollRowToVisible(0);
    AbstractButton actionButton = m_toolBar.getButton("groupbytype");
    assert (actionButton != null);
    actionButton.setSelected(false);
  }

  // Place all free io's on sites.
  // Only those io's which are NOT pinned down by the netlist are placed. All
  // other connected ports are left unassigned.
  public void placeFreeDevices() {
    Floorplan floorplan = designView.getFloorplan();
    ArrayList<Site> openSites = new ArrayList<>();
    SignalResolver resolver = floorplan.getNetlist().getSigTree();
    // A pin's site is collected only if the pin's config label passes Strings.isValid, the
    // resolver does not report it fixed, and the resolver reports it available.
    for (PackagePin pin : floorplan.getDevicePackage().getPinIterator()) {
      if (!Strings.isValid(DeviceFeature.CONFIG.getPinLabel(pin, floorplan)))
        continue;
      if (resolver.isPinFixed(floorplan, pin))
        continue;

      if (resolver.isPinAvailable(floorplan, pin)) {
        Site site = floorplan.getSite(pin.getSite());
        openSites.add(site);
      }
    }

    if (!openSites.isEmpty()) {
      // All collected sites go to setProhibitedObjects with the flag true in one call; with no
      // candidate sites the command is skipped.
      ObjectCommands.setProhibitedObjects(floorplan, true, openSites);
    }
  }

  public ListItem findRowByName(String name) {
    // Returns the bankless item when the name matches it, otherwise the tree's root item; a null
    // name throws on equals.
    ListItem banklessItem = treePanel.getBanklessItem();
    if (name.equals(banklessItem.getName()))
      return banklessItem;
    return treePanel.getRootItem();
  }

  private void createPanels() {
    // The tree is built first because the table is loaded from the tree's leaf items.
    treePanel = new PackageTreePanel(designView, this);
    HTreeTable treeTable = treePanel.getTreeTable();
    // Whether a saved column preference exists is read before the rebuild; without one the default
    // hidden columns are hidden, otherwise the saved preference is loaded, and the table below
    // follows the same rule.
    boolean treeHasTCP = treeTable.hasTableColumnPreference();

    treePanel.rebuildTree();
    treePanel.setAutoExpand(true);

    if (!treeHasTCP) {
      TableColumnChooser.hideColumns(treeTable, treeTable.getDefaultHiddenColumns());
    } else {
      treeTable.getTableColumnPreferenceKeeper().loadTableColumnPreference();
    }

    tablePanel = new PackageTablePanel(designView);
    ExtendedTable table = tablePanel.getTable();
    boolean hasTCP = table.hasTableColumnPreference();

    tablePanel.loadAll(treePanel.collectLeafItems());

    if (!hasTCP) {
      TableColumnChooser.hideColumns(table, table.getDefaultHiddenColumns());
    } else {
      table.getTableColumnPreferenceKeeper().loadTableColumnPreference();
    }
  }

  private ToolBar createToolBar() {
    // Builds the toolbar with search, expand, collapse, group-by and auto-scroll controls, then
    // adds the memory-controller planner entry for MIG designs.
    m_toolBar = new ToolBar(ViewType.PACKAGE_PINS, this, m_baseTab);
    AbstractSearchablePanel.registerSearchPanel(AbstractSearchablePanel.createSearchButton(
        treePanel, m_toolBar, this, "_package_pins"), tablePanel);

    m_toolBar.addExpandAllButton(this, this, "_package_pins");

    m_toolBar.addCollapseAllButton(this, this, "_package_pins");
    m_toolBar.createToggleButton("groupbytype",
        "Group by I/O Bank", PAResourceKey2.PackagePinsView_GROUP_BY_IO_BANK, true, this, this, "_package_pins");

    m_toolBar.addAutoScrollButton(true, this, this, "_package_pins");

    m_toolBar.setOrientation(SwingConstants.VERTICAL);

    // Example: a non-MIG design hides the overlay, and so does a MIG design with
    // mig.disablePhyDetection true; only a MIG design with that setting false gets a planner
    // entry.
    boolean isMig = PortCommands.isMigDesign(designView.getFloorplan());
    boolean disablePhyWizard = isMig && ProjectSettings.getInstance().getBoolValue(
        "mig.disablePhyDetection");

    if (!isMig || disablePhyWizard) {
      setOverlayVisible(false);
    } else {
      // Under Synthetica the entry is a label and hyperlink in the accessory panel; otherwise the
      // overlay is shown and a planner button is added to the toolbar.
      if (HLookAndFeel.isSyntheticaLNF()) {
        JPanel warningPanel = new MemoryControlPanel(this);
        warningPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));

        boolean nibbleMode = false;
        if (designView.getFloorplan().getDeviceInfo().getArch().supportsNibbles()
            && HSystem.showNibblePlanner())
          nibbleMode = true;

        String msg = "This design has memory controller instances.";
        if (nibbleMode)
          msg = "This design has memory controller/advanced io wizard instances.";

        warningPanel.add(new HLabel(msg,
            PAResourceKey2.PackagePinsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES));
        String bytePlannerMsg = "Open Advanced I/O Planner";
        String byteStatsLink = "Open Byte Planner";
        // Without nibble mode the link text falls back to the byte planner wording.
        if (!nibbleMode)
          bytePlannerMsg = byteStatsLink;

        warningPanel.add(new HyperlinkButton(bytePlannerMsg, new BytePlannerAction(this),
            PAResourceKey2.PackagePinsView_OPEN_BYTE_PLANNER));

        m_toolBar.getAccessoryPanel().add(warningPanel);
      } else {
        setOverlayVisible(true);
        ResourceButton b = m_toolBar.createButton((Action) new BytePlannerAction(this),
            (HResource) PAResourceKey2.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS);
        m_toolBar.add(b);
      }
    }

    this.autoScrollAction = new AutoScrollAction(this);

    // When auto scroll is enabled the toolbar button disables selectable, so
    // the toolbar button is hidden and a checkbox which won't disable itself
    // is used instead.
    if (HLookAndFeel.isSyntheticaLNF()) {
      m_toolBar.getButton("autoscroll_to_selection").setVisible(false);
      ArrayList actionList = new ArrayList<>();
      // The checkbox wraps autoScrollAction, so its clicks reach actionPerformed through
      // AutoScrollAction.
      actionList.add(new ResourceCheckBox(autoScrollAction, (HResource) null));

      m_toolBar.addComponents(actionList);
    }

    return m_toolBar;
  }

  @Override
  public void updateToolbar() {
    // Expand and collapse act only on the tree card, so they are enabled exactly when group-by is
    // selected.
    boolean enable = m_toolBar.getButton("groupbytype").isSelected();
    m_toolBar.setButtonEnabled("expand_all", enable);
    m_toolBar.setButtonEnabled("collapse_all", enable);

    m_toolBar.updateToolbar();
    super.updateToolbar();
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Dispatches on the action command string; any other command has no effect.
    switch (e.getActionCommand()) {
      case "expand_all":
        treePanel.expandAll();
        break;
      case "collapse_all":
        treePanel.collapseAll();
        // After collapsing, the first level is expanded again so it stays open.
        treePanel.expandFirstLevel();
        break;
      case "groupbytype":
        // Selected shows the bank tree and cleared shows the flat table; updateToolbar then
        // enables or disables expand and collapse to match.
        if (m_toolBar.getButton("groupbytype").isSelected())
          showTreeView();
        else
          showTableView();
        updateToolbar();
        break;
      case "autoscroll_to_selection":
        // Handling changes in the autoScrollAction
        boolean autoScroll = HLookAndFeel.isSyntheticaLNF()
            ? autoScrollAction.isSelected()
            : m_toolBar.getButton("autoscroll_to_selection").isSelected();
        treePanel.setAutoExpand(autoScroll);
        tablePanel.setAutoExpand(autoScroll);

        // Only under Synthetica does turning auto-scroll on scroll both panels to the current
        // selection at once.
        if (HLookAndFeel.isSyntheticaLNF() && autoScroll) {
          SelectionSync selection = designView.getSelection();
          treePanel.scrollToSelection(selection);
          tablePanel.scrollToSelection(selection);
        }
        break;
    }

  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    // Framework event types other than these two are ignored.
    switch (event.getType()) {
      case 7:
        updateToolbar();
        tablePanel.repaint();
        treePanel.repaint();
        break;
      case 85:
        repaint();
        break;
    }
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    // The cast relies on every event delivered here coming from the RDITclEventType registrations
    // made in the constructor.
    RDITclEventType eventType = (RDITclEventType) event.getType();
    if (eventType == RDITclEventType.READ_XDC_FILE_START) {
      readingXdc = true;
    } else if (eventType == RDITclEventType.READ_XDC_FILE_END) {
      // Clearing the flag and refreshing once makes up for the repaints skipped during the read.
      readingXdc = false;

      updateToolbar();
      tablePanel.repaint();
      treePanel.repaint();
      designView.getMainWindow().updateGUI();
    }

    // The XDC start and end events also pass through this chain but match none of its branches.
    if ((eventType == RDITclEventType.LOC_CONSTRAINT_ADD
        || eventType == RDITclEventType.LOC_CONSTRAINT_REMOVE
        || eventType == RDITclEventType.LOC_CONSTRAINT_MODIFY || eventType == RDITclEventType.SIGNAL_MODIFY)
        && !readingXdc) {
      repaint();
    } else if (eventType == RDITclEventType.NETLIST_UPDATE) {
      tablePanel.repaint();
      treePanel.repaint();
    } else if (eventType == RDITclEventType.SIGNALS_UPDATE) {
      // Before a signals update both panels are emptied; after it the tree is rebuilt first and
      // the table is reloaded from the tree's leaves, then columns are refreshed.
      if (event.isBefore()) {
        treePanel.clearTable();
        tablePanel.clearTable();
      } else {
        treePanel.rebuildTree();
        tablePanel.loadAll(treePanel.collectLeafItems());
        refreshViews();
        updateToolbar();
        tablePanel.repaint();
        treePanel.repaint();
      }
    } else if (eventType == RDITclEventType.CONFIG_MODES_CHANGE) {
      refreshViews();
      updateToolbar();
      tablePanel.repaint();
      treePanel.repaint();
    } else if (eventType == RDITclEventType.USER_COLS_CHANGE) {
      refreshViews();
      updateToolbar();
      tablePanel.repaint();
      treePanel.repaint();
      designView.getMainWindow().updateGUI();
    } else if (eventType == RDITclEventType.PACKAGE_PIN_MODIFIED) {
      // Pin changes made during an XDC read are covered by the refresh at READ_XDC_FILE_END.
      if (!readingXdc) {
        updateToolbar();
        tablePanel.repaint();
        treePanel.repaint();
        designView.getMainWindow().updateGUI();
      }
    }
  }

  public void dragExit(java.awt.dnd.DropTargetEvent dte) {
    // Clears the status text that getDropSource shows while dragging.
    designView.getMainWindow().displayStatus("");
  }

  public void drop(Selectable target, Collection collection) {
    // Recomputes placement of the dropped objects against the target's package pins, then places
    // the signals of the accepted terminals at the chosen sites.
    Floorplan floorplan = designView.getFloorplan();
    SignalResolver signalResolver = floorplan.getNetlist().getSigTree();
    Collection terminals = signalResolver.getTerminals(floorplan, (Object) collection);
    Collection pins = floorplan.getPackagePins(target);
    StringBuilder messages = new StringBuilder();
    PlaceLocVector placeLocVector = new PlaceLocVector();
    TerminalVector terminalVector = new TerminalVector();

    // Placement uses canPlaceArea's output vectors: terminalVector receives the placeable
    // terminals and placeLocVector their locations.
    new TermPlace(floorplan).canPlaceArea(new TerminalVector(terminals, true), new PackagePinVector(pins),
        new InstanceVector(), new PlaceLocVector(), terminalVector, placeLocVector,
        new TermPlaceParams(), true, messages);

    // Each accepted terminal is mapped to its signal in the netlist, because the port command
    // takes signals.
    Collection sources = new ArrayList<>(terminals.size());
    for (TerminalObject s : terminalVector.toList())
      sources.add(s.getSignal(floorplan.getNetlist()));

    PortCommands.placePortsAtSites(floorplan, sources,
        placeLocVector.sitesOn(floorplan.getDeviceInfo()));
  }

  public Collection getDropSource(Selectable target) {
    // Checks whether the current selection can be dropped on the target, shows the outcome in the
    // status bar and returns the placeable terminals.
    Floorplan floorplan = designView.getFloorplan();

    SignalResolver signalResolver = floorplan.getNetlist().getSigTree();
    Collection terminals = signalResolver.getTerminals(floorplan, (Object) floorplan.getSelection().getSelectables());
    Collection pins = floorplan.getPackagePins(target);

    // With no selected terminals or no pins under the target, it clears the status and returns
    // null; a failed placement check instead returns an empty set.
    if (terminals.isEmpty() || pins.isEmpty())  {
      designView.getMainWindow().displayStatus("");
      return null;
    }

    TerminalVector canPlace = new TerminalVector();
    StringBuilder messages = new StringBuilder();

    boolean canPlaceON = new TermPlace(floorplan).canPlaceArea(new TerminalVector(terminals, true),
        new PackagePinVector(pins), new InstanceVector(), new PlaceLocVector(), canPlace, new PlaceLocVector(),
        new TermPlaceParams(), true, messages);

    String msg;
    if (canPlaceON) {
      // Example: three placeable terminals pass "3 port" to Strings.pluralize for the status text.
      msg = "Will place " + Strings.pluralize(canPlace.size() + " port");
    } else
      msg = messages.toString();

    designView.getMainWindow().displayStatus(msg);

    if (canPlaceON)
      return canPlace.toList();
    return Collections.emptySet();
  }

  @Override
  public boolean isEmpty() {
    // Emptiness is judged by the tree panel alone.
    return treePanel.isEmpty();
  }

  @Override
  public void cleanup() {

    // Unregisters from the Tcl broker and the four model sources registered in the constructor,
    // then cleans up both panels before the base class.
    HTclEventBroker.sharedInstance().removeListener(this);

    designView.getProject().removeEventListener(this);
    designView.getFloorplan().removeEventListener(this);
    designView.getSelection().removeEventListener(this);
    designView.getHighlight().removeEventListener(this);
    treePanel.cleanup();
    tablePanel.cleanup();
    super.cleanup();
  }

  private void refreshViews() {
    // Resets the tree columns and refreshes the table columns; called after signal, config mode
    // and user column changes.
    treePanel.resetColumns();
    tablePanel.refreshColumns();
  }

  MenuItem createSetUserColumnsItem(ViewContext designView) {
    // Add the set user columns item.
    MenuItem item = new MenuItem("Set User Column Values...",
        PAResourceKey2.PackagePinsView_SET_USER_COLUMN_VALUES);
    item.addActionListener(new SetUserColumnsListener(this, designView));

    item.setEnabled(!UserColumnDialog.getUserColumns(designView.getFloorplan()).isEmpty());

    return item;
  }

  private void showMemoryNotification(boolean show) {
    if (show) {
      ArrayList items = new ArrayList<>();

      items.add(new BannerMessage(
          "This design has Memory Controller Instances. Use button on the left to do bank/byte planning.",
          PAResourceKey2.PackagePinsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES));

      notificationPanel.setItems(items);
      notificationPanel.setLevel(BannerLevel.INFO);
      notificationPanel.setVisible(true);
    } else {
      notificationPanel.setVisible(false);
    }
  }

  private void setOverlayVisible(boolean show) {
    // Called from createToolBar, which shows the overlay only for MIG designs with planner
    // detection enabled.
    if (show)
      overlayPanel.setVisible(true);
    else
      overlayPanel.setVisible(false);
  }

  private void createNotificationBar() {
    // Builds the overlay content from explanatory text, a link button that runs BytePlannerAction
    // and a trailing label, anchored to the overlay's west side.
    overlayPanel = new OverlayBorderPanel(this, new JPanel());
    JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);

    ResourceJideButton close = new ResourceJideButton(HIcon.getCloseIcon(), null,
        PAResourceKey2.PackagePinsView_CLOSE_NOTIFICATION);
    close.addActionListener(new CloseNoticeListener(this));

    JPanel warningPanel = OverlayPanel.createContentPanel();

    String message = "This design has memory controller instances. Use memory byte planner to do bank/byte planning.";
    HTextPanel textPanel = new HTextPanel("<html>"
        + "<font color=\"black\">This design has memory instances. Press the </font>" + "</html>",
        PAResourceKey2.PackagePinsView_THIS_DESIGN_HAS_MEMORY_CONTROLLER_INSTANCES_USE);
    textPanel.setFitWidth(true);
    textPanel.setForeground(Color.black);
    warningPanel.add(textPanel);

    String toolTip = "Edit I/O placement for memory controllers.";
    warningPanel.add(OverlayPanel.createLinkButton(HIcon.BYTE_GROUP_PARTIALLY_PLACED,
        "Memory Byte Planner",
        PAResourceKey2.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS,
        new BytePlannerAction(this)));
    warningPanel.add(OverlayPanel.createLabel(" button to do bank/byte planning.",
        PAResourceKey2.PackagePinsView_BUTTON_TO_DO_BANK_BYTE_PLANNING, Color.black));

    panel.add(warningPanel, BorderLayout.CENTER);

    // Any earlier overlay content is cleared before the single content panel is added.
    overlayPanel.clearOverlay();
    overlayPanel.addOverlayComponent(panel, SwingConstants.WEST, -1);
    // Height is the large icon size plus 10 pixels; for example, a 24-pixel icon gives a 34-pixel
    // preferred height.
    SwingUtils.setPreferredHeight(overlayPanel, HIcon.getLargeSize() + 10);
  }
}
