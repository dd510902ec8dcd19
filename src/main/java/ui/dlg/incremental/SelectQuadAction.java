/*
 * One HyperlinkButton is both the renderer for every cell and the editor component. A click on a
 * cell starts editing, which returns that same button, and the button's listener then handles the
 * click. When editing stops, the value read back is the link text, so the cell keeps its value.
 */
package ui.dlg.incremental;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.jide.button.HyperlinkButton;

/**
 * Renderer and editor of the "GUI Report" column: the cell shows its text as a hyperlink, and a
 * click opens the results-analysis timing summary through ResultsAnalysisListener.
 */
class SelectQuadAction extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

  final ExpReportTreePanel reportTreePanel;
  /**
   * Shared by all rows. Its text is set on each call, so it holds the last cell rendered or
   * edited.
   */
  private final HyperlinkButton link = new HyperlinkButton(SwingConstants.LEADING);

  SelectQuadAction(ExpReportTreePanel reportTreePanel) {
    this.reportTreePanel = reportTreePanel;
    // Registered once, so clicks on every row go through this one listener, which gets both this
    // editor and the panel.
    link.addActionListener(new ResultsAnalysisListener(this, reportTreePanel));
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    // An empty text leaves the cell blank; the listener ignores clicks on it.
    link.setText(value == null ? "" : value.toString());
    return link;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                               int row, int column) {
    // Editing reuses rendering with hasFocus forced to true, so the editor is the same button
    // showing the same text.
    return getTableCellRendererComponent(table, value, isSelected, true, row, column);
  }

  @Override
  public Object getCellEditorValue() {
    return link.getText();
  }
}
