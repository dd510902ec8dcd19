/*
 * Wraps one native FedCmds object created for a floorplan and exposes its editing commands: adding
 * and deleting cells, nets, pins and ports, swapping and moving pins, locking and reassigning LUT
 * inputs, routing, unrouting, fixing and assigning routes, toggling optional inverters and
 * reporting nets. Most actions come paired with a can* query that takes the same arguments, so a
 * caller can ask the native side before acting. Before each call, Java objects are reduced to
 * their native pointers (getCPtr) and packed into a LongVector or a typed vector. A native pointer
 * result of 0 becomes null. The native object is made in the constructor and freed in
 * deleteCObject, so no command may run after disposal.
 */
package ui.data.fed;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.AHNet;
import ui.data.common.OwnedNativeObject;
import ui.data.common.codec.MessageCodec;
import ui.data.common.collections.LongVector;
import ui.data.common.collections.StringVector;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.collections.RouteSolderVector;
import ui.data.device.site.Site;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.NetProxyVector;
import ui.data.netlist.collections.NetVector;
import ui.data.physdb.NetProxy;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.fedcmdsi;
import ui.utils.Strings;
import ui.utils.system.memory.HMemoryUtils;

/**
 * Every instance method passes the inherited m_cPtr handle as the first native argument, so all
 * commands act on the FedCmds object bound to the floorplan given at construction.
 */
public final class FedCommands extends OwnedNativeObject {
   public FedCommands(Floorplan floorplan) {
      // The native FedCmds is built from the floorplan's own native pointer, so the floorplan must
      // already hold a live native object when this runs.
      super(fedcmdsi.new_FedCmds(floorplan.getCPtr()), true);
      HMemoryUtils.checkMemory(true);
      XgdRenderUtils.debug("FedCmds Instantiated");
   }

   @Override
   public final void deleteCObject() {
      // Frees the native object behind m_cPtr, and every later command would pass that freed
      // handle.
      fedcmdsi.delete_FedCmds(this.m_cPtr);
      XgdRenderUtils.debug("FedCmds Disposed");
   }

   /**
    * True while netlist edits made through these commands are still being applied.
    */
   public static boolean isNetlistChanging() {
      return fedcmdsi.FedCmds_isNetlistChanging();
   }

   public int getTileTypeIndex(int tileIndex) {
      return fedcmdsi.FedCmds_getTileTypeIndexForTileIndex(this.m_cPtr, tileIndex);
   }

   public int getTileTypeIndexPacked(int packedIndex) {
      // The tile index sits above the low 8 bits of the packed value, for example 0x1234 >>> 8 =
      // 0x12 = 18. The unsigned shift also keeps a packed value with the top bit set from giving a
      // negative index.
      return this.getTileTypeIndex(packedIndex >>> 8);
   }

   public int getTileTypeIndexForTile(Tile tile) {
      return fedcmdsi.FedCmds_getTileTypeIndexForTile(this.m_cPtr, tile.getCPtr());
   }

   public long getSiteTag(Site site, int index) {
      return fedcmdsi.FedCmds_getSiteTag(this.m_cPtr, site.getCPtr(), index);
   }

   public ArrayList getTileTypeNames() {
      String encoded = fedcmdsi.FedCmds_getTileTypeNames(this.m_cPtr, "");
      // An empty native answer gives null, not an empty list, so callers must check for null.
      if (Strings.isEmpty(encoded)) {
         return null;
      } else {
         // The decoded list holds protobuf ByteString entries, and each one is turned into a Java
         // String as UTF-8.
         List decoded = MessageCodec.decodeStringList(encoded);
         ArrayList names = new ArrayList(decoded.size());
         Iterator it = decoded.iterator();

         while(it.hasNext()) {
            ByteString bytes = (ByteString)it.next();
            names.add(bytes.toStringUtf8());
         }

         return names;
      }
   }

