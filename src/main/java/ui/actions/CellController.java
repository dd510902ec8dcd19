package ui.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.PACommandsProcessor;
import ui.cmd.ObjectCommands;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.TerminalType;
import ui.data.common.collections.StringVector;
import ui.data.device.DiffPairType;
import ui.data.device.InTermType;
import ui.data.device.IoStandard;
import ui.data.device.OutTermType;
import ui.data.device.PackagePin;
import ui.data.netlist.PortIn;
import ui.data.signal.ComplementSignal;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalResolver;
import ui.dlg.common.TaskDialog;
import ui.dlg.signalprops.ConfigurePortsDialog;
import ui.dlg.signalprops.MakeDiffPairDialog;
import ui.dlg.signalprops.SelectInterfaceDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

/**
 * Context menu for selected ports, port buses and port interfaces. Items are built in setup and
 * enabled from the selection at that time.
 */
public class CellController extends SelectionMenu {

  protected MenuItem configureIoItem, addPblockRectItem;
  private MenuItem swapIoItem;
  private MenuItem assignInterfaceItem, makeDiffPairItem, splitDiffPairItem, resetPropertiesItem, resetInvalidItem;


  public CellController(ViewContext2 viewContext, Collection selectables) {
    super(viewContext, selectables);
  }


  public CellController(ViewContext2 viewContext, Selectable selectable) {
    // A single selection is wrapped in a one-element set.
    super(viewContext, Collections.singleton(selectable));
  }


  public MenuItem createFixPortsItem() {
    return createCommandItem(ActionCommand.FIX_PORTS);
  }


  public MenuItem createUnfixPortsItem() {
    return createCommandItem(ActionCommand.UNFIX_PORTS);
  }


  private boolean isFloorplan() {
    return wp.isFloorplan();
  }


  @Override
  protected void setup() {
    // The I/O, pblock and swap items exist only in floorplan views. Elsewhere their fields stay
    // null, and so do getConfigureIoItem and getSwapIoItem.
    if (isFloorplan()) {
      configureIoItem =
        new MenuItem("Configure I/O Ports...", PAResourceKey2.PortMenu_CONFIGURE_IO_PORTS);
      configureIoItem.addActionListener(new ConfigureIoPortsListener(this));
      updateConfigureIoEnabled();

      addPblockRectItem = createCommandItem(ActionCommand.ADD_PBLOCK_RECT_MODE);

      swapIoItem = new MenuItem("Swap I/O Ports", PAResourceKey2.PortMenu_SWAP_IO_PORTS);
      swapIoItem.addActionListener(new SwapIoPortsListener(this));
      initSwapPortsItem();
    }
    // These items are always built. Each update call fixes their enabled state from the current
    // selection.
    assignInterfaceItem = new MenuItem("Assign to Interface...", PAResourceKey2.PortMenu_ASSIGN_TO_INTERFACE);
    assignInterfaceItem.addActionListener(new AssignInterfaceListener(this));
    updateAssignEnabled();

    makeDiffPairItem = new MenuItem("Make Diff Pair...", PAResourceKey2.PortMenu_MAKE_DIFF_PAIR);
    makeDiffPairItem.addActionListener(new MakeDiffPairListener(this));
    updateMakeDiffPairEnabled();

    splitDiffPairItem = new MenuItem("Split Diff Pair...", PAResourceKey2.PortMenu_SPLIT_DIFF_PAIR);
    splitDiffPairItem.addActionListener(new CellFixListener(this));
    updateSplitDiffEnabled();

    resetPropertiesItem = new MenuItem("Reset Port Properties", PAResourceKey2.PortMenu_RESET_PORT_PROPERTIES);
    resetPropertiesItem.addActionListener(new CellUnfixListener(this));
    updateResetEnabled();

    resetInvalidItem = new MenuItem("Reset Invalid Port Properties", PAResourceKey2.PortMenu_RESET_INVALID_PORT_PROPERTIES);
    resetInvalidItem.addActionListener(new CellResetListener(this));
    updateResetInvalidEnabled();
  }



