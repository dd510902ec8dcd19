package ui.dlg.common;

import javax.swing.AbstractListModel;

import ui.dlg.finder.NamedValue;

/**
 * One list over both property lists: primary entries first, then the names of secondary entries.
 */
class PropertyListModel extends AbstractListModel
{
  final FilterPropertyDialog owner;

  PropertyListModel(FilterPropertyDialog owner)
    { this.owner = owner; }

  public int getSize()
    { return owner.m_primaryList.size() + owner.m_secondaryList.size(); }

  /**
   * Example: 3 primary and 2 secondary gives size 5; index 4 returns the name of secondary item 1.
   */
  public Object getElementAt(int index)
  {
    Object property;
    if (index < owner.m_primaryList.size())
      property = owner.m_primaryList.get(index);
    else
    {
      int index2 = index - owner.m_primaryList.size();
      // Secondary entries must be NamedValue.
      NamedValue val = (NamedValue) owner.m_secondaryList.get(index2);
      property = val.getName();
    }
    return property;
  }
}
