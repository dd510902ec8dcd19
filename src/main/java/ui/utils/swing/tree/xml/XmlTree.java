package ui.utils.swing.tree.xml;

import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

/**
 * Filterable tree showing the elements of an XML document provided by an
 * {@link XmlTreeModel}.
 */
public class XmlTree extends FilterTree {


  /**
   * Default constructor with the model provided.
   *
   * @param model
   */
  public XmlTree(TreeModel model, HResource res) {
    super(model, res);

    setUseFilterableTreeModel(true);
    setModel(model);
    setCellRenderer(new XmlTreeCellRenderer(this));
  }


  /**
   * Expand all rows in the tree.
   */
  @Override
  public void expandAll() {
    // getRowCount is read on every pass, so rows revealed by an expansion are visited as well.
    int row = 0;
    while (row < getRowCount())
      expandRow(row++);
  }


  /**
   * Collapse all rows except the first one.
   */
  @Override
  public void collapseAll() {
    // Walking up from the bottom keeps the remaining row indexes valid, because collapsing a row
    // removes only rows below it. Row 0 is never collapsed.
    int row = getRowCount() - 1;
    while (row > 0)
      collapseRow(row--);
  }


}
