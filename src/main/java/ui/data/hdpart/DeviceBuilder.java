/*
 * Gives Java access to a native part-pin manager held in the inherited m_cPtr: every query passes
 * that pointer, plus the C pointers of its Tile, InstTerm or terminal arguments, to a static hdi
 * function. Results come back in three shapes. Booleans and counts are returned as they are.
 * Native object pointers are wrapped in new Java objects, with 0 turned into null. Native vectors
 * are allocated here, filled by the call and turned into an ArrayList. Per-tile InstTerm and
 * terminal lookups feed the combined counts, shape lists and wire pairings. The Selectable
 * dispatchers route INST_TERM, PORT and TERMINAL objects to the matching typed method.
 */
package ui.data.hdpart;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.device.Tile;
import ui.data.device.collections.TileIter;
import ui.data.device.collections.TileVector;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.Wire;
import ui.data.device.nodes.WireInstance;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.utils.collection.couples.Pair;

/**
 * The constructor only wraps the given pointer; no native object is created here.
 */
public final class DeviceBuilder extends NativeObject {
  public DeviceBuilder(long cPtr) {
    super(cPtr);
  }

  /**
   * Fills the caller-supplied TerminalVector in place with the tile's part-pin terminals and
   * returns the count the native call reports.
   */
  public int countPartPinTerminals(Tile tile, TerminalVector terminals) {
    return hdi.HDPartPinMgr_getPartPinTerminals(m_cPtr, tile.getCPtr(), terminals.getCPtr());
  }

  public ArrayList getPartPinTerminalList(Tile tile) {
    TerminalVector terminals = new TerminalVector();
    int numPtp = countPartPinTerminals(tile, terminals);
    // A zero count skips toList and returns a new empty ArrayList; getPartPinTerminalList also
    // feeds getTileShapes and countPartPinsForTile.
    if (numPtp == 0)
      return new ArrayList();
    return terminals.toList();
  }

  /**
   * Maps the tile's part-pin terminals to signals through the given SignalResolver; a tile with no
   * terminals hands toSignals an empty list.
   */
  public ArrayList selectPartPins(Tile tile, SignalResolver sigRes) {
    return sigRes.toSignals(getPartPinTerminalList(tile));
  }

  /**
   * Checks InstTerms first and only queries terminals when none are reported, so at most two
   * native calls are made.
   */
  public boolean hasPartPins() {
    return hasPartPinInstTerms() || hasPartPinTerminals();
  }

  /** Whether the partition pins are built and can be queried */
  public boolean isReady() {
    return hdi.HDPartPinMgr_isReady(m_cPtr);
  }

  public boolean hasPartitionNets() {
    return hdi.HDPartPinMgr_hasPartitionNets(m_cPtr);
  }

  public boolean hasPartPinsForTile(Tile tile) {
    return hasPartPinInstTermsForTile(tile) || hasPartPinTerminalsForTile(tile);
  }

  /**
   * Builds both lists in full just to count them, costing two native fills; a tile with 3 InstTerm
   * pins and 2 terminal pins gives 5.
   */
  public int countPartPinsForTile(Tile tile) {
    return getPartPinInstTerms(tile).size() + getPartPinTerminalList(tile).size();
  }

  public int visitTile(Tile tile) {
    return hdi.HDPartPinMgr_visitTile(m_cPtr, tile.getCPtr());
  }

  public boolean hasPartPinInstTerms() {
    return hdi.HDPartPinMgr_hasPartPinInstTerms(m_cPtr);
  }

  public boolean hasPartPinTerminals() {
    return hdi.HDPartPinMgr_hasPartPinTerminals(m_cPtr);
  }

  public boolean hasPartPinInstTermsForTile(Tile tile) {
    return hdi.HDPartPinMgr_hasPartPinInstTermsForTile(m_cPtr, tile.getCPtr());
  }

