/*
 * Empty package-private class with no fields or methods, so it holds no state or behaviour.
 */
package ui.views.editor;

class EditorPlaceholder
{
}
