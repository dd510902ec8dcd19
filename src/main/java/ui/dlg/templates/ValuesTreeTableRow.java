package ui.dlg.templates;

import ui.utils.jide.table.HTreeTableRow;

/**
 * Row which contains an array of values that are rendered in consecutive columns in the table.
 */
class ValuesTreeTableRow extends HTreeTableRow {

  protected Object[] values;

  public ValuesTreeTableRow(Object[] values) {
    this.values = values;
    // A values row is a leaf, so hasChildren stays false even if children are added.
    setExpandable(false);
  }

  @Override
  public String getName(boolean fullPath) {
    // Not implemented
    return null;
  }

  @Override
  public Object getRowValueAt(int column) {
    return getValueAt(column);
  }

  @Override
  public Object getValueAt(int idx) {
    // An index outside the array, or a null array, gives null rather than throwing. For example,
    // index 3 on a 3-element array gives null.
    return (values != null && idx >= 0 && idx < values.length) ? values[idx] : null;
  }

  @Override
  public boolean hasChildren() {
    return isExpandable() && (getChildrenCount() > 0);
  }

}
