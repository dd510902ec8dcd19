/*
 * Turns requests to edit a floorplan's netlist into Tcl command strings, runs them on the shared
 * CommandsProcessor and reports the objects affected. The create and copy paths share a pattern. A
 * private build method formats the names into commands, and execTclCommands runs them with the
 * floorplan in refresh mode. A finally block then looks the names up again, so whatever exists
 * afterwards is reported through a task on the event thread. collectLeafObjects and groupByDriver
 * reduce a selection to the driver-net map that connectNets consumes. isFullyPlaced and
 * isFullyRouted answer status queries by recursing over bus and signal bits.
 */
package ui.cmd;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PhyBlock;
import ui.data.TclCommandRunningException;
import ui.data.TclPropertyGuard;
import ui.data.ahier.AHInstance;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstTermIter;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusNet;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Cellview;
import ui.data.ahier.Element2;
import ui.data.ahier.NetIter;
import ui.data.ahier.RoutingState;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalIter;
import ui.data.ahier.TerminalType;
import ui.data.ahier.ahieri;
import ui.data.common.SelectableGroup;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.device.bel.Bel2;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceIter;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SigBusBitIter;
import ui.data.signal.SignalResolver;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Design;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;

/**
 * All members are static. The only state held here is the two placeholder objects and the
 * constant-primitive name list. Command groups, the current design and refresh mode live on the
 * shared CommandsProcessor and on the Floorplan passed in.
 */
public class TclCommands {

  /**
   * Convenience objects for making a list of instance pins appear to be
   * connected to POWER or GROUND placeholders.
   */
  public static final Object POWER_PLACEHOLDER  = new Object();
  /**
   * Both placeholders are recognised by reference identity, as map keys and as selection entries,
   * so only these exact instances count. buildConnectNets turns each one into a new VCC or GND
   * cell, a constant net and a connect command.
   */
  public static final Object GROUND_PLACEHOLDER = new Object();
  
  /**
   * Expands a whitespace separated list of names into indexed bit names.
   * Example:
   *   name = "myBus"
   *   expand = true
   *   from=20, to=10
   * returns {"myBus[20]", "myBus[19]", ..., "myBus[10]"} 
   *
   * @param names  - whitespace separated names to be expanded
   * @param expand - indicates whether the list of names should be expanded
   * into indexed bits.
   * @param from, to  -  specify the indices that will be affixed to the tokens.
   */
  public static List expandBusNames(String names, boolean expand, int from, int to) {
    // Splitting on runs of whitespace means "a  b" gives two tokens. A leading space gives an
    // empty first token, which is kept and, when expanding, becomes names such as "[3]".
    String[] tokens = names.split("\\s+");
    assert tokens.length > 0;
    List list = new ArrayList();
    for (String token : tokens) {
      // When expand is false the range is ignored and each token is returned as is.
      if (expand) {
        // Bits of each token are emitted together, counting down when from is greater than to and
        // up otherwise. For "a b" with from 1 and to 0 the result is a[1], a[0], b[1], b[0]. When
        // from equals to there is one bit per token.
        if (from > to) {
          for (int i=from; i>=to; i--)
            list.add(token + "[" + i + "]");
        }
        else {
          for (int i=from; i<=to; i++)
            list.add(token + "[" + i + "]");
        }
      }
      else list.add(token);
    }
    return list;
  }
  
  /**
   * Each string in the names list defines the name of a cell to add to the
   * floorplan. If an <code>initValue</code> is given it is set as the
   * <b>init</b> property of the cells.
   * If <code>bel</code> is not null and only one name is given, the cell is
   * placed onto the bel.
   */
  public static List createCells(Floorplan floorplan, List names, String libRef,
      String blackBoxRef, String initValue, Bel2 bel, boolean keepFixed) {
    List cells = new ArrayList();
    try {
      // execTclCommands reports a failing command by returning false rather than throwing, and
      // that result is not checked here, so the returned list can be shorter than names.
      List commands = buildCreateCell(floorplan, names, libRef, blackBoxRef, initValue, bel, keepFixed);
      execTclCommands(floorplan, commands);
    }
    finally {
      // Runs even when building or executing throws, so cells created before a failure are still
      // returned and announced. Names that have no matching instance afterwards are skipped
      // without error.
      for (String name : (List<String>)names) {
        AHInstance c = floorplan.findInstance(name);
        if (c != null)
          cells.add(c);
      }
      // The notification is handed to HUtils.runOnEDT with the cells that were found, which may be
      // an empty list.
      HUtils.runOnEDT(new FireNetsAddedTask(cells, floorplan));
    }
    return cells;
  }
  
  /**
   * Each string in the names list defines the name of a net to add to the
   * floorplan. If <code>nsToConnect</code> is not empty, the created nets are
   * connected to those objects within one command group.
   */
  public static List createNets(Floorplan floorplan, List names, Collection nsToConnect) {
    List nets = new ArrayList();
    
    try {
      // A command group is opened only when there is something to connect, so the create_net
      // command and the later connect_net commands are grouped together. Plain creation runs as a
      // single ungrouped command.
      if (!nsToConnect.isEmpty())
        CommandsProcessor.sharedInstance().startCommandGroup();
      
      try {
        List commands = buildCreateNet(floorplan, names);
        execTclCommands(floorplan, commands);
      }
      finally {
        for (String name : (List<String>)names) {
          AHNet n = floorplan.findNet(name);
          if (n != null) nets.add(n);
        }
        HUtils.runOnEDT(new FireNetsChangedTask(nets, floorplan));
        
        // connect the net(s)
        if (!nets.isEmpty() && !nsToConnect.isEmpty()) {
          // Created nets and the objects to connect are merged into one selection.
          // groupByDriverGreedy can then choose among the new nets as drivers and spread the
          // remaining objects over them.
          Set set = new HashSet();
          set.addAll(nets);
          set.addAll(nsToConnect);
          // create a driver -> endpoints map
          connectNets(floorplan, groupByDriverGreedy(floorplan, set));
        }
      }
    }
    finally {
      // The check is whether a group is pending, not whether this call opened it, so a group left
      // pending by the caller is also finished here.
      if (CommandsProcessor.sharedInstance().isStartGroupPending())
        CommandsProcessor.sharedInstance().finishCommandGroup();
    }
    return nets;
  }
  
  /**
   * Bus counterpart of createNets. One create_net command gives every name the bits from..to, then
   * the bus nets found by name are reported and, when nsToConnect is not empty, connected inside
   * one command group.
   */
  public static List createNetBus(Floorplan floorplan, List names, Collection nsToConnect, int from, int to) {
    List nets = new ArrayList();
    
    try {
      if (!nsToConnect.isEmpty()) {
        CommandsProcessor.sharedInstance().startCommandGroup();
      }
      
      try {
        List commands = buildCreateNetBus(floorplan, names, from, to);
        execTclCommands(floorplan, commands);
      }
      finally {
        for (String name : (List<String>)names) {
          BusNet n = floorplan.findBusNet(name);
          if (n != null) nets.add(n);
        }
        // The bus nets found are passed to FireNetsRemovedTask on the event thread, even if
        // creation only partly succeeded.
        HUtils.runOnEDT(new FireNetsRemovedTask(nets, floorplan));
        
        if (!nets.isEmpty() && !nsToConnect.isEmpty()) {
          // create a driver -> endpoints map
          Set set = new HashSet();
          set.addAll(nets);
          set.addAll(nsToConnect);
          connectNets(floorplan, groupByDriverGreedy(floorplan, set));
        }
      }
    }
    finally {
      if (CommandsProcessor.sharedInstance().isStartGroupPending())
        CommandsProcessor.sharedInstance().finishCommandGroup();
    }
    return nets;
  }
  
  /**
   * Creates scalar pins, named in cell-separator-pin form, with the given direction in one
   * create_pin command. It then looks each name up to return and report the pins that now exist.
   */
  public static List createPins(Floorplan floorplan, List names, TerminalType terminalType) {
    List pins = new ArrayList();
    try {
      List commands = buildCreatePin(floorplan, names, terminalType);
      execTclCommands(floorplan, commands);
    }
    finally {
      String delim = floorplan.getHierSeparator();
      for (String name : (List<String>)names) {
        // Splitting at the last separator lets the cell part be hierarchical. With "/" as
        // separator, "top/u1/A" gives cell "top/u1" and pin "A". Names without a separator are
        // skipped.
        int idx = name.lastIndexOf(delim);
        if (idx != -1) {
          AHInstance cell = floorplan.findInstance(name.substring(0, idx));
          // The idx < name.length()-1 check rejects a name that ends in the separator, which would
          // leave an empty pin name.
          if (cell != null && idx < name.length()-1) {
            AHInstTerm term = floorplan.findInstTerm(name.substring(idx + 1), cell);
            if (term != null) {
              pins.add(term);
      }}}}
      HUtils.runOnEDT(new FireDebugEventTask(pins, floorplan));
    }
    return pins;
  }
  
