/*
 * Tells the sortable model which comparator context each column sorts with, so the name,
 * recommendation and status columns use the comparators the panel registered and other columns
 * sort with the default context.
 */
package ui.views.ipstatus;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

class StatusColumnComparatorProvider implements SortableTableModel.ColumnComparatorContextProvider {
  /**
   * Passed to UpgradeColumn.fromIndex, so the same model index can resolve to a different column
   * in a read-only project.
   */
  final boolean readOnly;
  final IpStatusTablePanel owner;

  StatusColumnComparatorProvider(IpStatusTablePanel owner, boolean readOnly) {
      this.owner = owner;
      this.readOnly = readOnly;
  }

  /**
   * Get the comparator context for a column.
   * 
   * @param model
   *            the sortable table model
   * @param column
   *            the column
   * @return a comparator context that this column uses.
   */
  public ComparatorContext getColumnComparatorContext(SortableTableModel model, int column) {
      if (model != null) {
          // Translates the view column into its index in the wrapped IpStatusTableModel, so the
          // mapping follows the model's columns.
          int columnIdx = TableModelWrapperUtils.getActualColumnAt(model, column, IpStatusTableModel.class);
          UpgradeColumn columnIsInfo = UpgradeColumn.fromIndex(columnIdx, readOnly);
          switch (columnIsInfo) {
          case INST_NAME:
              return IpStatusTableModel.NAME_COLUMN_CONTEXT;
          case RECOMMENDATION:
              return IpStatusTableModel.RECOMMENDATION_COLUMN_CONTEXT;
          case STATUS:
              return IpStatusTableModel.STATUS_COLUMN_CONTEXT;
          default:
              break;
          }
      }
      // Also returned when the model is null.
      return ComparatorContext.DEFAULT_CONTEXT;
  }
}
