/*
 * Lists every kind of object the views can select, each with a display name, an optional icon and
 * a resource that can be attached later. Three lookups lead into it: fromTypeName matches text,
 * fromTypeCode treats an integer as a declaration position, and fromPointer wraps a native address
 * by reflection, using the WRAPPERS table filled once during class initialization. Because codes
 * are positions, the order of the constants must stay in step with whatever produces the codes,
 * such as the netlist type code read in ObjectIndex.
 */
package ui.data;

import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.Map;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.icon.HIcon;

/**
 * This enumeration defines the types of design objects that can be selected, shown and
 * highlighted (cells, nets, ports, device sites, hardware and IP objects ...).
 * Selectables return one of these constants from getKind().
 */
public enum ObjectType implements ResourceItem, ResourceHolder {

  /**
   * NONE comes first, so its code is 0, and every later constant's code is its position: ARC is 1
   * and BEL is 2. Inserting, removing or reordering constants shifts every code after that point,
   * so the same native code would then resolve to a different type.
   */
  NONE("None"),
  ARC("Arc", HIcon.ARC),
  BEL("BEL", HIcon.BEL),
  BEL_PIN("BEL Pin"),
  BOARD("Board"),
  BOARD_COMPONENT("Board Component"),
  BUNDLE_NET("Bundle Net"),
  BUS_DEF("Bus Definition"),
  BUS_NET("Bus Net", HIcon.BUSNET),
  BUS_PATHS("Bus Paths"),
  BUS_PIN("Bus Pin", HIcon.BUSPIN_INPUT),
  BUS_PORT("Bus Port", HIcon.BUSPORT_INPUT),
  BYTE_GROUP("Byte Group"),
  CELLVIEW("Cell View", HIcon.CELLVIEW),
  CHECK_TIMING_WARNING_MESSAGE("Check Timing Warning", HIcon.WARNING),
  CHIP("Device"),
  CLOCK_DISTRIBUTION("Clock Distribution"),
  CLOCK_NETWORK("Clock Network", HIcon.CLOCK_NETWORK),
  CLOCK_NET_BUCKET("Clock Net Bucket"),
  CLOCK_REGION("Clock Region", HIcon.CLOCK_REGION),
  COMPONENT_SWITCHING_LIMIT("Component Switching Limit"),
  CONGESTION_REGION("Congestion Region"),
  CONNBOX("Connection Box", HIcon.CONNBOX),
  CONNBOX_PORT("Connection Box Port", HIcon.CONNBOX_PORT),
  CONTROLLER("Controller"),
  CORE("IP", HIcon.IP_CUSTOMIZED),
  CORE_FOLDER("Folder", HIcon.CLOSED_FOLDER),
  CORE_INST("IP Instance", HIcon.IP_CUSTOMIZED),
  CORE_IP_REPOSITORY("IP Repository", HIcon.IP_CATALOG),
  DEBUG_BUS_INTERFACE("Debug Bus Interface"),
  DEBUG_CHANNEL("Debug Channel", HIcon.DEBUG_CHANNEL_OCCUPIED),
  DEBUG_CORE("Debug Core", HIcon.DEBUG_CORE_IMPLEMENTED),
  DEBUG_GRAPH("Debug Graph"),
  DEBUG_NODE("Debug Node"),
  DEBUG_PORT("Debug Port", HIcon.DEBUG_PORT_SINGLE_INPUT),
  DEBUG_PROBE("Debug Probe"),
  DEBUG_PROBE_COMPARE_VALUE("Compare Value"),
  DEBUG_PROBE_SET("Debug Probe Set"),
  DESIGN_GRAPH_NODE("Design Node"),
  DEVICE_AREA("Device Area"),
  /**
   * DYNAMIC has the same display name as CORE_FOLDER, which is declared earlier. fromTypeName
   * reaches DYNAMIC only through its constant name.
   */
  DYNAMIC("Folder", HIcon.CLOSED_FOLDER),
  EXP_GRAPH("Experiment Graph"),
  EXP_NODE("Experiment Node"),
  EXP_REPORT("Report", HIcon.REPORT),
  EXP_REPORT_CONFIG("Report Configuration"),
  EXP_RUN("Run", HIcon.RUN),
  FILE_SET("Fileset"),
  FLOORPLAN("Floorplan", HIcon.FLOORPLAN),
  HW_AXI("JTAG to AXI"),
  HW_BITSTREAM("Bitstream"),
  HW_CONFIG_MEMORY("Configuration Memory"),
  HW_CONFIG_MEMORY_PART("Configuration Memory Part"),
  HW_DEVICE("Hardware Device"),
  HW_DEVICE_CHAIN_CONN("Device Chain Connection"),
  HW_DEVICE_CHAIN_TDI("TDI"),
  HW_DEVICE_CHAIN_TDO("TDO"),
  HW_HBM("HBM"),
  HW_HBM_SELECTOR("HBM Selector"),
  HW_IBERT("IBERT"),
  HW_ICE("ICE Core"),
  HW_ILA("ILA"),
  HW_ILA_BUS_PLOT_LEGEND("Bus Plot Legend"),
  HW_MIG("MIG"),
  HW_PROBED_NET("Probed Net"),
  HW_SERVER("Hardware Server"),
  HW_SIO_GT("GT"),
  HW_SIO_GT_COMMON("GT Common"),
  HW_SIO_GT_GROUP("GT Group"),
  HW_SIO_LINK("Link", HIcon.HARDWARE_SIO_LINK),
  HW_SIO_LINK_GROUP("Link Group"),
  HW_SIO_PLL("PLL"),
  HW_SIO_RX("RX"),
  HW_SIO_SCAN("Scan", HIcon.HARDWARE_SIO_SCAN),
  HW_SIO_SWEEP("Sweep", HIcon.HARDWARE_SIO_SWEEP),
  HW_SIO_TX("TX"),
  HW_SYSMON("System Monitor"),
  HW_SYSMON_SENSOR("System Monitor Sensor"),
  HW_TARGET("Hardware Target"),
  HW_TARGET_XVC("Virtual Cable Target"),
  HW_VIO("VIO Core"),
  HW_XSDB_CORE("Debug Bridge"),
  INSTANCE("Cell", HIcon.INST_PRIM),
  INST_TERM("Pin", HIcon.PIN_INPUT),
  INVALID_XDC_COMMAND("Invalid XDC Command"),
  IOBANK("I/O Bank", HIcon.IOBANK),
  IP_ABSTRACTION_DEFINITION("IP Abstraction Definition"),
  IP_ABSTRACTION_DEFINITION_PORT("IP Abstraction Definition Port"),
  IP_ADDRESS_BLOCK("IP Address Block"),
  IP_ADDRESS_SPACE("IP Address Space"),
  IP_BUS_DEFINITION("IP Bus Definition"),
  IP_BUS_INTERFACE("IP Bus Interface"),
  IP_COMPONENT("IP Component"),
  IP_FAMILY("IP Family"),
  IP_FILE("IP File"),
  IP_FILE_GROUP("IP File Group"),
  IP_GUI_ELEM("IP GUI Element"),
  IP_MEMORY_MAP("IP Memory Map"),
  IP_PARAMETER("IP Parameter"),
  IP_PARAMETER_ABSTRACTION("IP Parameter Abstraction"),
  IP_PARAMETER_DEFINITION("IP Parameter Definition"),
  IP_PORT("IP Port"),
  IP_PORT_MAP("IP Port Map"),
  IP_REGISTER("IP Register"),
  IP_SEGMENT("IP Segment"),
  IP_SUBSPACE_MAP("IP Subspace Map"),
  LOCAL_LINE("Local Line", HIcon.LOCAL_LINE),
  LONG_LINE("Long Line", HIcon.LONG_LINE),
  MACRO("Macro", HIcon.MACRO),
  METRIC("Metric", HIcon.METRIC),
  METRICS("Metrics"),
  ME_BUFFERDATA("Buffer Data"),
  ME_CHANNEL("Channel"),
  ME_CONNECTION("Connection"),
  ME_CORE("Core"),
  ME_KERNEL("Kernel"),
  ME_MEMORY_BANK("Memory Bank"),
  ME_PORT("Port"),
  ME_ROUTE("Route"),
  ME_SOLUTION_INST("Solution Instance"),
  NET("Net", HIcon.NET),
  NETLIST("Netlist", HIcon.NETLIST),
  NETLIST_HANDLE("Netlist Handle"),
  NETPATH("Net Path"),
  NETS("Nets", HIcon.NET),
  NET_PROXY("Net", HIcon.NET),
  NET_SEGMENT("Net Segment"),
  NIBBLE_GROUP("Nibble Group"),
  NOC_CHANNEL("NoC Channel"),
  NOC_COMPONENT("NoC Component"),
  NOC_COMPONENTS("NoC Components"),
  NOC_PORT("NoC Port"),
  NOC_TRAFFICNET("NoC Traffic Net"),
  NOC_TRAFFIC_INST("NoC Traffic Inst"),
  NOC_TRAFFIC_NETS("NoC Traffic Nets"),
  NOC_TRAFFIC_PATH("NoC Traffic Path"),
  NODE("Node", HIcon.NODE),
  PACKAGE_PIN("Package Pin", HIcon.PACKAGE_PIN_USED),
  PACKAGE_PINS("Package Pins"),
  PART("Part"),
  PARTITION("Partition"),
  PARTITION_CONFIGURATION("Partition Configuration"),
  PARTITION_DEF("Partition Definition"),
  PATH("Path", HIcon.PATH),
  PATHS("Paths", HIcon.PATH),
  PBLOCK_HANDLE("Pblock Handle"),
  PBLOCK_RECT("Pblock Rectangle", HIcon.PBLOCK_RECT),
  PHY_BLOCK("Pblock", HIcon.PBLOCK),
  PHY_BLOCK_PIN("Pblock Pin"),
  PHY_BLOCKS("Pblocks", HIcon.PBLOCK),
  PHY_PIN("Phy Pin"),
  PHY_PORT("Phy Port"),
  PIN("Pin"),
  PIN_WIRE("Pin Wire", HIcon.PIN_WIRE),
  PIP("PIP", HIcon.PIP),
  PIP_JUNCTION("PIP Junction", HIcon.PIP_JUNCTION),
  /**
   * PLACE_LOC and PLACE_LOC_PIN share display names with SITE and SITE_PIN. For "Site" the
   * constant SITE wins in the first pass of fromTypeName. For "Site Pin" no constant name matches,
   * because a space is not an underscore, so the second pass returns PLACE_LOC_PIN, which is
   * declared before SITE_PIN.
   */
  PLACE_LOC("Site"),
  PLACE_LOC_PIN("Site Pin"),
  PORT("Port", HIcon.PORT_INPUT),
  PORTS("Ports", HIcon.PORT_COLLECTION_CLOSED),
  PORT_BUS("Port Bus", HIcon.BUSPORT_INPUT),
  PORT_INTERFACE("Port Interface", HIcon.PORT_INTERFACE),
  PRIMITIVES("Primitives"),
  PROJECT("Project", HIcon.PROJECT),
  QOR_SUGGESTION("QoR Suggestion"),
  RATSNETS("Ratsnets", HIcon.RATSNETS),
  RECONFIG_MODULE("Reconfigurable Module"),
  ROUTED_NET("Routed Net", HIcon.NET),
  ROUTE_NODE("Route Node"),
  ROUTE_SOLDER("Route Solder"),
  RPM("RPM", HIcon.RPM),
  RPMS("RPMs"),
  RPM_GROUP("RPM Group", HIcon.RPM_GROUP),
  RPM_SUBGROUP("RPM Subgroup", HIcon.RPM_SUBGROUP),
  SDACCEL_BINARY_CONTAINER("Binary Container"),
  SDACCEL_BUILD_CONFIG("Build Configuration"),
  SDACCEL_KERNEL("Kernel"),
  SDACCEL_REPORT("Report", HIcon.SDX_REPORT),
  SDACCEL_RUN("Run", HIcon.SDX_RUN),
  SIGNAL_GROUP("Signal Group"),
  SIMULATION_CALL_STACK("Simulation Call Stack"),
  SIMULATION_LOCAL("Local Variable"),
  SIMULATION_OBJECT("Simulation Object", HIcon.SIM_OBJECTS),
  SIMULATION_SCOPE("Simulation Scope", HIcon.SIM_SCOPE),
  SIMULATION_STACK_FRAME("Simulation Stack Frame"),
  SITE("Site", HIcon.SITE),
  SITE_PIN("Site Pin"),
  SITE_PIN_DEF("Site Pin Def"),
  SITE_TYPE("Site Type"),
  SITE_TYPE_CONN("Site Type Connection"),
  SITE_TYPE_NET("Site Type Net"),
  SITE_WIRE("Site Wire"),
  SLR_CONNECTIVITY("SLR Connectivity"),
  SRC_FILE("Source File", HIcon.V_FILE),
  SWITCHBOX("Switchbox", HIcon.SWITCHBOX),
  TERMINAL("I/O Port"),
  TILE("Tile", HIcon.TILE),
  TILE_GROUP("Tile Group"),
  TIMING_CLOCK("Clock", HIcon.CLOCK),
  TIMING_CLOCKS("Clocks", HIcon.CLOCK),
  TIMING_CONSTRAINTS("Timing Constraints", HIcon.TIMING_CONSTRAINT),
  TIMING_GROUP("Timing Group"),
  UCF_TIMING_CONSTRAINT("UCF Timing Constraint", HIcon.TIMING_CONSTRAINT),
  UNROUTED_NET("Unrouted Net", HIcon.RATSNETS),
  VIO("VIO"),
  VIOSPEC("Violation", HIcon.WARNING),
  VIOSPEC_CATEGORY("Violation Category"),
  VORPLEX_BEL_INSTANCE("BEL Instance"),
  VORPLEX_HIER_INSTANCE("Hierarchical Instance"),
  VORPLEX_MEGATILE_INSTANCE("Megatile Instance"),
  VORPLEX_MUX_INSTANCE("Mux Instance"),
  VORPLEX_SITE_INSTANCE("Site Instance"),
  VORPLEX_TILE_INSTANCE("Tile Instance"),
  WAIVER_COMMANDS("Waivers"),
  WIRE("Wire", HIcon.WIRE),
  XDC_COMMAND("XDC Command"),
  XDC_COMMANDS("XDC Commands"),
  /**
   * This constant is named Clock like TIMING_CLOCK, and no constant is called CLOCK, so
   * fromTypeName("clock") returns the earlier TIMING_CLOCK. The semicolon ends the constants. A
   * new one added just before it keeps every existing code; one added anywhere else shifts the
   * codes of all that follow.
   */
  XILINX_CLOCK("Clock", HIcon.CLOCK);

