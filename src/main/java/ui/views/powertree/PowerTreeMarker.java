/*
 * Declares a package-private class with no members, state or behavior.
 */
package ui.views.powertree;

class PowerTreeMarker 
{
}