  /**
   * Creates bus pins with the bits <code>from</code> to <code>to</code> for
   * each name of the form "cell/pin" and returns the bus pins found afterwards.
   */
  public static List createPinBus(Floorplan floorplan, List names, TerminalType terminalType, int from, int to) {
    List pins = new ArrayList();
    
    try {
      try {
        List commands = buildCreatePinBus(floorplan, names, terminalType, from, to);
        execTclCommands(floorplan, commands);
      }
      finally {
        // Names are split exactly as in createPins, but are looked up as bus pins with
        // findBusInstTerm.
        String delim = floorplan.getHierSeparator();
        for (String name : (List<String>)names) {
          int idx = name.lastIndexOf(delim);
          if (idx != -1) {
            AHInstance cell = floorplan.findInstance(name.substring(0, idx));
            if (cell != null && idx < name.length()-1) {
              BusInstTerm busTerm = floorplan.findBusInstTerm(name.substring(idx + 1), cell);
              if (busTerm != null) pins.add(busTerm);
        }}}
        HUtils.runOnEDT(new FireRemovedDebugEventTask(pins, floorplan));
      }
    }
    finally {
      // This method opens no group itself. A group still pending on the shared processor when it
      // returns or throws is finished here.
      if (CommandsProcessor.sharedInstance().isStartGroupPending())
        CommandsProcessor.sharedInstance().finishCommandGroup();
    }
    
    return pins;
  }
  
  /**
   * Removes the cells specified in <code>o</code> from the design, then fires
   * a netlist change event for the nets that were connected to them.
   */
  public static void removeCells(Floorplan floorplan, Object o) {
    // filterByType keeps only the AHInstance objects in o; other selected objects are ignored, and
    // an empty result throws below.
    List cells = Floorplan.filterByType(floorplan, o, AHInstance.class);
    if (!cells.isEmpty()) {
      Set progenyNets = new HashSet();
      // Builds one command for all cells, for example remove_cell [list {top/u1} {top/u2}]. Each
      // hierarchical name is braced so that Tcl passes separators and brackets literally.
      String tcl = "remove_cell [list";
      for (AHInstance cell : (List<AHInstance>)cells) {
        tcl += " {" + floorplan.getHierName(cell) + "}";
        // The nets on each cell's pins are gathered before any command runs, while the pins can
        // still be iterated, so the event fired afterwards can name them.
        AHInstTermIter iter = cell.createInstTermIter();
        while (iter.hasNext()) {
          AHNet net = floorplan.getNetlist().getNet(iter.nextInstTerm());
          if (net != null)
            progenyNets.add(net);
        }
      }
      tcl += "]";
      
      // The previous refresh flag is saved and forced true for the whole removal. The finally
      // block restores it whatever happens to the commands.
      boolean isRefresh = floorplan.isInitialRefresh();
      floorplan.setInitialRefresh(true);
      try {
        // take the cells out of their pblocks and unplace them
        // before they are removed
        List unplaceCmds = new ArrayList();
        // Only cells that are HierInstances are checked for a pblock and for placement. Their
        // commands are queued first so they run ahead of the removal.
        for (HierInstance cell : Floorplan.filterByType(floorplan, cells, HierInstance.class)) {
          PhyBlock pblock = floorplan.getBlockForInstance(cell, true);
          if (pblock != null)
            unplaceCmds.add("remove_cells_from_pblock " + pblock.getLabel(floorplan.getNetlist()) + " " +
                "[get_cells [list {" + cell.getLabel(floorplan.getNetlist()) + "}]]");
          if (floorplan.getFloorplanApi().isPlaced(cell))
            unplaceCmds.add("unplace_cell  [get_cells [list {" + cell.getLabel(floorplan.getNetlist()) + "}]]");
        }
        
        CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
        // Unplace commands and the removal share one command group. It is opened here only when
        // none is pending, so an outer group is joined rather than finished early.
        if (!unplaceCmds.isEmpty()) {          
          boolean needToCloseGroup = !cmdsProcessor.isStartGroupPending();
          try {
            if (needToCloseGroup) {
              cmdsProcessor.startCommandGroup();
            }
            for (String cmd : (List<String>)unplaceCmds) {
              cmdsProcessor.execTclCommand(cmd);
            }
            cmdsProcessor.execTclCommand(tcl);
          }
          finally {
            if (needToCloseGroup && cmdsProcessor.isStartGroupPending())
              cmdsProcessor.finishCommandGroup();
          }
        }
        else {
          // With nothing to unplace, the removal command runs alone without a group.
          cmdsProcessor.execTclCommand(tcl);
        }
      }
      finally {
        // Restoring the flag and firing the event happen even when a command throws, so listeners
        // still get the nets gathered beforehand.
        floorplan.setInitialRefresh(isRefresh);
        floorplan.fireEvent(
            new FrameworkEvent(391,
                TclCommands.class, progenyNets));
      }
    }
    else {
      // Thrown before any command runs or any floorplan state changes.
      throw new IllegalArgumentException("no instances found to remove");
    }
  }
  
  /**
   * Removes the nets specified in <code>o</code> from the design, then fires
   * a netlist change event for the pins and terminals that were on them.
   */
  public static void removeNets(Floorplan floorplan, Object o) {
    // Objects of both AHNet and Net types count as nets to remove.
    List nets = Floorplan.filterByType(floorplan, o, AHNet.class);
    nets.addAll(Floorplan.filterByType(floorplan, o, Net.class));
    
    if (!nets.isEmpty()) {
      Set iTerms = new HashSet();
      boolean isRefresh = floorplan.isInitialRefresh();
      floorplan.setInitialRefresh(true);

      String tcl = "remove_net [list";
      for (AHNet net : (List<AHNet>)nets) {
        tcl += " {" + floorplan.getHierName(net) + "}";
        
        // The inst terms and terminals of every net are collected into one set before removal, for
        // the event fired afterwards.
        AHInstTermIter iterIT = net.createInstTermIter();
        while (iterIT.hasNext())
          iTerms.add(iterIT.nextInstTerm());
        // list all terminals in which the net appears
        TerminalIter iterT = net.createTerminalIter();
        while (iterT.hasNext())
          iTerms.add(iterT.next());
      }
      tcl += "]";
        
      try {
        // A single-element list makes execTclCommands run the command directly, without opening a
        // command group.
        List commands = Collections.singletonList(tcl);
        execTclCommands(floorplan, commands);
      }
      finally {
        floorplan.setInitialRefresh(isRefresh);
        floorplan.fireEvent(
            new FrameworkEvent(391,
                TclCommands.class, iTerms));
      }
    }
    else {
      throw new IllegalArgumentException("no nets found to remove");
    }
  }
  
  /**
   * Throws an IllegalArgumentException if no removable cell pins are found.
   */
  public static void removePins(Floorplan floorplan, Object o) {
    // The refresh flag is only read here. execTclCommands switches refresh mode on, and back off,
    // itself when it was off.
    boolean isRefresh = floorplan.isInitialRefresh();
    
    // toInstTerms may return both scalar and bus pins; anything else in the result is ignored.
    Collection pins = floorplan.toInstTerms(o);
    String tcl = "";
    Set hints = new HashSet();
    for (Object pin : pins) {
      if (pin instanceof AHInstTerm) {
        AHInstTerm term = (AHInstTerm)pin;
        // Individual bus bits are skipped, so a bus pin can only be removed as a whole, through
        // its BusInstTerm.
        if (!term.isBusBit()) {
          tcl += " {" + floorplan.getHierName(term) + "}";
          // The owning instances, rather than the pins, are collected as the event payload.
          hints.add(term.getInstance());
        }
      }
      else if (pin instanceof BusInstTerm) {
        BusInstTerm busTerm = (BusInstTerm)pin;
        tcl += " {" + floorplan.getHierName(busTerm) + "}";
        hints.add(busTerm.getInstance());
      }
    }
    
    // An empty tcl string means no removable pin was found. In that case the flag is restored and
    // IllegalArgumentException is thrown without running anything.
    if (!tcl.isEmpty()) {
      try {
        tcl = "remove_pin [list" + tcl + "]";
        List commands = Collections.singletonList(tcl);
        execTclCommands(floorplan, commands);
      }
      finally {
        floorplan.setInitialRefresh(isRefresh);
        floorplan.fireEvent(
            new FrameworkEvent(391,
                TclCommands.class, hints));
      }
    }
    else {
      floorplan.setInitialRefresh(isRefresh);
      throw new IllegalArgumentException("no cell pins found to remove");
    }
  }

