/*
 * An ArrayList of file sets with search helpers; each helper returns the first match in list
 * order.
 */
package ui.data.design;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of file sets, with the look-ups callers make on it.
 */
public class DesignGroupList extends ArrayList<DesignGroup>
{
  public DesignGroupList()
  {
  }

  public DesignGroupList(Collection<DesignGroup> groups)
  {
    super(groups);
  }

  /** The first set, or null when the list is empty */
  public DesignGroup getFirst()
  {
    return isEmpty() ? null : get(0);
  }

  /**
   * The set equal to the given one (same name), or null. A group made from a name alone finds
   * the set of that name.
   */
  public DesignGroup find(DesignGroup group)
  {
    // Uses DesignGroup.equals, so a key group built from a name finds the set of that name. A null
    // argument matches nothing and gives null.
    for (DesignGroup g : this) {
      if (g.equals(group))
        return g;
    }
    return null;
  }

  /** The set with the given name, or null */
  public DesignGroup getGroup(String name)
  {
    for (DesignGroup g : this) {
      // Groups with null names never match, so a null name gives null.
      if (g.getName() != null && g.getName().equals(name))
        return g;
    }
    return null;
  }

  /** The first set of design sources, or null */
  public DesignGroup getSourceGroup()
  {
    for (DesignGroup g : this) {
      // Each test reads the set's kind from native code.
      if (g.getFileSetType().isDesignSources())
        return g;
    }
    return null;
  }

  /** The first constraint set, or null */
  public DesignGroup getConstraintGroup()
  {
    for (DesignGroup g : this) {
      if (g.getFileSetType().isConstraints())
        return g;
    }
    return null;
  }

}