  /**
   * Wrapper classes built by fromPointer, by name, so that this enum does not depend on them.
   * Each one has a (long cPtr, boolean cMemoryOwn) constructor.
   */
  private static final Map<ObjectType, String> WRAPPERS = new EnumMap<ObjectType, String>(ObjectType.class);
  static {
    // Enum constants are initialized before this static block runs, so the map is complete before
    // any code can call fromPointer. Only these eighteen types have wrappers; for any other type,
    // NET for example, fromPointer returns null even for a live address.
    WRAPPERS.put(IP_ABSTRACTION_DEFINITION, "ui.data.coregen.AbstractionDefinition");
    WRAPPERS.put(IP_ADDRESS_SPACE, "ui.data.coregen.AddressSpace");
    WRAPPERS.put(IP_BUS_DEFINITION, "ui.data.coregen.BusDefinition");
    WRAPPERS.put(IP_BUS_INTERFACE, "ui.data.coregen.BusInterface");
    WRAPPERS.put(IP_COMPONENT, "ui.data.coregen.IPComponent");
    WRAPPERS.put(IP_FILE, "ui.data.coregen.File2");
    WRAPPERS.put(IP_FILE_GROUP, "ui.data.coregen.FileGroup");
    WRAPPERS.put(IP_MEMORY_MAP, "ui.data.coregen.MemoryMap");
    WRAPPERS.put(IP_PARAMETER, "ui.data.coregen.Parameter");
    WRAPPERS.put(IP_PARAMETER_ABSTRACTION, "ui.data.coregen.ParameterAbstraction");
    WRAPPERS.put(IP_PARAMETER_DEFINITION, "ui.data.coregen.AbstractionParameterOwner");
    WRAPPERS.put(IP_PORT, "ui.data.coregen.IPPort");
    WRAPPERS.put(IP_PORT_MAP, "ui.data.coregen.PortMap");
    WRAPPERS.put(IP_REGISTER, "ui.data.coregen.Register");
    WRAPPERS.put(IP_SEGMENT, "ui.data.coregen.Segment2");
    WRAPPERS.put(IP_SUBSPACE_MAP, "ui.data.coregen.SubspaceMap");
    WRAPPERS.put(NODE, "ui.data.device.nodes.Node2");
    WRAPPERS.put(SITE_PIN, "ui.data.device.site.SitePin");
  }