  /**
   * Creates copies of the objects represented by <code>o</code> under unique
   * names and reports the new objects.
   * Expects one or more of the following types: SignalBus, Signal,
   * BusNet, AHNet, AHInstance, BusInstTerm, AHInstTerm.
   */
  public static void selectObjects(Floorplan floorplan, Object o) {
    // describeObjects fills this map from object class to the generated copy names, and the
    // finally block resolves those names back to objects.
    Map map = new HashMap();
    try {
      List commands = describeObjects(floorplan, o, map);
      execTclCommands(floorplan, commands);
    }
    finally {
      // convert the generated names on the map to objects of the
      // matching type
      Set set = new HashSet();
      // Names are resolved per class with the same finder that uniqueName used to test them. The
      // exception is signals, which go through findTerminal with the bitwise type and then take
      // the terminal's signal.
      for (Class cls : (Set<Class>)map.keySet()) {
        for (String name : (Collection<String>)map.get(cls)) {
          if (cls == SignalBus.class) {
            SignalBus bus = floorplan.getNetlist().getSigTree().getSigBusByName(name);
            if (bus != null) set.add(bus);
          }
          else if (cls == Signal.class) {
            TerminalObject tobj = floorplan.getNetlist().findTerminal(name, ahieri.get_LogPhyTypes_CIT_BITWISE());
            Signal sig = (tobj != null) ? tobj.getSignal(floorplan.getNetlist()) : null;
            if (sig != null) set.add(sig);
          }
          else if (cls == BusNet.class) {
            BusNet busNet = floorplan.findBusNet(name);
            if (busNet != null) set.add(busNet);
          }
          else if (cls == AHNet.class) {
            AHNet net = floorplan.findNet(name);
            if (net != null) set.add(net);
          }
          else if (cls == AHInstance.class) {
            AHInstance cell = floorplan.findInstance(name);
            if (cell != null) set.add(cell);
          }
          else if (cls == BusInstTerm.class) {
            // Pin copy names come from uniqueName in cell-separator-pin form and are split at the
            // last separator. A name without a separator gives a null cell name and is dropped.
            int delimIdx = name.lastIndexOf(floorplan.getHierSeparator());
            String cellName = (delimIdx != -1) ? name.substring(0, delimIdx) : null;
            String pinName = (delimIdx != -1 && delimIdx < name.length()) ? name.substring(delimIdx+1) : name;
            if (Strings.isValid(cellName)) {
              AHInstance cell = floorplan.findInstance(cellName);
              if (cell != null) {
                BusInstTerm busITerm = floorplan.findBusInstTerm(pinName, cell);
                if (busITerm != null) set.add(busITerm);
          }}}
          else if (cls == AHInstTerm.class) {
            int delimIdx = name.lastIndexOf(floorplan.getHierSeparator());
            String cellName = (delimIdx != -1) ? name.substring(0, delimIdx) : null;
            String pinName = (delimIdx != -1 && delimIdx < name.length()) ? name.substring(delimIdx+1) : name;
            if (Strings.isValid(cellName)) {
              AHInstance cell = floorplan.findInstance(cellName);
              if (cell != null) {
                AHInstTerm term = floorplan.findInstTerm(pinName, cell);
                if (term != null) set.add(term);
          }}}
        }
      }
      // The set holds every copy that could be found, even if some commands failed.
      HUtils.runOnEDT(new FireSetEventTask(set, floorplan));
    }
  }
  
  /**
   * Converts an object <code>o</code> to a list of tcl commands that create
   * a copy of it under a unique name. The generated names are collected in
   * <code>map</code> by type.
   */
  private static List describeObjects(Floorplan floorplan, Object o, Map map) {
    // With a null map a private one is created, so the generated names are lost to the caller.
    // selectObjects passes its own map, and the recursion passes the same map down.
    if (map == null) map = new HashMap();
    Class cls = null;
    String generatedName = null;
    List commands = new ArrayList();
    if (o != null) {
      // Collections and arrays are flattened by recursion with the same map, so nested lists are
      // copied element by element. The type branches below are tried in order, so an object
      // matching more than one listed type is handled by the first match. Unsupported objects add
      // no commands and no names.
      if (Collection.class.isAssignableFrom(o.getClass())) {
        for (Object obj : (Collection)o) {
          commands.addAll(describeObjects(floorplan, obj, map));
        }
      }
      else if (o.getClass().isArray()) {
        for (Object obj : (Object[])o) {
          commands.addAll(describeObjects(floorplan, obj, map));
        }
      }
      else if (o instanceof SignalBus) { // Signal bus
        SignalBus bus = (SignalBus)o;
        cls = SignalBus.class;
        // Counts from 0 in steps of 1, with no cell prefix. A bus named "data" becomes "data0"
        // unless that name is taken, then "data1", and so on.
        generatedName = uniqueName(floorplan, SignalBus.class, null, bus.getName(), 0, 1);
        TerminalType type = bus.getTermType();
        int from = bus.getFirstBitIndex();
        int to = bus.getLastBitIndex();
        // The copy keeps the original bit range and direction; bits 7 down to 0 give create_port
        // -from 7 -to 0.
        commands.addAll(buildCreatePort(floorplan, Collections.singletonList(generatedName), type, from, to));
      }
      else if (o instanceof Signal) { // Signal
        Signal sig = (Signal)o;
        cls = Signal.class;
        generatedName = uniqueName(floorplan, Signal.class, null, sig.getName(), 0, 1);
        // The direction is the enum constant name. The other port attributes are read from the
        // signal tree and copied only when they are set.
        String direction = sig.getTermType().name();
        SignalResolver sigTree = floorplan.getNetlist().getSigTree();
        IoStandard ioStd = sigTree.getIoStandard(floorplan, sig);
        Integer drive = sigTree.getDriveStrength(floorplan, sig);
        SlewType slew = sigTree.getSlew(floorplan, sig);
        PullType pull = sigTree.getPullType(floorplan, sig);
        commands.add("create_port " + generatedName + " -direction " + direction);
        if (ioStd != null) commands.add("set_property iostandard " + ioStd + " [get_ports "+generatedName+"]");
        if (drive != null) commands.add("set_property drive " + drive + " [get_ports "+generatedName+"]");
        if (slew != null) commands.add("set_property slew " + slew + " [get_ports "+generatedName+"]");
        if (pull != null) commands.add("set_property pulltype " + pull + " [get_ports "+generatedName+"]");
      }
      else if (o instanceof BusNet) {
        BusNet busNet = (BusNet)o;
        AHInstance cell = floorplan.getParentInstance(busNet);
        cls = BusNet.class;
        generatedName = uniqueName(floorplan, BusNet.class, cell, busNet.getName(), 0, 1);
        // The copy always spans 0 to bitCount-1, whatever indices the original bus used.
        commands.addAll(buildCreateNetBus(floorplan, Collections.singletonList(generatedName), 0, busNet.getBitCount()-1));
      }
      else if (o instanceof AHNet) {
        AHNet net = (AHNet)o;
        AHInstance cell = floorplan.getParentInstance(net);
        cls = AHNet.class;
        generatedName = uniqueName(floorplan, AHNet.class, cell, net.getName(), 0, 1);
        commands.addAll(buildCreateNet(floorplan, Collections.singletonList(generatedName)));
      }
      else if (o instanceof AHInstance) {
        AHInstance cell = (AHInstance)o;
        Object initData = null;
        // INIT is read through a TclPropertyGuard over the design's property filter. If that
        // throws TclCommandRunningException, the copy is created without an init value.
        TclPropertyGuard guard = new TclPropertyGuard((Design)floorplan.getPropertySetFilter());
        try {
          initData = guard.getPropertyValue(cell, "INIT").getValue();
        }
        catch (TclCommandRunningException e) {
          initData = null;
        }
        cls = AHInstance.class;
        AHInstance parent = floorplan.getParentInstance(cell);
        generatedName = uniqueName(floorplan, AHInstance.class, parent, cell.getName(), 0, 1);
        String primName = cell.getCellview().getName();
        // The copy gets the same primitive reference and init value, but bel is null, so no
        // placement is copied.
        commands.addAll(buildCreateCell(floorplan, Collections.singletonList(generatedName), primName, null, (String)initData, null, false));
      }
      else if (o instanceof BusInstTerm) {
        BusInstTerm busTerm = (BusInstTerm)o;
        AHInstance cell = busTerm.getInstance();
        cls = BusInstTerm.class;
        generatedName = uniqueName(floorplan, BusInstTerm.class, cell, busTerm.getName(), 0, 1);
        // The direction is taken from the first bit, so the bus pin must have at least one bit.
        TerminalType type = ((AHInstTerm)busTerm.getBitList().iterator().next()).getTermType();
        commands.addAll(buildCreatePinBus(floorplan, Collections.singletonList(generatedName), type, 0, busTerm.bitCount()-1));
      }
      else if (o instanceof AHInstTerm) {
        AHInstTerm iTerm = (AHInstTerm)o;
        AHInstance cell = iTerm.getInstance();
        cls = AHInstTerm.class;
        generatedName = uniqueName(floorplan, AHInstTerm.class, cell, iTerm.getName(), 0, 1);
        TerminalType type = iTerm.getTermType();
        commands.addAll(buildCreatePin(floorplan, Collections.singletonList(generatedName), type));
      }
      // Only the leaf branches set cls and generatedName. Collections, arrays and unsupported
      // objects therefore record no name themselves.
      if (cls != null && generatedName != null) {
        Collection names = (Collection)map.get(cls);
        if (names == null)
          map.put(cls, names = new HashSet());
        names.add(generatedName);
      }
    }
    return commands;
  }
  
