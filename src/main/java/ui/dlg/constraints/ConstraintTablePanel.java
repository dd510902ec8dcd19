/*
 * Swing panel that shows switching-activity constraints in a sortable, filterable table where rows
 * can be checked, edited, deasserted or reset, with a count of constraints to be applied. The
 * constructor sets up the table from createTableView with its custom header, validator and editor
 * listener. It then stacks a hidden filter panel, the scrolled table and a summary label in a
 * split pane and builds the toolbar. Row changes lead to updateSummary, which recounts pending
 * constraints and enables or disables the OK button. They also lead to updateToolBar, which
 * enables the deassert and reset buttons while any constraint is dirty.
 */
package ui.dlg.constraints;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.JideCellEditorListener;
import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.validation.Validator;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.netlist.Net;
import ui.data.power.PowerData;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SwitchingActivityConstraint;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HPreferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;
import ui.views.propertyeditor.TextButtonCellEditor;

public class ConstraintTablePanel extends SelectablePanel implements JideCellEditorListener, ActionListener, CaretListener {


  protected ViewContext owner;
  /**
   * Maps each Net to a Pair of Float values, the first used as density and the second as duty; -1
   * in either means no stored value. It stays null when the four-argument constructor is used.
   */
  private HashMap timingPairs;
  protected ToolBar m_toolBar;
  protected ResourceButton deassertButton;
  private ResourceButton resetButton;
  private JComponent searchBox;
  JPanel filterPanel;
  ResourceToggleButton searchToggle;
  private static final String SEARCH_TABLE_NAME = "_pcw_constraints_table";

  /**
   * The deassert and reset command strings are given to their toolbar buttons and matched in
   * actionPerformed to choose between applyPowerValues and applyStoredPairValues.
   */
  private String deassertCommand = "DEASSERT_SRPC";
  private String resetCommand = "RESET_CONSTRAINTS";
  protected TipHelper tipPopup;
  PowerData powerModel;
  private HLabel summaryLabel;
  private ResourceButton2 m_okButton;


  /**
   * Shared by every panel instance and installed on the sortable model's column comparator
   * provider in the constructor.
   */
  public static ItemConfidenceComparatorProvider comparatorContext = new ItemConfidenceComparatorProvider();
  /**
   * ConstraintFilterableTableModel returns this context for Float columns, and the static block
   * binds the Float converter to it once per class load.
   */
  static ConverterContext doubleConverterContext = new ConverterContext("columnFilterDoubleContext");

  static {
    // Float cells in the column filters are shown with their plain toString form
    FloatValueConverter FloatValueConverter = new FloatValueConverter();
    ObjectConverterManager.registerConverter(Float.class, FloatValueConverter, doubleConverterContext);
  }

  /**
   * The timing pairs map is assigned only after the other constructor has run, which counts no
   * pending constraint without it: the summary is counted again once the map is bound.
   */
  public ConstraintTablePanel(ViewContext view, PowerData powerModel, NetConstraintTableModel model, HashMap timingPairs, HResource resource) {
    this(view, powerModel, model, resource);
    this.timingPairs = timingPairs;
    updateSummary();
  }

