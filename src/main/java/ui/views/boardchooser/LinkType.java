/*
 * Tags link buttons: spec page versus connections dialog.
 */
package ui.views.boardchooser;

enum LinkType {
    SPEC, CONNECTION
}
