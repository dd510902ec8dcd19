/*
 * Provides static helpers for Swing and JIDE tables. They size columns and rows from rendered cell
 * components, map view indices to the innermost wrapped model, find rows and columns by their
 * string values, build tooltips and elided text, highlight the editable cell under the cursor, and
 * manage column filters and hiding. Many public methods come in pairs: one variant takes a wait
 * flag and, off the event dispatch thread, runs the plain variant through
 * SwingUtilities.invokeAndWait. It carries the result back in a local list and swallows any
 * exception, so a failure yields -1, null or false. The width helpers are layered:
 * calculateColumnWidth combines calculateHeaderWidth and calculateColumnCellWidth, which relies on
 * calculateCellWidth.
 */
package ui.utils.jide.table;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.filter.Filter;
import com.jidesoft.grid.AbstractSpanTableModel;
import com.jidesoft.grid.AutoFilterTableHeader;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.CellSpanTable;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.ColumnIdentifierTableModel;
import com.jidesoft.grid.DefaultTableColumnWidthKeeper;
import com.jidesoft.grid.DefaultTableModelWrapper;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.FilterableTableHeaderCellDecorator;
import com.jidesoft.grid.HeaderLineWrapModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.JideTable;
import com.jidesoft.grid.Node;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableHeader;
import com.jidesoft.grid.SpanModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnWidthKeeper;
import com.jidesoft.grid.TableHeaderCellDecorator;
import com.jidesoft.grid.TableHeaderPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.hssf.HssfTableUtils;
import com.jidesoft.plaf.DelegateTableHeaderUI;
import com.jidesoft.swing.StyledLabel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import ui.data.common.collections.FloatVector;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class HTableUtils {

  /**
   * Any value that fails Strings.isValid is turned into null before comparing. So two values that
   * both fail the check compare equal, and an invalid value equals a real null; otherwise
   * Object.equals of the first value decides.
   */
  public static boolean equals(Object a_val1, Object a_val2) {
    final Object    val1 = Strings.isValid(a_val1) ? a_val1 : null;
    final Object    val2 = Strings.isValid(a_val2) ? a_val2 : null;
    return val1 == null ? val2 == null : val1 . equals(val2);
  }

  /**
   * Applies the preference colors first, so the stripe provider below reads the preference
   * background rather than the look-and-feel default.
   */
  public static void setupColors(final CellStyleTable a_table) {
    HTableUtils.applyColorPreferences(a_table);
    // When isSyntheticaLNF is true, both stripe colors are the table background, so rows are drawn
    // in one color; otherwise every second row uses ALTERNATE_ROW_COLOR.
    final Color     alt_color = HLookAndFeel.isSyntheticaLNF() ? a_table . getBackground() : ALTERNATE_ROW_COLOR;
    a_table . setTableStyleProvider(new RowStripeTableStyleProvider(new Color[] { a_table . getBackground(), alt_color }));
  }

  /**
   * Reads window foreground and background from the Preferences singleton and sets them directly
   * on the table; selection colors are left unchanged.
   */
  public static void applyColorPreferences(final JTable a_table) {
    final Preferences   ref = Preferences . getInstance();
    final Color     fg_col = ref . getColor(RenderElement.WINDOW_FOREGROUND);
    a_table . setBackground(ref . getColor(RenderElement.WINDOW_BACKGROUND));
    a_table . setForeground(fg_col);
  }

  // ----------------------------------------------------------------------------

  public static final String SKIP_TIP_SCRUB = "skip_tip_scrub";
  /**
   * Being a static final field, this color is computed once when the class initialises, so it
   * reflects the look and feel active at that moment, not any later switch.
   */
  public static final Color ALTERNATE_ROW_COLOR = HLookAndFeel.isSyntheticaLNF() ?
                                                  HColorUtils.getDefaultPanelBackground() : new Color(240, 240, 240);

  /** Immutable Selection Model. */
  public static final ListSelectionModel IMMUTABLE_SELECTION_MODEL;
  static { IMMUTABLE_SELECTION_MODEL = new ImmutableSelectionModel(); }

  /** Modifier keys. */
  public static final String MODIFIER_KEYS = "PlanAhead.inputModifierKeys";

  /** Table borders. */
  public static final Border TABLE_BORDER = BorderFactory . createCompoundBorder(SwingUtils . createMatteBorder(1, 1, 0, 0,
                                                                                  Color . BLACK), SwingUtils . createEmptyBorder(1, 1, 1, 1));
  public static final Border TABLE_ROW_BORDER = SwingUtils . createMatteBorder(0, 0, 0, 1, Color . BLACK);
  public static final Border TABLE_BOTTOM_ROW_BORDER = SwingUtils . createMatteBorder(0, 0, 1, 1, Color . BLACK);

  /**
   * The indentation size for a particular row should be the ((indent * (level + 1)) + available text width) used
   * in the getAvailableTextWidth call
   */
  public static int getAvailableTextWidth(final HTreeTable a_table, final HTreeTableRow a_row,
                                          final JLabel a_label, final int a_col_width) {
    // Subtracts one indent per tree level plus one, then the label insets, then the icon and gap.
    // Example: column 200, level 1, indent 16 gives 200 - 32 = 168; insets 2 and 2 give 164; a
    // 16-pixel icon with gap 4 gives 144. The result can drop below zero when the indentation
    // alone exceeds the column width.
    int  avail_width = a_col_width - ((a_row . getLevel() + 1) * a_table . getIndent());
    if (a_label . getInsets() != null)
      avail_width -= a_label . getInsets() . left + a_label . getInsets() . right;
    // Centered text is drawn over the icon rather than beside it, so only a side-by-side layout
    // loses the icon width and gap.
    if ((a_label . getIcon() != null ) && (a_label . getHorizontalTextPosition() != SwingConstants . CENTER))
      avail_width -= a_label . getIcon() . getIconWidth() + a_label . getIconTextGap();
    return Math . min(a_col_width, avail_width);
  }

  // table accessors

  public static  TableModel   getInnerModel(final JTable   a_table,
                                             final Class    a_clazz) {
    // getActualTableModel unwraps every JIDE wrapper around the table's model. Class.cast then
    // throws ClassCastException when the innermost model is not of the requested class.
    final Object    table_model = TableModelWrapperUtils . getActualTableModel(a_table . getModel());
    return (TableModel) a_clazz . cast(table_model);
  }

  public static TableModel getInnerModel(final JTable a_table) {
    final Object    table_model = TableModelWrapperUtils . getActualTableModel(a_table . getModel());
    return (TableModel) table_model;
  }

  /**
   * The order matters. convertRowIndexToModel first undoes the JTable row sorter, and the JIDE
   * wrapper chain is then walked from that index down to the row of the innermost model.
   */
  public static int getInnerModelRow(final JTable a_table, final int a_row) {
    final int   actual_row = a_table . convertRowIndexToModel(a_row);
    return TableModelWrapperUtils . getActualRowAt(a_table . getModel(), actual_row);
  }

  /**
   * Same two-step mapping as for rows, applied to columns: view column to table-model column, then
   * through the JIDE wrappers to the innermost model.
   */
  public static int getInnerModelColumn(final JTable a_table, final int a_col) {
    final int   actual_col = a_table . convertColumnIndexToModel(a_col);
    return TableModelWrapperUtils . getActualColumnAt(a_table . getModel(), actual_col);
  }

  /**
   * TableColumnChooser may report a different table that holds the column, so the search starts
   * there and falls back to the given table. When the chooser returns index -1, the column is
   * looked up instead in a client property of the original table, keyed by
   * "TableColumnIdentifier:" plus the column identifier.
   */
  public static TableColumn getTableColumn(final JTable a_table, final int a_col) {
    JTable      table = TableColumnChooser . getActualTable(a_table, a_col);
    if (table == null)
      table = a_table;
    final TableColumnModel  col_model = table . getColumnModel();
    final int   col_index = TableColumnChooser . getColumnIndex(col_model, a_col);
    if (col_index != -1)
      return col_model . getColumn(col_index);
    return (TableColumn) a_table . getClientProperty("TableColumnIdentifier:" + HTableUtils . getColumnIdentifier(table, a_col));
  }

  public static String getHeaderTitle(final JTable a_table, final int a_col) {
    final TableColumn   col = HTableUtils . getTableColumn(a_table, a_col);
    if (col == null)
      return null;
    final Object    header_value = col . getHeaderValue();
    // Only String header values produce a title; any other header object, or a missing column,
    // gives null.
    return header_value instanceof String ? header_value . toString() : null;
  }

  public static int getHeaderHeight(final JTable a_table) {
    final JTableHeader table_header = a_table . getTableHeader();
    return table_header != null ? (int) table_header . getPreferredSize() . getHeight() : 0;
  }

  // column accessors

  public static String getColumnIdentifier(final JTable a_table, final int a_col) {
    // Passes a_col straight to the table's top-level model, so it is read as a model index there.
    // The final cast throws ClassCastException when the identifier or name is not a String.
    Object to_return;
    final TableModel    model = a_table . getModel();
    if (model instanceof ColumnIdentifierTableModel)
      to_return = ((ColumnIdentifierTableModel) model) . getColumnIdentifier(a_col);
    else
      to_return = model . getColumnName(a_col);
    return (String) to_return;
  }

  public static int getColumnIndex(final JTable a_table, final String a_col_id) {
    // TableColumnModel.getColumnIndex throws IllegalArgumentException when no column has that
    // identifier, and the table must have a header for this call to work.
    return a_table . getTableHeader() . getColumnModel() . getColumnIndex(a_col_id);
  }

  /**
   * Each ColumnChooserCustomizer on the header popup is given the same indices through
   * setFixedColumns2 before the columns are hidden. Tables without a popup installer skip that
   * step and only hide the columns.
   */
  public static void setDefaultHiddenColumns(final JTable a_table, final int[] a_col_indices) {
    final TableHeaderPopupMenuInstaller installer =
            TableHeaderPopupMenuInstaller . getTableHeaderPopupMenuInstaller(a_table);
    if (installer != null) {
      final TableHeaderPopupMenuCustomizer[]    cz = installer . getTableHeaderPopupMenuCustomizers();
      for (final TableHeaderPopupMenuCustomizer cur_z : cz) {
        if (cur_z instanceof ColumnChooserCustomizer)
          ((ColumnChooserCustomizer) cur_z) . setFixedColumns2(a_col_indices);
      } // for
    }
    TableColumnChooser . hideColumns(a_table, a_col_indices);
  }

  // row accessors

  public static int findRow(final JTable a_table, final String a_value, final int a_col) {
    // Validate args:
    if (!Strings.isValid(a_value))
      return -1;

    //
    // Find row:
    //
    final TableModel    model = a_table . getModel();
    // Scans the table model, not the view, so the returned index is a model row, unaffected by
    // sorting or filtering. The first row whose cell equals a_value, directly or through toString,
    // wins; null cells are skipped.
    for (int i = 0; i < model . getRowCount(); i++) {
      final Object    obj = model . getValueAt(i, a_col);
      if (obj != null) {
        // Is a String:
        if (obj instanceof String && obj . equals(a_value))
          return i;
        // Any value, by its string form:
        if (obj . toString() . equals(a_value))
          return i;
      }
    }

    // Failure:
    return -1;
  }

  public static void scrollToVisible(final JTable a_table, final int a_row) { scrollToVisible(a_table, a_row, 0); }

  public static void scrollToVisible(final JTable a_table, final int a_row, final int a_col)
  {
    // Acts only when the table is the direct child of a viewport; tables placed elsewhere are left
    // untouched. The cell rectangle includes intercell spacing because the last argument of
    // getCellRect is true.
    if (!(a_table . getParent() instanceof JViewport)) {
      return;
    }

    final JViewport viewport = (JViewport) (a_table . getParent());
    final Rectangle rect     = a_table . getCellRect(a_row, a_col, true);
    SwingUtils . setViewportPosition(viewport, rect);
  }

  public static void scrollToVisible(final JTable a_table, final int a_row, final int a_col, final boolean a_wait_for_edt)
  {
    // invokeAndWait throws when called from the event dispatch thread itself, so on that thread,
    // or when waiting is not requested, the scroll runs directly.
    if (!a_wait_for_edt || SwingUtilities . isEventDispatchThread()) {
      scrollToVisible(a_table, a_row, a_col);
      return;
    }
    try
    {
      // Any InterruptedException or exception thrown by the scroll is discarded, so the caller
      // cannot tell whether scrolling happened.
      javax . swing . SwingUtilities .invokeAndWait(() -> scrollToVisible(a_table, a_row, a_col));
    }
    catch(final Exception dont_care)
    {
      // okay to ignore
    }
  }

  public static void scrollRectToVisible(final JTable a_table, final Rectangle a_rect, final boolean a_wait_for_edt)
  {
    // Same dispatch rule as scrollToVisible: direct call on the event dispatch thread or when not
    // waiting; otherwise a blocking hand-off with failures ignored.
    if (!a_wait_for_edt || SwingUtilities . isEventDispatchThread())
      a_table . scrollRectToVisible(a_rect);
    else
    {
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> a_table . scrollRectToVisible(a_rect));
      }
      catch(final Exception dont_care) { 
        // okay to ignore
      }
    }
  }

  public static void scrollRectToVisible(final JTableHeader a_table, final Rectangle a_rect, final boolean a_wait_for_edt)
  {
    if (!a_wait_for_edt || SwingUtilities . isEventDispatchThread())
      a_table . scrollRectToVisible(a_rect);
    else
    {
      try {
        SwingUtilities .invokeAndWait(() -> a_table . scrollRectToVisible(a_rect));
      }
      catch(final Exception dont_care) {
        // okay to ignore
      }
    }
  }

  // size
  public static void stretchToFitColumn(final JTable a_table, final int a_col) {
    // The fitted width is capped at a scaled 500 pixels by calculateColumnWidth, and the column
    // never shrinks. Example: current width 120 and fitted width 90 keep 120; a fitted width of
    // 180 widens it to 180.
    final int    best_width = calculateColumnWidth(a_table, a_col, SwingUtils . scaleSize(500.0F));
    final TableColumnModel   col_model = a_table . getColumnModel();
    final TableColumn   col = col_model . getColumn(a_col);

    HTableUtils . setPreferredColumnWidth(a_table, a_col, Math . max(col == null ? 0 : col . getWidth(), best_width));
  }

  /** Delegates to {@link #ensureFullHeaderDisplay(Component)}; the flag is ignored. */
  public static void sizeAllColumns(final JTable a_table, final boolean a_using_lw) {
    HTableUtils . sizeAllColumns(a_table);
  }

  /** Delegates to {@link #ensureFullHeaderDisplay(Component)}. */
  public static void sizeAllColumns(final JTable a_table) {
    HTableUtils . ensureFullHeaderDisplay(a_table);
  }

  // a column of -1 sizes all non-icon columns
  public static void sizeColumn(final JTable a_table, final int a_col, final int a_max_width) {
    final TableColumnModel  col_model = a_table . getColumnModel();
    final TableModel        tbl_model = a_table . getModel();

    // An index of -1 sizes every view column except those whose model class is exactly Icon; any
    // other index sizes just that column, icon or not.
    if (a_col == -1) {
      for (int i = 0; i < col_model . getColumnCount(); i++) {
        final TableColumn   col = col_model . getColumn(i);
        if (col == null)
          continue;
        if (tbl_model . getColumnClass(col . getModelIndex()) != Icon . class) { // skip icon columns
          final int   best_width = calculateColumnWidth(a_table, i, a_max_width);
          // getTableCellMargin returns 0, so this addition leaves the calculated width unchanged.
          setPreferredColumnWidth(a_table, i, best_width + getTableCellMargin());
        }
      }
    } else {
      final int   best_width = calculateColumnWidth(a_table, a_col, a_max_width);
      setPreferredColumnWidth(a_table, a_col, best_width + getTableCellMargin());
    }
  }

  public static void setPreferredColumnWidth(final JTable a_table, final int a_col, final int a_width) {
    final TableColumnModel  col_model = a_table . getColumnModel();
    // Indices outside the column model are ignored instead of throwing, which lets callers pass
    // the -1 that the width helpers return for a missing column.
    if (a_col >= 0 && a_col < col_model . getColumnCount()) {
      final TableColumn   col = col_model . getColumn(a_col);
      if (col != null)
        col . setPreferredWidth(a_width);
    }
  }

  /**
   * Sets each column's preferred width to the wider of its header and its widest cell, over all
   * model rows. It also sets one uniform row height equal to the tallest cell found anywhere in
   * the table.
   */
  public static void sizeToContents(final JTable a_table) {
    final TableModel        model = a_table . getModel();
    final int   col_count = a_table . getColumnModel() . getColumnCount();
    final int   row_count = model . getRowCount();
    int     max_height = 0;

    for (int col_ind = 0; col_ind < col_count; ++col_ind) {
      int      max_header_width = 0;
      int     max_row_width = 0;
      final TableColumn   col = a_table . getColumnModel() . getColumn(col_ind);

      // header
      try {
        // TableColumn.getHeaderRenderer is null unless a renderer was set on the column. The
        // resulting NullPointerException is caught, and the header then contributes width 0.
        final TableCellRenderer header_renderer = col . getHeaderRenderer();
        final Object        header_value = col . getHeaderValue();
        final Component     header_comp = header_renderer .
                getTableCellRendererComponent(null, header_value, false, false, 0, 0);
        max_header_width = header_comp . getPreferredSize() . width;
      }
      catch(final Exception dont_care) {
      }

      // rows
      for (int row_ind = 0; row_ind < row_count; ++row_ind) {
        final Object    value = model . getValueAt(row_ind, col . getModelIndex());
        final TableCellRenderer renderer = a_table . getDefaultRenderer(model . getColumnClass(col . getModelIndex()));
        final Component comp = renderer . getTableCellRendererComponent(a_table, value, false, false, 0, col_ind);
        if (comp != null) {
          final Dimension dimensions = comp . getPreferredSize();
          max_row_width = Math . max(dimensions . width, max_row_width);
          max_height = Math . max(dimensions . height, max_height);
        }
      }

      col . setPreferredWidth(Math . max(max_header_width, max_row_width));
    }

    // An empty table, or one whose renderers return no components, leaves the row height as it
    // was.
    if (max_height > 0)
      a_table . setRowHeight(max_height);
  }

  /**
   * Pins icon columns to the small icon size plus padding, with 8 more pixels in big mode. The
   * minimum uses a scaled 8 instead of the padding. Example, where scaleSize returns its argument
   * and the small icon is 16: preferred and maximum 27 (35 when big), minimum 24 (32 when big).
   */
  private static void sizeIconColumns(final JTable a_table, final boolean a_big) {
    final int   DXR = a_big ? 8 : 0;
    final TableColumnModel  col_model = a_table . getColumnModel();
    final TableModel        tbl_model = a_table . getModel();
    for (int i = 0; i < col_model . getColumnCount(); i++) {
      final TableColumn   col = col_model . getColumn(i);
      if (col == null)
        continue;

      if (tbl_model . getColumnClass(col . getModelIndex()) == Icon . class) {
        final TableCellRenderer rend = col . getCellRenderer();
        col . setPreferredWidth(HIcon . getSmallSize() + getIconColumnPadding() + DXR);
        col . setMaxWidth(HIcon . getSmallSize() + getIconColumnPadding() + DXR);
        col . setMinWidth(HIcon . getSmallSize() + SwingUtils . scaleSize(8.0F) + DXR);
      }
    }
  }

  // col width defaults

  public static int getTableCellMargin() {
    // A zero margin means every "+ getTableCellMargin()" in the sizing code adds nothing.
    return 0;
  }

  private static int getIconColumnPadding() { return SwingUtils . scaleSize(11.0F); }

  public static int getTableHeaderMargin() { return SwingUtils . scaleSize(7.0F); }

  /**
   * The cap applies before the scaled 2-pixel pad, so the result can exceed a_max_width by that
   * pad. Example at unit scale: header 80, cells 140, maximum 120 gives min(140, 120) + 2 = 122.
   * An out-of-range column makes both helpers return -1, which yields 1.
   */
  public static int calculateColumnWidth(final JTable a_table, final int a_col, final int a_max_width) {
    final int   header_min_width = calculateHeaderWidth(a_table, a_col);
    final int   cell_min_width = calculateColumnCellWidth(a_table, a_col);
    return Math . min(Math . max(header_min_width, cell_min_width), a_max_width) + SwingUtils . scaleSize(2.0F);
  }

  /**
   * Measures the header with the table header's default renderer, even when the column has its own
   * header renderer.
   */
  private static int calculateHeaderWidth(final JTable a_table, final int a_col) {

    // setup
    final JTableHeader  table_header = a_table . getTableHeader();
    // Out-of-range columns return -1 before any renderer is consulted.
    if (a_col >= a_table . getColumnModel() . getColumnCount())
      return -1;
    final TableColumn   col = a_table . getColumnModel() . getColumn(a_col);
    final Object    header_value = col == null ? null : col . getHeaderValue();
    final Component comp = table_header . getDefaultRenderer() .
            getTableCellRendererComponent(a_table, header_value, false, false, 0, 0);
    int     width;

    // wrapped header line support
    if (isHeaderLineWrapped(a_table, a_col)) {
      final String    value = header_value != null ? header_value . toString() : "";

      // multi-line label
      if (comp instanceof JLabel) {
        final int   split = Strings . getOptimalStringBreak(value);
        if (split > 0) {
          final String    first_line = value . substring(0, split);
          final String    second_line = value . substring(split + 1, value . length());
          ((JLabel) comp) . setText(first_line);
          final int   width1 = comp . getPreferredSize() . width;
          ((JLabel) comp) . setText(second_line);
          final int   width2 = comp . getPreferredSize() . width;
          ((JLabel) comp) . setText(width1 > width2 ? first_line : second_line);
        }
      }
    }

    // width
    width = comp == null ? 0 : comp . getPreferredSize() . width;

    // extra room for sortable headers on Linux
    if (a_table instanceof SortableTable && HSystem . isLinux())
      width += 5;

    // margin
    width += HTableUtils . getTableHeaderMargin();

    return width;
  }

  // true if a wrapped model limits the header of the column to two lines
  private static boolean isHeaderLineWrapped(final JTable a_table, final int a_col) {
    // Walks the DefaultTableModelWrapper chain from the table's model inward. It returns true at
    // the first inner model that is a HeaderLineWrapModel allowing exactly two rows for this
    // column. It stops when a wrapper has no inner model or wraps itself, so the loop cannot spin
    // forever.
    TableModel model = a_table . getModel();
    while (model instanceof DefaultTableModelWrapper) {
      final TableModel actual_model = ((DefaultTableModelWrapper) model) . getActualModel();
      if (actual_model instanceof HeaderLineWrapModel && ((HeaderLineWrapModel) actual_model) . getMaximumRows(a_col) == 2)
        return true;
      if (actual_model == null || actual_model == model)
        break;
      model = actual_model;
    }
    return false;
  }

  public static int calculateColumnCellWidth(final JTable a_table, final int a_col) {

    // check valid col
    if (a_col >= a_table . getColumnModel() . getColumnCount())
      return -1;

    // max not inclusive
    int     min_width = 0;
    // Only the first 100 rows in view order are measured, so wider content further down does not
    // affect the result. An empty table gives 0.
    final int   num_rows_to_check = a_table . getRowCount();
    final int MAX_ROWS = 100; // only the first rows are scanned
    for (int row = 0; row < (num_rows_to_check > MAX_ROWS ? MAX_ROWS : num_rows_to_check); ++row) {
      final CellSpan c_span;
      // Cells spanning more than one column are skipped, because their width is shared by several
      // columns and would overstate this one.
      if (a_table instanceof CellSpanTable && (c_span = ((CellSpanTable) a_table) . getCellSpanAt(row, a_col)) != null && c_span . getColumnSpan() > 1) {

        // don't check spanned cells!
      } else {
        min_width = Math . max(min_width, calculateCellWidth(a_table, row, a_col, true));
      }
    }

    return min_width + getTableCellMargin();
  }

  public static int calculateCellWidth(final JTable a_table, final int a_row, final int a_col,
                                 final boolean a_include_grid_width) {
    // prepareRenderer applies the table's own per-cell setup before measuring. A renderer that
    // yields no component causes a caught NullPointerException and width 0. The finally block
    // hands the component back to a JideTable in every case, including that failure.
    final TableCellRenderer rend = a_table . getCellRenderer(a_row, a_col);
    final Component comp = a_table . prepareRenderer(rend, a_row, a_col);
    int     width = 0;
    try {
      width = comp . getPreferredSize() . width;
      if (a_include_grid_width)
        width += a_table . getIntercellSpacing() . width;
    }
    catch(final NullPointerException dont_care) { // renderer may yield no component
    }
    finally {
      if (a_table instanceof JideTable)
        ((JideTable) a_table) . releaseRendererComponent(rend, a_row, a_col, comp);
    }

    return width;
  }

  /**
   * Gives each view row the height of its tallest rendered cell; the components are fetched as
   * unselected and unfocused, so selection-only styling does not count.
   */
  public static void packRowHeights(final JTable table) {
    for (int i = 0; i < table . getRowCount(); i++) {
      int     height = 0;
      for (int j = 0; j < table . getColumnCount(); j++) {
        final TableCellRenderer renderer = table . getCellRenderer(i, j);
        final Component component = renderer . getTableCellRendererComponent(table, table . getValueAt(i, j), false,
                false, i, j);
        height = Math . max(component . getPreferredSize() . height, height);
      }
      table . setRowHeight(i, height);
    }
  }

  /**
   * The cast requires a DefaultTableColumnModel. Both the preferred and the current width are set,
   * so the change shows without waiting for a layout pass. Example: widest cell 100 and margin 4
   * give 108.
   */
  public static void packColumnWidth(final JTable a_table, final int a_col, final int a_margin) {
    final TableColumn   col = ((DefaultTableColumnModel) a_table . getColumnModel()) . getColumn(a_col);
    TableCellRenderer renderer = col . getHeaderRenderer();
    if (renderer == null)
      renderer = a_table . getTableHeader() . getDefaultRenderer();
    int     width = renderer . getTableCellRendererComponent(a_table, col . getHeaderValue(), false, false, 0, 0)
            . getPreferredSize() . width;
    for (int row = 0; row < a_table . getRowCount(); row++) {
      final Component comp = a_table . getCellRenderer(row, a_col)
              . getTableCellRendererComponent(a_table, a_table . getValueAt(row, a_col), false, false, row, a_col);
      if (comp != null)
        width = Math . max(width, comp . getPreferredSize() . width);
    }
    final int   new_width = width + 2 * a_margin;
    col . setPreferredWidth(new_width);
    col . setWidth(new_width);
  }

  /**
   * Tables without a header are skipped. Any exception stops the loop silently, so the columns
   * after the failing one keep their old widths.
   */
  public static void fitAllColumns(final JTable a_table) {

    if (a_table . getTableHeader() == null)
      return;

    try {
      final TableColumnModel  model = a_table . getColumnModel();
      for (int i = 0; i < model . getColumnCount(); i++)
        HTableUtils . fitColumn(i, 1, a_table);
    }
    catch(final Exception ex) {
    }
  }

  /**
   * The header width is the larger of the header renderer's own size and calculateHeaderWidth,
   * which also adds the header margin and the Linux sort allowance. Padding goes on both sides and
   * the total is capped at scaleIconSize(500). Example: widest cell 300 and padding 1 give 302.
   */
  public static void fitColumn(final int a_col, final int a_pad_x, final JTable a_table) {
    final TableColumn   col = a_table . getColumnModel() . getColumn(a_col);
    TableCellRenderer renderer = col . getHeaderRenderer();
    if (renderer == null)
      renderer = a_table . getTableHeader() . getDefaultRenderer();
    if (renderer == null)
      return;
    final Component header_comp = renderer .
            getTableCellRendererComponent(a_table, col . getHeaderValue(), false, false, 0, 0);
    final int   header_width = Math . max(header_comp . getPreferredSize() . width,
                                          HTableUtils . calculateHeaderWidth(a_table, a_col));
    final int   max_width = HTableUtils . maxColumnWidth(header_width, a_table, renderer, a_col);
    final int   new_width = max_width + 2 * a_pad_x;
    col . setPreferredWidth(Math . min(SwingUtils . scaleIconSize(500), new_width));
  }

  // widest rendered cell of a column, starting from the given width
  private static int maxColumnWidth(final int a_cur_max_width, final JTable a_table,
                                    final TableCellRenderer a_renderer, final int a_col) {
    // The renderer parameter only seeds nothing; each row asks the table for its own cell
    // renderer. Span checks use the innermost model, and only while its cell spanning is switched
    // on.
    int     max_width = a_cur_max_width;
    AbstractSpanTableModel table_model = null;
    final TableModel    actual_model = TableModelWrapperUtils . getActualTableModel(a_table . getModel());
    if (actual_model instanceof AbstractSpanTableModel && ((AbstractSpanTableModel) actual_model) . isCellSpanOn())
      table_model = (AbstractSpanTableModel) actual_model;
    int skip_start = -1, num_skip_rows = 0;
    final int   row_count = a_table . getRowCount();
    // Tables above 1000 rows are sampled. Example with 2500 rows: skip_start 500 and num_skip_rows
    // 1500, so at row 500 the index jumps to 2000 and rows 2000 to 2499 are scanned, measuring
    // 1000 rows in total. A table of exactly 1000 rows is scanned in full.
    if (row_count > 1000) {

      // large tables: only check the first and the last 500 rows
      skip_start = 500;
      num_skip_rows = row_count - 1000;
    }

    for (int row = 0; row < row_count; ++row) {
      if (row == skip_start) {
        row += num_skip_rows;
      }

      // check to see if the cell has a column span and if so, leave it out
      CellSpan    c_span;
      if (table_model != null && (c_span = table_model . getCellSpanAt(row, a_col)) != null && c_span . getColumnSpan() > 1)
        continue;
      final TableCellRenderer renderer = a_table . getCellRenderer(row, a_col);
      final Object    value = a_table . getValueAt(row, a_col);
      final Component comp = renderer . getTableCellRendererComponent(a_table, value, false, false, row, a_col);
      if (comp != null)
        max_width = Math . max(max_width, comp . getPreferredSize() . width);
    }

    return max_width;
  }

  /**
   * changeSelection with both flags false replaces the selection with this cell and makes it the
   * lead. JTable also scrolls to it when the table's autoscrolls property is on.
   */
  public static void selectCell(final JTable a_table, final int a_row, final int a_col, final boolean a_wait_edt)
  {
    if (!a_wait_edt || SwingUtilities . isEventDispatchThread())
      a_table . changeSelection(a_row, a_col, false, false);
    else {
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> a_table . changeSelection(a_row, a_col, false, false));
      }
      catch(final Exception dont_care) { 
        // okay to ignore
      }
    }
  }

  /**
   * Must be called while a cell is being edited, because getCellEditor returns null otherwise. Off
   * the event dispatch thread that failure is swallowed; on it, the exception reaches the caller.
   */
  public static void stopCellEditing(final JTable a_table, final boolean a_wait_edt)
  {
    if (!a_wait_edt || SwingUtilities . isEventDispatchThread())
      a_table . getCellEditor() . stopCellEditing();
    else {
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> a_table . getCellEditor() . stopCellEditing());
      }
      catch(final Exception dont_care) {
        // okay to ignore
      }
    }
  }

  /**
   * setRowSelectionInterval throws IllegalArgumentException on a table with no rows, so callers
   * need at least one row.
   */
  public static void selectFirstRow(final JTable a_table) { a_table . setRowSelectionInterval(0, 0); }

  // --------------------
  public static boolean needToolTip(final JTable a_table, final int a_row, final int a_col) {
    // A spanned cell, as reported by a SpanModel top-level model, never gets a tip. Otherwise a
    // tip is needed when the cell's full content is wider than the cell, or when the cell is
    // partly scrolled out sideways. Example: cell x 400 width 100, view x 0 width 450; the view
    // ends at 450 before the cell's edge at 500, so true.
    final TableModel      model = a_table . getModel();
    if (model instanceof SpanModel && ((SpanModel) model) . getCellSpanAt(a_row, a_col) != null) {
      return false;
    }

    // bounds
    final Rectangle cell_rect = a_table . getCellRect(a_row, a_col, false);
    final int       cell_width = cell_rect . width;

    // full text check
    if (calculateCellWidth(a_table, a_row, a_col, false) > cell_width) {
      return true;
    }

    // check if the the cell is visible in view port
    final JViewport viewport = SwingUtils .getViewportAncestor(a_table);
    if (viewport == null)
      return false;
    final Rectangle view_rect = viewport . getViewRect();
    return view_rect . x > cell_rect . x || view_rect . x + view_rect . width < cell_rect . x + cell_rect . width;
  }

  /**
   * Returns a location only when both a tip text exists and needToolTip agrees. The location is
   * the cell's top-left corner, with x pushed right to the viewport's left edge. Example: cell x
   * 50 and view x 120 give x 120, so the tip appears at the visible part.
   */
  public static Point getToolTipLocation(final JTable a_table, final MouseEvent a_event) {

    final String tip = HTableUtils . getToolTipText(a_table, a_event);
    if (tip == null)
      return null;
    final java . awt . Point point = HTableUtils . getCellAt(a_table, a_event . getPoint());
    if (point != null) {
      final int row = (int) point . getY();
      final int col = (int) point . getX();

      // tip if required
      if (HTableUtils . needToolTip(a_table, row, col)) {
        final Rectangle rect = a_table . getCellRect(row, col, true);
        if (rect == null)
          return null;
        final java . awt . Point location = rect . getLocation();

        // offset by horizontal scrollbar location...
        final JViewport view_port = SwingUtils .getViewportAncestor(a_table);
        if (view_port == null)
          return null;
        location . x = Math . max(location . x, view_port . getViewRect() . x);
        return location;
      }
    }
    return null;
  }

  public static JToolTip customizeToolTip(final JTable a_table, final JToolTip a_tip) {
    // When isSDXMode is true the tooltip gets the default customization; otherwise it takes the
    // table's foreground and background colors.
    return HSystem . isSDXMode() ? HToolTipUtils . customizeToolTip(a_tip) : HToolTipUtils
            . customizeToolTip(a_tip, a_table . getForeground(), a_table . getBackground());
  }

  public static Action getExportToSpreadSheetAction(final Component a_parent, final SortableTable a_table) {
    final ColumnChooserAction action = new ColumnChooserAction("Export to Spreadsheet...", a_parent, a_table);
    action . putValue(Action . SHORT_DESCRIPTION, "Export");
    action . putValue(Action . LONG_DESCRIPTION, HResourceUtils . getDescription(RdiResource.HTableUtils_EXPORT_TO_SPREADSHEET));
    // Enabled from the row count at creation time; this method does not update the enabled state
    // later when rows change.
    action . setEnabled(a_table . getRowCount() > 0);
    return action;
  }

  public static boolean isHTableCellRenderer(final JTable a_table, final int a_row, final int a_col) {
    return a_table . getCellRenderer(a_row, a_col) instanceof FormattedCellRenderer;
  }

  // add tool tip to cell
  public static String getToolTipText(final JTable a_table, final MouseEvent a_event) {
    return HTableUtils . getToolTipText(a_table, a_event, ElideStyle . RIGHT);
  }

  public static String getToolTipText(final JTable a_table, final MouseEvent a_event, final ElideStyle a_style) {
    // A tip is produced when needToolTip holds or the cell shows abbreviated text. The text source
    // depends on the renderer component. The result is then shortened to fit between the cell's
    // left edge on screen and the right edge of the screen.
    final Point point = HTableUtils . getCellAt(a_table, a_event . getPoint());
    final boolean is_abbrev = HTableUtils . isCellAbbreviated(a_table, a_event);

    if (point == null || !(HTableUtils . needToolTip(a_table, (int) point . getY(), (int) point . getX()) || is_abbrev))
      return null;
    final int row = (int) point . getY();
    final int col = (int) point . getX();

    final TableCellRenderer rend = a_table . getCellRenderer(row, col);
    final Component comp = a_table . prepareRenderer(rend, row, col);

    // Special handling for StyledLabel instance.
    String value = null;
    if (comp instanceof StyledLabel) {
      final StyledLabel styledLabel = (StyledLabel) comp;
      // A wrapping StyledLabel that reports no truncation already shows all its text, so no tip is
      // offered.
      if (styledLabel . isLineWrap() && !styledLabel . isTruncated()) {
        return null;
      }
    }

    if (comp instanceof JLabel) {
      // An abbreviated label shows "..." in place of text, so the full value is taken from the
      // table instead of from the label.
      if (is_abbrev) {
        final Object objValue = a_table . getValueAt(row, col);
        value = objValue != null ? objValue . toString() : null;
      } else {
        final JLabel lab = (JLabel) comp;
        value = lab . getText();
      }
    } else if (comp instanceof JComboBox) {
      final JComboBox cb = (JComboBox) comp;
      final Object value_obj = cb . getSelectedItem();
      value = value_obj != null ? value_obj . toString() : null;
    } else {
      final Object objValue = a_table . getValueAt(row, col);
      value = objValue != null ? objValue . toString() : null;
    }
    if (value == null || !Strings . isValid(value)) {
      return null;
    }

    final FontMetrics met = a_table . getFontMetrics(a_table . getFont());
    final Dimension screen_size = SwingUtils . getScreenSize();
    if (screen_size == null) {
      return null;
    }
    int avail_width = screen_size . width;
    final Rectangle rect = a_table . getCellRect(row, col, true);
    // getLocationOnScreen requires the table to be showing on screen. The available width is
    // reduced only when the cell's left edge falls inside the screen width.
    java . awt . Point p = a_table . getLocationOnScreen();
    if (p != null) {
      int locationWithinTableX = p . x + rect . x;
      if (locationWithinTableX < screen_size . width) {
        avail_width = screen_size . width - locationWithinTableX;
      }
    }

    // keep char length
    int actual_width = (int) (Strings . getStringWidth(value, met) * (HSystem . isLinux() ? 1.1 : 1.2));
    if (actual_width > avail_width) { // the 1.2 is a safety factor
      //This is just to abbreviate the value to keep it in the available width when the tool tip is shown
      int rr = (value . length() * avail_width) / actual_width;
      if (rr < 0) {
        rr = avail_width;
      }
      if (a_style == ElideStyle . LEFT) {
        value = Strings . abbreviateLeft(met, rr, value, "...");
      } else if (a_style == ElideStyle . RIGHT) {
        value = value . substring(0, rr) + "...";
      } else if (a_style == ElideStyle . MIDDLE) {
        value = Strings . abbreviateMiddle(met, rr, value, "...");
      }
    }
    return value;
  }

  public static boolean isCellAbbreviated(final JTable a_t, final java . awt . event . MouseEvent a_e) {
    final Point point = HTableUtils . getCellAt(a_t, a_e . getPoint());
    if (point != null) {
      return HTableUtils . isCellAbbreviated(a_t, (int) point . getY(), (int) point . getX());
    } else {
      return false;
    }
  }

  // The cells in the column are abbreviated only if the renderer is ElideStyle
  // MIDDLE or LEFT and the renderer text is abbreviated.
  public static boolean isCellAbbreviated(final JTable a_t, final int a_row, final int a_col) {
    if (!HTableUtils . isHTableCellRenderer(a_t, a_row, a_col)) {
      return false;
    }
    final FormattedCellRenderer rend = (FormattedCellRenderer) a_t . getCellRenderer(a_row, a_col);
    if (rend . getElideStyle() == ElideStyle . MIDDLE || rend . getElideStyle() == ElideStyle . LEFT) {
      final Component comp = a_t . prepareRenderer(rend, a_row, a_col);
      if (comp instanceof JLabel) {
        final JLabel lab = (JLabel) comp;
        return lab . getText() . contains("...");
      }
    }
    return false;
  }

  // accessors
  public static Point getCellAt(final JTable a_table, final Point a_point) {
    // The returned point holds the column in x and the row in y, the reverse of JTable's (row,
    // column) argument order; callers read getY for the row. A point outside every cell gives
    // null.
    final int row = a_table . rowAtPoint(a_point);
    final int col = a_table . columnAtPoint(a_point);
    if (row < 0 || col < 0) {
      return null;
    }
    return new Point(col, row);
  }

  // -------------------
  // column header renderer

  // general
  public static void setDefaultHeaderRenderer(final JTable a_table) {
    final TableCellRenderer rend = a_table . getTableHeader() . getDefaultRenderer();
    // Only under non-Windows look and feels, and only when the default header renderer is itself a
    // JLabel. The label is left-aligned and then wrapped in a PaddedCellRenderer that becomes the
    // new default.
    if (!HLookAndFeel . isWindowsLNF() && rend instanceof JLabel) { // non-windows
      final JLabel label = (JLabel) rend;
      label . setHorizontalAlignment(SwingConstants . LEFT);
      a_table . getTableHeader() . setDefaultRenderer(new PaddedCellRenderer(rend, label));
    }
  }

  // ------------------
  // column renderer

  // specialize to generic cell renderers
  public static void formatRenderer(final Component a_component, final Object a_value) {
    if (a_component instanceof JLabel) {
      // Numbers and FloatVectors are right-aligned and icons centered. Other values leave the
      // alignment untouched, so a shared label keeps whatever the previous call set.
      if (a_value instanceof Number || a_value instanceof FloatVector) {
        ((JLabel) a_component) . setHorizontalAlignment(SwingConstants . RIGHT);
      } else if (a_value instanceof Icon || a_value instanceof HIcon) {
        ((JLabel) a_component) . setHorizontalAlignment(SwingConstants . CENTER);
      }
    }
  }

  // track the cell under the cursor
  static void updateCellUnderCursor(final CursorAwareTable a_table, final AWTEvent a_event) {
    // Records the mouse point as the drag start point and works out the cell under it, using -1,
    // -1 when the mouse leaves the table. The new cell is stored through setDragEndPoint with x as
    // column and y as row, the layout overEditableCell reads from getCellUnderCursor.
    if (a_event instanceof MouseEvent) {
      final MouseEvent curEvent = (MouseEvent) a_event;

      // change in cell under cursor
      final Point point = curEvent . getPoint();
      a_table . setDragStartPoint(point);
      final int row = a_event . getID() == MouseEvent.MOUSE_EXITED ? -1 : a_table . rowAtPoint(point);
      final int col = a_event . getID() == MouseEvent.MOUSE_EXITED ? -1 : a_table . columnAtPoint(point);
      java . awt . Point last_cell_under_cursor = a_table . getCellUnderCursor();
      if (last_cell_under_cursor == null) {
        // With nothing tracked yet, (-1, -1) is stored as the baseline, so the first real cell
        // always counts as a change.
        last_cell_under_cursor = new Point(-1, -1);
        a_table . setDragEndPoint(last_cell_under_cursor);
      }
      final int cur_row = last_cell_under_cursor . y;
      final int cur_col = last_cell_under_cursor . x;
      if (row != cur_row || col != cur_col) { // repaint on change
        a_table . setDragEndPoint(new java . awt . Point(col, row));
      }
    }
  }

  /**
   * The debug flag switches to the fuller prepareRenderer2 styling. Otherwise only the editable
   * cell under the cursor changes: white background, black text and a one-pixel border in the
   * table foreground. For a TreeExpandablePanel the inner renderer is styled, but the outer
   * component is returned.
   */
  public static Component prepareRenderer(final CursorAwareTable a_table, final Component a_comp, final int a_row,
                                          final int a_col) {
    assert a_comp != null;
    if (HSystem . isDebugEditableCell()) {
      return HTableUtils . prepareRenderer2(a_table, a_comp, a_row, a_col);
    } else {
      if (overEditableCell(a_table, a_row, a_col)) {

        // Use same code as prepareRenderer2
        Component comp = a_comp;
        if (a_comp instanceof TreeExpandablePanel) {
          final TreeExpandablePanel ref = (TreeExpandablePanel) a_comp;
          comp = ref . getActualRenderer();
          assert comp != null;
        }
        comp . setBackground(Color . white);
        comp . setForeground(Color . black);
        if (comp instanceof JComponent) {
          ((JComponent) comp) . setBorder(SwingUtils . createLineBorder(a_table . getForeground(), 1)); // make editable border consistent with foreground color
        }
      }
    }
    return a_comp;
  }

  /**
   * Every editable cell in an unselected row gets a faint gray border with alpha 64. The hovered
   * editable cell is also recolored, and its foreground-colored border is set after the gray one,
   * so the hover border wins.
   */
  public static Component prepareRenderer2(final CursorAwareTable a_table, final Component a_comp, final int a_row,
                                           final int a_col) {

    // check if editable
    final boolean is_editable = a_table != null && a_table . isCellEditable(a_row, a_col);
    final boolean is_selected = a_table != null && a_table . isRowSelected(a_row);
    final boolean over_editable_cell = overEditableCell(a_table, a_row, a_col);
    if (is_editable || over_editable_cell) {
      Component comp = a_comp;
      if (a_comp instanceof TreeExpandablePanel) {
        final TreeExpandablePanel ref = (TreeExpandablePanel) a_comp;
        comp = ref . getActualRenderer();
        assert comp != null;
      }
      if (comp instanceof JComponent) {

        final JComponent actual_comp = (JComponent) comp;
        if (over_editable_cell)
        {
          comp . setBackground(Color . white);
          comp . setForeground(Color . black);
        }

        if (!is_selected) {
          actual_comp . setBorder(SwingUtils . createLineBorder(new Color(128, 128, 128, 64), 1));
        }
        if (over_editable_cell && a_table != null) {
          actual_comp . setBorder(SwingUtils . createLineBorder(a_table . getForeground(), 1));
        }
      }
    }
    return a_comp;
  }

  /**
   * True only when the tracked cursor cell matches the given row and column and that cell is
   * editable; with no tracked cell the result is false.
   */
  public static boolean overEditableCell(final CursorAwareTable a_t, final int a_row, final int a_col) {
    assert a_t != null;
    final Point loc = a_t . getCellUnderCursor();
    return loc != null && loc . x == a_col && loc . y == a_row && a_t . isCellEditable(a_row, a_col);
  }

  // Cell abbreviation methods ======================================================
  // abbreviated string
  public static String getAbbreviatedString(final JTable a_table, final String a_tooltip, final Rectangle a_r, final Insets a_insets,
                                            final ElideStyle a_style) {

    // do not bother changing tooltip for non-abbreviated
    if (a_style == ElideStyle . DEFAULT || a_style == ElideStyle . RIGHT) {
      // No-op
      return a_tooltip;
    } else {
      if (a_table . getGraphics() == null) {
        return a_tooltip;
      }
      final FontMetrics fm = a_table . getGraphics() . getFontMetrics();
      return Strings . getAbbreviatedString(fm, a_tooltip, a_r, a_insets, a_style);
    }
  }

  // ----------------------
  // ElideStyles
  // columns with a FormattedCellRenderer hold an ElideStyle object in the renderer

  public static ElideStyle[] getElideStyles(final JTable a_table) {
    // Returns one entry per view column, in view order, with null where the column lacks a
    // FormattedCellRenderer. Feeding it to setElideStyles restores the styles, provided the
    // columns were not reordered or added in between.
    final TableColumnModel col_model = a_table . getColumnModel();
    final int count = col_model . getColumnCount();
    final ElideStyle[] result = new ElideStyle[count];
    for (int i = 0; i < count; ++i) {
      final TableColumn column = col_model . getColumn(i);
      if (column == null)
        continue;

      final TableCellRenderer rend = column . getCellRenderer();
      if (rend instanceof FormattedCellRenderer) {
        final FormattedCellRenderer renderer = (FormattedCellRenderer) rend;
        result[i] = renderer . getElideStyle();
      }
    }
    return result;
  }

  public static void setElideStyles(final JTable a_table, final ElideStyle[] a_elide_styles) {
    final TableColumnModel col_model = a_table . getColumnModel();
    final int count = col_model . getColumnCount();
    // The array must have one entry per view column. The assert checks this only when assertions
    // are enabled; otherwise a shorter array throws ArrayIndexOutOfBoundsException partway
    // through.
    assert count == a_elide_styles . length;
    for (int i = 0; i < count; ++i) {
      final TableColumn column = col_model . getColumn(i);
      if (column == null)
        continue;

      final TableCellRenderer rend = column . getCellRenderer();
      if (rend instanceof FormattedCellRenderer) {
        final FormattedCellRenderer renderer = (FormattedCellRenderer) rend;
        renderer . setElideStyle(a_elide_styles[i]);
      }
    }
  }

  public static void setElideStyle(final JTable a_table, final Object[] a_cols, final ElideStyle a_style) {
    final TableColumnModel col_model = a_table . getColumnModel();
    for (final Object col_id : a_cols) {
      // Columns are addressed by identifier. getColumnIndex throws IllegalArgumentException for an
      // unknown identifier, so every entry of a_cols must match a column.
      final TableColumn column = col_model . getColumn(col_model . getColumnIndex(col_id));
      if (column == null)
        continue;

      // Use instanceof to prevent non-FormattedCellRenderer issues
      final TableCellRenderer rend = column . getCellRenderer();
      if (rend instanceof FormattedCellRenderer) {
        final FormattedCellRenderer renderer = (FormattedCellRenderer) rend;
        renderer . setElideStyle(a_style);
      }
    }
  }

  // For Tables in ScrollPanes
  // scroll vertically  to a row and its surrounding rows
  public static void scrollToRow(final JTable a_table, final int a_row) {
    // Unlike scrollToVisible, this looks for any viewport ancestor, not just the direct parent,
    // and does nothing when there is none.
    final JViewport viewport = (JViewport) ComponentFinder . findParentOfClass(a_table, JViewport.class);
    if (viewport == null)
      return;
    HTableUtils . scrollToRow(a_table, a_row, viewport);
  }

  public static void scrollToRow(final JTable a_table, final int a_row, final JViewport a_viewport) {
    if (a_row < 0 || a_row >= a_table . getRowCount()) {
      return;
    }
    // Scrolls so the target row and its neighbors above and below are visible. The horizontal
    // range is copied from the current view, so only vertical scrolling happens. Example with
    // 20-pixel rows: row 5 yields y 80 to 140, covering rows 4 to 6; row 0 starts at its own top.
    final Rectangle view = a_viewport . getViewRect();

    Rectangle rect = a_table . getCellRect(a_row, 0, true);
    Rectangle prevRect = null;
    Rectangle nextRect = null;
    if (a_row < a_table . getModel() . getRowCount() - 1) {
      nextRect = a_table . getCellRect(a_row + 1, 0, true);
    }
    if (a_row > 0) {
      prevRect = a_table . getCellRect(a_row - 1, 0, true);
    }

    int minY = (int) rect . getMinY();
    int maxY = (int) rect . getMaxY();
    int minX = view . x;
    int maxX = view . x + view . width;
    // Modify Y from Prev / Next selected Rectangles
    if (prevRect != null)
      minY = (int) prevRect . getMinY();
    if (nextRect != null)
      maxY = (int) nextRect . getMaxY();
    rect = new Rectangle(minX, minY, (maxX - minX), (maxY - minY));
    a_table . scrollRectToVisible(rect);
  }

  // Ensure that a selected row is visible
  public static boolean ensureVisibleSelection(final JTable a_table) {

    // Checks the visible rows first, then the rows above the view, then the rows below. It scrolls
    // to the last row of the first non-empty intersection with the selection and returns false
    // when nothing selected is found.
    final Rectangle view_rect = a_table . getVisibleRect();
    final int current_row = a_table . rowAtPoint(view_rect . getLocation());
    final int last_row = a_table . rowAtPoint(new Point(0, view_rect . y + view_rect . height - 1));
    final int[] selected_rows = a_table . getSelectedRows();
    List inter_rows = HCollectionUtils . intersection(selected_rows, HCollectionUtils . $(current_row, last_row));

    // above
    if (inter_rows . isEmpty()) {
      inter_rows = HCollectionUtils . intersection(selected_rows, HCollectionUtils . $(0, current_row));
    }

    // below
    if (inter_rows . isEmpty()) {
      inter_rows = HCollectionUtils . intersection(selected_rows, HCollectionUtils . $(last_row, a_table . getRowCount() - 1));
    }

    if (!inter_rows . isEmpty()) {
      final int closest_row = (Integer) inter_rows . get(inter_rows . size() - 1);
      final Rectangle row_rect = a_table . getCellRect(closest_row, 0, true);
      a_table . scrollRectToVisible(row_rect);
      return true;
    } else {
      return false;
    }
  }

  // get a list of values
  public static ArrayList getAllValuesForRow(final JTable a_table, final int a_row, final boolean a_strip_parens) {
    // Reads view cells left to right. Null becomes "", text containing "java.lang.String" becomes
    // "<unknown>", and trailing parentheses are stripped only on request; the row matchers compare
    // against these normalised strings.
    final ArrayList result = new ArrayList(a_table . getColumnCount());
    for (int i = 0; i < a_table . getColumnCount(); ++i) {
      final Object value_obj = a_table . getValueAt(a_row, i);
      if (value_obj == null) {
        result . add("");
      } else {

        String value = value_obj . toString();

        if (value . contains("java.lang.String")) {
          value = "<unknown>";
          result . add(value);
        } else {
          if (a_strip_parens)
          {
            value = Strings . stripTrailingParens(value);
          }
          result . add(value);
        }

      }
    }
    return result;
  }

  /**
   * Applies the same null and "<unknown>" rules as getAllValuesForRow to one cell, without
   * stripping parentheses.
   */
  public static String getValueForRow(final JTable a_table, final int a_row, final int a_col) {
    String result = "";
    final Object value_obj = a_table . getValueAt(a_row, a_col);
    if (value_obj != null) {
      result = value_obj . toString();
      if (result . contains("java.lang.String")) {
        result = "<unknown>";
      }
    }
    return result;

  }

  public static ArrayList getAllValuesForColumn(final JTable a_table, final int a_col) {

    final ArrayList result = new ArrayList(a_table . getRowCount());
    for (int i = 0; i < a_table . getRowCount(); ++i) {
      result . add(HTableUtils . getValueForRow(a_table, i, a_col));
    }
    return result;
  }

  public static ArrayList getAllValues(final JTable a_table) {
    final ArrayList result = new ArrayList();
    for (int i = 0; i < a_table . getRowCount(); ++i) {
      final ArrayList inner = getAllValuesForRow(a_table, i, false);
      result . add(inner);
    }

    return result;
  }

  public static String getAllValuesAsCommanSeparatedString(final JTable a_table, final int a_row) {
    final ArrayList all = HTableUtils . getAllValuesForRow(a_table, a_row, false);
    final StringBuilder result = new StringBuilder(30);
    // Values are joined with no quoting, so a value that contains a comma cannot be told apart
    // from two values.
    for (int i = 0; i < all . size(); ++i) {
      result . append((String) all . get(i));
      if (i + 1 < all . size()) {
        result . append(",");
      }
    }
    return result . toString();
  }

  public static String getAllValuesAsDelimiterSeparatedString(final JTable a_table, final int a_row,
                                                              final String a_delimiter) {
    final ArrayList all = HTableUtils . getAllValuesForRow(a_table, a_row, false);
    final StringBuilder result = new StringBuilder(30);
    for (int i = 0; i < all . size(); ++i) {
      result . append((String) all . get(i));
      if (i + 1 < all . size()) {
        result . append(a_delimiter);
      }
    }
    return result . toString();
  }

  // visibility utilities
  public static int getFirstVisibleRow(final JTable a_table) {
    // Uses the viewport's view position when the table sits in a scroll pane; rowAtPoint gives -1
    // when no row is at that point, for example in an empty table.
    final JViewport viewport = SwingUtils . getViewportAncestor(a_table, true);
    if (viewport != null) {
      final Point p = viewport . getViewPosition();
      final int row = a_table . rowAtPoint(p);
      return row;
    }
    final int r = a_table . rowAtPoint(a_table . getVisibleRect() . getLocation());
    return r;
  }

  public static int getLastVisibleRow(final JTable a_table) {
    // Example: first visible row 10 with 15 visible rows gives 24. The floor at 0 keeps an empty
    // or unscrolled result from going negative.
    final int result = getFirstVisibleRow(a_table) + getNumberOfVisibleRows(a_table) - 1;
    return Math . max(0, result);
  }

  public static int getNumberOfVisibleRows(final JTable a_table) {
    final JViewport viewport = SwingUtils . getViewportAncestor(a_table, true);
    if (viewport != null) {
      final Dimension dim = viewport . getExtentSize();
      // Integer division counts only whole rows and assumes every row has the table's default
      // height. Example: extent 310 and row height 20 give 15.
      final int result = dim . height / a_table . getRowHeight();
      return result;
    }

    // tables without a viewport
    final Rectangle rect = a_table . getVisibleRect();
    // Without a viewport, the count is the distance between the row at the top of the visible
    // rectangle and the row one rectangle-height lower.
    final int start_row = a_table . rowAtPoint(rect . getLocation());
    rect . translate(0, rect . height);
    final int end_row = a_table . rowAtPoint(rect . getLocation());
    return end_row - start_row;
  }

  public static Rectangle getVisibleRect(final JTable a_table, final boolean a_wait) {
    if (!a_wait || SwingUtilities . isEventDispatchThread()) {
      return a_table . getVisibleRect();
    }

    // The lambda cannot assign a local, so a list carries the rectangle out; an empty list means
    // the call failed and null is returned.
    final ArrayList rect_collector = new ArrayList();
    try {
      javax . swing . SwingUtilities .invokeAndWait(() -> {

        final Rectangle rectangle = a_table . getVisibleRect();
        if (rectangle != null) {
          rect_collector . add(rectangle);
        }
      });
    }
    catch(final Exception ex) {
    }
    return rect_collector . isEmpty() ? null : (Rectangle) rect_collector . get(0);
  }

  // selection utilities
  public static int findRowLoosely(final JTable a_table, final ArrayList a_vals, final boolean a_full, final float a_var,
                             final int a_closest_row) {
    if (a_vals == null || a_vals . isEmpty()) {
      return -1;
    }

    final int len = a_vals . size();
    final ArrayList possible_rows = new ArrayList();

    for (int i = 0; i < a_table . getRowCount(); ++i) {
      final ArrayList row_vals = getAllValuesForRow(a_table, i, false);
      for (int j = 0; j < row_vals . size(); ++j) {
        final String row_val = (String) row_vals . get(j);
        // A row matches when every compared position is equal. If the row has more columns than
        // a_vals, it matches on reaching column len. If a_vals is longer, it matches at the row's
        // last column. Example: values A, B against row A, B, C match at column 2.
        if (j < len) {
          final String test_val = (String) a_vals . get(j);
          if (!test_val . equals(row_val)) {
            break;
          } else if (j + 1 == row_vals . size()) {
            if (!a_full)
              return i;
            else
              possible_rows . add(i);
          }
        } else {
          if (!a_full)
            return i;
          possible_rows . add(i);
          break;
        }
      }
    }
    if (!possible_rows . isEmpty()) {
      int chosen_row = -1;
      // Among several candidates, and only when a hint row is given, the candidate closest to
      // a_closest_row is chosen and robot mode logs the duplicate. Otherwise the first,
      // lowest-index candidate wins.
      if (possible_rows . size() != 1 && a_closest_row != -1) {
        if (HSystem . isRobotRunningMode()) {
          HRobotUtils . message("Multiple/Duplicate rows: " + Strings . convertArrayToCommaDelimitedString(a_vals));
        }

        chosen_row = NumberUtils . findClosestValue(possible_rows, a_closest_row);

      } else {
        chosen_row = (Integer) possible_rows . get(0);
      }
      return chosen_row;
    }

    // if the row is not found. compare using the stripped version
    final List stripped_vals = Strings . stripTrailingParens(a_vals);
    for (int i = 0; i < a_table . getRowCount(); ++i) {
      final ArrayList row_vals = getAllValuesForRow(a_table, i, true);
      for (int j = 0; j < row_vals . size(); ++j) {
        final String row_val = (String) row_vals . get(j);
        if (j < len) {
          final String test_val = (String) stripped_vals . get(j);
          if (!test_val . equals(row_val)) {
            break;
          } else if (j + 1 == row_vals . size()) {
            if (!a_full)
              return i;
            else
              possible_rows . add(i);
          }
        } else {
          if (!a_full)
            return i;
          possible_rows . add(i);
          break;
        }
      }
    }
    if (!possible_rows . isEmpty()) {
      int chosen_row = -1;
      if (possible_rows . size() != 1 && a_closest_row != -1) {
        if (HSystem . isRobotRunningMode()) {
          HRobotUtils . message("Multiple/Duplicate rows: " + Strings . convertArrayToCommaDelimitedString(a_vals));
        }

        chosen_row = NumberUtils . findClosestValue(possible_rows, a_closest_row);
      } else {
        chosen_row = (Integer) possible_rows . get(0);
      }
      return chosen_row;
    }

    // try the first four columns only
    if (a_vals . size() > 4) {

      // Retries with just the first four values in non-full mode and variance 100. The recursive
      // call has only four values and variance 100, so it cannot recurse again or reach the
      // percentage pass.
      final ArrayList trimmed_list = new ArrayList(4);
      for (int i = 0; i < 4; ++i) {
        trimmed_list . add((String) a_vals . get(i));
      }
      final int crit_col_result = findRowLoosely(a_table, trimmed_list, false, 100.0F, a_closest_row);
      if (crit_col_result != -1)
        return crit_col_result;
    }

    // try the full monte and see if any positions match up to the variance
    if (a_var == 100.0F) {
      return -1;
    }
    // A mismatch in the first column abandons the row, while later mismatches only leave the count
    // lower. A row longer than a_vals that reaches column len is returned at once, whatever its
    // count.
    for (int i = 0; i < a_table . getRowCount(); ++i) {
      int match_cnt = 0;
      final ArrayList row_vals = getAllValuesForRow(a_table, i, false);
      for (int j = 0; j < row_vals . size(); ++j) {

        String row_val = (String) row_vals . get(j);
        if (j >= len) {
          return i;
        }

        String test_val = (String) a_vals . get(j);
        // When both values contain more than two file separators, only their file names are
        // compared, provided both names are valid strings.
        if (HFileUtils . getNumFileSeparators(test_val) > 2 && HFileUtils . getNumFileSeparators(row_val) > 2) {

          // compare file names first.
          final String test_file = HFileUtils . getFileName(test_val);
          final String val_file = HFileUtils . getFileName(row_val);
          if (Strings . isValid(test_file) && Strings . isValid(val_file)) {

            test_val = test_file;
            row_val = val_file;
          }
        }

        if (test_val . equals(row_val)) {
          ++match_cnt;
        } else if (j == 0) {
          break;
        }
        if (j + 1 == row_vals . size()) {
          break;
        }
      }

      // for small collections require exact match for lines with fewer than 3 fields
      if (NumberUtils . percentOf(match_cnt, len) > (len < 3 ? 100.0F : a_var)) {
        return i;
      }
    }
    return -1;
  }

  // Find a row using all the values in the list.
  // The order of the items matter in the list, so that the row should
  // match exactly the list. Empty/null values are treated as blanks as well.
  public static int findRow(final JTable a_table, final ArrayList a_vals) {
    // Every column of a row must match in order. Extra search values beyond the row's column count
    // are ignored, but a list shorter than the row never matches. Example: row A, B matches A, B,
    // C; row A, B, C does not match A, B.
    if (a_vals == null || a_vals . isEmpty()) {
      return -1;
    }
    final int len = a_vals . size();
    for (int i = 0; i < a_table . getRowCount(); ++i) {
      final ArrayList row_vals = getAllValuesForRow(a_table, i, false);
      for (int j = 0; j < row_vals . size(); ++j) {
        final String row_val = (String) row_vals . get(j);
        if (j >= len || !((String) a_vals . get(j)) . equals(row_val)) {
          break;
        } else if (j + 1 == row_vals . size()) {
          return i;
        }
      }
    }
    return -1;
  }

  public static int findRowLoosely(final JTable table, final ArrayList vals, float variance, final int closest_row,
                             final boolean wait_edt) {
    // Below 100 variance, a strict full-candidate search that can use the closest-row hint runs
    // first. Only if it finds nothing does the looser variance search run. The event dispatch
    // thread path stores the second result even when it is -1.
    if (wait_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rows = new ArrayList();
      try {

        // The variance parameter is not final, so it is copied into a final local that the lambda
        // can capture.
        final float var = variance;
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          int row = -1;
          if (var < 100.0F) {
            row = findRowLoosely(table, vals, true, 100.0F, closest_row);
            if (row != -1) {
              rows . add(row);
            }
          }
          if (rows . isEmpty()) {
            row = findRowLoosely(table, vals, false, var, closest_row);
            rows . add(row);
          }
        });
      }
      catch(final Exception ex) {

      }
      return rows . isEmpty() ? -1 : (Integer) rows . get(0);
    }

    if (variance < 100.0F) {
      final int row = findRowLoosely(table, vals, true, 100.0F, closest_row);
      if (row != -1) {
        return row;
      }
    }
    return findRowLoosely(table, vals, false, variance, closest_row);
  }

  // wait edt version of findRow
  public static int findRow(final JTable table, final ArrayList vals, final boolean wait_edt) {
    if (wait_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rows = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final int row = findRow(table, vals);
          rows . add(row);
        });
      }
      catch(final Exception ex) {

      }
      return rows . isEmpty() ? -1 : (Integer) rows . get(0);
    }
    return findRow(table, vals);
  }

  // wait edt version of findRow
  public static int findRow(final JTable a_table, final String a_val, final boolean a_wait_for_edt) {
    if (a_wait_for_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rows = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final int row = findRow(a_table, a_val);
          rows . add(row);
        });
      }
      catch(final Exception ex) {

      }
      return rows . isEmpty() ? -1 : (Integer) rows . get(0);
    }
    return findRow(a_table, a_val);
  }

  // selection utilities
  // row for col value
  public static int findRow(final JTable a_table, final String a_val) {
    // Matches against any column using the normalised strings of getAllValuesForRow, so a null
    // cell reads as "". The first match in view row order is returned.
    if (!Strings . isValid(a_val)) {
      return -1;
    }

    for (int i = 0; i < a_table . getRowCount(); ++i) {
      final ArrayList row_vals = getAllValuesForRow(a_table, i, false);
      for (int j = 0; j < row_vals . size(); ++j) {
        final String row_val = (String) row_vals . get(j);
        if (row_val . equals(a_val)) {
          return i;
        }
      }
    }
    return -1;
  }

  // col for row value
  public static int findColumn(final JTable a_table, final int a_row, final String a_val) {
    // Compares each view cell's toString with a_val and returns the first matching view column;
    // null cells never match.
    for (int i = 0; i < a_table . getColumnCount(); ++i) {
      final Object obj = a_table . getValueAt(a_row, i);
      if (obj != null && obj . toString() . equals(a_val)) {
        return i;
      }
    }
    return -1;
  }

  // wait edt version of above
  public static int findColumn(final JTable a_table, final int a_row, final String a_val, final boolean a_wait_for_edt) {
    if (a_wait_for_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rows = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final int col = findColumn(a_table, a_row, a_val);
          rows . add(col);
        });
      }
      catch(final Exception ex) {

      }
      return rows . isEmpty() ? -1 : (Integer) rows . get(0);
    }
    return findColumn(a_table, a_row, a_val);
  }

  // col for column header
  public static int findColumnHeader(final JTable a_table, final String a_val) {
    // Every header value must be non-null, because toString is called on it directly.
    final TableColumnModel model = a_table . getTableHeader() . getColumnModel();
    for (int i = 0; i < model . getColumnCount(); ++i) {
      final TableColumn col = model . getColumn(i);
      if (col . getHeaderValue() . toString() . equals(a_val)) {
        return i;
      }
    }
    return -1;
  }

  // on edt version
  public static int findColumnHeader(final JTable a_table, final String a_val, final boolean a_wait_for_edt) {
    if (a_wait_for_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rows = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final int col = findColumnHeader(a_table, a_val);
          rows . add(col);
        });
      }
      catch(final Exception ex) {

      }
      return rows . isEmpty() ? -1 : (Integer) rows . get(0);
    }
    return findColumnHeader(a_table, a_val);
  }

  // headers
  public static Rectangle getColumnHeaderRect(final JTable a_table, final int a_col) {
    final JTableHeader header = a_table . getTableHeader();
    // a_col is a view column index, as JTableHeader.getHeaderRect expects.
    final Rectangle result = header . getHeaderRect(a_col);
    return result;
  }

  public static Rectangle getColumnHeaderRect(final JTable a_table, final int a_col, final boolean a_wait_for_edt) {
    if (a_wait_for_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rects = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final Rectangle rect = HTableUtils . getColumnHeaderRect(a_table, a_col);
          if (rect != null) {
            rects . add(rect);
          }
        });
      }
      catch(final Exception ex) {

        // noop for scripters
      }
      return rects . isEmpty() ? null : (Rectangle) rects . get(0);
    }
    return getColumnHeaderRect(a_table, a_col);
  }

  // visibility
  public static boolean isRowVisible(final JTable table, final int row) {
    // A table not placed directly in a viewport counts as visible. Only the row's top edge is
    // tested, so a row whose top sits exactly at the bottom edge still counts. Example: view y
    // 100, extent 200: top 300 is visible, top 301 is not.
    if (!(table . getParent() instanceof JViewport)) {
      return true;
    }

    final JViewport parent = (JViewport) (table . getParent());

    final int y = (int) (table . getCellRect(row, 0, true) . getY());
    return y >= (int) (parent . getViewPosition() . getY()) && y <= (int) (parent . getViewPosition() . getY())
            + (int) (parent . getExtentSize() . getHeight());
  }

  // rect
  public static Rectangle getCellRect(final JTable a_table, final int a_row, final int a_col, final boolean a_test_grid,
                                final boolean a_incl_header) {
    final Rectangle cell_rect = a_table . getCellRect(a_row, a_col, a_test_grid);
    if (a_incl_header) {
      final Dimension header_size = a_table . getTableHeader() . getPreferredSize();
      // Shifts the cell down by the header's preferred height. Example: header 24 and cell y 40
      // give y 64.
      cell_rect . y += header_size . getHeight();
    }
    return cell_rect;
  }

  // wait edt version of above
  public static Rectangle getCellRect(final JTable a_table, final int a_row, final int a_col, final boolean a_test_grid,
                                final boolean a_incl_header, final boolean a_wait_sem) {
    if (a_wait_sem && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList rects = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final Rectangle rect = getCellRect(a_table, a_row, a_col, a_test_grid, a_incl_header);
          if (rect != null) {
            rects . add(rect);
          }
        });
      }
      catch(final Exception ex) {

        // noop for scriptors
      }
      return rects . isEmpty() ? null : (Rectangle) rects . get(0);
    }
    return getCellRect(a_table, a_row, a_col, a_test_grid, a_incl_header);
  }

  // selection
  // row is selected
  public static boolean isRowSelected(final JTable a_table, final int a_row, final boolean a_wait_for_edt) {
    if (a_wait_for_edt && !SwingUtilities . isEventDispatchThread()) {
      final ArrayList sels = new ArrayList();
      try {
        javax . swing . SwingUtilities .invokeAndWait(() -> {
          final boolean sel = a_table . isRowSelected(a_row);
          sels . add(sel);
        });
      }
      catch(final Exception ex) {

      }
      // Reports false when the hand-off to the event dispatch thread failed.
      return sels . isEmpty() ? false : (Boolean) sels . get(0);
    }
    return a_table . isRowSelected(a_row);
  }

  // select a row
  public static void selectRow(final JTable a_table, final int a_row, final boolean a_wait_for_edt) {
    if (!a_wait_for_edt || SwingUtilities . isEventDispatchThread()) {
      // setRowSelectionInterval with the same start and end replaces the whole selection with this
      // single row.
      a_table . setRowSelectionInterval(a_row, a_row);
      return;
    }
    try {
      javax . swing . SwingUtilities .invokeAndWait(() -> a_table . setRowSelectionInterval(a_row, a_row));
    }
    catch(final Exception ignore) {
      // okay to ignore
    }
  }

  // making visible
  public static void setVisibleRowCount(final JTable a_table, final int a_rows) {
    // Keeps the current preferred viewport width and sets only the height. Example: 10 rows of 20
    // pixels give a 200-pixel viewport.
    a_table . setPreferredScrollableViewportSize(new Dimension(a_table . getPreferredScrollableViewportSize() . width,
                                                               getVisibleRowCountHeight(a_table, a_rows, false)));
  }

  // y height of n many visible rows
  public static int getVisibleRowCountHeight(final JTable a_table, final int a_num_rows, final boolean a_include_header) {
    int height_to_add = 0;
    if (a_include_header) {
      height_to_add = HTableUtils . getHeaderHeight(a_table);
    }
    // Assumes every row has the table's default height; the header height is added only on
    // request.
    return a_num_rows * a_table . getRowHeight() + height_to_add;
  }

  // tree table specific
  public static boolean isNode(final HTreeTable a_table, final int a_row) {
    return a_table . isNode(a_row);
  }

  /**
   * Walks parents by identity from a_node upward. A node counts as its own ancestor, because the
   * loop ends at once when both are the same. Each parent must be a Node, or the cast throws
   * ClassCastException.
   */
  public static boolean isNodeAncestor(final Node a_node, final Node a_ancestor) {
    if (a_node == null) {
      throw new NullPointerException("node is null");
    }

    if (a_ancestor == null) {
      return false;
    }

    Object current_node = a_node;
    while (current_node != a_ancestor) {
      final Expandable parent = ((Node) current_node) . getParent();
      if (parent == null) {
        return false;
      }
      current_node = parent;
    }

    return true;
  }

  /**
   * Reuses isNodeAncestor with the arguments swapped, so a node is also its own descendant.
   */
  public static boolean isNodeDescendant(final Node a_node, final Node a_descendant) {
    if (a_node == null) {
      throw new NullPointerException("node is null");
    }
    if (a_descendant == null) {
      return false;
    }
    return HTableUtils . isNodeAncestor(a_descendant, a_node);
  }

  public static boolean shouldRemoveHiddenColumn(final JTable a_table, final TableColumn a_column) {
    if (a_column == null) {
      return true;
    }

    // A filtered column is hidden only with the user's consent. Answering no returns false and
    // keeps the filter; yes removes the column's filters first, then returns true.
    if (HTableUtils . isColumnFilterEnabled(a_table, a_column . getModelIndex())) {
      final int result = MessageDialogs . showConfirmation(a_table,
                                                           "Filtered columns can't be hidden. Do you want to unfilter this column and hide it?",
                                                           "Hiding Filtered Column", JOptionPane.YES_NO_OPTION);
      if (result != JOptionPane.YES_OPTION) {
        return false;
      }
      HTableUtils . clearColumnFiltered(a_table, a_column);
    }
    return true;
  }

  public static void clearColumnFiltered(final JTable a_table, final TableColumn a_column) {
    if (a_table == null || a_column == null) {
      return;
    }
    // Only acts on an AutoFilterTableHeader with auto filtering on. Every filter on the column's
    // model index is removed, then refresh reapplies the remaining filters so the hidden rows come
    // back.
    final JTableHeader header = a_table . getTableHeader();
    if (header instanceof AutoFilterTableHeader && ((AutoFilterTableHeader) header) . isAutoFilterEnabled()) {
      final AutoFilterTableHeader filter_header = ((AutoFilterTableHeader) header);
      final IFilterableTableModel model = filter_header . getFilterableTableModel();
      if (model == null) {
        return;
      }
      final Filter[] existing_filters = model . getFilters(a_column . getModelIndex());
      if (existing_filters == null || existing_filters . length <= 0) {
        return;
      }
      final IFilterableTableModel filter_model = filter_header . getFilterableTableModel();
      if (filter_model != null) {
        for (final Filter existing_filter : existing_filters) {
          filter_model . removeFilter(a_column . getModelIndex(), existing_filter);
        }
      }
      filter_header . getFilterableTableModel() . refresh();
    }
  }

  public static HssfTableUtils.CellValueConverter createCellValueConverter() {
    // Returns a new ExportCellValueConverter on each call; nothing is cached.
    final HssfTableUtils.CellValueConverter converter = new ExportCellValueConverter();
    return converter;
  }

  public static boolean isColumnFilterEnabled(final JTable a_table, final int a_col_index) {
    final JTableHeader header = a_table . getTableHeader();
    if (header instanceof AutoFilterTableHeader && ((AutoFilterTableHeader) header) . isAutoFilterEnabled()) {
      // Returns true as soon as one filter on that model column is enabled; a header without auto
      // filtering gives false.
      final Filter[] filters = ((AutoFilterTableHeader) header) . getFilterableTableModel() . getFilters(a_col_index);
      for (final Filter filter : filters) {
        if (filter . isEnabled()) {
          return true;
        }
      }
    }
    return false;
  }

  public static void addColumnFilterMenus(final JTable a_table) {
    // Reuses the table's existing popup installer when there is one. Each call adds another
    // ColumnChooserMenuCustomizer, so calling twice installs two.
    TableHeaderPopupMenuInstaller installer = TableHeaderPopupMenuInstaller . getTableHeaderPopupMenuInstaller(a_table);
    if (installer == null) {
      installer = new TableHeaderPopupMenuInstaller(a_table);
    }
    installer . addTableHeaderPopupMenuCustomizer(new ColumnChooserMenuCustomizer());
  }

  // keeps a single blank (null) entry; empty strings count as blank
  public static Object[] filterPossibleValues(final Object[] a_values) {
    // Walks from the end and turns empty strings into null. The first blank met, which is the last
    // one in input order, is kept and all others are removed. Example: "", a, null, b becomes a,
    // null, b. An empty array is returned as is; otherwise a new array.
    if (a_values . length == 0) {
      return a_values;
    }
    final List values = new ArrayList<>(Arrays . asList(a_values));
    boolean contains_blank = false;
    for (int i = values . size() - 1; i >= 0; i--) {
      Object obj = values . get(i);
      if (obj != null && "" . equals(obj . toString())) {
        obj = null;
        values . set(i, null);
      }
      if (obj == null) {
        if (contains_blank) {
          values . remove(i);
        } else {
          contains_blank = true;
        }
      }
    }
    return values . toArray();
  }

  /**
   * At class initialisation the static block below registers a ThreeDecimalConverter for Double
   * under this context, so loading HTableUtils is enough for the context to be usable.
   */
  static ConverterContext columnFilterDoubleContext = new ConverterContext("columnFilterDoubleContext");

  static {
    final ThreeDecimalConverter converter = new ThreeDecimalConverter();
    ObjectConverterManager . registerConverter(Double.class, converter, columnFilterDoubleContext);
  }

  public static void fitColumnWidthsToData(final JTable a_table) {
    // Measures at most the first 200 rows.
    HTableUtils . fitColumnWidthsToData(a_table, 200);
  }

  public static void fitColumnWidthsToData(final JTable a_table, final int a_max_rows) {
    int max_rows = a_table . getRowCount();
    // A negative limit, or one at or above the row count, measures every row.
    if (a_max_rows > -1 && a_max_rows < max_rows) {
      max_rows = a_max_rows;
    }
    for (int c = 0; c < a_table . getColumnCount(); c++) {
      int max_width = HTableUtils . getHeaderWidth(a_table, c);
      for (int r = 0; r < max_rows; r++) {
        final TableCellRenderer renderer = a_table . getCellRenderer(r, c);
        final Component comp = a_table . prepareRenderer(renderer, r, c);
        max_width = Math . max(max_width, comp . getPreferredSize() . width);
      }
      // Columns only ever widen. Example: widest content 150, intercell spacing 1 and current
      // width 120 give preferred width 152; a current width of 160 is kept.
      final int new_width = max_width + 2 * a_table . getIntercellSpacing() . width;
      final TableColumn col = a_table . getColumnModel() . getColumn(c);
      if (new_width > col . getWidth()) {
        col . setPreferredWidth(new_width);
      }
    }
  }

  public static int getHeaderWidth(final JTable a_table, final int a_col) {
    int width = -1;
    final JTableHeader header = a_table . getTableHeader();
    // Returns -1 when the table has no header. A JIDE header UI delegate supplies the width
    // directly when present; otherwise the header renderer is measured and each decorator's insets
    // are added.
    if (header != null) {
      if (header . getUI() instanceof DelegateTableHeaderUI
              && ((DelegateTableHeaderUI) header . getUI()) . getHeaderUIDelegate() != null) {
        width = ((DelegateTableHeaderUI) header . getUI()) . getHeaderUIDelegate() . getPreferredWidth(a_col);
      } else {
        final TableColumn col = a_table . getColumnModel() . getColumn(a_col);
        TableCellRenderer renderer = col . getHeaderRenderer();
        if (renderer == null) {
          renderer = header . getDefaultRenderer();
        }
        if (renderer != null) {
          // Row -1 is passed because a header cell has no row.
          final Component comp = renderer . getTableCellRendererComponent(a_table, col . getHeaderValue(), false, false, -1, a_col);
          width = Math . max(width, comp . getPreferredSize() . width + a_table . getIntercellSpacing() . width);
          if (header instanceof SortableTableHeader) {
            final TableHeaderCellDecorator[] decorators = ((SortableTableHeader) header) . getCellDecorators();
            for (final TableHeaderCellDecorator decorator : decorators) {
              if (decorator instanceof FilterableTableHeaderCellDecorator) {
                // The client property, scoped to this column by the two-element array, is set only
                // around the getInsets call. The finally block clears it even if getInsets throws,
                // so it never outlives this measurement.
                header . putClientProperty("TableHeaderUIDelegate.filterCellDecoratorProperties", new int[] { a_col, a_col });
              }
              try {
                final Insets insets = decorator . getInsets(null, header, a_col, header . getHeaderRect(a_col));
                if (insets != null) {
                  width += insets . left + insets . right;
                }
              }
              finally {
                header . putClientProperty("TableHeaderUIDelegate.filterCellDecoratorProperties", null);
              }
            }
          }
        }
      }
    }
    return width;
  }

  public static TableColumn findTableColumn(final JTable a_table, final String a_id) {
    TableColumn result = null;
    final TableColumnModel col_model = a_table != null ? a_table . getColumnModel() : null;
    if (col_model != null) {
      try {
        // Returns null instead of throwing when the table is null, the identifier is unknown or
        // the index is out of range.
        final int index = col_model . getColumnIndex(a_id);
        try {
          result = col_model . getColumn(index);
        }
        catch(final ArrayIndexOutOfBoundsException ignore) {
        }
      }
      catch(final IllegalArgumentException ignore) {
      }
    }
    return result;
  }

  public static TableColumn findTableColumn(final JTable a_table, final int a_index) {
    TableColumn result = null;
    final TableColumnModel col_model = a_table != null ? a_table . getColumnModel() : null;
    if (col_model != null) {
      try {
        // An out-of-range index yields null instead of an exception.
        result = col_model . getColumn(a_index);
      }
      catch(final ArrayIndexOutOfBoundsException ignore) {
      }
    }
    return result;
  }

  public static int[] autoResizeAllColumns(final JTable table, final int[] cols, final int[] extraOffsets,
                                           final boolean use_headers, final boolean use_columns, final boolean wider_only,
                                           final boolean use_selection, int r_limit) {
    // A negative limit means no limit.
    if (r_limit < 0) {
      r_limit = Integer . MAX_VALUE;
    }
    TableModel model = null;
    int[] hidden_cols = null;
    // The selection is saved first, because replacing the model with setModel clears it.
    final int[] selected_rows = table . getSelectedRows();
    if (r_limit < table . getRowCount()) {
      model = table . getModel();
      hidden_cols = TableColumnChooser . getAllHiddenColumns(table);
      // Only when the table has more rows than the limit is the model swapped for a
      // RowLimitedTableModelWrapper, while JIDE measures. The hidden columns are saved first, so
      // they can be hidden again afterwards.
      table . setModel(new RowLimitedTableModelWrapper(model, r_limit));
    }
    final int[] all_new_widths =
            TableUtils . autoResizeAllColumns(table, cols, extraOffsets, use_headers, use_columns, wider_only, use_selection);
    if (model != null) {
      final TableColumnWidthKeeper keeper = new DefaultTableColumnWidthKeeper();
      // The widths must be saved while the wrapper is still installed. setModel can rebuild the
      // columns when autoCreateColumnsFromModel is on, and the saved widths are then restored onto
      // the rebuilt columns.
      final Object saved_widths = keeper . saveTableColumnWidth(table);
      table . setModel(model);
      keeper . restoreTableColumnWidth(table, saved_widths);
      if (hidden_cols != null) {
        TableColumnChooser . hideColumns(table, hidden_cols);
      }
    }

    // Each saved row is added back to whatever selection is current, whether or not the model was
    // swapped.
    for (final int row : selected_rows) {
      table . addRowSelectionInterval(row, row);
    }
    return all_new_widths;
  }

  @SuppressWarnings("unchecked") public static void ensureFullHeaderDisplay(final Component comp, final Collection excluded) {
    // A component is skipped when it, or its class, is in the excluded collection. Each JTable
    // found gets a new AutoResizeListener built for it with no reference kept, while other
    // containers are searched recursively. The search does not go inside a JTable, and repeated
    // calls create further listeners.
    boolean skip = excluded != null && (excluded . contains(comp) || excluded . contains(comp . getClass()));
    if (!skip) {
      if (comp instanceof JTable) {
        new AutoResizeListener((JTable) comp);
      } else if (comp instanceof Container) {

        for (final Component child : ((Container) comp) . getComponents()) {
          HTableUtils . ensureFullHeaderDisplay(child, excluded);
        }
      }
    }
  }

  /**
   * Applies the same walk with nothing excluded.
   */
  public static void ensureFullHeaderDisplay(final Component comp) { HTableUtils . ensureFullHeaderDisplay(comp, null); }

}
