/*
 * Builds a scrollable two-column tree table of named color settings. Rows are added through the
 * add* methods: root rows go into a list, and children hang off their parent ColorRow.
 * createModel() wraps that list in a model, installs a name renderer, a color renderer and a color
 * editor, and expands the first level. Both constructors set up the same scroll pane and differ
 * only in preferred size. Each row receives whatever treeModel holds when it is created, so rows
 * made before createModel() get null. The viewport background is re-read from preferences on every
 * paint.
 */
package ui.dlg.options;

import static ui.frmwork.RenderElement.WINDOW_BACKGROUND;
import static ui.resource.DialogResources.ColorTreePanel_COLOR_TREE_TABLE;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;

//##############################################################################
public class ColorTreePanel extends JPanel
//##############################################################################
{
  public ColorTreePanel(JPanel contentPanel, Preferences settings)
  {
    this.settings = settings;
    this.contentPanel = contentPanel;

    // settingsCopy comes from the shared Preferences instance, not from the passed settings; it is
    // only read in windowBackground() while painting.
    settingsCopy = Preferences.getInstance();

    String tableName = "Color tree table";

    m_treeTable = new HTreeTable(ColorTreePanel_COLOR_TREE_TABLE);

    // With auto-resize off, the preferred widths set in createModel() are the widths shown, rather
    // than columns being stretched to the viewport width.
    m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    // Holds root rows only. This same list object is handed to the model in createModel().
    rows = new ArrayList(5);

    setLayout(new BorderLayout());

    // Create a jscroll pane & bind the container in it
    m_scrollPane = new HScrollPane(m_treeTable);

    // Initial viewport color comes from the passed settings; paintComponent later overwrites it on
    // each repaint from settingsCopy.
    m_scrollPane.getViewport().setBackground(this.settings.getColor(WINDOW_BACKGROUND));

    // A preferred size of 600 by 600, scaled by SwingUtils for the display.
    this.setPreferredSize(SwingUtils.scaleSize(600, 600));

    // No scroll pane border under the Synthetica look and feel
    if (HLookAndFeel.isSyntheticaLNF())
      m_scrollPane.setBorder(SwingUtils.createEmptyBorder());

    // BorderLayout with no constraint puts the scroll pane in the center, so it fills the panel.
    add(m_scrollPane);
  }

  /**
   * Same setup as the other constructor, except that the given width and height are used unscaled
   * as the preferred size.
   */
  public ColorTreePanel(JPanel contentPanel, Preferences settings, int width,
      int height)
  {
    this.settings = settings;
    this.contentPanel = contentPanel;

    settingsCopy = Preferences.getInstance();

    String tableName = "Color tree table";

    m_treeTable = new HTreeTable(ColorTreePanel_COLOR_TREE_TABLE);

    m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    rows = new ArrayList(5);

    setLayout(new BorderLayout());

    // Create a jscroll pane & bind the container in it
    m_scrollPane = new HScrollPane(m_treeTable);

    m_scrollPane.getViewport().setBackground(this.settings.getColor(WINDOW_BACKGROUND));

    setPreferredSize(new Dimension(width, height));

    // No scroll pane border under the Synthetica look and feel
    if (HLookAndFeel.isSyntheticaLNF())
      m_scrollPane.setBorder(SwingUtils.createEmptyBorder());

    add(m_scrollPane);
  }

  //============================================================================
  public void createModel()
  //============================================================================
  {
    // Replaces any earlier model. Rows created from now on receive this model, while earlier rows
    // keep the value treeModel had when they were made.
    treeModel = new ColorColumnEditor(this, rows);

    m_treeTable.setModel(treeModel);

    // Column 0 holds row names at 260 scaled units and column 1 the colors at 160; because
    // auto-resize is off, these become the shown widths.
    m_treeTable.getColumnModel().getColumn(0).setPreferredWidth(
        SwingUtils.scaleSize(260.0F));

    m_treeTable.getColumnModel().getColumn(1).setPreferredWidth(
        SwingUtils.scaleSize(160.0F));

    m_treeTable.getColumnModel().getColumn(0).setCellRenderer(
      new RowNameRenderer());

    m_treeTable.getColumnModel().getColumn(1).setCellRenderer(
        new ColorCellRenderer2(this));

    // A single editor, obtained for Color.class from CellEditorManager, is shared by every cell of
    // the color column.
    m_treeTable.getColumnModel().getColumn(1).setCellEditor(colorEditor);

    // Expands the root rows, so their direct children are visible while deeper levels stay
    // collapsed.
    m_treeTable.expandFirstLevel();
  }

  //============================================================================
  public void setColumnWidths(int c1, int c2)
  //============================================================================
  {
    // Values are scaled as in createModel(). The table must already have two columns, as it does
    // after createModel(), or getColumn(1) fails.
    m_treeTable.getColumnModel().getColumn(0).setPreferredWidth(
        SwingUtils.scaleSize(c1));

    m_treeTable.getColumnModel().getColumn(1).setPreferredWidth(
        SwingUtils.scaleSize(c2));
  }

  //============================================================================
  @Override
  protected void paintComponent(Graphics gc)
  //============================================================================
  {
    // Re-applied before super paints, so a changed WINDOW_BACKGROUND preference shows at the next
    // repaint.
    m_scrollPane.getViewport().setBackground(windowBackground());

    super.paintComponent(gc);
  }

  //============================================================================
  private Color windowBackground()
  //============================================================================
  {
    return settingsCopy.getColor(WINDOW_BACKGROUND);
  }

  //============================================================================
  public ColorRow addChildNode(ColorRow parent, String name, HResource tipRes)
  //============================================================================
  {
    // A plain node passes no RenderElement and false, unlike the action rows, which pass a color
    // and true. The tooltip text is resolved from the resource.
    ColorRow row = new ColorRow(settings, name,
        HResourceUtils.getDescription(tipRes), null,
        false, treeModel);

    // Attached to the parent only; the root list is left unchanged.
    parent.addChild(row);

    return row;
  }

  //============================================================================
  public ColorRow addChildNodeText(ColorRow parent, String name, String tip)
  //============================================================================
  {
    // Same as addChildNode, but the tip string is used as given, without a resource lookup.
    ColorRow row = new ColorRow(settings, name, tip, null,
        false, treeModel);

    parent.addChild(row);

    return row;
  }

  //============================================================================
  public ColorRow addRootNode(String name, HResource tipRes)
  //============================================================================
  {
    ColorRow row = new ColorRow(settings, name,
        HResourceUtils.getDescription(tipRes), null,
        false, treeModel);

    // Root rows go into the list that the model is built from.
    rows.add(row);

    return row;
  }

  //============================================================================
  public ColorRow addRootNodeText(String name, String tip)
  //============================================================================
  {
    ColorRow row = new ColorRow(settings, name, tip, null,
        false, treeModel);

    rows.add(row);

    return row;
  }

  //============================================================================
  public ColorRow addRootAction(String name, RenderElement color,
      HResource tipRes)
  //============================================================================
  {
    // An action row carries the RenderElement whose color it shows and edits, flagged with true.
    ColorRow row = new ColorRow(settings, name,
        HResourceUtils.getDescription(tipRes), color,
        true, treeModel);

    rows.add(row);

    return row;
  }

  //============================================================================
  public ColorRow addChildAction(ColorRow parent, String name,
      RenderElement color, HResource tipRes)
  //============================================================================
  {
    ColorRow row = new ColorRow(settings, name,
        HResourceUtils.getDescription(tipRes), color,
        true, treeModel);

    parent.addChild(row);

    return row;
  }

  //============================================================================
  public ColorRow addChildActionText(ColorRow parent, String name,
      RenderElement color, String tip)
  //============================================================================
  {
    ColorRow row = new ColorRow(settings, name, tip, color,
        true, treeModel);

    parent.addChild(row);

    return row;
  }

  //============================================================================
  public ColorRow addChildActionDefault(ColorRow parent, String name,
      RenderElement color)
  //============================================================================
  {
    // Delegates with a null tip string.
    return addChildActionText(parent, name, color, null);
  }

  //============================================================================
  // Fields
  //============================================================================

  // The model
  ColorTreeTableModel treeModel;

  // The list of root rows
  private ArrayList rows;

  // The jide tree table
  private HTreeTable m_treeTable;

  // The scrollpane into which we bind the tree container
  private JScrollPane m_scrollPane;

  // The ui preferences
  private Preferences settings;

  // Preferences used for the background while painting
  private Preferences settingsCopy;

  // The parent panel
  JPanel contentPanel;

  // Table cell renderer for colors
  TableCellRenderer colorRenderer = CellRendererManager.getRenderer(Color.class);

  // Table cell editor for the color column
  TableCellEditor colorEditor = (TableCellEditor)
      CellEditorManager.getEditor(Color.class);
}