  /**
   * Connects each net key of <code>nsToConnect</code> to its set of objects.
   * POWER_PLACEHOLDER and GROUND_PLACEHOLDER keys get a new constant cell and
   * net.
   */
  public static void connectNets(Floorplan floorplan, Map nsToConnect) {
    // A null destination instance gives uniqueName no cell context. The constant cells and nets
    // created for placeholders are then named without a hierarchy prefix.
    connectNetsTo(floorplan, nsToConnect, null);
  }

  /**
   * Runs the connect commands built from nsToConnect, with placeholder cells and nets named inside
   * dstInstance. It then reports each connected net together with the objects it was asked to
   * take.
   */
  public static void connectNetsTo(Floorplan floorplan, Map nsToConnect,
      AHInstance dstInstance) {
    List netNames = new ArrayList();
    try {
      // buildConnectNets clears netNames and fills it with the hierarchical name of each net it
      // connects, including the constant nets it generates.
      List commands = buildConnectNets(floorplan, nsToConnect, dstInstance, netNames);
      execTclCommands(floorplan, commands);
    }
    finally {
      Map moves = new HashMap();
      for (String netName : (List<String>)netNames) {
        // map each connected net to its objects; generated constant nets
        // are matched to the power or ground placeholder by name
        AHNet net = floorplan.findNet(netName);
        // A name whose net is not a key of nsToConnect falls back to a placeholder set when it
        // contains "vcc" or "gnd" in any letter case, checked in that order. Names matching
        // neither are left out of the report.
        Set s = (Set)nsToConnect.get(net);
        if (s == null) {
          if (netName.toLowerCase().contains("vcc")) {
            s = (Set)nsToConnect.get(POWER_PLACEHOLDER);
          }
          else if (netName.toLowerCase().contains("gnd")) {
            s = (Set)nsToConnect.get(GROUND_PLACEHOLDER);
          }
        }
        if (s != null) moves.put(net, s);
      }
      // The report is queued even when a command fails, holding whatever nets could be found by
      // name.
      HUtils.runOnEDT(new FireMapEventTask(moves, floorplan));
    }
  }
  
  /**
   * Disconnects a selection in two passes. First, every non-net object is mapped to its inst
   * terms, which are disconnected from the nets they are on. Second, each selected net not already
   * reached that way has all of its inst terms disconnected. All commands run as one batch.
   */
  public static void disconnectNets(Floorplan floorplan, Collection selection) {
    Collection tmp = new HashSet(selection);
    // selected objects other than nets and bus nets
    Collection lNets = new HashSet(selection);
    lNets.removeAll(Floorplan.filterByType(floorplan, lNets, AHNet.class));
    lNets.removeAll(Floorplan.filterByType(floorplan, lNets, BusNet.class));
      
    // inst terms of those objects and the nets they are connected to
    List progeny = new ArrayList(floorplan.getInstTerms((Object)lNets));
    // potentials are the nets currently connected to those inst terms. Each one gets a command
    // that lists only the selected inst terms on it.
    List potentials = floorplan.getNets((Object)progeny);
    
    // keep only the selected nets that are disconnected as a whole
    tmp.removeAll(Floorplan.filterByType(floorplan, tmp, AHInstance.class));
    tmp.removeAll(Floorplan.filterByType(floorplan, tmp, BusInstTerm.class));
    tmp.removeAll(Floorplan.filterByType(floorplan, tmp, BusTerminal.class));
    tmp.removeAll(Floorplan.filterByType(floorplan, tmp, SignalBus.class));
    tmp.removeAll(Floorplan.filterByType(floorplan, tmp, Signal.class));
    tmp.removeAll(progeny);
    // A selected net that is also among potentials is dropped from tmp, so it gets only the
    // per-pin command and is not disconnected as a whole.
    tmp.removeAll(potentials);

    // a bus whose bits are disconnected one by one is not disconnected
    // as a whole
    for (AHNet net : (List<AHNet>)potentials) {
      if (AHNet.isBusBit(net))
        tmp.remove(AHNet.getBusNet(net));
    }
    
    List nets = Floorplan.filterByType(floorplan, tmp, AHNet.class);
    Set iTerms = new HashSet(progeny);
    List commands = new ArrayList();
    // Each net's inst terms are intersected with the still-pending selected pins, and the matches
    // are removed from the pending set so no pin is listed under two nets. If pins p1 and p2 are
    // pending and only p1 is on net n1, the command for n1 lists {p1} alone.
    for (AHNet net : (List<AHNet>)potentials) {
      Collection intersection = net.getInstTerms();
      intersection.retainAll(iTerms);
      iTerms.removeAll(intersection);
      assert !intersection.isEmpty();
      // one command for each net
      String tcl = "disconnect_net -net {" + floorplan.getHierName(net) + "} -objects [list";
      for (Object o : intersection)
        tcl += " {" + floorplan.getHierName((Element2)o) + "}";
      tcl += "]";
      commands.add(tcl);
    }

    // Every selected inst term should have been claimed by one of the nets it was found on; the
    // assertion checks that the per-pin pass consumed them all.
    assert iTerms.isEmpty();
    // disconnect all objects of the remaining selected nets
    for (AHNet net : (List<AHNet>)nets) {
      Collection intersection = net.getInstTerms();
      String tcl = "disconnect_net -net {" + floorplan.getHierName(net) + "} -objects [list";
      for (Object o : intersection) 
        tcl += " {" + floorplan.getHierName((Element2)o) + "}";
      tcl += "]";
      commands.add(tcl);
      
      // Pins of whole-net disconnects are added to progeny, so the event reports them together
      // with the per-pin ones.
      progeny.addAll(intersection);
    }

    try {
      // Refresh mode is switched on before execution, so execTclCommands finds it already on and
      // leaves it unchanged.
      floorplan.setInitialRefresh(true);
      execTclCommands(floorplan, commands);
    }
    finally {
      // The merged event task receives the commands, all disconnected pins, the per-pin nets and
      // the whole nets. It is queued even if execution throws.
      HUtils.runOnEDT(new FireMergedEventTask(commands, progeny, potentials,
         nets, floorplan));
    }
  }
  
  /**
   * Creates an output port on a package pin with four commands in order. The port must exist
   * before it is connected, placed on the pin and given an iostandard.
   */
  public static void createOutputPort(Floorplan floorplan, String name,
      AHNet net, PackagePin pin, IoStandard iostandard) {
    List commands = new ArrayList();
    commands.add("create_port -direction out {"+name+"}");
    commands.add("connect_net -hier -net [get_nets {"+floorplan.getHierName(net)+"}] -objects [get_ports {"+name+"}]");
    commands.add("place_ports {"+name+"} {"+pin.getName()+"}");
    commands.add("set_property iostandard {"+iostandard.getName()+"} [get_ports {"+name+"}]");
    // The new signal, the net and the package pin are reported only when every command returns
    // status 0. On a failure, the commands already run keep their effect and nothing is fired.
    if (execTclCommands(floorplan, commands)) {
      Set set = new HashSet();
      Signal signal = floorplan.getNetlist().getSigTree().getSignalByName(name);
      assert signal != null;
      set.add(signal);
      set.add(net);
      set.add(pin);
      floorplan.fireEvent(new FrameworkEvent(390,
          TclCommands.class, set));
  }}

  /**
   * Runs opt_design with the given arguments.
   */
  public static void optDesign(Floorplan floorplan, String productSpecific) {
    // The argument string is appended verbatim after one space. An empty string yields "opt_design
    // ", and several options can be passed together.
    List commands = Collections.singletonList("opt_design " + productSpecific);
    execTclCommands(floorplan, commands);
  }
  
  /**
   * Runs phys_opt_design with the arguments appended verbatim, through the same single-command
   * path as optDesign.
   */
  public static void physOptDesign(Floorplan floorplan, String productSpecific) {
    List commands = Collections.singletonList("phys_opt_design " + productSpecific);
    execTclCommands(floorplan, commands);
  }
  
  /**
   * Runs place_design with the given arguments.
   */
  public static void placeDesign(Floorplan floorplan, String productSpecific) {
    List commands = Collections.singletonList("place_design " + productSpecific);
    execTclCommands(floorplan, commands);
  }
  
  /**
   * Unlike the methods built on execTclCommands, the routing methods call the processor directly:
   * there is no refresh mode, no source-command bracket and no command group.
   */
  public static void routeDesign(Floorplan floorplan) {
    SdcCommands.setCurrDesignFromFloorplan(floorplan);
    // The parameter is set before every routing call and is not reset afterwards.
    String setParam = "set_param route.incremental.forceEco 1";
    CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
    cmdsProcessor.execTclCommand(setParam);
    cmdsProcessor.execTclCommand("route_design");
  }
  
  /**
   * Routes the given pin.
   */
  public static void routePin(Floorplan floorplan, AHInstTerm iTerm) {
    SdcCommands.setCurrDesignFromFloorplan(floorplan);
    String setParam = "set_param route.incremental.forceEco 1";
    CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
    cmdsProcessor.execTclCommand(setParam);
    cmdsProcessor.execTclCommand("route_design -pin [get_pins {" + floorplan.getHierName(iTerm) + "}]");
  }
  
