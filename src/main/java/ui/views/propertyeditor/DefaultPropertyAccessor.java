package ui.views.propertyeditor;

import java.util.Arrays;
import java.util.List;

/**
 * Default property accessor. It exposes the NAME and CLASS properties of any
 * object; nothing can be set or reset.
 */
class DefaultPropertyAccessor implements PropertyEditor {
  
  @Override
  public List getPropertyNames(Object o) {
    // Arrays.asList returns a fixed-size list, so callers that try to add or remove names get
    // UnsupportedOperationException.
    return Arrays.asList (new String[] {"NAME", "CLASS"});
  } // end getPropertyNames()

  @Override
  public Object getValue (Object obj, String name) {
    // name must not be null. Names other than NAME and CLASS yield null.
    if (name.equals ("NAME"))
      return obj != null ? obj.toString () : null;
    if (name.equals ("CLASS"))
      return obj != null ? obj.getClass ().getSimpleName () : null;
    return null;
  } // end getValue()

  @Override
  public void setValue (Object node, String property, Object value) {
    // Always throws, matching isSettable returning false. A null node throws NullPointerException
    // before the message is built.
    throw new IllegalArgumentException ("cannot set value for " + node.getClass ().getSimpleName ());
  } // end setValue()

  @Override
  public void resetValue (Object node, String property) {
    // Always throws, matching isResettable returning false.
    throw new IllegalArgumentException ("cannot reset value for " + node.getClass ().getSimpleName ());
  } // end resetValue()

  @Override
  public Class getValueType (Object object, String property) {
    // Returns the object's own class for every property name. A null object throws
    // NullPointerException.
    return object.getClass ();
  } // end getValueType()

  @Override
  public boolean isSettable (Object object, String property) {
    return false;
  } // end isSettable()

  @Override
  public boolean isResettable (Object object, String property) {
    return false;
  } // end isResettable()

  @Override
  public Object[] getOptions (Object object, String property) {
    // Always an empty array, never null.
    return new Object[0];
  } // end getOptions()

  @Override
  public boolean isReadOnly (Object object, String property) {
    return false;
  } // end isReadOnly

  @Override
  public boolean isVisible (Object object, String property) {
    // No property of this accessor is reported as visible.
    return false;
  } // end isVisible(object, property)

  @Override
  public boolean isExpandable (Object object, String property) {
    return false;
  } // end isExpandable(object, property)
  
  @Override
	public String getFormat(Object object, String property) {
		return null;
	} // end getFormat()

  @Override
	public String getDescription(Object object, String property) {
		return null;
	}
  
  @Override
	public boolean isNullable(Object object, String property) {
  	return false;
	}
} // end DefaultPropertyAccessor class
