/*
 * Sets or clears every checkbox in a column when the user clicks the checkbox icon drawn in that
 * column's header. The click is tested against the icon's estimated position, the header icon
 * state is flipped, and each editable cell of the column in the actual model is set to match,
 * between setUpdatingCheckBoxes(true) and setUpdatingCheckBoxes(false). Nothing happens unless
 * header styles are on in the underlying HeaderStyleModel.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTableHeader;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.icons.CheckBoxIcon;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.utils.Strings;

class HeaderCheckBoxMouseListener extends MouseAdapter
{
   final ExtendedTable table;

   HeaderCheckBoxMouseListener(ExtendedTable table)
   {
      super();
      this.table = table;
   }

   @Override
   public void mouseClicked(MouseEvent e)
   {
      // when header is clicked, toggle all checkbox selection state
      if (e.getSource() instanceof CellStyleTableHeader)
      {
         CellStyleTableHeader header = (CellStyleTableHeader) e.getSource();
         Point point = e.getPoint();
         TableColumnModel tableColumnModel = header.getColumnModel();
         // The column in view order, checked against the column model's count before use.
         int column = header.originalColumnAtPoint(point);
         if (header.getTable() != null && column >= 0 && column < tableColumnModel.getColumnCount())
         {
            TableModel actualTableModel = TableModelWrapperUtils.getActualTableModel(header.getTable().getModel(), HeaderStyleModel.class);
            if (actualTableModel instanceof HeaderStyleModel && ((HeaderStyleModel) actualTableModel).isHeaderStyleOn())
            {
               // Maps the view column to the column index of the underlying HeaderStyleModel.
               int columnIndex = TableModelWrapperUtils.getActualColumnAt(header.getTable().getModel(),
                  header.getTable().convertColumnIndexToModel(column), actualTableModel);

               // The header style row is 0 for a plain header and the bottom row for a nested
               // header.
               int model = 0;
               if (header instanceof NestedTableHeader)
                  model = ((NestedTableHeader) header).getRowCount() - 1;
               CellStyle style = ((HeaderStyleModel) actualTableModel).getHeaderStyleAt(model, columnIndex);
               if (style != null && style.getIcon() instanceof CheckBoxIcon)
               {
                  // The icon is assumed to be centered together with its text, so it sits left of
                  // center by half the estimated text width. Example: a rect at x 100 with width
                  // 80 and a 3-character text at average width 7 give textWidth 21 and origin x
                  // 100 + 40 - 10 = 130, so a 16-pixel icon is hit for x from 122 to 138.
                  int textWidth = (style.getText().isEmpty() ? 0 : Strings.getAveCharWidth(table.getFontMetrics(table.getFont())) * style.getText().length());
                  Rectangle rect = header.getHeaderRect(column);

                  Point checkboxOrigin = new Point(rect.x + rect.width / 2 - textWidth / 2, rect.y + rect.height / 2);
                  boolean bClickOnCheckbox =
                     (point.x >= checkboxOrigin.x - style.getIcon().getIconWidth() / 2
                        && point.x <= checkboxOrigin.x + style.getIcon().getIconWidth() / 2
                        && point.y >= checkboxOrigin.y - style.getIcon().getIconHeight() / 2
                        && point.y <= checkboxOrigin.y + style.getIcon().getIconHeight() / 2);
                  if (bClickOnCheckbox)
                  {
                     int iCheckboxState = ((CheckBoxIcon) style.getIcon()).getState();
                     // Mixed or unchecked becomes checked, and checked becomes unchecked.
                     if (iCheckboxState == 2 || iCheckboxState == 0)
                        iCheckboxState = 1;
                     else if (iCheckboxState == 1)
                        iCheckboxState = 0;
                     ((CheckBoxIcon) style.getIcon()).setState(iCheckboxState);
                     table.setUpdatingCheckBoxes(true);
                     for (int i = 0; i < table.getRowCount(); i++)
                     {
                        // Maps the view row to the row of the actual model, which receives the new
                        // value; cells that are not editable are left unchanged.
                        int rowIndex = table.getActualRowAt(i);
                        if (actualTableModel.isCellEditable(rowIndex, table.checkBoxColumn))
                        {
                           actualTableModel.setValueAt(iCheckboxState == 1, rowIndex, table.checkBoxColumn);
                        }
                     }
                     table.setUpdatingCheckBoxes(false);
                     e.consume();
                  }
               }
            }
         }
      }
   }
}
