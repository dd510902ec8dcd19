/*
 * Builds a tree table of clock parameters grouped under folder rows. The constructor registers the
 * panel with the model, installs an empty ClockColumnTreeModel, reloads, sizes the columns and
 * installs renderers on three columns. beforeReload rebuilds a fixed hierarchy of group folders
 * and parameter rows and indexes every row by its lower-cased name in objectMap. isSorted()
 * decides the shape. When sorted, folders are left out, entry rows go in with no parent, and the
 * Class column, which holds each entry's group name, is shown. Otherwise the folders nest the
 * entries and the Class column is collapsed.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

public class ClockConfigTreePanel extends ParamTreeTablePanel implements
    ActionListener, ParamWidgetHost {
  
  private static String GROUP_PROCESSOR_MEMORY = "Processor/Memory Clocks";
  private static String GROUP_IO_PERIPHERAL = "IO Peripheral Clocks";
  private static String GROUP_PL_FABRIC = "PL Fabric Clocks";
  private static String GROUP_SYSTEM_DEBUG = "System Debug Clocks";
  private static String GROUP_TIMERS = "Timers";

  public ClockConfigTreePanel(HACGCJModel model, boolean flag) {
    super(model, flag, ResourceStrings.ClkConfigTreeTablePanel_CLK_CONFIG_TREE_TABLE);
    String title = "Clk Config Tree Table";
    model.addListener((ModelListener) this);
    initSelection();
    // beforeReload builds each PinTableRow against m_treeTableModel, so createModel must assign
    // that field before any reload.
    createModel();

    reloadWithColumnPreferences();
    // Cleared after the first reload. addEntryRow queues the hint parameters only while ready is
    // true, so rows built during construction queue nothing.
    ready = false;
    sizeAllColumns();

    // Columns are found by their position in the ClockColumn declaration order: COMP is 0, CLKSRC
    // is 1 and REQFREQ is 2.
    HTableUtils.getTableColumn(m_treeTable, ClockColumn.COMP.getColumnIndex())
        .setCellRenderer(
            new ButtonCellRenderer(this, this));

    HTableUtils.getTableColumn(m_treeTable, ClockColumn.CLKSRC.getColumnIndex())
        .setCellRenderer(new SelectedRowRenderer (this, this));

    HTableUtils.getTableColumn(m_treeTable, ClockColumn.REQFREQ.getColumnIndex())
        .setCellRenderer(new SelectedRowRenderer (this, this));
  }

  @Override
  protected SortableTable createTable() {
    // The table is kept in m_treeTable as well as returned, because sizeAllColumns, getTableColumn
    // and the constructor read it from that field.
    m_treeTable = new PinTableCellFactory(this, getResource());
    m_treeTable.setDragEnabled(true);
    return m_treeTable;
  }

  private void createModel() {
    
    // Starts with no rows. beforeReload fills the model afterwards.
    ArrayList rows = new ArrayList<>();
    m_treeTableModel = new ClockColumnTreeModel(rows);
    setModel(m_treeTableModel);
  }

  @Override
  public void sizeAllColumns() {

    // Indexes follow the declaration order (COMP 0 to RANGE 4). CLASS, at 5, gets no minimum here
    // because setClassColumnHidden sets its width.
    ensureMinColumnWidth(ClockColumn.COMP.getColumnIndex(), 191);
    ensureMinColumnWidth(ClockColumn.CLKSRC.getColumnIndex(), 100);
    ensureMinColumnWidth(ClockColumn.REQFREQ.getColumnIndex(), 120);
    //Line-wrap lets a long actual frequency fit the column width.
    ensureMinColumnWidth(ClockColumn.ACTFREQ.getColumnIndex(), 120);
    ensureMinColumnWidth(ClockColumn.RANGE.getColumnIndex(), 150);
      
     m_treeTable.setLineWrapEnabled(ClockColumn.ACTFREQ.getColumnIndex(), true);
 
  }

  @Override
  protected TableColumn getTableColumn(int i) {
    ClockColumn clk = (ClockColumn) ClockColumn.getColumns().get(i);
    TableColumnModel cm = m_treeTable.getColumnModel();
    return HTableUtils.getTableColumn(m_treeTable, clk.findModelIndex(cm));
  }

  @Override
  protected void beforeReload() {
    // Emptied first so that the name index holds only the rows built by this pass.
    objectMap.clear();

    //Processor/Memory Clocks
    PinTableRow ppm = addGroupRow(new MioFolderRow(GROUP_PROCESSOR_MEMORY), null);

    // The ids run in column order: component, source, requested frequency, actual frequency,
    // range. null stands where the row has no parameter for that column. Row 0 has a range but no
    // actual frequency, and row 1 has the reverse.
    PinParamRow procMemRow0 = new PinParamRow(paramModel, paramMap, ClockParamIds.PROC_MEM_0_COMPONENT, ClockParamIds.PROC_MEM_0_SOURCE, ClockParamIds.PROC_MEM_0_REQ_FREQ, null, ClockParamIds.PROC_MEM_0_RANGE);
    addEntryRow(procMemRow0, ppm);

    PinParamRow procMemRow1 = new PinParamRow(paramModel, paramMap, ClockParamIds.PROC_MEM_1_COMPONENT, ClockParamIds.PROC_MEM_1_SOURCE, ClockParamIds.PROC_MEM_1_REQ_FREQ, ClockParamIds.PROC_MEM_1_ACT_FREQ, null);
    addEntryRow(procMemRow1, ppm);
    //IO Peripheral Clocks
    PinTableRow ioPeripheral = addGroupRow(new MioFolderRow(GROUP_IO_PERIPHERAL), null);

    PinParamRow ioRow0 = new PinParamRow(paramModel, paramMap, ClockParamIds.IO_0_COMPONENT, ClockParamIds.IO_0_SOURCE, ClockParamIds.IO_0_REQ_FREQ, ClockParamIds.IO_0_ACT_FREQ, null);
    addEntryRow(ioRow0, ioPeripheral);

    PinParamRow ioRow1 = new PinParamRow(paramModel, paramMap, ClockParamIds.IO_1_COMPONENT, ClockParamIds.IO_1_SOURCE, ClockParamIds.IO_1_REQ_FREQ, ClockParamIds.IO_1_ACT_FREQ, null);
    addEntryRow(ioRow1, ioPeripheral);

    PinParamRow ioRow2 = new PinParamRow(paramModel, paramMap, ClockParamIds.IO_2_COMPONENT, ClockParamIds.IO_2_SOURCE, ClockParamIds.IO_2_REQ_FREQ, ClockParamIds.IO_2_ACT_FREQ, null);
    addEntryRow(ioRow2, ioPeripheral);

    PinParamRow ioRow3 = new PinParamRow(paramModel, paramMap, ClockParamIds.IO_3_COMPONENT, ClockParamIds.IO_3_SOURCE, ClockParamIds.IO_3_REQ_FREQ, ClockParamIds.IO_3_ACT_FREQ, null);
    addEntryRow(ioRow3, ioPeripheral);

    PinParamRow ioRow4 = new PinParamRow(paramModel, paramMap, ClockParamIds.IO_4_COMPONENT, ClockParamIds.IO_4_SOURCE, ClockParamIds.IO_4_REQ_FREQ, ClockParamIds.IO_4_ACT_FREQ, null);
    addEntryRow(ioRow4, ioPeripheral);

    PinParamRow ioRow5 = new PinParamRow(paramModel, paramMap, ClockParamIds.IO_5_COMPONENT, ClockParamIds.IO_5_SOURCE, ClockParamIds.IO_5_REQ_FREQ, ClockParamIds.IO_5_ACT_FREQ, null);
    addEntryRow(ioRow5, ioPeripheral);
    //CAN clocks under IO Peripheral Clocks
    
    PinTableRow can = addGroupRow(new MioFolderRow("CAN"), ioPeripheral);
    // The CAN folder's parent is the IO Peripheral folder, so in tree mode it nests one level
    // deeper. In sorted mode addGroupRow leaves it out, and these entries carry the class name
    // "CAN".
    PinParamRow canRow0 = new PinParamRow(paramModel, paramMap, ClockParamIds.CAN_0_COMPONENT, ClockParamIds.CAN_0_SOURCE, ClockParamIds.CAN_0_REQ_FREQ, ClockParamIds.CAN_0_ACT_FREQ, null);
    addEntryRow(canRow0, can);


    PinParamRow canRow1 = new PinParamRow(paramModel, paramMap, ClockParamIds.CAN_1_COMPONENT, ClockParamIds.CAN_1_SOURCE, ClockParamIds.CAN_1_REQ_FREQ, ClockParamIds.CAN_1_ACT_FREQ, null);
    addEntryRow(canRow1, can);

    PinParamRow canRow2 = new PinParamRow(paramModel, paramMap, ClockParamIds.CAN_2_COMPONENT, ClockParamIds.CAN_2_SOURCE, ClockParamIds.CAN_2_REQ_FREQ, ClockParamIds.CAN_2_ACT_FREQ, null);
    addEntryRow(canRow2, can);
    //PL Fabric Clocks   
    PinTableRow plFabric = addGroupRow(new MioFolderRow(GROUP_PL_FABRIC), null);
    // PL fabric rows use the six-id form. It takes an ENABLE id first and passes null for both the
    // actual frequency and the range.
    PinParamRow plFabricRow0 = new PinParamRow(paramModel, paramMap, ClockParamIds.PL_FABRIC_0_ENABLE, ClockParamIds.PL_FABRIC_0_COMPONENT, ClockParamIds.PL_FABRIC_0_SOURCE, ClockParamIds.PL_FABRIC_0_REQ_FREQ, null, null);
    addEntryRow(plFabricRow0, plFabric);

    PinParamRow plFabricRow1 = new PinParamRow(paramModel, paramMap, ClockParamIds.PL_FABRIC_1_ENABLE, ClockParamIds.PL_FABRIC_1_COMPONENT, ClockParamIds.PL_FABRIC_1_SOURCE, ClockParamIds.PL_FABRIC_1_REQ_FREQ, null, null);
    addEntryRow(plFabricRow1, plFabric);

    PinParamRow plFabricRow2 = new PinParamRow(paramModel, paramMap, ClockParamIds.PL_FABRIC_2_ENABLE, ClockParamIds.PL_FABRIC_2_COMPONENT, ClockParamIds.PL_FABRIC_2_SOURCE, ClockParamIds.PL_FABRIC_2_REQ_FREQ, null, null);
    addEntryRow(plFabricRow2, plFabric);

    PinParamRow plFabricRow3 = new PinParamRow(paramModel, paramMap, ClockParamIds.PL_FABRIC_3_ENABLE, ClockParamIds.PL_FABRIC_3_COMPONENT, ClockParamIds.PL_FABRIC_3_SOURCE, ClockParamIds.PL_FABRIC_3_REQ_FREQ, null, null);
    addEntryRow(plFabricRow3, plFabric);

    //System Debug Clocks
    PinTableRow systemDebug = addGroupRow(new MioFolderRow(GROUP_SYSTEM_DEBUG), null);
    PinParamRow sysDebugRow = new PinParamRow(paramModel, paramMap, ClockParamIds.SYS_DEBUG_COMPONENT, ClockParamIds.SYS_DEBUG_SOURCE, ClockParamIds.SYS_DEBUG_REQ_FREQ, ClockParamIds.SYS_DEBUG_ACT_FREQ, null);
    addEntryRow(sysDebugRow, systemDebug);

    PinTableRow timers = addGroupRow(new MioFolderRow(GROUP_TIMERS), null);
    // This entry sits directly under the Timers folder, beside the TTC0 and TTC1 subfolders added
    // below.
    PinParamRow timersRow = new PinParamRow(paramModel, paramMap, ClockParamIds.TIMERS_COMPONENT, ClockParamIds.TIMERS_SOURCE, ClockParamIds.TIMERS_REQ_FREQ, ClockParamIds.TIMERS_ACT_FREQ, null);
    addEntryRow(timersRow, timers);

    PinTableRow ttc0 = addGroupRow(new MioFolderRow("TTC0"), timers);
    // All three TTC0 rows pass the same TTC0_ACT_FREQ id, so they share one actual-frequency
    // parameter. The TTC1 rows likewise share TTC1_ACT_FREQ.
    PinParamRow ttc0Row0 = new PinParamRow(paramModel, paramMap, ClockParamIds.TTC0_0_COMPONENT, ClockParamIds.TTC0_0_SOURCE, ClockParamIds.TTC0_0_REQ_FREQ, ClockParamIds.TTC0_ACT_FREQ, null);
    addEntryRow(ttc0Row0, ttc0);

    PinParamRow ttc0Row1 = new PinParamRow(paramModel, paramMap, ClockParamIds.TTC0_1_COMPONENT, ClockParamIds.TTC0_1_SOURCE, ClockParamIds.TTC0_1_REQ_FREQ, ClockParamIds.TTC0_ACT_FREQ, null);
    addEntryRow(ttc0Row1, ttc0);

    PinParamRow ttc0Row2 = new PinParamRow(paramModel, paramMap, ClockParamIds.TTC0_2_COMPONENT, ClockParamIds.TTC0_2_SOURCE, ClockParamIds.TTC0_2_REQ_FREQ, ClockParamIds.TTC0_ACT_FREQ, null);
    addEntryRow(ttc0Row2, ttc0);

    PinTableRow ttc1 = addGroupRow(new MioFolderRow("TTC1"), timers);
    PinParamRow ttc1Row0 = new PinParamRow(paramModel, paramMap, ClockParamIds.TTC1_0_COMPONENT, ClockParamIds.TTC1_0_SOURCE, ClockParamIds.TTC1_0_REQ_FREQ, ClockParamIds.TTC1_ACT_FREQ, null);
    addEntryRow(ttc1Row0, ttc1);

    PinParamRow ttc1Row1 = new PinParamRow(paramModel, paramMap, ClockParamIds.TTC1_1_COMPONENT, ClockParamIds.TTC1_1_SOURCE, ClockParamIds.TTC1_1_REQ_FREQ, ClockParamIds.TTC1_ACT_FREQ, null);
    addEntryRow(ttc1Row1, ttc1);

    PinParamRow ttc1Row2 = new PinParamRow(paramModel, paramMap, ClockParamIds.TTC1_2_COMPONENT, ClockParamIds.TTC1_2_SOURCE, ClockParamIds.TTC1_2_REQ_FREQ, ClockParamIds.TTC1_ACT_FREQ, null);
    addEntryRow(ttc1Row2, ttc1);


    // The Class column shows only in sorted mode, because there the folders are gone and the group
    // name survives only in that column.
    setClassColumnHidden(!isSorted());
  }

  /**
   * The class name is copied from the parent before sorted mode drops the parent, so a flat row
   * still records its group. For example, canRow0 gets "CAN", not "IO Peripheral Clocks". A row
   * whose parent is null keeps whatever class name it already had.
   */
  private PinTableRow addEntryRow(PinParamRow entry, PinTableRow parent) {
    if (parent != null) {
      entry.setClassName(parent.getName());
    }
    if (isSorted()) {
      parent = null;
    }

    PinTableRow row = new PinTableRow(entry, m_treeTableModel);
    addRow(parent, row);
    // Keys are lower-cased, so any lookup in objectMap must lower-case the name as well.
    objectMap.put(entry.getName().toLowerCase(), row);

    if (ready)
    {
      // The cell values at column 1 (Clock Source) and column 2 (Requested Frequency) are cast to
      // String. The hint for each value is then queued with addPendingParam.
      String name = (String) entry.getValue(ClockColumn.CLKSRC.getColumnIndex());
      addPendingParam(entry.getHint(name));
      name = (String) entry.getValue(ClockColumn.REQFREQ.getColumnIndex());
      addPendingParam(entry.getHint(name));
    }
    return row;
  }

  private PinTableRow addGroupRow(MioFolderRow entry, PinTableRow parent) {
    PinTableRow row = new PinTableRow(entry, m_treeTableModel);
    // In sorted mode the folder row is still built and indexed in objectMap but never added, so it
    // does not appear in the table.
    if (!isSorted()) {
      addRow(parent, row);
    }
    objectMap.put(entry.getName().toLowerCase(), row);
    return row;
  }

  @Override
  public void onModelAdded(HACGCJModel model) {
    // empty stays true only when the model's captured state turns into an empty list. Each
    // listener in extraItems is then told whether the model is empty.
    boolean empty = true;
    List data = model.captureState().toList();
    if (data.size() > 0) {
      empty = false;
    }

    // The unchecked cast requires extraItems to hold only SelectionListener objects. Any other
    // element makes the loop throw ClassCastException.
    for (SelectionListener widget : (ArrayList<SelectionListener>) extraItems) {
      widget.onSelectionChanged(empty);
    }

    updateUI();
  }

  /**
   * Collapses the Class column to zero width when hide is true, otherwise
   * restores its normal width.
   */
  public void setClassColumnHidden(boolean hide) {
    // CLASS is position 5, so the lookup matches the header "Class". It returns null when no
    // column carries that header, and then nothing is changed.
    TableColumn column = getTableColumn(ClockColumn.CLASS.getColumnIndex());
    if (column == null) {
      return;
    }
    if (hide) {
      // The max is zeroed as well as the preferred width because a TableColumn cannot be sized
      // past its max width, so the hidden column cannot be dragged open.
      column.setMinWidth(0);
      column.setMaxWidth(0);
      column.setPreferredWidth(0);
    } else {
      // Restoring allows widths from 30 to 200, with 170 as the preferred width.
      column.setMinWidth(30);
      column.setMaxWidth(200);
      column.setPreferredWidth(170);
    }
    doLayout();
  }

  @Override
  public void onModelRemoved(HACGCJModel model) {
  }

  @Override
  public void addTo(LayoutRow row, boolean singleEditor, boolean stretch,
      boolean indent, String groupName, String labelText, String helpUrl) {

  }

  @Override
  protected JComponent createSearchControls() {
    Box box = Box.createHorizontalBox();
    return box;
  }

  /**
   * Both paired ids must resolve to entries, because a null entry fails at getEditor. Each id is
   * queued with addPendingParam right after it is fetched.
   */
  public JComponent createPairedEditorRow() {
     
       GuiParamEntry entry1 = ClockConfigTreePanel.this.getParamItem(ClockParamIds.PAIRED_PARAM_LEFT);
       addPendingParam(ClockParamIds.PAIRED_PARAM_LEFT);
       JComponent editor1 = entry1.getEditor();
       HLabel label1 = entry1.getLabel();
       
      GuiParamEntry entry2 = ClockConfigTreePanel.this.getParamItem(ClockParamIds.PAIRED_PARAM_RIGHT);
      addPendingParam(ClockParamIds.PAIRED_PARAM_RIGHT);
      JComponent editor2 = entry2.getEditor();
      HLabel label2 = entry2.getLabel();       
        
        // Set the horizontal size of the editors, so they are all the same.
       Dimension dim = editor1.getMaximumSize();
       // Both editors are capped at 120 wide and take their height from editor1's maximum, so the
       // two match.
       editor1.setMaximumSize(new Dimension( 120, (int) dim.getHeight()));
       editor2.setMaximumSize(new Dimension(120, (int) dim.getHeight()));
  
       
       Box row = Box.createHorizontalBox();
       ScaledEmptyBorder b = new ScaledEmptyBorder(4, 5, 4, 0);
       row.setBorder(b);

        row.add(label1);
        row.add(editor1);
        // A 20-wide rigid gap separates the left label and editor from the right pair.
        row.add(Box.createRigidArea(new Dimension(20, 0)));
        row.add(label2);
        row.add(editor2);

        row.setVisible(true);

        return row;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }

  @Override
  public String getDefaultText() {
    return null;
  }
}
