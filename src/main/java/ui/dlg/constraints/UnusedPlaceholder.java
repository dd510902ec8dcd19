/*
 * Declares a package-private class with no fields or methods.
 */
package ui.dlg.constraints;

class UnusedPlaceholder
{ 
}
