package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click "Replace All", to replace all of the search items found
 */
class ReplaceAllAction extends AbstractAction {

    final ResultsTree m_context;

    /**
     * Creates a new action to replace all results shown in the specified
     * ResultsTree.
     * 
     * @param context
     *            the ResultsTree to replace all results from
     * @param name
     *            the name of this action
     */
    ReplaceAllAction(ResultsTree context, String name) {
        super(name);
        m_context = context;
    }

    /**
     * The buttons are disabled first so a second click cannot start another replace while one is
     * running.
     */
    public void actionPerformed(ActionEvent event) {
        m_context.setReplaceControlsEnabled(false);
        m_context.replaceAll();
    }

}
