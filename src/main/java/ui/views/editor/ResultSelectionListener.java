package ui.views.editor;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Updates the "Replace Selected" button and opens the selected result when the
 * tree selection changes.
 */
class ResultSelectionListener implements TreeSelectionListener {

    /**
     * Creates a new selection listener for the specified ResultsTree.
     * 
     * @param context
     *            the ResultsTree using this listener
     */
    ResultSelectionListener(ResultsTree context) {
        m_context = context;
    }

    /**
     * The replace button is updated before the result is opened, and the editor is opened without
     * taking focus so that moving through the tree keeps working.
     */
    public void valueChanged(TreeSelectionEvent e) {
        if (m_context.m_findAndReplace.isReplace()) {
            m_context.m_replaceSelectedButton.setEnabled(m_context.hasWritableSelection());
        }
        m_context.openSelected(false);
    }

    final ResultsTree m_context;

}
