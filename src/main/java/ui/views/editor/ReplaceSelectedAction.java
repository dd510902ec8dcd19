package ui.views.editor;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Click "Replace Selected", to replace the selected search items
 */
class ReplaceSelectedAction extends AbstractAction {

    final ResultsTree m_context;

    /**
     * Creates a new action to replace selected results shown in the specified
     * ResultsTree.
     * 
     * @param context
     *            the ResultsTree to replace the selected results from
     * @param name
     *            the name of this action
     */
    ReplaceSelectedAction(ResultsTree context, String name) {
        super(name);
        m_context = context;
    }

    /**
     * The selection is read before startReplace opens the modal task dialog, and only those
     * results are replaced.
     */
    public void actionPerformed(ActionEvent event) {
        m_context.setReplaceControlsEnabled(false);
        List selectedResults = m_context.getSelectedResults();
        m_context.startReplace(selectedResults);
    }

}
