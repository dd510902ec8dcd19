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

  public HResource getResource() {
    return m_resource;
  }
}
