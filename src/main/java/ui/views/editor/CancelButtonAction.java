/*
 * Action for the results panel's Cancel button: it disables the replace buttons, then asks the
 * view to close the tab holding this panel.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Click "Cancel", to cancel the Find in Files operation
 */
class CancelButtonAction extends AbstractAction {

    final ResultsTree m_context;

    CancelButtonAction(ResultsTree context, String name) {
        super(name);
        m_context = context;
    }

    public void actionPerformed(ActionEvent event) {
        m_context.setReplaceControlsEnabled(false);
        // The cast requires the tree's parent to be a FindInFilesResultsPanel.
        m_context.m_view.closeTab((FindInFilesResultsPanel) m_context.getParent());
    }

}
