package ui.dlg.constraints2;

import java.util.Comparator;

import ui.data.design.DesignGroup;

class ItemNameComparator implements Comparator
{
  final ConstraintSetComboBox combo;
  
  ItemNameComparator (ConstraintSetComboBox combo)
  {
    this.combo = combo;
  }

  /**
   * Every pair compares as equal. The name matching is done in equals instead.
   */
  public int compare(Object o1, Object o2)
  { return 0; }
  
  public int hashCode()
  {
    return 42; // could be arbitrary but must be same as for semantically equal objects as per contract for Object.hashCode()
  }
  
  // A String is equal if it matches the name of any item except the last, ignoring case.
  public boolean equals(Object obj)
  {
    if (obj == this) { return true; }
    if (obj instanceof String)
    {
      String str = (String)obj;
      for (int i = 0; i < combo.getItemCount() - 1; i++)
      {
        String name;
        // Items are either DesignGroups, matched by their name, or plain Strings. Any other item
        // type fails the cast.
        if (combo.getItemAt(i) instanceof DesignGroup)
        { name = ((DesignGroup)combo.getItemAt(i)).getName(); }
        else
        { name = (String)(combo.getItemAt(i)); }
        if (str.equalsIgnoreCase(name))
        { return true; }
      }
    }
    return false;
  }
}
