/*
 * A simulation scope built from a waveform tree node. It reuses the parent's ID-based equality,
 * hashing and column values, but resolves the line, name and file through the scope lookups of the
 * ExecutionContext.
 */
package ui.data.simulation;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.views.scope.ExecutionContext;
import ui.views.simulation2.SimulationUtils;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeNode;

public class ScopeNode extends ScopeInstance {

  public ScopeNode(ExecutionContext context, WVTree$WVTreeNode wnode) {
    super(context, wnode);
    // The superclass constructor has already filled these fields from the object lookups. They are
    // overwritten here, so these assignments must stay after the super call.
    id = wnode.getNode().getID();
    m_lineNumber = context.getScopeLineNumber(id);
    fullName = context.getScopeFullName(id);
    fileName = context.getScopeFileName(id);
    m_icon = (SimulationUtils.getIconByName(wnode.getIcon()));
  }

  public String getName()
  {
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
    return getFullName();
  }
  
  public String formatName(Object prefsObj)
  {
    return getName();
  }
  
  public ObjectType getObjectType()
  {
    return ObjectType.SIMULATION_SCOPE;
  }
  
  public String getTypeName()
  {
    return "Simulation Scope";
  }
  
  public String getDescription2(boolean html)
  {
    return getTypeName() + ": " + getName();
  }
  
  /**
   * Column accessors under the same names StackSelectable uses; they return the same values as
   * getValue and getSecondValue.
   */
  public String getSecondColumnValue() {
    return secondValue;
  }
  
  public String getFirstColumnValue() {
    return value;
  }
  
  public ResourceItem getKind() {
    return getObjectType();
  }

}
