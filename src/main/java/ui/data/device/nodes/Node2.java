package ui.data.device.nodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.ResourceItem;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.Chip;
import ui.data.device.ClockRegion;
import ui.data.device.DeviceInfo2;
import ui.data.device.Arc2;
import ui.data.device.DeviceModel;
import ui.data.device.hddm.DeviceTerm;
import ui.data.device.NodePair;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.devmodeli;
import ui.data.device.refs.TileWireRef;
import ui.data.device.site.SitePin;
import ui.data.fed.RouteApi;
import ui.data.fed.SpeedFormat;
import ui.data.fed.coords.ArcSet;
import ui.data.physdb.NetProxy;
import ui.data.physdb.RouteSolder;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.views.fed.util.FedUtils;

/**
 * Wraps a native node. Equality, hashing and ordering all query the native side through the
 * pointer, so the pointer must stay valid while the node sits in a collection.
 */
public class Node2 extends OwnedNativeObject implements Comparable, Selectable, TclAnyAccessor {
  public Node2(long cPtr) {
    this(cPtr, true);
  }

  public Node2(long cPtr, boolean shouldAutoDelete) {
    super(cPtr, shouldAutoDelete);
  }

  public Node2(WireInstance wiref){
    this(wiref.getTile(), wiref.getWire());
  }

  /**
   * Allocates a new owned native node from the tile and wire handles.
   */
  public Node2(Tile tile, Wire wire) {
    super(devmodeli.new_Node(tile.getCPtr(), wire.getCPtr()), true);
  }

  /**
   * Leaves the pointer unset; getName treats a zero pointer as an empty name.
   */
  public Node2(){}


  /**
   * Drops everything up to the first separator. For "T1.W2" this returns "W2". The hierarchy
   * separator is used only when there is no dot.
   */
  @Override public String getName() {
    String name = this.m_cPtr == 0
        ? ""
        : devmodeli.Node_getName(this.m_cPtr);
    int sep = name.indexOf(".");
    if(sep == -1){
      sep = name.indexOf(HSystem.getFloorplanHierarchySeparator());
    }
    if(sep != -1){
      name = name.substring(sep + 1);
    }
    return name;
  }

  public String getTileName(){
    return getBaseTile().getName();
  }

  /**
   * Returns the full native name with no separator handling, unlike getName.
   */
  public String getHierarchicalName(){
    return devmodeli.Node_getName(this.m_cPtr);
  }

  public int getCostOrIntentCode(){
    return devmodeli.Node_getCostOrIntentCode(this.m_cPtr);
  }

  public String getCostString(Floorplan fp){
    return SpeedFormat.getCostOrIntentCodeName(fp, getCostOrIntentCode());
  }

  public boolean isTied(){
    return devmodeli.Node_isTied(m_cPtr);
  }
  /**
   * This uses the GND and VCC checks rather than the native isTied call, so the two may differ.
   */
  public boolean isTiedToAny(){
    return isTiedToGnd() || isTiedToVcc();
  }
  public boolean isTiedToGnd(){
    return devmodeli.Node_isTiedToGnd(m_cPtr);
  }
  public boolean isTiedToVcc(){
    return devmodeli.Node_isTiedToVcc(m_cPtr);
  }
  public String getTieText(){
    String gnd = "Tied to Ground";
    String vcc = "Tied to VCC";
    String none = "Not Tied";

    if(isTiedToGnd()) return gnd;
    if(isTiedToVcc()) return vcc;
    return none;
  }
  /**
   * Ground is checked before VCC, matching the order in getTieText.
   */
  public HResource getTieResource(){
    String gnd = "Tied to Ground";
    String vcc = "Tied to VCC";
    String none = "Not Tied";

    if(isTiedToGnd()) return RdiResource.Node_TIED_TO_GROUND;
    if(isTiedToVcc()) return RdiResource.Node_TIED_TO_VCC;
    return RdiResource.Node_NOT_TIED;
  }

  /**
   * Return a formatted name.
   * 
   * @param object The selectable whose name is being formatted.
   * @return The string
   */
  @Override public String formatName(Object object){
    return  getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.NODE;
  }

  @Override
  public String getTypeName(){
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean changeCase) {
    return "Node: " + getName();
  }

  /**
   * Return the base tile of this node.
   * @return The tile
   */
  public Tile getBaseTile(){
    final long tilePtr = devmodeli.Node_getBaseTile(m_cPtr);
    return new Tile(tilePtr);
  }

  /**
   * Returns the net proxy for this object, or null if no route api is given.
   * @param routeApi The route api.
   * @return The net proxy
   */
  public NetProxy getNetProxy(RouteApi routeApi){
    // Without a route API there is no net proxy or route list, so both methods return null.
    if(routeApi == null) return null;
    return routeApi.getFirstNetOfNode(this);
  }

