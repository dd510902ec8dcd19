/*
 * Decides, for each tree row, whether the rollover look may be applied, and applies it by
 * switching the row's renderer into rollover state. The predicate given to the constructor picks
 * the hovered row. canHighlight then looks up that row's node in the owner's tree: a stage node
 * qualifies only when it is neither the active stage nor disabled, and a command node depends on
 * the current look-and-feel.
 */
package ui.views.flownavigator;

import java.awt.Component;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import ui.utils.lnf.HLookAndFeel;

class RolloverHighlighter extends AbstractHighlighter {

  final FlowNavigatorPanel owner;

  RolloverHighlighter(FlowNavigatorPanel owner, HighlightPredicate test) {
    super(test);
    this.owner = owner;
  }

  /**
   * Every renderer this runs on must implement RolloverComponent, because the cast is unchecked.
   */
  @Override
  protected Component doHighlight(Component component, ComponentAdapter adapter) {
    ((RolloverComponent) component).setRollover(true);
    return component;
  }

  @Override
  protected boolean canHighlight(Component component, ComponentAdapter adapter) {

    // Lets not highlight if we are hovered on selected node or the node is disabled

    if (owner.tree == null) {
      return false;
    }

    TreePath pathForRow = owner.tree.getPathForRow(adapter.row);
    
    if (pathForRow != null) {

      Object node = pathForRow.getLastPathComponent();

      if (node instanceof StageNode) {
        StageNode stageNode = (StageNode) node;
        return !stageNode.isActiveStage() && !stageNode.isDisabled();
      }
      else if (node instanceof CommandNode) {
        // For synthetica, only nodes without items are highlighted
        if (HLookAndFeel.isSyntheticaLNF()) {
          // Under this look-and-feel the disabled flag is not consulted; only a command node with
          // zero items is highlighted.
          return ((CommandNode)node).getItemCount() == 0;
        }
        return !((CommandNode) node).isDisabled();
      }
    }

    // Rows without a path, and node types other than stage and command, are highlighted.
    return true;
  }
}