  // Look at each selected port.  Grab the positive part of each diff pair.
  final void splitDiffPairs() {

    // Holds only the positive half of each pair; the negative half is looked up through the
    // resolver.
    ArrayList ports = collectSplittablePorts();

    PortCommands portCommands = new PortCommands();
    PortIn portIn = new PortIn();
    SignalResolver resolver = wp.getNetlist().getSigTree();
    StringVector errors = new StringVector();
    ArrayList positivePorts = new ArrayList();
    for (Iterator it = ports.iterator(); it.hasNext();) {
      Signal positive = (Signal)it.next();
      Signal negative = resolver.getDiffPairSignal(positive);
      // errors accumulates across ports. The single-port message below uses its first entry.
      if (portIn.canSplitDiffPair(resolver, positive, negative, errors)) {
        positivePorts.add(positive);
      }
      else if (ports.size() == 1) {
        // Only report the detailed error when a single port is selected.
        MessageDialogs.showTypedMessage(
             wp.getTopLevelFrame(), errors.createIter().next(),
          "Split Diff Pair", 0
        );
        return;
      }
    }
    // An empty selection, or one with no positive diff port, also ends here.
    if (positivePorts.size() == 0) {
      MessageDialogs.showTypedMessage(
           wp.getTopLevelFrame(),
           "Unable to split any of the selected Diff Pairs. Try splitting them individually for more detailed reasons.",
        "Split Diff Pair", 0
      );
      return;
    }
    // Example: 5 positive ports with 3 splittable give failCount 2 and "Unable to split 2 of the 5
    // ...".
    int count = ports.size();
    int failCount = count - positivePorts.size();
    // A single split needs no group. Several splits go into one command group.
    boolean needGroup = positivePorts.size() > 1;
    PACommandsProcessor processor = (PACommandsProcessor)CommandsProcessor.sharedInstance();
    if (needGroup)
      processor.startCommandGroup(wp.getProject(), wp.getDesign());

    for (Iterator it = positivePorts.iterator(); it.hasNext();) {
      Signal positive = (Signal)it.next();
      // The negative half is looked up again here rather than kept from the first loop.
      Signal negative = resolver.getDiffPairSignal(positive);
        portCommands.splitPortPair(
          wp.getProject(), wp.getDesign(), positive, negative
        );
    }
    // Closed under the same condition as the open, so start and finish stay paired.
    if (needGroup)
      CommandsProcessor.sharedInstance().finishCommandGroup();

    if (failCount > 0) {
      String errorString = "Unable to split ";
      errorString += failCount;
      errorString += " of the ";
      errorString += count;
      errorString += " selected diff pairs. Try splitting them individually for more detailed reasons.";
      // Shown after the successful splits have been applied.
      MessageDialogs.showTypedMessage(
        wp.getTopLevelFrame(), errorString, "Split Diff Pair", 2
      );
    }
  }


  private boolean isPositivePort(SignalResolver resolver, Signal signal) {
    return resolver.getDiffPairType(signal) == DiffPairType.POS;
  }


  /**
   * Returns the positive diff ports among selected ports and the bits of selected buses. A bit
   * selected without its bus adds nothing. The set is processed as a worklist because bus handling
   * adds and removes members while the loop runs.
   */
  private ArrayList collectSplittablePorts() {
    SignalResolver resolver = wp.getNetlist().getSigTree();

    // A copy, so removals here never touch the selection itself.
    HashSet candidates = new HashSet(getData());
    // The set drops a bit reached both directly and through its bus.
    HashSet ports = new HashSet();
    while (!candidates.isEmpty()) {
      Selectable next = (Selectable)candidates.iterator().next();
      ResourceItem kind = next.getKind();
      if (kind == ObjectType.PORT) {
        Signal port = (Signal)next;
        if (port.isBit()) {
          SignalBus bus = resolver.getBusOf(port);
          Collection bits = bus.collectBits();
          // All bits of a bus leave together, so each bus is handled once.
          candidates.remove(bus);
          candidates.removeAll(bits);
          // Only add bits of selected buses.
          if (getData().contains(bus)) {
            for (Iterator it = bits.iterator(); it.hasNext();) {
              Signal bit = (Signal)it.next();
              if (isPositivePort(resolver, bit))
                ports.add(bit);
            }
          }
        }
        else if (isPositivePort(resolver, port))
          ports.add(port);
        // Every branch removes next, so the loop ends once bus bits have been expanded.
        candidates.remove(port);
      }
      else if (kind == ObjectType.PORT_BUS) {
        SignalBus bus = (SignalBus)next;
        candidates.addAll(bus.collectBits());
        candidates.remove(bus);
      }
      else {
        candidates.remove(next);
      }
    }
    // Result order follows HashSet iteration, not selection order.
    return new ArrayList(ports);
  }


  /**
   * Ignores the selection; splitDiffPairs reports when nothing can be split.
   */
  private void updateSplitDiffEnabled() {
    splitDiffPairItem.setEnabled(
         wp.getProject().isPinPlanning() &&
         !HSystem.isLongTaskRunning()
    );
  }


