/*
 * Enumerates object kinds of the RSB, each carrying an unlocalized name, an optional icon and a
 * resource key used as its localizable label. Constants built with the two-argument constructor
 * get no icon, and several carry a null resource. The resource is the only field with a setter,
 * and since each constant is a single shared instance, a change made through setResource is seen
 * by every user of that constant.
 */
package ui.data;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;

/**
 * This enumeration defines the types of objects that can exist in the RSB.
 *
 */
public enum RsbObjectType implements ResourceItem, ResourceHolder {

  /**
   * The name and resource of this constant are picked once, when the enum class is initialized,
   * from HSystem.isSystemViewMode; a later change of that mode does not change them.
   */
  RSB_SYSTEM(
      (!HSystem.isSystemViewMode()) ? "Block Design" : "Platform",
      HIcon.RSB_SYSTEM,
      (!HSystem.isSystemViewMode()) ? PAResourceKey2.PASelectableType_BLOCK_DESIGN : PAResourceKey2.PASelectableType_PLATFORM),
  RSB_BLOCK("Block", HIcon.RSB_BLOCK, PAResourceKey2.PASelectableType_BLOCK),
  RSB_HIERBLOCK("Sub-block", HIcon.RSB_HIERBLOCK, PAResourceKey2.PASelectableType_SUB_BLOCK),
  RSB_EXTERNAL_PORT("External Port", HIcon.RSB_EXTERNAL_PORT, PAResourceKey2.PASelectableType_EXTERNAL_PORT),
  /**
   * Built with the two-argument constructor, so getIcon returns null here, as for every constant
   * built that way, such as RSB_NETS and RSB_COMMENT_BLOCK.
   */
  RSB_EXTERNAL_PORTS("Ports", PAResourceKey2.PASelectableType_PORTS),
  RSB_BLOCK_PORT("Block Pin", HIcon.RSB_BLOCK_PORT, PAResourceKey2.PASelectableType_BLOCK_PIN),
  RSB_EXTERNAL_INTERFACE("External Interface", HIcon.RSB_EXTERNAL_INTERFACE, PAResourceKey2.PASelectableType_EXTERNAL_INTERFACE),
  /**
   * Shares its resource key with RSB_EXTERNAL_INTERFACE, as RSB_INTERFACE_CONNS does with
   * RSB_INTERFACE_CONN.
   */
  RSB_EXTERNAL_INTERFACES("External Interfaces", PAResourceKey2.PASelectableType_EXTERNAL_INTERFACE),
  RSB_BLOCK_INTERFACE("Block Interface", HIcon.RSB_BLOCK_INTERFACE_OBJECT, PAResourceKey2.PASelectableType_BLOCK_INTERFACE),
  RSB_NET("System Net", HIcon.RSB_NET, PAResourceKey2.PASelectableType_SYSTEM_NET),
  RSB_NETS("Nets", PAResourceKey2.PASelectableType_NETS),
  RSB_MASTER_PINS("Master Pins", PAResourceKey2.PASelectableType_MASTER_PINS),
  /**
   * getResource returns null for this constant, as for RSB_NET_BUNDLE and RSB_DSA_PLATFORM, until
   * setResource assigns one.
   */
  RSB_PIN_BUNDLE("Pin Bundle", HIcon.RSB_BLOCK_INTERFACE_OBJECT, (HResource) null),
  RSB_NET_BUNDLE("Net Bundle", HIcon.RSB_INTERFACE_CONN, (HResource) null),
  RSB_UNMAPPED_BOARD_INTERFACES("Unconnected Interfaces", PAResourceKey2.PASelectableType_UNCONNECTED_INTERFACES),
  RSB_MAPPED_BOARD_INTERFACES("Connected Interfaces", PAResourceKey2.PASelectableType_CONNECTED_INTERFACES),
  RSB_BOARD_INTERFACE("Board Part Interface" , HIcon.BOARD_INTERFACE_MASTER, PAResourceKey2.PASelectableType_BOARD_PART_INTERFACE),
  RSB_INTERFACE_CONN("Interface Connection", HIcon.RSB_INTERFACE_CONN, PAResourceKey2.PASelectableType_INTERFACE_CONNECTION),
  RSB_INTERFACE_CONNS("Interface Connections", PAResourceKey2.PASelectableType_INTERFACE_CONNECTION),
  RSB_ADDR_SPACE("Address Space", HIcon.RSB_ADDR_SPACE, PAResourceKey2.PASelectableType_ADDRESS_SPACE),
  RSB_ADDR_MEMMAP("Address Memory Map", HIcon.RSB_ADDR_SPACE, PAResourceKey2.PASelectableType_ADDRESS_MEMORY_MAP),
  RSB_ADDR_SEGMENT("Address Segment", HIcon.RSB_ADDR_SEGMENT, PAResourceKey2.PASelectableType_ADDRESS_SEGMENT),
  RSB_ADDR_BLOCK("Address Block", HIcon.RSB_ADDR_BLOCK, PAResourceKey2.PASelectableType_ADDRESS_BLOCK),
  /**
   * Has the same name, icon and key as RSB_ADDR_BLOCK, so the two can only be told apart by the
   * constant itself, for example by identity or ordinal.
   */
  RSB_ADDR_BLOCK_ADDR_SPACE("Address Block", HIcon.RSB_ADDR_BLOCK, PAResourceKey2.PASelectableType_ADDRESS_BLOCK),
  RSB_COMMENT_BLOCK("Comment", PAResourceKey2.PASelectableType_COMMENT),
  RSB_CLOCK_DOMAIN("Clock Domain", PAResourceKey2.PASelectableType_CLOCK_DOMAIN),
  RSB_BOARD_COMP_MODE("Board Component Mode", HIcon.RSB_BLOCK_INTERFACE_OBJECT, PAResourceKey2.PASelectableType_BOARD_COMPONENT_MODE),
  RSB_PLATFORM_INTERFACE("Platform Interface", HIcon.RSB_BLOCK_INTERFACE_OBJECT, PAResourceKey2.PASelectableType_PLATFORM_INTERFACE),
  RSB_DSA_PLATFORM("Platform", HIcon.RSB_DSA_PLATFORM, (HResource) null),