  /**
   * Routes either all physical nets or the listed nets; when isPhysical is true the list is not
   * read.
   */
  public static void routeNets(Floorplan floorplan, List nets, boolean isPhysical) {
    SdcCommands.setCurrDesignFromFloorplan(floorplan);
    String setParam = "set_param route.incremental.forceEco 1";
    CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
    cmdsProcessor.execTclCommand(setParam);

    Netlist netlist = floorplan.getNetlist();
    String tcl = "";
    if (isPhysical) {
      tcl = "route_design -physical_nets";
    }
    else {
      // The labels are braced inside one braced list; nets n1 and n2 give route_design -nets
      // [get_nets { {n1} {n2}}].
      tcl = "route_design -nets [get_nets {";
      for (Net net : (List<Net>)nets) {
        tcl += " {" + net.getLabel(netlist) + "}"; 
      }
      tcl += "}]";
    }
    cmdsProcessor.execTclCommand(tcl);
  }	
   
  /**
   * Places one cell on a bel. Unless keepFixed is set, it afterwards clears the cell's
   * is_bel_fixed and is_loc_fixed properties.
   */
  public static void placeCell(Floorplan floorplan, HierInstance hierInst, Bel2 bel, boolean keepFixed) {
    CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
    boolean closeGroup = !cmdsProcessor.isStartGroupPending();
    try {
      // A group is opened only when none is pending and all three commands will run, so the
      // placement and both unfix commands form one group. With keepFixed, only place_cell runs,
      // ungrouped.
      if (closeGroup && !keepFixed)   		
          cmdsProcessor.startCommandGroup();
  		
      SdcCommands.setCurrDesignFromFloorplan(floorplan);
      String belStr = bel.getHierarchicalName();
      // The cell label and bel name are inserted without braces here, unlike in buildPlaceCell.
      cmdsProcessor.execTclCommand("place_cell " + hierInst.getLabel(floorplan.getNetlist())
	    		+ " " + belStr);

      if (!keepFixed){ // Unfix the placement
        String cellName = hierInst.getLabel(floorplan.getNetlist());
        cmdsProcessor.execTclCommand("set_property is_bel_fixed 0 [get_cells " + cellName +"]");
        cmdsProcessor.execTclCommand("set_property is_loc_fixed 0 [get_cells " + cellName +"]");
      }
    }
    finally {
      if (closeGroup && cmdsProcessor.isStartGroupPending())
        cmdsProcessor.finishCommandGroup();
    }
  }

    /**
     * -force is always passed, and args follows after a space. The command runs directly on the
     * processor, outside refresh mode and without a group.
     */
    public static void writeBitstream(Floorplan floorplan, String fileName, String args) {
      SdcCommands.setCurrDesignFromFloorplan(floorplan);
      String tcl = "write_bitstream -force " + fileName +" " + args;
      CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
      cmdsProcessor.execTclCommand(tcl);
    }

    /**
     * With force true and file name out, the command is write_debug_probes -force out. It runs
     * through execTclCommands.
     */
    public static void writeDebugProbes(Floorplan floorplan, String fileName, boolean force) {
      String tcl = "write_debug_probes ";
      if (force) {
        tcl += "-force ";
      }
      tcl += fileName;
      List commands = Collections.singletonList(tcl);
      execTclCommands(floorplan, commands);
    }
  
  /**
   * Builds the create_cell command for the names, plus placement and init
   * commands when a bel or an init value is given. Expects at least one name.
   */
  private static List buildCreateCell(Floorplan floorplan, List names, String libCellRef,
      String blackBoxRef, String initVal, Bel2 bel, boolean keepFixed) {
    List commands = new ArrayList();
    assert !names.isEmpty();
    String tclValues = "";
    for (String name : (List<String>)names)
      tclValues += " {" + name + "}";
    // When Strings.isValid accepts blackBoxRef, a black-box cell is created and bel and init are
    // ignored. Otherwise, names [a, b] with reference LUT1 give create_cell -reference LUT1 {a}
    // {b}.
    if (Strings.isValid(blackBoxRef))
      commands.add("create_cell -black_box -reference " + blackBoxRef + tclValues);
    else {
      commands.add("create_cell -reference " + libCellRef + tclValues);
      // Placement is added only when exactly one name is given; with more names, bel is ignored.
      if (names.size() == 1 && bel != null)
        commands.addAll(buildPlaceCell(floorplan, (String)names.get(0), bel, keepFixed));
      // The init command follows creation in the same list, so it runs after the cells exist.
      if (Strings.isValid(initVal))
        commands.addAll(buildSetInit(floorplan, initVal, names));
    }
    return commands;
  }
  
  private static List buildPlaceCell(Floorplan floorplan, String primName, Bel2 bel, boolean keepFixed) {
    List commands = new ArrayList();
    // Produces place_cell {name} {bel}. Unless keepFixed is set, it adds two set_property commands
    // that clear is_bel_fixed and is_loc_fixed on the same cell.
    commands.add("place_cell {" + primName + "}" + " " + "{" + bel.getHierarchicalName() + "}");
    
    if (!keepFixed) { // Unfix the placement
      commands.add("set_property is_bel_fixed 0 [get_cells {" + primName+"}]");
      commands.add("set_property is_loc_fixed 0 [get_cells {" + primName+"}]");
    }
    
    return commands;
  }
 
  private static List buildSetInit(Floorplan floorplan, String initVal, List names) {
    List commands = new ArrayList();
    assert !names.isEmpty();
    String tclValues = "";
    for (String name : (List<String>)names)
      tclValues += " {" + name + "}";
    // Names are braced inside an outer braced list. Init value V for cells a and b gives
    // set_property init V [get_cells { {a} {b}}], with V inserted unbraced.
    commands.add("set_property init " + initVal + " [get_cells {" + tclValues + "}]");
    
    return commands;
  }
  
  private static List buildCreateNet(Floorplan floorplan, List names) {
    List commands = new ArrayList();
    String tclValues = "";
    for (String name : (List<String>)names)
      tclValues += " {" + name + "}";
    // One command creates all nets; an empty list yields a bare create_net.
    commands.add("create_net" + tclValues);
    return commands;
  }

  private static List buildCreateNetBus(Floorplan floorplan, List names, int from, int to) {
    List commands = new ArrayList();
    String tclValues = "";
    for (String name : (List<String>)names)
      tclValues += " {" + name + "}";
    // Names n and m with from 7 and to 0 give create_net {n} {m} -from 7 -to 0.
    commands.add("create_net" + tclValues + " -from " + from + " -to " + to);
    return commands;
  }
  
  private static List buildConnectNets(Floorplan floorplan, Map nsToConnect,
      AHInstance dstCell, List generatedNetNames) {
    // The caller's list is cleared first. It then receives one net name per key, in the map's
    // iteration order.
    generatedNetNames.clear();
    List commands = new ArrayList();
    for (Object k : nsToConnect.keySet()) {
      Set spec = (Set)nsToConnect.get(k);
      // Each net key produces one connect_net -hierarchical command listing the braced
      // hierarchical names of its objects.
      if (k instanceof AHNet) {
        String netName = floorplan.getHierName((AHNet)k);
        generatedNetNames.add(netName);
        String tcl = "connect_net -hierarchical -net {" + netName + "} -objects [list";
        for (Object o : spec) {
          tcl += " {" + floorplan.getHierName((Element2)o) + "}";
        }
        tcl += "]";
        commands.add(tcl);
      }
      else if (k == POWER_PLACEHOLDER || k == GROUND_PLACEHOLDER) {
        // A placeholder key yields three commands from buildPlaceholderConnect, and the holder
        // array returns the generated constant net name.
        String[] holder = new String[1];
        commands.addAll(buildPlaceholderConnect(floorplan, k, dstCell,
            new ArrayList(spec), holder));
        generatedNetNames.add(holder[0]);
      }
      else {
        // Any other key throws, including the null key that groupByDriver uses for objects with no
        // driver. The commands built so far are then never returned, so nothing is run.
        throw new IllegalArgumentException("can only connect nets and placeholders");
      }
    }
    return commands;
  }
  
