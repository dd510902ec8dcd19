/*
 * Empty package-private class with no members.
 */
package ui.utils.lnf;

class LookAndFeelMarker {
}
