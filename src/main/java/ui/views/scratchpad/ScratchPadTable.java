package ui.views.scratchpad;

import com.google.common.base.Predicate;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ITreeTableModel;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;
import com.jidesoft.grid.TreeTableUtils;

import java.awt.Dimension;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.color.ColorScheme;
import ui.views.ViewContext;

/**
 * The {@code ScratchPad} tree table.
 */
class ScratchPadTable extends HTreeTable {

  /**
   * MIDDLE is the default. The setter revalidates and repaints so cells are laid out again with
   * the new style.
   */
  private ElideStyle m_elideStyle = ElideStyle.MIDDLE;

  /** the {@code ViewContext} */
  ViewContext view;

  /**
   * Constructor
   *
   * @param view the {@code ViewContext}
   * @param hResource the resource data
   */
  ScratchPadTable(ViewContext view, HResource hResource) {
    super(hResource);
    this.view = view;

    setShowTreeLines(false);

    setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);
    putClientProperty("skip_tip_scrub", true);

    // setup table appearance
    setTransferHandler(null);
    // With no transfer handler, the table does no built-in drag or clipboard transfer.
    setCellRendererManagerEnabled(false);
    setInheritsPopupMenu(true); // get ScratchPad's popup
    setTableStyleProvider(null);

    setIntercellSpacing(new Dimension(2, 1));
    setShowGrid(true);
    ColorScheme colors = new ColorScheme();
    setGridColor(colors.getDisabledBackgroundColor());

    // Columns are not recreated when the model changes, so the single column and its renderer
    // persist.
    setAutoCreateColumnsFromModel(false);

