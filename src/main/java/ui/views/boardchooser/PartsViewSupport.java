/*
 * Declares a package-private interface that has no members.
 */
package ui.views.boardchooser;

interface PartsViewSupport {
}