  /**
   * The last constant, with neither icon nor resource; iterating values() includes it as well.
   */
  END_DONT_USE("END",   null);

  private String m_name;
  private HIcon m_icon;

  /**
   * Starts as the constructor's resource argument and can later be replaced through setResource.
   */
  private HResource m_resource;

  private RsbObjectType(String unlocalizedName, HResource resource) {
    this.m_name = unlocalizedName;
    this.m_resource = resource;
  }

  /**
   * Delegates name and resource to the two-argument constructor, then sets the icon.
   */
  private RsbObjectType(String unlocalizedName, HIcon icon, HResource resource) {
    this(unlocalizedName, resource);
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
   * Replaces the resource on the shared constant, so later getResource calls from anywhere return
   * the new value.
   */
  @Override
  public void setResource(HResource resource) {
    m_resource = resource;
  }

  @Override
  public HResource getResource() {
    return this.m_resource;
  }

  // Lists the label strings of the object types; never called.
  private void initLabels() {
    // Each string equals the name given to a matching constant above, e.g. OI_BLOCK_NM and
    // RSB_BLOCK; the locals are never read.
    String OI_SYS_DESIGN_NM = "Block Design";
    String OI_PLATFORM_LBL = "Platform";

    String OI_BLOCK_NM = "Block";
    String OI_SUBBLOCK = "Sub-block";
    String OI_EXT_PORT_NM = "External Port";
    String OI_EXT_PORT_PLRL_NM = "Ports";
    String OI_BLOCK_PORT_NM = "Block Pin";
    String OI_EXT_INTERFACE_SNGL_NM = "External Interface";
    String OI_EXT_INTERFACE_PLRL = "External Interfaces";
    String OI_BLOCK_INTERFACE_PLRL_NM = "Block Interface";
    String OI_NET_SINGLE_NM = "System Net";
    String OI_NET_NM = "Nets";
    String OI_INT_CONNS_NM_SNGL = "Interface Connection";
    String OI_INT_CONNS_NM_PLRL = "Interface Connections";
    String OI_ADDRSPACE_SNGL = "Address Space";
    String OI_ADDRMEMMAP_SNGL = "Address Memory Map";
    String OI_ADDRSEG_SNGL = "Address Segment";
    String OI_ADDRBLOCK_SNGL = "Address Block";
    String OI_COMMENT = "Comment";
    String OI_UNCONNECTED_IFS = "Unconnected Interfaces";
    String OI_CONNECTED_IFS = "Connected Interfaces";
    String OI_BOARD_INT_PART = "Board Part Interface";
    String OI_MASTER_PINS = "Master Pins";
    String OI_CLK_DOMAIN = "Clock Domain";
    String OI_BRD_MODE = "Board Component Mode";
    String OI_PLATFORM_IF = "Platform Interface";
    String OI_DSA_PLATFORM_LBL = "Platform";
  }

}