  /**
   * Every constant passes a string literal, so this is never null and fromTypeName can call
   * equalsIgnoreCase on it directly.
   */
  private String m_name;
  /**
   * Stays null for constants built with the one-argument constructor, such as NONE or BOARD. Every
   * icon getter returns it unchanged, so callers must allow for null.
   */
  private HIcon m_icon;

  /**
   * Null until setResource is first called; no constructor sets it.
   */
  private HResource m_resource;

  /**
   * Constructor for constants without an icon; m_icon stays null.
   */
  private ObjectType(String unlocalizedName) {
    this.m_name = unlocalizedName;
  }

  private ObjectType(String unlocalizedName, HIcon icon) {
    // Delegates so the name is assigned in one place, then adds the icon.
    this(unlocalizedName);
    this.m_icon = icon;
  }

  /**
   * Returns the unlocalized name of this object type.
   * @return String
   */
  @Override
  public String getName() { return this.m_name; }

  /**
   * Returns the Icon of this object type.
   * @return Icon
   */
  @Override
  public HIcon getIcon() { return this.m_icon; }

  /**
   * Same as getIcon(); the icon set holds the small and large forms.
   */
  public HIcon getIconSet() { return this.m_icon; }

  /**
   * Same as getIcon().
   */
  public HIcon getIcons() { return this.m_icon; }