  /**
   * Returns <code>name</code>, prefixed with the hierarchical name of
   * <code>cellCtx</code> when given, followed by the first counter value,
   * counting from <code>start</code> in increments of <code>step</code>,
   * that no existing object of <code>type</code> uses. A trailing closing
   * bracket of a bracketed name stays after the counter.
   *
   * @param step - 1 or 2
   */
  private static String uniqueName(Floorplan floorplan, Class type, AHInstance cellCtx,
      String name, int start, int step) {
    
    // The allowed types are checked first. Any other type throws IllegalArgumentException, as does
    // a step other than 1 or 2.
    if (type != AHInstance.class && type != AHNet.class &&
        type != BusNet.class && type != BusInstTerm.class &&
        type != AHInstTerm.class && type != SignalBus.class &&
        type != Signal.class) {
      throw new IllegalArgumentException("type is only AHInstance.class or" +
          " AHNet.class or AHBus.class or AHBusInstTerm.class or AHInstTerm.class or SignalBus.class or Signal.class");
    }
    if (step < 1 || step > 2) {
      throw new IllegalArgumentException("step is only 1 or 2");
    }
    
    // With a cell context, the prefix is the cell's hierarchical name plus the separator, such as
    // "top/u1/" when "/" is the separator.
    String prefix = "";
    if (cellCtx != null)
      prefix = floorplan.getHierName(cellCtx) + floorplan.getHierSeparator();
    
    // name must be non-empty, since its first and last characters are read.
    char charFirst = name.charAt(0);
    char charLast = name.charAt(name.length()-1);
    // A name wrapped in <>, [] or () is split so that the counter goes before the closing
    // character. "<vcc>" in cell top/u1 becomes "top/u1/<vcc0>", then "top/u1/<vcc1>", and so on.
    boolean is2Char = charFirst == '<' && charLast == '>' ||
                      charFirst == '[' && charLast == ']' ||
                      charFirst == '(' && charLast == ')';
       
    String basenameStem = (is2Char) ? name.substring(0, name.length()-1) : name;
    String basenameStem2 = prefix + basenameStem;
    String suffix = (is2Char) ? name.substring(name.length()-1) : "";
    // The counter grows by step until the finder reports no object. Start 1 with step 2 tries 1,
    // 3, 5, while start 0 with step 2 tries 0, 2, 4, giving two disjoint sequences.
    int inc = start;
    if (type == AHInstance.class) {
      while (floorplan.findInstance(basenameStem2 + inc + suffix) != null)
        inc += step;
    }
    else if (type == AHNet.class) {
      while (floorplan.findNet(basenameStem2 + inc + suffix) != null)
        inc += step;
    }
    else if (type == BusNet.class) {
      while (floorplan.findBusNet(basenameStem2 + inc + suffix) != null)
        inc += step;
    }
    else if (type == BusInstTerm.class) {
      // Pins are looked up by the unprefixed name within cellCtx, while the returned value still
      // carries the cell prefix. This gives the cell-separator-pin form that createPin parses.
      while (floorplan.findBusInstTerm(basenameStem + inc + suffix, cellCtx) != null)
        inc += step;
    }
    else if (type == AHInstTerm.class) {
      while (floorplan.findInstTerm(basenameStem + inc + suffix, cellCtx) != null)
        inc += step;
    }
    else if (type == SignalBus.class) {
      // Signal and signal-bus names are looked up without the prefix. Their callers in this class
      // pass no cell context, so the prefix is empty anyway.
      while (floorplan.getNetlist().getSigTree().getSigBusByName(basenameStem + inc + suffix) != null)
        inc += step;
    }
    else if (type == Signal.class) {
      while (floorplan.getNetlist().getSigTree().getSignalByName(basenameStem + inc + suffix) != null)
        inc += step;
    }
    return basenameStem2 + inc + suffix;
  }
  
  private static List buildPlaceholderConnect(Floorplan floorplan,
      Object placeholder, AHInstance dstInstance, List specs,
      String[] sigNameHolder) {
    if (placeholder != POWER_PLACEHOLDER && placeholder != GROUND_PLACEHOLDER) {
      throw new IllegalArgumentException("placeholder power or ground is required");
    }
    // A missing or empty holder is replaced by a local array, and the generated name is then not
    // visible to the caller.
    if (sigNameHolder == null || sigNameHolder.length < 1) {
      sigNameHolder = new String[1];
    }
    List commands = new ArrayList();
    boolean isPower = placeholder == POWER_PLACEHOLDER;
    // cell will be named correctly based on given cell context
    String placeholderCellName = uniqueName(floorplan, AHInstance.class,
        dstInstance, isPower ? "<vcc>" : "<gnd>", 0, 1);
    // The constant cell gets a VCC or GND reference and a name such as "<vcc0>" or "<gnd0>" from
    // uniqueName, prefixed by dstInstance when one is given.
    commands.add("create_cell -reference " + (isPower ? "VCC" : "GND") +
        " {" + placeholderCellName + "}");
    
    sigNameHolder[0] = "<const>";
    // Power nets take odd counters and ground nets even ones from the same "<const>" stem. When
    // free, the first power net is "<const1>" and the first ground net is "<const0>".
    sigNameHolder[0] = uniqueName(floorplan, AHNet.class, dstInstance, sigNameHolder[0], isPower ? 1 : 0, 2);
    commands.add("create_net {" + sigNameHolder[0] + "}");
    
    // The object list starts with the constant cell's pin, P for power or G for ground, followed
    // by every given object. The cell and the net are created by the two earlier commands, before
    // this connect runs.
    String tclValues = " {" + placeholderCellName + floorplan.getHierSeparator() + (isPower ? "P" : "G") + "}";
    for (Object o : specs)
      tclValues += " {" + floorplan.getHierName((Element2)o) + "}";
    commands.add("connect_net -hierarchical -net {" + sigNameHolder[0] + "}" +
        " -object [list" + tclValues + "]");
    
    return commands;
  }
  
  private static List buildCreatePin(Floorplan floorplan, List names, TerminalType termType) {
    List commands = new ArrayList();
    String tclValues = "";
    for (String name : (List<String>)names)
      tclValues += " {" + name + "}";
    // termType.toString() is used as the direction, and names are expected in cell-separator-pin
    // form.
    commands.add("create_pin -direction " + termType.toString() + tclValues);
    return commands;
  }
  
  private static List buildCreatePinBus(Floorplan floorplan, List names, TerminalType termType, int from, int to) {
    List commands = new ArrayList();
    String tclValues = "";
    for (String name : (List<String>)names)
      tclValues += " {" + name + "}";
              
    // Pin u1/D with bits 3 to 0 and direction d gives create_pin -from 3 -to 0 -direction d
    // {u1/D}.
    commands.add("create_pin -from " + from + " -to " + to +
        " -direction " + termType.toString() + tclValues);
    return commands;
  }
  
  private static List buildCreatePort(Floorplan floorplan, List names, TerminalType termType, int from, int to) {
    List commands = new ArrayList();
    String tclValues = "";
    for (String name : (List<String>)names) {
      tclValues += " {" + name + "}";
    }
    // Same layout as buildCreatePinBus but for ports; from and to keep whichever order the caller
    // gives.
    commands.add("create_port -from " + from + " -to " + to +
        " -direction " + termType.toString() + tclValues);
    return commands;
  }
  
  /**
   * Executes multiple tcl commands as a group and stops at the first failing
   * one. The floorplan goes into refresh mode while commands are executed and
   * is reverted back at the end.
   */
  private static synchronized boolean execTclCommands(Floorplan floorplan, List commands) {
    // Synchronized on the class, so concurrent callers run their batches one after another. The
    // start time feeds the debug log line in the finally block.
    long currentTime = System.currentTimeMillis();
    assert commands != null;
    // An empty list returns true without touching refresh mode or the processor.
    if (commands.isEmpty()) return true;
    
    CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();
    // Refresh mode is switched on only if it was off, and only then switched back off, so a caller
    // that already set it keeps it through nested calls.
    boolean setRefresh = !floorplan.isInitialRefresh();
    
    try {
      if (setRefresh)
        floorplan.setInitialRefresh(true);
      
      // make the floorplan's design the current Tcl design
      SdcCommands.setCurrDesignFromFloorplan(floorplan);
      // startSourceCommand is paired with finishSourceCommand in the outer finally, which runs for
      // the single-command return, for an early failure return and for exceptions.
      cmdsProcessor.startSourceCommand();
      // A single command runs without a group, and status 0 means success.
      if (commands.size() == 1)
        return cmdsProcessor.execTclCommand((String)commands.get(0)) == 0;

      // For several commands, a group is opened only when none is pending. An enclosing group,
      // such as the one createNets opens, is joined and left open for its owner.
      boolean closeGroup = !cmdsProcessor.isStartGroupPending();
      try {
        if (closeGroup) {
          cmdsProcessor.startCommandGroup();
        }
        for (String cmd : (List<String>)commands) {
          int status = cmdsProcessor.execTclCommand(cmd);
          // The first non-zero status stops the batch. Commands already run keep their effect, and
          // later ones are not run.
          if (status != 0) {
            return false;
          }
        }
      }
      finally {
        // The group is finished only if this call opened it and it is still pending.
        if (closeGroup && cmdsProcessor.isStartGroupPending())
          cmdsProcessor.finishCommandGroup();
      }
    }
    finally {
      cmdsProcessor.finishSourceCommand();
      if (setRefresh)
      	floorplan.setInitialRefresh(false);
      HSystem.yak("** execTclCommand elapsed time: " + (System.currentTimeMillis() - currentTime));
    }
    return true;
  }
  
