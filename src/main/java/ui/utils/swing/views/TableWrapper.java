/*
 * Builds the container a JTable is displayed in, either scrolling or fixed in size, and can strip
 * that container's border.
 */
package ui.utils.swing.views;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import ui.utils.swing.HScrollPane;

/**
 * Puts a table into the component a panel shows it with.
 */
public final class TableWrapper
{
  private TableWrapper()
  {
  }

  /**
   * With scrollable set the table goes into a scroll pane whose scroll bars show as needed;
   * otherwise into a panel with its header above it. Without bordered the wrapper has no border.
   */
  public static JComponent wrap(JTable table, boolean scrollable, boolean bordered)
  {
    JComponent wrapper;
    if (scrollable)
    {
      wrapper = new HScrollPane(table);
    }
    else
    {
      wrapper = new JPanel(new BorderLayout());
      // A bare panel shows no column header on its own, unlike a scroll pane, so the header is
      // added above the table here.
      wrapper.add(table.getTableHeader(), BorderLayout.NORTH);
      wrapper.add(table, BorderLayout.CENTER);
    }
    if (!bordered)
    {
      // An empty border replaces whatever border the scroll pane or panel had by default.
      wrapper.setBorder(BorderFactory.createEmptyBorder());
    }
    return wrapper;
  }
}
