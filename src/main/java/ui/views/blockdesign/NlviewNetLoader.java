/*
 * Groups the interface nets and plain nets of a design scope into bus bundles and sends them to
 * the Nlview canvas as load commands for ports, pin buses and nets. pinsFor builds and caches the
 * bundles. groupNetBundles keys each net by the set of blocks it touches, plus an optional type
 * and medium. indexPinsByOwner turns the bundles into per-block pin lists, and hier blocks get the
 * buses of their inner design merged in. netsByScope, pinsByOwner and coveredItems persist between
 * calls until clear. coveredItems records the members already drawn inside a bus, for isCovered
 * and isFullyCovered.
 */
package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ui.data.model.Attachment;
import ui.data.model.AxiProtocol;
import ui.data.model.Block;
import ui.data.model.BusGroup;
import ui.data.model.Component2;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceFlag;
import ui.data.model.InterfaceGroup;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.RsbDiagramTree;
import ui.data.common.ProjectSettings;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.collection.couples.Triplet;

public class NlviewNetLoader {
  private BlockCanvas hostEditor;
  private RsbDiagramTree netlist;

  /**
   * Maps each scope to its list of BusGroup bundles; only pinsFor fills it.
   */
  private HashMap netsByScope = new HashMap();
  /**
   * Maps each block to its list of InterfaceGroup bus pins, cached by pinsFor and read by findPin.
   */
  private HashMap pinsByOwner = new HashMap();

  // Pins and interfaces that are already covered by a bus.
  private HashSet coveredItems = new HashSet();

  public NlviewNetLoader(BlockCanvas hostEditor) {
    this.hostEditor = hostEditor;
    this.netlist = hostEditor.getDesignModel();
  }

  public boolean isCovered(Component2 pinOrIface) {
    return coveredItems.contains(pinOrIface);
  }

  /**
   * An item is fully covered when it and its counterpart on the other side of the hierarchy
   * (external port versus block pin, or external versus connected interface) are both covered. A
   * missing counterpart counts as covered. Any non-Interface that is not an ExternalPort is cast
   * to Pin.
   */
  public boolean isFullyCovered(Component2 pinOrIface) {
    if (pinOrIface instanceof Interface) {
      ExternalInterface staliface =
          (pinOrIface instanceof ExternalInterface)
              ? (ExternalInterface) pinOrIface
              : ((ConnectedInterface) pinOrIface).getAssociatedExtBif();
      ConnectedInterface dynaiface =
          (pinOrIface instanceof ConnectedInterface)
              ? (ConnectedInterface) pinOrIface
              : ((ExternalInterface) pinOrIface).getAssociatedBlkBif();

      return (staliface == null || coveredItems.contains(staliface))
          && (dynaiface == null || coveredItems.contains(dynaiface));
    } else {
      ExternalPort staticPin =
          (pinOrIface instanceof ExternalPort)
              ? (ExternalPort) pinOrIface
              : ((Pin) pinOrIface).getAssociatedExtPort();
      Pin dynamicPin =
          (pinOrIface instanceof Pin) ? ((Pin) pinOrIface) : ((ExternalPort) pinOrIface).getAssociatedBlkPort();

      return (staticPin == null || coveredItems.contains(staticPin))
          && (dynamicPin == null || coveredItems.contains(dynamicPin));
    }
  }