   public HierInstance addCellForBel(String cellName, String cellType, Bel2 bel, boolean flag, StringBuilder errorMessage) {
      // Native code writes any messages into this vector; only the first one is reported back.
      StringVector messages = new StringVector();
      long cellPtr = fedcmdsi.FedCmds_addCellForBel(this.m_cPtr, cellName, cellType, bel.getCPtr(), flag, messages.getCPtr());
      if (!messages.isEmpty()) {
         // The builder's old contents are cleared only when a message arrives, and it is left
         // untouched otherwise. A message can be reported even when a cell is returned.
         errorMessage.setLength(0);
         errorMessage.append(messages.first());
      }

      // A zero pointer means no cell was created.
      return cellPtr == 0L ? null : new HierInstance(cellPtr);
   }

   public boolean canAddCellForBel(Bel2 bel) {
      return fedcmdsi.FedCmds_canAddCellForBel(this.m_cPtr, bel.getCPtr());
   }

   public HierInstance addCellForSite(String cellName, String cellType, Site site, boolean flag, StringBuilder errorMessage) {
      StringVector messages = new StringVector();
      long cellPtr = fedcmdsi.FedCmds_addCellForSite(this.m_cPtr, cellName, cellType, site.getCPtr(), flag, messages.getCPtr());
      if (!messages.isEmpty()) {
         errorMessage.setLength(0);
         errorMessage.append(messages.first());
      }

      return cellPtr == 0L ? null : new HierInstance(cellPtr);
   }

   public boolean canAddCellForSite(Site site) {
      return fedcmdsi.FedCmds_canAddCellForSite(this.m_cPtr, site.getCPtr());
   }

   /** True when the net's routing is fixed. */
   public boolean isNetFixed(ui.data.netlist.Net net) {
      return fedcmdsi.FedCmds_isNetFixed(this.m_cPtr, net.getCPtr());
   }

   /** True when the routing of the hierarchical net, over all its physical nets, is fixed. */
   public boolean isRouteFixed(AHNet net) {
      return fedcmdsi.FedCmds_isRouteFixed(this.m_cPtr, net.getCPtr());
   }

   /** True when the net's routing is visible at any of the given device locations. */
   public boolean isVisible(AHNet net, Collection locations) {
      // Each location must be a NativeObject, or the cast throws; only their native pointers reach
      // the visibility check.
      ArrayList locationPtrs = new ArrayList(locations.size());
      for (Iterator it = locations.iterator(); it.hasNext();) {
         locationPtrs.add(((ui.data.common.NativeObject) it.next()).getCPtr());
      }
      return fedcmdsi.FedCmds_isVisible(this.m_cPtr, net.getCPtr(), new LongVector((Collection)locationPtrs).getCPtr());
   }

   public boolean isUnusedCellName(String name) {
      return fedcmdsi.FedCmds_unusedCellName(this.m_cPtr, name);
   }

   /**
    * Returns null for an empty list, and callers treat that as "nothing to do". Null entries are
    * skipped, so a list that holds only nulls yields an empty vector, not null, and the native
    * call still happens.
    */
   private LongVector toInstanceVector(ArrayList instances) {
      if (instances.isEmpty()) {
         return null;
      } else {
         ArrayList ptrs = new ArrayList(instances.size());
         Iterator it = instances.iterator();

         while(it.hasNext()) {
            HierInstance instance = (HierInstance)it.next();
            if (instance != null) {
               ptrs.add(instance.getCPtr());
            }
         }

         return new LongVector(ptrs);
      }
   }

   public boolean canDeleteCells(ArrayList instances) {
      LongVector vector = this.toInstanceVector(instances);
      // An empty selection answers false without asking native code.
      return vector == null ? false : fedcmdsi.FedCmds_canDeleteCells(this.m_cPtr, vector.getCPtr());
   }

   public void deleteCells(ArrayList instances) {
      LongVector vector = this.toInstanceVector(instances);
      // With an empty selection no native delete is made.
      if (vector != null) {
         fedcmdsi.FedCmds_deleteCells(this.m_cPtr, vector.getCPtr());
      }
   }

   /**
    * Every instTerm and terminal must be non-null, because each getCPtr is called directly; unlike
    * the net and instance helpers, nulls are not skipped. Empty lists are still passed through as
    * empty vectors.
    */
   public Net addNet(String name, ArrayList instTerms, ArrayList terminals, boolean flag) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      ArrayList terminalPtrs = new ArrayList(terminals.size());
      Iterator terminalIt = terminals.iterator();

