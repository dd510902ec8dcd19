/*
 * A results table that picks each column's renderer and editor from the model's column id, not
 * from the column's position. Multi-line path columns, right-aligned numeric columns, clickable
 * slack link columns and colored slack value columns each get their own renderer. Only the slack
 * link columns also receive a custom editor, which lets their hyperlinks be clicked. After
 * automatic resizing, the first four columns are pulled back when they grow too wide.
 */
package ui.views.timing.summary3;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class SlackTable extends ExtendedTable {

   private IntraClocksTablePanel detailProvider;
   final IntraClocksTablePanel timingView;

   SlackTable(IntraClocksTablePanel timingView, IntraClocksTablePanel detailProvider, HResource tip1) {
      super(tip1);
      this.timingView = timingView;
      this.detailProvider = detailProvider;
   }

   @Override
   public void autoResized() {
      // keep the first four columns from growing far past the default width
      List<TableColumn> comboColumns = new ArrayList<TableColumn>();
      comboColumns.add(HTableUtils.findTableColumn(this, 0));
      comboColumns.add(HTableUtils.findTableColumn(this, 1));
      comboColumns.add(HTableUtils.findTableColumn(this, 2));
      comboColumns.add(HTableUtils.findTableColumn(this, 3));

      for (TableColumn tc : comboColumns) {
         // A column wider than 210 gets a preferred width of 200, so 250 shrinks to 200 while 205
         // is left alone; missing columns are skipped.
         if (tc != null && tc.getWidth() > 210) {
            tc.setPreferredWidth(200);
         }
      }
   }

   @Override
   public TableCellRenderer createTableColumnCellRenderer(int columnIdx) {
      // Ids 4 and 9 use multi-line cells backed by detailProvider. Ids 5, 6, 10, 11, 16 and 17 use
      // trailing-aligned numbers. Ids 7, 12 and 14 use hyperlinks, and ids 8, 13 and 15 use
      // colored slack values. All digit counts follow getSignificantDigits.
      switch (timingView.model.getColumnId(columnIdx)) {
      case 4:
      case 9:
         return new MultiLineCellRenderer(detailProvider);
      case 5:
      case 6:
      case 10:
      case 11:
      case 16:
      case 17:
         FormattedCellRenderer r5 = new FormattedCellRenderer(true, getSignificantDigits());
         r5.setHorizontalAlignment(SwingConstants.TRAILING);
         return r5;
      case 7:
      case 12:
      case 14:
         return new SlackLinkEditor(timingView, getSignificantDigits());
      case 8:
      case 13:
      case 15:
         return new SlackValueRenderer(timingView.tab, true, getSignificantDigits());
      default:
         return new FormattedCellRenderer(true, getSignificantDigits());
      }
   }

   @Override
   public TableCellEditor createTableColumnCellEditor(int columnIdx) {
      // The link columns reuse SlackLinkEditor as their editor so a click reaches its action
      // listener; all other columns keep the base editor.
      switch (timingView.model.getColumnId(columnIdx)) {
      case 7:
      case 12:
      case 14:
         return new SlackLinkEditor(timingView, getSignificantDigits());
      default:
         return super.createTableColumnCellEditor(columnIdx);
      }
   }

}
