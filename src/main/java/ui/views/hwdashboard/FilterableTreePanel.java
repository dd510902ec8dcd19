/*
 * Puts the dashboard check tree in a scroll pane inside a searchable panel. It registers itself
 * with the parent panel's search button so searches filter the tree, and it passes expand and
 * collapse requests on to that tree.
 */
package ui.views.hwdashboard;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.swing.options.CheckTree;

//
// A wrapper to allow the dashboard options tree to be searchable.
//
class FilterableTreePanel extends AbstractSearchablePanel
{
  final HardwareDashboardPanel panel;

  private CheckTree tree;

  public FilterableTreePanel(HardwareDashboardPanel parent, CheckTree tree_)
  {
    super(tree_.getResource());
    panel = parent;
    tree = tree_;
    
    add(new JScrollPane(tree));
    
    // The parent must already have its toolbar with a search button; HardwareDashboardPanel
    // creates the toolbar before building this wrapper.
    AbstractButton searchButton = panel.getSearchButton();
    AbstractSearchablePanel.registerSearchPanel(searchButton, this);
  }

  @Override
  public Filterable getFilterable()
  {
    return tree;
  }

  public void expandAll()
  {
    tree.expandAll();
  }

  public void collapseAll()
  {
    tree.collapseAll();
  }

}