    // One renderer serves every cell.
    setDefaultRenderer(Object.class, new ElementList(this));
  }

  public void setElideStyle(ElideStyle elideStyle) {
    m_elideStyle = elideStyle;
    revalidate();
    repaint();
  }

  public ElideStyle getElideStyle() {
    return m_elideStyle;
  }

  /**
   * Insert objects starting at index
   *
   * @param objects the objects to insert
   */
  public void addObjects(Object objects, ExpandableRow expandAfter, int index) {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    // Each of these delegating calls does nothing when no matching model is found under the table
    // model.
    if (model != null)
      model.addObjects(objects, expandAfter, index);
  }

  /**
   * Remove the specified objects from the table, or nothing if null given
   *
   * @param objects the objects to remove or null
   */
  public void removeObjects(Object objects) {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    if (model != null)
      model.removeObjects(objects);
  }

  /**
   * Rebuild the tree using the data from the model
   */
  public void rebuildTree() {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    if (model != null)
      model.rebuildTree();
  }

  public Selectable getSelectable(int rowIndex) {
    return ((ScratchPadRow) getRowAt(rowIndex)).getSelectable();
  }

  public boolean isFirstLevelRow(int rowIndex) {
    Row row = getRowAt(rowIndex);
    // First level means the parent is the root, which has no parent. The category rows qualify;
    // the root itself does not.
    return row.getParent() != null && row.getParent().getParent() == null;
  }

  /**
   * Select the rows holding the given objects
   *
   * @param objects the data to search for and find
   */
  public void selectObjects(Set objects) {
    findRowInModel(new SelectObjectsPredicate(this, objects));
  }

  /**
   * Determine if the table contains at least one base node
   *
   * @return true if there is at least one top level node, false if no nodes present
   */
  public boolean hasMatchingNode() {
    return findRowInModel(new TreeRow(this)) != null;
  }

  /**
   * Determine if the table contains the any of the objects given
   *
   * @param set the objects to search for
   * @return true if any one of the objects is present in the table, false if all are missing
   */
  public boolean containsAnyObject(Set set) {
    return findRowInModel(new ContainsObjectPredicate(this, set)) != null;
  }

  /**
   * Determine if a child of the root is selected
   *
   * @return true if any child of the root is selected, false otherwise
   */
  public boolean hasSelectedChild() {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    if (model != null) {
      Expandable root = (Expandable) model.getRoot();
      for (int i = 0; i < model.getChildCount(root); i++) {
        if (isRowSelected(getRowIndex((ScratchPadRow) model.getChild(root, i))))
          return true;
      }
    }
    return false;
  }

  public boolean hasChildren() {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    Expandable root = model != null ? (Expandable) model.getRoot() : null;
    return root != null && root.getChildrenCount() > 0;
  }

  /**
   * @return a set of all objects in this tree table
   */
  public Set collectObjects() {
    Set collection = new HashSet();
    findRowInModel(new CollectObjectsPredicate(this, collection));
    return collection;
  }

  /**
   * expand rows along the path that match the selection objects so that one of the matching objects is visible with in
   * viewport if it not already
   */
  public void scrollToSelection() {
    Collection selectables = view.getSelection().getSelectables();
    // Only the first matching row is expanded and scrolled into view.
    Row found = findRow(new SelectionPredicate(this, selectables), (ITreeTableModel) getModel());
    if (found instanceof Expandable) {
      expandRow((Expandable) found);
      scrollRowToVisible(getRowIndex(found));
    }
  }

  /**
   * @return the generated flag of the model, false if there is no such model
   */
  public boolean isGenerated() {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    return model != null && model.isGenerated();
  }

  /**
   * Set the generated flag of the model
   *
   * @param isGenerated the value to set
   */
  public void setGenerated(boolean isGenerated) {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      ScratchPadTableModel.class);
    if (model != null)
      model.setGenerated(isGenerated);
  }

  /**
   * @return true if at least one row of the table is selected
   */
  public boolean hasSelection() {
    return getSelectedRowCount() > 0;
  }

  /**
   * @return the grouping flag of the filtering model, false if there is no such model
   */
  public boolean isGroupByType() {
    FilteredScratchPadModel model = (FilteredScratchPadModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      FilteredScratchPadModel.class);
    return model != null && model.isGroupByType();
  }

  /**
   * Set the grouping flag of the filtering model
   *
   * @param groupByType the value to set
   */
  public void setGroupByType(boolean groupByType) {
    FilteredScratchPadModel model = (FilteredScratchPadModel) TableModelWrapperUtils.getActualTableModel(getModel(),
      FilteredScratchPadModel.class);
    if (model != null)
      model.setGroupByType(groupByType);
  }

  /**
   * Rows are compared in natural string order
   *
   * @return the natural comparator
   */
  protected Comparator createRowComparator() {
    return Strings.getNaturalComparator();
  }

  public void expandNext() {
    // Expands every shown collapsed row at most one level deeper than the deepest expanded row.
    // Example: deepest expanded level 1 expands collapsed rows at levels 0 to 2. With none
    // expanded the limit is -1, so rows at level 0 and above it expand.
    int highestLevelExpanded = findMaxExpandedLevel();
    for (int i = 0; i < getRowCount(); ++i) {
      ExpandableRow row = (ExpandableRow) getRowAt(i);
      if (!row.isExpanded() && row.getLevel() <= (highestLevelExpanded + 1)) {
        row.setExpanded(true);
      }
    }
    ((TreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel())).refresh();
  }

  public void collapseNext() {
    // Collapses every shown expanded row at least one level above the shallowest collapsed row.
    // Example: shallowest collapsed level 3 collapses expanded rows at level 2 and deeper.
    int lowestLevelCollapsed = findMinCollapsedLevel();
    for (int i = 0; i < getRowCount(); ++i) {
      ExpandableRow row = (ExpandableRow) getRowAt(i);
      if (row.isExpanded() && row.getLevel() >= (lowestLevelCollapsed - 1)) {
        row.setExpanded(false);
      }
    }
    ((TreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel())).refresh();
  }

  private int findMaxExpandedLevel() {
    // Stays -1 when no shown row is expanded.
    int highestLevel = -1;
    for (int i = 0; i < getRowCount(); ++i) {
      ExpandableRow row = (ExpandableRow) getRowAt(i);
      if (row.isExpanded())
        highestLevel = Math.max(highestLevel, row.getLevel());
    }
    return highestLevel;
  }

  private int findMinCollapsedLevel() {
    int lowestLevel = Integer.MAX_VALUE;
    for (int itr = 0; itr < getRowCount(); ++itr) {
      ExpandableRow row = (ExpandableRow) getRowAt(itr);
      if (!row.isExpanded())
        lowestLevel = Math.min(lowestLevel, row.getLevel());
    }
    // With no collapsed row, falls back to the deepest expanded level, so collapsing starts one
    // level above it.
    if (lowestLevel == Integer.MAX_VALUE) {
      lowestLevel = findMaxExpandedLevel();
    }
    return lowestLevel;
  }

  /**
   * Find the first row that matches the predicate
   *
   * @param pred the condition to look for
   * @param model the model to search
   * @return the row found or null if no row matches
   */
  private Row findRow(Predicate pred, ITreeTableModel model) {
    Deque queue = new ArrayDeque();
    Object root = model.getRoot();
    assert root instanceof Row;
    queue.addAll(TreeTableUtils.getDescendants((TableModel) model, (Row) root, true, false, true));
    // Rows are tested in the order they were queued, and the first match is returned.
    while (!queue.isEmpty()) {
      Row row = (Row) queue.pop();
      if (pred.apply(row)) {
        return row;
      }
      queue.addAll(TreeTableUtils.getDescendants((TableModel) model, row, true, false, true));
    }
    return null;
  }

  private Row findRowInModel(Predicate pred) {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    return findRow(pred, model);
  }

  private Row findTopLevelRow(Predicate pred) {
    ScratchPadTableModel model = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(getModel());
    assert model != null;
    for (Object child : model.getRootNode().getChildren()) {
      if (pred.apply(child)) {
        return (Row) child;
      }
    }
    return null;
  }

}
