/*
 * Set of Marker2 owners for one project tab, with no duplicates.
 */
package ui.views;

import java.util.ArrayList;
import java.util.List;

import ui.frmwork.Marker2;

/**
 * The views of a project tab that have registered as owners of the netlist's hierarchy markers.
 * While it has owners, the netlist's hierarchy model keeps its cache.
 */
public class MarkerRegistry
{
  /**
   * Kept in the order the owners registered.
   */
  private final List<Marker2> owners = new ArrayList<Marker2>();

  /** Registers a view; a view registered already is not added twice. */
  public void addOwner(Marker2 owner)
  {
    // contains uses equals and scans the list, which is cheap for a few views.
    if (!owners.contains(owner))
    {
      owners.add(owner);
    }
  }

  public List<Marker2> getOwners()
  {
    // The list itself is returned, not a copy, so a change made by a caller changes the registry.
    return owners;
  }
}