  public ConstraintTablePanel(ViewContext view, PowerData powerModel, NetConstraintTableModel model, HResource resource) {
    super(view, true, resource);
    this.owner = view;
    this.powerModel = powerModel;
    if (model != null) {
      // After setModel the wrapper chain is searched for its SortableTableModel layer to install
      // the comparator provider; with no such layer the default comparators stay.
      setModel(model);
      TableModel in = TableModelWrapperUtils
          .getActualTableModel(table.getModel(), SortableTableModel.class);
      if (in != null) {
        ((SortableTableModel) in).setColumnComparatorContextProvider(comparatorContext);
      }
    } else {
      String reason = "";
      // A null model is refused because the later steps cast the actual model to
      // NetConstraintTableModel and read its constraints.
      throw new AssertionError("Null table model");
    }

    // Model column 0, the check box column, is set both fixed and hidden, while the table below
    // still treats it as its check box column.
    int[] columnsArray = {0};
    setFixedColumns(columnsArray);
    setHiddenColumns(columnsArray);
    setBorder(getBorder(0));

    ExtendedTable extTable = getTable();
    extTable.setSortable(true);
    extTable.setTableHeader(new ConstraintTableHeader(this, extTable, extTable));
    extTable.setCheckBoxColumnIndex(0);
    extTable.setCheckBoxColumnEnabled(true);
    // The first call clears any existing sort and orders by column 2 ascending, and the second
    // adds column 3 descending as a secondary key without clearing.
    extTable.sortColumn(2, true, true);
    extTable.sortColumn(3, false, false);
    // A single click starts editing, selects the current text and gives the editor focus, so a new
    // value can be typed straight over the old one.
    extTable.setAutoStartCellEditing(true);
    extTable.setAutoSelectTextWhenStartsEditing(true);
    extTable.setClickCountToStart(1);
    extTable.setAlwaysRequestFocusForEditor(true);
    extTable.setEditorAutoCompletionMode(1);
    // This panel listens for stopped edits so that check box and text button edits update the
    // summary.
    extTable.addCellEditorListener(this);

    extTable.addValidator(this.createValidator());

    // Uses the same preference key and "Middle" fallback as ConstraintTable2 and the elide setting
    // menu, so all three follow one setting.
    String elideStyle = HPreferences.getPreferences().getPreference("POWER_CONSTRAINTS_ELIDE_SETTING", "Middle");
    ElideStyle style = Strings.getElideStyle(elideStyle);
    table.setElideStyle(style);
    sizeAllColumns();

    // Column 1 gets a 200-pixel preferred width scaled for the display;
    // ConstraintTable2.autoResized trims it back to 200 after auto sizing passes 210.
    HTableUtils.setPreferredColumnWidth(extTable, 1, SwingUtils.scaleSize(200.0F));

    // Auto resize is off, so columns keep their own widths and the scroll pane scrolls sideways
    // instead of squeezing them.
    extTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    JideSplitPane splitPane = new ThemedSplitPane(0);
    ((JideBoxLayout) splitPane.getLayout()).setResetWhenInvalidate(true);
    filterPanel = new JPanel();
    filterPanel.setLayout(new BorderLayout());
    // The filter panel starts hidden and is shown or hidden by the search toggle through
    // SearchToggleListener.
    filterPanel.setVisible(false);
    splitPane.add(filterPanel, "fix");

    Container container = getTable().getParent();
    container.setBackground(table.getBackground());

    splitPane.add(new HScrollPane(getTable()), "vary");
    // The label text built here is replaced right away by updateSummary, which also picks the
    // singular, plural or "No constraints" wording.
    String constraintCnt = Integer.toString(countPendingConstraints());
    summaryLabel = new HLabel("<html><b>" + constraintCnt + "</b>" + " constraints will be applied " + "</html> ", PaResourceKeys.NetConstrTablePanel_CONSTRAINT_WILL_BE_APPLIED);
    updateSummary();
    splitPane.add(summaryLabel, "flexible");
    add(splitPane, BorderLayout.CENTER);
    // The toolbar is built after the model is in place because updateToolBar reads the model's
    // constraints to set the button states.
    m_toolBar = createToolBar();
    updateToolBar();
    table.getSelectionModel().addListSelectionListener(new ToolBarSelectionListener(this));
  }

  @Override
  public void setSearchPanel(JComponent searchPanel) {
    // The search box built by createSearchPanel is detached from this panel and moved into the
    // given search panel, which goes to the west side of the filter panel; if there is no search
    // box yet, nothing is moved.
    super.setSearchPanel(searchBox);

    if (searchBox == null) {
      return;
    }

    remove(searchBox);
    searchPanel.add(searchBox);
    searchBox.setVisible(true);

    filterPanel.add(searchPanel, BorderLayout.WEST);
  }

  @Override
  protected JComponent createSearchPanel() {
    QuickFilterField filterField = getFilterField();
    filterField.setMaximumSize(filterField.getPreferredSize());
    HLabel label = new HLabel("Search:", PaResourceKeys.NetConstrTablePanel_SEARCH);
    label.setLabelFor(filterField);
    label.setDisplayedMnemonic('S');

    if (filterField.getTextField() != null) {
      // The text field name is the resource enum name plus "_SEARCH_FIELD"; failing that, a valid
      // component name plus "_SEARCH_FIELD"; otherwise "Search Field".
      String searchFieldId = getResource() != null ? getResource().getEnumName() + "_SEARCH_FIELD" : Strings.isValid(this.getName()) ? this.getName() + "_SEARCH_FIELD" : "Search Field";
      filterField.getTextField().setName(searchFieldId);
    }

    m_rowCountLabel.setBorder(new ScaledEmptyBorder(0, 5, 0, 0));
    this.searchBox = Box.createHorizontalBox();
    this.searchBox.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
    this.searchBox.add(label);
    this.searchBox.add(Box.createRigidArea(new Dimension(5, 0)));
    this.searchBox.add(filterField);
    this.searchBox.add(this.m_rowCountLabel);
    // the search controls are moved into the given panel by setSearchPanel
    Box box = Box.createHorizontalBox();
    box.setVisible(true);
    return box;
  }

