/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.views.sysmon2;

class PlotSettingsHelper
{

}
