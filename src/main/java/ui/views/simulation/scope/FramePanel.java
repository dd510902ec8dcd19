package ui.views.simulation.scope;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnWidthKeeper;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.simulation.FrameObject;
import ui.data.rsd.RSDStackFrameMessage;
import ui.data.rsd.ColumnWidthInfo;
import ui.data.rsd.RSDStackFrameNode;
import ui.dlg.common.SelectablePanel;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.ProjectFiles;
import ui.views.codeview.SourceFile;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;

/**
 * Shows the frames of a simulation; the index and name columns stay fixed in place.
 */
public class FramePanel extends SelectablePanel {
  private static final String COLUMN_PREFERENCE_KEY = "SIM_FRAME_TABLE_COL";

  private static final int INDEX_COLUMN = 0;
  private static final int NAME_COLUMN = 1;
  private static final int FILE_COLUMN = 2;
  private static final int LINE_COLUMN = 3;

  ExecutionContext simulation;

  // This will be filled with the column names from simulation.getStackFramesMessage();
  protected Map columnNames = new HashMap();


  /** Panel that shows the simulation frames. */
  protected FramePanel(SimulationView simulation_view, ExecutionContext simulation) {
    super(simulation_view, // view
        true,
        ResourceStrings2.SimulationFramesPanel_SIMULATION_FRAME_TABLE);
    // The ExecutionContext must be stored before loadColumnNames and reset, since both read it.
    String s = "Simulation Frame Table";
    m_selection = new SelectionModel();

    this.simulation = simulation;
    loadColumnNames();
    reset();

    // The spread sheet export menu item will be displayed as false.
    setSpreadSheetExportMenuItemDisplayed(false);

    // Prevents the first 2 columns from being moved.
    setFixedColumns(new int[] {INDEX_COLUMN, NAME_COLUMN});

    // Column preferences are applied only after the first reset has built the model.
    applyColumnPreferences();
  }

  /** Called to reload the frame information from the simulation. Reset the table to contain all of the available frames. */
  public void reset() {
    // Column widths are saved before the model is replaced and restored afterwards, so a reload
    // keeps the user's sizing.
    SimulationFrameTable simulationFrameTable = ((SimulationFrameTable) getTable());
    TableColumnWidthKeeper tableColumnWidthKeeper = simulationFrameTable.getTableColumnWidthKeeper();
    Object savedColumnWidth = tableColumnWidthKeeper.saveTableColumnWidth(simulationFrameTable);
    setModel(new FrameTableModel(this));
    simulationFrameTable.reset();
    // The keeper is cleared and then set again so that the table takes it up afresh for the new
    // model.
    simulationFrameTable.setTableColumnWidthKeeper(null);
    simulationFrameTable.setTableColumnWidthKeeper(tableColumnWidthKeeper);
    tableColumnWidthKeeper.restoreTableColumnWidth(simulationFrameTable, savedColumnWidth);
    // The row is selected before the source is shown, so the source that opens matches the current
    // frame.
    selectCurrentRow();
    showSelectedSource();
  }

  /** Get the RSDStackFrameMessage structure. If it's availble, then get the column names. Otherwise, use defaults */
  protected void loadColumnNames() {
    String column_name;

    // Headers may be null or only partly set; a missing header falls back to a default name.
    RSDStackFrameMessage frame_headers = simulation.getStackFramesMessage();
    if (frame_headers != null && frame_headers.hasFrameIndexColumn()) {
      column_name = frame_headers.getFrameIndexColumn();
    } else {
      column_name = "Index";
    }
    columnNames.put(INDEX_COLUMN, column_name);

    if (frame_headers != null && frame_headers.hasNameColumn()) {
      column_name = frame_headers.getNameColumn();
    } else {
      column_name = "Name";
    }
    columnNames.put(NAME_COLUMN, column_name);

    if (frame_headers != null && frame_headers.hasFileNameColumn()) {
      column_name = frame_headers.getFileNameColumn();
    } else {
      column_name = "File Name";
    }
    // The line column gets no name here.
    columnNames.put(FILE_COLUMN, column_name);
  }

  public void selectCurrentRow() {
    long id = simulation.getCurrentStackFrame();
    // The row index may be -1 when the current frame is not found.
    int index = ((SimulationFrameTable) table).findRowIndexById(id);

    if (index != table.getSelectedRow())
      table.selectRow(index);
  }

  // Re-implementation of SelectablePanel interface.
  protected void removeObjects(Iterator iterator) {}

  /** Change the selected frame when clicked */
  protected void initSelection() {
    super.initSelection();
    table.addMouseListener(new FrameClickListener(this));
  }

  // Called from the mouse listener.
  protected void handleClick(MouseEvent e) {
    // Keep track of the current line information also.
    // If the selected source info is already shown, just update the
    // highlight line and the yellow arror in gutter.
    showSelectedSource();
  }