  protected ToolBar createToolBar() {
    ToolBar tb = new ToolBar("PCW", this, this.view);
    // The search toggle shows the filter panel, and the deassert and reset buttons carry the
    // command strings that actionPerformed dispatches on.
    searchToggle = this.createSearchButton(this, tb, this, SEARCH_TABLE_NAME);

    searchToggle.addActionListener(new SearchToggleListener(this));
    deassertButton = tb.createButton(deassertCommand,
        HIcon.DEASSERT, "Deassert reset signals (reset, set, clear, preset)", PaResourceKeys.NetConstrTablePanel_CONSTRAINT_WILL_BE_APPLIED);
    deassertButton.setRequiresTcl(false);
    String resetLabel = "Reset Constraints";
    resetButton = tb.createButton(resetCommand,
        HIcon.RESET, "Reset constraints to default", PaResourceKeys.NetConstrTablePanel_RESET_CONSTRAINTS);
    resetButton.setRequiresTcl(false);
    tb.addCommandButton(ActionCommand.SCHEMATIC, this, "");
    return tb;
  }

  public ToolBar getToolbar() {
    return m_toolBar;
  }

  protected void updateToolBar() {
    boolean active = false;
    // The buttons are enabled only while at least one constraint is dirty, and the loop stops at
    // the first dirty one; with no constraints both stay disabled.
    ArrayList<Constraint> constraints = ((NetConstraintTableModel) getActualTableModel()).getConstraints();
    for (Constraint c : constraints) {
      if (((SwitchingActivityConstraint) c).isDirty()) {
        active = true;
        break;
      }
    }

    deassertButton.setEnabled(active);
    resetButton.setEnabled(active);
    m_toolBar.updateToolbar();
  }

  private void addElideSettingItem(JPopupMenu menu) {
    // The elide menu writes the same preference key that the table and the column 1 renderer read.
    menu.add(new ElideSettingMenu(this.table, "POWER_CONSTRAINTS_ELIDE_SETTING"));
  }

  @Override
  protected void initPopup(JPopupMenu popMenu) {
    MenuItem menuItem = new MenuItem("Create Constraint", PaResourceKeys.NetConstrTablePanel_CREATE_CONSTRAINT);
    menuItem.setRequiresTcl(false);
    // "Create Constraint" is enabled only if some selected row is unchecked, and "Do Not Create
    // Constraint" only if some selected row is checked, so a mixed selection enables both.
    menuItem.setEnabled(hasUncheckedSelectedRow());
    menuItem.addActionListener(new CreateConstraintListener(this));
    popMenu.add(menuItem);
    menuItem = new MenuItem("Do Not Create Constraint", PaResourceKeys.NetConstrTablePanel_DO_NOT_CREATE_CONSTRAINT);
    menuItem.setRequiresTcl(false);
    menuItem.setEnabled(hasCheckedSelectedRow());
    menuItem.addActionListener(new DoNotCreateConstraintListener(this));
    popMenu.add(menuItem);
    popMenu.addSeparator();
    this.addElideSettingItem(popMenu);
    popMenu.add(this.getSelectAll());
    popMenu.addSeparator();
    menuItem = new MenuItem("Edit Selected Rows...", HIcon.EDIT, PaResourceKeys.NetConstrTablePanel_EDIT_SELECTED_ROWS);
    menuItem.setRequiresTcl(false);
    menuItem.addActionListener(new EditSelectedRowsListener(this));
    popMenu.add(menuItem);
    popMenu.addSeparator();
  }


  final void showEditDialog() {
    // Stops any edit in progress so its value reaches the model before the dialog reads the rows;
    // the summary is recounted once showDialog returns.
    this.table.editingStopped(new ChangeEvent(this));
    NetConstraintsDialog dialog = new NetConstraintsDialog(this);
    dialog.showDialog();
    updateSummary();
  }

  protected void applyCheckStateToSelectedRows(boolean check) {
    int[] selectedRows = this.table.getSelectedRows();
    if (selectedRows != null && selectedRows.length > 0) {
      NetConstraintTableModel model = (NetConstraintTableModel) this.getActualTableModel();
      int[] rows = selectedRows;
      int rowCount = selectedRows.length;
      for (int n = 0; n < rowCount; ++n) {
        int index = rows[n];
        // Each selected view row is mapped to its model row with getActualRowAt so that sorting
        // and filtering don't send the write to the wrong row; only rows whose check state differs
        // get written.
        int i = this.table.getActualRowAt(index);
        if (isRowChecked(i) != check) {
          model.setValueAt(check, i, 0);
        }
      }
    }

    // The summary and toolbar are refreshed even when nothing is selected.
    updateSummary();
    updateToolBar();
  }

