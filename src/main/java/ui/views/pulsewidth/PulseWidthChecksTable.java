/*
 * Wraps the pulse width checks in a selectable table panel whose model is a PulseWidthChecksModel.
 * setTiming is the entry point: null results clear the table, otherwise a new model is built, the
 * columns are sized and rows are sorted by slack. Each setModel call stores the typed model,
 * installs the timing comparator provider on the sortable wrapper and copies the report's
 * significant digits to the view. Row lookups, selection by slack text and the context menu all
 * resolve rows to Selectable objects through the model.
 */
package ui.views.pulsewidth;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.PulseWidthResults;
import ui.data.timing.PathElement;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.event.HTclEvent;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext;
import ui.views.timing.TimingContextMenus;
import ui.views.timing.TimingResultsView;

public class PulseWidthChecksTable
extends SelectablePanel
{
  /**
   * Typed reference to the current model; null until a model is set and again after cleanup.
   */
  PulseWidthChecksModel checksModel;

  public PulseWidthChecksTable(ViewContext view, PulseWidthResults timing, int checkIndex) {
    this(view, new PulseWidthChecksModel(view, timing, checkIndex));
  }

  public PulseWidthChecksTable(ViewContext view, PulseWidthChecksModel model) {
    super(view, true, PAResourceKey2.PulseWidthClockChecksTablePanel_PULSE_WIDTH_CLOCK_CHECKS_TABLE);
    String name = "Pulse Width Clock Checks Table";

    // A null model, as the tab passes, leaves the table empty until setTiming supplies results.
    if (model != null)
      setModel(model);
    setVisible(true);
    setDragEnabled(true);
  }

  public void setTiming(PulseWidthResults timing, int checkIndex) {
    if (timing == null)
      clearTable();
    else {
      setModel(new PulseWidthChecksModel(getView2(), timing, checkIndex));
      HTableUtils.sizeAllColumns(table, false);
      // Sorts by the Slack column id, 6; with the fixed column order built by the model this is
      // also its position.
      table.sortColumn(PulseWidthChecksModel.COLUMN_SLACK, true, true);
    }
  }

  public ViewContext getView2() {
    return (ViewContext)view;
  }

  @Override
  protected ExtendedTable createTableView() {
    table = new PulseWidthChecksTableView(this, getResource());
    return table;
  }

  @Override
  protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
    return new ColumnChooserCustomizer(this);
  }

  public void sortColumn(int col) {
    table.sortColumn(checksModel.toViewColumn(col));
  }

  @Override
  protected void initPopup(JPopupMenu popup) {
    TimingContextMenus.addElementMenuItems(popup, view, this, new ArrayList());
  }

  @Override
  protected String getDisplayName(Selectable s) {
    return s.getDescription2(true);
  }

  @Override
  protected void setModel(javax.swing.table.TableModel model) {
    // The cast requires every model passed here to be a PulseWidthChecksModel.
    checksModel = (PulseWidthChecksModel)model;

    super.setModel(model);

    // Searches the wrappers around the table's model for the SortableTableModel, which gets the
    // shared comparator provider; if none is found the step is skipped.
    TableModel actualModel = TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
    if (actualModel != null)
      ((SortableTableModel)actualModel).setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);

    // Needs a model with results, since the digit count comes from their report parameters.
    table.setNumOfSignificantDigits(checksModel.getTiming().getReportParams().getSignificantDigits());
  }

  @Override
  public void removeObjects(Iterator selection) {

  }

  @Override
  public Selectable getObject(int row) {
    return checksModel.getSelectable(row);
  }

  @Override
  public void handleTclEvent(HTclEvent e) {
    super.handleTclEvent(e);
  }

  @Override
  public void clearTable() {
    super.clearTable();
    // The model's own cleanup drops its results and columns; the reference itself is kept until
    // cleanup.
    if (checksModel != null)
      checksModel.cleanup();
  }
  
  public int getRowCount() {
    return checksModel == null ? 0 : checksModel.getRowCount();
  }

  public boolean hasViolations() {
    return checksModel != null && checksModel.hasViolations();
  }

  public float getWorstSlack() {
    // Zero when no model is set, the same value a model with no negative slack reports.
    return checksModel == null ? 0 : checksModel.getWorstSlack();
  }

  /**
   * Compares name with each row's slack formatted to the table's significant digits, in model row
   * order; the first match is selected and scrolled to, and false means no row matched.
   */
  public boolean selectByName(String name) {
    for (int i = 0; i < getRowCount(); i++) {
      if (PathElement.formatSlack(true, checksModel.getSlackAt(i), table.getSignificantDigits()).equals(name)) {
        super.m_selection.select(checksModel.getSelectable(i), table);
        scrollToRow(i);
        return true;
      }
    }
    return false;
	}

  @Override
  public void cleanup() {
    // Clears everything before the superclass cleanup, and the model reference is dropped last.
    clearAll();
    super.cleanup();

    this.checksModel = null;
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }
}
