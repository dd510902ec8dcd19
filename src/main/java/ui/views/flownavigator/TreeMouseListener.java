package ui.views.flownavigator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.utils.lnf.HLookAndFeel;

/*
 * This listener class is responsible for filtering out MouseButton events and deciding on how to process the event.
 */
class TreeMouseListener extends MouseAdapter {

  final FlowNavigatorPanel view;

  TreeMouseListener(FlowNavigatorPanel view) {
    super();
    this.view = view;
  }

  @Override
  public void mouseReleased(MouseEvent evt) {

    // Left release toggles or runs the node under the cursor; right release opens a context menu.
    // Other buttons are ignored.
    if (SwingUtilities.isLeftMouseButton(evt)) {
      FlowNode toggleNode = view.getNodeAt(evt);
      
      // Any Node
      if (toggleNode != null) {

        // For Synthetica LNF, one should be able to collapse a disabled Node
        if (HLookAndFeel.isSyntheticaLNF()) {
          // For disabled node, lets collapse the tree if that is expanded
          if (toggleNode.isDisabled()) {

            // A disabled node cannot be executed, so a click only flips its expanded state.
            TreePath path = new TreePath(toggleNode.getPath());
            if (view.tree.isCollapsed(path)) {
              view.ensureExpanded(toggleNode);
            } else {
              view.tree.collapsePath(path);
            }

          } else {

            // Any enabled node is executed and expanded if it is collapsed
            toggleNode.execute(view.m_planAheadTab);
            // Under Synthetica an enabled node is executed and then expanded if collapsed, but a
            // click never collapses it.
            TreePath path = new TreePath(toggleNode.getPath());
            if (view.tree.isCollapsed(path)) {
              view.ensureExpanded(toggleNode);
            }

          }
        } else {

          // Handling the collapse expand for Windows and Other LNF
          if (toggleNode.isDisabled()) {
            TreePath path = new TreePath(toggleNode.getPath());
            if (view.tree.isCollapsed(path)) {
              view.ensureExpanded(toggleNode);
            } else {
              view.tree.collapsePath(path);
            }
          } else {
            // Outside Synthetica an enabled node is only executed; expansion is left to the tree's
            // own handling.
            toggleNode.execute(view.m_planAheadTab);
          }
        }

      }

      // Selection is cleared after every left release, even when no node was hit, so a click never
      // leaves a row highlighted.
      view.tree.clearSelection();

      view.tree.revalidate();

    } else if (SwingUtilities.isRightMouseButton(evt)) {

      // Uses the closest node rather than the exact hit, and offers a menu only for these four
      // node kinds.
      FlowNode node = view.getClosestNode(evt);
      if (node instanceof StageNode || node instanceof CommandNode || node instanceof RunFlowNode
          || node instanceof ActionFlowNode) {
        view.showContextMenu(evt, node);
      }

    }
  }
}
