/*
 * Declares an empty package-private class with no members.
 */
package ui.dlg.ibert.hbm;

class MonitorMarker {
}