  /**
   * Updates the current file, line and icon of the simulation for the selected frame, then shows
   * that source.
   */
  private void showSelectedSource() {
    FrameObject framemodule = (FrameObject) super.getSelectedObject();
    if (framemodule != null) {
      RSDStackFrameNode info = framemodule.getFrameInfo();
      String fname = info.getFileName();
      int line_number = info.getLineNumber();

      // Clear the line that is marked previously
      simulation.resetTreeWindowIcons();

      simulation.setFocus(fname, line_number);
      HIcon current_icon = null;
      // The top frame gets an icon only when its state is nonzero; lower frames always get an
      // hourglass, hollow when the state is nonzero.
      if (simulation.getTopFrameLevel() == simulation.getCurrentStackFrame()) {
        if (info.getState() != 0)
          current_icon = HIcon.SIM_CURRENT_STATEMENT_INTERMEDIATE;
      } else {
        if (info.getState() != 0)
          current_icon = HIcon.SIM_HOURGLASS_HOLLOW;
        else
          current_icon = HIcon.SIM_HOURGLASS;
      }
      simulation.setIcon(current_icon);

      // Check if the file is already open in an editor window.
      SourceFile sf = simulation.findTreeWindow(fname);
      // A file that is not open yet goes through ProjectFiles; an open editor is re-marked in
      // place instead.
      if (sf == null)
        openSelectedFile();
      else {
        sf.setHoverLine(line_number);
        sf.setOverlayIcon(current_icon);

        // A hidden editor is docked again before jumping to the line.
        if (!sf.isVisible())
          view.getDockingManager().addFrame(sf.getDockableFrame());
        sf.gotoLine(line_number);
        sf.repaint();
      }
    }
  }

  /** Return an Selectable object corresponding to the row with the passed index */
  public Selectable getObject(int index) {
    // Returns null when the table has no frame at this index.
    RSDStackFrameNode info = ((SimulationFrameTable)table).getFrameAt(index);
    if (info == null) {
      return null;
    }

    int state = info.getState();
    String curr_thread_id = info.getName();
    String file_name = info.getFileName();
    int line_number = info.getLineNumber();
    // The frame name is used as the object's name, and the icon is always HIcon.DUMMY.
    return new FrameObject(info, line_number,
        curr_thread_id, // name
        file_name,
        HIcon.DUMMY);
  }

  /** Here we create the table for showing the simulation frames. */
  protected ExtendedTable newTable() {
    table = new SimulationFrameTable(this);
    return table;
  }

  private void applyColumnPreferences() {
    boolean has_col_width_preferences = false;

    // Column width preferences are ignored when SIMULATION_CLEAN_DIR is set.
    boolean clean_dir = HSystem.getPreference("SIMULATION_CLEAN_DIR", true);
    if (!clean_dir) {
      //  Apply column width or column hide/show preferences.
      ColumnWidthInfo prefs = simulation.getPrefsMessage().getStackFramePrefs();
      int num_columns = prefs.getColumnWidthsCount();
      for (int i = 0; i < num_columns; i++) {
        int column_width = prefs.getColumnWidths(i);
        // Width 0 means no saved preference for that column, and -1 means the column is hidden.
        if (column_width == 0)
          continue; // Column width unchanged

        has_col_width_preferences = true;
        TableColumn table_column = HTableUtils.findTableColumn(table, i);
        if (column_width == -1) {
          TableColumnChooser.hideColumn(table, table_column.getModelIndex());
        } else {
          table_column.setPreferredWidth(column_width);
        }
      }
    }

    // Only when the simulation gave no widths: the table column preferences are loaded, or else
    // default hidden columns are applied and all columns resized.
    if (!has_col_width_preferences && table.hasTableColumnPreference()) {
      table.getTableColumnPreferenceKeeper().loadTableColumnPreference();
    } else if (!has_col_width_preferences) {
      TableColumnChooser.hideColumns(table, table.getDefaultHiddenColumns());
      HTableUtils.sizeAllColumns(table);
    }
  }


  /** Save the column widths to the simulation */
  public void saveColumnWidths() {
    TableColumn tc;

    // Columns are found by their loaded titles.
    tc = HTableUtils.findTableColumn(table, (String) columnNames.get(INDEX_COLUMN));
    int column_one_width = tc != null ? tc.getWidth() : 0;

    tc = HTableUtils.findTableColumn(table, (String) columnNames.get(NAME_COLUMN));
    int column_two_width = tc != null ? tc.getWidth() : 0;

    tc = HTableUtils.findTableColumn(table, (String) columnNames.get(FILE_COLUMN));
    // A missing File column is saved with width -1
    int column_three_width = tc != null ? tc.getWidth() : -1;

    // The fourth width is always saved as 0, which means it is left unchanged on load.
    int column_four_width = 0;

    simulation.addPrefsQuad(column_one_width, column_two_width, column_three_width,
        column_four_width);
  }

  /** Open the source file highlighting the line specified by the frame */
  protected void openSelectedFile() {
    FrameObject framemodule = (FrameObject) super.getSelectedObject();
    if (framemodule != null) {
      RSDStackFrameNode info = framemodule.getFrameInfo();
      File file_name = new File(info.getFileName());

      int line_number = info.getLineNumber();

      ProjectFiles.openFile(view.getPlanAheadTab(), file_name, line_number);
    }
  }

  /** Open source file on double click */
  public void onDoubleClick(MouseEvent e) {
    openSelectedFile();
  }

  /** Create or modify the popup menu shown when user right-clicks on a row */
  protected void initPopup(JPopupMenu popup) {
    Selectable obj = getSelectedObject();
    // The menu item is added only when the selected object is a FrameObject.
    FrameObject framemodule = obj instanceof FrameObject ? (FrameObject) obj : null;
    if (framemodule != null) {
      MenuItem item;

      item = new MenuItem("Go to Source Code", ResourceStrings2.SimulationFramesPanel_GOTO_SOURCE_CODE);
      item.setCheckable(false);
      item.setEnabled(true);
      item.addActionListener(new GotoSourceListener(this));
      popup.add(item);
    }
  }

  /** Save the column width */
  public void cleanup() {
    // Widths are saved before the superclass cleans up, while the table still exists.
    saveColumnWidths();
    super.cleanup();
  }

  // ---------------------------------------------------------------------------
  // The following override the methods in SelectablePanel
  // ---------------------------------------------------------------------------

  protected SortableTable createTable() {
    return newTable();
  }


}
