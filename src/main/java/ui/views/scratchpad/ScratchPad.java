/*
 * Shows a tree table of design objects such as instances, nets, pins, terminals, signals and their
 * bus forms, with a toolbar and a context menu around it. addObjects and insertObjects pass
 * incoming objects through the floorplan's expand and convert steps and drop anything already
 * shown before the table adds them. A netlistUpdating flag, driven by Tcl netlist-update events,
 * makes the table-changing calls return early until the update ends, and refresh then rebuilds the
 * tree. Table contents outlive the view through a static map keyed by design pointer: saveState
 * writes it during cleanup and restoreState consumes it in the constructor.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ITreeTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractList;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.actions.CellController;
import ui.actions.DciMenuBuilder;
import ui.actions.FloorplanMenu;
import ui.actions.MenuItem;
import ui.actions.NetlistMenuItems;
import ui.actions.PathMenuBuilder;
import ui.actions.RadioMenuItem;
import ui.actions.RemoveFromProjectCommand;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.data.ClipboardUtils;
import ui.data.DesignDataHost;
import ui.data.DesignEventRouter;
import ui.data.HierInstance;
import ui.data.ObjectKind;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Terminal;
import ui.data.metrics.Metric;
import ui.data.metrics.Metrics;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.NetlistFilter;
import ui.data.netlist.NetlistResolver;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Design;
import ui.resource.ResourceStrings2;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.BaseView;
import ui.views.PartitionPopup;
import ui.views.SelectableFilter;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.fed.util.FedUtils;

public class ScratchPad
    extends BaseView
    implements ActionListener, DesignDataHost, HTclEventListener,
        FrameworkEventListener {
  /**
   * Action command keys for the scratch pad buttons and menu items; updateToolBar looks up the add
   * and remove buttons by the same literal strings, so renaming one here means changing it there
   * too.
   */
  private static final String ADD_ACTION = "eco.add";
  private static final String REMOVE_ACTION = "eco.remove";
  private static final String CLEAR_ACTION = "eco.clear";
  private static final String ADD_UNCONNECTED_ACTION = "eco.add_unconnected";
  private static final String ADD_UNPLACED_UNROUTED_ACTION = "eco.add_unplaced_unrouted";
  private static final String ADD_UNPLACED_UNCONNECTED_ACTION = "eco.add_unplaced_unconnected";
  private static final String SELECT_ARRAY_ELEMENTS_ACTION = "eco.select_array_elements";
  private static final String CLONE_ACTION = "eco.clone";
  private static final String CONNECT_NET_TO_OUTPUT_ACTION = "eco.connect_net_to_output";

  /**
   * Supplies the floorplan, selection, project and design that nearly every method reads; the
   * constructor rejects a view without a floorplan, so later calls assume getFloorplan() is
   * non-null.
   */
  ViewContext view;
  CoreAccess contentPanel;
  ScratchPadTable table;
  /**
   * Drag and drop helpers are created on a later event-dispatch turn, so they stay null until then
   * and stay null for good when the project disables drag and drop; cleanup checks for that.
   */
  private SetSecondaryAction dragListener;
  private DragGestureRecognizer dragRecognizer;
  private ScratchPadDropListener dropListener;
  private DropTarget m_dropTarget;
  /**
   * Set by framework event type 143 so the next cleanup skips saveState once; cleanup then clears
   * it again.
   */
  private boolean suppressStateSave = false;
  /**
   * True between the before and after halves of a NETLIST_UPDATE Tcl event; while true,
   * insertObjects, removeObjects and refresh do nothing.
   */
  private boolean netlistUpdating = false;
  /**
   * Holds at most one running Dumper; startSelectionTask cancels the previous one before storing a
   * new one, and cleanup and clearAll cancel it.
   */
  private Dumper selectionTask;
  /**
   * Static, so it is shared by every scratch pad in the process; maps a design's native pointer
   * (boxed long) to the saved root row of that design's table.
   */
  private static Map savedRows = new HashMap();

  public ScratchPad(ViewContext view) {
    super(ViewType.ECO_SCRATCH_PAD, view);
    // A floorplan is required because object resolution, listener setup and state restore all go
    // through it.
    if (view.getFloorplan() == null) {
      throw new IllegalStateException("ScratchPad needs a Floorplan");
    } else {
      this.view = view;
      // The content panel is added before the toolbar is built, and the toolbar before
      // restoreState, because restoreState calls addObjects, which ends in updateToolBar and reads
      // the toolbar's add and remove buttons.
      this.add(contentPanel = new CoreAccess(this));
      this.add(this.createToolBar(), "North");

      if (!view.getProject().isDragDropDisabled()) {
        // Drag and drop wiring is deferred to a later event-dispatch turn, after the constructor
        // has returned; the action value 1 passed below is DnDConstants.ACTION_COPY, so drags from
        // and drops onto the view are copy operations.
        SwingUtilities.invokeLater(() -> {
            this.dragListener = new SetSecondaryAction(this);
            this.dragRecognizer = DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this.table, 1, this.dragListener);
            this.dropListener = new ScratchPadDropListener(this);
            this.m_dropTarget = new DropTarget(this, 1, this.dropListener, true);
        });
      }

      // Listeners go in before restoreState, so events fired while saved rows are re-added already
      // reach this view.
      this.installListeners();
      this.restoreState();
    }
  }

  /**
   * Appends to the end of the root: the null parent is replaced with the model root in
   * insertObjects and index -1 is passed through to the table unchanged.
   */
  public void addObjects(Object objects) {
    this.insertObjects(objects, (ExpandableRow)null, -1);
  }

  public void insertObjects(Object objects, ExpandableRow parent, int index) {
    // Ignored while a netlist update is in progress, since the netlist objects may be changing;
    // the refresh after the update rebuilds the tree instead.
    if (this.netlistUpdating) {
      return;
    }

    if (parent == null) {
      ITreeTableModel model = (ITreeTableModel)this.table.getModel();
      parent = (ExpandableRow)model.getRoot();
    }

    // Selection broadcasting is switched off while the table changes, so row changes made here are
    // not sent out as selection changes, then switched back on before the overlay, toolbar and
    // scroll position are updated.
    this.contentPanel.setBroadcastSelectionChanges(false);
    // resolveSelectables expands and converts the input and removes anything already shown, so
    // adding the same object twice yields a single row.
    this.table.addObjects(this.resolveSelectables(objects), parent, index);
    this.contentPanel.setBroadcastSelectionChanges(true);
    this.contentPanel.updateOverlay();
    this.updateToolBar();
    this.scrollToSelection();
  }

  public void removeObjects(Object objects) {
    if (this.netlistUpdating) {
      return;
    }

    // Same broadcast guard as insertObjects; the objects are passed to the table as given, without
    // the resolve step that adding uses.
    this.contentPanel.setBroadcastSelectionChanges(false);
    this.table.removeObjects(objects);
    this.contentPanel.setBroadcastSelectionChanges(true);
    this.contentPanel.updateOverlay();
    this.updateToolBar();
  }

  public void refresh() {
    if (this.netlistUpdating) {
      return;
    }

    // Rebuilds the whole tree from the table's own data; clearAll, the Tcl handlers and the
    // group-by-type path rely on this to redraw.
    this.contentPanel.setBroadcastSelectionChanges(false);
    this.table.rebuildTree();
    this.contentPanel.setBroadcastSelectionChanges(true);
  }

  public void setGroupByType(boolean groupByType) {
    this.table.setGroupByType(groupByType);
  }

  public boolean isGroupByType() {
    return this.table.isGroupByType();
  }

  /**
   * Keeps in objects only those that are also selected in the table and reports whether anything
   * was removed; with objects {a, b, c} and rows for a and d selected, objects becomes {a} and
   * true is returned.
   */
  public boolean retainSelected(Collection objects) {
    Objects.requireNonNull(objects);
    boolean changed = false;
    Collection selected = new HashSet();
    int[] rows;
    // Rows whose getSelectable is null, such as rows without an object, are skipped, so they never
    // count as selected.
    int count = (rows = this.table.getSelectedRows()).length;

    for(int index = 0; index < count; ++index) {
      int row = rows[index];
      Selectable selectable;
      if ((selectable = this.table.getSelectable(row)) != null) {
        selected.add(selectable);
      }
    }

    // With no selected rows at all, objects is emptied and true is returned without looking at its
    // contents.
    if (selected.isEmpty()) {
      objects.clear();
      changed = true;
    } else {
      Iterator iterator = objects.iterator();

      while(iterator.hasNext()) {
        if (!selected.contains(iterator.next())) {
          iterator.remove();
          changed = true;
        }
      }
    }

    return changed;
  }

  /**
   * Removes from objects anything shown as a top-level row. Nested rows are not checked. Returns
   * false if the model is not a ScratchPadTableModel.
   */
  public boolean removeDisplayed(Collection objects) {
    Objects.requireNonNull(objects);
    boolean changed = false;
    ScratchPadTableModel model;
    // The table model may be wrapped by sorting or filtering models; TableModelWrapperUtils
    // unwraps to the ScratchPadTableModel so getRoot and getChild see the real tree.
    if ((model = (ScratchPadTableModel)TableModelWrapperUtils.getActualTableModel(this.table.getModel(), ScratchPadTableModel.class)) != null) {
      Expandable root = (Expandable)model.getRoot();
      HashSet displayed = new HashSet(root.getChildrenCount());

      for (int i = 0; i < model.getChildCount(root); i++) {
        ScratchPadRow row = (ScratchPadRow)model.getChild(root, i);
        displayed.add(row.getSelectable());
      }

      // With no top-level rows nothing can match, so the iteration over objects is skipped and
      // false is returned.
      if (!displayed.isEmpty()) {
        Iterator iterator = objects.iterator();

        while(iterator.hasNext()) {
          if (displayed.contains(iterator.next())) {
            iterator.remove();
            changed = true;
          }
        }
      }
    }

    return changed;
  }

  @Override
  public void cleanup() {
    // The selection task is cancelled first so it does not run against a view being torn down.
    this.cancelSelectionTask();
    // State is saved unless event type 143 asked to skip it or the GUI is stopping; either way
    // suppressStateSave ends up false, so the skip covers one cleanup only.
    if (!this.suppressStateSave && !HSystem.isStopGui()) {
      this.saveState();
    } else {
      this.suppressStateSave = false;
    }

    this.uninstallListeners();
    // All three drag and drop fields are set together in the constructor's deferred block, so they
    // are either all null or all set.
    if (this.dragListener != null && this.dragRecognizer != null && this.m_dropTarget != null) {
      this.dragRecognizer.removeDragGestureListener(this.dragListener);
      this.m_dropTarget.removeDropTargetListener(this.dropListener);
    }

    super.cleanup();
  }

  @Override
  public boolean forceHide() {
    // The view is hidden whenever the view context is not in ECO mode.
    return !this.view.isEcoMode();
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String command;
    // The command strings are the toolbar's expand, collapse and group-by-type buttons; expand and
    // collapse use the same broadcast guard as insertObjects because they change the visible rows.
    switch ((command = event.getActionCommand())) {
      case "expand_all":
        this.contentPanel.setBroadcastSelectionChanges(false);
        this.table.expandNext();
        this.contentPanel.setBroadcastSelectionChanges(true);
        break;
      case "collapse_all":
        this.contentPanel.setBroadcastSelectionChanges(false);
        this.table.collapseNext();
        this.contentPanel.setBroadcastSelectionChanges(true);
        break;
      case "groupbytype":
        // The new grouping is read from the toggle button's own selected state, which Swing has
        // already flipped before this event arrives.
        this.setGroupByType(this.m_toolBar.getButton("groupbytype").isSelected());
    }

  }

  final void scrollToSelection() {
    this.table.scrollToSelection();
  }

  /**
   * Floorplan steps in order: expandSelection widens the input, toNetlistObjects maps it to
   * netlist objects, toScratchObjects maps those to objects the scratch pad shows, and the result
   * is filtered with NotDisplayedPredicate built from the set of objects currently in the table.
   */
  final Object resolveSelectables(Object objects) {
    objects = this.view.getFloorplan().expandSelection(objects);
    objects = this.view.getFloorplan().toNetlistObjects(objects);
    objects = this.view.getFloorplan().toScratchObjects(objects);
    Set displayed = this.collectDisplayed();
    return this.filterObjects(objects, false, new NotDisplayedPredicate(this, displayed));
  }

  /**
   * Passes a null filter to isAddableToNetlist; updateToolBar uses this to enable or disable the
   * add button.
   */
  final boolean isAddable(Object objects) {
    return this.isAddableToNetlist(objects, (NetlistFilter)null);
  }

  boolean isAddableToNetlist(Object objects, NetlistFilter filter) {
    objects = this.view.getFloorplan().expandSelection(objects);
    objects = NetlistResolver.resolve(this.view.getFloorplan().toNetlistObjects(objects), filter);
    Set displayed = this.collectDisplayed();
    // firstOnly is true, so filtering stops at the first object that passes
    // AddableToNetlistPredicate; a single addable object is enough to return true.
    return !this.filterObjects(objects, true, new AddableToNetlistPredicate(this, displayed)).isEmpty();
  }

  final Object resolveObjects(Object objects) {
    // An empty excluded set is given to ResolvePredicate here, so nothing is left out because it
    // is already displayed.
    Set excluded = Collections.EMPTY_SET;
    List matches = this.filterObjects(objects, false, new ResolvePredicate(this, excluded));
    return this.view.getFloorplan().toScratchObjects(matches);
  }

  final boolean hasMatchingObjects(Object objects) {
    Set excluded = Collections.EMPTY_SET;
    // Like resolveObjects but stops at the first match and only reports whether one exists.
    return !this.filterObjects(objects, true, new MatchingPredicate(this, excluded)).isEmpty();
  }

  /**
   * Copies the table's objects into a HashSet so the predicates can test membership in constant
   * time.
   */
  private Set collectDisplayed() {
    HashSet displayed = new HashSet();
    displayed.addAll(this.table.collectObjects());
    return displayed;
  }

  /**
   * Tests an object against excluded and also against its paired form, so a terminal and its
   * signal, or a bus terminal and its signal bus, cannot both be added; for example a Signal whose
   * getTerm() is already in excluded returns false even when the Signal itself is not.
   */
  boolean isAddableExcluding(Object object, Set excluded) {
    if (object instanceof Terminal) {
      // The signal is looked up through the netlist's signal tree; when the terminal has no
      // signal, only the terminal itself is tested at the end.
      Signal signal = this.view.getFloorplan().getNetlist().getSigTree().getSignalOf((Terminal)object);
      if (signal != null && excluded.contains(signal)) {
        return false;
      }
    }
    else if (object instanceof BusTerminal) {
      ui.data.Floorplan floorplan = this.view.getFloorplan();
      SignalBus signalBus = floorplan.getNetlist().getSigTree().findBusForHierNode(floorplan, (BusTerminal)object);
      if (signalBus != null && excluded.contains(signalBus)) {
        return false;
      }
    }
    else if (object instanceof Signal) {
      TerminalObject terminalObject = ((Signal)object).getTerm();
      if (terminalObject != null && excluded.contains(terminalObject)) {
        return false;
      }
    }
    else if (object instanceof SignalBus) {
      ui.data.Floorplan floorplan = this.view.getFloorplan();
      BusTerminal busTerminal = floorplan.getNetlist().getSigTree().findHierNodeForBus(floorplan, (SignalBus)object);
      if (busTerminal != null && excluded.contains(busTerminal)) {
        return false;
      }
    }
    else if(isPrimitiveLeaf(object)) {
      return false;
    }

    return !excluded.contains(object);
  }

  /**
   * Flattens nested collections and arrays recursively and collects the leaves that pass the
   * predicate, in first-seen order and without duplicates; with firstOnly, each level stops once
   * it has any result, so [[x, y], z] with x passing returns [x] without visiting y or z.
   */
  private List filterObjects(Object objects, boolean firstOnly, Predicate predicate) {
    LinkedHashSet result = new LinkedHashSet();
    if (objects instanceof Collection) {
      Iterator iterator = ((Collection)objects).iterator();

      while(iterator.hasNext()) {
        Object element = iterator.next();
        result.addAll(this.filterObjects(element, firstOnly, predicate));
        if (firstOnly && !result.isEmpty()) {
          break;
        }
      }
    } else if (objects.getClass().isArray()) {
      Object[] array;
      int length = (array = (Object[])objects).length;

      for (int i = 0; i < length; i++) {
        Object element = array[i];
        result.addAll(this.filterObjects(element, firstOnly, predicate));
        if (firstOnly && !result.isEmpty()) {
          break;
        }
      }
    } else if (objects instanceof ScratchPadRow) {
      // A row is tested through its selectable, falling back to the row's object when only the
      // object is a supported type, but the row itself, not the tested value, is what goes into
      // the result.
      ScratchPadRow row = (ScratchPadRow)objects;
      Object selectable = row.getSelectable();
      if (!this.isSupportedObject(selectable)
          && this.isSupportedObject(row.getObject())) {
        selectable = row.getObject();
      }

      if (predicate.apply(selectable)) {
        result.add(objects);
      }
    } else if (this.isSupportedObject(objects) && predicate.apply(objects)) {
      result.add(objects);
    }

    return new ArrayList(result);
  }

  /**
   * String counts as supported alongside the netlist and signal types, so plain names can pass
   * through filterObjects to the predicates.
   */
  private boolean isSupportedObject(Object object) {
    return object instanceof AHInstance || object instanceof AHNet || object instanceof BusNet
    || object instanceof AHInstTerm || object instanceof BusInstTerm || object instanceof Terminal
    || object instanceof BusTerminal || object instanceof Signal || object instanceof SignalBus
    || object instanceof String;
  }

  /**
   * Normalises a single object, collection or array into a list of Selectables, keeping order and
   * removing duplicates.
   */
  private List toSelectables(Object objects) {
    LinkedHashSet result = new LinkedHashSet();
    this.view.getFloorplan();
    Object list;
    if (objects instanceof Collection) {
      list = new ArrayList((Collection)objects);
    } else {
      list = objects != null && objects.getClass().isArray() ?
                new ArrayList(Arrays.asList((Object[])objects)) :
                Collections.singletonList(objects);
    }

    Class[] supportedClasses = new Class[]{AHInstance.class, AHNet.class, BusNet.class, AHInstTerm.class, BusInstTerm.class, Terminal.class, BusTerminal.class, HierInstance.class, Net.class, TerminalObject.class, InstTerm.class, Signal.class, SignalBus.class};

    Iterator iterator = ((Collection)list).iterator();

    while(iterator.hasNext()) {
      Object element = iterator.next();
      // The test compares the exact runtime class against the list, so a subclass of a listed type
      // is not accepted.
      if (Arrays.asList(supportedClasses).contains(element.getClass())) {
        assert element instanceof Selectable;

        // Pins on primitive instances are left out, matching isAddableExcluding.
        if(!isPrimitiveLeaf(element))
          result.add((Selectable)element);
      }
    }

    return new ArrayList(result);
  }

  /**
   * True only for an AHInstTerm or BusInstTerm whose owning instance is primitive; every other
   * object, including instances themselves, gives false.
   */
  private boolean isPrimitiveLeaf(Object object) {
    AHInstance acellinst = null;
    if (object instanceof AHInstTerm)
      acellinst = ((AHInstTerm)object).getInstance();
    else if (object instanceof BusInstTerm)
      acellinst = ((BusInstTerm)object).getInstance();

    return (acellinst != null && acellinst.isPrimitive());
  }

  private ToolBar createToolBar() {
    String toolBarSuffix = "_scratchpad";
    // m_toolBar is the inherited toolbar field; handleEvent and updateToolBar later find buttons
    // in it by name, so the button keys used here must stay in step with them.
    this.m_toolBar = new ToolBar(ViewType.ECO_SCRATCH_PAD, this, this.view);
    CoreAccess panel = (CoreAccess)SwingUtilities.getAncestorOfClass(CoreAccess.class, this.table);
    String searchTip = "Search scratch pad for specified objects";
    ResourceToggleButton searchButton = AbstractSearchablePanel.createSearchButton(panel, this.m_toolBar, this, toolBarSuffix);
    searchButton.setResource(ResourceStrings2.ScratchPad_SEARCH_SCRATCH_PAD_FOR_SPECIFIED_OBJECTS);
    AbstractSearchablePanel.registerSearchPanel(searchButton, panel);
    this.m_toolBar.addExpandAllButton(this, this, toolBarSuffix);
    this.m_toolBar.addCollapseAllButton(this, this, toolBarSuffix);
    String groupTip = "Enable/Disable grouping of scratch pad objects by pins, cells, nets, and ports";
    this.m_toolBar.createToggleButton("groupbytype", "Group by Type", ResourceStrings2.ScratchPad_GROUP_BY_TYPE, this.isGroupByType(), this, this, toolBarSuffix).setResource(ResourceStrings2.ScratchPad_ENABLE_DISABLE_GROUPING_OF_SCRATCH_PAD);
    String addTip = "Add selected object(s) to the scratch pad";
    // The add and remove actions have their names cleared so the buttons take their label from the
    // resource string instead of the action's name.
    this.m_toolBar.addButton(this.clearActionName(new AddAction(this)), ResourceStrings2.ScratchPad_ADD).setResource(ResourceStrings2.ScratchPad_ADD_SELECTED_OBJECT);
    String removeTip = "Remove selected object(s) from the scratch pad";
    this.m_toolBar.addButton(this.clearActionName(new RemoveObjectsAction(this)), ResourceStrings2.ScratchPad_REMOVE).setResource(ResourceStrings2.ScratchPad_REMOVE_SELECTED_OBJECT);
    String scrollTip = "Scroll to selected objects.";
    this.m_toolBar.createAutoscrollButton(true, this, new ScrollToSelectionAction(this), toolBarSuffix).setResource(ResourceStrings2.ScratchPad_SCROLL_TO_SELECTED_OBJECTS);
    // Under the Synthetica look and feel the autoscroll toggle button is hidden and replaced by a
    // check box bound to an AutoScrollAction stored in the action map under the same key;
    // handleEvent reads the action's SwingSelectedKey (Action.SELECTED_KEY) value in that case
    // instead of the button's state.
    if (HLookAndFeel.isSyntheticaLNF()) {
      (this.m_toolBar.getButton("autoscroll_to_selection")).setVisible(false);
      ArrayList extraItems = new ArrayList();
      AutoScrollAction autoScrollAction = new AutoScrollAction(this);
      this.getActionMap().put("autoscroll_to_selection", autoScrollAction);
      extraItems.add (new ResourceCheckBox(autoScrollAction, (HResource) null));
      this.m_toolBar.addComponents(extraItems);
    }
    return this.m_toolBar;
  }

  @Override
  public JPopupMenu getComponentPopupMenu() {
    super.getComponentPopupMenu();
    Collection selected = new HashSet();
    int[] rows;
    // Selected table rows are gathered the same way as in retainSelected, skipping rows with no
    // selectable.
    int count = (rows = this.table.getSelectedRows()).length;

    for(int index = 0; index < count; ++index) {
      int row = rows[index];
      Selectable selectable;
      if ((selectable = this.table.getSelectable(row)) != null) {
        selected.add(selectable);
      }
    }

      // When nothing is selected, the row under the mouse becomes the selection, so a right-click
      // on an unselected row acts on that row; the view selection is set with this view as source.
      if (selected.isEmpty()) {
        Point mousePosition;
        if ((mousePosition = this.getMousePosition()) != null) {
          mousePosition = SwingUtilities.convertPoint(this, mousePosition, this.table);
          int rowAtPoint = this.table.rowAtPoint(mousePosition);
          if (rowAtPoint >= 0) {
            Selectable selectable = this.table.getSelectable(rowAtPoint);
            if (selectable != null) {
              this.view.getSelection().setSelection(selectable, (Object)this);
              selected.add(selectable);
            }
          }
        }
      }

      JPopupMenu popup = new JPopupMenu();
      String clearTip = "Clear displayed objects from the view";
      popup.add(new MenuItem(new ClearDisplayedAction(this), ResourceStrings2.ScratchPad_CLEAR_DISPLAYED_OBJECTS_FROM_VIEW));
      SubMenu addMenu = new SubMenu("Add Objects to ScratchPad", ResourceStrings2.ScratchPad_ADD_OBJECTS_TO_SCRATCHPAD);
      popup.add(addMenu);
      String addUnconnectedTip = "Add unconnected objects to ScratchPad";
      addMenu.add(new MenuItem(new AddUnconnectedAction(this), ResourceStrings2.ScratchPad_ADD_UNCONNECTED_OBJECTS_TO_SCRATCHPAD));
      String addUnplacedTip = "Add unplaced or unrouted objects to ScratchPad";
      addMenu.add(new MenuItem(new AddUnplacedAction(this), ResourceStrings2.ScratchPad_ADD_UNPLACED_OR_UNROUTED_OBJECTS));
      String selectArrayTip = "Select array elements";
      popup.add(new MenuItem(new SelectArrayElementsAction(this), ResourceStrings2.ScratchPad_SELECT_ARRAY_ELEMENTS));
      String copyTip = "Copy an object";
      popup.add(new MenuItem(new CopyObjectAction(this), ResourceStrings2.ScratchPad_COPY_OBJECT));
      String connectTip = "Connect Net to Output Port";
      popup.add(new MenuItem(new ConnectNetToOutputAction(this), ResourceStrings2.ScratchPad_CONNECT_NET_TO_OUTPUT_PORT));
      ButtonGroup elideGroup = new ButtonGroup();
      String elideLeftTip = "Set text elide from the left side";
      RadioMenuItem leftItem = new RadioMenuItem(
          new ElideStyleAction(this, ResourceStrings2.ScratchPad_SET_TEXT_ELIDE_FROM_LEFT_SIDE, "Left", ElideStyle.LEFT),
          elideGroup, ResourceStrings2.ScratchPad_SET_TEXT_ELIDE_FROM_LEFT_SIDE);
      String elideMiddleTip = "Set text elide from the middle";
      RadioMenuItem middleItem = new RadioMenuItem(
          new ElideStyleAction(this, ResourceStrings2.ScratchPad_SET_TEXT_ELIDE_FROM_MIDDLE, "Middle", ElideStyle.MIDDLE),
          elideGroup, ResourceStrings2.ScratchPad_SET_TEXT_ELIDE_FROM_MIDDLE);
      String elideRightTip = "Set text elide from the right side";
      RadioMenuItem rightItem = new RadioMenuItem(
          new ElideStyleAction(this, ResourceStrings2.ScratchPad_SET_TEXT_ELIDE_FROM_RIGHT_SIDE, "Right", ElideStyle.RIGHT),
          elideGroup, ResourceStrings2.ScratchPad_SET_TEXT_ELIDE_FROM_RIGHT_SIDE);
      // Exactly one elide item is preselected to match the table: left and right map directly, and
      // any other style shows as middle.
      switch (this.table.getElideStyle()) {
        case LEFT:
          leftItem.setSelected(true);
          break;
        case RIGHT:
          rightItem.setSelected(true);
          break;
        default:
          middleItem.setSelected(true);
      }

      String elideSettingTip = "Set eliding for the table cells";
      SubMenu elideMenu = new SubMenu("Elide Setting", ResourceStrings2.ScratchPad_SET_ELIDING_FOR_TABLE_CELLS);
      elideMenu.add(leftItem);
      elideMenu.add(middleItem);
      elideMenu.add(rightItem);
      popup.add(elideMenu);
      SelectionMenu menuBuilder;
      // From here the menu depends on whether any row is selected: selected rows get selection,
      // cursor-kind and DCI items, otherwise only add-cell, add-net, ECO and port-creation items
      // are offered; menuBuilder records which builder supplies the shared undo, redo and report
      // items at the end.
      if (!selected.isEmpty()) {
        boolean hierInstanceMenuShown = false;
        Selectable cursor = this.view.getSelection().getCursor();
        // The cursor's kind, not the mix of selected objects, chooses which kind-specific block
        // below is added.
        ObjectKind cursorKind = cursor.getKind();
        SelectionModel selectionModel = this.view.getSelection();
        SelectionMenu selectionMenu = new SelectionMenu(this.view, selected);
        menuBuilder = selectionMenu;
        popup.add(selectionMenu.createPropertiesItem());
        // Each optional selection item is added only when enabled, so the menu lists only actions
        // that apply to the current selection.
        if (selectionMenu.getSelectItem().isEnabled()) {
          popup.add(selectionMenu.getSelectItem());
        }

        if (selectionMenu.createUnselectItem().isEnabled()) {
          popup.add(selectionMenu.createUnselectItem());
        }

        if (selectionMenu.createHighlightItem().isEnabled()) {
          popup.add(selectionMenu.createHighlightItem());
        }

        if (selectionMenu.createUnhighlightItem().isEnabled()) {
          popup.add(selectionMenu.createUnhighlightItem());
        }

        if (selectionMenu.createMarkItem().isEnabled()) {
          popup.add(selectionMenu.createMarkItem());
        }
        if (selectionMenu.getDockAtMouseItem().isEnabled()) {
          popup.add(selectionMenu.getDockAtMouseItem());
        }
        if (selectionMenu.getDockPinsItem().isEnabled()) {
          popup.add(selectionMenu.getDockPinsItem());
        }
        if (selectionMenu.getDockPinsToCellItem().isEnabled()) {
          popup.add(selectionMenu.getDockPinsToCellItem());
        }
        if (selectionMenu.getUndockItem().isEnabled()) {
          popup.add(selectionMenu.getUndockItem());
        }
        if (selectionMenu.getFocusItem().isEnabled()) {
          popup.add(selectionMenu.getFocusItem());
        }
        if (selectionMenu.getLinkToSchematicItem().isEnabled()) {
          popup.add(selectionMenu.getLinkToSchematicItem());
        }
        if (selectionMenu.getLinkToPhysicalItem().isEnabled()) {
          popup.add(selectionMenu.getLinkToPhysicalItem());
        }
        if (selectionMenu.getUnlinkItem().isEnabled()) {
          popup.add(selectionMenu.getUnlinkItem());
        }
        if (selectionMenu.getRenameItem().isEnabled()) {
          popup.add(selectionMenu.getRenameItem());
        }

        if (selectionMenu.getConnectCellItem().isEnabled()) {
          popup.add(selectionMenu.getConnectCellItem());
        }
        if (selectionMenu.getDisconnectCellItem().isEnabled()) {
          popup.add(selectionMenu.getDisconnectCellItem());
        }
        popup.add(selectionMenu.getShowConnectivityItem());
        popup.add(selectionMenu.getExpandSelectionItem());
        popup.addSeparator();
        selectionMenu.addUnselectItems(popup);
        popup.addSeparator();
        ArrayList paths = selectionModel.findObjects(ObjectType.PATH);
        Collection instances = selectionModel.findObjects(ObjectType.INSTANCE);
        Collection leafInstances = new ArrayList(instances.size());
        Collection hierInstances = new ArrayList();
        Collection ports = selectionModel.findObjects(ObjectType.PORT);
        ArrayList phyBlocks = selectionModel.findObjects(ObjectType.PHY_BLOCK);
        Collection pblockRects = selectionModel.findObjects(ObjectType.PBLOCK_RECT);
        Iterator iterator = instances.iterator();

        // Selected instances are split into leaf and hierarchical lists, which the leaf-cell and
        // hier-cell menu builders take separately.
        while(iterator.hasNext()) {
          HierInstance instance = (HierInstance)iterator.next();
          if (instance.isLeafInstance()) {
            leafInstances.add(instance);
          } else {
            hierInstances.add(instance);
          }
        }

        if (cursorKind == ObjectType.PATH) {
          popup.addSeparator();
          PathMenuBuilder pathMenu = new PathMenuBuilder(this.view.getFloorplan(), this.view, paths);
          popup.add(pathMenu.getSelectLeafCellsItem());
          popup.add(pathMenu.getSelectLeafCellParentsItem());
          if (leafInstances.size() > 0) {
            popup.addSeparator();
            (new NetlistMenuItems(this.view, this.view.getNetlist(), leafInstances)).addLeafCellItems(popup);
          }

          if (ports.size() > 0) {
            popup.addSeparator();
            CellController portMenu = new CellController(this.view, ports);
            popup.add(portMenu.createPropertiesItem());
            portMenu.addPortItems(popup);
            popup.add(portMenu.createCommandItem(ActionCommand.CONNECT_PINS_PORTS));
            popup.add(portMenu.createCommandItem(ActionCommand.UNCONNECT_PINS_PORTS));
            popup.add(portMenu.getPlacePortsItem());
            popup.add(portMenu.getUnplaceItem());
            popup.add(portMenu.createFixPortsItem());
            popup.add(portMenu.createUnfixPortsItem());
            popup.addSeparator();
            popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORTS));
            popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORT_INTERFACE));
          }
        } else if (cursorKind == ObjectType.PHY_BLOCK) {
          popup.addSeparator();
          new FloorplanMenu(this.view, phyBlocks).populateMenu(popup);
        } else if (cursorKind == ObjectType.PBLOCK_RECT) {
          popup.addSeparator();
          HashSet pblocks = new HashSet();
          iterator = pblockRects.iterator();

          while(iterator.hasNext()) {
            Selectable rect = (Selectable)iterator.next();
            pblocks.add(((FloorplanEvent)rect).getBlock());
          }

          new FloorplanMenu(this.view, pblocks).populateMenu(popup);
        } else if (cursorKind == ObjectType.INSTANCE) {
          popup.addSeparator();
          HierInstance cursorInstance = (HierInstance)cursor;
          if (cursorInstance.isLeafInstance()) {
            (new NetlistMenuItems(this.view, this.view.getNetlist(), leafInstances)).addLeafCellItems(popup);
            if (ports.size() > 0) {
              popup.addSeparator();
              CellController portMenu = new CellController(this.view, ports);
              popup.add(portMenu.createPropertiesItem());
              portMenu.addPortItems(popup);
              popup.add(portMenu.createCommandItem(ActionCommand.CONNECT_PINS_PORTS));
              popup.add(portMenu.createCommandItem(ActionCommand.UNCONNECT_PINS_PORTS));
              popup.add(portMenu.getPlacePortsItem());
              popup.add(portMenu.getUnplaceItem());
              popup.add(portMenu.createFixPortsItem());
              popup.add(portMenu.createUnfixPortsItem());
              popup.addSeparator();
              popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORTS));
              popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORT_INTERFACE));
            }
          } else {
            // Remembers that hierarchical cell items were shown, so the general select menus are
            // not added again further down.
            hierInstanceMenuShown = true;
            (new NetlistMenuItems(this.view, this.view.getNetlist(), hierInstances)).addHierCellItems(popup);
          }
        } else if (cursorKind == ObjectType.PORT) {
          popup.addSeparator();
          CellController portMenu = new CellController(this.view, ports);
          popup.add(portMenu.createPropertiesItem());
          portMenu.addPortItems(popup);
          popup.add(portMenu.createCommandItem(ActionCommand.CONNECT_PINS_PORTS));
          popup.add(portMenu.createCommandItem(ActionCommand.UNCONNECT_PINS_PORTS));
          popup.add(portMenu.getPlacePortsItem());
          popup.add(portMenu.getUnplaceItem());
          popup.add(portMenu.createFixPortsItem());
          popup.add(portMenu.createUnfixPortsItem());
          popup.addSeparator();
          popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORTS));
          popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORT_INTERFACE));
          if (leafInstances.size() > 0) {
            popup.addSeparator();
            (new NetlistMenuItems(this.view, this.view.getNetlist(), leafInstances)).addLeafCellItems(popup);
          }
        }

        ArrayList pins = selectionModel.findObjects(ObjectType.PACKAGE_PIN);
        ArrayList banks = selectionModel.findObjects(ObjectType.IOBANK);
        ArrayList sites = selectionModel.findObjects(ObjectType.SITE);
        ArrayList bels = FedUtils.locsInSelection(selectionModel);
        ConstraintsHandler floorplanApi = this.view.getFloorplan().getFloorplanApi();
        // DCI items are considered only when package pins, I/O banks, sites or BELs are selected,
        // and they are shown only if none of those has instances placed on it.
        if (pins.size() > 0 || banks.size() > 0 || sites.size() > 0 || bels.size() > 0) {
          boolean showDci = true;
          pinCheck: {
            // Any pin whose site has site instances turns DCI off and skips the pin loop.
            if (pins.size() > 0) {
              Iterator pinIterator = pins.iterator();

              while(pinIterator.hasNext()) {
                Site site;
                if ((site = ((PackagePin)pinIterator.next()).getSite()) != null && floorplanApi.hasSiteInstances(site)) {
                  showDci = false;
                  break pinCheck;
                }
              }
            }
          }

          if (showDci && banks.size() > 0) {
            Iterator bankIterator = banks.iterator();

            // For each bank, any site with instances turns showDci off, but the break only leaves
            // the inner site loop, so the next bank is still visited and every bank's pins are
            // added to pins before this block ends.
            bankCheck:
            while(true) {
              while(true) {
                if (!bankIterator.hasNext()) {
                  break bankCheck;
                }

                IoBank bank;
                Iterator siteIterator = (bank = (IoBank)bankIterator.next()).getSortedSites(this.view.getDeviceModel(), this.view.getFloorplan().getFirstCoordHolder()).iterator();

                while(siteIterator.hasNext()) {
                  if (floorplanApi.hasSiteInstances((Site)siteIterator.next())) {
                    showDci = false;
                    break;
                  }
                }

                pins.addAll(bank.getPins());
              }
            }
          }

          siteCheck: {
            // Each site's package pins are added before it is checked, so when a site with
            // instances stops the loop, the pins gathered so far stay in the list.
            if (showDci && sites.size() > 0) {
              Iterator siteIterator = sites.iterator();

              while(siteIterator.hasNext()) {
                Selectable siteObject = (Selectable)siteIterator.next();
                Site site = (Site)siteObject;
                pins.addAll(this.view.getFloorplan().getPackagePins(siteObject));
                if (floorplanApi.hasSiteInstances(site)) {
                  showDci = false;
                  break siteCheck;
                }
              }
            }
          }

          belCheck: {
            if (showDci && bels.size() > 0) {
              Iterator belIterator = bels.iterator();

              // Walks the BELs until one has a location instance, which turns DCI off; reaching
              // the end of the list leaves showDci true.
              do {
                if (!belIterator.hasNext()) {
                  break belCheck;
                }
              } while(!floorplanApi.hasLocInstance((Bel2)(Selectable)belIterator.next()));

              showDci = false;
            }
          }

          if (showDci) {
            popup.addSeparator();
            DciMenuBuilder dciMenu = new DciMenuBuilder(this.view, pins);
            // Bank selection takes priority over sites, and sites over BELs, in choosing which DCI
            // item is offered; only the BEL items take the BEL list instead of pins.
            if (banks.size() > 0) {
              popup.add(dciMenu.getBankDciItem(pins));
              popup.add(dciMenu.getResetDciItem(pins));
            } else if (sites.size() > 0) {
              popup.add(dciMenu.getSiteDciItem(pins));
              popup.add(dciMenu.getResetDciItem(pins));
            } else {
              popup.add(dciMenu.getBelDciItem(bels));
              popup.add(dciMenu.getResetDciItem(bels));
            }
          }
        }

        // For an I/O bank cursor, pins now also holds the pins of every selected bank gathered
        // above, but only when DCI was still on when the bank check started.
        if (cursorKind == ObjectType.IOBANK) {
          popup.add((new CellController(this.view, pins)).getPlaceInBankItem());
          popup.add((new CellController(this.view, pins)).getSetStandardItem());
        }

        // Delete, replace and path items are created before the select menus are added, and delete
        // and replace are shown only when enabled.
        JMenuItem deleteItem = selectionMenu.createDeleteItem();
        JMenuItem replaceItem = selectionMenu.getReplaceItem();
        PathMenuBuilder pathItems = new PathMenuBuilder(this.view);
        if (!hierInstanceMenuShown) {
          popup.addSeparator();
          new SelectionMenu(this.view, this.view.getFloorplan().getSelection().getSelectables()).addSelectMenus(popup);
        }

        popup.addSeparator();
        if (deleteItem.isEnabled()) {
          popup.add(deleteItem);
        }

        if (replaceItem.isEnabled()) {
          popup.add(replaceItem);
        }

        pathItems.populateMenu(popup);
      } else {
        NetlistMenuItems netlistMenu;
        // NetlistMenuItems is assigned to the SelectionMenu variable, so both branches leave
        // menuBuilder able to supply undo, redo and report items.
        menuBuilder = netlistMenu = new NetlistMenuItems(this.view, this.view.getNetlist(), new ArrayList());
        popup.add(netlistMenu.createCommandItem(ActionCommand.ADD_CELL));
        popup.add(netlistMenu.createCommandItem(ActionCommand.ADD_NET));
        if (this.view.getProject().isEcoEnabled()) {
          popup.addSeparator();
          netlistMenu.addEcoItems(popup);
        }

        popup.addSeparator();
        CellController portMenu = new CellController(this.view, Collections.EMPTY_SET);
        popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORTS));
        popup.add(portMenu.createCommandItem(ActionCommand.CREATE_PORT_INTERFACE));
      }

      // The separator goes in only when undo or redo is visible, so no stray divider appears above
      // hidden items.
      if (menuBuilder.getUndoItem().isVisible() || menuBuilder.getRedoItem().isVisible()) {
        popup.addSeparator();
      }

      popup.add(menuBuilder.getUndoItem());
      popup.add(menuBuilder.getRedoItem());
      popup.addSeparator();
      JMenu metricMenu = new SubMenu("Metric", ResourceStrings2.ScratchPad_METRIC);
      popup.add(metricMenu);
      Iterator metricIterator = Metrics.getInstance().getRelevantSpecs(this.view.getFloorplan());

      while(metricIterator.hasNext()) {
        Metric metric = (Metric)metricIterator.next();
        String name = metric.getName();
        String metricTip = "";
        JCheckBoxMenuItem metricItem = new ResourceCheckBoxMenuItem(name, (HResource) null);
        metricItem.setIcon(HIcon.METRIC.getSmallIcon());
        // Metric items are disabled while a command is running.
        metricItem.setEnabled(!HSystem.isCommandRunning());
        metricItem.addActionListener(new MetricAction(this, metric));
        metricMenu.add(metricItem);
      }

      metricMenu.add((new RemoveFromProjectCommand(this.view)).getMetricSettingsItem());
      popup.addSeparator();
      popup.add(menuBuilder.createReportItem());
      String exportTip = "Export to Spread Sheet";
      popup.add(new MenuItem(HTableUtils.getExportToSpreadSheetAction(this, this.table), ResourceStrings2.ScratchPad_EXPORT_TO_SPREAD_SHEET));
      // Duplicate items and separators are hidden only after every builder has added its items, so
      // these passes see the whole menu.
      SwingUtils.hideDuplicates(popup);
      SwingUtils.hideDuplicateSeparators(popup);
      return popup;
    }

  private void updateToolBar() {
    // The add button is enabled when at least one object in the view selection could still be
    // added, and the remove button when at least one table row is selected.
    boolean enabled = this.isAddable(this.view.getSelection().getSelectedSet());
    this.getToolbar().getButton("eco.add").getAction().setEnabled(enabled);
    enabled = this.table.hasSelection();
    this.getToolbar().getButton("eco.remove").getAction().setEnabled(enabled);
  }

  /**
   * The previous task is cancelled before a new Dumper is stored, so the field only ever refers to
   * the latest task.
   */
  private void startSelectionTask() {
    this.cancelSelectionTask();
    this.selectionTask = new Dumper(this, this.view.getSelection());
    this.selectionTask.execute();
  }

  private void cancelSelectionTask() {
    if (this.selectionTask != null && !this.selectionTask.isDone()) {
      this.selectionTask.cancel();
    }
  }

  /**
   * Clearing the action's Name value keeps the action's own name from appearing as button text.
   */
  private Action clearActionName(Action action) {
    action.putValue("Name", (Object)null);
    return action;
  }

  /**
   * Listens to floorplan, selection and application framework events, plus four Tcl event types;
   * uninstallListeners removes the same registrations, so both lists have to change together.
   */
  private void installListeners() {
    this.view.getFloorplan().addEventListener(this);
    this.view.getSelection().addEventListener(this);
    PlanAhead.sharedInstance().addEventListener(this);
    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.NETLIST_UPDATE, this.view.getProject(), this);
    broker.addListener(RDITclEventType.SIGNAL_HIERARCHY_CHANGED, this.view.getDesign(), this);
    broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, this.view.getFloorplan(), this);
    broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, this.view.getFloorplan(), this);
    DesignEventRouter.register(this);
  }

  private void uninstallListeners() {
    // Registrations are removed in reverse order of installListeners; the broker drops every Tcl
    // event type registered for this listener in one call.
    DesignEventRouter.unregister(this);
    HTclEventBroker.sharedInstance().removeListener(this);
    PlanAhead.sharedInstance().removeEventListener(this);
    this.view.getSelection().removeEventListener(this);
    this.view.getFloorplan().removeEventListener(this);
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    // Event types 301, 302, 303, 304, 310, 390 and 391 all pass their object straight to
    // addObjects; any other type falls into the branches below.
    if (event.getType() != 303 && event.getType() != 302 && event.getType() != 304 && event.getType() != 301 && event.getType() != 390 && event.getType() != 391 && event.getType() != 310) {
      // Type 309 carries a map from each net to a collection of related objects; both the net and
      // its values are added in one addObjects call, so they share a single resolve and table
      // update.
      if (event.getType() == 309) {
        assert event.getObject() instanceof Map;

        HashSet objects = new HashSet();
        Map netMap = (Map)event.getObject();
        Iterator iterator = netMap.keySet().iterator();

        while(iterator.hasNext()) {
          AHNet net;
          objects.add(net = (AHNet)iterator.next());
          objects.addAll((Collection)netMap.get(net));
        }

        this.addObjects(objects);
      } else if (event.getType() == 7) {
        // Selection changes that come from the table itself do not scroll it; others scroll only
        // when autoscroll is on, read from the action under Synthetica and from the toolbar button
        // otherwise.
        if (!this.table.equals(event.getSource()) && (HLookAndFeel.isSyntheticaLNF() ?
                                                     Boolean.TRUE == this.getActionMap().get("autoscroll_to_selection").getValue("SwingSelectedKey") :
                                                                 this.getToolbar().getButton("autoscroll_to_selection").isSelected())) {
          this.scrollToSelection();
        }

        this.updateToolBar();
      } else if (event.getType() == 143) {
        this.suppressStateSave = true;
      }

    } else {
      this.addObjects(event.getObject());
    }
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    if (event.getType() == RDITclEventType.NETLIST_UPDATE) {
      // The flag follows the before or after phase of the netlist update and is set before the
      // refresh check below, so an after-event that has cleared it lets refresh proceed.
      this.netlistUpdating = event.isBefore();
    }

    // Netlist, signal-hierarchy and LOC constraint changes rebuild the tree once, on the
    // after-phase only.
    if ((event.getType() == RDITclEventType.NETLIST_UPDATE ||
         event.getType() == RDITclEventType.SIGNAL_HIERARCHY_CHANGED ||
         event.getType() == RDITclEventType.LOC_CONSTRAINT_ADD ||
         event.getType() == RDITclEventType.LOC_CONSTRAINT_REMOVE) && event.isAfter()){
      this.refresh();
    }

  }

  @Override
  public Design getDesign() {
    return this.view.getDesign();
  }

  @Override
  public Collection getSelection2() {
    // The data selection is every displayed object, whatever is selected in the table.
    // hasSelection3 is therefore always true.
    Collection objects = this.table.collectObjects();
    return objects;
  }

  @Override
  public boolean hasSelection3() {
    return true;
  }

  /**
   * Adding a filtered view or selecting an object only rebuilds the table through clearAll;
   * neither the filter nor the object is used.
   */
  @Override
  public void addView(SelectableFilter filter) {
    this.clearAll();
  }

  @Override
  public void selectObject(Object object) {
    this.clearAll();
  }

  @Override
  public void clearAll() {
    // Any running selection task is cancelled before the tree is rebuilt; refresh is skipped
    // during a netlist update, so clearAll then changes nothing in the table.
    this.cancelSelectionTask();
    this.contentPanel.setBroadcastSelectionChanges(false);
    this.refresh();
    this.contentPanel.setBroadcastSelectionChanges(true);
  }

  private void restoreState() {
    // A design pointer of 0 or less, including no design at all, means nothing is restored.
    long designPtr = this.view.getDesign() != null ? this.view.getDesign().getCPtr() : 0L;
    // The entry is removed from the static map, so saved rows are restored at most once per save.
    ExpandableRow savedRoot = designPtr > 0L ? (ExpandableRow)savedRows.remove(designPtr) : null;
    if (savedRoot != null) {
      List children = savedRoot.getChildren();
      if (children != null && !children.isEmpty()) {
        ScratchPadRow firstRow;
        // Saved rows still point at the view that saved them; when the first top-level row belongs
        // to another view, every row at every depth is rebound to this view, visited breadth-first
        // by popping from the front of the deque and queueing children at the back.
        if ((firstRow = (ScratchPadRow)children.get(0)).view != this.view) {
          ArrayDeque pending = new ArrayDeque(children);

          while(!pending.isEmpty()) {
            ScratchPadRow row = (ScratchPadRow)pending.pop();
            row.view = this.view;
            pending.addAll(row.getChildren());
          }
        }
      }

      // The restored rows go through addObjects, so they are resolved and filtered like any other
      // addition.
      this.addObjects(children);

      try {
        String layoutName;
        // When the scratch pad layout is enabled but not current, the view switches to it and
        // records it as the layout state; exceptions from the switch are swallowed, so the rows
        // stay restored even if the layout change fails.
        if (((layoutName = this.view.getViewLayoutName()) == null || !layoutName.equals(PartitionPopup.SCRATCH_PAD_LAYOUT)) &&
            this.view.getProject().isScratchPadLayoutEnabled()) {
          this.view.switchLayout(PartitionPopup.SCRATCH_PAD_LAYOUT);
          this.view.setLayoutState(PartitionPopup.SCRATCH_PAD_LAYOUT);
        }
      } catch (Exception e) {
      }

    }
  }

  private void saveState() {
    String layoutName;
    // Rows are saved only while the scratch pad layout is the current one and the project enables
    // it, so closing the view under another layout keeps nothing.
    if ((layoutName = this.view.getViewLayoutName()) != null && PartitionPopup.SCRATCH_PAD_LAYOUT.equals(layoutName) && this.view.getProject().isScratchPadLayoutEnabled()) {
      ScratchPadTableModel model = (ScratchPadTableModel)TableModelWrapperUtils.getActualTableModel(this.table.getModel(), ScratchPadTableModel.class);

      assert model != null;

      // The root node is stored under the design's pointer, and restoreState later looks it up
      // with the same pointer.
      savedRows.put(this.view.getDesign().getCPtr(), model.getRootNode());
    }

  }

  /**
   * Uses the drag data when it offers the selectable flavor, and the view's current selectables
   * otherwise; if reading the drag data throws, the empty set is returned.
   */
  final Collection getTransferredObjects(Transferable transferable) {
    Collection objects = Collections.emptySet();
    if (transferable.isDataFlavorSupported(ClipboardUtils.SELECTABLE_FLAVOR)) {
      try {
        objects = (Collection)transferable.getTransferData(ClipboardUtils.SELECTABLE_FLAVOR);
      }
      catch(Exception e) { }
    }
    else objects = this.view.getSelection().getSelectables();

    return objects;
  }
}