  private void applyPowerValues() {
    TableModel model = this.getActualTableModel();
    if (model != null && model instanceof NetConstraintTableModel) {
      NetConstraintTableModel netModel = (NetConstraintTableModel) model;
      ArrayList<Constraint> constraints = netModel.getConstraints();
      for (Constraint c : constraints) {
        SwitchingActivityConstraint sac = ((SwitchingActivityConstraint) c);
        // Only dirty constraints on Nets are touched. A power value of -1 leaves the constraint
        // unchanged; any other value sets density to that value and duty to 0, and
        // checkProbabilities recomputes the tag.
        if (sac.isDirty() && sac.getObject() instanceof Net) {
          Net net = (Net) sac.getObject();
          double powerValue = powerModel.getSrpcToDeassert(net);
          if (powerValue != -1) {
            sac.setDensity(powerValue);
            sac.setDuty(0);
            sac.setTag(netModel.checkProbabilities((float) powerValue, 0));
          }
        }
      }
      // The summary is recounted and the whole table redrawn once, after the loop, rather than per
      // row.
      updateSummary();
      ((NetConstraintTableModel) this.getActualTableModel()).fireTableDataChanged();
    }
  }

  private void applyStoredPairValues() {
    // Does nothing without a timing pairs map. For each dirty Net constraint whose stored pair has
    // no -1, the pair is copied back: a stored (0.2, 0.5) sets density 0.2 and duty 0.5 and retags
    // the row.
    if (timingPairs != null) {
      TableModel model = this.getActualTableModel();
      if (model != null && model instanceof NetConstraintTableModel) {
        NetConstraintTableModel netModel = (NetConstraintTableModel) model;
        ArrayList<Constraint> constraints = netModel.getConstraints();
        for (Constraint c : constraints) {
          SwitchingActivityConstraint sac = ((SwitchingActivityConstraint) c);
          Object obj = sac.getObject();
          if (sac.isDirty() && obj instanceof Net) {
            Net net = (Net) obj;
            Pair pair = (Pair) timingPairs.get(net);
            if (((Float) pair.getFirst()).floatValue() != -1 && ((Float) pair.getSecond()).floatValue() != -1) {
              sac.setDensity(pair.getFirst());
              sac.setDuty(pair.getSecond());
              sac.setTag(netModel.checkProbabilities((Float) pair.getFirst(), (Float) pair.getSecond()));
            }
          }
        }
        updateSummary();
        ((NetConstraintTableModel) this.getActualTableModel()).fireTableDataChanged();
      }
    }
  }

  /**
   * Counts dirty switching-activity constraints on Nets whose stored pair has no -1 and whose
   * current density or duty differs from it. With a stored (0.2, 0.5), a current density of 0.3 is
   * counted and a current (0.2, 0.5) is not. The result is 0 while timingPairs is null.
   */
  public int countPendingConstraints() {
    int count = 0;
    ArrayList<Constraint> constraints = ((NetConstraintTableModel) this.getActualTableModel()).getConstraints();
    for (Constraint c : constraints) {
      if (c instanceof SwitchingActivityConstraint) {
        SwitchingActivityConstraint sac = (SwitchingActivityConstraint) c;
        if (sac.isDirty()) {
          Object obj = sac.getObject();
          if (obj instanceof Net && timingPairs != null) {
            Net net = (Net) sac.getObject();
            Pair pair = (Pair) timingPairs.get(net);
            if (((Float) pair.getFirst()).floatValue() != -1 && ((Float) pair.getSecond()).floatValue() != -1) {
              if (!sac.getDensity().equals(pair.getFirst()) || !sac.getDuty().equals(pair.getSecond()))
                count++;
            }
          }
        }
      }
    }
    return count;
  }

  protected Validator createValidator() {
    return new ValueRangeValidator(this);
  }

  @Override
  protected ExtendedTable createTableView() {
    // This renderer is the one ConstraintTable2 uses for editable cells in model columns 6 and 7;
    // the new table is also stored in the panel's table field before it is returned.
    SmallFloatLabel cellRenderer = new SmallFloatLabel(this);
    this.table = new ConstraintTable2(this, this, this.getResource(), cellRenderer);
    return this.table;
  }

  public TipHelper getTipPopup() {
    // Built on first request around an empty multiline label and hidden at once; caretUpdate hides
    // it again whenever a caret moves.
    if (tipPopup == null) {
      MultilineLabel messageLabel = new MultilineLabel("");
      tipPopup = new TipHelper(messageLabel);
      tipPopup.hide();
    }
    return tipPopup;
  }

