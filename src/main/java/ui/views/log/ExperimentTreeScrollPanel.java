package ui.views.log;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.tree.FilterTree;

/**
 * Filtering and searching act on the tree itself. The scroll pane only wraps it for display and is
 * exposed for layout.
 */
class ExperimentTreeScrollPanel extends AbstractSearchablePanel {

  private final FilterTree tree;
  private final HScrollPane scrollPane;


  /**
   * A Filterable / SearchablePanel holding the scroll pane for the experiment tree JTree.
   * @param tree the tree to show and filter
   */
  ExperimentTreeScrollPanel(FilterTree tree){
    super(tree.getResource());
    this.tree = tree;
    scrollPane = new HScrollPane(tree, false);
    add(scrollPane);
  }

  public HScrollPane getScrollPane() {
    return scrollPane;
  }

  @Override
  public Filterable getFilterable() {
    return tree;
  }

}
