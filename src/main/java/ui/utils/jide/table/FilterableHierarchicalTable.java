package ui.utils.jide.table;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.ISortableTableModel.SortItem;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.hssf.HssfTableUtils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.SelectableListSelectionModel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.ButtonStateModel;
import ui.utils.ElideStyle;
import ui.utils.HyperlinkUtilities;
import ui.utils.Strings;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.AutoscrollSupport;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.CustomToolTip;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.packager2.HierarchicalChildView;

/**
 * Hierarchical table with quick filtering, column preferences, STR support and autoscrolling.
 */
public abstract class FilterableHierarchicalTable extends HierarchicalTable implements Autoscroll, Filterable, ResourceHolder, STRComponent, TableColumnPreferable, CursorAwareTable {
  public static final ListSelectionModel IMMUTABLE_SELECTION_MODEL = new ImmutableSelectionModel();
  public static final String MODIFIER_KEYS = "PlanAhead.inputModifierKeys";

  private int modifierKeys;
  private QuickTableFilterField m_filterField;
  private boolean alwaysSort;
  /** Number of significant digits to be displayed. When rounding is not preferred, it should be -1. */
  private int significantDigits;
  private ButtonStateModel hyperlinkState;

  Point lastMousePoint = new Point(-1, -1);
  Point cellUnderCursor = new Point(-1, -1);

  private HResource m_resource;
  protected boolean skipRendererPreparation = false;

  /** Last mouse and key events recorded for the STR */
  MouseEvent m_lastStrMouseEvent;
  KeyEvent m_lastStrKeyEvent;

  /** Column Header Tool Tip Handler */
  private HeaderToolTipHandler headerTooltips;

  /** Color preferences */
  private Preferences colorPreferences;

  private boolean preferenceLoading;

  /** Draw negative numbers in red color? */
  private boolean showNegativeValuesInRed;

  private AutoscrollSupport autoscrollSupport = new AutoscrollSupport(this, new Insets(10, 10, 10, 10));

  private TablePreferenceSupport m_columnPrefKeeper;

  /**
   * Constructs a new <code>FilterableHierarchicalTable</code> with 3 significant digits.
   *
   * @param resource
   *          {@link HResource} reference describing this component to the user.
   */
  public FilterableHierarchicalTable(HResource resource) {
    // Null model and factories are passed up; the component factory and model are attached later
    // by initTable and setModel.
    super(null, null, null);
    initTable(3, resource);
  }

  /**
   * Constructs a new <code>FilterableHierarchicalTable</code>.
   *
   * @param significantDigits
   *          the number of significant digits to display (-1, show full number of digits)
   * @param resource
   *          {@link HResource} reference describing this component to the user.
   */
  public FilterableHierarchicalTable(int significantDigits, HResource resource) {
    super(null, null, null);
    initTable(significantDigits, resource);
  }

  /**
   * Constructs a new <code>FilterableHierarchicalTable</code> with 3 significant digits.
   *
   * @param model
   *          a {@link TableModel}
   * @param resource
   *          {@link HResource} reference describing this component to the user.
   */
  public FilterableHierarchicalTable(TableModel model, HResource resource) {
    super(model, null, null);
    initTable(3, resource);
  }

  /**
   * If the table requires non-default columns to remain hidden upon opening a table, use this function to return them.
   * The column index should correspond to the model, not the TableColumnModel.
   *
   * @return An array of indices of columns that should remain hidden, if there are any. The column index should
   *         correspond to the model, not the TableColumnModel.
   */
  public int[] getDefaultHiddenColumns() {
    return null;
  }

  /**
   * No unique identifier so table preference is disabled.
   */
  @Override
  public String getTableColumnPreferenceKey() {
    return null;
  }

  /**
   * @see TableColumnPreferable#hasTableColumnPreference()
   */
  @Override
  public boolean hasTableColumnPreference() {
    return m_columnPrefKeeper.hasTableColumnPreference();
  }

  /**
   * @see TableColumnPreferable#loadTableColumnPreference()
   */
  @Override
  public boolean loadTableColumnPreference() {
    return m_columnPrefKeeper.loadTableColumnPreference();
  }

  /**
   * Helper method from preference support to create a preference keeper.
   * 
   * @return the new preference keeper
   */
  protected TablePreferenceSupport createTableColumnPreferenceKeeper() {
    return new TablePreferenceSupport(this, getTableColumnPreferenceKey());
  }

  /**
   * Get the column preference keeper.
   * 
   * @return the preference keeper
   */
  public TablePreferenceSupport getTableColumnPreferenceKeeper() {
    return m_columnPrefKeeper;
  }