      while(terminalIt.hasNext()) {
         TerminalObject terminal = (TerminalObject)terminalIt.next();
         terminalPtrs.add(terminal.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      LongVector terminalVector = new LongVector((Collection)terminalPtrs);
      // A zero pointer from native code means no net was created and gives null.
      long netPtr = fedcmdsi.FedCmds_addNet(this.m_cPtr, name, instTermVector.getCPtr(), terminalVector.getCPtr(), flag);
      return netPtr == 0L ? null : new Net(netPtr);
   }

   /**
    * Builds the same two pointer vectors as addNet, so a check and the add it guards see identical
    * input.
    */
   public boolean canAddNet(ArrayList instTerms, ArrayList terminals) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      ArrayList terminalPtrs = new ArrayList(terminals.size());
      Iterator terminalIt = terminals.iterator();

      while(terminalIt.hasNext()) {
         TerminalObject terminal = (TerminalObject)terminalIt.next();
         terminalPtrs.add(terminal.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      LongVector terminalVector = new LongVector((Collection)terminalPtrs);
      return fedcmdsi.FedCmds_canAddNet(this.m_cPtr, instTermVector.getCPtr(), terminalVector.getCPtr());
   }

   public boolean canAddNet(InstTerm instTerm) {
      // A single pin is checked as a one-element instTerm list with no terminals.
      return this.canAddNet(new ArrayList(Arrays.asList(instTerm)), new ArrayList());
   }

   public boolean canAddNet(TerminalObject terminal) {
      // A single terminal is checked with no instTerms; the order of the two lists matters to the
      // overload.
      ArrayList terminals = new ArrayList(Arrays.asList(terminal));
      return this.canAddNet(new ArrayList(), terminals);
   }

   public boolean isUnusedNetName(String name) {
      return fedcmdsi.FedCmds_unusedNetName(this.m_cPtr, name);
   }

   /**
    * Same conversion as addPinsOrPorts, so a check and its action get the same net and vectors.
    */
   public boolean canAddPinsOrPorts(AHNet net, ArrayList instTerms, ArrayList terminals) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      LongVector terminalVector;
      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      ArrayList terminalPtrs = new ArrayList(terminals.size());
      Iterator terminalIt = terminals.iterator();

      while(terminalIt.hasNext()) {
         TerminalObject terminal = (TerminalObject)terminalIt.next();
         terminalPtrs.add(terminal.getCPtr());
      }

      terminalVector = new LongVector((Collection)terminalPtrs);
      return fedcmdsi.FedCmds_canAddPinsOrPorts(this.m_cPtr, net.getCPtr(), instTermVector.getCPtr(), terminalVector.getCPtr());
   }

   /**
    * The flag is passed through to native code untouched. Empty lists are not filtered here and
    * reach the native call as empty vectors.
    */
   public void addPinsOrPorts(AHNet net, ArrayList instTerms, ArrayList terminals, boolean flag) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      LongVector terminalVector;
      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      ArrayList terminalPtrs = new ArrayList(terminals.size());
      Iterator terminalIt = terminals.iterator();

      while(terminalIt.hasNext()) {
         TerminalObject terminal = (TerminalObject)terminalIt.next();
         terminalPtrs.add(terminal.getCPtr());
      }

      terminalVector = new LongVector((Collection)terminalPtrs);
      fedcmdsi.FedCmds_addPinsOrPorts(this.m_cPtr, net.getCPtr(), instTermVector.getCPtr(), terminalVector.getCPtr(), flag);
   }

   public boolean canDeletePinsOrPorts(ArrayList instTerms, ArrayList terminals) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      LongVector terminalVector;
      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      ArrayList terminalPtrs = new ArrayList(terminals.size());
      Iterator terminalIt = terminals.iterator();

      while(terminalIt.hasNext()) {
         TerminalObject terminal = (TerminalObject)terminalIt.next();
         terminalPtrs.add(terminal.getCPtr());
      }

