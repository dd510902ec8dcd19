package ui.frmwork.customcmd;

import java.util.Collection;
import java.util.StringTokenizer;

import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.file.HFileUtils;

/**
 * A custom command that round-trips through one space-separated line: toString writes it and
 * deserialize reads it back. Both must keep the same field order.
 */
public class CommandItem
{
  private int m_position = 0;
  /**
   * Command name
   */
  private String name = "";

  private String m_displayName = "";

  private String group = "";
  
  /**
   * Small icon path;
   */
  private String smallIconPath = "";
  
  /**
   * Large icon path;
   */
  private String largeIconPath = "";

  /**
   * Tooltip text
   */
  private String m_tooltip = "";
  /**
   * String containing the shortcut keys
   */
  private String shortcutKeys = "";

  /**
   * Flag if the command is visible
   */
  private boolean visible = true;

  /**
   * Flag if the command is enabled.
   */
  private boolean enabled = true;

  /**
   * Character specifying the mnemonic.
   */
  private char mnemonic;
  
  /**
   * Some extra text for the command.
   */
  private String extraText = "";
  
  /**
   * Application the command is associated.
   */
  private String appName = "";
  
  private long lastModified = 0;
  
  /**
   * The parameters
   */
  private ArgumentList parameters = new ArgumentList();
  
  /**
   * Two double-quote characters stand for a null or empty value. This keeps a token in its slot,
   * so the tokenizer does not drop the field and shift every later field.
   */
  private static final String EMPTY_MARK = "\"\"";
  
  /**
   * Constructor.
   * @param position position of the command
   * @param name command name
   * @param displayName display name
   * @param group group the command belongs to
   * @param smallIconPath small icon path
   * @param largeIconPath large icon path
   * @param toolTip tooltip text
   * @param shortcut shortcut keys
   * @param visible visibility flag
   * @param mnemonic mnemonic character
   * @param extra extra text
   * @param enabled enable flag
   * @param appName application name
   * @param lastModified last modification time
   * @param parameters parameters to copy
   */
  public CommandItem(int position, String name, String displayName, String group, String smallIconPath, String largeIconPath, String toolTip, String shortcut, boolean visible, char mnemonic, String extra, boolean enabled, String appName, long lastModified, ArgumentList parameters)
  {
    m_position = position;
    this.name = name;
    this.m_displayName = displayName;
    this.group = group;
    this.smallIconPath = HFileUtils.getOSIndependentPath(smallIconPath);
    this.largeIconPath = HFileUtils.getOSIndependentPath(largeIconPath);
    this.m_tooltip = toolTip;
    this.shortcutKeys = shortcut;
    this.visible = visible;
    this.mnemonic = mnemonic;
    this.extraText = extra;
    this.enabled = enabled;
    this.appName = appName;
    this.lastModified = lastModified;
    // Entries go into this item's own fresh list; the passed list object is not kept.
    this.parameters.addAllArgs(parameters);
  }
  
  /**
   * Default constructor
   */
  public CommandItem()
  {
  }
  
  /**
   * Goes through the constructor, so icon paths pass through getOSIndependentPath again and the
   * copy gets its own ArgumentList object.
   */
  public CommandItem copy()
  {
    return new CommandItem(this.m_position, this.name, this.m_displayName, this.group, this.smallIconPath, this.largeIconPath, this.m_tooltip, this.shortcutKeys, this.visible, this.mnemonic, this.extraText, this.enabled, this.appName, this.lastModified, this.parameters);
  }
  /**
   * Serializes the item.
   * @return the serialized item.
   */
  public String toString()
  {
    // Token order is position, name, display name, group, small icon, large icon, tooltip,
    // shortcut, visible, mnemonic, extra text, enabled and argument count. appName and
    // lastModified are not written, so equals and hashCode ignore them.
    String s = Integer.toString(this.m_position) + ' ' +
      encode(this.name) + ' ' +
      encode(this.m_displayName) + ' ' +
      encode(this.group) + ' ' +
      encode(this.smallIconPath) + ' ' +
      encode(this.largeIconPath) + ' ' +
      encode(this.m_tooltip) + ' ' +
      encode(this.shortcutKeys) + ' ' +
      Boolean.toString(this.visible) + ' ' +
      this.mnemonic + ' ' +
      encode(this.extraText) + ' ' +
      Boolean.toString(this.enabled) + ' ' +
      Integer.toString(this.parameters.size());
    StringBuilder sb = new StringBuilder(s);
    // Each argument adds exactly four tokens (name, comment, default, optional), so two arguments
    // add eight tokens after the count. deserialize reads them back in the same order.
    for(CommandArgument arg : (Collection<CommandArgument>) this.parameters.getArgCollection())
    {
      sb.append(" ").append(this.encode(arg.getName()));
      sb.append(" ").append(this.encode(arg.getComment()));
      sb.append(" ").append(this.encode(arg.getDefault()));
      sb.append(" ").append(Boolean.toString(arg.getOptional()));
    }
    return sb.toString();
  }
  