  public ArrayList pinsFor(Block block) {
    // Returns null rather than an empty list when the test value lacks this flag, and callers use
    // null to skip bus drawing entirely.
    if (!ProjectSettings.getTestValue().contains("ipibundlenets")) {
      return null;
    }
    // These flags add the net type and the medium block to the grouping key, so nets that differ
    // in them are not bundled together.
    boolean checkTypes = ProjectSettings.getTestValue().contains("-pintype");
    boolean checkDirections = ProjectSettings.getTestValue().contains("-dir");

    if (pinsByOwner.containsKey(block)) {
      return (ArrayList) pinsByOwner.get(block);
    }

    // The host's own block is resolved to the host's current design; any other block is resolved
    // to its parent scope.
    Component3 scope =
        block.equals(hostEditor.getBlock().getBlock())
            ? hostEditor.getBlock()
            : block.getParent();

    // Each scope is grouped only once. If the scope was already grouped but this block got no
    // entry, the else branch returns a fresh empty list.
    if (!netsByScope.containsKey(scope)) {
      netsByScope.put(
          scope,
          groupNetBundles(scope, scope.equals(hostEditor.getBlock()), checkTypes, checkDirections));

      // groupNetBundles reads pinsByOwner for the scope's block, so pins cached earlier feed into
      // the new bundles.
      HashMap groupsByOwner = indexPinsByOwner((ArrayList) netsByScope.get(scope));

      // make sure every hier block of the scope gets an entry, even without bus pins
      for (HierBlock innerBlock : (ArrayList<HierBlock>) scope.getChildBlocks()) {
        // Hier blocks without bus pins still get an empty list, so later pinsFor calls hit the
        // cache instead of falling into the else branch.
        groupsByOwner.computeIfAbsent(innerBlock, k -> new ArrayList());
      }

      for (Map.Entry entry : (Set<Map.Entry>) groupsByOwner.entrySet()) {
        // The scope's own block is kept only when the scope is the host's current design, where
        // its pins become the interface ports drawn by addInterfacePorts.
        if (((Block) entry.getKey()).equals(scope.getBlock())
            && !scope.equals(hostEditor.getBlock())) {
          continue; // the scope's own block is only kept for the current scope
        }

        pinsByOwner.put((Block) entry.getKey(), (ArrayList) entry.getValue());

        // only hier blocks other than the current scope's block are merged below
        if (!(entry.getKey() instanceof HierBlock)
            || ((Block) entry.getKey()).equals(hostEditor.getBlock().getBlock())) continue;

        // merge the buses of the hier block's inner scope into its pins and mark their members
        // as covered
        HashMap hbBuses =
            indexPinsByOwner(
                groupNetBundles(
                    ((HierBlock) entry.getKey()).getDesign(), false, checkTypes, checkDirections));
        for (Map.Entry hbBus : (Set<Map.Entry>) hbBuses.entrySet()) {
          if (!((Block) hbBus.getKey()).equals(entry.getKey())) {
            continue; // only the pins of the hier block itself
          }

          // The entry was put just above, so this normally returns that same list.
          ArrayList portBuses =
              (ArrayList) pinsByOwner.computeIfAbsent((Block) hbBus.getKey(), k -> new ArrayList());

          // With no pins yet, the inner list is taken as it is, and its members are not marked as
          // covered.
          if (portBuses.isEmpty()) {
            pinsByOwner.put((Block) hbBus.getKey(), (ArrayList) hbBus.getValue());
          } else {
            // Numbering continues after the existing pins. For example, with 2 pins already
            // present, the next added bundle is renamed with 3.
            int portIx = portBuses.size() + 1;
            for (InterfaceGroup hbBusPort : (ArrayList<InterfaceGroup>) hbBus.getValue()) {
              if (!portBuses.contains(hbBusPort)) {
                hbBusPort.renameBundle(portIx++);
                portBuses.add(hbBusPort);
              }

              // The external counterparts of inner members are marked covered, so isCovered
              // reports them as drawn through this bus.
              for (Component2 hbBusIf : (Collection<Component2>) hbBusPort.getPins()) {
                if (hbBusIf instanceof Pin) {
                  coveredItems.add(((Pin) hbBusIf).getAssociatedExtPort());
                } else if (hbBusIf instanceof ConnectedInterface) {
                  coveredItems.add(((ConnectedInterface) hbBusIf).getAssociatedExtBif());
                }
              }
            }
          }
        }
      }

      return (ArrayList) pinsByOwner.get(block);
    } else {
      return new ArrayList();
    }
  }

  /**
   * Linear search by name in the cached pins only; returns null if the block was never loaded or
   * nothing matches.
   */
  public InterfaceGroup findPin(Block block, String name) {
    ArrayList pins = (ArrayList) pinsByOwner.get(block);
    if (pins != null) {
      for (InterfaceGroup pin : (ArrayList<InterfaceGroup>) pins) {
        if (pin.getName().equals(name)) {
          return pin;
        }
      }
    }
    return null;
  }

