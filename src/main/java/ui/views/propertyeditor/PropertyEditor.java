package ui.views.propertyeditor;

import java.util.List;

/**
 * Supplies property meta data for objects shown in the property editor: the
 * property names, their values and types, and whether they can be set, reset,
 * edited or shown.
 */
public interface PropertyEditor {

  /** Returns a list of the names of properties. */
  public List getPropertyNames (Object o);
  
  /** Returns the value of the named property. */
  public Object getValue (Object node, String name);
  
  /** Sets the value of the named property. */
  public void setValue (Object node, String name, Object value);
  
  /** Resets the named property. */
  public void resetValue (Object node, String name);
  
  /** Returns the value type of the named property. */
  public Class getValueType (Object node, String name);
  
  /** Returns true if the value can be set. */
  public boolean isSettable (Object node, String name);
  
  /** Returns true if the value can be reset. */
  public boolean isResettable (Object node, String name);
  
  /** Returns the list of options. */
  public Object[] getOptions (Object node, String name);
  
  /*
   * Returns true if the node and property is visible to the user.
   */
  public boolean isVisible (Object node, String name);
  
  /*
   * Returns true if the node and property cannot be edited by the
   * user.
   */
  public boolean isReadOnly (Object node, String property);
  
  /**
   * Returns true if value can expand.
   */
  public boolean isExpandable (Object node, String property);
  
  /**
   * Provides format information from the property
   * editor for presentation to the user.
   */
  public String getFormat (Object node, String property);
  
  /** Returns true if the property is nullable. */
	public boolean isNullable (Object node, String property);

  /** Returns the property's description for the user, or null. */
  public String getDescription (Object node, String property);

  /** Returns true if the value is chosen from a list of options. */
  default boolean isListed (Object node, String property) {
    Object[] options = getOptions (node, property);
    return options != null && options.length > 0;
  }

  /**
   * Returns true if the value is a project file, chosen through the Add Source dialog. Only
   * accessors of engine properties have such properties.
   */
  default boolean isCustomizable (Object node, String property) {
    return false;
  }

  /** Returns true if the value is a number. */
  default boolean isNumeric (Object node, String property) {
    Class type = getValueType (node, property);
    return type != null && (Number.class.isAssignableFrom (type) || type == int.class || type == long.class
        || type == double.class || type == float.class || type == short.class || type == byte.class);
  }
	
} // end PropertyEditor interface
