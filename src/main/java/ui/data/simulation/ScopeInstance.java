/*
 * Represents a simulation object taken from a waveform tree node. Its line number, full name and
 * file name are resolved through the ExecutionContext by the node's ID at construction. Equality
 * and hashing rest on that ID, while display names and ordering use the last segment of the full
 * path. ScopeNode extends this class and replaces these lookups with scope lookups.
 */
package ui.data.simulation;

import java.util.Comparator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.views.scope.ExecutionContext;
import ui.views.simulation2.SimulationUtils;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeNode;

public class ScopeInstance implements Comparable, Selectable {

  /**
   * Fields are protected so that the ScopeNode constructor can overwrite them after this
   * constructor has run.
   */
  protected long id;
  protected int hash;
  protected String value;
  protected String secondValue;
  protected int m_lineNumber;
  protected String fullName;
  protected String fileName;
  protected HIcon m_icon;
 
  public ScopeInstance(ExecutionContext context, WVTree$WVTreeNode wnode) {
    super();
    id = wnode.getNode().getID();
    hash = wnode.getNode().hashCode();
    // Both column values default to empty strings when the tree node lacks those columns.
    value ="";
    secondValue = "";
    // Column 1 is read only when there are more than one column, and column 2 only when there are
    // more than two.
    if (wnode.getColumnValuesCount()>1) {
      value = wnode.getColumnValues(1);
      secondValue = wnode.getColumnValuesCount()>2 ? wnode.getColumnValues(2) : "";
    }
    m_lineNumber = context.getObjectLineNumber(id);
    fullName = context.getObjectFullName(id);
    fileName = context.getObjectFileName(id);
    // The tree node's icon name is mapped to an icon here; getIcon supplies a default when the
    // mapping yields null.
    m_icon = (SimulationUtils.getIconByName(wnode.getIcon()));
  }

  public String getName()
  {
    // Keeps the text after the last slash, so "top/dut/clk" gives "clk"; a name with no slash is
    // returned whole.
    if(fullName.contains("/")){
      return fullName.substring(fullName.lastIndexOf("/")+1);
    }
    return fullName;
  }

  public String getFullName()
  {
    return fullName;
  }
  
  public String getHierarchicalName()
  {
    return fullName;
  }
  
  public String formatName(Object prefsObj)
  {
    return getName();
  }
  
  public ObjectType getObjectType()
  {
    return ObjectType.SIMULATION_OBJECT;
  }
  
  public String getTypeName()
  {
    return "Simulation Object";
  }
  
  public String getDescription2(boolean html)
  {
    return "Simulation Object: "+getName();
  }
  
  public String getSecondValue() {
    return secondValue;
  }
  
  public String getValue() {
    return value;
  }

  public long getID() {
    return id;
  } 

  public HIcon getIcon() {
    return m_icon != null ? m_icon : HIcon.SIM_OBJECTS;
  }

  public String getFileName() {  
    return fileName;
  }

  public int getLineNumber() {
    return m_lineNumber;
  }

  public int hashCode() {
    // The hash comes from the ID, as equals compares IDs.
    return (int) (id ^ (id >>> 32));
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof ScopeInstance)) {
      return false;
    }
    ScopeInstance c1 = ((ScopeInstance) obj);
    // A ScopeNode is also a ScopeInstance, so an object and a scope with the same ID compare equal
    // here.
    return id == c1.getID();
  }

  public String toString() {
    return getDescription2(true);
  }

  // Comparable implementation...
  public int compareByName(ScopeInstance other) {
    Comparator comparator = Strings.getNaturalComparator();
    return comparator.compare(getName(), other.getName());
  }

  public ResourceItem getKind() {
    return getObjectType();
  }

  public int compareTo(Object o) {
    return compareByName((ScopeInstance)o);
  }

}
