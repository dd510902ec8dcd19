/*
 * Lists the project update modes. Each mode pairs an id from dai with a display name, a
 * graph-update flag, a compile-order flag and a resource key. ALL sets both flags, DISPLAY_ONLY
 * sets only the graph flag, and NONE and UNKNOWN set neither.
 */
package ui.project;

import ui.data.design.dai;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;

public enum ProjectUpdateMode
{
  /**
   * The ids are read from dai when the enum loads. Any id that matches no constant comes back as
   * UNKNOWN from fromId.
   */
  ALL(dai.get_HDDATypes_SMM_ALL(),                  "Automatic Update and Compile Order",  true,  true,  PAResourceKey2.Project_AUTOMATIC_UPDATE_AND_COMPILE_ORDER),
  DISPLAY_ONLY(dai.get_HDDATypes_SMM_DISPLAY_ONLY(),"Automatic Update, Manual Compile Order", true,  false, PAResourceKey2.Project_AUTOMATIC_UPDATE_MANUAL_COMPILE_ORDER),
  NONE(dai.get_HDDATypes_SMM_NONE(),                "No Update, Manual Compile Order",     false, false, PAResourceKey2.Project_NO_UPDATE_MANUAL_COMPILE_ORDER),
  UNKNOWN(dai.get_HDDATypes_SMM_UNKNOWN(),          "Unknown",                             false, false, PAResourceKey2.Project_UNKNOWN);

  ProjectUpdateMode(int id, String name, boolean graphUpdate, boolean compOrderUpdate, HResource resource)
  {
    m_id = id;
    m_name = name;
    m_graphUpdate = graphUpdate;
    m_compOrderUpdate = compOrderUpdate;
    m_resource = resource;
  }
  
  /**
   * Checks constants in declaration order and returns the first whose id matches. For example, the
   * id of dai.get_HDDATypes_SMM_NONE() returns NONE.
   */
  public static ProjectUpdateMode fromId(int id)
  {
    for (ProjectUpdateMode type : ProjectUpdateMode.values())
    {
      if (type.m_id == id) return type;
    }
    return UNKNOWN;
  }

  public int getID()
  {
    return m_id;
  }
  
  public String getName()
  {
    return m_name;
  }
  
  /**
   * True only for ALL and DISPLAY_ONLY.
   */
  public boolean isGraphUpdate()
  {
    return m_graphUpdate;
  }
  
  /**
   * True only for ALL.
   */
  public boolean isCompOrderUpdate()
  {
    return m_compOrderUpdate;
  }
  
  public HResource getResource()
  {
    return m_resource;
  }
  
  private int m_id;
  private String m_name;
  private boolean m_graphUpdate;
  private boolean m_compOrderUpdate;
  private HResource m_resource;
}
