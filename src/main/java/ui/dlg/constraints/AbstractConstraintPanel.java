/*
 * Hosts the constraints wizard table, which is bound to an AbstractConstraintsTableModel and whose
 * column 0 is each row's checked flag. It builds the toolbar and context menus and routes their
 * commands through actionPerformed. It maps view rows and columns through the table's model
 * wrappers to the actual constraints model, and it checks the text of the cell being edited. The
 * constructor sets the model, configures editing and selection, adds the validator from
 * createValidator and builds the toolbar, calling overridable hooks as it goes. Selection and
 * checked state decide which toolbar buttons and menu items are enabled. Finished cell edits are
 * reported through the change notifier.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.CellChangeEvent;
import com.jidesoft.grid.JideCellEditorListener;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.attribute.model.BaseConstraint;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext;
import ui.views.clocknet.ClockNetworksPanel;
import ui.views.clocknet.ClockNetworksTab;
import ui.views.clocknet.ClockNetworksView;
import ui.views.xdc.ConstraintsEditor;

/**
 * This is the top panel of the constraints wizard. It contains the overall table
 * for the set of constraints that may be chosen to be created. Various hook
 * methods are overridden by subclasses, which are panels optimized for a particular
 * subset or individual constraint type.
 */
public class AbstractConstraintPanel extends SelectablePanel implements
        JideCellEditorListener, ActionListener, CaretListener {

   /**
    * Null until createToolBar returns inside the constructor, so updateToolBar tests it before
    * refreshing separators.
    */
   protected ToolBar m_toolBar;
   /**
    * The toolbar key of this button, "select_all", is the string actionPerformed compares to call
    * selectAllRows.
    */
   protected ResourceButton selectAllButton;
   protected ResourceButton editButton;
   /**
    * Stays null unless hasSchematicButton answers true; updateToolBar tests for null before
    * enabling it.
    */
   protected ResourceButton schematicButton = null;
   /** A panel shown above the table; none by default. */
   protected JComponent headerPanel;
   /** Tells listeners about edits made to the table's constraints. */
   private final ConstraintChangeNotifier changeNotifier = new ConstraintChangeNotifier();
   /**
    * Both the edit button's toolbar key and the action command that actionPerformed routes to
    * onEditSelectedRows.
    */
   private static String EDIT = "EDIT";
   /**
    * Toolbar key of the clock networks popout button that addToolBarButtons adds when
    * showClockNetworks is true.
    */
   private static String CLOCK_NETWORKS_KEY = "CLOCK_NETWORKS";

   /**
    * Key passed to createSearchButton for the search button of this table.
    */
   private static final String DS = "_tcw_constraints_table";
   /**
    * Exclusive upper bound used by validateInteger: 999999999 passes and 1000000000 is rejected.
    */
   private static final int MAX_VALUE_LIMIT = 1000000000;

   ////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // MEMBERS
   ////////////////////////////////////////////////////////////////////////////////////////////////////////////
   protected ViewContext view;
   /**
    * Created on first use by getCellTip and hidden again by caretUpdate; null until then.
    */
   protected TipHelper cellTip;
   /**
    * Returned as the owner dialog, and asked for the contents list panel whose preview showPreview
    * and hidePreview toggle.
    */
   protected DialogContext dialog;

   ////////////////////////////////////////////////////////////////////////////////////////////////////////////
   // METHODS
   ////////////////////////////////////////////////////////////////////////////////////////////////////////////

   public AbstractConstraintPanel (DialogContext dialog, ViewContext view, AbstractConstraintsTableModel theTableModel, HResource resource) {

      // The hooks called below (isSortable, isMultiSelectAllowed, createValidator,
      // shouldAutoSizeColumns, and through createToolBar hasSchematicButton and showClockNetworks)
      // run before a subclass's own field initializers, so overrides must not depend on those
      // fields.
      super(view, false, resource);

      this.view = view;
      this.dialog = dialog;

      // A null model is rejected before setModel, because everything below reads the table built
      // on it.
      if (theTableModel == null) {
         throw new AssertionError("Null table model");
      }

      setModel(theTableModel);

      // Column 0 holds the checked flag (see setCheckBoxColumnIndex(0) below and setValueAt(check,
      // row, 0) in setAllChecked); the same array marks it both fixed and hidden.
      int[] fixedCols = {0};
      setFixedColumns(fixedCols);
      setHiddenColumns(fixedCols);

      // replace the default border
      this.setBorder(getBorder(0));

      ExtendedTable table = getTable();

      table.setSortable(isSortable());
      table.setCheckBoxColumnIndex(0);
      table.setCheckBoxColumnEnabled(true);

      // Together these start editing on a single click and select the existing text, so typing
      // replaces the whole value.
      table.setAutoStartCellEditing(true);
      table.setAutoSelectTextWhenStartsEditing(true);
      table.setClickCountToStart(1);
      table.setSelectionMode(isMultiSelectAllowed() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                                    : ListSelectionModel.SINGLE_SELECTION);
      table.setAlwaysRequestFocusForEditor(true);
      table.setEditorAutoCompletionMode(1);

      // Registers this panel so that editingStopped can report the edited constraint through
      // changeNotifier.
      table.addCellEditorListener(this);

      Validator validator = createValidator();
      table.addValidator(validator);

      // to tell whether double click in the checkbox field or to show popup menu from parent container
      table.getParent().addMouseListener(new DoubleClickForwarder(this, table));

      // The same preference key is given to the ElideSettingMenu in initPopup, so the menu's
      // choice is what this reads the next time a panel is built; "Middle" applies when nothing is
      // stored.
      final String sStyle = Preferences.getInstance().getPreference("TIMING_CONSTRAINTS_WIZARD_ELIDE_SETTING", "Middle");

      ElideStyle elideMode = Strings.getElideStyle(sStyle);
      table.setElideStyle(elideMode);

      if (shouldAutoSizeColumns()) {
         sizeAllColumns();
      }

      // The toolbar is built only after the table is configured, and updateToolBar then sets the
      // starting state: with no selection, the edit button is disabled.
      m_toolBar = createToolBar();
      updateToolBar();
      table.getSelectionModel().addListSelectionListener(new SelectionToolBarUpdater(this));
   }

   public Dialog getOwnerDialog() {
      return dialog;
   }

   /**
    * Whether the table sorts on a header click. Called from the constructor; subclasses whose row
    * order means something answer false.
    */
   protected boolean isSortable () {
      return true;
   }

   /**
    * Whether several rows can be selected at once. Called from the constructor.
    */
   protected boolean isMultiSelectAllowed () {
      return true;
   }

   /**
    * Whether rows can be added to this panel's table; panels that allow it answer true.
    */
   protected boolean isAddable () {
      return false;
   }

   /**
    * Returns whether all columns are sized to fit when the panel is built.
    */
   protected boolean shouldAutoSizeColumns () {
      return true;
   }

   /**
    * Returns whether this panel has a pending edit of a cell.
    */
   public boolean hasPendingEdit() {
      // The cast holds because createJideTable always builds a ConstraintTable.
      return ((ConstraintTable) table).getEditable();
   }

   /**
    * An override must still produce a ConstraintTable and assign table, since hasPendingEdit casts
    * it.
    */
   protected ExtendedTable createJideTable () {
      // Also assigns table as a side effect. createTable delegates here.
      table = new ConstraintTable(this, getResource());
      return table;
   }

   /**
    * Builds the buttons in a fixed order: search, select all, edit, a separator, the optional
    * schematic button, then whatever addToolBarButtons adds. Each toolbar key is the string
    * actionPerformed compares.
    */
   protected ToolBar createToolBar () {

      ToolBar toolbar = new ToolBar("TCW", this, view, 1);

      AbstractSearchablePanel.createSearchButton(this, toolbar, this, DS, false);

      selectAllButton = toolbar.addButton("select_all", ToolBar.getIconSpec("select_all"),
                                  "Select All",
                                  ResourceStrings.ConstraintsSelectableTablePanel_SELECT_ALL);
      selectAllButton.setNameAndTooltipSuppressed(getResource().getEnumName()+"_SELECT_ALL", true);

      editButton = toolbar.addButton(EDIT,
                             HIcon.EDIT,
                              "Edit Selected Rows",
                              ResourceStrings.ConstraintsSelectableTablePanel_EDIT_SELECTED_ROWS);

      editButton.setNameAndTooltipSuppressed(getResource().getEnumName()+"_EDIT_SELECTED_ROWS", true);
      editButton.setRequiresTcl(false);

      toolbar.addSeparator();

      // defaults to false; subclasses may show this button
      if (hasSchematicButton()) {
         schematicButton = toolbar.addButton("Schematic",
                                      HIcon.SCHEMATIC,
                                      "Schematic",
                                      ResourceStrings.ConstraintsSelectableTablePanel_SCHEMATIC);
         schematicButton.setRequiresTcl(false);
         // Starts disabled; updateToolBar enables it once the selection list is non-empty.
         schematicButton.setEnabled(false);
      }

      addToolBarButtons(toolbar);

      return toolbar;
   }

   /**
    * Adds exactly one clock network control: a popout button that opens a menu when
    * showClockNetworks is true, or otherwise a plain button running the clock network report
    * command.
    */
   protected void addToolBarButtons (ToolBar toolbar) {
      // add clock network button
      if (showClockNetworks()) {
         final ResourceButton clockPopout = toolbar.addButton(CLOCK_NETWORKS_KEY,
                                                       HIcon.CLOCK_NETWORK,
                                                       "Clock Networks...",
                                                       ResourceStrings.ConstraintsSelectableTablePanel_CLOCK_NETWORKS);

         clockPopout.setNameAndTooltipSuppressed(getResource().getEnumName()+"_CLOCK_NETWORKS", true);
         clockPopout.setRequiresTcl(false);
         // The popout's menu comes from simulateClick, which shows the same items the table popup
         // ends with.
         clockPopout.addActionListener( new SimulatedClickAction(this, clockPopout) );

         // add popout arrow
         clockPopout.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.CLOCK_NETWORK.getIcon()));
      }
      else {
         Command cmd = ActionCommand.REPORT_CLOCK_NETWORKS;

         // Its key is REPORT_CLOCK_NETWORKS.getKey(), which actionPerformed turns into running
         // that command on the view.
         toolbar.addButton(cmd.getKey(), cmd.getIconSpec(), cmd.getCaption(), cmd.getResource()).setRequiresTcl(false);
      }
   }

   /**
    * Returns false if this panel should not show clock networks button
    */
   protected boolean showClockNetworks () {
      return true;
   }

   /**
    * Returns true if this panel should have Schematic button and false otherwise
    */
   protected boolean hasSchematicButton () {
      return false;
   }

   /**
    * Shows the clock networks menu of the panel at the simulated click of its popout button.
    */
   static void simulateClick (AbstractConstraintPanel panel, MouseEvent e) {
      panel.showContextMenu(e);
   }

    /**
     * Builds a new menu on each call, so the enabled state of "View Clock Network" reflects the
     * selection at that moment.
     */
    private void showContextMenu (MouseEvent e) {

      ContextMenu menu = new ContextMenu();
      addContextMenuItems(menu);
      SwingUtils.showPopup(menu, e);
   }

   /**
    * Shared by the popout menu and by initPopup, so both show the same two clock network items.
    */
   private void addContextMenuItems (JPopupMenu menu) {

      MenuItem menuItem;
      // add menu item for View Clock Network Report
      menuItem = new MenuItem(ActionCommand.REPORT_CLOCK_NETWORKS);
      menuItem.setRequiresTcl(false);
      menuItem.setEnabled(true);
      menuItem.addActionListener(new ClockNetworksReportAction(this));
      menu.add(menuItem);

      // add menu item to show select clock networks in clock network panel
      ResourceStrings label = ResourceStrings.ConstraintsSelectableTablePanel_VIEW_CLOCK_NETWORK;
      menuItem = new MenuItem("View Clock Network", label);
      menuItem.setRequiresTcl(false);
      // Enabled only while at least one table row is selected, since the action works from the
      // selected rows.
      menuItem.setEnabled(table.getSelectedRowCount() > 0);
      menuItem.addActionListener(new ShowClockNetworksReportAction(this));
      menu.add(menuItem);

   }

   /**
    * Empty by default; initPopup places whatever an override adds between two separators.
    */
   protected void addCustomMenuItems (JPopupMenu menu) {
   }

   /**
    * The edit button follows anySelectedChecked. For example, with view rows 2 and 5 selected and
    * only row 5 checked, it is enabled. The schematic button follows the selection model rather
    * than the table rows.
    */
   protected void updateToolBar () {
      boolean enableCreateConstraint = anySelectedChecked();
      if (editButton != null) {
         editButton.setEnabled(enableCreateConstraint);
      }

      if (schematicButton != null) {
         schematicButton.setEnabled( getSelection().getSelectionList().size() > 0);
      }

      if (m_toolBar != null) {
         m_toolBar.refreshSeparators();
      }
   }

   /**
    * Converts each selected view row with getActualRowAt before asking the model, because sorting
    * makes view and model order differ. For example, view row 0 may be model row 3. An empty
    * selection gives false.
    */
   protected boolean anySelectedChecked () {
      int[] selectedRows = table.getSelectedRows();
      if (selectedRows != null && selectedRows.length > 0) {
         AbstractConstraintsTableModel tableModel = getTimingTableModel();
         for (int i : selectedRows) {
            boolean checked = tableModel.isRowChecked(table.getActualRowAt(i));
            if (checked) {
               return true;
            }
         }

      }
      return false;
   }

   /**
    * Mirror of anySelectedChecked: true as soon as one selected row, mapped to its model row, is
    * unchecked.
    */
   protected boolean anySelectedUnchecked () {
      int[] selectedRows = table.getSelectedRows();
      if (selectedRows != null && selectedRows.length > 0) {
         AbstractConstraintsTableModel tableModel = getTimingTableModel();
         for (int i : selectedRows) {
            boolean checked = tableModel.isRowChecked(table.getActualRowAt(i));
            if (!checked) {
               return true;
            }
         }

      }
      return false;
   }

   @Override
   public void actionPerformed(ActionEvent eArg) {

      // A command that matches none of the four branches is ignored.
      String actionCommand = eArg.getActionCommand();

      if( actionCommand.equals("select_all") )  {
         selectAllRows();
      } else if( actionCommand.equals(EDIT)  )  {
         onEditSelectedRows();
      } else if( actionCommand.equals(ActionCommand.CLOCK_NETWORKS_RESULTS_WINDOW.getKey())  )  {
         showClockNetworksResults();
      }
      else if (actionCommand.equals(ActionCommand.REPORT_CLOCK_NETWORKS.getKey())) {
         view.findCommand(ActionCommand.REPORT_CLOCK_NETWORKS).runCommand();
      }
   }

   protected void selectAllRows () {
      getTable().selectAll();
   }

   /**
    * When edit button is clicked for multiple constraints or single unsupported command.
    * Sub-class with only one constraint should override this to open dialog for that
    * constraint.
    */
   protected void onEditSelectedRows () {
      // The base version only refreshes the toolbar; subclasses that open an editor override it.
      updateToolBar();
   }

   protected void showPreview () {
      // A dialog without a contents list panel leaves the preview unchanged.
      ContentsListPanel cl = dialog.getContentsListPanel();
      if (cl != null) {
         cl.setPreviewVisible(true);
      }
   }

   protected void hidePreview () {
      ContentsListPanel cl = dialog.getContentsListPanel();
      if (cl != null) {
         cl.setPreviewVisible(false);
         cl.repaint();
      }
   }

   /**
    * Called for each selected constraint when showing clock network results;
    * subclasses add the related objects to the collection.
    *
    * @param currentObject
    * @param currentObjects
    */
   protected void onObjectsSelected (Constraint currentObject, Collection currentObjects) {
   }

   /**
    * Adds the texts a table search matches for the constraint: its name; subclasses add the
    * names of the objects it refers to.
    */
   protected void addSearchTexts (Constraint constraint, Collection searchTexts) {
      // The name is trimmed, so surrounding spaces neither help nor block a match.
      searchTexts.add(constraint.getName().trim());
   }

   /**
    * Gathers names from every selected row into one set, so duplicates shared by several
    * constraints collapse, and then hands the set to the clock networks panel in one call.
    */
   protected void showClockNetworksResults () {
      final HashSet selectedNames = new HashSet();
      final int[] rowIndexes = getTable().getSelectedRows();

      // Zero when nothing is selected or the actual model is not a constraints model; the loop
      // then adds nothing.
      final int actualSize = (rowIndexes != null) && (rowIndexes.length > 0) &&
         (getActualTableModel() instanceof AbstractConstraintsTableModel) ? ((AbstractConstraintsTableModel) getActualTableModel()).size() : 0;

      if ((rowIndexes != null) && (rowIndexes.length > 0)) {
         for (final int rowIndex : rowIndexes) {
            // Selected view rows at or beyond the model's size are skipped; getObjectAt maps each
            // remaining view row to its model row.
            if (rowIndex < actualSize) {
               onObjectsSelected(getObjectAt(rowIndex), selectedNames);
            }
         }
      }

      // update selection
      final ClockNetworksPanel panel = getResultsView();

      // With no clock networks view or no selected report there is no panel, and the gathered
      // names are dropped.
      if (panel != null) {
         // need to select names in view
         panel.selectNames(selectedNames);
      }
   }

   /**
    * Walks view, then clock networks view, then selected report, then panel, returning null at the
    * first missing step.
    */
   final ClockNetworksPanel getResultsView () {
      ClockNetworksView clockView = view.getClockNetworksView();
      if(clockView==null)return null;
      ClockNetworksTab w = clockView.getSelectedReport();
      if (w == null) return null;
      return w.getPanel();
  }

   protected AbstractClockGroupTableModel getCustomTableModel () {
      // Unwraps the table's model through its wrappers; anything other than a clock group model
      // gives null.
      TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel(), AbstractClockGroupTableModel.class);
      if (!(model instanceof AbstractClockGroupTableModel)) {
         model = null;
      }
      return (AbstractClockGroupTableModel) model;
   }

   protected AbstractConstraintsTableModel getTimingTableModel () {
      TableModel model = getActualTableModel();
      // Any other model type yields null rather than a failed cast.
      if (!(model instanceof AbstractConstraintsTableModel)) {
         model = null;
      }
      return (AbstractConstraintsTableModel) model;
   }

   /**
    * Converts in three steps: view column to table model column, then through the wrappers to the
    * actual model's column, then toColumnId. It returns a column id, not an index, unlike
    * getEditingColumn. It returns -1 when there is no constraints model.
    */
   protected int getModelColumnIndex (int columnIndex) {
      AbstractConstraintsTableModel tableModel = getTimingTableModel();
      if (tableModel == null) {
         return -1;
      }
      TableModel model = table.getModel();
      columnIndex = table.convertColumnIndexToModel(columnIndex);
      columnIndex = TableModelWrapperUtils.getActualColumnAt(model, columnIndex, tableModel);
      return tableModel.toColumnId(columnIndex);
   }

   protected int getColumnOfValidation (ValidationObject vo) {
      int columnIndex = -1;
      // Other validation objects carry no column and give -1.
      if (vo instanceof TableValidationObject) {
         columnIndex = getModelColumnIndex(((TableValidationObject) vo).getColumn());
      }
      return columnIndex;
   }

   protected int getColumnOfChange (ChangeEvent evt) {
      int columnIndex = -1;
      // Only a CellChangeEvent names a column; other events give -1.
      if (evt instanceof CellChangeEvent) {
         columnIndex = getModelColumnIndex(((CellChangeEvent) evt).getColumn());
      }
      return columnIndex;
   }

   /**
    * Maps the edited view row to the sorted table model's row, then through the wrappers to the
    * row of the actual constraints model, which is the index getConstraint expects. Returns -1 for
    * a non-cell event or when there is no constraints model.
    */
   protected int getRowOfChange (ChangeEvent evt) {
      AbstractConstraintsTableModel tableModel = getTimingTableModel();
      if ((tableModel == null) || !(evt instanceof CellChangeEvent)) {
         return -1;
      }
      int rowIndex = ((CellChangeEvent) evt).getRow();
      TableModel model = table.getModel();
      return TableModelWrapperUtils.getActualRowAt(model, table.convertRowIndexToModel(rowIndex), tableModel);
   }

   /**
    * Maps the view column of the cell whose edit the event reports to a column index of the actual
    * constraints model (an index, not a column id). Returns -1 for any other event type or when
    * there is no constraints model.
    */
   protected int getEditingColumn (ChangeEvent evt) {
      AbstractConstraintsTableModel tableModel = getTimingTableModel();
      if ((tableModel == null) || !(evt instanceof CellChangeEvent)) {
         return -1;
      }
      int columnIndex = table.convertColumnIndexToModel(((CellChangeEvent) evt).getColumn());
      return TableModelWrapperUtils.getActualColumnAt(table.getModel(), columnIndex, tableModel);
   }

   public int getActualRowAt (int rowIndex) {
      return table.getActualRowAt(rowIndex);
   }

   public int getActualRowOf (Selectable obj) {
      // getRowIndex, from the base panel, gives the row that getActualRowAt then maps.
      return getActualRowAt(getRowIndex(obj));
   }

   protected Validator createValidator () {
      // Subclasses return a validator for their own columns; the base passes this panel to a
      // NumericCellValidator.
      return new NumericCellValidator(this);
   }

   ///////////////////////////////////////////////////////////////////////////////////////////////
   // CALLBACKS
   ///////////////////////////////////////////////////////////////////////////////////////////////

   public ArrayList getObjects () {
      // The creatable types are what showUnsupportedInfo walks as constraint categories; null when
      // there is no constraints model.
      TableModel model = getActualTableModel();
      if (model != null && model instanceof AbstractConstraintsTableModel) {
         return ((AbstractConstraintsTableModel) model).getCreatableTypes();
      }
      return null;
   }

   @Override
   public Selectable getObject (int rowIndex) {
      TableModel model = getActualTableModel();
      if (model != null && model instanceof AbstractConstraintsTableModel) {
         return ((AbstractConstraintsTableModel)model).getSelectableAt(rowIndex);
      }
      return null;
   }

   @Override
   protected void removeObjects (Iterator iterArg) {
   // empty on purpose
   }

   /**
    * Builds the context menu of the table.
    *
    * @param menu the menu to fill
    */
   @Override
   protected void initPopup (JPopupMenu menu) {

      MenuItem menuItem;

      // add context menu items
      menuItem = new MenuItem("Create Constraint", ResourceStrings.ConstraintsSelectableTablePanel_CREATE_CONSTRAINT);
      menuItem.setRequiresTcl(false);
      menuItem.setEnabled(anySelectedUnchecked());
      menuItem.addActionListener(new SetOptionTrueAction(this));
      menu.add(menuItem);

      menuItem = new MenuItem("Do Not Create Constraint", ResourceStrings.ConstraintsSelectableTablePanel_DO_NOT_CREATE_CONSTRAINT);
      menuItem.setRequiresTcl(false);
      menuItem.setEnabled(anySelectedChecked());
      menuItem.addActionListener(new SetOptionFalseAction(this));
      menu.add(menuItem);

      menu.addSeparator();

      menu.add(getSelectAll());

      menu.addSeparator();
      addCustomMenuItems(menu);

      menu.addSeparator();
      addContextMenuItems(menu);

      // add the "Elide" menu section
      menu.addSeparator();
      // Writes the same preference key the constructor reads, so the choice carries over to later
      // panels.
      menu.add(new ElideSettingMenu(table, "TIMING_CONSTRAINTS_WIZARD_ELIDE_SETTING"));
   }

   @Override
   protected String getDisplayName (Selectable obj) {
      return obj.getDescription2(true);
   }

   ///////////////////////////////////////////////////////////////////////////////////////////////
   // OPERATIONS
   ///////////////////////////////////////////////////////////////////////////////////////////////

   protected void setAllChecked (boolean check) {
      int[] selectedRows = table.getSelectedRows();
      if (selectedRows != null && selectedRows.length > 0) {
         AbstractConstraintsTableModel tableModel = getTimingTableModel();
         for (int i : selectedRows) {
            // Selected rows are view indices and must be mapped before they reach the model.
            int row = table.getActualRowAt(i);
            if (tableModel.isRowChecked(row) != check) {
               tableModel.setValueAt(check, row, 0);
            }
         }
      }
      updateToolBar();
   }

   @Override
   public void clearTable () {
      // The base panel is cleared first, then the constraints model's own contents.
      super.clearTable();

      TableModel model = getActualTableModel();
      if (model instanceof AbstractConstraintsTableModel) {
         ((AbstractConstraintsTableModel) model).clear();
      }
   }

   public boolean isModified () {
      TableModel model = getActualTableModel();
      // False when the actual model is not a constraints model.
      return (model instanceof AbstractConstraintsTableModel) && ((AbstractConstraintsTableModel) model).isModified();
   }

   /**
    * Maps a view row through the table's wrappers to the actual model row and returns that row's
    * constraint; null when there is no constraints model.
    */
   public Constraint getObjectAt (int viewIndex) {
      TableModel model = getActualTableModel();
      AbstractConstraintsTableModel constrTableModel = (model instanceof AbstractConstraintsTableModel)
         ? (AbstractConstraintsTableModel) model : null;

      int modelIndex = (constrTableModel != null)
         ? TableModelWrapperUtils.getActualRowAt(getTable().getModel(), viewIndex, constrTableModel) : -1;
      return (constrTableModel != null) ? constrTableModel.getConstraint(modelIndex) : null;
   }

   public int getIndexOfObject (BaseConstraint constraint) {
      TableModel model = getActualTableModel();
      // Uses indexOfRef for BaseConstraint lookups; indexOfObject sends other constraints to
      // indexOf instead.
      return (model instanceof AbstractConstraintsTableModel) ? ((AbstractConstraintsTableModel) model).indexOfRef(
         constraint) : -1;
   }

   public int indexOfObject(Constraint oc) {
      if (oc instanceof BaseConstraint) {
         return getIndexOfObject((BaseConstraint) oc);
      }
      return getActualTableModel() instanceof AbstractConstraintsTableModel
            ? ((AbstractConstraintsTableModel) getActualTableModel()).indexOf(oc) : -1;
   }

   /**
    * Reads column 0 of the actual model at the constraint's row. A constraint not in the table, or
    * a value that is not Boolean, gives false.
    */
   public boolean isObjectChecked (Constraint obj) {
      boolean isChecked = false;
      final int row = indexOfObject(obj);
      if (row >= 0) {
         final TableModel tModel = getActualTableModel();
         Object modelObj = tModel != null ? tModel.getValueAt(row, 0) : null;
         if ((modelObj instanceof Boolean)) {
            isChecked = (Boolean) modelObj;
         }
      }
      return isChecked;
   }

   public int getObjectCount () {
      // Unlike the neighbouring accessors, this casts without an instanceof test; a null model
      // gives 0.
      AbstractConstraintsTableModel tModel = (AbstractConstraintsTableModel) getActualTableModel();
      return (tModel != null) ? tModel.size() : 0;
   }

   /**
    * True when any selected view index is below the model size. For example, with 4 constraints
    * and selection {4, 6}, it gives false.
    */
   public boolean hasSelectedExistingObjects () {
      final int[] rowIndices = getTable().getSelectedRows();
      if (rowIndices != null && rowIndices.length > 0) {

         final int actualSize = getActualTableModel() instanceof AbstractConstraintsTableModel
            ? ((AbstractConstraintsTableModel) getActualTableModel()).size() : 0;

         for (final int ri : rowIndices) {
            if (ri < actualSize) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Returns <tt>true</tt> if some selected object is removable
    */
   public boolean hasDeletableSelection () {
      final int[] rowIndices = getTable().getSelectedRows();
      if (rowIndices != null && rowIndices.length > 0) {

         final int actualSize = getActualTableModel() instanceof AbstractConstraintsTableModel
            ? ((AbstractConstraintsTableModel) getActualTableModel()).size() : 0;

         for (final int ri : rowIndices) {
            if (ri < actualSize) {
               if (getObjectAt(ri).canDelete()) {
                  return true;
               }
            }
         }
      }
      return false;
   }

   /**
    * True as soon as a selected row within the model's size holds a constraint whose isLocked is
    * true.
    */
   public boolean hasSelectedCopyable () {
      final int[] rowIndices = getTable().getSelectedRows();

      if (rowIndices != null && rowIndices.length > 0) {

         final int actualSize = getActualTableModel() instanceof AbstractConstraintsTableModel
            ? ((AbstractConstraintsTableModel) getActualTableModel()).size() : 0;

         for (final int ri : rowIndices) {
            if (ri < actualSize) {
               if(getObjectAt(ri).isLocked()) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Maps a row of the actual constraints model to a view row of the table; -1 when not shown.
    */
   private int toViewIndex (int modelIndex) {
      TableModel model = getActualTableModel();
      // A negative model index, such as -1 from a failed lookup, stays -1, so callers need only
      // one bounds check.
      return (modelIndex >= 0 && model != null)
         ? TableModelWrapperUtils.getRowAt(getTable().getModel(), model, modelIndex) : -1;
   }

   /**
    * When selected is true, the row becomes the only selection and is scrolled into view;
    * otherwise it is only scrolled into view. Objects not shown are ignored.
    */
   public void scrollToObject (Constraint object, boolean selected) {
      final int index = toViewIndex(indexOfObject(object));

      if (index >= 0 && index < getTableSize()) {
         // object found
         if (selected) {
            selectRow(index, true, true);
         }
         else {
            getTable().scrollRowToVisible(index);
         }
      }
   }

   public void selectObject (Constraint object, boolean single, boolean scroll) {
      final int index = toViewIndex(indexOfObject(object));

      if (index >= 0 && index < getTableSize()) {
         selectRow(index, single, scroll);
      }
   }

   public void selectRow (int index, boolean single, boolean scroll) {
      // Indices at or beyond the row count are ignored. single replaces the selection, while
      // otherwise the row is added to it.
      if (getTable().getSelectionModel() != null && getTable().getRowCount() > index) {
         if (single) {
            getTable().setRowSelectionInterval(index, index);
         }
         else {
            getTable().addRowSelectionInterval(index, index);
         }
         if (scroll) {
            getTable().scrollRowToVisible(index);
         }
      }
   }

   public void deselectObject (Constraint object) {
      int index = toViewIndex(indexOfObject(object));

      if (index >= 0 && index < getTableSize()) {
         // object found
         deselectRow(index);
      }
   }

   /**
    * Works on a view index, as toViewIndex returns in deselectObject.
    */
   public void deselectRow (int index) {

      if ( getTable().getSelectionModel() != null){
      getTable().getSelectionModel().removeIndexInterval(index, index);
      }
   }

   public void clearSelection () {

      if ( getTable().getSelectionModel() != null) {
      getTable().getSelectionModel().clearSelection();
   }
   }

   /**
    * Unsubscribes from the previous selection model before subscribing to the new one, so events
    * are not received twice.
    */
   public void setSelection (SelectionModel selection) {
      if (m_selection != null) {
         m_selection.removeEventListener(this);
      }

      m_selection = selection;
      m_selection.addEventListener(this);
   }

   /**
    * These three forward to the constraints model and do nothing when the actual model is of
    * another type.
    */
   public void addObject (Constraint conArg) {
      if (getActualTableModel() instanceof AbstractConstraintsTableModel) {
         ((AbstractConstraintsTableModel) getActualTableModel()).addConstraint(conArg);
      }
   }

   public void removeObject (Constraint conArg) {
      if (getActualTableModel() instanceof AbstractConstraintsTableModel) {
         ((AbstractConstraintsTableModel) getActualTableModel()).removeConstraint(conArg);
      }
   }

   public void insertObject (Constraint conArg, int index) {
      if (getActualTableModel() instanceof AbstractConstraintsTableModel) {
         ((AbstractConstraintsTableModel) getActualTableModel()).reorder(conArg, index);
      }
   }

   /**
    * Holds back the constraints model's cell updates while several rows are changed; endUpdate
    * lets them through again, and the caller repaints once.
    */
   public void beginUpdate () {
      // Must be paired with endUpdate; without it the model keeps holding back updates. Both do
      // nothing when there is no constraints model.
      if (getTimingTableModel() != null) {
         getTimingTableModel().setSuppressUpdates(true);
      }
   }

   public void endUpdate () {
      if (getTimingTableModel() != null) {
         getTimingTableModel().setSuppressUpdates(false);
      }
   }

   public void updateObject (Constraint conArg) {
      // Lets the model refresh the constraint's row after the constraint changed outside the
      // table.
      if (getActualTableModel() instanceof AbstractConstraintsTableModel) {
         ((AbstractConstraintsTableModel) getActualTableModel()).constraintChanged(conArg);
      }
   }

   /**
    * Whether the constraint's row may be edited, as the table model decides for its cells: the row
    * is checked and the constraint itself is editable. A constraint not in the table gives false.
    */
   protected boolean isEditable (Constraint constraint) {
      AbstractConstraintsTableModel tableModel = getTimingTableModel();
      int row = (tableModel != null) ? tableModel.indexOf(constraint) : -1;
      // A row of -1 short-circuits before tableModel is used, so a null model also gives false.
      return row >= 0 && tableModel.isRowChecked(row) && constraint.isEditable();
   }

   public boolean isSubsetEditable () {
      // The base panel answers false, which makes showUnsupportedInfo do nothing unless a subclass
      // overrides this.
      return false;
   }

   /**
    * Runs the timing command of the first supported command category in the table.
    */
   public void showUnsupportedInfo () {
      if (isSubsetEditable()) {
         Iterator<ConstrCategory> iterator = getObjects().iterator();
         while (iterator.hasNext()) {
            ConstrCategory category = iterator.next();
            // Skips categories that are not commands and the UNSUPPORTED command; only the first
            // remaining one is run.
            if (!(category instanceof SdcCommand) || category == SdcCommand.UNSUPPORTED) {
               continue;
            }
            ConstraintsEditor.runTimingCommand(view, (SdcCommand) category);
            return;
         }
      }
   }

   /**
    * Marks a value label as undefined with red text.
    */
   public static void setUndefinedLabel (JLabel label) {
      label.setForeground(Color.RED);
      label.setText("undefined");
   }

   ////////////////////////////////////////////////////
   // cell editor listener
   ////////////////////////////////////////////////////

   public boolean isEditing () {
      // Safe before the table exists: a null table counts as not editing.
      return getTable() != null && getTable().isEditing();
   }

   /**
    * Neither hook vetoes; checking the value is left to the validator added in the constructor.
    */
   public boolean editingStarting (ChangeEvent changeEvent) {
      return true;
   }

   public boolean editingStopping (ChangeEvent changeEvent) {
      return true;
   }

   @Override
   public void editingStarted (ChangeEvent e) {
   }

   /**
    * A finished edit is mapped to its model row and reported for that constraint. A row of -1 (no
    * constraints model, or not a cell event) fires nothing. Listeners register through
    * getChangeNotifier.
    */
   @Override
   public void editingStopped (ChangeEvent e) {
      int row = getRowOfChange(e);
      if (row >= 0) {
         changeNotifier.fireUpdated(getTimingTableModel().getConstraint(row));
      }
   }

   public ConstraintChangeNotifier getChangeNotifier () {
      return changeNotifier;
   }

   @Override
   public void editingCanceled (ChangeEvent e) {
   }

   @Override
   public void caretUpdate (CaretEvent e) {
      // Any caret movement hides the tip, if one has been created.
      if (cellTip != null) {
         cellTip.hide();
      }
   }

   public TipHelper getCellTip () {
      // Built once and hidden straight away, so the first call never shows an empty tip.
      if (cellTip == null) {
         cellTip = new TipHelper(new MultilineLabel(""));
         cellTip.hide();
      }
      return cellTip;
   }

   /**
    * Reads the text of the current editor's text component. Empty text or no text component
    * returns null, meaning no error. Accepts integers from minValue up to but not including
    * MAX_VALUE_LIMIT. For example, with minValue 1: "0" fails, "1" passes, and "1.5" fails in
    * parseInt.
    */
   protected ValidationResult validateInteger (int minValue) {
      ValidationResult result = null;
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            try {
               int value = Integer.parseInt(s);
               if (value < minValue || value >= MAX_VALUE_LIMIT) {
                  result = new ValidationResult(0, false, 1, "Enter an integer greater than or equal to " + (minValue) + " and less than " + MAX_VALUE_LIMIT);
               }
            }
            catch (NumberFormatException e) {
               result = new ValidationResult(0, false, 1, "Enter an integer greater than or equal to " + (minValue) + " and less than " + MAX_VALUE_LIMIT);
            }
         }
      }
      return result;
   }


   /**
    * Parses as float, so "0.5" passes while "0", "-2" and "abc" give the error. Blank text passes.
    */
   protected ValidationResult validatePositiveNumber () {
      ValidationResult result = null;
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            try {
               double value = Float.parseFloat(s);

               if (value <= 0) {
                  result = new ValidationResult(0, false, 1,
                                                "Enter a positive number.");
               }
            }
            catch (NumberFormatException e) {
               result = new ValidationResult(0, false, 1,
                                             "Enter a positive number.");
            }
         }
      }
      return result;
   }

   /**
    * allowBlank only adds "or leave blank." to the message; zero passes and any negative or
    * unparsable value fails.
    */
   protected ValidationResult validateNonNegative (boolean allowBlank) {
      ValidationResult result = null;
      final String errorMsg = "Enter a non-negative number" + (allowBlank ? " or leave blank." : ".");
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            try {
               double value = Float.parseFloat(s);

               if (value < 0) {
                  result = new ValidationResult(0, false, 1,
                                                errorMsg);
               }
            }
            catch (NumberFormatException e) {
               result = new ValidationResult(0, false, 1,
                                             errorMsg);
            }
         }
      }
      return result;
   }

   /**
    * Both bounds are inclusive: "0" and "100" pass, while "100.5" and "-1" fail.
    */
   protected ValidationResult validatePercentage () {
      ValidationResult result = null;
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            try {
               double value = Float.parseFloat(s);

               if (value < 0 || value > 100) {
                  result = new ValidationResult(0, false, 1,
                                                "Enter a number between 0 and 100 or leave blank.");
               }
            }
            catch (NumberFormatException e) {
               result = new ValidationResult(0, false, 1,
                                             "Enter a number between 0 and 100 or leave blank.");
            }
         }
      }
      return result;
   }

   /**
    * Edited value must be positive and no greater than 1000000.
    */
   protected ValidationResult validatePositiveMaximum () {
      ValidationResult result = null;
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            try {
               double value = Float.parseFloat(s);

               if (value <= 0 || value > 1000000f) {
                  result = new ValidationResult(0, false, 1,
                                                "Enter a positive number no greater than 1000000.");
               }
            }
            catch (NumberFormatException e) {
               result = new ValidationResult(0, false, 1,
                                             "Enter a positive number no greater than 1000000.");
            }
         }
      }
      return result;
   }

   /**
    * Values at or below the threshold fail; "0.5" passes, while "0" and negatives give the error.
    */
   protected ValidationResult validateMinimumValue () {
      ValidationResult result = null;
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            try {
               double value = Float.parseFloat(s);

               if (value <= 0.001) {
                  result = new ValidationResult(0, false, 1,
                                                "Enter a number no smaller than 0.001.");
               }
            }
            catch (NumberFormatException e) {
               result = new ValidationResult(0, false, 1,
                                             "Enter a number no smaller than 0.001.");
            }
         }
      }
      return result;
   }

   /**
    * Applies Strings.isLegalObjectName to the edited text; blank text is not checked.
    */
   protected ValidationResult validateObjectName () {
      ValidationResult result = null;
      Component ed = table.getEditorComponent();
      JTextComponent tc = table.getTextComponentForEditorComponent(ed);
      if (tc != null) {
         String s = tc.getText();
         if (s != null && !s.isEmpty()) {
            if (!Strings.isLegalObjectName(s)) {
               result = new ValidationResult(0, false, 1,
                                             "Tcl object names cannot contain white space or any of the following characters: { } \\\\ $ * ? # ;");
            }
         }
      }
      return result;
   }

   /**
    * The error text for a name, empty when the name is blank or legal; the same rule as
    * validateObjectName applies to the cell being edited.
    */
   protected String validateName (String name) {
      if (name != null && !name.isEmpty() && !Strings.isLegalObjectName(name))
         return "Tcl object names cannot contain white space or any of the following characters: { } \\\\ $ * ? # ;";
      return "";
   }

   public static HIcon getClockIcon() {
      return HIcon.CLOCK;
   }

   @Override
   protected SortableTable createTable () {
      return createJideTable();
   }
}