  /**
   * The icon that stands for the type in tables and trees; same as getIcon().
   */
  public HIcon getTypeIcon() { return this.m_icon; }

  /**
   * Replaces the resource on the shared enum constant, so the change is seen by every user of that
   * constant.
   */
  @Override
  public void setResource(HResource resource) {
    m_resource = resource;
  }

  @Override
  public HResource getResource() {
    return this.m_resource;
  }

  /**
   * Finds the type by its constant name or its unlocalized name, ignoring case; null when none
   * matches.
   */
  public static ObjectType fromTypeName(String typeName) {
    if (typeName == null)
      return null;
    // Surrounding whitespace is dropped first, so " net " finds NET.
    String name = typeName.trim();
    // In the first pass, constant names win over display names. For example, "Pin" matches the
    // constant PIN here and never reaches INST_TERM, whose display name is also Pin.
    for (ObjectType t : values()) {
      if (t.name().equalsIgnoreCase(name))
        return t;
    }
    // The second pass compares display names in declaration order, so when types share a name the
    // earliest wins: "Device" gives CHIP, and "Report" gives EXP_REPORT rather than
    // SDACCEL_REPORT.
    for (ObjectType t : values()) {
      if (t.m_name.equalsIgnoreCase(name))
        return t;
    }
    // Reached when text differs from every name by more than case or outer whitespace, such as
    // "BusNet" for BUS_NET, whose display name is Bus Net.
    return null;
  }

