/*
 * Whether a step has content yet, which chooses its icon.
 */
package ui.views.treetable.property;

public enum VisitState {

    UNVISITED, VISITED

}
