/*
 * Tree table for check timing rows. It reads column ids and row values through its owner panel's
 * m_treeTableModel, and the casts here need that model to be a CheckTimingTableModel. View column
 * indices are turned into model ids with toModelColumn before a renderer is chosen or the severity
 * cell is decorated, so both still work after columns are reordered. The quick filter searches
 * only the name column, and the match count counts only visible rows that have no children.
 */
package ui.views.checktiming;

import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.StyledTableCellRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import ui.data.timing.WarningSeverity;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.ElideStyle;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.renderer.NameColumnRenderer;

class CheckTimingTable extends HTreeTable
{
  final CheckTimingTreeTablePanel panel;
  
  public CheckTimingTable(CheckTimingTreeTablePanel owner, HResource resource)
  {
    super(resource);
    panel = owner;
  }
 
  @Override
  public String getTableColumnPreferenceKey()
  {
    return "CHECK_TIMING_TREE_TABLE_COLUMNS";
  }
  
  @Override
  public QuickTableFilterField getFilterField()
  {
    QuickTableFilterField field = super.getFilterField();
    if (field != null && panel.m_treeTableModel instanceof CheckTimingTableModel)
    {
      // The name column's id is converted to its current view index, so the filter follows that
      // column if it has been moved.
      int[] indices = new int[] {((CheckTimingTableModel)panel.m_treeTableModel).toViewColumn(CheckTimingTableModel.NAME_COLUMN)};
      field.setSearchingColumnIndices(indices);
    }
    return field;    
  }
  
  @Override
  public TableCellRenderer createTableColumnCellRenderer(int column)
  {  
    // Name cells use NameColumnRenderer, severity cells use a styled renderer that prepareRenderer
    // then gives an icon, and any other column falls back to IconCellRenderer.
    switch (((CheckTimingTableModel)panel.m_treeTableModel).toModelColumn(column))
    {
      case CheckTimingTableModel.NAME_COLUMN:
      {
        return new NameColumnRenderer(panel);
      }
      case CheckTimingTableModel.SEVERITY_COLUMN:
      {
        return new StyledTableCellRenderer();
      }
      default:
      {
        return new IconCellRenderer(panel);
      }
    }
  }
 
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component component = super.prepareRenderer(renderer, row, column);
    // The view column is converted to a model id, so the severity column matches wherever it sits
    // in the view.
    if ( ((CheckTimingTableModel)panel.m_treeTableModel).toModelColumn(column) == CheckTimingTableModel.SEVERITY_COLUMN &&
        component instanceof StyledLabel)
    {
      // The row index is in the sorted or filtered view, so it is mapped back through the wrapper
      // models to the row index in the tree table model before the value is read.
      int actualRow = TableModelWrapperUtils.getActualRowAt(getModel(), 
                                                            row, panel.m_treeTableModel);
      // Only the severity column reaches this cast, and its values are WarningSeverity.
      WarningSeverity severity = (WarningSeverity) panel.m_treeTableModel.getValueAt(actualRow, column);
      // A severity with no default icon clears the label's icon, so a reused label does not keep
      // the icon from an earlier row.
      HIcon icon = severity.getIconDefault();
      ((StyledLabel) component).setIcon(icon != null ? icon.getSmallIcon() : null);
    }
    return component;
  }

  @Override
  public int getMatchCount()
  {
    int rows = 0;
    // Returns 0 when the table has no filterable model.
    IFilterableTableModel filterModel = getFilterableTableModel();
    if (filterModel != null)
    {
      int nRows = filterModel.getRowCount();
      for (int i = 0; i < nRows; i++)
      {
        // Filtered row i is mapped back to a row of the tree table model; a negative result means
        // it has no row there and is skipped.
        int viewRow = TableModelWrapperUtils.getActualRowAt(filterModel, i, panel.m_treeTableModel);
        if (viewRow >= 0)
        {
          CheckTimingRow row = (CheckTimingRow) panel.m_treeTableModel.getRowAt(viewRow); 
          // Only leaf rows count as matches. For example, a warning message row shown with two pin
          // rows under it adds 2, not 3.
          if (row.getChildrenCount() <= 0)
            rows++;
        }
      }
    }
    return rows;
  }
  
  @Override
  public String getToolTipText(MouseEvent e)
  {
    // Setting the client property "skip_tip_scrub" to Boolean.TRUE bypasses the shared tooltip
    // helper and uses the default JTable tooltip; otherwise the tooltip text is elided from the
    // left.
    if (Boolean.TRUE.equals(getClientProperty("skip_tip_scrub")))
      return super.getToolTipText(e);
    return HTableUtils.getToolTipText(this, e, ElideStyle.LEFT);
  }
}
