/*
 * Property list provider bound to a PropertiesView; it takes the view's current design and
 * supplies an ObjectPropertyAccessor that reaches back into that view.
 */
package ui.views.objects;

import ui.views.propertyeditor.PropertyEditor;

@SuppressWarnings("unused")
class ViewPropertyListProvider extends PropertyListProvider {
  final PropertiesView view;
  
	public ViewPropertyListProvider(PropertiesView view) {
		super(view.host.getDesign());
    this.view = view;
	}

	@Override
  protected PropertyEditor createAccessor() {
		return new ObjectPropertyAccessor(this, model);
	}
}