  /**
   * Encodes the given string. If the string is regarded as empty, a special mark is returned.
   * @param val value to encode
   * @return encoded value
   */
  public static String encode(String val)
  {
    // Null and empty both become the mark, so a null field reads back as "".
    if(val == null || val.isEmpty())
      return EMPTY_MARK;
    else
      return HFileUtils.convertToURL(val);
  }

  /**
   * Reads a command item from the given string.
   * @param input string in "custom" command format. Should be read from properties file by means 
   *  of a tokenizer.
   * @param opts custom command options, 1 marks an old style file
   */
  public void deserialize(String input, int opts)
  {
    // we tokenize the string by space and call the various methods
    StringTokenizer tk = new StringTokenizer(input);
    // position and name if not old style file
    if(opts != 1 && tk.hasMoreTokens())
      this.m_position = Integer.parseInt(tk.nextToken());
    // Old style input (opts == 1) has no position or name token. The first token is then the
    // display name, which is also used as the name.
    if(opts != 1 && tk.hasMoreTokens())
      this.name = decode(tk.nextToken());
    // in old style files: we don't have command name, so we take representation name as name
    if(tk.hasMoreTokens())
    {
      this.m_displayName = decode(tk.nextToken());
      if(opts == 1)
        this.name = this.m_displayName;
    }
    // group
    if(tk.hasMoreTokens())
      this.group = decode(tk.nextToken());
    // small icon path
    if(tk.hasMoreTokens())
      this.smallIconPath = decode(tk.nextToken());
    // large icon path
    if(tk.hasMoreTokens())
      this.largeIconPath = decode(tk.nextToken());
    // tooltip text
    if(tk.hasMoreTokens())
      this.m_tooltip = decode(tk.nextToken());
    // shortcut keys
    if(tk.hasMoreTokens())
      this.shortcutKeys = decode(tk.nextToken());
    // visibility
    if(tk.hasMoreTokens())
      this.visible = Boolean.parseBoolean(tk.nextToken());
    // menmonic 
    if(tk.hasMoreTokens())
      this.mnemonic = tk.nextToken().charAt(0);
    // extra text
    if(tk.hasMoreTokens())
      this.extraText = decode(tk.nextToken());
    // enable flag
    if(tk.hasMoreTokens())
      this.enabled = Boolean.parseBoolean(tk.nextToken());
    // now the arguments
    if(tk.hasMoreTokens())
    {
      // Throws NumberFormatException if this token is not an integer. An argument is added for
      // every counted entry even when tokens run out; missing fields fall back to "" or false.
      // Arguments are appended to the current list, not put in its place.
      int nrArgs = Integer.parseInt(tk.nextToken());
      // getting the arguments
      for(int i=0; i<nrArgs; ++i)
      {
        // name
        String name = ""; // names are mandatory, we always give a name
        if (tk.hasMoreTokens())
          name = decode(tk.nextToken());
        // When no token is left, the argument gets the name "".
        CommandArgument arg = new CommandArgument(name);
        // comment
        String comment = ""; // comment are optional, we initialize with empty string
        if (tk.hasMoreTokens())
          comment = decode(tk.nextToken());
        arg.setComment(comment);
        // default value
        String dflt = ""; // default value are optional, we initialize with empty string
        if (tk.hasMoreTokens())
          dflt = decode(tk.nextToken());
        arg.setDefault(dflt);
        // optional
        Boolean optional = false; // default value
        if (tk.hasMoreTokens())
          optional = Boolean.parseBoolean(tk.nextToken());
        arg.setOptional(optional);
        // add to array
        this.parameters.addArg(arg);
      }
    }
  }

  /**
   * Decodes the given string.
   * @param val string to decode
   * @return decoded string.
   */
  public static String decode(String val)
  {
    // val must not be null. Only the mark maps back to "".
    if(val.equals(EMPTY_MARK))
      return "";
    else
      return HFileUtils.convertFromURL(val);
  }
  
