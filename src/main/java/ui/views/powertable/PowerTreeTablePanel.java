/*
 * Abstract panel that shows a power report as a lazily loaded tree table, with a vertical toolbar
 * and an optional notes area beneath the table in a split pane. The constructor only configures
 * selection and the expand listener; init builds the rows, split pane and toolbar. Subclasses
 * supply the model, columns and child rows through createModel, createColumns and addChildRows,
 * which rebuildTable calls in a fixed order. A row whose only child is a PowerTreeLeafRow counts
 * as not yet loaded, and TreeExpandListener calls loadChildrenOnExpand to replace that child with
 * real rows. setPower clears all rows and rebuilds the table from a new report.
 */
package ui.views.powertable;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

import ui.actions.DebugNetMenu;
import ui.actions.NetlistMenuItems;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.power.PowerReport;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.powertree.PowerItemTreeTableRow;

public abstract class PowerTreeTablePanel extends SelectableTreeTableBase implements ActionListener
{
  /**
   * Shared key passed to the search button and to each toolbar button this panel adds.
   */
  private static final String TOOLBAR_KEY = "_power_tabe";
  protected ToolBar m_toolBar;
  protected PowerReport power;
  /**
   * Index into the report, passed to getPowerAt for the root row's value.
   */
  protected int index;
  /**
   * Set by TreeExpandListener while it loads children, so expansions caused by restoring the
   * expanded state do not start another load.
   */
  boolean expanding = false;
  protected int displayMode = 0;

  protected JideSplitPane splitPane;
  private JComponent notesPanel;
  protected JComponent detailPanel;
  private JLabel notesTitle;
  private MultilineLabel notesText;

  public PowerTreeTablePanel(ViewContext2 view, PowerReport power, int index, HResource help_tab) {
    super(view, true, help_tab);
    this.power = power;
    this.index = index;
    configureTree();
    String title = "Power Tree Table";
  }

  private void configureTree() {
    // Single-interval selection lets the user pick a contiguous block of rows but not disjoint
    // ones.
    m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    m_treeTable.setShowsRootHandles(true);
    // This listener drives lazy loading of child rows through loadChildrenOnExpand.
    m_treeTable.addTreeWillExpandListener(new TreeExpandListener(this));
  }

  protected void init() {
    // Rows and columns are built before layout, so the preferred-size calculation at the end
    // reflects the populated table.
    rebuildTable();

    splitPane = createSplitPane();
    // A subclass may return null from createSplitPane to leave the center empty.
    if (splitPane != null) {
      add(splitPane, BorderLayout.CENTER);
    }

    createToolbar();
    // Under the Synthetica look and feel the toolbar is still created but not added here; it stays
    // reachable through getToolbar.
    if (!HLookAndFeel.isSyntheticaLNF()) {
      add(m_toolBar, BorderLayout.WEST);
    }

    // Caps the preferred height at 150 scaled pixels and keeps the width: at a scale of 1, a
    // natural height of 400 becomes 150, while 90 stays 90.
    int height = SwingUtils.scaleSize(150.0F);
    height = Math.min(getPreferredSize().height, height);
    setPreferredSize(new Dimension(getPreferredSize().width, height));
  }

  /**
   * With do_full_init false only the table is rebuilt, reusing any existing split pane and
   * toolbar.
   */
  protected void init(boolean do_full_init) {
    if (do_full_init) {
      init();
    }
    else {
      rebuildTable();
    }
  }

  /**
   * Steps run in this order because the renderers look up columns by index in the current column
   * model, and sizing and first-level expansion need the root row and its children present.
   */
  private void rebuildTable() {
    createModel();
    // Stops JTable from regenerating columns when the model changes, so the columns from
    // createColumns and their renderers stay in place.
    m_treeTable.setAutoCreateColumnsFromModel(false);
    setupColumnRenderers();
    createColumns();
    addRootRow();
    sizeAllColumns();
    expandFirstLevel();
  }

  private void setupColumnRenderers() {
    TableColumnModel columnModel = m_treeTable.getColumnModel();
    columnModel.getColumn(PowerTreeTableModel.NAME_COLUMN).setCellRenderer(new NameCellRenderer(this, this));
    // The utilization renderer reads unit, decimal mode and total power from the report once, when
    // constructed, so a new report needs a rebuild, as setPower does, to refresh them.
    columnModel.getColumn(PowerTreeTableModel.UTILIZATION_COLUMN).setCellRenderer(new UtilizationCellRenderer(this, power, view));
  }

  protected abstract void createColumns();

