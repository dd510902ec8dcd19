/*
 * Maps native message type ids, read from messagemanageri when the enum loads, to constants
 * carrying a short name and, for the six severity levels, a display name, icon and resource.
 * Lookups by id or display name fall back to ALL when nothing matches. The is-methods compare ids
 * rather than constants, so any constant whose id equals the checked one tests true.
 */
package ui.frmwork.debug;

import ui.data.msgmgr.messagemanageri;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;

/**
 * Different types of messages.
 */
public enum Status
{
  TCLCMD_OUTPUT(messagemanageri.get_MSGTYPE_TCL_OUTPUT(), "tclcmd_output"),
  TCLCMD_ERROR (messagemanageri.get_MSGTYPE_TCL_ERROR(), "tclcmd_error"),
  TCLCMD       (messagemanageri.get_MSGTYPE_TCLCMD    (), "tclcmd"),
  /**
   * Shares the short name tclcmd with TCLCMD, so getName cannot tell the two apart.
   */
  TCLCMD_ECHO  (messagemanageri.get_MSGTYPE_TCLCMD_ECHO(), "tclcmd"),
  
  STATUS      (messagemanageri.get_MSGTYPE_STATUS()        , "status"           , "Status"               , HIcon.STATUS            , RdiResource.MsgInstance_STATUS),
  INFO        (messagemanageri.get_MSGTYPE_INFO()          , "info"             , "Information"          , HIcon.INFORMATION       , RdiResource.MsgInstance_INFORMATION),
  ADVISORY    (messagemanageri.get_MSGTYPE_ADVISORY()      , "advisory"         , "Advisory"             , HIcon.ADVISORY          , RdiResource.MsgInstance_ADVISORY),
  WARNING     (messagemanageri.get_MSGTYPE_WARNING()       , "warning"          , "Warning"              , HIcon.WARNING           , RdiResource.MsgInstance_WARNING),
  CRITICAL_WARNING(messagemanageri.get_MSGTYPE_CRITICAL_WARNING() , "critical_warning" , "Critical Warning" , HIcon.CRITICAL_WARNING , RdiResource.MsgInstance_CRITICAL_WARNING),
  ERROR       (messagemanageri.get_MSGTYPE_ERROR()         , "error"            , "Error"                , HIcon.ERROR             , RdiResource.MsgInstance_ERROR),
  REPORT      (messagemanageri.get_MSGTYPE_REPORT()        , "report" ),

  // other types
  ANY         (messagemanageri.get_MSGTYPE_ANY()           , "any"),
  ALL         (messagemanageri.get_MSGTYPE_ALL()           , "all"),

  // for Messages View
  MSG_VIEW_SUPPORTED_TYPES(messagemanageri.get_MSGTYPE_ERROR() | messagemanageri.get_MSGTYPE_WARNING() | messagemanageri.get_MSGTYPE_CRITICAL_WARNING() | messagemanageri.get_MSGTYPE_ADVISORY() | messagemanageri.get_MSGTYPE_INFO() | messagemanageri.get_MSGTYPE_STATUS(), "Messages View Types");

  private String m_name;
  private String m_prettyName;
  /**
   * Package-private so Message can pass it to the native factory when creating an instance.
   */
  int m_id;
  private HIcon m_icon;
  private HResource m_resource;


  /**
   * Used by the Tcl types, REPORT, ANY, ALL and the view mask; getPrettyName, getIcon and
   * getResource return null for them.
   */
  Status(int id, String name)
  {
    m_id = id;
    m_name = name;
    
  }

  Status(int id, String name, String prettyName, HIcon icon, HResource res)
  {
    m_id = id;
    m_name = name;
    m_prettyName = prettyName;
    m_icon = icon;
    m_resource = res;
  }


  public int getID()
  {
    return m_id;
  }

  public static Status fromId(int id)
  {
    // Scans in declaration order and returns the first constant with this id; an id that no
    // constant has gives ALL.
    for(Status status : values())
    {
      if(status.m_id == id)
        return status;
    }
      return Status.ALL;
  }

  /** 
   * Identifies Status by its display name.
   */
  public static Status fromPrettyName(String displayName)
  {
    for(Status status : values())
    {
      // Constants built with the two-argument constructor have no pretty name and are skipped; a
      // null displayName matches nothing.
      if((status.m_prettyName != null) && status.m_prettyName.equals(displayName))
        return status;
    }
      return Status.ALL;
  }

  /** 
   * Returns the name of the Status.
   */
  public String getName()
  {
    return m_name;
  }

  public String getPrettyName()
  {
    return m_prettyName;
  }

  public HIcon getIcon()
  {
      return m_icon;
  }

  public HResource getResource()
  {
      return m_resource;
  }

  /**
   * Compares ids, so a constant whose native id equals TCLCMD's or TCLCMD_ECHO's also reports
   * true.
   */
  public boolean isTclCommand() { return m_id == TCLCMD.m_id || m_id == TCLCMD_ECHO.m_id; }
  public boolean isStatus() { return m_id == STATUS.m_id; }
  public boolean isReport() { return m_id == REPORT.m_id; }
  public boolean isInfo() { return m_id == INFO.m_id; }
  public boolean isAdvisory() { return m_id == ADVISORY.m_id; }
  public boolean isWarning() { return m_id == WARNING.m_id; }
  public boolean isCriticalWarning() { return m_id == CRITICAL_WARNING.m_id; }
  public boolean isError() { return m_id == ERROR.m_id; }
  public boolean isTclError() { return m_id == TCLCMD_ERROR.m_id; }

  /**
   * Covers all four Tcl constants, whereas isTclCommand covers only the command and echo types.
   */
  public boolean isTclType() { return m_id == TCLCMD.m_id 
                                || m_id == TCLCMD_ECHO.m_id
                                || m_id == TCLCMD_OUTPUT.m_id
                                || m_id == TCLCMD_ERROR.m_id; }

  /**
   * REPORT, ANY, ALL and MSG_VIEW_SUPPORTED_TYPES are left out, so they return false unless their
   * ids equal one of the checked ids.
   */
  public boolean hasType()
  {
    return isTclType() || isError() || isInfo() || isStatus() || isWarning() || isAdvisory() || isCriticalWarning();
  }
}
