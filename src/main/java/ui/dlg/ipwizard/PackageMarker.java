/*
 * Declares an empty class with no fields or methods.
 */
package ui.dlg.ipwizard;

class PackageMarker {

}
