/*
 * A JIDE SortableTable used as the application's general table, adding saved column layouts, a
 * quick filter and cached wrapping of the model, restored sort order, cursors and tooltips from
 * cell renderers, a header check-box column, and recording of user actions as robot commands. The
 * constructor runs configure, which sets defaults and creates the column preference keeper; a
 * subclass then calls initTable to switch the keeper to its own key and load saved columns. Every
 * setModel call, unless bypassed by a client property, goes through applyModel, which places the
 * model behind the filter field's display model and, after enableFiltering, inside a
 * CachingTableModel with sorting restored. Mouse presses, key events and finished edits are kept
 * in fields that getRobotCommand turns into one command and then clears.
 */
package ui.utils.jide.table;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.HeaderStyleModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.StyledLabel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.SelectableListSelectionModel;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.utils.HResourceUtils;
import ui.utils.ButtonStateModel;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.HyperlinkUtilities;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.sdx.TableHeights;
import ui.utils.swing.AutoscrollSupport;
import ui.utils.swing.CustomToolTip;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class ExtendedTable extends SortableTable
  implements Autoscroll, Filterable, ResourceHolder, STRComponent, TableMenuListener, TableColumnPreferable
{
  /**
   * Callback handed in by initSTRComponentListener; it goes to HSTRUtils.processSTREvent after a
   * recorded press or a finished edit.
   */
  public Runnable m_strRunnable;
  protected boolean sortingEnabled = false;
  /**
   * Cursor that a CursorProvider renderer asked for under the mouse, or null; while it is set,
   * setCursor keeps it showing and parks other requests in savedCursor.
   */
  private Cursor hoverCursor;
  /**
   * Cursor to put back once the mouse leaves a cell that supplied a hover cursor.
   */
  private Cursor savedCursor;
  /**
   * Shift and control bits of the last input event, as masked in processEvent; only when it is
   * zero does a drag press select its row first.
   */
  private int inputModifiers;
  /**
   * Created on first use by getFilterField.
   */
  private QuickTableFilterField m_filterField;
  /**
   * Set by enableFiltering; from then on applyModel wraps each new model in a CachingTableModel.
   */
  private boolean wrapModelWithFilter;
  private int significantDigits;
  /**
   * Result of HyperlinkUtilities.setHyperlinkState for the latest mouse event; while non-null, the
   * event does not reach the superclass handlers.
   */
  private ButtonStateModel hyperlinkState;
  private MouseEvent lastMouseEvent;
  private HResource m_resource;
  /**
   * Client property key; when its value is Boolean.TRUE, setModel hands the model straight to the
   * superclass, with no filter field, caching wrapper or preferences.
   */
  public static final String originalSetModelKey = "HTable.originalSetModel";
  private static final int maxSizeLimit = 20971520;
  /**
   * Last press kept for getRobotCommand; cleared by clearLastEvents.
   */
  MouseEvent m_lastStrMouseEvent;
  KeyEvent m_lastStrKeyEvent;
  /**
   * (row, column) of the last finished edit; when set, getRobotCommand builds an edit command from
   * it before looking at any event.
   */
  private Pair editingCell;
  private Pair contextCell;
  private ElideStyle m_elideStyle;
  private HeaderTooltipListener headerTooltipListener;
  private boolean showNegativeInRed;
  private boolean fitColumnsEnabled;
  /**
   * Drags within 10 pixels of any edge of the table make it autoscroll.
   */
  private AutoscrollSupport autoscrollSupport = new AutoscrollSupport(this, new Insets(10, 10, 10, 10));
  private TablePreferenceSupport m_columnPrefKeeper;
  /**
   * -1 means no check-box column; installCheckBoxListener adds its model listener only when this
   * is set.
   */
  int checkBoxColumn = -1;

  private boolean checkBoxColumnEnabled = false;
  private boolean updatingCheckBoxes = false;
  private TableModelListener checkBoxModelListener;
  boolean m_sorting = false;
  HashMap<Integer, Map<Integer, Object>> m_valueCache = new HashMap<>();

  int m_cachedValueCount = 0;
  /**
   * Elide styles held from beforeMenuAction until afterMenuAction puts them back.
   */
  private ElideStyle[] savedElideStyles;

  public ExtendedTable(HResource resource)
  {
    this(null, resource);
  }

  /**
   * The JTable constructor already calls the overridden setModel, which creates the preference
   * keeper if it is missing, so configure may find one in place.
   */
  public ExtendedTable(TableModel tableModel, HResource res) {
    super(tableModel, null, null);
    // Three significant digits are used until setNumOfSignificantDigits changes them.
    configure(3, res);
  }

  /**
   * Binds the menu shortcut with C to copying the selected cells through the table's transfer
   * handler.
   */
  public void initDefaultActions() {
    getActionMap().put("copy", javax.swing.TransferHandler.getCopyAction());
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,
        java.awt.Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()), "copy");
  }

  @Override
  public void removeColumn(TableColumn column) {
    // Removal goes ahead only when HTableUtils.shouldRemoveHiddenColumn agrees; otherwise the call
    // is dropped without notice.
    if (HTableUtils.shouldRemoveHiddenColumn(this, column))
      super.removeColumn(column);
  }

  /**
   * Turns wrapping on or off in a StyledLabel renderer; any other renderer type throws
   * IllegalArgumentException.
   */
  public void setLineWrapEnabled(TableCellRenderer renderer, boolean enable, boolean clipAfterFive)
  {
    if (!(renderer instanceof StyledLabel)) {
      throw new IllegalArgumentException("renderer must be a StyledLabel");
    }
    StyledLabel l = (StyledLabel)renderer;
    // Wrapped text needs taller rows, so enabling wrap also turns on row auto-resize; disabling
    // wrap leaves auto-resize as it is.
    if ((enable) && (!isRowAutoResizes())) {
      setRowAutoResizes(true);
    }
    l.setLineWrap(enable);

    // With clipAfterFive false, any row cap set earlier stays in place.
    if (clipAfterFive) {
      l.setMaxRows(5);
    }
    // The structure event rebuilds the columns, so the column layout is saved by name before it
    // and put back after it; this happens only when the innermost model is an AbstractTableModel.
    TableModel tm = TableModelWrapperUtils.getActualTableModel(getModel());
    if ((tm instanceof AbstractTableModel)) {
      AbstractTableModel atm = (AbstractTableModel)tm;

      String currentPref = TableUtils.getTablePreferenceByName(this);

      atm.fireTableStructureChanged();

      TableUtils.setTablePreferenceByName(this, currentPref);
    }
  }

  public void setLineWrapEnabled(int col, boolean enable) {
    setLineWrapEnabled(col, enable, true);
  }

  public void clearDataCache() {
    this.m_valueCache = null;
  }

  /**
   * The renderer is read for row 0, so a renderer that varies by row is not taken into account; a
   * renderer that is not a StyledLabel throws IllegalStateException.
   */
  public void setLineWrapEnabled(int col, boolean enable, boolean clipAfterFive)
  {
    TableCellRenderer renderer = getCellRenderer(0, col);
    if ((renderer instanceof StyledLabel)) {
      setLineWrapEnabled(renderer, enable, clipAfterFive);
    } else {
      throw new IllegalStateException("looking for a StyledLabel renderer at column " + col);
    }
  }

  public void selectRow(int row) {
    getSelectionModel().setSelectionInterval(row, row);
  }

  /**
   * Adds each row to the current selection without clearing it first, unlike selectRow.
   */
  public void selectRows(int[] rows) {
    for (int r : rows)
      getSelectionModel().addSelectionInterval(Integer.valueOf(r), Integer.valueOf(r));
  }

  /**
   * Each element must be an Integer, or the cast throws ClassCastException; rows are added to the
   * existing selection.
   */
  public void selectRowList(ArrayList selected)
  {
    for (Iterator it = selected.iterator(); it.hasNext(); ) { int r = ((Integer)it.next()).intValue();
      getSelectionModel().addSelectionInterval(Integer.valueOf(r), Integer.valueOf(r));
    }
  }

  public void setReorderingAllowed(boolean allowed) {
    getTableHeader().setReorderingAllowed(allowed);
  }

  /**
   * Keeps the width and sets the height for uniform rows, for example 10 rows at a row height of
   * 20 give a 200-pixel viewport.
   */
  public void setVisibleRowCount(int numRows) {
    setPreferredScrollableViewportSize(new Dimension(getPreferredScrollableViewportSize().width, numRows * getRowHeight()));
  }

  /**
   * Hook for subclasses; null or an empty array means setModelWithPreferences hides nothing when
   * no saved preference exists.
   */
  public int[] getDefaultHiddenColumns() {
    return null;
  }

  /**
   * Subclasses return their key here; configure creates the keeper with whatever this returns at
   * that point, and initTable applies it again later.
   */
  @Override
  public String getTableColumnPreferenceKey()
  {
    return null;
  }

  @Override
  public boolean hasTableColumnPreference() {
    return this.m_columnPrefKeeper.hasTableColumnPreference();
  }

  @Override
  public boolean loadTableColumnPreference() {
    return this.m_columnPrefKeeper.loadTableColumnPreference();
  }

  protected TablePreferenceSupport createTableColumnPreferenceKeeper() {
    return new TablePreferenceSupport(this, getTableColumnPreferenceKey());
  }

  public TablePreferenceSupport getTableColumnPreferenceKeeper()
  {
    return this.m_columnPrefKeeper;
  }

  /**
   * Setup left for after the subclass is constructed: configure runs inside the super
   * constructor, so the column preferences are kept under the subclass's key only from here on.
   * Saved preferences for that key are loaded when the table already has columns.
   */
  public void initTable() {
    this.m_columnPrefKeeper.setPrefKey(getTableColumnPreferenceKey());
    // With no columns yet, loading is left to setModelWithPreferences once a model arrives.
    if (getColumnCount() > 0 && this.m_columnPrefKeeper.hasTableColumnPreference())
      this.m_columnPrefKeeper.loadTableColumnPreference();
  }

  /**
   * Runs once from the constructor and sets the defaults that every later step relies on, above
   * all the preference keeper.
   */
  protected void configure(int significantDigits, HResource res) {
    setColumnAutoResizable(true);
    putClientProperty("AutoResize.highPerformance", Boolean.valueOf(false));
    putClientProperty("ExcelOutputFormat:", "2007");
    // Swing ends a cell edit when focus leaves the table.
    putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    this.fitColumnsEnabled = false;

    this.significantDigits = significantDigits;
    this.showNegativeInRed = false;

    // Kept if the superclass constructor's setModel call already created it.
    if (this.m_columnPrefKeeper == null) {
      this.m_columnPrefKeeper = createTableColumnPreferenceKeeper();
    }
    // Sorting starts disabled and is switched on by restoreSortState.
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Two pixels between columns and one between rows.
    setIntercellSpacing(new Dimension(2, 1));
    setSortable(false);
    HTableUtils.setDefaultHeaderRenderer(this);
    HTableUtils.setupColors(this);
    // Under the Synthetica look and feel the grid is drawn and the row height comes from
    // UIManager.
    if (HLookAndFeel.isSyntheticaLNF()) {
      setShowGrid(true);
      setRowHeight(UIManager.getInt("JXTable.rowHeight"));

    }

    new ColumnResizeListener(this);

    // The header comes from TableFilterFactory, which is given the table in two roles.
    setTableHeader(new TableFilterFactory(this, this));
    setTransferHandler(new CellTransferHandler(this));
    setResource(res);
    HSTRUtils.registerComponent(this);
    // In GUI architect mode an existing header popup installer is reused when one is found, so
    // header popups get the EmptyPopupMenuCustomizer without a second installer.
    if (HSystem.isGuiArchitectMode()) {
      TableHeaderPopupMenuInstaller tableHeaderPopupMenuInstaller = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(this);
      if (tableHeaderPopupMenuInstaller == null) {
        tableHeaderPopupMenuInstaller = new TableHeaderPopupMenuInstaller(this);
      }
      tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(new EmptyPopupMenuCustomizer());
    }

    if (HSystem.isSDXMode())
    {
      TableHeights th = null;
      th.configureTable(this);
    }
  }

  @Override
  public HResource getResource()
  {
    return this.m_resource;
  }

  @Override
  public void setResource(HResource resource)
  {
    this.m_resource = resource;
    // The resource's enum name becomes the component name only when no valid name is set yet.
    if ((resource != null) && (!Strings.isValid(getName()))) {
      setName(resource.getEnumName());
    }

    // In GUI architect mode, a table with neither a resource nor a name is reported as an error.
    if ((this.m_resource == null) && (HSystem.isGuiArchitectMode()) && (!Strings.isValid(getName())))
      HResourceUtils.error("Missing Resource: " + SwingUtils.getPrettyName(this));
  }

  /**
   * The (row, column) cell the last popup was opened on, or null.
   */
  final Pair getContextCell()
  {
    return this.contextCell;
  }

  /**
   * Pairs the lead row with the lead column from the row and column selection models.
   */
  final Pair getLeadCell()
  {
    int row = getSelectionModel().getLeadSelectionIndex();
    int column = getColumnModel().getSelectionModel().getLeadSelectionIndex();
    // Null when either index is -1 or past the end, for example after rows were removed and the
    // lead index still points beyond them.
    return (row >= 0) && (row < getRowCount()) && (column >= 0) && (column < getColumnCount()) ? new Pair(Integer.valueOf(row), Integer.valueOf(column)) : null;
  }

  public void setFitColumnsEnabled(boolean fitColumnsEnabled)
  {
    this.fitColumnsEnabled = fitColumnsEnabled;
  }

  /**
   * getFilterField creates the field if needed, so the assertion only checks that it has a text
   * field.
   */
  public IFilterableTableModel getFilterableTableModel() {
    QuickTableFilterField tff = getFilterField();
    assert ((tff != null) && (tff.getTextField() != null));
    return tff.getDisplayTableModel();
  }

  public void setAutoColumnFilterEnabled(boolean autoColumnFilterEnabled) {
    // No effect when the header is not an AutoFilterTableHeader.
    if ((getTableHeader() instanceof AutoFilterTableHeader)) {
      ((AutoFilterTableHeader)getTableHeader()).setAutoFilterEnabled(autoColumnFilterEnabled);
    }
  }

  /**
   * Maps a row of the innermost model to its row in the wrapped, sorted and filtered model, the
   * opposite direction to getActualRowAt.
   */
  public int getSortedRowAt(int row) {
    return TableModelWrapperUtils.getRowAt(getModel(), row);
  }

  /**
   * Maps a view row through every wrapper down to the row of the innermost model; toActualRow,
   * toModelRow and convertToModelRow all return this.
   */
  @Override
  public int getActualRowAt(int row)
  {
    return TableModelWrapperUtils.getActualRowAt(getModel(), row);
  }

  public int toActualRow(int row) {
    return getActualRowAt(row);
  }

  public int toModelRow(int row) {
    return getActualRowAt(row);
  }

  public int convertToModelRow(int row) {
    return getActualRowAt(row);
  }

  public void scrollToRow(int row, JViewport viewport) {
    HTableUtils.scrollToRow(this, row, viewport);
  }

  /**
   * The style is stored and pushed to each column whose renderer is a FormattedCellRenderer; other
   * renderers are left alone.
   */
  public void setElideStyle(ElideStyle elideStyle) {
    this.m_elideStyle = elideStyle;

    TableColumnModel cm = getColumnModel();
    if (cm != null) {
      for (int i = 0; i < cm.getColumnCount(); i++) {
        TableColumn column = cm.getColumn(i);
        TableCellRenderer r = column.getCellRenderer();
        if ((r instanceof FormattedCellRenderer)) {
          ((FormattedCellRenderer)r).setElideStyle(this.m_elideStyle);
        }
      }
    }
    repaint();
  }

  @Override
  public boolean editCellAt(int row, int column, EventObject e)
  {
    // A null or non-input event counts as having no modifiers.
    boolean controlMask = (e instanceof InputEvent) && (((InputEvent)e).isControlDown());
    boolean shiftMask = (e instanceof InputEvent) && (((InputEvent)e).isShiftDown());
    // Control and shift gestures never start an edit, leaving them to selection; other events go
    // to the superclass.
    return (!controlMask) && (!shiftMask) && (super.editCellAt(row, column, e));
  }

  public void clickAtCell(int row, int col)
  {
    // The click lands on the cell's top-left corner, converted to screen coordinates, not on its
    // centre.
    Rectangle r = getCellRect(row, col, false);
    Point p = r.getLocation();
    SwingUtilities.convertPointToScreen(p, this);
    SwingUtils.doClick(p.x, p.y, false);
  }

  /**
   * Set while the header check box writes every row, so listeners of single cells can wait.
   */
  public void setUpdatingCheckBoxes(boolean updating)
  {
    this.updatingCheckBoxes = updating;
  }

  public boolean isUpdatingCheckBoxes()
  {
    return this.updatingCheckBoxes;
  }

  /**
   * Ends the cell editing in progress, keeping the edited value.
   */
  public void stopSelectionEditing()
  {
    // If the editor rejects the value, stopCellEditing returns false and editing goes on.
    if (isEditing() && getCellEditor() != null)
      getCellEditor().stopCellEditing();
  }

  /**
   * The Filterable form of setModel: the model must be a TableModel.
   */
  public void setModel(Object model)
  {
    // Anything but a TableModel throws ClassCastException.
    setModel((TableModel) model);
  }

  /**
   * Sets the renderer of cells whose column class has no renderer of its own; null puts back the
   * table's plain default.
   */
  public void setDefaultCellRenderer(TableCellRenderer renderer)
  {
    setDefaultRenderer(Object.class, renderer != null ? renderer : new javax.swing.table.DefaultTableCellRenderer.UIResource());
  }

  @Override
  public void setModel(TableModel tableModel)
  {
    // Any other value of the property, including none, goes through the preference handling.
    if (getClientProperty("HTable.originalSetModel") == Boolean.TRUE)
      super.setModel(tableModel);
    else
      setModelWithPreferences(tableModel);
  }

  public void setModelWithPreferences(TableModel tableModel)
  {
    // May still be null when the JTable constructor calls setModel before configure runs.
    if (this.m_columnPrefKeeper == null)
      this.m_columnPrefKeeper = createTableColumnPreferenceKeeper();
    // Applying the model fires column events; the keeper ignores them so that the swap does not
    // overwrite saved preferences.
    this.m_columnPrefKeeper.setPrefLoading(true);
    applyModel(tableModel);
    this.m_columnPrefKeeper.setPrefLoading(false);

    // Saved preferences take priority, and the subclass's default hidden columns are used only
    // when there are none.
    if (this.m_columnPrefKeeper.hasTableColumnPreference())
      this.m_columnPrefKeeper.loadTableColumnPreference();
    else {
      int[] hiddenColumns = getDefaultHiddenColumns();
      if ((hiddenColumns != null) && (hiddenColumns.length > 0)) {
        this.m_columnPrefKeeper.setPrefLoading(true);
        HTableUtils.setDefaultHiddenColumns(this, hiddenColumns);
        this.m_columnPrefKeeper.setPrefLoading(false);
      }
    }
  }

  /**
   * Clears every row, then adds one row per map entry, with the key in column 0 and the value in
   * column 1; row order follows the HashMap's key order, which is not fixed.
   */
  public void populateFromMap(HashMap leadersMap) {
    DefaultTableModel dtzm = (DefaultTableModel)getModel();
    dtzm.getDataVector().removeAllElements();

    for (String k : (Set<String>)leadersMap.keySet()) {
      dtzm.addRow(new Object[] { k, leadersMap.get(k) });
    }
  }

  private void applyModel(TableModel tableModel)
  {
    // The filter field takes the raw model and any searching-column restriction is reset, and the
    // table then shows the field's display model, so filters apply to it.
    if (tableModel != null) {
      QuickTableFilterField tff = getFilterField();
      if (tff != null) {
        tff.setTableModel(tableModel);
        tff.setSearchingColumnIndices(null);
        tableModel = tff.getDisplayTableModel();
      }
    }

    // After enableFiltering the display model is also wrapped in a CachingTableModel and the
    // remembered sort restored; a null model reaches the superclass unwrapped.
    if ((this.wrapModelWithFilter) && (tableModel != null)) {
      super.setModel(new CachingTableModel(this, tableModel));
      restoreSortState();
    } else {
      super.setModel(tableModel);
    }
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    // Any rollover editor is removed first, before rows change under it.
    removeRolloverEditor();

    // A SelectableListSelectionModel is swapped for an immutable one while the superclass handles
    // the change, so the row changes do not alter the selection it holds; other selection models
    // are handled normally.
    ListSelectionModel selectionModel = detachSelectionModel();
    super.tableChanged(e);
    restoreSelectionModel(selectionModel);
  }

  @Override
  public void sortChanged(SortEvent e) {
    // The new sort columns are remembered so restoreSortState can bring them back after the model
    // is replaced.
    super.sortChanged(e);
    if (this.m_columnPrefKeeper != null)
      this.m_columnPrefKeeper.rememberColumnList(getSortableTableModel().getSortingColumns());
  }

  @Override
  public void processEvent(AWTEvent e)
  {
    if ((e instanceof InputEvent)) {
      InputEvent ie = (InputEvent)e;
      int modifiers = ie.getModifiersEx();
      // 0xC0 keeps the SHIFT_DOWN_MASK (64) and CTRL_DOWN_MASK (128) bits of the extended
      // modifiers, so 128 means control is down without shift.
      int mask = modifiers & 0xC0;
      if (mask == 128) {
        int keyCode = (e instanceof KeyEvent) ? ((KeyEvent)e).getKeyCode() : 0;

        // Control with Home (36) or End (35) counts as no modifier.
        if ((keyCode == 36) || (keyCode == 35))
          mask = 0;
        else if ((e.getID() == 401) && (keyCode == 65)) {
          HSTRUtils.processFocusOwner();
          String command = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char)keyCode));
          if (Strings.isValid(command)) {
            HSTRUtils.log(HRobotUtils.construct(command, null));
          }
        }
      }
      // The masked value is published as a client property only when it changes.
      if (mask != this.inputModifiers) {
        this.inputModifiers = mask;
        putClientProperty("PlanAhead.inputModifierKeys", Integer.valueOf(mask));
      }
    }

    super.processEvent(e);
  }

  @Override
  protected void processMouseEvent(MouseEvent e) {
    // A popup trigger records the cell under the mouse as the context cell; any other press
    // forgets it.
    if (e.isPopupTrigger()) {
      int row = rowAtPoint(e.getPoint());
      int column = columnAtPoint(e.getPoint());
      this.contextCell = (row >= 0) && (column >= 0) ? new Pair(Integer.valueOf(row), Integer.valueOf(column)) : null;
    } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      this.contextCell = null;
    }
    // While a hyperlink handles the event, the table's own handling, including the drag selection
    // below, is skipped.
    if ((this.hyperlinkState = HyperlinkUtilities.setHyperlinkState(e, this, this.hyperlinkState)) == null)
    {
      // A left-button press (501 is MOUSE_PRESSED, 0x400 is BUTTON1_DOWN_MASK) inside the visible
      // area, with dragging on and no shift or control held, selects the row under the mouse if it
      // is unselected, so a drag starts from that row rather than from the old selection.
      if ((!e.isConsumed()) && (this.inputModifiers == 0) && 
        (getDragEnabled()) && (e.getID() == 501) && (getVisibleRect() != null) && (getVisibleRect().contains(e.getPoint())) && ((e.getModifiersEx() & 0x400) != 0))
      {
        int row = rowAtPoint(e.getPoint());
        if ((row >= 0) && (!isRowSelected(row))) {
          setRowSelectionInterval(row, row);
        }
      }
      super.processMouseEvent(e);
    }
  }

  @Override
  protected void processMouseMotionEvent(MouseEvent e)
  {
    // The cursor is updated on every motion event, even when a hyperlink handled it.
    if ((this.hyperlinkState = HyperlinkUtilities.setHyperlinkState(e, this, this.hyperlinkState)) == null) {
      super.processMouseMotionEvent(e);
    }
    updateCursor(e);
  }

  /**
   * Empty hook that processMousePressed calls for each popup trigger.
   */
  protected void processRightMouseEvent(MouseEvent e)
  {
  }

  public MouseEvent getLastMouseEvent() {
    return this.lastMouseEvent;
  }

  @Override
  public void setCursor(Cursor c) {
    // While a hover cursor is active, requests are not shown but stored in savedCursor, to be put
    // back when the hover ends.
    if (this.hoverCursor != null) {
      Cursor current = getCursor();
      // The hover cursor is not on screen yet: the cursor now showing is saved and the hover
      // cursor shown instead.
      if (current != this.hoverCursor)
      {
        this.savedCursor = current;
        super.setCursor(this.hoverCursor);
      } else {
        this.savedCursor = c;
      }
    }
    else {
      super.setCursor(c);
    }
  }

  /**
   * Asks the renderer of the cell under the mouse for a cursor, if that renderer is a
   * CursorProvider.
   */
  public void updateCursor(MouseEvent e) {
    Cursor c = null;

    Point p = e.getPoint();
    int col = columnAtPoint(p);
    int row = rowAtPoint(p);

    if ((col != -1) && (row != -1)) {
      TableCellRenderer r = getCellRenderer(row, col);

      if ((r instanceof CursorProvider)) {
        Rectangle rect = getCellRect(row, col, false);
        // The point becomes relative to the cell, for example the mouse at (130, 45) in a cell at
        // (100, 40) gives (30, 5).
        p.translate(-rect.x, -rect.y);

        boolean editable = isCellEditable(row, col);
        c = ((CursorProvider)r).getCursorForPoint(p, rect, editable);
      }
    }

    // Entering a cell with a cursor shows it through setCursor; a cell without one restores the
    // saved cursor.
    if ((this.hoverCursor == null) && (c != null)) {
      this.hoverCursor = c;
      setCursor(c);
    } else if ((c == null) && (this.hoverCursor != null)) {
      this.hoverCursor = null;
      setCursor(this.savedCursor);
    }
    this.hoverCursor = c;
  }

  @Override
  public void paintCellOverlay(Graphics g, Component component, int row, int col, Rectangle cellRect)
  {
    super.paintCellOverlay(g, component, row, col, cellRect);
  }

  /**
   * False when there is no valid lead cell.
   */
  public boolean isLeadCellEditable() {
    Pair lead = getLeadCell();
    return (lead != null) && (isCellEditable(((Integer)lead.getObj1()).intValue(), ((Integer)lead.getObj2()).intValue()));
  }

  @Override
  protected void loadTableRowSettings(boolean save) {
    // The same selection-model swap as in tableChanged protects the selection while row settings
    // load.
    ListSelectionModel selectionModel = detachSelectionModel();
    super.loadTableRowSettings(save);
    restoreSelectionModel(selectionModel);
  }

  /**
   * Returns the original model in every case, so the caller can hand it to restoreSelectionModel,
   * which puts back only a SelectableListSelectionModel.
   */
  private ListSelectionModel detachSelectionModel() {
    ListSelectionModel selectionModel = getSelectionModel();
    if ((selectionModel instanceof SelectableListSelectionModel)) {
      setSelectionModel(HTableUtils.IMMUTABLE_SELECTION_MODEL);
    }
    return selectionModel;
  }

  private void restoreSelectionModel(ListSelectionModel selectionModel) {
    if ((selectionModel instanceof SelectableListSelectionModel))
      setSelectionModel(selectionModel);
  }

  public boolean isShowNegativeInRed()
  {
    return this.showNegativeInRed;
  }

  /**
   * Stored for isShowNegativeInRed and pushed to each column whose renderer is a
   * FormattedCellRenderer.
   */
  public void setShowNegativeValuesInRed(boolean showNegativeInRed) {
    this.showNegativeInRed = showNegativeInRed;

    TableColumnModel cm = getColumnModel();
    if (cm != null) {
      for (int i = 0; i < cm.getColumnCount(); i++) {
        TableColumn column = cm.getColumn(i);
        TableCellRenderer r = column.getCellRenderer();
        if ((r instanceof FormattedCellRenderer)) {
          ((FormattedCellRenderer)r).setShowNegativeValuesInRed(showNegativeInRed);
        }
      }
    }
    repaint();
  }

  /**
   * Stored for getSignificantDigits and pushed to each FormattedCellRenderer column.
   */
  public void setNumOfSignificantDigits(int numOfSignificantDigits) {
    this.significantDigits = numOfSignificantDigits;

    TableColumnModel cm = getColumnModel();
    if (cm != null) {
      for (int i = 0; i < cm.getColumnCount(); i++) {
        TableColumn column = cm.getColumn(i);
        TableCellRenderer r = column.getCellRenderer();
        if ((r instanceof FormattedCellRenderer)) {
          ((FormattedCellRenderer)r).setNumOfSignificantDigits(numOfSignificantDigits);
        }
      }
    }

    repaint();
  }

  public int getSignificantDigits() {
    return this.significantDigits;
  }

  /**
   * The current model is not wrapped again; the caching wrapper comes with the next setModel,
   * while sorting and the remembered sort order apply at once.
   */
  public void enableFiltering() {
    this.wrapModelWithFilter = true;
    restoreSortState();
  }

  @Override
  public void setSortable(boolean sortable) {
    // Changing sortability rebuilds the model wrappers, so the keeper ignores the column events
    // this causes; the keeper can be null while the constructor is still running.
    if (this.m_columnPrefKeeper != null)
      this.m_columnPrefKeeper.setPrefLoading(true);
    super.setSortable(sortable);
    if (this.m_columnPrefKeeper != null)
      this.m_columnPrefKeeper.setPrefLoading(false);
  }

  private void restoreSortState() {
    setSortable(true);
    TableModel model = getModel();
    // Walks the chain of wrappers and makes each sortable layer always sort with its comparators.
    while ((model instanceof TableModelWrapper)) {
      if ((model instanceof SortableTableModel)) {
        ((SortableTableModel)model).setAlwaysUseComparators(true);
      }
      model = ((TableModelWrapper)model).getActualModel();
    }

    if (this.m_columnPrefKeeper != null) {
      List sortedColumns = this.m_columnPrefKeeper.recallColumnList();
      if (sortedColumns != null) {
        // drop the remembered sort order if it refers to columns the model no longer has
        for (Iterator it = sortedColumns.iterator(); it.hasNext(); ) { ISortableTableModel.SortItem si = (ISortableTableModel.SortItem)it.next();
          // One invalid item drops the whole list, for example a remembered column 5 when the
          // model has only 4 columns.
          if (si.getColumn() >= getSortableTableModel().getColumnCount()) {
            sortedColumns = null;
            break;
          }
        }

        if (sortedColumns != null)
          getSortableTableModel().setSortingColumns(sortedColumns);
      }
    }
  }

  /**
   * Hook; the null default is passed to ComparatorSortableModel as it is.
   */
  protected Comparator createRowComparator() {
    return null;
  }

  /**
   * Called when the table becomes sortable, giving the table a ComparatorSortableModel.
   */
  protected ISortableTableModel createSortableTableModel(TableModel tableModel) {
    Comparator rowComparator = createRowComparator();
    return new ComparatorSortableModel(this, tableModel, rowComparator);
  }

  public void setColumnTooltip(String tooltip, HResource hr, String colName) {
    // The header listener is created and attached on the first tooltip request only.
    if (this.headerTooltipListener == null) {
      this.headerTooltipListener = new HeaderTooltipListener();
      getTableHeader().addMouseMotionListener(this.headerTooltipListener);
    }
    try {
      // An unknown column name makes getColumn throw IllegalArgumentException, which is caught, so
      // the call does nothing.
      if (getColumn(colName) == null) {
        return;
      }
    } catch (IllegalArgumentException x) {
      return;
    }
    String tip = HToolTipUtils.generateDetailedToolTipText(tooltip, hr);
    this.headerTooltipListener.setTooltip(tip, getColumn(colName));
  }

  /**
   * col is an index into the column model, so it counts visible columns, and an out-of-range value
   * throws.
   */
  public void setColumnTooltipAt(String tooltip, HResource hr, int col) {
    if (this.headerTooltipListener == null) {
      this.headerTooltipListener = new HeaderTooltipListener();
      getTableHeader().addMouseMotionListener(this.headerTooltipListener);
    }
    TableColumn tc = getColumnModel().getColumn(col);
    String tip = HToolTipUtils.generateDetailedToolTipText(tooltip, hr);
    this.headerTooltipListener.setTooltip(tip, tc);
  }

  @Override
  public String getToolTipText(MouseEvent e) {
    // In robot running mode no tooltips are shown.
    if (HSystem.isRobotRunningMode()) {
      return null;
    }
    String tip = null;
    // The client property skip_tip_scrub set to TRUE takes the superclass text unchanged instead
    // of the text from HTableUtils.
    if (Boolean.TRUE.equals(getClientProperty("skip_tip_scrub"))) {
      tip = super.getToolTipText(e);
    }
    else
    {
      tip = HTableUtils.getToolTipText(this, e);
    }

    // Empty or invalid text becomes null, so Swing shows no tooltip.
    return (Strings.isValid(tip)) ? tip : null;
  }

  @Override
  public JToolTip createToolTip()
  {
    JToolTip tip = new CustomToolTip();
    tip.setComponent(this);
    return HTableUtils.customizeToolTip(this, tip);
  }

  @Override
  public Point getToolTipLocation(MouseEvent e)
  {
    return HTableUtils.getToolTipLocation(this, e);
  }

  @Override
  public void paintComponent(Graphics g) {
    // Color preferences are applied again before each paint.
    HTableUtils.applyColorPreferences(this);
    super.paintComponent(g);
  }

  public void disableCellSelection() {
    setRowSelectionAllowed(false);
    setColumnSelectionAllowed(false);
    setCellSelectionEnabled(false);
  }

  public TableColumn getTableColumn(int modelColumnIndex) {
    return HTableUtils.getTableColumn(this, modelColumnIndex);
  }

  public void sizeAllColumns() {
    HTableUtils.sizeAllColumns(this);
  }

  /**
   * Sizes the columns to their content and lays the table out again.
   */
  public void updateLayout() {
    sizeAllColumns();
    revalidate();
    repaint();
  }

  public void stretchColumn(int columnIndex) {
    HTableUtils.stretchToFitColumn(this, columnIndex);
  }

  /**
   * The index is passed as it is to TableColumnChooser.hideColumn.
   */
  public void hideColumn(int columnIndex) {
    int[] columnIndexes = { columnIndex };
    TableColumnChooser.hideColumn(this, columnIndex);
  }

  /**
   * Shows the column at the same position as its index.
   */
  public void showColumnAt(int column) {
    TableColumnChooser.showColumn(this, column, column);
  }

  @Override
  public void createDefaultColumnsFromModel() {
    // Rebuilding the columns would lose their layout, so it is saved by name before and put back
    // at the end.
    String currentPref = TableUtils.getTablePreferenceByName(this);

    // Column changes during the rebuild are kept out of the saved preferences.
    ignoreColumnPreferenceChanges(true);
    super.createDefaultColumnsFromModel();

    TableColumnModel columnModel = getColumnModel();
    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      TableColumn column = columnModel.getColumn(i);
      // The hooks return null by default, and a column with a null renderer or editor uses the
      // table's default for its column class.
      column.setCellRenderer(createTableColumnCellRenderer(i));
      column.setCellEditor(createTableColumnCellEditor(i));
      // A minimum width of 1 lets columns be narrowed almost to nothing.
      column.setMinWidth(1);
    }

    ignoreColumnPreferenceChanges(false);

    TableUtils.setTablePreferenceByName(this, currentPref);
  }

  public void ignoreColumnPreferenceChanges(boolean ignore) {
    if (getTableColumnPreferenceKeeper() != null)
      getTableColumnPreferenceKeeper().setPrefLoading(ignore);
  }

  /**
   * Hook; null makes the column use the table's default editor for its class.
   */
  public TableCellEditor createTableColumnCellEditor(int col)
  {
    return null;
  }

  /**
   * Hook; null makes the column use the table's default renderer for its class.
   */
  public TableCellRenderer createTableColumnCellRenderer(int column)
  {
    return null;
  }

  public void resetHeaderRenderer() {
    HTableUtils.setDefaultHeaderRenderer(this);
  }

  @Override
  public Insets getAutoscrollInsets()
  {
    // Scroll insets and autoscrolling during drags come from autoscrollSupport.
    return this.autoscrollSupport.getAutoscrollInsets();
  }

  @Override
  public void autoscroll(Point cursorLocn) {
    this.autoscrollSupport.autoscroll(cursorLocn);
  }

  public int getCheckBoxColumnIndex()
  {
    return this.checkBoxColumn;
  }

  /**
   * Set this before setCheckBoxColumnEnabled(true), since the model listener is added only when
   * the index is not -1 at that moment.
   */
  public void setCheckBoxColumnIndex(int checkBoxColumn) {
    this.checkBoxColumn = checkBoxColumn;
  }

  public void setCheckBoxColumnEnabled(boolean enable)
  {
    this.checkBoxColumnEnabled = enable;
    if (this.checkBoxColumnEnabled) {
      // Only checked when assertions are on: the innermost model must be a HeaderStyleModel.
      assert ((TableModelWrapperUtils.getActualTableModel(getModel()) instanceof HeaderStyleModel));
      installCheckBoxListener();
    }
  }

  private void installCheckBoxListener() {
    // The model listener is added only with an index set, while the header mouse listener is
    // inserted every time this runs.
    if ((this.checkBoxColumnEnabled) && (this.checkBoxColumn != -1)) {
      if (this.checkBoxModelListener == null) {
        this.checkBoxModelListener = new HeaderCheckBoxListener(this);
      }
      getModel().addTableModelListener(this.checkBoxModelListener);
    }

    JideSwingUtilities.insertMouseListener(getTableHeader(), new HeaderCheckBoxMouseListener(this), this.checkBoxColumn);
  }

  /**
   * Each resume adds the listener once more, so pause and resume calls must come in pairs.
   */
  protected void setCheckBoxListenerPaused(boolean paused) {
    if (paused)
      getModel().removeTableModelListener(this.checkBoxModelListener);
    else
      getModel().addTableModelListener(this.checkBoxModelListener);
  }

  @Override
  public void beforeMenuAction(String cmd, int index)
  {
    // The menu action runs with no elide style set; the array holds one null per saved style.
    this.savedElideStyles = HTableUtils.getElideStyles(this);
    HTableUtils.setElideStyles(this, new ElideStyle[this.savedElideStyles.length]);
  }

  @Override
  public void autoResized()
  {
  }

  @Override
  public void afterMenuAction(String cmd, int index)
  {
    // Puts back the styles saved by beforeMenuAction.
    HTableUtils.setElideStyles(this, this.savedElideStyles);
  }

  @Override
  public QuickTableFilterField getFilterField() {
    // Starts on an empty DefaultTableModel until applyModel hands the field the real model.
    if (this.m_filterField == null) {
      this.m_filterField = new FilterField(this, new DefaultTableModel());
    }
    return this.m_filterField;
  }

  /**
   * Keeps a multi-row selection that already contains the row under the event and selects only
   * that row otherwise.
   */
  public void adjustActiveSelection(MouseEvent evt) {
    int index = rowAtPoint(evt.getPoint());
    if (!isRowSelected(index))
      setRowSelectionInterval(index, index);
  }

  public boolean isEmpty() {
    return getRowCount() == 0;
  }

  @Override
  public void addFilter(Filter filter) {
    // getFilterableTableModel creates the filter field when needed; filters go to its display
    // model.
    if (getFilterableTableModel() != null)
      getFilterableTableModel().addFilter(filter);
  }

  @Override
  public void removeFilter(Filter filter) {
    if (getFilterableTableModel() != null)
      getFilterableTableModel().removeFilter(filter);
  }

  @Override
  public void clearFilters() {
    if (getFilterableTableModel() != null)
      getFilterableTableModel().clearFilters();
  }

  @Override
  public void setFiltersApplied(boolean applied) {
    // An editor that rejects its value is cancelled, so no editor stays open while filtering
    // changes the rows.
    if ((isEditing()) && (!getCellEditor().stopCellEditing())) {
      getCellEditor().cancelCellEditing();
    }
    // A null display model leaves the flag unchanged.
    IFilterableTableModel displayModel = getFilterField().getDisplayTableModel();

    if (displayModel != null)
      displayModel.setFiltersApplied(applied);
  }

  @Override
  public Collection filterChildren(Selectable hr)
  {
    return null;
  }

  @Override
  public void searchTextChanged(PropertyChangeEvent e)
  {
  }

  @Override
  public int getMatchCount() {
    // Counts the rows the display model shows after filtering, or 0 when there is none.
    IFilterableTableModel displayModel = getFilterField().getDisplayTableModel();

    return displayModel != null ? displayModel.getRowCount() : 0;
  }

  public Point getCellUnderCursor() {
    Point ptr = SwingUtils.getPointerLocation(this);
    // x holds the column and y the row; (-1, -1) when the pointer location is unknown, and either
    // part is -1 when outside the cells.
    return ptr != null ? new Point(columnAtPoint(ptr), rowAtPoint(ptr)) : new Point(-1, -1);
  }

  /**
   * Resets everything getRobotCommand reads, so a command is built from fresh events only.
   */
  final void clearLastEvents()
  {
    this.m_lastStrMouseEvent = null;
    this.m_lastStrKeyEvent = null;
    this.editingCell = null;
  }

  @Override
  protected void fireEditingStopped(Object oldValue, int row, int column)
  {
    // Older events are cleared first, so the edit alone defines the next robot command.
    clearLastEvents();
    this.editingCell = new Pair(Integer.valueOf(row), Integer.valueOf(column));
    // The callback is notified before the superclass tells the editor listeners.
    HSTRUtils.processSTREvent(this.m_strRunnable, false);
    super.fireEditingStopped(oldValue, row, column);
  }

  @Override
  public void initSTRComponentListener(Runnable r) {
    this.m_strRunnable = r;
    // Table presses, keys and header clicks all feed the same callback.
    addMouseListener(new PopupAndActionMouseListener(this, r));
    addKeyListener(new TableKeyListener(this, r));
    getTableHeader().addMouseListener(new TableClickListener(this, r));
  }

  public void processMousePressed(MouseEvent e)
  {
    this.lastMouseEvent = e;
    clearLastEvents();
    // A popup trigger runs the right-click hook, and a panel that shows its own popup takes over
    // without anything being recorded.
    if (SwingUtils.isPopupTrigger(e)) {
      processRightMouseEvent(e);
      if (AbstractSelectableTablePanel.hasAbstractSelectableTableParent((Component)e.getSource())) {
        AbstractSelectableTablePanel parentPanel = AbstractSelectableTablePanel.getAbstractSelectableTableParent((Component)e.getSource());
        if ((parentPanel != null) && (parentPanel.hasPopup()))
        {
          return;
        }
      }

      // Otherwise the press is recorded later on the event queue, after the handling already
      // queued for it.
      SwingUtilities.invokeLater(() -> {
        this.m_lastStrMouseEvent = e;
        HSTRUtils.processSTREvent(this.m_strRunnable, false);
        });
    } else {
      // Presses outside any row are not recorded.
      if (rowAtPoint(e.getPoint()) == -1) {
        return;
      }
      // A double click clears the recorded state and is not recorded itself.
      if (SwingUtils.isDoubleClick(e)) {
        clearLastEvents();
        return;
      }

      // Any other press on a row is recorded and reported at once.
      this.m_lastStrMouseEvent = e;
      HSTRUtils.processSTREvent(this.m_strRunnable, false);
    }
  }

  @Override
  public String getRobotCommand()
  {
    String command;
    // The order is an edited cell first, then a header click, then a selection built from the last
    // mouse or key event.
    if (this.editingCell != null) {
      command = HRobotUtils.generateEditTableCommand(this, ((Integer)this.editingCell.getObj1()).intValue(), ((Integer)this.editingCell.getObj2()).intValue());
    } else if ((this.m_lastStrMouseEvent != null) && ((this.m_lastStrMouseEvent.getSource() instanceof JTableHeader))) {
      command = HRobotUtils.generateSelectTableHeaderCommand(this, this.m_lastStrMouseEvent, -1);
    }
    else
    {
      command = HRobotUtils.generateSelectTableCommand(this, this.m_lastStrMouseEvent, this.m_lastStrKeyEvent);
    }

    // State is cleared after each call, so each action yields at most one command.
    clearLastEvents();
    return command;
  }
}