  /**
   * Enabled for exactly two selected port buses of equal width (8 and 8 yes, 8 and 4 no). With no
   * bus selected, it needs exactly two ports. Visible only in pin planning.
   */
  private void updateMakeDiffPairEnabled() {
    boolean ok = false;
    ArrayList buses = collectPortBuses();
    if (buses.size() > 0) {
      if (buses.size() == 2) {
        SignalBus bus1 = (SignalBus)buses.get(0);
        SignalBus bus2 = (SignalBus)buses.get(1);
        ok = bus1.getBitCount() == bus2.getBitCount();
      }
    }
    else {
      ArrayList ports = collectPorts();
      ok = ports.size() == 2;
    }
    makeDiffPairItem.setEnabled(ok);
    makeDiffPairItem.setVisible(wp.getProject().isPinPlanning());
  }


  /**
   * Reached only through the item, so the enable rule applies. Either two buses are selected, or
   * no bus and two ports, in which case collectPorts returns just those ports.
   */
  final void showDiffPairDialog() {
    ArrayList buses = collectPortBuses();
    if (buses.size() == 2) {
      SignalBus bus1 = (SignalBus)buses.get(0);
      SignalBus bus2 = (SignalBus)buses.get(1);
      new MakeDiffPairDialog(wp, bus1, bus2).showDialog();
    }
    else {
      ArrayList ports = collectPorts();
      Signal port1 = (Signal)ports.get(0);
      Signal port2 = (Signal)ports.get(1);
      new MakeDiffPairDialog(wp, port1, port2).showDialog();
    }
  }


  final void assignToInterface() {
    SelectInterfaceDialog dialog = new SelectInterfaceDialog(wp, "Assign to Interface:");
    // A cancelled dialog changes nothing.
    dialog.showDialog();
    if (dialog.isOK()) {
      SignalInterface group = dialog.getSelectedGroup();

      // Reject assignments of selected port interfaces that would be circular or are already in place.
      for (Selectable selectable : (Collection<Selectable>)getData() ) {
        if (selectable.getKind() == ObjectType.PORT_INTERFACE) {
          SignalInterface srcSigIfc = (SignalInterface)selectable;
          // The chosen group lies inside the selected interface, so assigning it would form a
          // cycle.
          if (group.isWithin(srcSigIfc)) {
            String errorMsg = "Circular assignment for port interface '" + srcSigIfc.getName() + "' ";
            MessageDialogs.showTypedMessage(
              wp.getTopLevelFrame(), errorMsg, "Assign to Interface", 0
            );
            return;
          }
          else if (srcSigIfc.getParentIfc().equals(group) ) {
            String errorMsg = "Interface '" + group.getName() + "' is already the parent of '" + srcSigIfc.getName() + "'";
            MessageDialogs.showTypedMessage(
              wp.getTopLevelFrame(), errorMsg, "Assign to Interface", 0
            );
            return;
          }
        }
      }

      if (getData().contains(group)) {
      }

      ArrayList interfaces = new ArrayList();
      ArrayList buses = new ArrayList();
      ArrayList signals = new ArrayList();
      // Splits the selection into interfaces, buses and single signals, each applied by its own
      // command.
      SignalInterface.classify(getData(), interfaces, buses, signals);

      Project project = wp.getProject();


      // Example: interfaces plus signals give types 2, so both commands share one group. A single
      // kind runs ungrouped.
      int types = 0;
      if (interfaces.size() > 0)
        types++;
      if (buses.size() > 0)
        types++;
      if (signals.size() > 0)
        types++;
      boolean groupCommands = types > 1;

      PortCommands portCommands = new PortCommands();

      PACommandsProcessor processor = (PACommandsProcessor)CommandsProcessor.sharedInstance();
      if (groupCommands)
        processor.startCommandGroup(wp.getProject(), wp.getDesign());

      // Applied in order: interfaces, then buses, then signals.
      if (interfaces.size() > 0)
        portCommands.setInterfacesParent(project, wp.getDesign(), group, interfaces);
      if (buses.size() > 0)
        portCommands.setPortsParentFromBuses(project, wp.getDesign(), group, buses);
      if (signals.size() > 0)
        portCommands.setPortsParent(project, wp.getDesign(), group, signals);

      if (groupCommands)
        CommandsProcessor.sharedInstance().finishCommandGroup();

    }
  }


  /**
   * Disabled when no signal is selected or exactly one port interface is. Otherwise enabled only
   * if the root holds at least one port interface.
   */
  private void updateAssignEnabled() {
    Floorplan floorplan = wp.getFloorplan();
    List signals = Floorplan.filterByType(floorplan, getData(), Signal.class);
    List sigIfcs = Floorplan.filterByType(floorplan, getData(), SignalInterface.class);
    if (signals.isEmpty() || (sigIfcs.size() == 1) ) {
      assignInterfaceItem.setEnabled(false);
    }
    else {
      SignalResolver resolver = floorplan.getNetlist().getSigTree();
      boolean hasPortInterfaces = resolver != null && resolver.getRoot().sigIfcIterator().hasNext();
      assignInterfaceItem.setEnabled(hasPortInterfaces && !signals.isEmpty());
    }
  }


