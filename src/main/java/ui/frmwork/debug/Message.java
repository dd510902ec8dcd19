package ui.frmwork.debug;

import java.io.File;

import ui.data.common.OwnedNativeObject;
import ui.data.msgmgr.messagemanageri;
import ui.utils.Strings;

/**
 * Represents a message and corresponding details. 
 */
public class Message extends OwnedNativeObject
{
  private RuleParser detail;
  private final String prefix;

  /**
   * A plain string kept apart from getType(); setStatus does not touch the native message.
   */
  private String status = "status"; // default value
  private String cachedMessage;


  public Message(long cPtr, boolean owner)
  {
    super(cPtr, owner, false);
    // Computed once, from the native type and display id. buildPrefix calls into the native
    // object, so the pointer must be valid by this point, and later native changes are not
    // reflected.
    prefix = buildPrefix();
    String statusLabel = "Status";
    String infoLabel = "Information";
    String warningLabel = "Warning";
    String criticalWarningLabel = "Critical Warning";
    String errorLabel = "Error";
    String advisoryLabel = "Advisory";
  }

  public Message(Status severity, String msg, String msgProvider)
  {
    // Passes true as owner for the native instance created here; the severity goes in as its raw
    // id.
    this(messagemanageri.ComMsgMgrInstance_createInstanceByFmtStr("planAhead", severity.m_id, msg, msgProvider), true);
  }

  /** 
   * should only be called once
   */
  public void initDetail(ProcessGroup pGroup)
  {
    // Replaces any existing parser, including one created lazily by getDetail.
    detail = new RuleParser(this, pGroup);
  }

  public RuleParser getDetail()
  {
    // When initDetail has not been called, the parser is created with the UNKNOWN group.
    if (detail == null)
      initDetail(ProcessGroup.UNKNOWN);

    return detail;
  }

  @Override
  public void deleteCObject()
  {
    messagemanageri.delete_ComMsgMgrInstance(m_cPtr);
  }

  public boolean hasMetaInfo()
  {
    return messagemanageri.ComMsgMgrInstance_hasMetaInfo(m_cPtr);
  }
  
  String getMetaMessage()
  {
    return messagemanageri.ComMsgMgrInstance_getMetaMessage(m_cPtr);
  }

  // cached after the first call
  public String getMessage ()
  {
    // The text is cached on first use, so later native changes are not seen. getMessageNoPrefix is
    // not cached.
    if (cachedMessage == null) {
      cachedMessage = messagemanageri.ComMsgMgrInstance_getMessage (m_cPtr);
    }
    return cachedMessage;
  }

  public String getMessageNoPrefix ()
  {
    return messagemanageri.ComMsgMgrInstance_getMessageNoPrefix (m_cPtr);
  }

  public String getDetailedMetaMessage () {
    return messagemanageri.ComMsgMgrInstance_getDetailedMetaMessage (m_cPtr);
  }

  public boolean hasDetails () {
    return (Strings.isValid (getDetailedMetaMessage ()) || Strings.isValid (getMetaResolution ()));
  }

  public String getMetaResolution ()
  {
    return messagemanageri.ComMsgMgrInstance_getMetaResolution (m_cPtr);
  }

  public String getDisplayId ()
  {
    return messagemanageri.ComMsgMgrInstance_getDisplayID (m_cPtr);
  }

  public Status getSeverity ()
  {
    return Status.fromId(messagemanageri.ComMsgMgrInstance_getDefaultSeverity (m_cPtr));
  }

  public boolean isTypeChangeable ()
  {
    // True only when the default severity still equals the current type and the native side does
    // not hide type changes.
    return (getSeverity () == getType () && isTypeChangeVisible ());
  }

  /** True while the message's type is still its default severity (no severity override set). */
  public boolean isDefaultSeverity ()
  {
    return (getSeverity () == getType ());
  }

  private boolean isTypeChangeVisible ()
  {
    return !messagemanageri.ComMsgMgrInstance_hideTypeChangeFromUser (m_cPtr);
  }

  public boolean canSuppress ()
  {
    return messagemanageri.canSuppress(m_cPtr);
  }

  public boolean isSuppressed ()
  {
    return messagemanageri.ComMsgMgrInstance_isSuppressed (m_cPtr);
  }

  /** A message is enabled unless the user suppressed it. */
  public boolean isEnabled ()
  {
    return !isSuppressed();
  }


  /**
   * Get type of message (status, warning, error, etc).
   * 
   * @return type of message
   */
  public Status getType ()
  {
    return Status.fromId (messagemanageri.ComMsgMgrInstance_getType (m_cPtr));
  }

  public String getAlias ()
  {
    return messagemanageri.ComMsgMgrInstance_getAlias (m_cPtr);
  }

  // determine the prefix to display, e.g. [DRC 1234]
  private String buildPrefix()
  {
    // case of status or report messages
    if(getType().isStatus() || getType().isReport())
    {
      // Status and report messages never get a prefix.
      return "";
    }
    else
    {
      // get prefixed ID 
      String id = getDisplayId();
      // For example, the id "DRC 1-1" gives "[DRC 1-1]".
      if(Strings.isValid(id))
        return "[" + id + "]";
      else
        return "";
    }
  }

  /**
   * get prefixed rule (if applicable) eg. ([DRC 1-1]) for the message
   * 
   * @return prefixed rule number or empty string
   */
  public String getPrefix()
  {
    return prefix;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String newStatus)
  {
    status =  newStatus;
  }
  
  /**
   * Rule prefixed with ([DRC 1-1]).
   */
  public String getPrefixedSummary()
  {
    // With an empty prefix the result starts with a space.
    return getPrefix() + " " + getDetail().getRuleText();
  }

  /**
   * Detail prefixed with ([DRC 1-1]). 
   */
  public String getPrefixedDetails()
  {
    return getPrefix() + " " + getDetail().getDisplayText();
  }

  public File getDetailFile() {
    return getDetail().getFile();
  }

  public boolean hasLocation()
  {
    return getDetail().hasAdvancedCriteria();
  }

  public boolean hasSourceFile()
  {
    return getDetail().hasMetaData();
  }

  public String[] getLocationParts () {
    return getDetail().getMetaHierarchy ();
  }
}