  /**
   * Stops at the first tile that has part-pin InstTerms, and an empty collection gives false; each
   * element is cast to Tile, so any other type throws ClassCastException.
   */
  public boolean hasPartPinInstTermsIn(Collection tiles) {
    for (Iterator tilesIt = tiles.iterator(); tilesIt.hasNext();) {
      Tile tile = (Tile)tilesIt.next();
      if (hasPartPinInstTermsForTile(tile))
        return true;
    }
    return false;
  }

  /**
   * The tile shapes are the part pins drawn on the tiles: true when any of the tiles has one.
   */
  public boolean hasAnyTileShapes(Collection tiles) {
    // Scans all tiles for InstTerms before scanning any of them for terminals.
    return hasPartPinInstTermsIn(tiles) || hasPartPinTerminalsIn(tiles);
  }

  /**
   * The part pins drawn on the tile: its InstTerms first, then its terminals.
   */
  public ArrayList getTileShapes(Tile tile) {
    // The InstTerm list itself is returned, with the terminals appended to it, so it has to accept
    // additions.
    ArrayList shapes = getPartPinInstTerms(tile);
    shapes.addAll(getPartPinTerminalList(tile));
    return shapes;
  }

  public boolean hasPartPinTerminalsForTile(Tile tile) {
    return hdi.HDPartPinMgr_hasPartPinTerminalsForTile(m_cPtr, tile.getCPtr());
  }

  public boolean hasPartPinTerminalsIn(Collection tiles) {
    for (Iterator tilesIt = tiles.iterator(); tilesIt.hasNext();) {
      Tile tile = (Tile)tilesIt.next();
      if (hasPartPinTerminalsForTile(tile))
        return true;
    }
    return false;
  }

  /**
   * Both hasTile methods run the full tile lookup and only test it for null; fallBackToOrigin is
   * passed through unchanged.
   */
  public boolean hasTileForInstTerm(InstTerm instTerm, boolean fallBackToOrigin) {
    return getTileForInstTerm(instTerm, fallBackToOrigin) != null;
  }

  public boolean hasTileForTerminal(TerminalObject terminal, boolean fallBackToOrigin) {
    return getTileForTerminal(terminal, fallBackToOrigin) != null;
  }

  public int countPartPinInstTerms(Tile tile, InstTermVector pinInstTerms) {
    return hdi.HDPartPinMgr_getPartPinInstTerms(m_cPtr, tile.getCPtr(), pinInstTerms.getCPtr());
  }

  public ArrayList getPartPinInstTerms(Tile tile) {
    InstTermVector pinInstTerms = new InstTermVector();
    int numPtp = countPartPinInstTerms(tile, pinInstTerms);
    if (numPtp == 0)
      return new ArrayList();
    return pinInstTerms.toList();
  }

  // Returns null when no part-pin tile is known for the terminal.
  public Tile getTileForTerminal(TerminalObject terminal, boolean fallBackToOrigin) {
    // Each successful call wraps the pointer in a new Tile, so two lookups for the same terminal
    // give distinct Tile instances.
    long cPtr = hdi.HDPartPinMgr_getPartPinTileForTerminal(m_cPtr, terminal.getCPtr(), fallBackToOrigin);
    if (cPtr == 0L)
      return null;
    return new Tile(cPtr);
  }

  /**
   * A port is resolved through its terminal, so ports and terminals share one native lookup.
   */
  public Tile getTileForPort(Signal port, boolean fallBackToOrigin) {
    return getTileForTerminal(port.getTerm(), fallBackToOrigin);
  }

  // Returns null when no part-pin tile is known for the InstTerm.
  public Tile getTileForInstTerm(InstTerm instTerm, boolean fallBackToOrigin) {
    long cPtr = hdi.HDPartPinMgr_getPartPinTileForInstTerm(m_cPtr, instTerm.getCPtr(), fallBackToOrigin);
    if (cPtr == 0L)
      return null;
    return new Tile(cPtr);
  }

  public WireInstance getWireForTerminal(TerminalObject terminal) {
    // Resolve the tile first, then look up the wire on it.
    Tile tile = terminal.getPlacementFor(this, true);
    return getWireForTerminalOnTile(tile, terminal);
  }