  /**
   * Returns true if all terminals of an instance are connected to a net or all
   * members of a bus are; false otherwise.
   */
  public static boolean isFullyPlaced(Floorplan floorplan, Object arg) {
    // An instance counts when each of its inst terms has a net; an instance with no inst terms
    // returns true.
    if (arg instanceof AHInstance) {
      AHInstTermIter bitIter = ((AHInstance)arg).createInstTermIter();
      while (bitIter.hasNext()) {
        if (floorplan.getNetlist().getNet(bitIter.nextInstTerm()) == null)
          return false;
      }
      return true;
    }
    else if (arg instanceof AHNet) {
      // a net needs more than one connection and exactly one driver
      AHNet net = (AHNet)arg;
      // Inst terms and terminals are counted together. A net with one driver pin and one load pin
      // passes; a net with a single pin fails, and so does a net with two drivers.
      return net.getInstTermCountOfNet()+net.getTerminalCount() > 1 &&
             net.getDriverCount() == 1;
    }
    else if (arg instanceof BusNet) {
      NetIter bitIter = ((BusNet)arg).bitIterator();
      while(bitIter.hasNext()) {
        if (!isFullyPlaced(floorplan, bitIter.nextNet()))
          return false;
      }
      return true;
    }
    else if (arg instanceof AHInstTerm) {
      // A pin needs a net in the netlist. For a non-primitive instance, the terminal inside the
      // instance must also have a net, so a hierarchical pin connected only on the outside fails.
      AHInstTerm term = (AHInstTerm)arg;
      // AHInstTerms of primitive cells do not require a connection to a net
      if (floorplan.getNetlist().getNet(term) == null)
        return false;
      return term.getInstance().isPrimitive() ||
             term.getTerminal().getNet() != null;
    }
    else if (arg instanceof BusInstTerm) {
      AHInstTermIter bitIter = ((BusInstTerm)arg).createInstTermBitIter();
      while (bitIter.hasNext()) {
        if (!isFullyPlaced(floorplan, bitIter.nextInstTerm()))
          return false;
      }
      return true;
    }
    else if (arg instanceof Terminal) {
      return ((Terminal)arg).getNet() != null;
    }
    else if (arg instanceof BusTerminal) {
      TerminalIter bitIter = ((BusTerminal)arg).createTerminalBitIter();
      while (bitIter.hasNext()) {
        if (!isFullyPlaced(floorplan, bitIter.next()))
          return false;
      }
      return true;
    }
    else if (arg instanceof Signal) {
      // A signal is judged by its terminal. A null terminal reaches the null branch of the
      // recursive call and throws NullPointerException.
      return isFullyPlaced(floorplan, ((Signal)arg).getTerm());
    }
    else if (arg instanceof SignalBus) {
      SigBusBitIter bitIter = ((SignalBus)arg).createBitIter();
      while (bitIter.hasNext()) {
        if (!isFullyPlaced(floorplan, bitIter.nextBit()))
          return false;
      }
      return true;
    }
    else if (arg instanceof PackagePin) {
      PackagePin pkgPin = (PackagePin)arg;
      Signal signal = floorplan.getNetlist().getSigTree().getSignalOfPin(floorplan, pkgPin);
      // A package pin only needs a signal with a terminal; whether that terminal has a net is not
      // checked.
      return signal != null && signal.getTerm() != null;
    }
    else if (arg == null) {
      // Null gets its own exception, separate from unsupported types.
      throw new NullPointerException("argument cannot be null");
    }
    else {
      throw new IllegalArgumentException("unknown arg type: " + arg.getClass().getName());
    }
  }
  
  /**
   * Returns true if every primitive in the given instance tree is placed or
   * is a constant, keeper or pull cell.
   */
  private static boolean isConstantTree(Floorplan floorplan, AHInstance ctx) {
    // A primitive is tested directly. Otherwise the hierarchy is walked until a primitive fails or
    // all have been checked, and a hierarchical cell with no primitives returns true.
    if (ctx.isPrimitive()) {
      return isConstantPrimitive(floorplan, ctx);
    }
    Deque cellStack = new ArrayDeque();
    cellStack.push(ctx);
    while (!cellStack.isEmpty()) {
      AHInstance cell = (AHInstance)cellStack.pop();
      if (cell.isPrimitive()) {
        if (!isConstantPrimitive(floorplan, cell)) {
          return false;
        }
      }
      else {
        InstanceIter iter = cell.getChildIter();
        while(iter.hasNext()) {
          // Children are appended at the tail while pop takes from the head, so the walk is
          // breadth-first; the order does not change the result.
          cellStack.add(iter.nextInstance());
        }
      }
    }
    return true;
  }
  
  /**
   * Names are lower case and compared with the lower-cased cellview name, so VCC and Vcc both
   * match.
   */
  private static List CONSTANT_PRIMITIVE_NAMES =
    Arrays.asList(new String[]{"vcc", "gnd", "keeper", "pulldown", "pullup"});
  private static boolean isConstantPrimitive(Floorplan floorplan, AHInstance cell) {
    assert cell.isPrimitive();
    // A placed primitive passes whatever its type; only unplaced ones must be one of the listed
    // constant kinds.
    if (floorplan.getFloorplanApi().isPlaced((HierInstance)cell)) {
      return true;
    }
    Cellview view = cell.getCellview();
    return CONSTANT_PRIMITIVE_NAMES.contains(view.getName().toLowerCase());
  }
  
  /**
   * Returns true if arg is routed: a net must be fully or internally routed,
   * an instance must contain only placed or constant primitives, and buses
   * and signals are routed when all of their bits are.
   */
  public static boolean isFullyRouted(Floorplan floorplan, Object arg) {
    // For an instance no route state is read. It passes when every primitive in its tree is placed
    // or is a constant kind, as isConstantTree decides.
    if (arg instanceof AHInstance) {
      return isConstantTree(floorplan, (AHInstance)arg);
    }
    else if (arg instanceof AHNet) {
      AHNet net = (AHNet)arg;
      RoutingState netRoute = floorplan.getRouteApi().getNetRoutingState(net);
      // Only these three routing states count as routed; any other value, including null, returns
      // false.
      return netRoute == RoutingState.FULLY_ROUTED ||
             netRoute == RoutingState.INTERNALLY_ROUTED ||
             netRoute == RoutingState.INTERNAL_NOLOADS;
    }
    else if (arg instanceof BusNet) {
      NetIter bitIter = ((BusNet)arg).bitIterator();
      while(bitIter.hasNext()) {
        if (!isFullyRouted(floorplan, bitIter.nextNet()))
          return false;
      }
      return true;
    }
    else if (arg instanceof AHInstTerm) {
      AHInstTerm term = (AHInstTerm)arg;
      return floorplan.getRouteApi().isRouted((InstTerm)term);
    }
    else if (arg instanceof BusInstTerm) {
      AHInstTermIter bitIter = ((BusInstTerm)arg).createInstTermBitIter();
      while (bitIter.hasNext()) {
        if (!isFullyRouted(floorplan, bitIter.nextInstTerm()))
          return false;
      }
      return true;
    }
    else if (arg instanceof Terminal) {
      Terminal term = (Terminal)arg;
      return floorplan.getFloorplanApi().isTerminalRouted((TerminalObject)term);
    }
    else if (arg instanceof BusTerminal) {
      TerminalIter bitIter = ((BusTerminal)arg).createTerminalBitIter();
      while (bitIter.hasNext()) {
        if (!isFullyRouted(floorplan, bitIter.next()))
          return false;
      }
      return true;
    }
    else if (arg instanceof Signal) {
      // As in isFullyPlaced, a signal is judged by its terminal, and a null terminal throws
      // NullPointerException through the null branch.
      return isFullyRouted(floorplan, ((Signal)arg).getTerm());
    }
    else if (arg instanceof SignalBus) {
      SigBusBitIter bitIter = ((SignalBus)arg).createBitIter();
      while (bitIter.hasNext()) {
        if (!isFullyRouted(floorplan, bitIter.nextBit()))
          return false;
      }
      return true;
    }
    else if (arg instanceof PackagePin) {
      PackagePin pkgPin = (PackagePin)arg;
      Signal signal = floorplan.getNetlist().getSigTree().getSignalOfPin(floorplan, pkgPin);
      // A package pin without a signal is reported as not routed rather than throwing.
      return signal != null && isFullyRouted(floorplan, signal.getTerm());
    }
    else if (arg == null) {
      throw new NullPointerException("argument cannot be null");
    }
    else {
      throw new IllegalArgumentException("unknown arg type: " + arg.getClass().getName());
    }
  }
  
