/*
 * selectionPerformed forwards to handleSelectionRequest, so implementers write only that one
 * method.
 */
package ui.frmwork.graphical;

/**
 * Receives the selection requests of a GraphicalText.
 */
public interface SelectListener {

    void handleSelectionRequest(SelectionRequest request);

    default void selectionPerformed(SelectionRequest event) {
        handleSelectionRequest(event);
    }
}