  public WireInstance getWireForPort(Signal port) {
    return getWireForTerminal(port.getTerm());
  }

  /**
   * The native wire lookup takes only the terminal; tile is not checked here and is stored as
   * given in the returned WireInstance.
   */
  public WireInstance getWireForTerminalOnTile(Tile tile, TerminalObject terminal) {
    long wire_cPtr = hdi.HDPartPinMgr_getPartPinWireForTerminal(m_cPtr, terminal.getCPtr());
    return wire_cPtr == 0L ? null : new WireInstance(tile, new Wire(wire_cPtr));
  }

  public WireInstance getWireForInstTerm(InstTerm instTerm) {
    // Resolve the tile first, then look up the wire on it.
    Tile tile = getTileForInstTerm(instTerm, true);
    return getWireForInstTermOnTile(tile, instTerm);
  }

  public WireInstance getWireForInstTermOnTile(Tile tile, InstTerm pin) {
    long cPtr = hdi.HDPartPinMgr_getPartPinWireForInstTerm(m_cPtr, pin.getCPtr());
    return cPtr == 0L ? null : new WireInstance(tile, new Wire(cPtr));
  }

  /**
   * Dispatches on getKind: INST_TERM, PORT and TERMINAL go to their typed wire lookup, and any
   * other kind gives null. Each cast follows the reported kind, so an object whose class disagrees
   * with its kind throws ClassCastException.
   */
  public WireInstance getWireForSelectable(Selectable selectable) {
    return (selectable.getKind() == ObjectType.INST_TERM)
      ? getWireForInstTerm((InstTerm) selectable)
      : (selectable.getKind() == ObjectType.PORT)
        ? getWireForPort((Signal) selectable)
        : (selectable.getKind() == ObjectType.TERMINAL)
          ? getWireForTerminal((TerminalObject) selectable)
          : null;
  }

  // Pairs each part-pin InstTerm on the tile with its wire.
  public ArrayList getInstTermsWithWires(Tile tile) {
    ArrayList instTerms = getPartPinInstTerms(tile);
    ArrayList instTermsWithWires = new ArrayList();
    for (Iterator instTermsIt = instTerms.iterator(); instTermsIt.hasNext();) {
      InstTerm instTerm = (InstTerm)instTermsIt.next();
      WireInstance ww = getWireForInstTermOnTile(tile, instTerm);
      // InstTerms without a wire are dropped, so the result can be shorter than the InstTerm list;
      // each Pair holds the InstTerm first and its WireInstance second.
      if (ww != null)
	instTermsWithWires.add(new Pair(instTerm, ww));
    }
    return instTermsWithWires;
  }

  /**
   * Picks the net accessor by kind: getNet for INST_TERM, getNet2 for TERMINAL and
   * getNetlistObject for PORT. Any other kind leaves the switch and gives null, and a null kind
   * makes the switch throw NullPointerException.
   */
  public AHNet getOwnerNet(Selectable pin) {
    ObjectType kind = (ObjectType)pin.getKind();
    switch (kind) {
    case INST_TERM:
      return ((InstTerm)pin).getNet();
    case TERMINAL:
      return ((TerminalObject)pin).getNet2();
    case PORT:
      return ((Signal)pin).getNetlistObject();
    default:
    }
    return null;
  }

  public boolean isPartPinForPort(Signal port) {
    return isPartPinForTerminal(port.getTerm());
  }

  public boolean isPartPinForTerminal(TerminalObject pin) {
    return hdi.HDPartPinMgr_isPartPinForTerminal(m_cPtr, pin.getCPtr());
  }

  public boolean isHidden(TerminalObject pin) {
    return hdi.HDPartPinMgr_isHidden(m_cPtr, pin.getCPtr());
  }

  public boolean isPartPinForInstTerm(InstTerm pin) {
    return hdi.HDPartPinMgr_isPartPinForInstTerm(m_cPtr, pin.getCPtr());
  }

  public boolean isHDPartPinForGUI(InstTerm pin) {
    return hdi.HDPartPinMgr_isHDPartPinForGUI(m_cPtr, pin.getCPtr());
  }

