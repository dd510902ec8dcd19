package ui.views.clocknet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Action called to force a refresh of the tree
 */
class RefreshTreeAction extends AbstractAction
{
    final ClockNetworksPanel view;

    // ========================================================================
    /**
     * Constructor
     */
    RefreshTreeAction(ClockNetworksPanel view)
    {
        this.view = view;
    }

    // ========================================================================
    /**
     * Hack to refresh the tree by detaching and re-attaching its models.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Both models are saved first because setting them to null drops the tree's references.
        TreeSelectionModel savedSelectionModel = view.clockTree.getSelectionModel();
        TreeModel savedModel = view.clockTree.getModel();

        // hack to refresh the tree
        view.clockTree.setSelectionModel(null);
        // Detaching and re-attaching the same model makes the tree rebuild all rows and cached
        // node sizes; the selection model is restored last so the rebuild fires no selection
        // changes into it.
        view.clockTree.setModel(null);
        view.clockTree.setModel(savedModel);
        view.clockTree.setSelectionModel(savedSelectionModel);
    }
}