  protected void createToolbar() {
    m_toolBar = new ToolBar(ViewType.POWER_ESTIMATION, view);
    m_toolBar.setOrientation(SwingConstants.VERTICAL);
    createSearchButton(this, m_toolBar, this, TOOLBAR_KEY);
    ExpandCollapseAction act = new ExpandCollapseAction(this);
    // Only a collapse button is added; ExpandCollapseAction calls collapseAll for any command
    // other than "expand_all".
    m_toolBar.addButton("collapse_all", "Collapse All", PAResourceKey.PowerTreeTablePanel_COLLAPSE_ALL, this, act, TOOLBAR_KEY);
    // The notes toggle appears only when a subclass makes showsNotes return true, and it is given
    // showsNotes() as its initial state, matching the notes visibility set in createSplitPane.
    if (showsNotes()) {
      String tooltip = "Show notes";
      ToolBar.bindListener(this, (AbstractButton) m_toolBar.addToggleButton("showbottompowerpanel", ToolBar.loadIcon("toggle_description"), tooltip, PAResourceKey.PowerTreeTablePanel_SHOW_NOTES, showsNotes()));
    }
    updateToolbar();
  }

  public ToolBar getToolbar() {
    return m_toolBar;
  }

  /**
   * Defaults to false, so notes stay hidden and no toggle is added unless a subclass overrides
   * this.
   */
  protected boolean showsNotes() {
    return false;
  }

  public void actionPerformed(ActionEvent evt)
  {
    // notesPanel is set only in createSplitPane, so toggling depends on init having built the
    // split pane.
    if (evt.getActionCommand().equals("showbottompowerpanel")) {
      notesPanel.setVisible(!notesPanel.isVisible());
    }
  }

  public void updateToolbar() {
    m_toolBar.updateToolbar();
  }

  protected JideSplitPane createSplitPane()
  {
    JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
    ((JideBoxLayout)splitPane.getLayout()).setResetWhenInvalidate(true);

    HScrollPane scroll_pane = new HScrollPane(m_treeTable);
    SwingUtils.setEmptyBorder(scroll_pane);
    // VARY lets the table take the space left over, while the FLEXIBLE notes area below shares in
    // resizing.
    splitPane.add(scroll_pane, JideBoxLayout.VARY);

    notesPanel = createNotesSection();

    splitPane.add(notesPanel, JideBoxLayout.FLEXIBLE);
    // Hidden unless showsNotes is true; the toolbar toggle flips it afterwards.
    notesPanel.setVisible(showsNotes());

    return splitPane;
  }

  protected JComponent createNotesSection() {
    // The title starts with no resource text; setNotesTitle fills it in later.
    notesTitle = new HLabel((HResource) null);
    notesTitle.setFont(getFont().deriveFont(Font.BOLD));
    notesText = createNotesText();
    // Neither notes component takes focus, so keyboard focus stays with the table.
    PortingUtils.removeFocus(notesTitle);
    PortingUtils.removeFocus(notesText);
    return createNotesPanel(notesTitle, notesText);
  }

