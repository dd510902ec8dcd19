/*
 * Empty package-private class with no members.
 */
package ui.dlg.hardware.sio;

class ScansHelper
{

}
