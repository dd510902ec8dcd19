/*
 * Package-private class that declares no fields, constructors or methods.
 */
package ui.utils.swing.textfield;

class EmptyPlaceholder {
}