  public ArrayList getRouteList(RouteApi routeApi){
    if(routeApi == null) return null;

    return routeApi.getRoutesFromNode(this);
  }

  /**
   * Returns true if this object has a net proxy.
   * @param routeApi The route api.
   * @return The flag
   */
  public boolean hasNetProxy(RouteApi routeApi){
    return routeApi != null && getNetProxy(routeApi) != null;
  }

  /**
   * Returns true if this node is part of a route tree.
   * @param routeApi The route api.
   * @return The flag
   */
  public boolean hasRoute(RouteApi routeApi){
    return routeApi != null && !routeApi.getRoutesFromNode(this).isEmpty();
  }

  /**
   * Gets the first clock region entry of the base tile.
   * @param model the device model
   * @return An entry point, if any
   */
  public ClockRegion getTileLink(DeviceModel model){
    return getBaseTile().getFirstLink(model);
  }

  public ClockRegion getTileLinkIn(DeviceModel model, ArcSet activeArcs){
    return getBaseTile().getFirstLinkIn(model, activeArcs);
  }

  public Chip getChip(){
    return getBaseTile().getChip();
  }

  @Override public void deleteCObject() {
    devmodeli.delete_Node(m_cPtr);
  }

  /**
   * A zero native pointer for this index gives null rather than a Tile.
   */
  public Tile getTile(int index){
    long bfdPtr = devmodeli.Node_getTile(m_cPtr, index);
    if(bfdPtr == 0) return null;
    return new Tile(bfdPtr);
  }

  public WireInstance getWire(int index) {
    final long ptr = devmodeli.Node_getWire(m_cPtr, index);
    if(ptr == 0) return null;
    // Pairs the wire with the tile at the same index, so wire and tile indexes line up.
    return new WireInstance(getTile(index), new Wire(ptr));
  }

  /**
   * Get the wire object at a given index.
   * @param wireIndex The zero-based index.
   * @return The Wire name object.
   */
  protected Wire wireAt(int wireIndex){
    long ptr =devmodeli.Node_getWire(m_cPtr, wireIndex);
    if(ptr == 0) return null;
    return new Wire(ptr);
  }

  public int getNumWires(){
    return devmodeli.Node_getNumWires(m_cPtr);
  }

  /**
   * Returns the bels this node connects to, in the device of the model.
   */
  public ArrayList getNodeBels(DeviceModel model){
    int m = devmodeli.Node_getNumBels(m_cPtr);
    ArrayList list = new ArrayList(m);
    for(int j = 0; j < m; ++j){
      list.add(new Bel2(devmodeli.Node_getBel(m_cPtr, j), model.getDeviceInfo(), false));
    }
    return list;
  }

  /**
   * Returns the device terms of this node: each term's route solder and the arc that places it.
   */
  public List<DeviceTerm> getTerms(DeviceModel model){
    int m = devmodeli.Node_getNumTerms(m_cPtr);
    List<DeviceTerm> list = new ArrayList<DeviceTerm>(m);
    for(int j = 0; j < m; ++j){
      list.add(new DeviceTerm(new RouteSolder(devmodeli.Node_getTermSolder(m_cPtr, j)),
          new Arc2(devmodeli.Node_getTermArc(m_cPtr, j))));
    }
    return list;
  }

  /**
   * Returns the site pins that this node drives.
   */
  public ArrayList getNodeSinks(DeviceModel model){
    int m = devmodeli.Node_getNumSinks(m_cPtr);
    ArrayList list = new ArrayList(m);
    for(int j = 0; j < m; ++j){
      list.add(new SitePin(devmodeli.Node_getSink(m_cPtr, j)));
    }
    return list;
  }

  /**
   * Counts the number of arcs in this node, using the device model.
   * @param model the device model
   * @return The count.
   */
  public int countArcsIn(DeviceModel model){
    // With no model or no oracle the wire list is empty, so the count is zero.
    final List<WireInstance> list = getWiresIn(model);
    int count = 0;
    for(WireInstance wiref : list){
      count += wiref.getNumArcs();
    }
    return count;
  }

  /**
   * Gets the pips (arc instances) of the wires of this node, using the device model: the arcs
   * that countArcsIn counts, less any whose instance is missing or bad.
   * @param model the device model
   * @return The list of Arc2.
   */
  public ArrayList getPips(DeviceModel model){
    final ArrayList pips = new ArrayList();
    for(WireInstance wiref : getWiresIn(model)){
      pips.addAll(wiref.getArcInstances(null));
    }
    return pips;
  }

  /**
   * Counts the number of arcs in this node.
   * @return The count.
   */
  public int countArcs(){
    final List<WireInstance> list = getWires();
    int count = 0;
    for(WireInstance wiref : list){
      count += wiref.getNumArcs();
    }
    return count;
  }

