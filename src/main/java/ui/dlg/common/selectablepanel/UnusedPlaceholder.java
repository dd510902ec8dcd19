/*
 * Empty package-private class with no members.
 */
package ui.dlg.common.selectablepanel;

class UnusedPlaceholder {
}
