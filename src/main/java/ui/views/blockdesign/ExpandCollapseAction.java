package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action handler for expand and collapse all buttons.
 *
 */
class ExpandCollapseAction extends AbstractAction {
    /**
     * View context.
     */
    final PlatformInterfaceView view;

    /**
     * Constructor
     *
     * @param a_view platform interface view
     */
    ExpandCollapseAction(PlatformInterfaceView a_view) {
        super();
        view = a_view;
    }

    /**
     * Expand or collapse tree.
     *
     * @param a_event
     */
    @Override
    public void actionPerformed(ActionEvent a_event) {
        // Any command other than "expand_all" is handled as collapse.
        if ("expand_all".equals(a_event.getActionCommand())) {
            view.treePanel.expandAll();
        } else {
            view.treePanel.collapseAll();

            // After collapsing, the first level is opened again so the top rows stay visible.
            view.treePanel.expandFirstLevel();
        }
    }
}