  /**
   * Checks if two commands are equal by comparing their serialized form.
   * @param o object to compare to
   * @return <code>true</code> if o and this are same, <code>false</code> if not.
   */
  public boolean equals(Object o)
  {
    // Equality is decided by the serialized form, so two items that differ only in appName or
    // lastModified are equal.
    if(o == null)
      return false;
    else if(o == this)
      return true;
    else if(o instanceof CommandItem)
    {
      // serialization is identical to comparison
      String s1 = this.toString();
      String s2 = o.toString();
      return s1.equals(s2);
    }
    else
      return false;
  }
  
  /**
   * Hash code for command
   */
  public int hashCode()
  {
    // Uses the same serialized form as equals, which keeps hashCode consistent with it.
    return this.toString().hashCode();
  }

  public int getPosition()
  {
    return m_position;
  }

  public void setPosition(int m_position)
  {
    this.m_position = m_position;
  }

  /**
   * Returns the name
   * @return the name.
   */
  public String getName()
  {
    return name;
  }
  
  /**
   * Sets the name.
   * @param name
   */
  public void setName(String name)
  {
    this.name = name;
  }

  public String getDisplayName()
  {
    return this.m_displayName;
  }
  
  public void setDisplayName(String name)
  {
    this.m_displayName = name;
  }

  public void setGroup(String group)
  {
    this.group = group;
  }
  
  public String getGroup()
  {
    return this.group;
  }

  public String getSmallIconPath()
  {
    return this.smallIconPath;
  }

  public void setSmallIconPath(String smallIconPath)
  {
    // Setters normalize icon paths the same way the constructor does.
    this.smallIconPath = HFileUtils.getOSIndependentPath(smallIconPath);
  }

  public String getLargeIconPath()
  {
    return this.largeIconPath;
  }

  public void setLargeIconPath(String largeIconPath)
  {
    this.largeIconPath = HFileUtils.getOSIndependentPath(largeIconPath);
  }

  /**
   * Returns the tooltip.
   * @return the tooltip.
   */
  public String getTooltip()
  {
    return m_tooltip;
  }

  /**
   * Sets a new tooltip.
   * @param tooltip
   */
  public void setTooltip(String tooltip)
  {
    this.m_tooltip = tooltip;
  }

  /** 
   * Returns the visibility of the command, which is <code>true</code> if visible, false otherwise.
   * @return the visibility of the command.
   */
  public boolean isVisible()
  {
    return visible;
  }

  /** 
   * Sets the visibility of the command.
   * @param visible true if visible, false otherwise.
   */
  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  /**
   * Returns if the command is enabled.
   * @return enable flag
   */
  public boolean isEnabled()
  {
    return this.enabled;
  }

  /**
   * Sets the command enabled or disabled.
   * @param enabled <code>true</code> to enable command, <code>false</code> to disable.
   */
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  /**
   * Returns the shortcut keys.
   * @return shortcut keys.
   */
  public String getShortcutKeys()
  {
    return shortcutKeys;
  }
  
  /**
   * Sets the shortcut keys.
   * @param shortcutKeys
   */
  public void setShortcutKeys(String shortcutKeys)
  {
    this.shortcutKeys = shortcutKeys;
  }

  /**
   * Returns the mnemonic.
   * @return the mnemonic.
   */
  public char getMnemonic()
  {
    return this.mnemonic;
  }

  /**
   * Sets a mnemonic char.
   */
  public void setMnemonic(char mnemonic)
  {
    this.mnemonic = mnemonic;
  }

  /**
   * Returns the shortcut text.
   * @return shortcut text.
   */
  public String getShortcut()
  {
    // Looks up the accelerator by display name, not by the shortcutKeys field.
    return HShortcutManager.sharedInstance().getAcceleratorText(this.getDisplayName());

  }
  
  /**
   * Sets the extra text for the command.
   * @param txt text
   */
  public void setExtraText(String txt)
  {
    this.extraText = txt;
  }

  /**
   * Returns the application name the command is associated.
   * @return the application name.
   */
  public String getAppName()
  {
    return appName;
  }
 
  /**
   * Sets the application name.
   * @param appName
   */
  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  
  /**
   * Gets the information on last modification.
   * @return last modification time.
   */
  public long getLastModified()
  {
    return this.lastModified;
  }

  /**
   * Setting the last modification time.
   */
  public void setLastModified(long lastModified)
  {
    this.lastModified = lastModified;
  }

  /**
   * Returns the arguments of the command.
   * @return the parameter list.
   */
  public ArgumentList getParameters()
  {
    // Returns the live list, so changes made through it alter serialization, equals and hashCode.
    return this.parameters;
  }

  /**
   * Sets a new argument list.
   * @param list
   */
  public void setParameters(ArgumentList list)
  {
    // Stores a new ArgumentList built from list rather than list itself.
    this.parameters = new ArgumentList(list);
  }
  
}
