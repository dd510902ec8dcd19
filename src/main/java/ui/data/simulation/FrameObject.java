/*
 * Holds a simulation stack frame for selection lists, together with the full name, file, line and
 * icon given at construction. The names shown to the user come from the frame node, while
 * getFullName and getHierarchicalName return the stored full name. Ordering uses a natural string
 * comparison of names.
 */
package ui.data.simulation;

import java.util.Comparator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.rsd.RSDStackFrameNode;
import ui.icon.HIcon;
import ui.utils.Strings;

/**
 * Selectable wrapper for a simulation stack frame; name, equality and hashing come from the
 * RSDStackFrameNode.
 */
public class FrameObject implements Comparable, Selectable
{
  private RSDStackFrameNode frameInfo;
  private int index;
  private String fullName;
  private String fileName;
  private int m_lineNumber;
  private HIcon m_icon;


  public FrameObject(RSDStackFrameNode frameInfo, int m_lineNumber, String fullName, String fileName, HIcon icon)
  {
    this.frameInfo = frameInfo;
    this.m_lineNumber = m_lineNumber;
    this.fullName = fullName;
    this.fileName = fileName;
    this.m_icon = icon;
  }

  // Selectable implementation...

  public String getName()
  {
    return frameInfo.getName();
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
    return ObjectType.SIMULATION_STACK_FRAME;
  }
  public String getTypeName()
  {
    return "Simulation Stack Frame";
  }
  public String getDescription2(boolean html)
  {
    return getTypeName() + ": " + getName();
  }

  public RSDStackFrameNode getFrameInfo()
  {
    return frameInfo;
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

  /**
   * Equality compares frame names only, while hashCode uses frameInfo.hashCode(), so equal objects
   * hash alike only if RSDStackFrameNode hashing matches its names.
   */
  public boolean equals(Object obj)
  {
    if(!(obj instanceof FrameObject))
      return false;
    // Any object that is not a FrameObject, including null, is rejected by the instanceof check
    // above. Two frames whose nodes report the same name are equal.
    String name2 = ((FrameObject)obj).getFrameInfo().getName();
    String name1 = getFrameInfo().getName();
    return name2.equals(name1);
  }
  
  public int hashCode()
  {
    int retVal = frameInfo.hashCode();
    return retVal;
  }
  
  public String toString()
  {
    return getDescription2(true);
  }

  // Comparable implementation...
  public int compareByName(FrameObject frameObject)
  {
    // Ordering is delegated to Strings.getNaturalComparator, applied to both names.
    Comparator comparator = Strings.getNaturalComparator();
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
    // The cast throws ClassCastException when o is not a FrameObject, so frames can only be
    // compared with other frames.
    return compareByName((FrameObject)o);
  }

}
