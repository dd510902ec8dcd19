/*
 * Holds a simulation local variable for selection lists. Ordering compares names with the natural
 * string comparator, and equality compares the IDs read from each node.
 */
package ui.data.simulation;

import java.util.Comparator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.rsd.RSDObjectNode;
import ui.icon.HIcon;
import ui.utils.Strings;

/**
 * Selectable wrapper for a simulation local variable; the name and ID are read from the RSDObjectNode
 * each time they are used.
 */
public class SimulationLocal implements Comparable, Selectable {

  private long id;
  private int hash;
  private String value;
  private String secondValue;
  private int m_lineNumber;
  private String fullName;
  private String fileName;
  private HIcon m_icon;
  RSDObjectNode localNode;
  
  public SimulationLocal(RSDObjectNode localNode) {
    super();
    this.localNode = localNode;
    // Without location data, the line becomes 0, the two names become fixed placeholder texts and
    // the icon becomes the debug-view icon.
    m_lineNumber = 0;
    fullName = "Full name";
    fileName = "File name";
    m_icon = HIcon.DEBUG_VIEW;
  }

  public SimulationLocal(RSDObjectNode localNode, int m_lineNumber, String fullName,
      String fileName, HIcon icon) {
    super();
    this.localNode = localNode;
    this.m_lineNumber = m_lineNumber;
    this.fullName = fullName;
    this.fileName = fileName;
    m_icon = icon;
  }

  public HIcon getIcon() {
    // Returns the stored icon unchanged, with no default, so it is null when the second
    // constructor was given a null icon.
    return m_icon;
  }

  public long getID() {
    return localNode.getNode().getID();
  } 

  public int hashCode() {
    return hash;
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof SimulationLocal)) {
      return false;
    }
    SimulationLocal c1 = ((SimulationLocal) obj);
    // Any object that is not a SimulationLocal, including null, fails the instanceof check.
    // Otherwise two locals are equal when their nodes report the same ID.
    return getID() == c1.getID();
  }

  public String toString() {
    return getDescription2(true);
  }

  // Comparable implementation...
  public int compareByName(SimulationLocal other) {
    Comparator comparator = Strings.getNaturalComparator();
    return comparator.compare(getName(), other.getName());
  }

  // Selectable Implementation
  public String formatName(Object context) {
    return getName();
  }

  public ResourceItem getKind() {
    // The kind is the local-variable object type, given directly because this class has no
    // getObjectType method.
    return ObjectType.SIMULATION_LOCAL;
  }

  public String getTypeName() {
    return "Simulation Local";
  }

  public String getDescription2(boolean selvar) {
    return "Simulation Local Object: "+getName();
  }

  public String getName() {
    return localNode.getNode().getName();
  }
  
  public int compareTo(Object o) {
    // Casting throws ClassCastException for anything that is not a SimulationLocal.
    return compareByName((SimulationLocal)o);
  }
}
