package ui.views.dragdrop;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;

/**
 * Declaration order matters: FileSetView adds tabs by iterating values(), so every kind except
 * HIER gets its tab in this order.
 */
public enum ModelKind
{
  HIER("Hierarchy", PAResourceEtoH.FileSetTreeModel_HIERARCHY),
  IP("IP Sources", PAResourceEtoH.FileSetTreeModel_IP_SOURCES),
  LIBRARY("Libraries", PAResourceEtoH.FileSetTreeModel_LIBRARIES),
  COMPILE_ORDER("Compile Order", PAResourceEtoH.FileSetTreeModel_COMPILE_ORDER),
  PARTITION_DEFS("Partition Definitions", PAResourceEtoH.FileSetTreeModel_PARTITION_DEFINITIONS);

  private String m_name;
  private HResource m_resource;

  private ModelKind(String str, HResource resource)
  {
    m_name = str;
    m_resource = resource;
  }

  public String getName() { return m_name; }
  /**
   * Only COMPILE_ORDER counts as flat, and FileSetView shows its flat controls panel only on that
   * tab.
   */
  public boolean isFlat() { return equals(COMPILE_ORDER); }
  public boolean isLibrary() { return equals(LIBRARY); }
  public boolean isHierarchy() { return equals(HIER); }
  public boolean isIpSources() { return equals(IP); }
  public boolean isPartitionDefinitions() { return equals(PARTITION_DEFS); }
  /** The hierarchy holds the design graph's modules, the nodes a block design takes in. */
  public boolean isBlockDesign() { return equals(HIER); }
  /** IP sources belong to their IP and partition definitions change through their commands, so drops are refused. */
  public boolean isReadOnly() { return equals(IP) || equals(PARTITION_DEFS); }
  /** The compile order is the one order the user sets by hand. */
  public boolean isManualOrder() { return equals(COMPILE_ORDER); }

  public HResource getResource() {
    return m_resource;
  }
}
