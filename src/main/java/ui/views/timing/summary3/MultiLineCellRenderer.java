/*
 * Renders a cell as HTML, so that text holding newlines shows as several left-aligned lines.
 */
package ui.views.timing.summary3;

import java.awt.Component;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class MultiLineCellRenderer extends IconCellRenderer
{
  public MultiLineCellRenderer(AbstractSelectableTablePanel table)
  {
    super(table);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus,
    int row, int column)
  {
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
      row, column);
    // The superclass sets the text first, and each newline then becomes a <BR>. For example, "a"
    // newline "b" becomes <HTML><P ALIGN="LEFT">a<BR>b</P></HTML>.
    StringBuilder builder = new StringBuilder();
    String[] lines = this.getText().split("\n");
    builder.append("<HTML><P ALIGN=\"LEFT\">");
    for (int i = 0; i < lines.length; i++)
    {
      if (i > 0)
      {
        builder.append("<BR>");
      }
      builder.append(lines[i]);
    }
    builder.append("</P></HTML>");
    setText(builder.toString());
    return this;
  }

}
