/*
 * Declares a package-private class that has no members.
 */
package ui.sdc;

class EmptyHolder {
}
