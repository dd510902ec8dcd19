/*
 * Outcomes that canImport picks for a drop, which importData then carries out.
 */
package ui.views.componentedit;

public enum DropAction
{
    MOVE_ACTION,
    NO_ACTION,
    REMOVE_PARAMETER,
    ADD_PARAMETER
}