  /** Counts the number of tiles in this node, using the device model.
   * @param model the device model
   * @return The count.
   */
  public int countTilesIn(DeviceModel model){
    return getTilesIn(model).size();
  }

  /**
   * Counts the number of tiles in this node.
   * @return The count.
   */
  public int getTileCount(){
    return getTileSet().size();
  }

  /** Counts the number of links in this node, using the device model.
   * @param model the device model
   * @return The count.
   */
  public int countPlacements(DeviceModel model){
    return getPlacementsIn(model).size();
  }

  /**
   * Returns the list of wires across every tile in this node, using the device model.
   * @param model the device model
   * @return The wiref list.
   */
  public ArrayList<WireInstance> getWiresIn(DeviceModel model){
    // A missing model or oracle gives an empty list, never null.
    if(model != null && model.getDeviceOracle() != null){
      return model.getDeviceOracle().getWireInstancesForNodes(Arrays.asList(this));
    }else{
      return new ArrayList();
    }

  }

  /**
   * Returns the tile and wire tags of every wire of this node, using the device model.
   * @param model the device model
   * @return The TileWireRef list, empty without a model.
   */
  public final List getTileWires(DeviceModel model){
    final List<WireInstance> wires = getWiresIn(model);
    final ArrayList<TileWireRef> refs = new ArrayList<>(wires.size());
    for(WireInstance wiref : wires){
      refs.add(new TileWireRef(FedUtils.tileTag(wiref.getTile()), FedUtils.wireTag(wiref)));
    }
    return refs;
  }

  public final List getRelativesIn(DeviceModel model){
    if(model != null && model.getDeviceOracle() != null){
      return model.getDeviceOracle().getRawWireEntriesForNodes(Arrays.asList(this));
    }else{
      return new ArrayList<>();
    }
  }

  /**
   * Returns the wire of each wire instance, in the list's order.
   */
  public static ArrayList<Wire> toWires(ArrayList wireInstances){
    ArrayList<Wire> wires = new ArrayList<>(wireInstances.size());
    for(Object wiref : wireInstances){
      wires.add(((WireInstance) wiref).getWire());
    }
    return wires;
  }

  /**
   * Returns the list of wires across every tile in this node.
   * @return The wiref list.
   */
  public ArrayList<WireInstance> getWires(){
    // The wire count sets the loop bound; a wire with a zero pointer is added as null.
    int m = getNumWires();
    ArrayList<WireInstance> list = new ArrayList(m);
    for(int j = 0; j < m; ++j){
      list.add(getWire(j));
    }
    return list;
  }

  /**
   * Returns the list of sites in this node.
   * @param model the device model
   * @return The site list.
   */
  public ArrayList getSitesFor(DeviceModel model){
    // Unlike getWiresIn, this method does not guard against a null model or oracle.
    return model.getDeviceOracle().getSitesOf(Arrays.asList(this));
  }

  /**
   * Returns the list of the tiles for this node.
   * @param model the device model
   * @return The tile list.
   */
  public ArrayList<Tile> getTilesIn(DeviceModel model){
    // No null guard on the model or oracle; getSiteWidths and countTilesIn depend on this method
    // too.
    return model.getDeviceOracle().getTilesForNodes(Arrays.asList(this));
  }

  /** Returns the list of site widths of the tiles of this node.
   * @param model the device model
   * @return The site width list.
   */
  public ArrayList<Integer> getSiteWidths(DeviceModel model){
    ArrayList<Tile> tiles = getTilesIn(model);
    ArrayList<Integer> widths = new ArrayList<>(tiles.size());
    for(Tile t : tiles){
      widths.add(t.getSiteWidth());
    }
    return widths;
  }

  /**
   * Tiles shared by several wires count once, so the result can be shorter than getNumWires, and
   * its order is not defined.
   */
  public ArrayList<Tile> getTileSet(){

    int m = getNumWires();
    Set<Tile> tiles = new HashSet<>(m);
    for(int j = 0; j < m; ++j){
      tiles.add(getTile(j));
    }
    return new ArrayList<>(tiles);
  }

  /** Returns the list of placements, taking up to two links per tile.
   * @param model the device model
   * @return The placement list.
   */
  public ArrayList<ClockRegion> getPlacementsIn(DeviceModel model){
    // Takes at most the first two links of each tile. The set removes duplicates across tiles, so
    // the result order is not defined.
    ArrayList<Tile> tiles = getTilesIn(model);
    Set<ClockRegion> placements = new HashSet<>(tiles.size());
    ArrayList<ClockRegion> localPlacements;
    for(Tile t : tiles){
      localPlacements = t.getLinks(model);
      ClockRegion link;
      if(!localPlacements.isEmpty()){
        link = localPlacements.get(0);
        if(!placements.contains(link)){
          placements.add(link);
        }
        if(localPlacements.size() > 1){
          link = localPlacements.get(1);
          if(!placements.contains(link)){
            placements.add(link);
          }
        }
      }
    }
    return new ArrayList<>(placements);
  }

