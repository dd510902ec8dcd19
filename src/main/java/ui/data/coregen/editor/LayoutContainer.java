/*
 * Holds an ordered list of LayoutRow2 rows, each with its own LayoutComponents, and answers
 * questions about the whole group. Each query walks every component of every row in insertion
 * order, counting them, testing their stretch and expand flags, or collecting their names. An
 * empty container counts zero, reports no stretch and is expandable.
 */
package ui.data.coregen.editor;

import java.util.Iterator;
import java.util.Vector;

public class LayoutContainer
{

  private Vector rows = new Vector();
  /**
   * The container's own stretch request, which is separate from its children's stretch flags.
   */
  private boolean stretch = false;
  private boolean separated = false;

  public LayoutContainer()
  {
    this(false);
  }

  public LayoutContainer(boolean stretch)
  {
    this.stretch = stretch;
  }

  public void setStretch(boolean value)
  {
    stretch = value;
  }

  public boolean isStretchRequired()
  {
    // True when the container asked to stretch itself or when any component in any row reports
    // isStretch.
    return stretch || hasStretchChild();
  }

  public void addRow(LayoutRow2 row)
  {
    rows.add(row);
  }

  /**
   * A separated container gets a full-width divider after it.
   */
  public void setSeparated(boolean value)
  {
    separated = value;
  }

  public boolean isSeparated()
  {
    return separated;
  }

  public Vector getComponents()
  {
    // This is the live row vector, so changes a caller makes to it change the container.
    return rows;
  }

  /**
   * Adds up the sizes of the rows, which gives the same total as countComponents.
   */
  public int countRowComponents()
  {
    int count = 0;
    Vector cmps = rows;
    Iterator iter;
    LayoutRow2 row;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      count += row.getComponents().size();
    }
    return count;
  }

  public int countComponents()
  {
    int count = 0;
    Vector cmps = rows;
    Iterator iter;
    Iterator iter2;
    LayoutRow2 row;
    LayoutComponent p;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      for(iter2 = row.getComponents().iterator(); iter2.hasNext();)
      {
        p = (LayoutComponent)iter2.next();
        {
          count++;
        }
      }
    }
    return count;
  }

  public boolean hasStretchChild()
  {
    Vector cmps = rows;
    Iterator iter;
    Iterator iter2;
    LayoutRow2 row;
    LayoutComponent p;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      for(iter2 = row.getComponents().iterator(); iter2.hasNext();)
      {
        p = (LayoutComponent)iter2.next();
        if(p.isStretch())
        {
          return true;
        }
      }
    }
    return false;
  }

  public int countExpandable()
  {
    int count = 0;
    Vector cmps = rows;
    Iterator iter;
    Iterator iter2;
    LayoutRow2 row;
    LayoutComponent p;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      for(iter2 = row.getComponents().iterator(); iter2.hasNext();)
      {
        p = (LayoutComponent)iter2.next();
        if(p.canExpand())
        {
          count++;
        }
      }
    }
    return count;
  }

  public String[] getComponentNames()
  {
    // The array is sized from countComponents and filled in row order. pos advances in the inner
    // loop's update clause, so each component gets its own slot.
    String[] names = new String[countComponents()];
    Vector cmps = getComponents();
    Iterator iter;
    Iterator iter2;
    LayoutRow2 row;
    LayoutComponent p;
    int pos = 0;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      for(iter2 = row.getComponents().iterator(); iter2.hasNext(); pos++)
      {
        p = (LayoutComponent)iter2.next();
        names[pos] = p.getComponentName();
      }
    }
    return names;
  }

  /**
   * Gives the same answer as hasStretchChild, and ignores the container's own stretch flag.
   */
  public boolean isStretch()
  {
    Vector cmps = getComponents();
    Iterator iter;
    Iterator iter2;
    LayoutRow2 row;
    LayoutComponent p;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      for(iter2 = row.getComponents().iterator(); iter2.hasNext();)
      {
        p = (LayoutComponent)iter2.next();
        if(p.isStretch())
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns false only when the whole container holds exactly one component and that component
   * wraps a CheckBoxParamEditor. Two components, or none at all, give true.
   */
  public boolean isExpandable()
  {
    int count = countComponents();
    Vector cmps = getComponents();
    Iterator iter;
    Iterator iter2;
    LayoutRow2 row;
    LayoutComponent p;

    for(iter = cmps.iterator(); iter.hasNext();)
    {
      row = (LayoutRow2)iter.next();
      for(iter2 = row.getComponents().iterator(); iter2.hasNext();)
      {
        p = (LayoutComponent)iter2.next();
        if(count == 1 && (p.getComponent() instanceof CheckBoxParamEditor))
        {
          return false;
        }
      }
    }
    return true;
  }
}
