/*
 * Single-value enum naming the case where a widget is not found.
 */
package ui.data.coregen.editor;

public enum WidgetLookupError
{
    WIDGET_NOT_FOUND;
}