  final void onSwapPorts() {
  }




  private void initSwapPortsItem() {
  }


  /**
   * True on the first port, port bus or port interface. An empty selection gives false.
   */
  private boolean hasPortSelection() {
    for ( Selectable selectable : (Collection<Selectable>)getData() ) {
      ResourceItem kind = selectable.getKind();
      if (kind == ObjectType.PORT || kind == ObjectType.PORT_BUS || kind == ObjectType.PORT_INTERFACE) {
        return true;
      }
    }
    return false;
  }


  /**
   * Directly selected ports first, then bits of selected buses not already listed, with no
   * duplicates.
   */
  private ArrayList collectPorts() {
    ArrayList ports = new ArrayList();
    for (Selectable selectable : (Collection<Selectable>)getData()) {
      if (selectable.getKind() == ObjectType.PORT) {
        ports.add( (Signal)selectable );
      }
    }
    for (Iterator it = collectPortBuses().iterator(); it.hasNext();) {
      SignalBus bus = (SignalBus)it.next();
      SigBusBitIter bitIter = bus.createBitIter();
      while (bitIter.hasNext()) {
        ComplementSignal port = bitIter.nextBit();
        if (!ports.contains(port))
          ports.add(port);
      }
    }
    return ports;
  }


  private ArrayList collectPortBuses() {
    ArrayList buses = new ArrayList();
    for (Selectable selectable : (Collection<Selectable>)getData()) {
      if (selectable.getKind() == ObjectType.PORT_BUS) {
        buses.add((SignalBus)selectable);
      }
    }
    return buses;
  }


  /**
   * Bus bits count as ports here. Ports on read-only pins are dropped, and if none remain no
   * dialog opens.
   */
  final void configureIoPorts() {
    // Remove any read-only port pins.
    ArrayList ports = new ArrayList();
    for (Signal port : (ArrayList<Signal>)collectPorts()) {
      if (!PackagePin.hasReadOnlyPin(floorplan, port)) {
        ports.add(port);
      }
    }
    if (ports.size() == 0)
      return;
    ConfigurePortsDialog dialog =
      new ConfigurePortsDialog(m_mainWindow.getFrame(), floorplan, ports);
    dialog.showDialog();
  }


  /**
   * Always disabled in a scratch I/O planner project.
   */
  private void updateConfigureIoEnabled() {
    Project project = wp.getProject();
    if (project.isScratchIoPlanner()) {
      configureIoItem.setEnabled(false);
      return;
    }
    Collection objects = floorplan.getNetlist().getSigTree().
           getUserObjects((Floorplan)floorplan, (Object)getData());
    // Remove any read-only port pins.
    for (Iterator it = objects.iterator(); it.hasNext();) {
      Object object = it.next();
      // it.remove() edits the collection getUserObjects returned, so that collection must allow
      // removal.
      if (PackagePin.hasReadOnlyPin(floorplan, object))
        it.remove();
    }
    // Disable the menu item when objects is empty.
    configureIoItem.setEnabled(!objects.isEmpty());
  }


  public MenuItem getConfigureIoItem() {
    return configureIoItem;
  }


  public MenuItem getSwapIoItem() {
    return swapIoItem;
  }



  /* Add the "Set Direction" submenu to the given popup menu. */
  public void addDirectionMenu(JPopupMenu menu) {
    // Only in the 'pin planning' project phase.
    if (!wp.getProject().isPinPlanning())
      return;
    // Create the menu items.
    SubMenu setDirectionMenu = new SubMenu("Set Direction", PAResourceKey2.PortMenu_SET_DIRECTION);
    // The submenu is added before the checks, so it still shows, greyed out, when nothing
    // qualifies.
    menu.add(setDirectionMenu);
    ArrayList inputPorts = new ArrayList();
    ArrayList outputPorts = new ArrayList();
    ArrayList inoutPorts = new ArrayList();
    for (Iterator it = getData().iterator(); it.hasNext();) {
      Object object = it.next();
      if (!(object instanceof Signal))
        continue;
      Signal port = (Signal)object;
      // Connected ports are never offered a direction change.
      if (port.isConnected())
        continue;
      // A port joins each list for a direction it doesn't already have. An input port, for
      // example, lands in the output and inout lists.
      if (!port.isInput())
        inputPorts.add(port);
      if (!port.isOutput())
        outputPorts.add(port);
      if (!port.isInOut())
        inoutPorts.add(port);
    }
    // Also disabled in a scratch I/O planner project.
    if (inputPorts.size()+outputPorts.size()+inoutPorts.size() == 0 ||
        wp.getProject().isScratchIoPlanner()) {
      setDirectionMenu.setEnabled(false);
      return;
    }

    addDirectionItem(setDirectionMenu, TerminalType.IN, inputPorts);
    addDirectionItem(setDirectionMenu, TerminalType.OUT, outputPorts);
    addDirectionItem(setDirectionMenu, TerminalType.INOUT, inoutPorts);
  }