  /**
   * Determines if this node contains a pin.
   * @return The flag
   */
  public boolean isPin(){
    return devmodeli.Node_isPin(m_cPtr);
  }

  /**
   * Determines if this node contains a pin with input direction
   * @return The flag
   */
  public boolean isInputPin() { return devmodeli.Node_isInputPin(m_cPtr); }

  /**
   * Determines if this node contains a pin with output direction
   * @return The flag
   */
  public boolean isOutputPin() { return devmodeli.Node_isOutputPin(m_cPtr); }

  /**
   * Gets the pin wire (slot) in the node.
   * @return The slot number
   */
  public int getPinWire(){
    return devmodeli.Node_getPinWire(m_cPtr);
  }

  /**
   * Gets the site pin of this node, if any.
   * @param deviceInfo device info that knows which part we're talking about.
   * @return The site pin.
   */
  public SitePin getSitePinIn(DeviceInfo2 deviceInfo) {
    long pinPtr = devmodeli.Node_getPin(m_cPtr);
    if(pinPtr == 0) {
      return null;
    }
    // The site pin is not owned. Bad pins and test pins come back as null.
    final SitePin pin = new SitePin(pinPtr, false);
    return !pin.isBad() && !pin.isTest() ? pin : null;
  }

  public int getID(){
    return devmodeli.Node_getID(m_cPtr);
  }

  public long getProxy(){
    return devmodeli.Node_getProxy(m_cPtr);
  }

  public boolean isBad(){
    return devmodeli.Node_isBad(m_cPtr);
  }

  /**
   * A node counts as a pin node only when it is a NodePair.
   */
  public boolean isPinNode() { return this instanceof NodePair; }

  @Override
  public String toString() {
    return getDescription2(true);
  }

  public int compareNames(Node2 node){
    // natural order, so that numbers sort by value
    return Strings.getNaturalComparator().compare(this.getName(), node.getName());
  }

  /**
   * Two plain nodes are equal when their wire count, ID and first wire match. A pin node never
   * equals a plain node. Two pin nodes are compared by hash code.
   */
  @Override
  public boolean equals(Object obj) {
    if(!(obj instanceof Node2)) {
      return false;
    }
    final Node2 node = (Node2)obj;

    // Neither is a NodePair: compare wire count, id and first wire
    if (!this.isPinNode() && !node.isPinNode()) {
      final boolean sameNumberOfWires = node.getNumWires() == this.getNumWires();
      final boolean sameIdentifier = node.getID() == this.getID();
      final boolean sameParentWire =  node.wireAt(0).equals(this.wireAt(0));
      return sameNumberOfWires && sameIdentifier &&sameParentWire;
    } else if(isPinNode() && !node.isPinNode()) {
      return false; // a node pair never equals a plain node
    } else if(!isPinNode() && node.isPinNode()) {
      return false;
    } else {
      return hashCode() == node.hashCode();
    }
  }

  /**
   * Collect wire instance objects into a list of nodes.
   * @param wirefs The wire instances.
   * @return The node objects.
   */
  public static ArrayList<Node2> collectNodes(ArrayList<WireInstance> wirefs){
    // The capacity of a fifth of the input size is only a sizing hint. Duplicates are removed by a
    // linear search using equals, so the cost grows quadratically with the number of nodes.
    ArrayList<Node2> nodes = new ArrayList(wirefs.size()/5);
    Node2 node;
    for(WireInstance wiref : wirefs){
      node = wiref.getNode();
      if(node != null && !nodes.contains(node)){
        nodes.add(node);
      }
    }
    return nodes;
  }

  /**
   * Built from the same first wire and ID that equals compares, so equal plain nodes get equal
   * hashes. A node with no wire at index 0 can't be hashed.
   */
  @Override
  public int hashCode() {
    // Hash on the first wire and the id.
    return wireAt(0).hashCode() + this.getID();
  }

  /**
   * Obtain a type-and-value wrapper for this node.
   * @return The any object.
   */
  @Override
  public TclAny getSelf(){
    // Fills a new wrapper from the native proxy, not from the node pointer.
    TclAny any = new TclAny();
    devmodeli.getTclAnyForNode(getProxy(), any.getCPtr());
    return any;
  }

  /**
   * Orders nodes by short name in natural order, so it can disagree with equals. A non-Node2
   * argument throws ClassCastException.
   */
  @Override
  public int compareTo(Object o) {
    final Node2 otherNode = (Node2)o;
    return compareNames(otherNode);
  }

}