  /**
   * Initialize the table common configurations.
   *
   * @param resource
   *          {@link HResource} reference describing this component to the user.
   */
  protected void initTable(int significantDigits, HResource resource) {
    preferenceLoading = false;

    // Color preferences
    colorPreferences = Preferences.getInstance();

    // Set number of significant digits
    this.significantDigits = significantDigits;

    // Do not show negative values in red by default
    showNegativeValuesInRed = false;

    // The keeper may already exist when setModel ran during super construction; it is created only
    // once.
    if (m_columnPrefKeeper == null)
      m_columnPrefKeeper = createTableColumnPreferenceKeeper();

    setAutoResizeMode(AUTO_RESIZE_OFF);

    // Set intercell spacing
    setIntercellSpacing(new Dimension(2, 1));

    // Make non-sortable by default.
    setSortable(false);

    // Set the default header renderer
    HTableUtils.setDefaultHeaderRenderer(this);

    // Set initial preferences
    HTableUtils.applyColorPreferences(this);

    // add the column resize listener
    new ColumnResizeListener(this);

    // add an auto filter table header;
    AutoFilterTableHeader header = new AutoFilterTableHeader(this);
    // Per-column filter fields stay hidden until setAutoColumnFilterEnabled(true).
    header.setAutoFilterEnabled(false);
    header.setUseNativeHeaderRenderer(true); //let L&F draw the cell background
    setTableHeader(header);

    // Set the row height
    setRowHeight(SyntheticaBorders.getDefaultRowHeight());

    // Set transfer handler
    setTransferHandler(new CellTransferHandler2(this));

    // Allow for hierarchical children generation
    setComponentFactory(createChildComponentFactory());

    // Register STR identifier
    setResource(resource);
    // Registration happens last, after setResource has given the table a name usable by STR.
    HSTRUtils.registerComponent(this);
  }

  /**
   * Control the optional text field in the column header.
   *
   * @param enable
   *          If true, text field shows up for the user to enter text for filtering.
   */
  public void setAutoColumnFilterEnabled(boolean enable) {
    if (!(getTableHeader() instanceof AutoFilterTableHeader))
      return;
    ((AutoFilterTableHeader)getTableHeader()).setAutoFilterEnabled(enable);
  }

  /**
   * Creates the specialized component factory for creating nested components.
   */
  protected abstract HierarchicalTableComponentFactory createChildComponentFactory();

  /**
   * Set a reference to the {@link HResource} describing this component to the user.
   *
   * @param resource
   *          {@link HResource} reference describing this component to the user.
   */
  @Override
  public void setResource(HResource resource) {
    m_resource = resource;
    HToolTipUtils.setToolTipText(this, resource);
    // For Automation & STR, provide a fallback to the resource name
    if (resource != null && !Strings.isValid(getName()))
      setName(resource.getEnumName());
  }

  /**
   * Get a reference to the {@link HResource} describing this component to the user.
   *
   * @return {@link HResource} reference describing this component to the user.
   */
  @Override
  public HResource getResource() {
    return m_resource;
  }

  /**
   * Attach listeners for Selectable Test Recorder functionality.
   *
   * @param strListener
   *          {@link Runnable} including the command that will be logged when the component is clicked, or null if the
   *          user will have to supply the command.
   */
  @Override
  public void initSTRComponentListener(Runnable strListener) {
    addMouseListener(new StrMouseAdapter(this, strListener));
    addKeyListener(new StrKeyAdapter(this));
  }

  /**
   * Returns the STR robot command used to identify a cell.
   *
   * @return the STR robot command that will activate the current cell.
   */
  @Override
  public String getRobotCommand() {
    String command = HRobotUtils.generateSelectTableCommand(this, m_lastStrMouseEvent, m_lastStrKeyEvent);
    // The recorded events are cleared after use, so each command reflects only the latest click or
    // key.
    clearLastStrEvents();

    return command;
  }

  /**
   * Get the location of the lead selected cell.
   *
   * @return Point.x is column index and Point.y is row index, or null if none selected.
   */
  final Point getLeadSelectedCell() {

    final int row = getSelectionModel().getLeadSelectionIndex();
    final int col = getColumnModel().getSelectionModel().getLeadSelectionIndex();
    // Both lead indices must fall inside the current row and column ranges; a lead of -1 or one
    // left over from a larger model gives null.
    if (row < 0 || row >= getRowCount() || col < 0 || col >= getColumnCount())
      return null;

    return new Point(col, row);
  }

  /**
   * Programmatically turn preference loading on or off.
   * 
   * @param preferenceLoading
   */
  public void setPreferenceLoading(boolean preferenceLoading) {
    this.preferenceLoading = preferenceLoading;
  }

  /**
   * Retrieve the filterable table model used by the auto filter table header;
   *
   * @return filterable table model; could be null
   */
  public IFilterableTableModel getFilterableTableModel() {
    QuickTableFilterField field = getFilterField();
    // getFilterField always creates the field, so this returns the display model of the current
    // filter field.
    assert (field != null && field.getTextField() != null);

    return field.getDisplayTableModel();
  }