  /**
   * With no resource key, the direction's prettyName serves as both title and tooltip. The item is
   * enabled only if some port can take that direction.
   */
  private void addDirectionItem(SubMenu setDirectionMenu, TerminalType direction, ArrayList ports) {
    String title = direction.prettyName;
    MenuItem item = new MenuItem(title, (HResource)null);
    HToolTipUtils.setToolTipText(item, title);
    item.addActionListener(new MoveToGroupListener(this, ports, direction));
    item.setEnabled(ports.size() > 0);
    setDirectionMenu.add(item);
  }


  /*
   * Returns true if the port's termination type was reset to NONE because
   * its IO standard does not support it for the given direction,
   *         false, otherwise.
   */
  public static boolean applyDirectionChange( TerminalType direction, Signal signal, PAFloorplan paFloorplan ) {
    // The I/O standard is looked up once, before either termination check.
    IoStandard ioStd = paFloorplan.getNetlist().getSigTree().getIoStandard( paFloorplan, signal );

    // At most one termination is reset. If the input one is, the output one is not examined.
    if ( hasInTermType( signal, paFloorplan ) && !canSetInDirection( direction, ioStd, paFloorplan ) ) {
      return applyTermTypes( InTermType.class, InTermType.NONE, Arrays.asList( signal ), paFloorplan );
    }
    else if ( hasOutTermType( signal, paFloorplan ) && !canSetOutDirection( direction, ioStd, paFloorplan ) ) {
      return applyTermTypes( OutTermType.class, OutTermType.NONE, Arrays.asList( signal ), paFloorplan );
    }

    return false;
  }


  /**
   * Return true if value was applied or false otherwise.
   */
  static boolean applyTermTypes( Class clazz, Object value, List objs, PAFloorplan paFloorplan ) {
    if ( clazz != InTermType.class && clazz != OutTermType.class ) {
      throw new IllegalArgumentException("TermTypeEditor requires an input of InTermType.class or OutTermType.class");
    }
    if ( clazz.isInstance( value ) &&
        objs != null && !objs.isEmpty() ) {

      // Exactly one of inVal and outVal is set; the other stays null.
      InTermType inVal = (clazz == InTermType.class) ? (InTermType)value : null;
      OutTermType outVal = (clazz == OutTermType.class) ? (OutTermType)value : null;

      PortCommands portCommands = new PortCommands();
      portCommands.configurePorts(
        paFloorplan, new ArrayList( objs ),
        null, false,
        null, false,
        null, false,
        null,
        inVal,
        outVal,
        null, false, null, false
      );
      return true;
    }

    return false;
  }


  /**
   * Return true when port has an InTermType that is not InTermType.NONE.
   */
  private static boolean hasInTermType( Signal signal, Floorplan floorplan ) {
    return floorplan.getNetlist().getSigTree().getInTermType( floorplan, signal ) != InTermType.NONE;
  }


  /**
   * Return true when port has an OutTermType that is not OutTermType.NONE.
   */
  private static boolean hasOutTermType( Signal signal, Floorplan floorplan ) {
    return floorplan.getNetlist().getSigTree().getOutTermType( floorplan, signal ) != OutTermType.NONE;
  }


  /**
   * Return true if iostd supports input terminations for direction.
   */
  private static boolean canSetInDirection( TerminalType direction, IoStandard iostd, Floorplan floorplan ) {
    return floorplan.getNetlist().getSigTree().canUseInTerm( floorplan, iostd, direction );
  }


  /**
   * Return true if iostd supports output terminations for direction.
   */
  private static boolean canSetOutDirection( TerminalType direction, IoStandard iostd, Floorplan floorplan ) {
    return floorplan.getNetlist().getSigTree().canUseOutTerm( floorplan, iostd, direction );
  }




