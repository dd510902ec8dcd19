package ui.views.editor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Listens for the enter key to be pressed and opens the search results for the
 * selected tree item.
 */
class EnterKeyListener extends KeyAdapter {

    /**
     * Creates a new key listener for the specified ResultsTree.
     * 
     * @param context
     *            the results panel associated with this listener
     */
    EnterKeyListener(ResultsTree context) {
        m_context = context;
    }

    /**
     * Enter opens the result and moves focus to the editor, unlike a plain selection change.
     */
    public void keyPressed(KeyEvent e) {
        if (SwingUtils.isEnterKeyEvent(e)) {
            m_context.openSelected(true);
        }
    }

    final ResultsTree m_context;

}
