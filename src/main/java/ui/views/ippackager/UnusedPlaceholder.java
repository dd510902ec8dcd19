/*
 * An empty package-private class that declares no fields, constructors or methods.
 */
package ui.views.ippackager;

class UnusedPlaceholder {

}