  /**
   * Starts ResetPortPropertiesTask as a long task over the selected signals. When no signal is
   * selected, no task starts.
   */
  final void showPlanPortDialog() {
    if (this.getData() == null ) {
      return;
    }
    Collection ports = Floorplan.filterByType(floorplan, getData(), Signal.class);
    if (!ports.isEmpty()) {
      ResetPortPropertiesTask task = new ResetPortPropertiesTask(this, wp.getPlanAheadTab(), ports);
      new TaskDialog(task).startLongTask();
    }
  }




  /**
   * Starts ResetInvalidPropertiesTask over the selected signals. When no signal is selected, no
   * task starts.
   */
  final void showPortDialog() {
    if (this.getData() == null ) {
      return;
    }
    Collection ports = Floorplan.filterByType(floorplan, getData(), Signal.class);
    if (!ports.isEmpty()) {
      ResetInvalidPropertiesTask task = new ResetInvalidPropertiesTask(this, wp.getPlanAheadTab(), ports);
      new TaskDialog(task).startLongTask();
    }
  }



  /**
   * Interfaces and buses also enable the item, but the task acts only on Signal objects.
   */
  private void updateResetEnabled() {
    resetPropertiesItem.setEnabled(
         !HSystem.isLongTaskRunning() &&
         hasPortSelection()
    );
  }


  private void updateResetInvalidEnabled() {
    resetInvalidItem.setEnabled(
         !HSystem.isLongTaskRunning() &&
         hasPortSelection()
    );
  }


  public MenuItem getAssignInterfaceItem() {
    return assignInterfaceItem;
  }


  public MenuItem getMakeDiffPairItem() {
    return makeDiffPairItem;
  }


  /**
   * Recomputed on each call, since the long-task state can change after setup. The other getters
   * return the state fixed in setup.
   */
  public MenuItem getSplitDiffPairItem() {
    updateSplitDiffEnabled();
    return splitDiffPairItem;
  }


  public MenuItem getResetInvalidItem() {
    return resetInvalidItem;
  }


  public MenuItem getResetItem() {
    return resetPropertiesItem;
  }



  public MenuItem getPlacePortsItem() {
    return createCommandItem(ActionCommand.AUTOPLACE_PORTS);
  }


  public MenuItem getPlaceInBankItem() {
    return createCommandItem(ActionCommand.PLACE_PORTS_BANK_MODE);
  }


  public MenuItem getPlaceInAreaItem() {
    return createCommandItem(ActionCommand.PLACE_PORTS_AREA_MODE);
  }


  public MenuItem getPlaceSequentiallyItem() {
    return createCommandItem(ActionCommand.SEQUENTIAL_PLACE_PORTS_MODE);
  }


  public MenuItem getCreateInterfaceItem() {
    return createCommandItem(ActionCommand.CREATE_PORT_INTERFACE);
  }


  /**
   * The interface is deleted by the delete command on the selection.
   */
  public MenuItem getDeleteInterfaceItem() {
    return createCommandItem(ui.frmwork.WorkspaceCommand.DELETE);
  }


  public MenuItem getUnassignInterfaceItem() {
    return createCommandItem(ActionCommand.UNASSIGN_FROM_INTERFACE);
  }


  public MenuItem getExportPortsItem() {
    return createCommandItem(ActionCommand.EXPORT_PINOUT);
  }


  /**
   * Adds the placement modes beyond the bank and area modes the callers add themselves.
   */
  public void addPlacementItems(JPopupMenu menu) {
    menu.add(createCommandItem(ActionCommand.SEQUENTIAL_PLACE_PORTS_MODE));
  }


  /**
   * The I/O standard is set in the Configure Ports dialog, so the item opens it like the configure
   * item does.
   */
  public MenuItem getSetStandardItem() {
    MenuItem item = new MenuItem("Set I/O Standard...", (HResource)null);
    item.addActionListener(new ConfigureIoPortsListener(this));
    item.setEnabled(configureIoItem != null && configureIoItem.isEnabled());
    return item;
  }


  /**
   * The drive strength is set in the Configure Ports dialog, so the item opens it like the
   * configure item does.
   */
  public MenuItem getSetDriveItem() {
    MenuItem item = new MenuItem("Set Drive Strength...", (HResource)null);
    item.addActionListener(new ConfigureIoPortsListener(this));
    item.setEnabled(configureIoItem != null && configureIoItem.isEnabled());
    return item;
  }


  /**
   * @return the item that prohibits placement on the selected sites ("Set Prohibit")
   */
  public MenuItem createProhibitItem() {
    return createCommandItem(ActionCommand.SET_PROHIBIT);
  }

  /**
   * @return the item that prohibits the sites of the package pins the selected ports are placed on
   */
  public MenuItem getProhibitSiteItem() {
    return createPinProhibitItem("Prohibit Site", true, false);
  }

