/*
 * Lists the kinds of add-source dialog, each with a fixed title and a resource handle. The isX
 * predicates let callers branch on the kind without comparing constants: for example,
 * ConflictCheckTask picks its target set with isSimulationSources, isSimulationElfs and
 * isReconfig. The resource can be swapped through setResource, but the title cannot.
 */
package ui.dlg.addsource;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.ResourceStrings;

// Enumeration of source types
public enum AddSourceType implements ResourceHolder {

  // List of known source types
  GATELEVEL_SOURCES("Add Netlist Sources", ResourceStrings.AddSrcType_ADD_NETLIST_SOURCES),
  SYSGEN_SOURCES("Add System Generator Sources", ResourceStrings.AddSrcType_ADD_SYSTEM_GENERATOR_SOURCES),
  BLOCK_DIAGRAM_SOURCES("Add Block Design Sources", ResourceStrings.AddSrcType_ADD_BLOCK_DESIGN_SOURCES),
  SOURCES("Add Sources", ResourceStrings.AddSrcType_ADD_SOURCES),
  SIMULATION_SOURCES("Add Simulation Sources", ResourceStrings.AddSrcType_ADD_SIMULATION_SOURCES),
  RECONFIG("Add Reconfigurable Logic Sources", ResourceStrings.AddSrcType_ADD_RECONFIGURABLE_LOGIC_SOURCES),
  IP("Add Existing IP", ResourceStrings.AddSrcType_ADD_EXISTING_IP),
  /**
   * ELFS and SIMULATION_ELFS share the same title, so getTitle cannot tell them apart; only their
   * resources differ. Use isElfs or isSimulationElfs instead.
   */
  ELFS("Add Existing ELF Files", ResourceStrings.AddSrcType_ADD_ELF_SOURCES),
  HARDWARE_SOURCES("Add Hardware Sources", ResourceStrings.AddSrcType_ADD_HARDWARE_SOURCES),
  SIMULATION_ELFS("Add Existing ELF Files", ResourceStrings.AddSrcType_ADD_EXISTING_ELF_FILES)
  ;

  /**
   * Set once from the constant's first argument; this is what getTitle returns.
   */
  private String m_title;
  /**
   * Replaced by setResource. Each constant exists once, so a replacement is seen by every user of
   * that constant.
   */
  private HResource m_resource;

  AddSourceType(String title, HResource resource) {
    m_title = title;
    m_resource = resource;
    title = "Add Netlist Sources";
    title = "Add Existing ELF Files";
    title = "Add System Generator Sources";
    title = "Add Sources";
    title = "Add Simulation Sources";
    title = "Add Reconfigurable Logic Sources";
    title = "Add Existing IP";
    title = "Add Block Design Sources";
    title = "Add Hardware Sources";
    title = "Add ELF Sources";
  }

  public boolean isSources() {
    return (this == SOURCES);
  }

  public boolean isSimulationSources() {
    return (this == SIMULATION_SOURCES);
  }

  public boolean isReconfig() {
    return (this == RECONFIG);
  }

  public boolean isIp() {
    return (this == IP);
  }

  public boolean isSysgenSources() {
    return (this == SYSGEN_SOURCES);
  }

  public boolean isBlockDiagramSources() {
    return (this == BLOCK_DIAGRAM_SOURCES);
  }

  public boolean isHardwareSources() {
    return (this == HARDWARE_SOURCES);
  }

  public boolean isElfs() {
    return (this == ELFS);
  }

  public boolean isSimulationElfs() {
    return (this == SIMULATION_ELFS);
  }

  public boolean isGatelevelSources() {
    return (this == GATELEVEL_SOURCES);
  }

  public String getTitle() {
    return m_title;
  }

  @Override
  public HResource getResource() {
    return m_resource;
  }

  @Override
  public void setResource(HResource res) {
    m_resource = res;
  }

}
