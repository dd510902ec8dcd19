/*
 * Accessor for Selectable objects that reports NAME and CLASS from the object's own name and type
 * name, inheriting all other behavior.
 */
package ui.views.propertyeditor;

import ui.data.Selectable;

class SelectablePropertyAccessor extends DefaultPropertyAccessor {
  
  SelectablePropertyAccessor () {
  } // end constructor()

  @Override
  public Object getValue (Object obj, String name) {
	  Selectable s = (Selectable)obj;
    if (name.equals ("NAME"))
      return obj != null ? s.getName () : null;
    if (name.equals ("CLASS"))
      return obj != null ? s.getTypeName () : null;
    return null;
  } // end getValue()
  
} // SelectablePropertyAccessor
