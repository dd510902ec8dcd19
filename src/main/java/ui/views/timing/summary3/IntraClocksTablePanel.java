/*
 * Shows one timing path group as a sortable rollover table, with a context menu whose actions work
 * on the clock pair of the selected row. TimingResultsTab2 builds the panel, and loadReport then
 * installs a new SelectableTimingModel. getObject, initPopup, getHeaderNames and clearTable all
 * read that model, so each of them needs loadReport to have run first. The Report Timing menu item
 * goes through ReportTimingListener to reportSelectedTiming. That method turns the selection into
 * clock names via getHeaderNames and passes them to the tab's report-timing command.
 */
package ui.views.timing.summary3;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.timing.ClockSet;
import ui.data.timing.PathGroup;
import ui.data.timing.PathGroupType;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.views.reports.handlers.ReportTimingAction;
import ui.views.timing.NameListProvider;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingContextMenus;
import ui.views.timing.TimingResultsView;

class IntraClocksTablePanel extends SelectablePanel implements
  NameListProvider
{
  /**
   * Replaced on each loadReport and null until the first load.
   */
  SelectableTimingModel model;
  final TimingResultsTab2 tab;

  public IntraClocksTablePanel(TimingResultsTab2 tab)
  {
    super(tab.getTab(),
      PaResourceKeys.IntraClocksSectionPanel_INTRA_CLOCKS_SECTION_TABLE);
    String sectionName = "Intra Clocks Section Table";
    this.tab = tab;
  }

  @Override
  protected ExtendedTable createTableView()
  {
    table = new SlackTable(this, this, getResource());
    RolloverTableUtils.install(table);
    return table;
  }

  @Override
  protected void removeObjects(Iterator iterator)
  {
    // nothing is refreshed in this panel
  }

  public void loadReport(PathGroup report, ClockSet clocks, String groupName)
  {
    // The digit count comes from the report being loaded and is set before the new model is
    // installed.
    table.setNumOfSignificantDigits(report.getRtParams().getSignificantDigits());
    model = new SelectableTimingModel(tab, report, clocks, groupName);
    setModel(model);
    // Sizing runs after setModel so the widths fit the columns this report type defines.
    sizeAllColumns();
  }

  @Override
  public Selectable getObject(int row)
  {
    // Returns the clock-pair group cached for the row's path, or null when the row maps to no
    // path.
    return model.getSelectable(row);
  }

  @Override
  protected void setModel(TableModel model)
  {
    super.setModel(model);
    // The sortable layer may sit under other wrappers, so it is searched for. When found, it gets
    // the provider that picks the comparator contexts TimingTableModel registers for String,
    // DoubleValue and IntValue.
    TableModel actualTableModel = TableModelWrapperUtils.getActualTableModel(
      table.getModel(), SortableTableModel.class);
    if (actualTableModel != null)
      ((SortableTableModel) actualTableModel).setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
  }

  @Override
  protected void initPopup(JPopupMenu menu)
  {
    PathGroup pathGroup = model.getReport();
    // Only inter-clock and intra-clock groups get a menu. After clearTable the report is null, so
    // the menu stays empty.
    if (pathGroup == null
        || (pathGroup.getType() != PathGroupType.INTER_CLOCK && pathGroup.getType()
            != PathGroupType.INTRA_CLOCK))
    {
      return;
    }

    // A missing selection model counts as empty, which disables every item added below.
    boolean isEmpty = table.getSelectionModel() == null
        || table.getSelectionModel().isSelectionEmpty();

    MenuItem reportItem = new MenuItem("Report Timing...",
      PaResourceKeys.IntraClocksSectionPanel_REPORT_TIMING);
    reportItem.addActionListener(new ReportTimingListener(this));
    reportItem.setEnabled(!isEmpty);
    menu.add(reportItem);

    menu.addSeparator();

    TimingContextMenus.addSetClockGroupsItem(menu, view,
      isEmpty, this);
    TimingContextMenus.addSetFalsePathItem(menu, view, isEmpty,
      this);
    TimingContextMenus.addSetMulticyclePathItem(menu, view,
      isEmpty, this);
    TimingContextMenus.addSetMaxDelayItem(menu, view, isEmpty,
      this);

    menu.addSeparator();
  }

  @Override
  public String[] getHeaderNames()
  {
    // Rows are scanned over the unwrapped model's range. The first selected row that maps to a
    // model row wins, and any further selected rows are ignored.
    TableModel model1 = TableModelWrapperUtils.getActualTableModel(
      table.getModel());
    int rowCount = model1.getRowCount();
    ListSelectionModel selection = table.getSelectionModel();
    boolean interClock = model.getReport().getType() == PathGroupType.INTER_CLOCK;
    String fromName = "";
    String toName = "";
    for (int i = 0; i < rowCount; i++)
    {
      if (selection.isSelectedIndex(i))
      {
        int row = TableModelWrapperUtils.getActualRowAt(table.getModel(),
          i, model);
        if (row >= 0)
        {
          int column;
          // Inter-clock rows have separate From and To columns, while intra-clock rows use the
          // single Clock column for both ends. Column IDs go through getViewColumn because the
          // column layout differs by report type.
          column = (interClock)
            ? TimingTableModel.COLUMN_FROM_CLOCK
            : TimingTableModel.COLUMN_CLOCK;
          fromName = (String) model.getValueAt(row, model.getViewColumn(column));

          column = (interClock)
            ? TimingTableModel.COLUMN_TO_CLOCK
            : TimingTableModel.COLUMN_CLOCK;
          toName = (String) model.getValueAt(row, model.getViewColumn(column));
          break;
        }
      }
    }
    // With nothing selected, both names are passed as empty strings.
    return PathSelectionHandler.buildClockCommands(view, fromName, toName);
  }

  final void reportSelectedTiming()
  {
    String[] names = getHeaderNames();
    // Only a result of exactly two names is used; any other result does nothing.
    if (names != null && names.length == 2)
    {
      // The command is looked up on every call and skipped when it is absent or of another type.
      CommandHandler command = tab.m_baseTab.findCommand(ActionCommand.REPORT_TIMING);
      if (command != null && command instanceof ReportTimingAction)
      {
        ReportTimingAction reportAction = (ReportTimingAction) command;
        reportAction.runWithBraces(false, names[0], names[1], null);
      }
    }
  }

  @Override
  public void clearTable()
  {
    model.clear();
  }

  @Override
  protected SortableTable createTable()
  {
    return createTableView();
  }
}