  public Collection netsOf(Component3 scope) {
    return (Collection) netsByScope.get(scope);
  }

  /**
   * A name such as "a/b|netbundle_2" selects the design of the block at "/" plus
   * toNlviewPath("a/b") and searches it for "netbundle_2". If no block is found, the full name is
   * searched in the given scope.
   */
  public BusGroup findNet(Component3 scope, String name) {
    if (name.contains("|")) {
      String scopeName = name.substring(0, name.lastIndexOf('|'));
      Block scopeBlock = netlist.getBlockByPath("/" + hostEditor.toNlviewPath(scopeName));
      if (scopeBlock != null) {
        scope = ((HierBlock) scopeBlock).getDesign();
        name = name.substring(name.lastIndexOf('|') + 1, name.length());
      }
    }

    ArrayList nets = (ArrayList) netsByScope.get(scope);
    if (nets != null) {
      for (BusGroup net : (ArrayList<BusGroup>) nets) {
        if (net.getName().equals(name)) {
          return net;
        }
      }
    }
    return null;
  }

  /**
   * Emits one "load port" command per bus pin of the host block, colored from preferences, with
   * width 3. Before each command it marks the members covered: a Pin adds both its external port
   * and itself, and a ConnectedInterface adds only its external interface.
   */
  public void addInterfacePorts() {
    String color =
        BlockCanvas.toColorString(Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_PORT));
    String fillColor =
        BlockCanvas.toColorString(
            Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_PORT_FILL));

    Collection ipis = pinsFor(hostEditor.getBlock().getBlock());
    if (ipis == null) {
      return;
    }
    for (InterfaceGroup ipi : (Collection<InterfaceGroup>) ipis) {
      for (Component2 portIf : (Collection<Component2>) ipi.getPins()) {
        if (portIf instanceof Pin) {
          coveredItems.add(((Pin) portIf).getAssociatedExtPort());
        }

        if (portIf instanceof ConnectedInterface) {
          coveredItems.add(((ConnectedInterface) portIf).getAssociatedExtBif());
        } else {
          coveredItems.add(portIf);
        }
      }

      NlviewArgList pinCmd = new NlviewArgList();
      pinCmd.append("load");
      pinCmd.append("port");
      pinCmd.append(ipi.getName());
      // Every direction other than INPUT, inout included, is drawn as "out".
      pinCmd.append(ipi.getDirection().equals(PinDirection.INPUT) ? "in" : "out");
      pinCmd.append("-attr");
      pinCmd.append("@color");
      pinCmd.append(color);
      pinCmd.append("-attr");
      pinCmd.append("@width");
      pinCmd.append("3");
      pinCmd.append("-attr");
      pinCmd.append("@fillcolor");
      pinCmd.append(fillColor);

      hostEditor.executeCommandList(pinCmd, false);
    }
  }

  /**
   * Only appends pinBus specs to the caller's element command; the caller executes it. The bundle
   * members are marked covered first.
   */
  public void addPinsTo(Block block, NlviewArgList elementCmd) {
    ArrayList irps = pinsFor(block);
    if (irps != null) {
      for (InterfaceGroup irp : (ArrayList<InterfaceGroup>) irps) {
        coveredItems.addAll(irp.getPins());
        addPinBus(irp, elementCmd);
      }
    }
  }

  /**
   * Draws only the bundles pinsFor cached for this scope; before that, netsOf returns null and
   * nothing happens.
   */
  public void addNetsOf(Component3 scope) {
    Collection irns = netsOf(scope);
    if (irns != null) {
      for (BusGroup irn : (Collection<BusGroup>) irns) {
        coveredItems.addAll(irn.getMembers());
        addNet(irn);
      }
    }
  }

  /**
   * Builds "load net <path>" with one endpoint per bundle. A bundle owned by the hier block whose
   * design is this net's scope lies on the scope boundary. It becomes "-port name" when that scope
   * is the host's current design, and "-hierPin path name:0" otherwise. All other bundles become
   * "-pin path name:0", where ":0" is the single subpin addPinBus declares.
   */
  public void addNet(BusGroup irn) {
    boolean onScopeLB = irn.getParent().equals(hostEditor.getBlock());
    String color =
        BlockCanvas.toColorString(
            Preferences.getInstance().getColor(RenderElement.RSB_INTERFACE_CONNECTION));

    NlviewArgList netCmd = new NlviewArgList();
    netCmd.append("load");
    netCmd.append("net");
    netCmd.append(hostEditor.busNetPath(irn));

    // pins on the hier block that owns the net's scope become ports or hier pins
    for (InterfaceGroup conn : (ArrayList<InterfaceGroup>) irn.getBundles()) {
      Block owner = conn.getBlock();
      boolean designHie =
          (owner instanceof HierBlock)
              && ((HierBlock) owner).getDesign().equals(irn.getParent());
      if (designHie) {
        if (onScopeLB) {
          netCmd.append("-port");
          netCmd.append(conn.getName());
        } else {
          netCmd.append("-hierPin");
          netCmd.append(hostEditor.hierPath(owner));
          netCmd.append(conn.getName() + ":0");
        }
      } else {
        netCmd.append("-pin");
        netCmd.append(hostEditor.hierPath(owner));
        netCmd.append(conn.getName() + ":0");
      }
    }

    netCmd.append("-attr");
    netCmd.append("@color");
    netCmd.append(color);
    netCmd.append("-attr");
    netCmd.append("@width");
    netCmd.append("4");

    hostEditor.executeCommandList(netCmd, false);
  }

  /**
   * Appends "pinBus <name> <dir> 1 <name>:0". For example, an input bundle "bus_3" gives "pinBus
   * bus_3 in 1 bus_3:0".
   */
  public void addPinBus(InterfaceGroup irp, NlviewArgList elementCmd) {
    elementCmd.append("pinBus");

    String pinName = irp.getName();
    elementCmd.append(pinName);

    // set the direction of the bus
    PinDirection direction = irp.getDirection();
    // With RSB_AVOID_LOOPS set, the direction gets a .mleft, .mright or .movable suffix.
    boolean dbgAvoidLoops = Preferences.getInstance().getPreference("RSB_AVOID_LOOPS", false);
    String leftDir = dbgAvoidLoops ? ".mleft" : "";
    String rightDir = dbgAvoidLoops ? ".mright" : "";
    String anyDir = dbgAvoidLoops ? ".movable" : "";
    if (direction.equals(PinDirection.INPUT)) {
      elementCmd.append("in" + leftDir);
    } else if (direction.equals(PinDirection.OUTPUT)) {
      elementCmd.append("out" + rightDir);
    } else {
      elementCmd.append("inout" + anyDir);
    }

    // a single subpin per bus
    elementCmd.append("1");
    elementCmd.append(pinName + ":0");
  }

  /**
   * Bundles all nets of a scope. The key is (set of touched blocks, type or null, medium or null),
   * and only groups of two or more become BusGroups named netbundle_1, netbundle_2 and so on.
   * Outside the current scope (onScopeLB false), external ports and interfaces are replaced by
   * their block-side counterparts before their block is taken.
   */
  private ArrayList groupNetBundles(
      Component3 scope, boolean onScopeLB, boolean checkTypes, boolean checkDirections) {
    ArrayList ibns = new ArrayList();
    HashMap ibnGroups = new HashMap();

    // create groups of interface nets by their attrbitutes
    for (InterfaceNet ifNet : (Iterable<InterfaceNet>) scope.getBifConns()) {
      HashSet candidateKey = new HashSet();

      for (Interface net : (Collection<Interface>) ifNet.getBifs()) {
        if (net instanceof ExternalInterface && !onScopeLB) {
          net = ((ExternalInterface) net).getAssociatedBlkBif();
        }

        // If the counterpart lookup yields null, the instanceof test fails and the scope's own
        // block is used.
        if (net instanceof ConnectedInterface) {
          candidateKey.add(((ConnectedInterface) net).getParentBlock());
        } else {
          candidateKey.add(scope.getBlock());
        }
      }

      AxiProtocol nettype = checkTypes ? ifNet.getDomain() : null;
      Block iffowner = checkDirections ? ifNet.getMedium() : null;
      // The block set is a HashSet, so two nets touching blocks A and B share a group whatever
      // their order or port count.
      ArrayList candidates =
          (ArrayList)
              ibnGroups.computeIfAbsent(
                  new Triplet(candidateKey, nettype, iffowner), k -> new ArrayList());
      candidates.add(ifNet);
    }

    // interface nets reached through nets that belong to an interface; they are taken out of the
    // bundles below
    HashSet orphanIbns = new HashSet();

    // create groups of nets by their attributes
    for (Net net : (Iterable<Net>) scope.getNets()) {
      HashSet candidateKey = new HashSet();

      boolean isInterfaceNet = false;
      for (Attachment conn : (Collection<Attachment>) net.getAllPorts()) {
        if (conn instanceof ExternalPort && !onScopeLB) {
          conn = ((ExternalPort) conn).getAssociatedBlkPort();
        }

        // A net with any port inside an interface is left out of grouping altogether. Its
        // interface connection is recorded as an orphan and removed from the bundles later.
        if (!conn.isPartOfBif()) {
          if (conn instanceof Pin) {
            candidateKey.add(((Pin) conn).getParentBlock());
          } else {
            candidateKey.add(scope.getBlock());
          }
        } else {
          isInterfaceNet = true;

          InterfaceNet ibn = conn.getParentBif().getBifConnection();
          if (ibn != null) {
            orphanIbns.add(ibn);
          }
          break;
        }
      }

      if (!isInterfaceNet) {
        InterfaceFlag nettype = checkTypes ? net.getLinkType() : null;
        Block conowner = checkDirections ? net.getMedium() : null;
        ArrayList candidates =
            (ArrayList)
                ibnGroups.computeIfAbsent(
                    new Triplet(candidateKey, nettype, conowner), k -> new ArrayList());
        candidates.add(net);
      }
    }

    // create the net bundles
    int uniqueBundleId = 1;
    for (ArrayList ibn : (Collection<ArrayList>) ibnGroups.values()) {
      // Orphans are removed from every group list before the size check, so a group can fall below
      // two members and be dropped.
      ibn.removeAll(orphanIbns);

      // Bundle numbers follow HashMap iteration order, so they are not tied to net order.
      if (ibn.size() > 1) {
        ibns.add(
            new BusGroup(
                "netbundle_" + uniqueBundleId++,
                scope,
                ibn,
                (ArrayList) pinsByOwner.get(scope.getBlock())));
      }
    }

    return ibns;
  }

  /**
   * Indexes every bundle endpoint by owner block. Unnamed endpoints are renamed 1, 2 and so on per
   * owner in list order, while named ones keep their names and use no index. For example, "", "x",
   * "" become 1, "x", 2.
   */
  public HashMap indexPinsByOwner(ArrayList busGroups) {
    HashMap ownersIbgs = new HashMap();

    // create a temporary index for bus interface pins
    for (BusGroup busGroup : (ArrayList<BusGroup>) busGroups) {
      for (InterfaceGroup conn : (ArrayList<InterfaceGroup>) busGroup.getBundles()) {
        ArrayList ownerconns =
            (ArrayList) ownersIbgs.computeIfAbsent(conn.getBlock(), k -> new ArrayList());
        ownerconns.add(conn);
      }
    }

    // number the unnamed pins of each owner
    for (ArrayList ownerBgs : (Collection<ArrayList>) ownersIbgs.values()) {
      int uniqueIndex = 1;
      for (InterfaceGroup busGroup : (ArrayList<InterfaceGroup>) ownerBgs) {
        if (busGroup.getName().isEmpty()) {
          busGroup.renameBundle(uniqueIndex++);
        }
      }
    }

    return ownersIbgs;
  }

  /**
   * Forgets all bundles and coverage, so the next pinsFor rebuilds them from the model.
   */
  public void clear() {
    netsByScope.clear();
    pinsByOwner.clear();
    coveredItems.clear();
  }

  /**
   * Also drops the editor and netlist, so this loader cannot be used after this call.
   */
  public void cleanup() {
    clear();
    this.netlist = null;
    this.hostEditor = null;
  }
}
