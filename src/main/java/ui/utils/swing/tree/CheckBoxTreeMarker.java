/*
 * An empty public class with no fields, methods or constructors of its own.
 */
package ui.utils.swing.tree;

public class CheckBoxTreeMarker {
}