  /**
   * Maps a row index through the wrapping table models. This method is only a way to get around the override for
   * getRowAt in the HierarchicalTable.
   *
   * @param index
   *          row index
   * @return Sorted row
   */
  public int getSortedRowAt(int index) {
    // Goes through the wrapper chain of the model directly, since HierarchicalTable overrides
    // getRowAt.
    return TableModelWrapperUtils.getRowAt(getModel(), index);
  }

  /**
   * Overrides getActualRowAt. Maps the indices to model indexes.
   *
   * @param rowIndex
   *          the row (lets say the 2nd row)
   * @return ActualRowAt(2)
   */
  @Override
  public int getActualRowAt(int rowIndex) {
    return TableModelWrapperUtils.getActualRowAt(getModel(), rowIndex);
  }

  /**
   * Just another way to call getActualRowAt.
   *
   * @param rowIndex
   *          index row
   * @return returns model index
   */
  public int toActualRow(int rowIndex) {
    return getActualRowAt(rowIndex);
  }

  /**
   * Scrolls the given row into view using the given viewport.
   *
   * @param rowIndex
   *          index of the table
   * @param port
   *          the viewport
   */
  public void scrollToRowInViewport(int rowIndex, JViewport port) {
    scrollToRow(this, rowIndex, port);
  }

  /**
   * Sets the elide style. This method will trigger a repaint.
   *
   * @param style
   *          the {@link ElideStyle}.
   */
  public void setElideStyle(ElideStyle style) {
    TableColumnModel columnModel = getColumnModel();
    if (columnModel != null) {
      for (int i = 0; i < columnModel.getColumnCount(); i++) {
        TableCellRenderer renderer = columnModel.getColumn(i).getCellRenderer();
        if (renderer instanceof ElideCellRenderer)
          ((ElideCellRenderer)renderer).setElideStyle(style);
      }
    }
    repaint();
  }

  /**
   * Scrolls so that the row and its neighbouring rows are visible.
   *
   * @param table
   *          table to jump around in
   * @param row
   *          row to go to
   * @param port
   *          the port
   */
  public static void scrollToRow(JTable table, int row, JViewport port) {
    Rectangle curView = port.getViewRect();
    Rectangle rect = table.getCellRect(row, 0, true);

    Rectangle next = null;
    Rectangle prev = null;
    // Neighbour rows are included so the target row is shown with one row of context above and
    // below; the first and last rows have no neighbour on that side.
    if (row < (table.getModel().getRowCount() - 1))
      next = table.getCellRect(row + 1, 0, true);

    if (row > 0)
      prev = table.getCellRect(row - 1, 0, true);

    int min, max;
    min = (int)rect.getMinY();
    max = (int)rect.getMaxY();

    int x = curView.x;
    // w is the right edge, not the width; 470 turns it back into width, so the horizontal scroll
    // position is kept and only vertical scrolling happens.
    int w = curView.x + curView.width;

    if (prev != null)
      min = (int)prev.getMinY();

    if (next != null)
      max = (int)next.getMaxY();

    // For row 5 with 20-pixel rows, the rectangle runs from row 4's top at y 80 to row 6's bottom
    // at y 140, height 60.
    Rectangle bigger = new Rectangle(x, min, w - x, max - min);
    table.scrollRectToVisible(bigger);
  }