  /**
   * @return the item that clears the prohibit on the sites of the package pins the selected ports
   * are placed on
   */
  public MenuItem getAllowSiteItem() {
    return createPinProhibitItem("Allow Site", false, false);
  }

  /**
   * @return the item that prohibits the BELs of the package pins the selected ports are placed on
   */
  public MenuItem getProhibitBelsItem() {
    return createPinProhibitItem("Prohibit BELs", true, true);
  }

  /**
   * @return the item that clears the prohibit on the BELs of the package pins the selected ports
   * are placed on
   */
  public MenuItem getAllowBelsItem() {
    return createPinProhibitItem("Allow BELs", false, true);
  }

  /**
   * An item that sets or clears the prohibit on the sites, or on the BELs, of the package pins the
   * selected ports are placed on. Enabled when one of them can be changed that way.
   */
  private MenuItem createPinProhibitItem(String text, final boolean prohibit, boolean bels) {
    final List targets = new ArrayList();
    for (Iterator it = collectPortPins().iterator(); it.hasNext();) {
      PackagePin pin = (PackagePin) it.next();
      Object target = bels ? pin.getBel() : pin.getSite();
      if (target != null && floorplan.getFloorplanApi().canProhibitObject(target)
          && floorplan.getFloorplanApi().isProhibitObject(target) != prohibit)
        targets.add(target);
    }
    MenuItem item = new MenuItem(text, (HResource)null);
    item.addActionListener(e -> ObjectCommands.setProhibitedObjects(floorplan, prohibit, targets));
    item.setEnabled(!targets.isEmpty() && !HSystem.isLongTaskRunning());
    return item;
  }

  /**
   * The package pins the selected ports are placed on, each once.
   */
  private List collectPortPins() {
    List pins = new ArrayList();
    if (floorplan == null)
      return pins;
    SignalResolver sigTree = floorplan.getNetlist().getSigTree();
    for (Iterator it = getData().iterator(); it.hasNext();) {
      for (Signal signal : (List<Signal>) floorplan.collectSignals(it.next())) {
        PackagePin pin = sigTree.getPackagePinOf(floorplan, signal);
        if (pin != null && !pins.contains(pin))
          pins.add(pin);
      }
    }
    return pins;
  }

  /**
   * Adds the items that set the I/O of the selected ports: direction, I/O standard and drive
   * strength.
   */
  public void addIoItems(JPopupMenu menu) {
    addDirectionMenu(menu);
    menu.add(getSetStandardItem());
    menu.add(getSetDriveItem());
  }

  /**
   * Adds the items that set up the selected ports: I/O configuration, direction and differential
   * pairs.
   */
  public void addPortItems(JPopupMenu menu) {
    menu.add(getConfigureIoItem());
    addDirectionMenu(menu);
    menu.add(getMakeDiffPairItem());
    menu.add(getSplitDiffPairItem());
  }

  /**
   * Adds the items that fix and unfix the placement of the selected ports.
   */
  public void addCellItems(JPopupMenu menu) {
    menu.add(createFixPortsItem());
    menu.add(createUnfixPortsItem());
  }

  /**
   * Adds the items that open the selection in other views.
   */
  public void addViewItems(JPopupMenu menu) {
    menu.add(createSchematicItem());
  }


  public MenuItem createMoveItem() {
    return createEngineItem("Move", actionsi::moveCells);
  }

  public MenuItem createRotateItem() {
    return createEngineItem("Rotate", actionsi::rotateCells);
  }

  public MenuItem createFlipItem() {
    return createEngineItem("Flip", actionsi::flipCells);
  }

  public MenuItem createResizeItem() {
    return createEngineItem("Resize", actionsi::resizeCells);
  }

  /**
   * Adds the item that locks the input pins of the selected cells.
   */
  public void addLockItems(JPopupMenu menu) {
    menu.add(createCommandItem(ActionCommand.LOCK_LUT_INPUT_PINS));
  }

  /**
   * @return the "Fix Cells" item of the selected cells
   */
  public MenuItem createLockItem() {
    return new PrimitiveSelectionMenu(wp, wp.getNetlist(), getData()).getFixCellsItem();
  }

  /**
   * @return the "Unfix Cells" item of the selected cells
   */
  public MenuItem createUnlockItem() {
    return new PrimitiveSelectionMenu(wp, wp.getNetlist(), getData()).getUnfixCellsItem();
  }

  /**
   * @return the item that selects the pins of the selected cells
   */
  public MenuItem createSelectPinItem() {
    return createSelectOfCellsItem("Select Pins", false);
  }