  protected JPanel createNotesPanel(JComponent title, JComponent notes) {
    JPanel panel = new JPanel(new BorderLayout(0, 0));
    Border outsideBorder = SwingUtils.createLineBorder(getBorderColor());
    Border insideBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);
    Border border = BorderFactory.createCompoundBorder(outsideBorder, insideBorder);
    panel.setBorder(border);
    panel.add(title, BorderLayout.PAGE_START);
    JScrollPane scroller = new JScrollPane(notes);
    scroller.setBorder(SwingUtils.createEmptyBorder());
    panel.add(scroller, BorderLayout.CENTER);
    return panel;
  }

  public Color getBorderColor() {
    return UIDefaultsLookup.getColor("controlShadow");
  }

  protected MultilineLabel createNotesText() {
    MultilineLabel notesText = new MultilineLabel();
    // Three rows give the notes area its default height.
    notesText.setRows(3);
    return notesText;
  }

  /**
   * setNotesTitle and setNotesContent need createNotesSection to have run, which happens inside
   * createSplitPane during init.
   */
  protected void setNotesTitle(String text) {
    notesTitle.setText(text);
  }

  protected void setNotesContent(String text) {
    notesText.setText(text);
  }

  /**
   * Adjusts the base fit: the utilization column gains 15 pixels and the name column gets at least
   * 200, so a fitted name width of 120 becomes 200 while 260 stays 260.
   */
  public void sizeAllColumns() {
    super.sizeAllColumns();
    padUtilizationColumn();
    widenNameColumn();
  }

  private void widenNameColumn() {
    TableColumn column = HTableUtils.getTableColumn(m_treeTable, PowerTreeTableModel.NAME_COLUMN);
    if (column != null) {
      column.setPreferredWidth(Math.max(column.getPreferredWidth(), 200));
    }
  }

  private void padUtilizationColumn() {
    TableColumn column = HTableUtils.getTableColumn(m_treeTable, PowerTreeTableModel.UTILIZATION_COLUMN);
    if (column != null) {
      column.setPreferredWidth(column.getPreferredWidth() + 15);
    }
  }

  protected abstract void createModel();

  private void addRootRow() {
    // The root value is the report's power at this panel's index, whether or not the report is
    // bound.
    float powerAt = power.getPowerAt(index);
    // A bound report roots the tree at the view's netlist and loads children from its top view; an
    // unbound report has no netlist, so the root row holds null and addChildRows receives null.
    if (!power.isUnbound()) {
      Netlist netlist = view.getNetlist();
      PowerTreeRootRow rootRow = new PowerTreeRootRow(m_treeTableModel, netlist, powerAt, power);
      addRow(null, rootRow);
      addChildRows(netlist.getTopView2(), rootRow);
    }
    else {
      PowerTreeRootRow rootRow = new PowerTreeRootRow(m_treeTableModel, null, powerAt, power);
      addRow(null, rootRow);
      addChildRows(null, rootRow);
    }
  }

  /**
   * Load children on-the-fly as the user expands the tree.
   */
  public void loadChildrenOnExpand(TreePath treePath)
  {
    // The last path component is the row being expanded; the cast assumes every node is a
    // PowerTreeTableRow.
    PowerTreeTableRow row = (PowerTreeTableRow) treePath.getLastPathComponent();
    // check to make sure this hasn't already been expanded and that it's not a leaf
    if (row.getChildrenCount() == 1 && row.getChildAt(0) instanceof PowerTreeLeafRow) {
      // The placeholder is removed before real children are added, so it never appears beside
      // them.
      row.removeAllChildren();

      // The object given to addChildRows depends on the row: power item rows pass their power
      // item, netlist rows pass the netlist's top view as addRootRow does, and other rows pass
      // their selectable.
      Object obj = row.getSelectable();
      // Index taken before children are added, so the same row can be refreshed afterwards.
      int row_index = m_treeTable.getRowIndex(row);
      if (row instanceof PowerItemTreeTableRow) {
        obj = ((PowerItemTreeTableRow) row).getPowerItem();
      }
      else if (obj instanceof Netlist) {
        obj = ((Netlist) obj).getTopView2();
      }
      addChildRows(obj, row);
      m_treeTableModel.fireTableRowsUpdated(row_index, row_index);
    }
  }

  protected abstract boolean addChildRows(Object obj, PowerTreeTableRow parent);

  protected abstract boolean addSelectionRows(Object obj, PowerTreeTableRow parent);

  void setPower(PowerReport power) {
    // Old rows are cleared while the previous report is still set, then the table and its
    // renderers are rebuilt from the new report.
    clearTable();
    this.power = power;
    rebuildTable();
  }

  public void clearTable() {
    m_treeTableModel.clear();
    // Every row in the object map is cleaned up before the map is cleared, and
    // PowerTreeTableRow.cleanup also recurses into child rows.
    for (HTreeTableRow row : (Collection<HTreeTableRow>) m_objectMap.values()) {
      row.cleanup();
    }
    clearObjectMap();
  }

  /**
   * Builds the context menu from the current selection: properties first; a floorplan item for
   * instance or primitive cursors on a non-RTL netlist with a floorplan; net debugging items for
   * net and bus net cursors; netlist items for instance cursors; then find, show-in-device,
   * unselect and, when no netlist items were added, select menus.
   */
  protected void initPopup(JPopupMenu menu) {
    SelectionModel smodel = getSelection();
    // Only instance, primitive and netlist objects from the selection are handed to the menu
    // actions.
    ResourceItem[] types = {ObjectType.INSTANCE, ObjectType.PRIMITIVES, ObjectType.NETLIST};
    ArrayList item_lst = smodel.findObjectsOfTypes(types);
    ResourceItem obj_type = smodel.getCursorType();
    boolean instanceType = obj_type == ObjectType.INSTANCE || obj_type == ObjectType.PRIMITIVES ;
    boolean netlistType = obj_type == ObjectType.NETLIST;
    DebugNetMenu dn = new DebugNetMenu(view, item_lst);

    menu.add(dn.createPropertiesItem());
    if (instanceType && ((!view.getNetlist().isRtl()) && (getFloorplan() != null))) {
      menu.add(dn.createFloorplanItem());
    }
    if (obj_type == ObjectType.NET || obj_type == ObjectType.BUS_NET) {
      DebugNetMenu.addDebugNetItems(view.getNetlist(), dn, menu);
      menu.add(dn.getSelectDriverItem());
    }
    boolean netlistItems = false;  // keep track of whether or not we put any netlist items in the menu
    menu.addSeparator();
    if (instanceType) {
      netlistItems = true;
      NetlistMenuItems nm = new NetlistMenuItems(view, view.getNetlist(), item_lst);

      nm.buildMenu(menu);
      menu.addSeparator();
    }
    menu.add(dn.createFindItem());
    if (getFloorplan() != null) {
      menu.add(dn.createShowInDeviceItem());
    }
    dn.addUnselectItems(menu);
    if (!netlistItems) {
      menu.addSeparator();
      dn.addSelectMenus(menu);
    }
  }

  /**
   * Sorting uses RowComparator, which orders rows by descending value.
   */
  protected Comparator createRowComparator() {
    return new RowComparator(this);
  }

  /**
   * Releases the table and report; methods that use m_treeTable or power would then meet null.
   */
  public void cleanup() {
    super.cleanup();

    if (m_treeTable != null) {
      m_treeTable = null;
    }
    power = null;
  }
}
