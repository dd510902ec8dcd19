/*
 * Panel holding the pulse width clocks summary table in a scroll pane, searchable through its
 * AbstractSearchablePanel base with the table as the filterable target. buildTable creates the
 * view, fixes the header column order, adds column filter menus and installs three header popup
 * customizers for auto-resize, the header menu and the column chooser. Each setTiming call builds
 * a new ClockSummaryTableModel, sizes all columns and sorts by column 2.
 */
package ui.views.pulsewidth;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import ui.data.timing.PulseWidthResults;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HeaderMenuCustomizer;
import ui.utils.swing.HScrollPane;

class PulseWidthClocksPanel
extends AbstractSearchablePanel
{
  ExtendedTable table;
  private ClockSummaryTableModel tableModel;
  protected JScrollPane m_scrollPane;
  /**
   * Owning tab; the mouse listener reaches through it for the top-level frame.
   */
  final PulseWidthClocksTab tab;

  public PulseWidthClocksPanel(PulseWidthClocksTab sectionTab2) {
    super(PAResourceKey2.PulseWidthClocksSectionPanel_PULSE_WIDTH_CLOCKS_SECTION_TABLE);
    this.tab = sectionTab2;
    String name = "Pulse Width Clocks Section Table";

    buildTable();
    m_scrollPane = new HScrollPane(table);
    // The white viewport background shows in the area not covered by table rows.
    m_scrollPane.getViewport().setBackground(Color.white);
    m_scrollPane.setAutoscrolls(true);
    m_scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    add(m_scrollPane, BorderLayout.CENTER);
  }

  protected ExtendedTable buildTable() {
    table = new PulseWidthClocksTableView(this, getResource());
    // Header drag-reordering is off, so columns cannot be moved by dragging.
    table.getTableHeader().setReorderingAllowed(false);
    HTableUtils.addColumnFilterMenus(table);

    TableHeaderPopupMenuInstaller installer = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
    installer.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());
    installer.addTableHeaderPopupMenuCustomizer(new HeaderMenuCustomizer());
    installer.addTableHeaderPopupMenuCustomizer(new TableColumnChooserPopupMenuCustomizer());
    return table;
  }

  @Override
  public Filterable getFilterable() {
    return table;
  }

  public void setTiming(PulseWidthResults section) {
    tableModel = new ClockSummaryTableModel(this, section);
    table.setModel(tableModel);
    table.sizeAllColumns();

    // Column 2 is the one PulseWidthClocksTableView renders right-aligned with negative values in
    // red.
    table.sortColumn(2, true, true);
  }
}
