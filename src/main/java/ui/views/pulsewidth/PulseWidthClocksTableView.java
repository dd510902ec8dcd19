/*
 * Table view for the pulse width clocks panel. Columns 2 and 3 get right-aligned formatted
 * renderers, with negative values in red only in column 2, and the other columns keep the
 * inherited renderer. configure makes the table sortable and adds the right-click export listener,
 * and autoResized caps the width of column 0.
 */
package ui.views.pulsewidth;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class PulseWidthClocksTableView
extends ExtendedTable
{
  final PulseWidthClocksPanel panel;

  PulseWidthClocksTableView(PulseWidthClocksPanel p, HResource resource) {
    super(resource);
    this.panel = p;
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int col) {
    TableCellRenderer cr;

    switch (col) {
      case 2:
      case 3: {
        FormattedCellRenderer r = new FormattedCellRenderer();
        r.setHorizontalAlignment(SwingConstants.RIGHT);
        if (col == 2)
          r.setShowNegativeValuesInRed(true);
        cr = r;
        break;
      }

      default:
        cr = super.createTableColumnCellRenderer(col);
        break;
    }
    return cr;
  }

  @Override
  public void autoResized() {
    // Caps the first column at 200 when auto-resizing made it wider than 210.
    TableColumn col = this.columnModel.getColumn(0);
    if (col != null) {
      if (col.getWidth() > 210) {
        col.setPreferredWidth(200);
      }
    }
  }

  @Override
  protected void configure(int numColumnsToDisplay, HResource resource) {
    super.configure(numColumnsToDisplay, resource);
    setSortable(true);
    addMouseListener(new PulseWidthClocksMouseListener(this));
  }
}
