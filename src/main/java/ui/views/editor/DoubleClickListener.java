package ui.views.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens for double-click pressed and opens the search results for the
 * selected tree item.
 */
class DoubleClickListener extends MouseAdapter {

    /**
     * Creates a new double-click listener for the specified ResultsTree.
     * 
     * @param resultsTree
     *            the results panel associated with this listener
     */
    DoubleClickListener(ResultsTree resultsTree) {
        m_context = resultsTree;
    }

    /**
     * Uses press rather than click; the second press of a double click opens the result with
     * focus.
     */
    public void mousePressed(MouseEvent e) {
        if (e.getClickCount() == 2) {
            m_context.openSelected(true);
          }
    }

    final ResultsTree m_context;

}