  /**
   * Finds the type by its code, the position of the constant in this enumeration; null when the
   * code is out of range.
   */
  public static ObjectType fromTypeCode(int typeCode) {
    // values() returns a fresh copy of the constant array on each call.
    ObjectType[] types = values();
    // Example: code 0 gives NONE and 1 gives ARC. A code of -1, or one equal to the number of
    // constants, gives null instead of an ArrayIndexOutOfBoundsException.
    if (typeCode < 0 || typeCode >= types.length)
      return null;
    return types[typeCode];
  }

  /**
   * Wraps a native object pointer of the given type in its Java class. Returns null for a null
   * pointer, or when the type has no wrapper class.
   */
  public static Selectable fromPointer(long cPtr, boolean cMemoryOwn, ObjectType type) {
    // A 0 address or a null type, such as an out-of-range code passed through fromTypeCode, gives
    // null before any reflection runs.
    if (cPtr == 0 || type == null)
      return null;
    String className = WRAPPERS.get(type);
    // Types missing from WRAPPERS also give null, so a null result does not by itself mean the
    // address was 0.
    if (className == null)
      return null;
    try {
      // The class is loaded by name and its constructor looked up on every call; nothing is
      // cached. A missing class, or one without a (long, boolean) constructor, ends in the catch
      // below.
      Constructor<?> ctor = Class.forName(className).getDeclaredConstructor(long.class, boolean.class);
      // getDeclaredConstructor also finds non-public constructors; this lets them be invoked.
      ctor.setAccessible(true);
      // cMemoryOwn passes through unchanged. ObjectIndex passes false, so wrappers made there are
      // told they do not own the native object.
      Object obj = ctor.newInstance(cPtr, cMemoryOwn);
      // A wrapper class that is not a Selectable yields null here rather than a
      // ClassCastException.
      return (obj instanceof Selectable) ? (Selectable) obj : null;
    } catch (ReflectiveOperationException e) {
      // This catch covers missing classes, missing constructors, access failures and exceptions
      // thrown inside the wrapper constructor, which arrive wrapped in InvocationTargetException;
      // all of them give null.
      return null;
    }
  }
}