  protected boolean hasCheckedSelectedRow() {
    // Maps each selected view row to its model row and returns true at the first checked one; an
    // empty selection gives false.
    int[] selectedRows = this.table.getSelectedRows();
    if (selectedRows != null && selectedRows.length > 0) {
      NetConstraintTableModel model = (NetConstraintTableModel) this.getActualTableModel();
      int[] rows = selectedRows;
      int rowCount = selectedRows.length;

      for (int n = 0; n < rowCount; ++n) {
        int index = rows[n];
        int i = this.table.getActualRowAt(index);
        if (isRowChecked(i)) {
          return true;
        }
      }
    }
    return false;
  }

  protected boolean hasUncheckedSelectedRow() {
    // The mirror of hasCheckedSelectedRow: true at the first selected row that is unchecked, false
    // for an empty selection.
    int[] selectedRows = this.table.getSelectedRows();
    if (selectedRows != null && selectedRows.length > 0) {
      NetConstraintTableModel model = (NetConstraintTableModel) this.getActualTableModel();
      int[] rows = selectedRows;
      int rowCount = selectedRows.length;
      for (int n = 0; n < rowCount; ++n) {
        int index = rows[n];
        int i = this.table.getActualRowAt(index);
        if (!isRowChecked(i)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Only the deassert and reset commands are handled; any other command does nothing.
    String command = e.getActionCommand();
    if (command.equals(deassertCommand)) {
      this.applyPowerValues();
    } else if (command.equals(resetCommand)) {
      this.applyStoredPairValues();
    }
  }

  @Override
  public void caretUpdate(CaretEvent e) {
    if (tipPopup != null) {
      tipPopup.hide();
    }
  }

  /**
   * Edits are never vetoed, because both the starting and stopping hooks return true.
   */
  public boolean editingStarting(ChangeEvent e) {
    return true;
  }

  public void editingStarted(ChangeEvent e) {
  }

  public boolean editingStopping(ChangeEvent e) {
    return true;
  }

  public void editingStopped(ChangeEvent e) {
    // Only check box and text button editors trigger a recount, as those are the editors
    // ConstraintTable2 puts on model columns 0, 6 and 7.
    if (e.getSource() instanceof BooleanCheckBoxCellEditor || e.getSource() instanceof TextButtonCellEditor) {
      updateSummary();
    }
  }

  public void editingCanceled(ChangeEvent e) {
  }

  @Override
  protected void removeObjects(Iterator it) {
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }

  public ResourceButton2 getOkButton() {
    return m_okButton;
  }

  /**
   * Once this button is set, updateSummary enables or disables it; until then only the label
   * changes.
   */
  public void setOkButton(ResourceButton2 okButton) {
    this.m_okButton = okButton;
  }

  final void updateSummary() {
    // OK is enabled first and disabled again only when the count is 0. The label reads "No
    // constraints will be applied" for 0, singular wording for 1, and otherwise the plural with
    // the count in bold, so 3 gives "<b>3</b> constraints will be applied".
    if (m_okButton != null) {
      m_okButton.setEnabled(true);
    }
    String constraintCnt = Integer.toString(this.countPendingConstraints());
    if (constraintCnt.equals("0")) {
      if (m_okButton != null) {
        m_okButton.setEnabled(false);
      }
      summaryLabel.setText("No constraints will be applied");
    } else if (constraintCnt.equals("1")) {
      summaryLabel.setText("<html><b>" + constraintCnt + "</b> constraint will be applied</html>");
    } else {
      summaryLabel.setText("<html><b>" + constraintCnt + "</b> constraints will be applied</html>");
    }
  }

  public boolean isRowChecked(int row) {
    boolean checked = false;
    // Negative rows, such as -1 for no row, and non-Boolean values in column 0 both count as
    // unchecked.
    if (row >= 0) {
      TableModel model = this.getActualTableModel();
      Object val = model != null ? model.getValueAt(row, 0) : null;
      if (val instanceof Boolean) {
        checked = ((Boolean) val).booleanValue();
      }
    }
    return checked;
  }

  @Override
  public Selectable getObject(int row) {
    TableModel model = this.getActualTableModel();
    // Takes a model row; it returns null unless the actual model is a NetConstraintTableModel.
    return model != null && model instanceof NetConstraintTableModel ? ((NetConstraintTableModel) model).getNetAt(row) : null;
  }

  public PowerData getPowerModel() {
    return powerModel;
  }
}