      terminalVector = new LongVector((Collection)terminalPtrs);
      return fedcmdsi.FedCmds_canDeletePinsOrPorts(this.m_cPtr, instTermVector.getCPtr(), terminalVector.getCPtr());
   }

   /**
    * Unlike the add variant, no net is given; native code works only from the pins and ports
    * listed.
    */
   public void deletePinsOrPorts(ArrayList instTerms, ArrayList terminals, boolean flag) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      LongVector terminalVector;
      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      ArrayList terminalPtrs = new ArrayList(terminals.size());
      Iterator terminalIt = terminals.iterator();

      while(terminalIt.hasNext()) {
         TerminalObject terminal = (TerminalObject)terminalIt.next();
         terminalPtrs.add(terminal.getCPtr());
      }

      terminalVector = new LongVector((Collection)terminalPtrs);
      fedcmdsi.FedCmds_deletePinsOrPorts(this.m_cPtr, instTermVector.getCPtr(), terminalVector.getCPtr(), flag);
   }

   public void deleteNets(ArrayList nets) {
      // Goes through toNetVector, so every element must be an AHNet; an empty list skips the
      // native call.
      LongVector vector = this.toNetVector(nets);
      if (vector != null) {
         fedcmdsi.FedCmds_deleteNets(this.m_cPtr, vector.getCPtr());
      }
   }

   public void deleteNetProxies(ArrayList proxies) {
      // Proxies take their own pointer path instead of toNetVector; an empty list makes no call,
      // but a null entry would fail on getCPtr.
      if (!proxies.isEmpty()) {
         ArrayList ptrs = new ArrayList(proxies.size());
         Iterator it = proxies.iterator();

         while(it.hasNext()) {
            NetProxy proxy = (NetProxy)it.next();
            ptrs.add(proxy.getCPtr());
         }

         LongVector vector = new LongVector((Collection)ptrs);
         fedcmdsi.FedCmds_deleteNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   public boolean canDeleteNets(ArrayList nets) {
      LongVector vector = this.toNetVector(nets);
      // An empty list answers false without a native query, matching deleteNets doing nothing.
      return vector == null ? false : fedcmdsi.FedCmds_canDeleteNets(this.m_cPtr, vector.getCPtr());
   }

   public boolean canDeleteNetProxies(ArrayList proxies) {
      // An empty list answers false here, matching deleteNetProxies making no call.
      if (proxies.isEmpty()) {
         return false;
      } else {
         ArrayList ptrs = new ArrayList(proxies.size());
         Iterator it = proxies.iterator();

         while(it.hasNext()) {
            NetProxy proxy = (NetProxy)it.next();
            ptrs.add(proxy.getCPtr());
         }

         LongVector vector = new LongVector((Collection)ptrs);
         return fedcmdsi.FedCmds_canDeleteNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   public boolean canAddPort(Bel2 bel) {
      return fedcmdsi.FedCmds_canAddPort(this.m_cPtr, bel.getCPtr());
   }

   public boolean canAddPortForSite(Site site) {
      return fedcmdsi.FedCmds_canAddPortForSite(this.m_cPtr, site.getCPtr());
   }

   public void setPortLoc(TerminalObject port, Bel2 bel) {
      fedcmdsi.FedCmds_setPortLoc(this.m_cPtr, port.getCPtr(), bel.getCPtr());
   }

   public void setPortSite(TerminalObject port, Site site) {
      fedcmdsi.FedCmds_setPortSite(this.m_cPtr, port.getCPtr(), site.getCPtr());
   }

   /**
    * Empty port lists are not filtered here and reach native code as an empty vector, unlike the
    * net and proxy checks.
    */
   public boolean canDeletePorts(ArrayList ports) {
      ArrayList ptrs = new ArrayList(ports.size());
      Iterator it = ports.iterator();

      while(it.hasNext()) {
         TerminalObject port = (TerminalObject)it.next();
         ptrs.add(port.getCPtr());
      }

      LongVector vector = new LongVector((Collection)ptrs);
      return fedcmdsi.FedCmds_canDeletePorts(this.m_cPtr, vector.getCPtr());
   }

   public void deletePorts(ArrayList ports) {
      ArrayList ptrs = new ArrayList(ports.size());
      Iterator it = ports.iterator();

      while(it.hasNext()) {
         TerminalObject port = (TerminalObject)it.next();
         ptrs.add(port.getCPtr());
      }

      LongVector vector = new LongVector((Collection)ptrs);
      fedcmdsi.FedCmds_deletePorts(this.m_cPtr, vector.getCPtr());
   }

   /**
    * The action takes exactly two pins, while canSwapPins checks a list, so callers must reduce
    * the selection to the two pins.
    */
   public void swapPins(InstTerm first, InstTerm second, boolean flag) {
      fedcmdsi.FedCmds_swapPins(this.m_cPtr, first.getCPtr(), second.getCPtr(), flag);
   }

   public boolean canSwapPins(ArrayList instTerms) {
      ArrayList ptrs = new ArrayList(instTerms.size());
      Iterator it = instTerms.iterator();

      while(it.hasNext()) {
         InstTerm instTerm = (InstTerm)it.next();
         ptrs.add(instTerm.getCPtr());
      }

      LongVector vector = new LongVector((Collection)ptrs);
      return fedcmdsi.FedCmds_canSwapPins(this.m_cPtr, vector.getCPtr());
   }

   /**
    * Both lists are converted in their given order, and native code receives the two vectors side
    * by side.
    */
   public void movePin(ArrayList instTerms, ArrayList belPins) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      LongVector belPinVector;
      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      ArrayList belPinPtrs = new ArrayList(belPins.size());
      Iterator belPinIt = belPins.iterator();

      while(belPinIt.hasNext()) {
         BelPin belPin = (BelPin)belPinIt.next();
         belPinPtrs.add(belPin.getCPtr());
      }

      belPinVector = new LongVector((Collection)belPinPtrs);
      fedcmdsi.FedCmds_movePin(this.m_cPtr, instTermVector.getCPtr(), belPinVector.getCPtr());
   }

   public boolean canMovePin(ArrayList instTerms, ArrayList belPins) {
      ArrayList instTermPtrs = new ArrayList(instTerms.size());
      Iterator instTermIt = instTerms.iterator();

      LongVector belPinVector;
      while(instTermIt.hasNext()) {
         InstTerm instTerm = (InstTerm)instTermIt.next();
         instTermPtrs.add(instTerm.getCPtr());
      }

      LongVector instTermVector = new LongVector((Collection)instTermPtrs);
      ArrayList belPinPtrs = new ArrayList(belPins.size());
      Iterator belPinIt = belPins.iterator();

      while(belPinIt.hasNext()) {
         BelPin belPin = (BelPin)belPinIt.next();
         belPinPtrs.add(belPin.getCPtr());
      }

      belPinVector = new LongVector((Collection)belPinPtrs);
      return fedcmdsi.FedCmds_canMovePin(this.m_cPtr, instTermVector.getCPtr(), belPinVector.getCPtr());
   }

   /**
    * Should be guarded by canLockLUTInputs for the same instance.
    */
   public void lockLUTInputs(HierInstance instance) {
      fedcmdsi.FedCmds_lockLUTInputs(this.m_cPtr, instance.getCPtr());
   }

   public boolean canLockLUTInputs(HierInstance instance) {
      return fedcmdsi.FedCmds_canLockLUTInputs(this.m_cPtr, instance.getCPtr());
   }

   public boolean canReassignLUTInputs(HierInstance instance) {
      return fedcmdsi.FedCmds_canReassignLUTInputs(this.m_cPtr, instance.getCPtr());
   }

   public void reassignLUTInputs(HierInstance instance, String assignments) {
      // Space-separated "from:to" pairs, flattened into one list; malformed tokens are skipped
      StringTokenizer tokenizer = new StringTokenizer(assignments, " ");
      ArrayList pairs = new ArrayList();

      while(tokenizer.hasMoreTokens()) {
         String token = tokenizer.nextToken();
         // 58 is the code of the ':' character.
         int colon = token.indexOf(58);
         if (colon != -1 && colon + 1 != token.length()) {
            pairs.add(token.substring(0, colon));
            pairs.add(token.substring(colon + 1));
         }
      }

      // Even positions hold sources and odd positions hold targets, so the vector's length is
      // always even.
      StringVector vector = new StringVector(pairs);
      fedcmdsi.FedCmds_reassignLUTInputs(this.m_cPtr, instance.getCPtr(), vector.getCPtr());
   }

   public String addPinAssignment(String first, String second, String third) {
      return fedcmdsi.FedCmds_addPinAssignment(this.m_cPtr, first, second, third);
   }

   public boolean canRouteNets(ArrayList nets) {
      LongVector vector = this.toNetVector(nets);
      // An empty or all-null-free-empty selection answers false via toNetVector's null.
      return vector == null ? false : fedcmdsi.FedCmds_canRouteNets(this.m_cPtr, vector.getCPtr());
   }

   public boolean canRouteNetProxies(ArrayList proxies) {
      if (proxies.isEmpty()) {
         return false;
      } else {
         ArrayList ptrs = new ArrayList(proxies.size());
         Iterator it = proxies.iterator();

         while(it.hasNext()) {
            NetProxy proxy = (NetProxy)it.next();
            ptrs.add(proxy.getCPtr());
         }

         LongVector vector = new LongVector((Collection)ptrs);
         return fedcmdsi.FedCmds_canRouteNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   /**
    * Elements must be AHNet because of the cast in toNetVector; an empty list means no routing
    * call.
    */
   public void routeNets(ArrayList nets) {
      LongVector vector = this.toNetVector(nets);
      if (vector != null) {
         fedcmdsi.FedCmds_routeNets(this.m_cPtr, vector.getCPtr());
      }
   }

   public void routeNetProxies(ArrayList proxies) {
      if (!proxies.isEmpty()) {
         ArrayList ptrs = new ArrayList(proxies.size());
         Iterator it = proxies.iterator();

         while(it.hasNext()) {
            NetProxy proxy = (NetProxy)it.next();
            ptrs.add(proxy.getCPtr());
         }

         LongVector vector = new LongVector((Collection)ptrs);
         fedcmdsi.FedCmds_routeNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   public boolean canUnrouteNets(ArrayList nets) {
      LongVector vector = this.toNetVector(nets);
      return vector == null ? false : fedcmdsi.FedCmds_canUnrouteNets(this.m_cPtr, vector.getCPtr());
   }

   public boolean canUnrouteNetProxies(ArrayList proxies) {
      if (proxies.isEmpty()) {
         return false;
      } else {
         ArrayList ptrs = new ArrayList(proxies.size());
         Iterator it = proxies.iterator();

         while(it.hasNext()) {
            NetProxy proxy = (NetProxy)it.next();
            ptrs.add(proxy.getCPtr());
         }

         LongVector vector = new LongVector((Collection)ptrs);
         return fedcmdsi.FedCmds_canUnrouteNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   public void unrouteNets(ArrayList nets) {
      // With an empty list no native call is made.
      if (!nets.isEmpty()) {
         LongVector vector = this.toNetVector(nets);
         if (vector != null) {
            fedcmdsi.FedCmds_unrouteNets(this.m_cPtr, vector.getCPtr());
         }
      }
   }

   public void unrouteNetProxies(ArrayList proxies) {
      if (!proxies.isEmpty()) {
         ArrayList ptrs = new ArrayList(proxies.size());
         Iterator it = proxies.iterator();

         while(it.hasNext()) {
            NetProxy proxy = (NetProxy)it.next();
            ptrs.add(proxy.getCPtr());
         }

         LongVector vector = new LongVector((Collection)ptrs);
         fedcmdsi.FedCmds_unrouteNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   public boolean canUnrouteAll() {
      return false;
   }

   public void unrouteAll() {
      fedcmdsi.FedCmds_unrouteAll(this.m_cPtr);
   }

   public boolean canUnroutePins(ArrayList instTerms) {
      // The empty case is still sent to native code here, while unroutePins makes no call for an
      // empty list.
      InstTermVector vector = InstTermVector.fromCollection(instTerms);
      return fedcmdsi.FedCmds_canUnroutePins(this.m_cPtr, vector.getCPtr());
   }

   public void unroutePins(ArrayList instTerms) {
      if (!instTerms.isEmpty()) {
         InstTermVector vector = InstTermVector.fromCollection(instTerms);
         fedcmdsi.FedCmds_unroutePins(this.m_cPtr, vector.getCPtr());
      }
   }

   public void fixRoutes(Collection nets) {
      // Accepts any Collection, so callers can pass a fixed-size list such as Arrays.asList;
      // toNetVector only reads it.
      LongVector vector = this.toNetVector(nets);
      if (vector != null) {
         fedcmdsi.FedCmds_fixRoutes(this.m_cPtr, vector.getCPtr());
      }
   }

   public void fixRoutesForLoads(AHNet net, ArrayList loads) {
      // No loads given means the whole net is fixed through fixRoutes; otherwise only the routes
      // to the listed loads are fixed.
      if (loads.isEmpty()) {
         this.fixRoutes(Arrays.asList(net));
      } else {
         InstTermVector vector = InstTermVector.fromCollection(loads);
         fedcmdsi.FedCmds_fixRoutesForLoads(this.m_cPtr, net.getCPtr(), vector.getCPtr());
      }
   }

   public boolean canFixRoutesForLoads(AHNet net, ArrayList loads) {
      if (loads.isEmpty()) {
         // Mirrors fixRoutesForLoads, so the check and the action take the same branch for the
         // same arguments.
         return this.canFixRoutes(Arrays.asList(net));
      } else {
         InstTermVector vector = InstTermVector.fromCollection(loads);
         return fedcmdsi.FedCmds_canFixRoutesForLoads(this.m_cPtr, net.getCPtr(), vector.getCPtr());
      }
   }

   /**
    * Both booleans are passed to native code as given; an empty collection means no call.
    */
   public void unfixRoutes(Collection nets, boolean flag, boolean otherFlag) {
      LongVector vector = this.toNetVector(nets);
      if (vector != null) {
         fedcmdsi.FedCmds_unfixRoutes(this.m_cPtr, vector.getCPtr(), flag, otherFlag);
      }
   }

   public boolean canFixRoutes(Collection nets) {
      LongVector vector = this.toNetVector(nets);
      return vector == null ? false : fedcmdsi.FedCmds_canFixRoutes(this.m_cPtr, vector.getCPtr());
   }

   public boolean canUnfixRoutes(AHNet net) {
      // Wraps the single net in a one-element list so it takes the same path as the collection
      // version.
      return this.canUnfixRoutes(Arrays.asList(net));
   }

   public boolean canUnfixRoutes(Collection nets) {
      LongVector vector = this.toNetVector(nets);
      return vector == null ? false : fedcmdsi.FedCmds_canUnfixRoutes(this.m_cPtr, vector.getCPtr());
   }

   /**
    * Shared by every AHNet command. Each element is cast to AHNet, so any other type throws. Null
    * entries are skipped. An empty collection returns null, which every caller turns into false
    * for a can* check or no call for an action.
    */
   private LongVector toNetVector(Collection nets) {
      if (nets.isEmpty()) {
         return null;
      } else {
         ArrayList ptrs = new ArrayList(nets.size());
         Iterator it = nets.iterator();

         while(it.hasNext()) {
            AHNet net = (AHNet)it.next();
            if (net != null) {
               ptrs.add(net.getCPtr());
            }
         }

         return new LongVector(ptrs);
      }
   }

   public boolean canAssignRouting(AHNet net, Collection routes) {
      // True only when getAssignRoutingError returns text that Strings.isValid rejects, meaning
      // native code reported no error.
      return !Strings.isValid(this.getAssignRoutingError(net, routes));
   }

   public String getAssignRoutingError(AHNet net, Collection routes) {
      RouteSolderVector vector = new RouteSolderVector(routes);
      // Native code answers with error text rather than a boolean.
      String error = fedcmdsi.FedCmds_canAssignRouting(this.m_cPtr, net.getCPtr(), vector.getCPtr(), "");
      if (Strings.isValid(error)) {
         // Drop the leading ": [...] " part of the message
         int prefixStart = error.indexOf(": [");
         if (prefixStart != -1) {
            // The search starts two characters after '[' and takes the first ']' from there, then
            // cuts one character past that ']'. For "X: [abcd] text", prefixStart is 1,
            // substring(6) is "cd] text", bracketEnd is 2, and the result is substring(10),
            // "text".
            int bracketEnd = error.substring(prefixStart + 5).indexOf("]");
            if (bracketEnd != -1) {
               error = error.substring(prefixStart + 5 + bracketEnd + 2);
            }
         }
      }

      return error;
   }

   public void assignRouting(AHNet net, InstTerm load, Collection routes, boolean flag) {
      RouteSolderVector vector = new RouteSolderVector(routes);
      // A null load is sent as pointer 0.
      fedcmdsi.FedCmds_assignRouting(this.m_cPtr, net.getCPtr(), vector.getCPtr(), load != null ? load.getCPtr() : 0L, flag);
   }

   public boolean canToggleOptionalInverter(Bel2 bel) {
      BelElement element = bel.getElement();
      // A bel without an element answers false with no native call; otherwise the bel's own site
      // is used.
      return element != null && this.canToggleOptionalInverter(bel.getSite(), element);
   }

   public boolean canToggleOptionalInverter(Site site, BelElement element) {
      return fedcmdsi.FedCmds_canToggleOptionalInverter(this.m_cPtr, site.getCPtr(), element.getCPtr());
   }

   public void toggleOptionalInverter(Site site, BelElement element) {
      fedcmdsi.FedCmds_toggleOptionalInverter(this.m_cPtr, site.getCPtr(), element.getCPtr());
   }

   public void cleanup() {
   }

   /**
    * The mode is exchanged with native code as a plain string; no checking is done on the Java
    * side.
    */
   public String getOnPlaceChangeMode() {
      return fedcmdsi.FedCmds_getOnPlaceChangeMode(this.m_cPtr);
   }

   /** The mode the engine applies to placement changes when the user has chosen none. */
   public String getDefaultPlaceChangeMode() {
      return fedcmdsi.FedCmds_getDefaultPlaceChangeMode(this.m_cPtr);
   }

   public void setOnPlaceChangeMode(String mode) {
      fedcmdsi.FedCmds_setOnPlaceChangeMode(this.m_cPtr, mode);
   }

   public void toggleOptionalInverter(Bel2 bel) {
      // Neither value is checked for null, so callers should first pass
      // canToggleOptionalInverter(bel), which rejects a bel with no element.
      Site site = bel.getSite();
      BelElement element = bel.getElement();
      this.toggleOptionalInverter(site, element);
   }

   public void reportNets(ArrayList nets) {
      // An empty list makes no native call. NetVector is built straight from the list's objects,
      // unlike the pointer vectors used for AHNet.
      if (!nets.isEmpty()) {
         NetVector vector = new NetVector(nets);
         fedcmdsi.FedCmds_reportNets(this.m_cPtr, vector.getCPtr());
      }
   }

   public boolean canReportNets(ArrayList nets) {
      // The check still goes to native code with an empty list, unlike reportNets.
      NetVector vector = new NetVector(nets);
      return fedcmdsi.FedCmds_canReportNets(this.m_cPtr, vector.getCPtr());
   }

   public void reportNetProxies(ArrayList proxies) {
      // An empty list makes no native call.
      if (!proxies.isEmpty()) {
         NetProxyVector vector = new NetProxyVector(proxies);
         fedcmdsi.FedCmds_reportNetProxies(this.m_cPtr, vector.getCPtr());
      }
   }

   public boolean canReportNetProxies(ArrayList proxies) {
      // The check is made even for an empty list, unlike reportNetProxies.
      NetProxyVector vector = new NetProxyVector(proxies);
      return fedcmdsi.FedCmds_canReportNetProxies(this.m_cPtr, vector.getCPtr());
   }
}
