package ui.views.propertyeditor;

import java.util.List;

import ui.data.Selectable;

/**
 * Property accessor that forwards every request to an accessor chosen by the
 * type of the object: one for selectables and a default one for everything else.
 * Both accessors are created lazily.
 */
public class DelegatingPropertyAccessor implements PropertyEditor {

  /**
   * Each accessor is created on first use through the create methods and then reused for every
   * later call on this instance.
   */
  private PropertyEditor selectableAccessor;
  private PropertyEditor defaultAccessor;
  
  /**
   * Every method forwards unchanged to the accessor chosen by the object's runtime type, and that
   * choice is made again on each call.
   */
  @Override
  public List getPropertyNames (Object obj) {
    return getAccessor (obj).getPropertyNames (obj);
  } // end getPropertyNames()

  @Override
  public Object getValue (Object obj, String name) {
    return getAccessor (obj).getValue (obj, name);
  } // end getValue()

  @Override
  public void setValue (Object obj, String name, Object value) {
    getAccessor (obj).setValue (obj, name, value);
  } // end setValue()

  @Override
  public void resetValue (Object obj, String name) {
    getAccessor (obj).resetValue (obj, name);
  } // end resetValue() 

  @Override 
  public Class getValueType (Object obj, String name) {
    return getAccessor (obj).getValueType (obj, name);
  } // end getValueType()

  @Override
  public boolean isSettable (Object obj, String name) {
    return getAccessor (obj).isSettable (obj, name);
  } // end isSettable()

  @Override
  public boolean isResettable (Object obj, String name) {
    return getAccessor (obj).isResettable (obj, name);
  } // end isResettable()

  @Override
  public Object[] getOptions (Object obj, String name) {
    return getAccessor (obj).getOptions (obj, name); 
  }

  @Override
  public boolean isReadOnly (Object obj, String name) {
    return getAccessor (obj).isReadOnly (obj, name);
  }

  @Override
  public boolean isVisible (Object obj, String name) {
    return getAccessor (obj).isVisible (obj, name);
  }

  @Override
  public boolean isExpandable (Object obj, String name) {
    return getAccessor (obj).isExpandable (obj, name);
  }

  @Override
  public String getFormat (Object obj, String name) {
    return getAccessor (obj).getFormat (obj, name);
  }

  @Override
  public boolean isCustomizable (Object obj, String name) {
    return getAccessor (obj).isCustomizable (obj, name);
  } // end isCustomizable()

  @Override
  public String getDescription (Object obj, String name) {
    return getAccessor (obj).getDescription (obj, name);
  }

  @Override
  public boolean isNullable (Object obj, String name) {
    return getAccessor (obj).isNullable (obj, name);
  }

  /**
   * obj must not be null: getClass throws NullPointerException here. The null handling inside the
   * delegates' getValue is therefore never reached through this class.
   */
  protected PropertyEditor getAccessor (Object obj) {
    Class type = obj.getClass ();
    // selectables get their own accessor
    if (Selectable.class.isAssignableFrom (type))
      return getSelectableAccessor ();

    // everything else falls through to the default accessor
    return getDefaultAccessor ();
  } // end getAccessor()

  /**
   * Creates a new instance of a PropertyEditor for selectable
   * nodes.
   */
  protected PropertyEditor createSelectableAccessor () {
    // Subclasses may override this to supply another accessor. It is called at most once per
    // instance.
    return new SelectablePropertyAccessor ();
  } // end createSelectableAccessor()

  /**
   * Creates the accessor used for all non-selectable nodes.
   */
  protected PropertyEditor createDefaultAccessor () {
    // Overridable like createSelectableAccessor, and likewise called at most once per instance.
    return new DefaultPropertyAccessor ();
  } // end createDefaultAccessor()

  /**
   * Returns the accessor for selectables, creating it on first use.
   */
  protected PropertyEditor getSelectableAccessor () {
    if (selectableAccessor == null)
      selectableAccessor = createSelectableAccessor ();
    return selectableAccessor;
  } // end getSelectableAccessor()

  /**
   * Returns the default accessor, creating it on first use.
   */
  protected PropertyEditor getDefaultAccessor () {
    if (defaultAccessor == null)
      defaultAccessor = createDefaultAccessor ();
    return defaultAccessor;
  } // end getDefaultAccessor()

} // end DelegatingPropertyAccessor