  /**
   * Unlike getWireForSelectable, INST_TERM goes to isHDPartPinForGUI rather than
   * isPartPinForInstTerm; any kind other than the three gives false.
   */
  public boolean isHDPartPinForSelectable(Selectable pin) {
    return (pin.getKind() == ObjectType.INST_TERM)
      ? isHDPartPinForGUI((InstTerm)pin)
      : (pin.getKind() == ObjectType.PORT)
        ? isPartPinForPort((Signal)pin)
        : (pin.getKind() == ObjectType.TERMINAL)
          ? isPartPinForTerminal((TerminalObject)pin)
          : false;
  }

  public boolean isPartPinPlacedForTerminal(TerminalObject pin) {
    return hdi.HDPartPinMgr_isPartPinPlacedForTerminal(m_cPtr, pin.getCPtr());
  }

  public boolean isPartPinPlacedForInstTerm(InstTerm pin) {
    return hdi.HDPartPinMgr_isPartPinPlacedForInstTerm(m_cPtr, pin.getCPtr());
  }

  public void getConnectedIntTiles(Tile tile, TileVector tiles) {
    hdi.HDPartPinMgr_getConnectedIntTiles(m_cPtr, tile.getCPtr(), tiles.getCPtr());
  }

  /**
   * The native call fills the vector in place. Its tiles are then copied one by one into a list
   * presized to the count, and an empty vector gives a new empty list.
   */
  public ArrayList getConnectedTiles(Tile tile) {
    TileVector tiles = new TileVector();
    getConnectedIntTiles(tile, tiles);
    int size = tiles.size();
    if (size == 0)
      return new ArrayList();
    ArrayList ll = new ArrayList(size);
    for (TileIter i = tiles.iterator(); i.hasNext();) {
      ll.add(i.next());
    }
    return ll;
  }

  /**
   * pinnableOnly is handed to the native fill unchanged; unlike getConnectedTiles, the vector goes
   * through toList even when it is empty.
   */
  public ArrayList getPartPinTiles(boolean pinnableOnly) {
    TileVector pTiles = new TileVector();
    hdi.HDPartPinMgr_getPartPinTiles(m_cPtr, pTiles.getCPtr(), pinnableOnly);
    return pTiles.toList();
  }

  public int getNumPartPinLocs() {
    return hdi.HDPartPinMgr_getNumPartPinLocs(m_cPtr);
  }

  public int getModuleNumPartPins() {
    return hdi.HDPartPinMgr_getModuleNumPartPins(m_cPtr);
  }

  /**
   * Both a 0 pointer and a node whose isBad reports true give null, so callers only need a null
   * check.
   */
  public Node2 getFirstPartPinNodeForInstTerm(InstTerm instTerm) {
    long cPtr = hdi.HDPartPinMgr_getFirstPartPinNodeForInstTerm(m_cPtr, instTerm.getCPtr());
    Node2 node = cPtr == 0L ? null : new Node2(cPtr);
    if ((node == null) || node.isBad())
      return null;
    return node;
  }

  /**
   * Same null rule as getFirstPartPinNodeForInstTerm.
   */
  public Node2 getFirstPartPinNodeForTerminal(TerminalObject terminal) {
    long cPtr = hdi.HDPartPinMgr_getFirstPartPinNodeForTerminal(m_cPtr, terminal.getCPtr());
    Node2 node = cPtr == 0L ? null : new Node2(cPtr);
    if ((node == null) || node.isBad())
      return null;
    return node;
  }

  // Returns null if placement is allowed, otherwise the error text.
  public String checkInstTermPlacement(ArrayList instTerms, Tile sloc) {
    // The list is copied into a fresh InstTermVector for the call. On refusal the native side's
    // messages land in error, and firstOrEmpty of that vector is returned.
    StringVector error = new StringVector();
    return hdi.HDPartPinMgr_canPlacePPLocInstTerms(m_cPtr, new InstTermVector(instTerms).getCPtr(), sloc.getCPtr(), error.getCPtr())
      ? null
      : error.firstOrEmpty();
  }

