package ui.views.blockdesign;

import com.jidesoft.navigation.BreadcrumbBar;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.cmd.ProjectCommands;
import ui.data.BoardComponent;
import ui.data.Selectable;
import ui.data.infer.InferBlockActions;
import ui.data.model.Block;
import ui.data.model.Comment;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.model.StateListener;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.design.DesignFileObject;
import ui.data.design.SourceFile;
import ui.data.device.BoardBusIntf;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorldViewHost;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.IconCache;
import ui.project.ProjectUpdateMode;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Triplet;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.textfield.HtmlPane;
import ui.views.BaseView;

/**
 * Displays a block design in the GUI, rendered with Nlview.
 *
 * <p>Handles drag and drop onto the canvas, copy/paste of blocks and ports,
 * saved layouts per view and comments.
 */
public class BlockCanvas extends BaseView implements
    DropTargetListener,
    StateListener,
    Marker2,
    WorldViewHost,
    ZoomableView,
    HTclEventListener,
    FrameworkEventListener,
    MarkerFittable,
    SelectionFittable {

  /** The design currently shown on the canvas. */
  Component3 rootBlock;

  /** Path of the block this view was opened on, if any. */
  private String openBlockName;

  /** The block design model. */
  RsbDiagramTree design;

  /**
   * The nlview renderer.
   */
  Nlview nlview;

  BreadcrumbBar breadcrumbBar;

  LayersPanel interfaceView;

  private ApplyAutomationBar toolbar2;

  DiagramEditor canvas;

  private HashMap blocksByKey = new HashMap<>();

  // tracking the mouse location for draw hints when possible
  Point dragLocation = null;

  // hint text shown while dragging; cleared when the drag completes or cancels.
  String dropHint = null;

  // layout state captured before a reload
  private String initialNetlistName;

  private float pendingZoom;

  private Point anchorPoint = null;

  /**
   * Implements the plumbing for the Connect button feature.
   */
  ConnectionTool hoverHandler;

  /**
   * Toggles in and out of connection mode.
   */
  ResourceToggleButton connectModeButton;

  /** The block picked up for copying */
  Block copySource;

  /** The interface or port picked up for placement */
  Component2 focusedItem;

  /** While set, model state changes are ignored. */
  private Triplet lastLocation;

  private ArrayList highlightedItems = new ArrayList<>();

  CommentManager commentManager;

  boolean hasNetlist = false; // Decides whether the layout state is captured before a reload.
  OverlayPanel emptyStatePanel;
  static String resetViewLabel = "Reset View";

  private static String layoutSuffix = "_Layout";
  private static String defaultLayoutSuffix = layoutSuffix + "_" + "Default";
  LayoutComboBox viewSelector;
  private NlviewNetLoader filter;

  /**
   * The command words arrive in cmds, and cmds is cleared so it can carry back an error message.
   * Tokens are up to two options ("#color", "x<size>") in the first two places, then the port
   * name, then the value words. For example, ["#ff0000", "x2", "clk", "high", "speed"] gives
   * colour #ff0000, size "2", port "clk" and value "high speed". At least one token must follow
   * the options.
   */
  private void applyPortAttributes(StringVector cmds) {
    ArrayList arr = cmds.toList();
    cmds.clear();

    String port_bgcolor = null;
    // Port size shrinks as zoom grows: 1 / (4.9 * ln(scale + 1) / ln 22). At scale 1.0 this is
    // about 1 / (4.9 * 0.224) = 0.91, and at scale 21 it is 1 / 4.9 = 0.204. At scale 0 the
    // divisor is zero and the string becomes "Infinity".
    String port_size = Double.toString(1.0 / (4.9 * Math.log(getScaleFactor() + 1.0) / Math.log(22)));
    String port = null;
    String value = null;
    int arg = 0;

    // With fewer than two tokens, nothing runs and cmds is left empty, so no error is reported.
    if (arr.size() < 2) {
      return;
    }

    if (((String) arr.get(0)).startsWith("#")) {
      port_bgcolor = (String) arr.get(0);
      ++arg;
    }
    if (((String) arr.get(0)).startsWith("x")) {
      port_size = ((String) arr.get(0)).substring(1);
      ++arg;
    }

    if (((String) arr.get(1)).startsWith("#")) {
      port_bgcolor = (String) arr.get(1);
      ++arg;
    }
    if (((String) arr.get(1)).startsWith("x")) {
      port_size = ((String) arr.get(1)).substring(1);
      ++arg;
    }

    port = (String) arr.get(arg++);

    // The remaining arguments form the attribute value
    for (; (arg < arr.size()); ++arg) {
      if (value != null) {
        value += " " + (String) arr.get(arg);
      } else {
        value = (String) arr.get(arg);
      }
    }

    if (arg < arr.size()) {
      value = (String) arr.get(arg);
    }

    // Search for interfaces that match the name
    Component2 av = design.findInterface(port);

    if (av == null) {
      av = design.findPort(port);
    }
    if (av == null) {
      av = design.findBlockInterface(port);
    }
    if (av == null) {
      av = design.findBlockPin(port);
    }

    // Error messages for validation
    if (av == null) {
      cmds.pushBack("Cannot find any matching interface/port " + port);
      return;
    }

    // Get the matching nlview port
    NlviewArgList instlst = selectableArgs((Selectable) av);

    if (port_bgcolor == null) {
      port_bgcolor = "#000000";
    }

    // Run attribute command
    if (value != null) {
      commandLine("attribute \"" + instlst.merge() + "\" -attr @attr {" + value + "} -format (" + port_bgcolor + ",," +
          port_size + ")");
    }
  }

  /*
   * true: tear the view down before the model changes; false: rebuild it afterwards.
   */
  @Override
  public void onStateChanged(boolean enable) {
    // This whole handler is skipped while lastLocation is set, so neither teardown nor rebuild
    // happens.
    if (lastLocation != null) {
      return;
    }

    // The teardown path must capture the layout, zoom and selection here, before the model
    // changes, because reload reads those captured values afterwards.
    if (enable) {
      filter.clear();

      // Cache the current view state.
      captureViewState();

      // Delete Tcl bindings
      queryCommandWithArg("bind", "-delete_all");

      if (hoverHandler != null) {
        // Connect mode is left on while the hover handler is committing a connection.
        if (!hoverHandler.isCommitting()) {
          connectModeButton.setSelected(false);
        }
      }

      updateToggle(false);

      // Reset the paste context
      copySource = null;
      focusedItem = null;

      // Selection
      highlightedItems.clear();
    } else {
      // Reset Tcl bindings
      queryCommandWithArg("bind", "-reset");

      // Reset the icon cache so that it is populated with the correct icons.
      IconCache.getInstance().clearCache();

      bindDefaultKeys();

      // The root design is fetched again because the model may have replaced it.
      rootBlock = design.getRootDesign();

      if (isCustomViewSelected()) {
        rootBlock.getParent().prunePinnedItems(getSelectedViewName(), design);
      } else {
        rootBlock.getParent().prunePinnedItems(design);
      }

      // A view opened on a block path must return to that block. If the path no longer resolves to
      // a HierBlock, the view closes itself and the rest of the rebuild is skipped.
      if (openBlockName != null) { // if BlockCanvas was originally opened with a block name:
        // we must stay in that block.
        Block b = design.getBlockByPath(openBlockName);

        if (b instanceof HierBlock) { // reset to the block's design
          rootBlock = ((HierBlock) b).getDesign();
        } else {
          // the block is gone; close this view.
          canvas.getBlockWorkspace().closeView(this);

          return; // don't stay and initialize anymore
        }
      }

      // Reinitialize the view
      logInfo("INFO: Reload in response to Tcl command");
      // Comments and the layer tree are refreshed only after reload, so they see the redrawn
      // canvas.
      reload();

      // Refresh the attached comments
      commentManager.refreshAttachedComments();

      interfaceView.reloadLayerTree();

      toolbar2.refresh(true);

      updateToggle(true);
    }
  }

  /**
   * Capture the current view state so it can be restored after a reload.
   */
  private void captureViewState() {

    // Empty and scoped diagrams keep no captured state, so earlier captured values stay in place.
    if (isEmpty() || design.isScopedDiagram()) {
      return;
    }

    // Capture the selection.
    collectPendingNames();

    if (hasNetlist) {
      // Capture the current layout for later restoration, and the zoom and
      // scroll position if the page exceeds the view.
      initialNetlistName = getSavedState();

      // Zoom and anchor are saved only when the page is larger than the window. Otherwise
      // pendingZoom and anchorPoint keep their previous values. The anchor is the nlview
      // coordinate of the window's top-left corner.
      if (pageExceedsView()) {
        pendingZoom = getScaleFactor();
        anchorPoint = convertToNlview(0, 0);
      }
    }
  }

  /**
   * Restores the view from its saved state and then syncs the view selector or fits the view.
   */
  final void restoreView() {
    if (nlview == null) {
      return;
    }

    // Capture the current selection so it can be set again afterwards
    ArrayList sel = new ArrayList<>();

    // The selection is copied before the save/restore round trip and applied again only when it
    // was non-empty.
    sel.addAll(canvas.getSelection().getSelectedItems());

    // This restores the string just saved from the same view, so the current nlview state goes
    // through a full save and restore.
    queryCommandWithArgs("restore", "-string", queryCommandWithArg("save", "-string"));

    if (sel.size() > 0) {
      // Reselect the previously selected items
      canvas.getSelection().select(sel.iterator(), this);
    }

    if (HSystem.showEmotionalViews()) {
      // Synchronise the view menu
      syncViewSelector();
    } else {
      // zoomFit all the time.
      zoomFit();
    }
  }

  public void reload() {
    // State is captured before "clear", because after clearing there is no layout left to save.
    captureViewState();

    logInfo("INFO: reload schematic" + " Window Width: " + nlview.getWidth() + " Height: " + nlview.getHeight());

    queryCommand("clear");
    // Cached blocks are dropped together with the canvas contents, so no key points at a removed
    // nlview object.
    blocksByKey.clear();
    breadcrumbBar.setSelectedPath(new TreePath(getHierarchyPath().toArray()));

    // This is read after captureViewState, so it holds the layout saved just now, or the earlier
    // value when nothing was captured.
    String layoutSettings = initialNetlistName;

    // Add everything to the design window
    redrawAll();

    // Scoped diagrams are regenerated without a saved layout. All others are rerouted from the
    // captured layout.
    if (design.isScopedDiagram()) {
      regenerateView(false);
    } else {
      logInfo("INFO: reroute after reload so grestore routes are discarded");
      rerouteAll(layoutSettings);
    }

    if (hoverHandler != null) {
      hoverHandler.refresh();
    }

    // Validate and revalidate the view
    revalidateTab();

    // if empty state, show the proper message:
    setOverlayVisible(isEmpty());
  }

  public ArrayList getSelectables() {
    // The live list is returned, so callers see the changes made by refreshSelectables and by the
    // teardown clear.
    return highlightedItems;
  }

  public void refreshSelectables() {
    // Refresh the list of pinned items
    highlightedItems.clear();

    // Pinned items come from the selected custom view when there is one, else from the default pin
    // set. Ports are added after blocks.
    if (isCustomViewSelected()) {
      String viewName = getSelectedViewName();

      highlightedItems.addAll(getParentBlock().getPinnedBlocks(viewName, design));

      for (Component2 pin : (ArrayList<Component2>) getParentBlock().getPinnedPorts(viewName, design)) {
        highlightedItems.add((Selectable) pin);
      }
    } else {
      highlightedItems.addAll(getParentBlock().getPinnedBlocks(design));

      for (Component2 pin : (ArrayList<Component2>) getParentBlock().getPinnedPorts(design)) {
        highlightedItems.add((Selectable) pin);
      }
    }
  }

  /**
   * Get the design's parent block.
   */
  private HierBlock getParentBlock() {
    return getBlock().getParent();
  }

  /**
   * Allow per view settings to override defaults
   */
  private String resolveLayout(String defaultState) {
    // Layout saved for the selected view
    String val = viewSelector.getSelectedValue() + layoutSuffix;
    String state = design.getGuiParam(rootBlock.getParent(), val);

    // An invalid or missing per-view layout falls back to the given default.
    if (Strings.isValid(state)) {
      return state;
    }

    // Default state
    return defaultState;
  }

  /**
   * Save the current layout for the given view.
   */
  final void saveLayout(String diagramName) {
    // The reset entry has no layout of its own
    if (diagramName.equals(resetViewLabel)) {
      return;
    }

    String state = getSavedState();
    diagramName += layoutSuffix;

    // Layouts are stored on the parent block of the shown design, not on the design itself.
    design.setGuiParam(rootBlock.getParent(), diagramName, state);
  }

  /**
   * Save the current layout as the default for the given view.
   */
  public void saveDefaultLayout(String diagramName) {
    String state = getSavedState();
    // The key is view name plus "_Layout_Default", for example "Clocks_Layout_Default".
    diagramName += defaultLayoutSuffix;

    design.setGuiParam(rootBlock.getParent(), diagramName, state);
  }

  public String getSavedState() {
    return queryCommandWithArgs("gsave", "-string", "-flagsOSRD");
  }

  public void restoreState(String state) {
    queryCommand("increment");
    executeCommand("grestore", "-string", state, null, null, null, false);
    queryCommand("show");
  }

  /**
   * Returns if a container view is selected or not.
   */
  private boolean isContainerSelected() {
    Selectable sel = canvas.getSelection().getPrimarySelection();

    return (sel instanceof HierBlock && isInView(sel));
  }

  public boolean hasSchematicPanel() {
    return hoverHandler != null;
  }

  @Override
  public void dragEnter(DropTargetDragEvent event) {
    acceptDrop(selectionFromTransfer(event.getTransferable()), event, event.getLocation());
  }

  // In lite mode only a view opened on a named block may be closed
  @Override
  public boolean okToClose() {
    // Outside lite mode, closing is always allowed.
    return !HSystem.isVivadoLiteMode() || Strings.isValid(openBlockName);
  }

  @Override
  public void dragOver(DropTargetDragEvent event) {
    // Update location hints for the GUI.
    if (dragLocation != null && dragLocation.equals(event.getLocation())) {
      return;
    }

    dropHint = null;
    dragLocation = event.getLocation();

    ArrayList sel = selectionFromTransfer(event.getTransferable());
    Selectable av = acceptDrop(sel, event, event.getLocation());

    if (av == null) {
      return;
    }

    if (av instanceof IpDataSummary) {
      IpDataSummary summary = (IpDataSummary) av;
      Collection data = selectionFromTransfer(event.getTransferable());

      // One item names the IP, and several give a count, for example "Add 3 IPs".
      dropHint = "Add " + (data.size() == 1 ? "IP ' " + summary.getName() + "'" : data.size() + " IPs");
    } else if (av instanceof DesignFileObject) {
      Collection data = selectionFromTransfer(event.getTransferable());
      DesignFileObject designFile = (DesignFileObject) av;

      dropHint = "Add " + (data.size() == 1 ? "Module '" + designFile.getModuleName() + "'" : data.size() + " Modules");
    } else if (av instanceof Component2) {
      dropHint = "Move " + ((Component2) av).getName();
    } else if (av instanceof BoardBusIntf) {
      int count = 0;
      ArrayList selables = new ArrayList<>();

      // Only unused board interfaces are counted. Only those with a connected component are
      // highlighted.
      for (Selectable aa : (ArrayList<Selectable>) sel) {
        if (aa instanceof BoardBusIntf &&
            design.isDeviceUnused((BoardBusIntf) aa)) {
          Component2 cp = design.getDesignHolder().getBoardInterfaceBinding((BoardBusIntf) aa)
              .findConnectedComponent(design, false);

          if (cp != null) {
            selables.add((Selectable) cp);
          }

          ++count;
        }
      }

      highlightSelection(selables);

      // Show the selected items
      showSelection(selables);

      ResourceStrings rs = ResourceStrings.SystemBuilderView_APPLY_PREFERRED_CONNECTION_FOR_BOARD;
      ResourceStrings rs1 = ResourceStrings.SystemBuilderView_APPLY_PREFERRED_CONNECTIONS;

      if (count == 1) {
        dropHint = rs.getDescription() +
            " '" + av.getName() + "'";
      } else {
        dropHint = rs1.getDescription() + " '" + count
            + "' board interfaces";
      }
    } else if (av instanceof BoardComponent) {
      BoardComponent bc = (BoardComponent) av;
      int count = 0;
      ArrayList selables = new ArrayList<>();

      Component2 cp = null;
      IpData ipd = null;

      // cp and ipd keep the values of the last unlinked component checked. They feed the hint only
      // when exactly one component was counted.
      for (Selectable aa : (ArrayList<Selectable>) sel) {
        if (aa instanceof BoardComponent && design.isUnlinked((BoardComponent) aa)) {
          cp = design.getDesignHolder().findPreferredComponent((BoardComponent) aa, design);

          if (cp != null) {
            selables.add((Selectable) cp);
          } else {
            // Check for a preferred IP
            ipd = design.getDesignHolder().findPreferredIp((BoardComponent) aa, canvas.getProject());
          }

          ++count;
        }
      }

      highlightSelection(selables);

      // Show the selected items
      showSelection(selables);

      ResourceStrings rs = ResourceStrings.SystemBuilderView_AUTO_CONNECT_BOARD_COMPONENT;
      ResourceStrings rs1 = ResourceStrings.SystemBuilderView_AUTO_CONNECT_USING_PREFERRED_IPS;

      if (count == 1) {
        String component = "Auto connect board component";
        dropHint = rs.getDescription() + "\n'" + bc.getName() + "'";

        if (cp != null) {
          String type = "";

          if (cp instanceof Block) {
            type = "block";
          } else if (cp instanceof Pin) {
            type = "pin";
          } else if (cp instanceof ConnectedInterface) {
            type = "interface pin";
          }

          dropHint += " using " + type + " '" + RsbDiagramTree.getRelativeName(cp) + "'";
        } else if (ipd != null) {
          dropHint += " using IP '" + ipd.getName() + "'";
        }
      } else {
        String component = "Auto connect using preferred IPs for";
        dropHint = rs1.getDescription() + " '" + count + "' board components";
      }
    }

    // Trigger an update of the view
    nlview.repaint();

    if (emptyStatePanel.isVisible()) {
      emptyStatePanel.repaint();
    }
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent event) {
  }

  @Override
  public void dragExit(DropTargetEvent event) {
    dragLocation = null;
    dropHint = null;

    // Trigger an update of the view
    clearHighlight();
    // The drag left the canvas, so no drop will follow and both highlight sets are cleared.
    clearSelectionHighlight();
    nlview.repaint();

    if (emptyStatePanel.isVisible()) {
      emptyStatePanel.repaint();
    }
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    Point mouse = event.getLocation();
    ArrayList sel = selectionFromTransfer(event.getTransferable());
    // There is no drag event to accept or reject at drop time, so null is passed for it.
    Selectable av = acceptDrop(sel, null, mouse);

    if (av != null) {
      if (av instanceof IpDataSummary) {
        // Convert to IP
        ArrayList selectables = new ArrayList<>();

        for (Selectable aa : (ArrayList<Selectable>) sel) {
          selectables.add((IpDataSummary) aa);
        }

        dropCoresAt(mouse, selectables);
      } else if (av instanceof DesignFileObject) {
        dropSelectablesAt(mouse, sel);
      } else if (av instanceof SourceFile) {
        ((InferBlockActions) null).inferBlock((SourceFile) av, mouse, this);
      } else if (av instanceof Block) {
        moveDraggedItems(mouse, 0, 0);
      } else if (av instanceof ExternalInterface || av instanceof ExternalPort) {
        placePort(focusedItem, mouse);
      } else if (av instanceof BoardBusIntf || av instanceof BoardComponent) {
        canvas.findCommand(ActionCommand.CONNECT_PREFERRED_BOARD_INTERFACE).runCommand();
      }

      // The menu is updated only when the drop was accepted. Hints and highlights are cleared in
      // every case.
      canvas.getMainWindow().updateMenu();
    }

    // Clear the hints.
    dragLocation = null;
    dropHint = null;

    // Trigger an update of the view
    nlview.repaint();

    if (emptyStatePanel.isVisible()) {
      emptyStatePanel.repaint();
    }

    clearHighlight();
    clearSelectionHighlight();
  }

  /**
   * Drop core list at mouse location, into the selected hierarchical block if it
   * is on the current page, else into the current design.
   */
  public void dropCoresAt(Point mouse, Collection cores) {
    // Is there an advertisement IP or an unconfirmed duplicate among them?
    for (IpData ipData : (Collection<IpData>) cores) {
      // A single advertisement-only IP cancels the whole drop before anything is added.
      if (ipData.isAdvertisementIP()) {
        // show message here, and cancel whole bunch of IPs:
        String link = HTMLUtils.createHyperLink(ipData.getAdvertisementURL(), ipData.getAdvertisementURL());
        String msg = Strings.insertNewLines(ipData.getName() +
                " is not yet installed. To find out more about this core, or to purchase, follow the link: ",
            Strings.getDefaultLineLength()) + link;
        String title = "Core is available for purchase.";
        HtmlPane htmlPane = new HtmlPane(msg,
            ResourceStrings.SystemBuilderView_CORE_AVAILABLE_FOR_PURCHASE);
        htmlPane.addHyperlinkListener(new HyperlinkOpener(this));

        MessageDialogs.showMessageDialog(this, htmlPane,
            ActionCommand.CUSTOMIZE_CORE.getShortName(true), JOptionPane.INFORMATION_MESSAGE);
        return;
      }

      if (ipData.isDuplicate()) {
        // Declining any duplicate also cancels the whole drop.
        if (!new DuplicateIpDialog(canvas, ipData).confirmAddIp()) {
          return;
        }
      }
    }

    // Compute the level at the location
    computeLevelAt(mouse.x);

    // This is taken before anything is added, so it records whether the design started empty.
    boolean firstAdd = rootBlock.getNumBlocks() == 0;
    ArrayList additions = new ArrayList<>();

    // Use the current design unless a hierarchical block is selected.
    Component3 blk = rootBlock;
    Selectable sel = canvas.getSelection().getPrimarySelection();

    // The primary selection becomes the target only when it is a HierBlock without a configuration
    // GUI, outside any IP, inside the shown parent and on the current page. Otherwise the shown
    // design is used.
    if (sel != null && sel instanceof HierBlock && ((HierBlock) sel).hasConfigGui() == false) {
      // A hierarchical block is selected: add into its design instead of the parent's design,
      // provided it is part of the shown design.
      if (!design.isInIp(sel) &&
          blk.getParent().contains(sel) &&
          isItemOnCurrentPage(selectableArgs(sel))) {
        blk = ((HierBlock) sel).getDesign();
      }
    }

    HierBlock targetBlk = blk.getParent();

    // Create an add IPs task
    AddIpTask task = new AddIpTask(this, cores, targetBlk, additions, mouse, firstAdd);

    if (canvas.checkBackgroundProgressBar()) {
      return;
    }

    // Show the task dialog (modal)
    new TaskDialog(canvas.getTopLevelFrame(), task).startLongTask();
  }

  /**
   * Move the given block to the level at the supplied window location.
   */
  public void placePort(Block focus, Point awhere) {
    String level = computeLevelAt(awhere.x);

    // Build a nlview selection list containing the block only.
    NlviewArgList blocksArgs = new NlviewArgList();
    // The selection list names only the block, so the on-page check and the move apply to it
    // alone.
    blocksArgs.set("inst", hierPath(focus));

    // make sure that this block is also in the same hierarchy:
    if (!isItemOnCurrentPage(blocksArgs)) {
      return;
    }

    // The resulting command reads like: move -lvl <level> -y 120 <instance args>, where the level
    // comes from the x coordinate.
    NlviewArgList argList = new NlviewArgList();
    argList.append("move");
    argList.append("-lvl");
    argList.append(level);
    argList.append("-y");
    argList.append(Integer.toString(awhere.y));
    argList.append(blocksArgs.merge());

    // Execute the move command
    commandLine(argList.merge());
  }

  /**
   * Paste copies of the copied block and the other selected items at the given location.
   */
  private void pasteCopies(Point awhere, final int dx, final int dy) {
    HierBlock tempBlock = findGroupAt(awhere);

    if (copySource == null) {
      return;
    }

    // Copy into the group under the location, else into the current design's parent
    final HierBlock fTempBlock = tempBlock != null && !tempBlock.equals(copySource) ? tempBlock : rootBlock.getParent();
    final ArrayList v = new ArrayList<>();
    ArrayList sel = selectedItemsOf(copySource.getParent());

    // Collects the objects created by the copy
    final CollectEventsListener ipList = new CollectEventsListener(this, v);

    // The listener is registered before the task starts so that every copy event is collected into
    // v.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_COPY_OBJECT, design, ipList);

    final String size = flagSizeCommand(copySource);

    // Group IP commands in a transaction.
    CommandsProcessor.sharedInstance().startCommandGroup();

    // List of selected item coordinates, relative to source.
    final ArrayList refpoints = new ArrayList<>();

    // Remove the selected item from the list (or clear list if not present).
    if (sel.contains(copySource)) {
      sel.remove(copySource);
    } else {
      sel.clear();
    }

    sel.remove(copySource);

    // Save all the other points.
    for (Selectable aa : (ArrayList<Selectable>) sel) {
      // Offsets are (level, y, x) relative to the copied block. A block at level 2, y 100, x 50
      // and an item at level 3, y 140, x 60 give (1, 40, 10).
      refpoints.add(new Triplet(getLevel(aa) - getLevel(copySource),
          getY(aa) - getY(copySource), getX(aa) - getX(copySource)));
    }

    // Create copy task
    CopyBlocksTaskHierarchy task =
        new CopyBlocksTaskHierarchy(this, fTempBlock, sel, ipList, v, size, awhere, dx, dy, refpoints);

    // Run the task
    TaskDialog dlg = new TaskDialog(getTopLevelFrame(), task);

    dlg.startLongTask();
  }

  /**
   * Drop module references at mouse location, into the hierarchical block under it
   * if that block is on the current page, else into the current design.
   */
  public void dropSelectablesAt(Point mouse, Collection selectables) {
    // Module references need automatic compile order. Cancelling the prompt aborts the drop
    // without changing the project.
    if (canvas.getProject().isNotSourceManaged()) {
      int option = MessageDialogs.showOptionsDialog(this,
          "Module references are not supported in manual compile order mode.\nOK to set automatic compile order mode?",
          "Manual Compile Order", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

      if (option != JOptionPane.OK_OPTION) {
        return;
      }

      ProjectCommands.setSourceMgmtMode(canvas.getProject(), ProjectUpdateMode.ALL);
    }

    boolean firstAdd = rootBlock.getNumBlocks() == 0;

    // Find block on which drop happened.
    Component3 blk = rootBlock;
    // Unlike dropCoresAt, the target is the group under the mouse, not the current selection.
    Selectable sel = findGroupAt(mouse);

    if (sel != null && sel instanceof HierBlock && ((HierBlock) sel).hasConfigGui() == false) {
      // A hierarchical block is under the location: add into its design instead of the
      // parent's design, provided it is part of the shown design.
      if (!design.isInIp(sel) && blk.getParent().contains(sel) && isItemOnCurrentPage(selectableArgs(sel))) {
        blk = ((HierBlock) sel).getDesign();
      }
    }

    HierBlock tempBlock = blk.getParent();
    ArrayList additions = new ArrayList<>();
    AddModuleTask task;

    task = new AddModuleTask(this, canvas, selectables, additions, tempBlock, mouse, firstAdd);

    // Show the task dialog (modal)
    new TaskDialog(canvas.getTopLevelFrame(), task).startLongTask();
  }

  /**
   * Duplicate the picked up interface or port together with the other selected items at the supplied location.
   */
  final void duplicateAt(Point awhere) {
    if (focusedItem == null) {
      return;
    }

    HierBlock tempBlock = rootBlock.getParent();
    ArrayList coords = new ArrayList<>();
    ArrayList sel = selectedItemsOf(rootBlock);

    // The picked-up item is removed from the extra items. In a non-root design, its associated
    // block port or block interface is removed too.
    sel.remove(focusedItem);

    if (!rootBlock.isRoot()) {
      if (focusedItem instanceof ExternalPort) {
        sel.remove(((ExternalPort) focusedItem).getAssociatedBlkPort());
      }

      if (focusedItem instanceof ExternalInterface) {
        sel.remove(((ExternalInterface) focusedItem).getAssociatedBlkBif());
      }
    }

    // Group IP commands in a transaction.
    CommandsProcessor.sharedInstance().startCommandGroup();

    // Collect the new instances created from the copy command
    EventItemCollector listener = new EventItemCollector(this, coords);

    // The listener must be in place before the task runs so that the new instances land in coords.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_COPY_OBJECT, design, listener);

    // Create copy task
    CopyPortsTask task = new CopyPortsTask(this, tempBlock, sel, listener, coords, awhere);

    // Run the task
    TaskDialog dlg = new TaskDialog(getTopLevelFrame(), task);

    dlg.startLongTask();
  }

  final void addCommentAt(Point location) {
    // Hide the empty state overlay, if required, so the comment is visible
    if (emptyStatePanel.isOverlayVisible()) {
      setOverlayVisible(false);
    }

    logInfo("INFO: adding a new comment");
    Comment comment = commentManager.createComment(location, canvas.getSelection().getPrimarySelection(),
        "Enter Comments here");

    // Ensure the comment is part of the view.
    nlview.validate();
    nlview.repaint();

    // Start editing the comment
    SwingUtilities.invokeLater(() -> {
      DesignCommands2.setPropertyValue(getProject(), design, comment);
      commentManager.startEditing(comment.getId());
    });
  }

}