  /**
   * @param args  - a selection of floorplan objects
   * @param mode  - IGNORE_NETS to use no driver nets at all, otherwise nets
   * are searched for among the selected objects
   * @return a map from driver net to the set of endpoints to connect to it.
   * The endpoints are assigned to the driver nets in turn. If no driver net
   * is found, the unconnected endpoints are mapped to the null key.
   */
  public static Map groupByDriver(Floorplan floorplan, Object args, NetSearchMode mode) {
    // Sorting the leaf objects by hierarchical name makes the result independent of the set's
    // iteration order, so the same selection yields the same assignment.
    ArrayList leafObjects = new ArrayList(collectLeafObjects(args));
    // sort the list according to each element's hierarchical name   
    Collections.sort(leafObjects, new HierNameComparator(floorplan));
    // split the list of leaf objects into (ns,non-nets)
    List ns = Lists.newArrayList(Iterables.filter(leafObjects, new NetOrSentinelPredicate()));
    List nonNs = Lists.newArrayList(Iterables.filter(leafObjects, new NotNetOrSentinelPredicate()));
    
    // 1. move the matching non-net objects out and use their nets as drivers
    List driverCandidates = Lists.newArrayList(
        Iterables.filter(nonNs, new UnassignedPredicate(floorplan)));
    // Objects accepted by UnassignedPredicate leave nonNs, and their own nets join the driver
    // list, once each even when several objects share a net.
    for (Element2 e : (List<Element2>)driverCandidates) {
      nonNs.remove(e);
      AHNet net = floorplan.getElementNet(e);
      if (!ns.contains(net))
        ns.add(net);
    }

    // 2. If greedy and no driver net was found yet, look for a connected
    // terminal whose instance matches that of an unconnected one
    if (mode != NetSearchMode.IGNORE_NETS) {
      // This search runs only while no driver net exists and stops as soon as one is added. Each
      // remaining object a is examined together with its peer p.
      for (int i=0; i<nonNs.size() && ns.isEmpty(); i++) {
        Element2 target=null, a=(Element2)nonNs.get(i), p=floorplan.getPeer(a);
        Element2 aTerminal = (floorplan.getElementNet(a) != null) ? a : null;
        Element2 pTerminal = (p != null && floorplan.getElementNet(p) != null) ? p : null;
        AHInstance aObject = (aTerminal != null) ? getInstanceOf(floorplan, aTerminal) : null;
        AHInstance pObject = (pTerminal != null) ? getInstanceOf(floorplan, pTerminal) : null;
        // If a or its peer already has a net, the loop looks for another object b, or b's peer pp,
        // that is unconnected and belongs to the same instance as that connected terminal. A null
        // instance matches only a null instance.
        if (aTerminal != null || pTerminal != null) {
          for (int j=0; j<nonNs.size() && target==null; j++) {
            Element2 b=(Element2)nonNs.get(j), pp=floorplan.getPeer(b);
            Element2 bTerminal[] = {aTerminal, pTerminal};
            AHInstance bObject[] = {aObject, pObject};
            for (int k=0; k<2 && target==null; k++) {
              // A terminal never matches b itself or b's peer, so the match always joins two
              // different objects.
              if (bTerminal[k] != null && !bTerminal[k].equals(b) &&
                  !bTerminal[k].equals(pp)) {
                // match either (a, b) or (a, pp)
                if (floorplan.getElementNet(b) == null) {
                  AHInstance bParent = getInstanceOf(floorplan, b);
                  if (bParent == null ? bObject[k] == null : bParent.equals(bObject[k]))
                    target = bTerminal[k];
                }
                if (target==null && (pp != null && floorplan.getElementNet(pp) == null)) {
                  AHInstance ppParent = getInstanceOf(floorplan, pp);
                  if (ppParent == null ? bObject[k] == null : ppParent.equals(bObject[k]))
                    target = bTerminal[k];
                }
              }
            }
          }
        }
        // use the net of the matching terminal as a driver
        if (target != null) {
          // The matched terminal's net becomes the only driver, and a and its peer leave nonNs.
          // With ns no longer empty, the outer loop then ends.
          ns.add(floorplan.getElementNet(target));
          nonNs.remove(a);
          nonNs.remove(p);
        }
      }
    }
    else // no nets can be included as objects
      ns = Collections.emptyList();

    // map = { cyclingElement : hookups }
    Map map = new HashMap();
    // Drivers are handed out round robin: with drivers [n1, n2] and unconnected objects [a, b, c],
    // n1 gets {a, c} and n2 gets {b}. Guava's cycle over an empty list has no next element, so
    // nothing is assigned in that case.
    Iterator cycler = Iterators.cycle(ns);
    Set matchedHookups = new HashSet();    
    
    for (Element2 e2 : (List<Element2>)nonNs) {
      // get the endpoints of each object (both a and parent)
      Element2 aTerm = e2, pTerm = floorplan.getPeer(e2);
      // An object whose two ends both have nets is skipped and counted as matched.
      AHNet aNet = floorplan.getElementNet(aTerm),
        pNet = pTerm != null ? floorplan.getElementNet(pTerm) : null;
     
      // both ends are already connected
      if (aNet != null && pNet != null) { 
        matchedHookups.add(e2);
        continue;
      }
      
      // assign the next driver net in turn
      if (cycler.hasNext()) {
        Object sNet = cycler.next();
        // The driver is consumed even when the object is already on it. That object is skipped,
        // and the next object gets the following driver.
        if (!sNet.equals(aNet) && !sNet.equals(pNet)) {
          Set hookups = (Set)map.get(sNet);
          if (hookups == null)
            map.put(sNet, hookups = new HashSet());
          // add this element to the set
          hookups.add(e2);
        }
        // otherwise the element is already on that net so leave it out
        else {
          matchedHookups.add(e2);
    }}}

    // if we are left at the end with no entries and a non-empty
    // nonNs, these are non-nets that we'll use for a net connection
    if (map.isEmpty()) {
      // The null key is added only when no driver assignment was made. For unconnected a and b
      // with no drivers the result is {null: {a, b}}. Objects already fully connected are left
      // out.
      nonNs.removeAll(matchedHookups);
      if (!nonNs.isEmpty())
        map.put(null, new HashSet(nonNs));
    }
    
    return map;
  }
  
  /**
   * Same as groupByDriver with GREEDILY_FIND_NETS.
   */
  public static Map groupByDriverGreedy(Floorplan floorplan, Object args) {  
    return groupByDriver(floorplan, args, NetSearchMode.GREEDILY_FIND_NETS);
  }

  /**
   * Flattens groups, collections, arrays, signals and buses into a set of
   * nets, inst terms, terminals and power or ground placeholders.
   */
  public static Set collectLeafObjects(Object args) {
    // Results go into a set, so an object reached twice, such as a bit that is also selected on
    // its own, appears once; null yields an empty set.
    Set set = new HashSet();
    if (args != null) {
      if (args instanceof SelectableGroup) {
        for (Object o : ((SelectableGroup)args).getChildren())
          set.addAll(collectLeafObjects(o));
      }
      else if (args instanceof Collection) {
        for (Object o : (Collection)args)
          set.addAll(collectLeafObjects(o));
      }
      else if (args.getClass().isArray()) {
        // Arrays are converted to lists and handled by the collection branch; the cast requires an
        // array of objects.
        set.addAll(collectLeafObjects(Arrays.asList((Object[])args)));
      }
      else if (args instanceof SignalBus) {
        // Signal buses expand to their bits, and each signal contributes whatever its terminal
        // yields.
        for (Signal sig : (List<Signal>)(((SignalBus)args).collectBits())) {
          set.addAll(collectLeafObjects(sig));
        }
      }
      else if (args instanceof Signal) {
        Signal sig = (Signal)args;
        set.addAll(collectLeafObjects(sig.getTerm()));
      }
      else if (args instanceof Element2) {
        // Bus nets, bus pins and bus terminals expand bit by bit. Among other Element2 objects
        // only AHInstTerm, Terminal and AHNet are kept, so instances and any other types are
        // dropped.
        if (args instanceof BusNet) {
          NetIter iter = ((BusNet)args).bitIterator();
          while(iter.hasNext()) {
            set.addAll(collectLeafObjects(iter.nextNet()));
          }
        }
        else if (args instanceof BusInstTerm) {
          AHInstTermIter iter = ((BusInstTerm)args).createInstTermBitIter();
          while(iter.hasNext()) {
            set.addAll(collectLeafObjects(iter.nextInstTerm()));
        }}
        else if (args instanceof BusTerminal) {
          TerminalIter iter = ((BusTerminal)args).createTerminalBitIter();
          while(iter.hasNext()) {
            set.addAll(collectLeafObjects(iter.next()));
        }}
        else if (args instanceof AHInstTerm || args instanceof Terminal ||
            args instanceof AHNet) {
          set.add(args);
      }}
      else if (args == POWER_PLACEHOLDER || args == GROUND_PLACEHOLDER) {
        // Placeholders pass through unchanged and are compared by identity.
        set.add(args);
      }
    }
    return set;
  }
  
  /**
   * Returns the AHInstance owner of a Terminal or InstTerm.
   */
  private static AHInstance getInstanceOf(Floorplan floorplan, Element2 e) {
    // An inst term maps to its parent instance. A terminal maps to the instance of its peer, which
    // is cast to AHInstTerm, or to null when it has no peer. Anything else throws.
    if (e instanceof AHInstTerm)
      return floorplan.getParentInstance(e);
    else if (e instanceof Terminal){
      AHInstTerm iTerm = (AHInstTerm)floorplan.getPeer(e);
      return iTerm != null ? iTerm.getInstance() : null;
    }
    else {
      throw new IllegalArgumentException("expecting InstTerm or Terminal"); 
    }
  }
}
