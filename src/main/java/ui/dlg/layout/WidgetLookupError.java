package ui.dlg.layout;

/**
 * Errors when looking up the widget of a parameter.
 */
public enum WidgetLookupError
{
	/**
	 * The widget was not found.
	 */
	WIDGET_NOT_FOUND;
}
