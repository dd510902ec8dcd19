/*
 * Wraps a call-stack scope node for selection lists and tables, with the full name, file, line and
 * icon given at construction. The name, ID and first column are read from the node on every call,
 * and the second column from its block type. Equality and hashing use the ID, so entries can be
 * matched against ScopeNode objects.
 */
package ui.data.simulation;

import java.util.Comparator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.rsd.RSDScopeNode;
import ui.icon.HIcon;
import ui.utils.Strings;

public class StackSelectable implements Comparable, Selectable
{
  private RSDScopeNode stackEntry;
  private String fullName;
  private String fileName;
  private int m_lineNumber;
  private HIcon m_icon;


  public StackSelectable(RSDScopeNode stackEntry, int m_lineNumber, String fullName, String fileName, HIcon icon)
  {
    this.stackEntry = stackEntry;
    this.m_lineNumber = m_lineNumber;
    this.fullName = fullName;
    this.fileName = fileName;
    this.m_icon = icon;
  }

  // Selectable implementation...

  public String getName()
  {
    return stackEntry.getNode().getName();
  }
  public String getFullName()
  {
    return fullName;
  }
  public String getHierarchicalName()
  {
    return getFullName();
  }
  public String formatName(Object prefsObj)
  {
    return getName();
  }
  public ObjectType getObjectType()
  {
    return ObjectType.SIMULATION_CALL_STACK;
  }
  public String getTypeName()
  {
    return "Simulation Call Stack";
  }
  public String getDescription2(boolean html)
  {
    return getTypeName() + ": " + getName();
  }

  public RSDScopeNode getStackEntry()
  {
    return stackEntry;
  }
  
  public long getID() {
    return stackEntry.getNode().getID();
  } 

  public String getSecondColumnValue() {
    return stackEntry.getBlockType();
  }
  
  public String getFirstColumnValue() {
    return stackEntry.getNode().getName();
  }
  
  public String getFileName()
  {
    return fileName;
  }

  public int getLineNumber()
  {
    return m_lineNumber;
  }

  public HIcon getIcon()
  {
    // Falls back to the scope icon when none was given.
    return m_icon != null ? m_icon : HIcon.SIM_SCOPE;
  }

  public boolean equals(Object obj)
  {
    // StackSelectable and ScopeNode instances compare equal here, matched by ID.
    if(obj instanceof StackSelectable)
      return ((StackSelectable)obj).getID() == getID();
    if(!(obj instanceof ScopeNode))
      return false;
    return ((ScopeNode)obj).getID() == getID();
  }
  
  public int hashCode()
  {
    // Hashes the ID, as equality does.
    long id = getID();
    // This is the same formula ScopeInstance.hashCode uses, so a ScopeNode with the same ID gets
    // the same hash. For ID 0x100000001, the two halves 1 and 1 cancel to 0.
    int retVal = (int)(id ^ (id >>> 32));
    return retVal;
  }
  
  public String toString()
  {
    return getDescription2(true);
  }

  // Comparable implementation...
  public int compareByName(StackSelectable frameObject)
  {
    Comparator comparator = Strings.getNaturalComparator();
    // Orders by node name using Strings.getNaturalComparator.
    return comparator.compare(getName(), frameObject.getName());
  }

  @Override
  public ResourceItem getKind()
  {
    return getObjectType();
  }
  
  @Override
  public int compareTo(Object o)
  {
    // Only another StackSelectable can be compared; any other type makes the cast throw
    // ClassCastException.
    return compareByName((StackSelectable)o);
  }

}
