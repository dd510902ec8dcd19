/*
 * List model for FilterPropertyDialog that lists the primary items first, then the names of the
 * added properties.
 */
package ui.dlg.common;

import javax.swing.AbstractListModel;

import ui.dlg.finder.NamedValue;

class PropertyListModel extends AbstractListModel
{
  final FilterPropertyDialog owner;

  PropertyListModel(FilterPropertyDialog owner)
    { this.owner = owner; }

  public int getSize()
    { return owner.primaryItems.size() + owner.secondaryItems.size(); }

  public Object getElementAt(int index)
  {
    Object property;
    if (index < owner.primaryItems.size())
      property = owner.primaryItems.get(index);
    else
    {
      // Indexes past the primary items map into the added list: with 3 primary items, index 4 is
      // added property 1.
      int index2 = index - owner.primaryItems.size();
      NamedValue val = (NamedValue) owner.secondaryItems.get(index2);
      property = val.getName();
    }
    return property;
  }
}
