/*
 * Table view for the pulse width checks, tied to the PulseWidthChecksTable it reads for the
 * current model and the row selectables. Renderers are chosen by column id through the model, so
 * the Slack and Pin columns get their own formatting. Each setModel call first sets a fixed
 * preference key, so column preferences are stored under one name.
 */
package ui.views.pulsewidth;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class PulseWidthChecksTableView
extends ExtendedTable
{
  /**
   * Null until the first setModel call, so getTableColumnPreferenceKey returns null before then.
   */
  private String preferenceKey;

  PulseWidthChecksTableView(PulseWidthChecksTable p, HResource resource) {
    super(resource);
    this.p = p;
  }
  final PulseWidthChecksTable p;

  @Override
  public void autoResized() {
    // Takes the column at position 8, the Pin column while columns keep their built order, and
    // caps it at 200 when it has grown past 210.
    TableColumn col = columnModel.getColumn(PulseWidthChecksModel.COLUMN_PIN);

    if (col != null) {
      if (col.getWidth() > 210) {
        col.setPreferredWidth(200);
      }
    }
  }

  @Override
  public String getTableColumnPreferenceKey() {
    return preferenceKey;
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int col) {
    FormattedCellRenderer cr;

    switch (p.checksModel.getColumnIndex(col)) {
      case PulseWidthChecksModel.COLUMN_SLACK:
        cr = new FormattedCellRenderer(true, getSignificantDigits());
        break;

      case PulseWidthChecksModel.COLUMN_PIN:
        cr = new FormattedCellRenderer(false, getSignificantDigits());
        // Long pin names are shortened in the middle.
        cr.setElideStyle(ElideStyle.MIDDLE);
        break;

      default:
        cr = new FormattedCellRenderer(false, getSignificantDigits());
        break;
    }
    return cr;
  }

  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int columnIndex) {
    Component comp = super.prepareRenderer(renderer, rowIndex, columnIndex);

    // Maps the view column to the model, then through any wrapping models to checksModel's column,
    // so the Pin test still holds after columns move.
    int col = TableModelWrapperUtils.getActualColumnAt(p.table.getModel(), p.table.convertColumnIndexToModel(columnIndex), p.checksModel);
    if (p.checksModel.getColumnIndex(col) == PulseWidthChecksModel.COLUMN_PIN) {
      if (comp instanceof JLabel) {
        JLabel label = (JLabel)comp;
        Selectable s = p.getSelectableAt(rowIndex);
        // Uses the icon the view supplies for this row's selectable.
        label.setIcon(p.view.getIconForObject(s, true));
      }
    }

    return comp;
  }

  @Override
  public void setModel(TableModel tableModel2) {
    preferenceKey = "PULSEWIDTH_CHECKS_TABLE_COLUMNS";

    // p is still null when the superclass constructor sets the first model, since p is assigned
    // afterwards; the guard skips the preference keeper then.
    TablePreferenceSupport tps = p == null || p.table == null ? null : p.table.getTableColumnPreferenceKeeper();
    if (tps != null)
      tps.setPrefKey(preferenceKey);

    super.setModel(tableModel2);
  }
}
