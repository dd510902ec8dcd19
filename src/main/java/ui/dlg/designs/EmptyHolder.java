/*
 * Declares an empty package-private class that has no members.
 */
package ui.dlg.designs;

class EmptyHolder {
}
