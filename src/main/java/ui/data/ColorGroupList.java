package ui.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Ordered list of color groups; later groups are newer and win in color lookup.
 */
public class ColorGroupList extends Vector
{
  public ColorGroupList(int size)
  {
    super(size);
  }
  
  public ColorGroupList()
  {
    super(10);
  }
  
  public int getCount()
  {
    // Duplicates across groups are counted once per group.
    int c = 0;
    for (Iterator it = iterator();it.hasNext();)
    {
      ColorGroup group = (ColorGroup)it.next();
      c += group.size();
    }
    return c;
  }
  
  /**
   * Remove the item from all groups regardless of their color,
   * and drop groups that became empty.
   * @param item
   * @return true if removed
   */
  public boolean removeFromGroups(Selectable item)
  {
    boolean result = false;
    ArrayList removeList = null;
    
    for (Iterator it = iterator();it.hasNext();)
    {
      ColorGroup group = (ColorGroup)it.next();
      if (group.remove(item))
      {
        result = true;
        // Only groups emptied by this call are dropped; groups that were already empty stay.
        if (group.size() == 0)
        {
          if (removeList == null) removeList = new ArrayList();
          removeList.add(group);
        }
      }
    }
    // Groups are removed after the loop so the iterator is not invalidated mid-walk.
    if (removeList != null)
    {
      // remove all empty groups
      for (Iterator it = removeList.iterator();it.hasNext();)
      {
        remove ((ColorGroup)it.next());
      }
    }
    return result;
  }
}
