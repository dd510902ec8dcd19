/*
 * Translates a visible column position into that column's index in SignalTreeColumn.values().
 */
package ui.views.signaltree;

import ui.utils.jide.table.IndexMapper;

class ColumnIndexMapper implements IndexMapper {
  
  final SignalTreeModel model;
  
  ColumnIndexMapper(SignalTreeModel model) {
    this.model = model;
  }
  @Override
  public int mapIndex(int index) {
    // The model's list is read on each call, so a later rebuildColumns is picked up. For example,
    // with both board columns hidden, position 2 maps to 4 (DIFF_PAIR_COL).
    return ((Integer)model.visibleColumnIndexes.get(index)).intValue();
  }
}