  /**
   * Rect to scroll to (Make sure called from EDT!);
   *
   * @param table
   *          table to jump around in
   * @param row
   *          row to go to
   * @param guard
   *          guard for calling on EDT
   */
  public static void scrollToRowOnEdt(final JTable table, final int row, boolean guard) {
    // With guard set and off the EDT, the caller blocks until the scroll ran on the EDT;
    // exceptions from invokeAndWait are swallowed, so a failed scroll is silent.
    if (guard && !SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(() -> scrollToRow(table, row, SwingUtils.getViewportAncestor(table)));
      } catch (Exception x) {
      }
    } else
      scrollToRow(table, row, SwingUtils.getViewportAncestor(table));
  }

  /**
   * Rect to scroll to (Make sure called from EDT!);
   *
   * @param table
   *          table to jump around in
   * @param row
   *          row to go to
   * @param port
   *          the port
   * @param guard
   *          guard for calling on EDT
   */
  public static void scrollToRowInOnEdt(final JTable table, final int row, final JViewport port, boolean guard) {
    // Same EDT handling as scrollToRowOnEdt, using the given viewport instead of looking up the
    // enclosing one.
    if (guard && !SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(() -> scrollToRow(table, row, port));
      } catch (Exception x) {
      }
    } else
      scrollToRow(table, row, port);
  }

  @Override
  public boolean editCellAt(int row, int column, EventObject x) {
    // A Ctrl or Shift input event never starts editing, so modified clicks and keys only change
    // selection.
    boolean isControlKey = x instanceof InputEvent && ((InputEvent)x).isControlDown(); // Ctrl key
    boolean isShiftKey = x instanceof InputEvent && ((InputEvent)x).isShiftDown();   // Shift Key
    if (isControlKey || isShiftKey)
      return false;
    else
      return super.editCellAt(row, column, x);
  }

  /**
   * The Filterable form of setModel: the model must be a TableModel.
   */
  public void setModel(Object model) {
    setModel((TableModel) model);
  }

  /**
   * Sets the model
   */
  @Override
  public void setModel(TableModel model) {
    // setModel can run from the JTable super constructor before initTable, so the keeper is
    // created here lazily as well.
    if (m_columnPrefKeeper == null)
      m_columnPrefKeeper = createTableColumnPreferenceKeeper();

    // Preference loading is flagged on while the model is applied, so the column and sort events
    // fired during the switch are not saved back as the user's preferences.
    m_columnPrefKeeper.setPrefLoading(true);
    applyModel(model);
    m_columnPrefKeeper.setPrefLoading(false);

    // Saved column preferences take priority; the default hidden columns from
    // getDefaultHiddenColumns are applied only when no preference exists.
    if (m_columnPrefKeeper.hasTableColumnPreference())
      m_columnPrefKeeper.loadTableColumnPreference();
    else {
      // Hide any default hidden columns
      int[] indices = getDefaultHiddenColumns();

      if (indices != null && indices.length > 0) {
        // Hiding the default columns is wrapped in the loading flag too, so the hidden state is
        // not stored as a user choice.
        m_columnPrefKeeper.setPrefLoading(true);
        HTableUtils.setDefaultHiddenColumns(this, indices);
        m_columnPrefKeeper.setPrefLoading(false);
      }
    }

  }

  // method to fill a table based on a map of key and values. Each row will have one key and one value.
  public void fillFromMap(HashMap map) {

    DefaultTableModel model = (DefaultTableModel)getModel();
    // All existing rows are removed before refilling; the model must be a DefaultTableModel or the
    // cast fails.
    model.getDataVector().removeAllElements();

    // Each entry is appended at the bottom, so the table holds one row per entry.
    for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
      model.addRow(new Object[] {entry.getKey(), entry.getValue()});
    }

  }

  /**
   * When a filter field exists, the table shows the field's filtering model wrapped around the
   * given model instead of the given model itself, so filters apply to what is displayed. A null
   * model is passed straight to JTable.
   */
  private void applyModel(TableModel model) {
    if (model != null) {
      QuickTableFilterField field = getFilterField();
      if (field != null) {
        field.setTableModel(model);
        // Null search indices make the quick filter search all columns of the new model.
        field.setSearchingColumnIndices(null);
        model = field.getDisplayTableModel();
      }
    }

    super.setModel(model);

    // A model change drops the previous sort wrapper, so the saved sort is reapplied for
    // always-sorted tables.
    if (alwaysSort)
      applySavedSort();
  }

  /**
   * Overrides JTable
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    // While Swing rebuilds rows for the model event, a SelectableListSelectionModel is swapped for
    // the immutable model so the rebuild cannot change its selection; other selection models stay
    // attached unchanged.
    ListSelectionModel blm = detachSelectionModel();
    super.tableChanged(e);
    restoreSelectionModel(blm);
  }

  /**
   * Overrides JTable
   */
  @Override
  public void sortChanged(SortEvent e) {
    super.sortChanged(e);

    // The keeper can be null during super construction, when sorting events may already arrive.
    if (m_columnPrefKeeper != null)
      m_columnPrefKeeper.rememberColumnList(getSortableTableModel().getSortingColumns());
  }

  /** @see javax.swing.JTable#prepareRenderer(javax.swing.table.TableCellRenderer, int, int) */
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
    Component c = super.prepareRenderer(renderer, row, col);
    if (!skipRendererPreparation && c instanceof JComponent)
      HTableUtils.prepareRenderer(this, c, row, col);
    return c;
  }

  /**
   * Tracks the Ctrl/Shift modifier state of input events and records Ctrl+A for the STR.
   */
  @Override
  public void processEvent(AWTEvent e) {
    HTableUtils.updateCellUnderCursor(this, e);

    if (e instanceof InputEvent) {
      // Only Shift and Ctrl are kept; other modifiers such as Alt do not change the tracked state.
      int mods = (((InputEvent)e).getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK));

      // The Home/End and Ctrl+A handling applies only when Ctrl is the sole tracked modifier;
      // Ctrl+Shift does not match.
      if (mods == InputEvent.CTRL_DOWN_MASK) {
        int code = (e instanceof KeyEvent) ? ((KeyEvent)e).getKeyCode() : 0;
        if (code == KeyEvent.VK_HOME || code == KeyEvent.VK_END) {
          // Ctrl+Home and Ctrl+End are not reported as a modifier state
          mods = 0;
        } else if (e.getID() == KeyEvent.KEY_PRESSED && code == KeyEvent.VK_A) {
          // Record Ctrl+A for the STR
          HSTRUtils.processFocusOwner();

          // For Ctrl+A the key code is VK_A, which lowercases to 'a' for the typed-control
          // command.
          String cmd = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char)code));
          if (Strings.isValid(cmd))
            HSTRUtils.log(HRobotUtils.construct(cmd, null));
        }
      }

      // The client property is updated only on change, so listeners see one property event per
      // modifier transition.
      if (mods != modifierKeys) {
        modifierKeys = mods;
        putClientProperty(MODIFIER_KEYS, modifierKeys);
      }
    }
    super.processEvent(e);
  }

  @Override
  protected void processMouseEvent(MouseEvent e) {
    hyperlinkState = HyperlinkUtilities.setHyperlinkState(e, this, hyperlinkState);
    // A non-null state means the event was taken as a hyperlink action; JTable then does not see
    // it, so no selection or editing happens.
    if (hyperlinkState == null) {
      // Select the row that had No Ctrl/Shift key pressed
      if (!e.isConsumed() && modifierKeys == 0 && getDragEnabled() && e.getID() == MouseEvent.MOUSE_PRESSED && getVisibleRect() != null &&
          getVisibleRect().contains(e.getPoint()) && (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
        int row = rowAtPoint(e.getPoint());
        boolean isSelected = isRowSelected(row);
        // rowAtPoint returns -1 outside any row; that and out-of-range values are skipped.
        if (!isSelected && row > -1 && row < getRowCount()) {
          // Select the pressed row so that a drag starts from it
          setRowSelectionInterval(row, row);
        }
      }

      // Pass this to JTable to handle.
      super.processMouseEvent(e);
    }

    // Right clicks reach processRightMouseEvent even when they were handled as hyperlinks.
    if (SwingUtilities.isRightMouseButton(e))
      processRightMouseEvent(e);
  }

  /**
   * Subclasses may override to handle right mouse clicks.
   */
  protected void processRightMouseEvent(MouseEvent e) {

  }

  @Override
  protected void processMouseMotionEvent(MouseEvent e) {
    hyperlinkState = HyperlinkUtilities.setHyperlinkState(e, this, hyperlinkState);
    if (hyperlinkState != null)
      return; // the event was handled as a hyperlink

    super.processMouseMotionEvent(e);
  }

  /**
   * Load/reload the table settings for current row.
   */
  @Override
  protected void loadTableRowSettings(boolean force) {
    // Same swap as in tableChanged: reloading row settings must not alter a
    // SelectableListSelectionModel, so it is detached for the call and put back afterwards.
    ListSelectionModel blm = detachSelectionModel();
    super.loadTableRowSettings(force);
    restoreSelectionModel(blm);
  }

  /**
   * Temporarily replaces a SelectableListSelectionModel with the immutable selection model.
   *
   * @return the previous selection model
   */
  private ListSelectionModel detachSelectionModel() {
    ListSelectionModel blm = getSelectionModel();
    if (blm instanceof SelectableListSelectionModel)
      setSelectionModel(HTableUtils.IMMUTABLE_SELECTION_MODEL);
    return blm;
  }

  /**
   * Replaces the current ImmutableSelectionModel, and reattaches the provided selection model.
   * 
   * @param blm
   *          the old model for reattaching, ignored if not of type <code>SelectableListSelectionModel</code>.
   */
  private void restoreSelectionModel(ListSelectionModel blm) {
    if (blm instanceof SelectableListSelectionModel)
      setSelectionModel(blm);
  }

  /**
   * Controls how to interpret negative values. When this property is true, a cell with a negative value will be
   * rendered in red with a minus sign in front of it. When it is false, then only the minus sign is used to indicated
   * the negative (and the cell is colored in regular black).
   * <p>
   * Default value is 'false'.
   * 
   * @param showNegativeValuesInRed
   *          the showNegativeValuesInRed to set
   */
  public void setShowNegativeValuesInRed(boolean showNegativeValuesInRed) {
    this.showNegativeValuesInRed = showNegativeValuesInRed;

    // Tell renderers to show negative values in red color
    TableColumnModel columnModel = getColumnModel();
    if (columnModel != null) {
      for (int i = 0; i < columnModel.getColumnCount(); i++) {
        TableCellRenderer renderer = columnModel.getColumn(i).getCellRenderer();
        if (renderer instanceof ElideCellRenderer)
          ((ElideCellRenderer)renderer).setShowNegativeValuesInRed(showNegativeValuesInRed);
      }
    }
    repaint();
  }

  /**
   * Whether negative values are shown in red or not.
   * 
   * @return the showNegativeValuesInRed
   */
  public boolean isShowNegativeValuesInRed() {
    return showNegativeValuesInRed;
  }

  /**
   * Sets the number of significant digits that is used for displaying values.
   * <p>
   * Specify -1 to include all digits of a value.
   * <p>
   * Default value is <code>3</code>.
   * 
   * @param significantDigits
   *          the number of significant digits to set (-1, show full number of digits of a value).
   */
  public void setNumOfSignificantDigits(int significantDigits) {
    this.significantDigits = significantDigits;

    // Tell renderers to apply the number of significant digits to the data
    TableColumnModel columnModel = getColumnModel();
    if (columnModel != null) {
      for (int i = 0; i < columnModel.getColumnCount(); i++) {
        TableCellRenderer renderer = columnModel.getColumn(i).getCellRenderer();
        if (renderer instanceof ElideCellRenderer)
          ((ElideCellRenderer)renderer).setNumOfSignificantDigits(significantDigits);
      }
    }
    repaint();
  }

  /**
   * Gets the number of significant digits that is used for displaying values.
   * 
   * @return the numOfSignificantDigits, or -1 if not used.
   */
  public int getSignificantDigits() {
    return significantDigits;
  }

  /**
   * This method will set up this table so that the rows are always sorted, using the sort order saved in the
   * preferences.
   */
  public void enableAlwaysSorting() {
    alwaysSort = true;
    applySavedSort();
  }

  /**
   * Overrides {@link HierarchicalTable}.setSortable()
   */
  @Override
  public void setSortable(boolean sortable) {
    // save to avoid loading prefs twice
    if (m_columnPrefKeeper != null)
      m_columnPrefKeeper.setPrefLoading(true);

    super.setSortable(sortable);

    if (m_columnPrefKeeper != null)
      m_columnPrefKeeper.setPrefLoading(false);
  }

  /**
   * Sorts rows based on the sort order from the preferences.
   */
  private void applySavedSort() {
    // Making the table sortable inserts a SortableTableModel into the wrapper chain that the loop
    // below walks.
    setSortable(true);

    TableModel model = getModel();
    // Walks every wrapper down to the base model, so each sortable layer always uses comparators.
    while (model instanceof TableModelWrapper) {
      if (model instanceof SortableTableModel)
        ((SortableTableModel)model).setAlwaysUseComparators(true);
      model = ((TableModelWrapper)model).getActualModel();
    }

    if (m_columnPrefKeeper != null) {
      List<SortItem> sortItems = m_columnPrefKeeper.recallColumnList();
      if (sortItems != null) {
        // verify that indices in sortItems are < column count
        for (SortItem item : sortItems) {
          if (item.getColumn() >= getSortableTableModel().getColumnCount()) {
            sortItems = null;
            break;
          }
        }
        if (sortItems != null)
          getSortableTableModel().setSortingColumns(sortItems);
      }
    }
  }

  /**
   * Gets the custom comparator to sort rows of the table.
   * <p>
   * Subclasses may override to provide custom sorting of a table.
   */
  protected Comparator createRowComparator() {
    return null;
  }

  /**
   * Creates the SortableTableModel for this table.
   */
  @Override
  final protected ISortableTableModel createSortableTableModel(TableModel model) {
    // A custom row comparator from createRowComparator switches to the comparator model; null
    // keeps the default HierarchicalTable sorting model.
    Comparator c = createRowComparator();
    if (c != null)
      return new ComparatorSortableModel2(this, model, c);
    else
      return super.createSortableTableModel(model);
  }

  /**
   * This method will add a new tool tip to a column in the table header. This will override the tool tips from the
   * model table.
   */
  public void addColumnTooltip(String title, HResource resource, String columnName) {
    if (headerTooltips == null) {
      headerTooltips = new HeaderToolTipHandler();
      JTableHeader header = getTableHeader();
      header.addMouseMotionListener(headerTooltips);
    }
    // An unknown column name returns before a tooltip is set, but the header listener is still
    // installed.
    try {
      if (getColumn(columnName) == null)
        return;
    } catch (IllegalArgumentException x) {
      return;
    }
    String _toolTip = HToolTipUtils.generateDetailedToolTipText(title, resource);

    headerTooltips.setColumnToolTip(_toolTip, getColumn(columnName));
  }

  /**
   * This method add a new tool tip to a column in the table header. This will override the tool tips from the model
   * table. The col parameter is the index of the column in the column model.
   */

  public void addColumnTooltipByIndex(String label, int col) {
    if (headerTooltips == null) {
      headerTooltips = new HeaderToolTipHandler();
      getTableHeader().addMouseMotionListener(headerTooltips);
    }

    // col is a column model index; an index out of range fails in getColumn.
    TableColumn tblCol = getColumnModel().getColumn(col);
    headerTooltips.setColumnToolTip(label, tblCol);
  }

  /**
   * Overrides JTable's {@link JTable#getToolTipText(MouseEvent)}. Provides appropriate tooltips for the JTable.
   */
  @Override
  public String getToolTipText(MouseEvent e) {
    return HTableUtils.getToolTipText(this, e);
  }

  /**
   * Overrides JTable's {@link JTable#createToolTip()}. Creates a customized tooltip.
   */
  @Override
  public JToolTip createToolTip() {
    CustomToolTip tip = new CustomToolTip();
    tip.setComponent(this);
    return HTableUtils.customizeToolTip(this, tip);
  }

  /**
   * Overrides JTable's {@link JTable#getToolTipLocation(MouseEvent)}. Specifies where a tooltip must be rendered.
   */
  @Override
  public Point getToolTipLocation(MouseEvent event) {
    return HTableUtils.getToolTipLocation(this, event);
  }

  /**
   * Overrides {@link JTable#paintComponent(Graphics)} to set the preferred color settings before painting the table
   * elements.
   *
   * @param g
   */
  @Override
  public void paintComponent(Graphics g) {
    // reapply the color preferences
    HTableUtils.applyColorPreferences(this);
    super.paintComponent(g);
  }

  /**
   * Call this method if you want to disable selection
   */
  public void disableSelection() {
    setRowSelectionAllowed(false);
    setColumnSelectionAllowed(false);
    setCellSelectionEnabled(false);
  }

  /**
   * Gets the table column at the given view index, handling an index outside the column range.
   * 
   * @param viewColumnIndex
   *          index of column in the view.
   * @return {@link TableColumn} or null if there is no column present at the given index.
   */
  public TableColumn getTableColumn(int viewColumnIndex) {
    return HTableUtils.getTableColumn(this, viewColumnIndex);
  }

  /**
   * Size all columns to fit their current content.
   */
  public void sizeAllColumns() {
    HTableUtils.fitAllColumns(this);
  }

  /**
   * Resizes the given column at viewIndex to fit the available table width.
   * <p>
   * Use this method only after setModel() so that it has a valid value for the viewport width, and it may be useful to
   * wrap this method with a component listener that will call the resize after the viewport is resized.
   * 
   * @param viewColumnIndex
   *          index of column in the view.
   */
  public void stretchColumnToFit(int viewColumnIndex) {
    HTableUtils.stretchToFitColumn(this, viewColumnIndex);
  }

  /**
   * Hides a particular column using the {@link TableColumnChooser}.
   * 
   * @param columnIndex
   */
  public void hideColumn(int columnIndex) {
    TableColumnChooser.hideColumn(this, columnIndex);
  }

  /**
   * Overrides JTable's method columnAdded(TableColumnModelEvent). This method is invoked when a new column is added.
   * Also sets the cell renderer and editor for a column.
   * 
   * @param e
   */
  @Override
  public void columnAdded(TableColumnModelEvent e) {
    super.columnAdded(e);
    // getToIndex is the view position of the new column; the renderer and editor factories receive
    // that index.
    int index = e.getToIndex();
    TableColumn column = HTableUtils.getTableColumn(this, index);
    if (column != null) {

      TableCellRenderer renderer = createTableColumnCellRenderer(index);
      // Null from the factory methods leaves the column on the table's default renderer and
      // editor.
      column.setCellRenderer(renderer);

      TableCellEditor editor = createTableColumnCellEditor(index);
      column.setCellEditor(editor);

      // set the min width acceptable
      column.setMinWidth(1);
    }
  }

  /**
   * Override this method to provide a specific cell editor for the column at the given index.
   */
  public TableCellEditor createTableColumnCellEditor(int index) {
    return null;
  }

  /**
   * Override this method to provide a specific cell renderer for the column at the given index.
   */
  public TableCellRenderer createTableColumnCellRenderer(int index) {
    return null;
  }

  /**
   * Resets the renderer for each column header.
   */
  public void resetHeaderRenderer() {
    HTableUtils.setDefaultHeaderRenderer(this);
  }

  /*-- AUTOSCROLLING SUPPORT --*/
  @Override
  public Insets getAutoscrollInsets() {
    return autoscrollSupport.getAutoscrollInsets();
  }

  @Override
  public void autoscroll(Point p0) {
    autoscrollSupport.autoscroll(p0);
  }

  /**
   * Get the filter field attached to this table.
   *
   * @return QuickTableFilterField for this table.
   */
  @Override
  public QuickTableFilterField getFilterField() {
    if (m_filterField == null)
      m_filterField = createFilterField();
    // The table is set on the field on every call, not only when it is created.
    m_filterField.setTable(this);
    return m_filterField;
  }

  /**
   * Adds the given filter to the table
   *
   * @param filter
   *          a filter to be applied to the table
   */
  @Override
  public void addFilter(Filter filter) {
    if (getFilterableTableModel() != null)
      getFilterableTableModel().addFilter(filter);
  }

  /**
   * Removes the given filter to the table
   *
   * @param filter
   *          a filter to be removed from the table
   */
  @Override
  public void removeFilter(Filter filter) {
    if (getFilterableTableModel() != null)
      getFilterableTableModel().removeFilter(filter);
  }

  /**
   * Clears the filters from the table
   */
  @Override
  public void clearFilters() {
    if (getFilterableTableModel() != null)
      getFilterableTableModel().clearFilters();
  }

  protected QuickTableFilterField createFilterField() {
    return new TableFilterField(this, new DefaultTableModel());
  }

  /**
   * Sets the apply filter state for this {@link javax.swing.table.TableModel}
   *
   * @param applyFilters
   *          true if filters are to be applied.
   */
  @Override
  public void setFiltersApplied(boolean applyFilters) {
    // A pending edit is committed first; if the editor refuses to stop, the edit is cancelled so
    // filtering does not run against an open editor.
    if (isEditing() && !getCellEditor().stopCellEditing())
      getCellEditor().cancelCellEditing();

    IFilterableTableModel fitler = getFilterField().getDisplayTableModel();
    if (fitler != null)
      fitler.setFiltersApplied(applyFilters);

    // Filter state is passed to the filterable components inside expanded child rows as well.
    Collection<Filterable> children = getChildFilterables();
    for (Filterable f : children)
      f.setFiltersApplied(applyFilters);
  }

  @Override
  public Collection filterChildren(Selectable filter) {
    return null;
  }

  /**
   * The searched pattern has changed.
   *
   * @param e
   */
  @Override
  public void searchTextChanged(PropertyChangeEvent e) {
    Collection<Filterable> children = getChildFilterables();
    for (Filterable f : children) {
      // The new search text is copied into each child's filter field before the child is told, so
      // nested tables filter on the same pattern; a null new value throws here when any children
      // exist.
      String newValue = e.getNewValue().toString();
      f.getFilterField().getTextField().setText(newValue);
      f.searchTextChanged(e);
    }
  }

  /**
   * @return the number of matching elements, such as children.
   */
  @Override
  public int getMatchCount() {
    int nodeCount = 0;
    IFilterableTableModel filter = getFilterField().getDisplayTableModel();
    // The count is this table's displayed rows plus the match counts of all expanded children,
    // recursively.
    nodeCount += filter != null ? filter.getRowCount() : 0;

    Collection<Filterable> children = getChildFilterables();
    for (Filterable f : children)
      nodeCount += f.getMatchCount();

    return nodeCount;
  }

  protected Collection getChildFilterables() {
    ArrayList<Filterable> children = new ArrayList<Filterable>();
    // Only expanded rows are scanned; collapsed rows contribute no child filterables.
    for (int i = 0; i < getRowCount(); i++) {
      if (isExpanded(i)) {
        Object o = getChildComponentAt(i);
        if (o instanceof Container) {
          for (Object child : ComponentFinder.listInstances((Container)o, Filterable.class)) {
            if (child instanceof Filterable)
              children.add((Filterable)child);
          }
        }
      }
    }
    return children;
  }

  @Override
  public Point getDragStartPoint() {
    return lastMousePoint;
  }

  @Override
  public void setDragStartPoint(Point lastPoint) {
    this.lastMousePoint = lastPoint;
  }

  @Override
  public Point getCellUnderCursor() {
    return cellUnderCursor;
  }

  @Override
  public void setDragEndPoint(Point cursorCell) {
    cellUnderCursor = cursorCell;
  }

  /**
   * Expands all rows, with the option to run on EDT.
   *
   * @param guard
   *          guard for calling on EDT
   */
  public void expandAllRowsOnEdt(boolean guard) {
    // Same EDT handling as the scroll helpers; exceptions are swallowed and the expansion may
    // silently not happen.
    if (guard && !SwingUtilities.isEventDispatchThread()) {
      try {
        SwingUtilities.invokeAndWait(() -> expandAllRows());
      } catch (Exception x) {
      }
    } else
      expandAllRows();
  }

  @Override
  public void expandAllRows() {
    super.expandAllRows();
    expandNestedRows(this);
  }

  /**
   * The parameter only sets the loop bound; child components are always read from this table.
   */
  private void expandNestedRows(HierarchicalTable table) {
    for (int i = 0; i < table.getRowCount(); i++) {
      Object component = getChildComponentAt(i);
      if (component instanceof Container) {
        // Each nested child view is expanded and then told to refresh its expanded state, in that
        // order.
        for (Object t : ComponentFinder.listInstances((Container)component, HierarchicalChildView.class)) {
          ((HierarchicalChildView)t).getTable2().expandAllRows();
          ((HierarchicalChildView)t).saveExpandedRows();
        }
      }
    }
  }

  /*
   * Clears the last recorded STR events.
   */
  final void clearLastStrEvents() {
    m_lastStrMouseEvent = null;
    m_lastStrKeyEvent = null;
  }

  /**
   * Creates a CellValueConverter object for Excel export.
   *
   * @return the object.
   */
  public static HssfTableUtils.CellValueConverter createCellValueConverter() {
    return new ExcelValueConverter();
  }

  /**
   * To translate Row to the right output here.
   *
   * @param row
   *          unique row identifier
   * @return row index corresponding to the given row.
   */
  public int getRowIndex(Row row) {
    // Row lookup needs a TypedRowModel somewhere in the wrapper chain; without one the result is
    // -1.
    TableModel model = TableModelWrapperUtils.getActualTableModel(getModel(), TypedRowModel.class);

    if (model != null && model instanceof TypedRowModel)
      return TableModelWrapperUtils.getRowAt(getModel(), model, ((TypedRowModel)model).getRowIndex(row));

    return -1;
  }
}