  /**
   * @return the item that selects the nets connected to the selected cells
   */
  public MenuItem createSelectNetsItem() {
    return createSelectOfCellsItem("Select Nets", true);
  }

  private MenuItem createSelectOfCellsItem(String text, boolean nets) {
    MenuItem item = new MenuItem(text, (HResource)null);
    item.addActionListener(e -> {
      ArrayList objects = new ArrayList();
      for (Object o : getData()) {
        if (o instanceof ui.data.HierInstance)
          objects.addAll(nets ? ((ui.data.HierInstance) o).getNets() : ((ui.data.HierInstance) o).getInstTerms());
      }
      wp.getSelection().setSelection(objects.iterator(), this);
    });
    item.setEnabled(!getData().isEmpty());
    return item;
  }

  /**
   * @return the item that asks for a new name for the selected I/O port and renames it
   */
  public MenuItem createPortRenameItem() {
    MenuItem item = new MenuItem("Rename...", (HResource)null);
    item.addActionListener(e -> {
      Signal port = (Signal) getData().iterator().next();
      String name = (String) MessageDialogs.showInputDialog(wp.getTopLevelFrame(), "Name:", null,
          "Rename I/O Port", javax.swing.JOptionPane.QUESTION_MESSAGE, null, null, port.getName());
      // A cancelled prompt renames nothing; renamePort reports a blank or taken name itself.
      if (name != null)
        new PortCommands().renamePort(wp.getProject(), wp.getDesign(), name, new ArrayList(getData()));
    });
    item.setEnabled(getData().size() == 1 && getData().iterator().next() instanceof Signal);
    return item;
  }

  /**
   * @return the item that has the engine select the net of the selected cells
   */
  public MenuItem createSelectNetItem() {
    return createEngineItem("Select Net", actionsi::selectNet);
  }

  public MenuItem createPortMoveUpItem() {
    return createEngineItem("Move Up", actionsi::movePortsUp);
  }

  public MenuItem createPortMoveDownItem() {
    return createEngineItem("Move Down", actionsi::movePortsDown);
  }

  public MenuItem createPortReconnectItem() {
    return createEngineItem("Reconnect", actionsi::reconnectPorts);
  }

  /**
   * @return the "Add Port..." item
   */
  public MenuItem createPortAddItem() {
    return createCommandItem(ActionCommand.ADD_PORT);
  }

  /**
   * @return the "Create I/O Ports..." item, as in the I/O Ports view's popups
   */
  public MenuItem createNewPortItem() {
    return createCommandItem(ActionCommand.CREATE_PORTS);
  }

  /**
   * @return the "Export I/O Ports..." item
   */
  public MenuItem createExportItem() {
    return createCommandItem(ActionCommand.EXPORT_PINOUT);
  }

  /**
   * @return the "Import I/O Ports..." item
   */
  public MenuItem createImportItem() {
    return createCommandItem(ActionCommand.IMPORT_PORTS);
  }

  /**
   * @return the "Delete Ports..." item
   */
  public MenuItem createPortDeleteItem() {
    return createCommandItem(ActionCommand.DELETE_PORTS);
  }

  /**
   * @return the "Connect Cell Pins and Ports" item
   */
  public MenuItem createPortConnectItem() {
    return createCommandItem(ActionCommand.CONNECT_PINS_PORTS);
  }

  /**
   * @return the "Disconnect Cell Pins and Ports" item
   */
  public MenuItem createPortDisconnectItem() {
    return createCommandItem(ActionCommand.UNCONNECT_PINS_PORTS);
  }

  /**
   * Copies the names of the menu's objects to the clipboard, one a line.
   */
  public MenuItem createCopyNameAction() {
    MenuItem item = new MenuItem("Copy Name", (HResource)null);
    item.addActionListener(e -> HUtils.copyToClipboard(joinLines(false)));
    item.setEnabled(!getData().isEmpty());
    return item;
  }

  /**
   * Copies the values of the menu's objects, as their descriptions give them, to the clipboard,
   * one a line.
   */
  public MenuItem createCopyValueAction() {
    MenuItem item = new MenuItem("Copy Value", (HResource)null);
    item.addActionListener(e -> HUtils.copyToClipboard(joinLines(true)));
    item.setEnabled(!getData().isEmpty());
    return item;
  }

  private String joinLines(boolean values) {
    StringBuilder sb = new StringBuilder();
    for (Object o : getData()) {
      Selectable obj = (Selectable) o;
      if (sb.length() > 0)
        sb.append('\n');
      sb.append(values ? obj.getDescription2(true) : obj.getName());
    }
    return sb.toString();
  }

}
