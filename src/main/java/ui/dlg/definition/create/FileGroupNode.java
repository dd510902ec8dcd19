/*
 * Tree node that either wraps a file group type, showing its display name and description with a
 * closed-folder icon, or stands for a named folder using the look-and-feel's open tree icon and an
 * empty description.
 */
package ui.dlg.definition.create;

import com.jidesoft.plaf.UIDefaultsLookup;

import javax.swing.Icon;

import ui.icon.HIcon;
import ui.utils.swing.tree.CheckTreeNode;

class FileGroupNode extends CheckTreeNode
{
  Icon icon;
  String m_name;
  ui.data.coregen.FileGroupType ipGroup;
  final AddFileGroupDialog owner;

  public FileGroupNode(final AddFileGroupDialog owner, final ui.data.coregen.FileGroupType ipGroup)
  {
    super(ipGroup);
    this.owner = owner;
    this.ipGroup = ipGroup;
    this.m_name = ipGroup.getDisplayName();
    icon = HIcon.CLOSED_FOLDER.getSmallIcon();
  }

  /**
   * Folder constructor: ipGroup stays null, which makes getDescription return the empty string.
   */
  public FileGroupNode(final AddFileGroupDialog owner, final String name)
  {
    super(name);
    this.owner = owner;
    ipGroup = null;
    this.m_name = name;
    icon = UIDefaultsLookup.getIcon("Tree.openIcon");
  }

  public Icon getIcon()
  {
    return icon;
  }

  public String getDescription()
  {
    if (ipGroup != null)
    {
      return ipGroup.getDescription();
    }
    else
    {
      return ""; // nothing specific for folder
    }
  }

  public String getName()
  {
    return m_name;
  }
}
