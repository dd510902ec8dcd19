/*
 * A table for EnvVarTableModel in which every cell, name and value alike, can be edited.
 */
package ui.profiler.env;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class EnvVarTable extends ExtendedTable {

  EnvVarTable(EnvVarTableModel model) {
    super(model, (HResource) null);
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return true;
  }

}