  public boolean canDeleteInstTerms(Collection instTerms) {
    return hdi.HDPartPinMgr_canDeleteInstTerms(m_cPtr, new InstTermVector(instTerms).getCPtr());
  }

  // Returns null if placement is allowed, otherwise the error text.
  public String checkTerminalPlacement(ArrayList terms, Tile sloc) {
    StringVector error = new StringVector();
    return hdi.HDPartPinMgr_canPlacePPLocTerminals(m_cPtr, new TerminalVector(terms).getCPtr(), sloc.getCPtr(), error.getCPtr())
      ? null
      : error.firstOrEmpty();
  }

  public boolean canDeleteTerminals(Collection terms) {
    return hdi.HDPartPinMgr_canDeleteTerminals(m_cPtr, new TerminalVector(terms).getCPtr());
  }

  // Returns null if placement is allowed, otherwise the error text.
  public String checkTerminalPlacementStrict(ArrayList terms, Tile sloc) {
    StringVector error = new StringVector();
    // Differs from checkTerminalPlacement only in building the TerminalVector with the extra true
    // argument; the native check is the same, as with canDeleteTerminalsStrict.
    return hdi.HDPartPinMgr_canPlacePPLocTerminals(m_cPtr, new TerminalVector(terms, true).getCPtr(), sloc.getCPtr(), error.getCPtr())
      ? null
      : error.firstOrEmpty();
  }

  public boolean canDeleteTerminalsStrict(Collection terms) {
    return hdi.HDPartPinMgr_canDeleteTerminals(m_cPtr, new TerminalVector(terms, true).getCPtr());
  }

  /**
   * Returns the int from the native hasPPLoc call as it is.
   */
  public int countPPLocs(AHNet hnet) {
    return hdi.HDPartPinMgr_hasPPLoc(m_cPtr, hnet.getCPtr());
  }

  /**
   * An empty collection gives false. Each element is cast to Selectable and must be an INST_TERM
   * that passes isHDPartPinForGUI or a PORT that passes isPartPinForPort. The first element of any
   * other kind, or the first that fails its check, ends the scan with false.
   */
  public static boolean allPinsPlaceable(DeviceBuilder builder, Collection targets) {
    if (targets.isEmpty())
      return false;
    for (Iterator it = targets.iterator(); it.hasNext();) {
      Selectable parent = (Selectable) it.next();
      if (parent.getKind() != ObjectType.INST_TERM &&
          parent.getKind() != ObjectType.PORT)
        return false;
      if (parent.getKind() == ObjectType.INST_TERM &&
          !builder.isHDPartPinForGUI((InstTerm) parent))
        return false;
      if (parent.getKind() == ObjectType.PORT &&
          !builder.isPartPinForPort((Signal) parent))
        return false;
      if (parent.getKind() == ObjectType.TERMINAL &&
          !builder.isPartPinForTerminal((TerminalObject) parent))
        return false;
    }
	 return true;
  }

  /**
   * Same rules as allPinsPlaceable on an AbstractSet; for a set holding one InstTerm and one port
   * it is true only if both pass their checks.
   */
  public static boolean allPinsPlaceableSet(DeviceBuilder builder, AbstractSet targets) {
    if (targets.isEmpty())
      return false;
    for (Iterator it = targets.iterator(); it.hasNext();) {
      Selectable parent = (Selectable) it.next();
      if (parent.getKind() != ObjectType.INST_TERM &&
          parent.getKind() != ObjectType.PORT)
        return false;
      if (parent.getKind() == ObjectType.INST_TERM &&
         !builder.isHDPartPinForGUI((InstTerm) parent))
        return false;
      if (parent.getKind() == ObjectType.PORT &&
          !builder.isPartPinForPort((Signal) parent))
        return false;
      if (parent.getKind() == ObjectType.TERMINAL &&
          !builder.isPartPinForTerminal((TerminalObject) parent))
        return false;
    }
    return true;
  }
}
