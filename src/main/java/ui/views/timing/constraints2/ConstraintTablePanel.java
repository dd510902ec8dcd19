/*
 * Hosts a table of timing constraints inside a selectable panel and ties its editing, validation,
 * popup menu, key bindings and row selection to a shared TimingContext controller. setModel moves
 * the controller's constraint and selection listeners from the old model to the new one, so model
 * swaps must go through it. Most helpers unwrap the table's model chain with
 * TableModelWrapperUtils to turn view rows and columns into positions in the underlying
 * ConstraintTableModel before they read constraints. onBeforeSelect records the editing cell and
 * onAfterSelect restores it, so the two must be called in that order around an object selection.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.CellChangeEvent;
import com.jidesoft.grid.JideCellEditorListener;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.validation.TableValidationObject;
import com.jidesoft.validation.ValidationObject;
import com.jidesoft.validation.ValidationResult;
import com.jidesoft.validation.Validator;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import ui.actions.MenuItem;
import ui.actions.ObjectActionMenu;
import ui.data.Selectable;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.attribute.model.BaseConstraint;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.dlg.report2.ObjectSelector;
import ui.dlg.timing.constraint.CommandRouter;
import ui.dlg.timing.constraint.EditConstraintDialog;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.Messages;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext;
import ui.views.xdc.ConstraintsEditor;

public class ConstraintTablePanel
        extends SelectablePanel
        implements JideCellEditorListener, CaretListener, SelectionListener, FrameworkEventListener {
    protected TimingContext controller;
    protected TipHelper tip;

    /**
     * Editor, row and column captured by onBeforeSelect and read back by onAfterSelect to resume
     * editing at the same cell.
     */
    private TableCellEditor activeEditor;
    private int editingRow;
    private int editingColumn;

    public ConstraintTablePanel(TimingContext controller, ConstraintTableModel tableModel, HResource hResource) {
        super(controller.getCommandManager(), true, hResource);

        this.controller = controller;

        // Without a supplied model the panel falls back to an UnsupportedConstraintModel over the
        // floorplan's timing model, so later code always has a ConstraintTableModel to unwrap.
        if (tableModel == null) {
            tableModel = new UnsupportedConstraintModel(this, this.controller.getFloorplan().getTimingModel());
        }
        // The model is installed before the table is configured, so the controller's listeners are
        // attached from the start.
        setModel(tableModel);

        setBorder(getBorder(0));

        ExtendedTable table = getTableView();
        table.setSortable(false);
        table.setAutoStartCellEditing(true);
        table.setAutoSelectTextWhenStartsEditing(true);
        // One click starts editing, and the editor's text is selected, so typing replaces the old
        // value.
        table.setClickCountToStart(1);
        table.setAlwaysRequestFocusForEditor(true);
        table.setEditorAutoCompletionMode(1);
        table.addCellEditorListener(this);
        table.addValidator(createValidator());

        // The listener goes on the table's parent so that clicks and presses on empty space below
        // the rows are also handled.
        table.getParent().addMouseListener(new TableDoubleClickListener(this, table));
        // Each shortcut comes from the action's ACCELERATOR_KEY and works only while the table has
        // focus.
        table.registerKeyboardAction(controller.getRemoveAction(), (KeyStroke) controller.getRemoveAction().getValue(Action.ACCELERATOR_KEY), JComponent.WHEN_FOCUSED);
        table.registerKeyboardAction(controller.getCreateAction(), (KeyStroke) controller.getCreateAction().getValue(Action.ACCELERATOR_KEY), JComponent.WHEN_FOCUSED);

        if (shouldSizeColumns()) {
            sizeAllColumns();
        }

        // The wide preferred width goes to the column that getColumnIndex maps from identifier 1,
        // and only when editing is allowed.
        if (!isEditingSuppressed()) {
            int columnIndex = tableModel.getColumnIndex(1);
            HTableUtils.setPreferredColumnWidth(table, columnIndex, SwingUtils.scaleSize(800.0F));
        }

    }

    /**
     * Overridable hook, true here, so the constructor sizes every column.
     */
    protected boolean shouldSizeColumns() {
        return true;
    }

    /**
     * Stores the new table in the inherited table field as well as returning it; stopCellEditing
     * relies on that field being a BaseCellEditor.
     */
    @Override
    protected ExtendedTable createTableView() {
        table = new BaseCellEditor(this, getResource());
        return table;
    }

    @Override
    protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
        return new ColumnNameHeaderCustomizer(this, this);
    }

    public ConstraintTableModel getConstraintModel() {
        TableModel model = getActualTableModel();
        return model instanceof ConstraintTableModel ? (ConstraintTableModel) model : null;
    }

    /**
     * Maps a view column to its model column, then to the column of the wrapped
     * ConstraintTableModel, and returns that model's identifier for it, or -1 when there is no
     * constraint model.
     */
    protected int getConstraintColumn(int viewColumn) {
        ConstraintTableModel model = getConstraintModel();
        if (model == null) return -1;
        int modelColumn = table.convertColumnIndexToModel(viewColumn);

        // wrapper models may sit in between, so unwrap them
        int actualModelColumn = TableModelWrapperUtils.getActualColumnAt(table.getModel(), modelColumn, model);
        int fieldOrdinal = model.getColumnIdentifier(actualModelColumn);
        return fieldOrdinal;
    }

    /**
     * Gives -1 for validation objects that do not come from a table cell.
     */
    public int getValidationColumn(ValidationObject validated) {
        if (!(validated instanceof TableValidationObject)) return -1;
        TableValidationObject tbv = (TableValidationObject) validated;
        return getConstraintColumn(tbv.getColumn());
    }

    /**
     * Gives -1 for change events that are not cell changes.
     */
    protected int getChangeColumn(ChangeEvent event) {
        if (!(event instanceof CellChangeEvent)) return -1;
        CellChangeEvent cce = (CellChangeEvent) event;
        return getConstraintColumn(cce.getColumn());
    }

    /**
     * Converts the event's view row through the sort order and any wrapper models to a row of the
     * constraint model, or gives -1 when the model or the event type does not fit.
     */
    protected int getChangeRow(ChangeEvent event) {
        ConstraintTableModel model = getConstraintModel();
        if (model == null) return -1;
        if (!(event instanceof CellChangeEvent)) return -1;
        CellChangeEvent cce = (CellChangeEvent) event;
        int viewRow = cce.getRow();
        int modelRow = table.convertRowIndexToModel(viewRow);
        return TableModelWrapperUtils.getActualRowAt(table.getModel(), modelRow, model);
    }

    /**
     * Hook for subclasses that need another validator; the default one gets this panel so it can
     * call the validate methods below.
     */
    protected Validator createValidator() {
        return new NumericValueValidator(this);
    }

    /**
     * Returns null unless the unwrapped model is a ConstraintTableModel; the edit dialog, info
     * command and popup menu all branch on this category.
     */
    public ConstrCategory getSelectedTimingObject() {
        TableModel model = getActualTableModel();
        if (model == null || !(model instanceof ConstraintTableModel)) {
            return null;
        }

        return ((ConstraintTableModel) model).getConstraintSet();
    }

    @Override
    public Selectable getObject(int modelRow) {
        TableModel model = getActualTableModel();
        if (model == null || !(model instanceof ConstraintTableModel)) {
            return null;
        }

        return ((ConstraintTableModel) model).getSelectableAt(modelRow);
    }

    /**
     * Left empty: deletion is handled by deleteSelected, which goes through the constraint
     * manager.
     */
    @Override
    protected void removeObjects(Iterator items) {
    }

    /**
     * Builds the menu in a fixed order: create, remove and edit items, a separator, the object
     * action submenu for the selected model objects, and then whatever the controller adds for the
     * selected category.
     */
    @Override
    protected void initPopup(JPopupMenu popup) {
        ObjectActionMenu objectMenu = new ObjectActionMenu(view, getSelectedModelObjects());

        String label1 = "Create Constraint";
        popup.add(new MenuItem(controller.getCreateAction(), Messages.EditXdcSelectableTablePanel_CREATE_CONSTRAINT));

        String label2 = "Remove Constraint";
        popup.add(new MenuItem(controller.getRemoveAction(), Messages.EditXdcSelectableTablePanel_REMOVE_CONSTRAINT));

        String label3 = "Edit Constraint";
        popup.add(new MenuItem(controller.getEditAction(), Messages.EditXdcSelectableTablePanel_EDIT_CONSTRAINT));

        popup.addSeparator();

        popup.add(objectMenu.getMenu());

        controller.populateMenu(popup, getSelectedTimingObject(), false);
    }

    /**
     * Listeners are removed before the superclass swap and added after it, so the controller hears
     * only the current model and is registered at most once even when the same selection model
     * survives the swap.
     */
    @Override
    public void setModel(TableModel tableModel) {
        assert tableModel instanceof ConstraintTableModel;
        // The old model is found by unwrapping whatever the table holds, because the table may
        // hold a wrapper rather than the constraint model itself.
        ConstraintTableModel oldModel = (ConstraintTableModel) TableModelWrapperUtils.getActualTableModel(getTable().getModel(), ConstraintTableModel.class);
        if (oldModel != null) {
            oldModel.removeConstraintListener(controller);
        }

        ListSelectionModel selectionModel = getTable().getSelectionModel();
        if (selectionModel != null) {
            selectionModel.removeListSelectionListener(controller);
        }

        super.setModel(tableModel);

        ConstraintTableModel newModel = (ConstraintTableModel) TableModelWrapperUtils.getActualTableModel(getTable().getModel(), ConstraintTableModel.class);
        if (newModel != null) {
            newModel.addConstraintListener(controller);
        }

        // The selection model is read again after the swap instead of reusing the earlier
        // reference.
        selectionModel = getTable().getSelectionModel();
        if (selectionModel != null) {
            selectionModel.addListSelectionListener(controller);
        }
    }

    @Override
    protected String getDisplayName(Selectable object) {
        return object.getDescription2(true);
    }

    @Override
    public void clearTable() {
        // The superclass is cleared first, then the constraint model's own data.
        super.clearTable();
        if (getActualTableModel() instanceof ConstraintTableModel) {
            ConstraintTableModel model = (ConstraintTableModel) getActualTableModel();
            model.clear();
        }
    }

    /**
     * False when the unwrapped model is not a ConstraintTableModel.
     */
    public boolean isModified() {
        return (getActualTableModel() instanceof ConstraintTableModel) && ((ConstraintTableModel) getActualTableModel()).isModified();
    }

    /**
     * Maps a view row through the wrapper models to a constraint-model row; with no model the row
     * becomes -1 and the method returns null.
     */
    public Constraint getSelectableAtRow(int viewRow) {
        ConstraintTableModel model = (ConstraintTableModel) getActualTableModel();
        int modelRow = (model != null) ? TableModelWrapperUtils.getActualRowAt(getTable().getModel(), viewRow, model) : -1;
        return (model != null) ? model.getConstraintAt(modelRow) : null;
    }

    public int indexOfTiming(BaseConstraint selectable) {
        TableModel model = getActualTableModel();
        return (model instanceof ConstraintTableModel) ? ((ConstraintTableModel) model).indexOfKey(selectable) : -1;
    }

    /**
     * BaseConstraint objects are looked up by key through indexOfTiming, and any other constraint
     * by the constraint itself; either way -1 means no row was found.
     */
    public int indexOfSelectable(Constraint selectable) {
        if (selectable instanceof BaseConstraint) return indexOfTiming((BaseConstraint) selectable);
        TableModel model = getActualTableModel();
        return (model instanceof ConstraintTableModel) ? ((ConstraintTableModel) model).indexOfConstraint(selectable) : -1;
    }

    /**
     * Counts the constraint rows, or 0 when there is no model.
     */
    public int getLeadingRowCount() {
        ConstraintTableModel model = (ConstraintTableModel) getActualTableModel();
        return (model != null) ? model.getConstraintCount() : 0;
    }

    /**
     * A selected view row counts as leading when its index is below the model's constraint count;
     * for example, with 3 constraints and rows {1, 5} selected, row 1 makes the result true.
     */
    public boolean hasSelectedLeadingRows() {
        int[] viewRows = getSelectedRows();
        if (viewRows != null && viewRows.length > 0) {
            TableModel model = getActualTableModel();
            int leadingRows = (model instanceof ConstraintTableModel) ? ((ConstraintTableModel) model).getConstraintCount() : 0;
            for (int viewRow : viewRows) {
                if (viewRow < leadingRows) return true;
            }
        }

        return false;
    }

    /**
     * True as soon as one selected leading row holds a constraint whose canDelete is true; the
     * controller can use it to enable removal.
     */
    public boolean hasDeletableSelection() {
        int[] viewRows = getSelectedRows();
        if (viewRows != null && viewRows.length > 0) {
            TableModel model = getActualTableModel();
            int leadingRows = (model instanceof ConstraintTableModel) ? ((ConstraintTableModel) model).getConstraintCount() : 0;
            for (int viewRow : viewRows) {
                if (viewRow < leadingRows && getSelectableAtRow(viewRow).canDelete()) return true;
            }
        }

        return false;
    }

    /**
     * Requires exactly one selected row, and that row must be a leading row whose constraint is
     * enabled.
     */
    public boolean isSingleEditableSelection() {
        int[] viewRows = getSelectedRows();
        if (viewRows != null && viewRows.length == 1) {
            TableModel model = getActualTableModel();
            int leadingRows = (model instanceof ConstraintTableModel) ? ((ConstraintTableModel) model).getConstraintCount() : 0;
            for (int viewRow : viewRows) {
                if (viewRow < leadingRows && getSelectableAtRow(viewRow).isEnabled()) return true;
            }
        }

        return false;
    }

    /**
     * A row that is not found (-1) or lies past the table size is ignored; otherwise the row is
     * either selected, clearing the old selection and scrolling to it, or only scrolled into view.
     */
    public void revealSelectable(Constraint selectable, boolean includedInSelection) {
        int row = indexOfSelectable(selectable);
        if (row >= 0 && row < getTableSize()) {
            if (includedInSelection)
                selectRow(row, true, true);
            else
                getTable().scrollRowToVisible(row);
        }
    }

    public void selectSelectable(Constraint selectable, boolean clearSelection, boolean scrollToVisible) {
        int row = indexOfSelectable(selectable);
        if (row >= 0 && row < getTableSize()) {
            selectRow(row, clearSelection, scrollToVisible);
        }
    }

    /**
     * clearSelection true replaces the selection with this row, and false adds the row to it.
     */
    public void selectRow(int row, boolean clearSelection, boolean scrollToVisible) {
        ListSelectionModel selectionModel = getTable().getSelectionModel();
        if (selectionModel != null) {
            if (clearSelection)
                selectionModel.setSelectionInterval(row, row);
            else
                selectionModel.addSelectionInterval(row, row);
            if (scrollToVisible) getTable().scrollRowToVisible(row);
        }
    }

    public void deselectSelectable(Constraint selectable) {
        int row = indexOfSelectable(selectable);
        if (row >= 0 && row < getTableSize()) {
            deselectRow(row);
        }
    }

    public void deselectRow(int row) {
        ListSelectionModel selectionModel = getTable().getSelectionModel();
        if (selectionModel != null) {
            selectionModel.removeIndexInterval(row, row);
        }
    }

    /**
     * Does nothing when the table has no selection model.
     */
    public void clearSelection() {
        ListSelectionModel selectionModel = getTable().getSelectionModel();
        if (selectionModel != null) {
            selectionModel.clearSelection();
        }
    }

    public void addSelectable(Constraint selectable) {
        TableModel model = getActualTableModel();
        if (model instanceof SpanningRowTableModel) {
            ((ConstraintTableModel) model).addRow(selectable);
        }
    }

    public void removeSelectable(Constraint selectable) {
        TableModel model = getActualTableModel();
        if (model instanceof SpanningRowTableModel) {
            ((ConstraintTableModel) model).removeRow(selectable);
        }
    }

    public void insertSelectableAt(Constraint selectable, int index) {
        TableModel model = getActualTableModel();
        if (model instanceof SpanningRowTableModel) {
            ((ConstraintTableModel) model).updateRowPriority(selectable, index);
        }
    }

    public void updateSelectable(Constraint selectable) {
        TableModel model = getActualTableModel();
        if (model instanceof SpanningRowTableModel) {
            ((ConstraintTableModel) model).refreshRow(selectable);
        }
    }

    /**
     * Overridable hook, false here; when true, the wide column width is skipped and double clicks
     * run the selected command instead of opening the editor.
     */
    public boolean isEditingSuppressed() {
        return false;
    }

    // runs the selected command directly when editing is suppressed
    public void showSelectedObjectInfo() {
        if (isEditingSuppressed()) {
            ConstrCategory category = getSelectedTimingObject();
            // Only real SDC command categories run; UNSUPPORTED and other category types do
            // nothing.
            if (category instanceof SdcCommand && category != SdcCommand.UNSUPPORTED) {
                ConstraintsEditor.runTimingCommand(view, (SdcCommand) category);
            }
        }
    }

    // not dealing with table cell editing here, just popping up the edit dialog
    public void showEditDialog() {
        ConstrCategory category = getSelectedTimingObject();
        if (category instanceof SdcCommand && category != SdcCommand.UNSUPPORTED) {
            // createEditDialog returns null in this class, so nothing is shown unless a subclass
            // supplies a dialog.
            EditConstraintDialog dialog = createEditDialog(controller.getCommandTarget());
            if (dialog != null) {
                dialog.setConstraints(getSelectedObjects());
                dialog.showDialog();
            }
        }
    }

    /**
     * Subclasses return the dialog for their constraint type; the null default turns
     * showEditDialog into a no-op.
     */
    protected EditConstraintDialog createEditDialog(ViewContext parentContext) {
        return null;
    }

    /**
     * Collects only the selected constraints whose canDelete is true, removes them from the shared
     * selection, and then deletes each one from the floorplan's constraint manager by its integer
     * id.
     */
    public void deleteSelected() {
        int[] viewRows = getSelectedRows();
        ArrayList targets = new ArrayList(viewRows.length);
        for (int viewRow : viewRows) {
            Constraint selectable = getSelectableAtRow(viewRow);
            if (selectable.canDelete()) {
                targets.add(selectable);
            }
        }

        // The selection is only touched when at least one constraint qualifies.
        if (targets.size() > 0) {
            getSelection().removeAllFromIterator(targets.iterator(), this);
        }

        ConstraintManager cm = controller.getFloorplan().getTimingModel();
        for (Constraint selectable : (ArrayList<Constraint>) targets) {
            cm.removeConstraint(Integer.valueOf(selectable.getId()));
        }
    }

    protected int[] getSelectedRows() {
        return getTable().getSelectedRows();
    }

    /**
     * Keeps the view order of the selected rows; the edit dialog receives this list.
     */
    public ArrayList getSelectedObjects() {
        int[] viewRows = getSelectedRows();
        ArrayList selected = new ArrayList(viewRows.length);
        for (int viewRow : viewRows) {
            selected.add(getSelectableAtRow(viewRow));
        }

        return selected;
    }

    /**
     * Follows the superclass handling, then decides by where the click landed. With editing
     * suppressed, a click outside any cell runs the selected command. Otherwise a click on a row
     * the model reports as selectable does the same, a click outside any cell stops here, and any
     * other click fires the edit action if it is enabled and then selects the clicked constraint
     * in the controller.
     */
    @Override
    public void onDoubleClick(MouseEvent e) {
        super.onDoubleClick(e);

        ExtendedTable table = getTableView();
        Point point = e.getPoint();
        int rowAtPoint = table.rowAtPoint(point);
        int columnAtPoint = table.columnAtPoint(point);

        boolean doubleClickHandled = isEditingSuppressed() && (rowAtPoint < 0 || columnAtPoint < 0);
        if (!doubleClickHandled) {
            // wrapped models are possible here, so unwrap them
            TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel(), ConstraintTableModel.class);
            if (model != null) {
                // The wrapper chain is unwrapped to reach the constraint model, which decides
                // whether the clicked row counts as selectable.
                doubleClickHandled = ((ConstraintTableModel) model).isRowSelectable(rowAtPoint);
            }
        }

        if (doubleClickHandled) {
            showSelectedObjectInfo();
            return;
        } else {
            if (rowAtPoint < 0 || columnAtPoint < 0)
                return;
        }

        // The event's command string matches the edit menu label, and the action fires only while
        // the controller has it enabled.
        if (controller.getEditAction().isEnabled()) {
            ActionEvent event = new ActionEvent(this, 0, "Edit Constraint");
            controller.getEditAction().actionPerformed(event);
        }

        Constraint selectable = (Constraint) getSelectableAt(rowAtPoint);
        if (selectable != null) {
            controller.selectConstraint(selectable, true);
        }
    }

    /**
     * Called before an object selector takes focus; it records the active editor and cell so
     * onAfterSelect can return to them.
     */
    @Override
    public void onBeforeSelect(SelectionPanel target) {
        activeEditor = table.getCellEditor();
        editingRow = table.getEditingRow();
        editingColumn = table.getEditingColumn();
    }

    /**
     * A different current editor means editing ended while the selector was open, so editing
     * restarts at the saved cell. A DialogCellEditor then gets the selector's item text, or an
     * empty string when the source is not an ObjectSelector. Editing is always stopped afterwards
     * so the value is committed.
     */
    @Override
    public void onAfterSelect(SelectionPanel source) {
        TableCellEditor nowEditor = table.getCellEditor();
        if (!activeEditor.equals(nowEditor)) {
            String value = "";
            if (source instanceof ObjectSelector)
                value = ((ObjectSelector) source).getItemText();
            table.editCellAt(editingRow, editingColumn);

            nowEditor = table.getCellEditor();
            if (nowEditor instanceof DialogCellEditor)
                ((DialogCellEditor) nowEditor).setCellEditorValue(value);
        }

        stopCellEditing();
    }

    /**
     * Always agrees, so no edit start or stop is vetoed; the three notification methods below do
     * nothing.
     */
    public boolean editingStarting(ChangeEvent e) {
        return true;
    }

    public boolean editingStopping(ChangeEvent e) {
        return true;
    }

    public void editingStarted(ChangeEvent e) {
    }

    public void editingStopped(ChangeEvent e) {
    }

    public void editingCanceled(ChangeEvent e) {
    }

    /**
     * Any caret movement in an editor hides a visible tip, so stale hints disappear while the user
     * types.
     */
    @Override
    public void caretUpdate(CaretEvent e) {
        if (tip != null) {
            tip.hide();
        }
    }

    /**
     * Creates the tip lazily and hides it at once, so callers get an instance that stays hidden
     * until they show it.
     */
    public TipHelper getTip() {
        if (tip == null) {
            tip = new TipHelper(new HLabel("", (HResource) null));
            tip.hide();
        }

        return tip;
    }

    /**
     * Shorthand for validateNumericInput(true).
     */
    protected ValidationResult validateNonNegativeInput() {
        return validateNumericInput(true);
    }

    /**
     * Reads the text of the current cell editor. Empty text or a missing text component counts as
     * valid, and the method returns null. For example, "-2.5" parses but fails when nonnegative is
     * true, and "abc" throws NumberFormatException, which gives "Enter a non-negative number or
     * leave blank."
     */
    protected ValidationResult validateNumericInput(boolean nonnegative) {
        ValidationResult vr = null;
        Component editor = table.getEditorComponent();
        JTextComponent tc = table.getTextComponentForEditorComponent(editor);
        if (tc != null) {
            String value = tc.getText();
            if (value != null && !value.isEmpty()) {
                try {
                    float num = Float.parseFloat(value);
                    if (nonnegative && num < 0) {
                        vr = new ValidationResult(0, false, 1, "Enter a non-negative number or leave blank.");
                    }
                } catch (NumberFormatException nfe) {
                    vr = new ValidationResult(0, false, 1, "Enter a " + (nonnegative ? "non-negative " : "") + "number or leave blank.");
                }
            }
        }

        return vr;
    }

    /**
     * Accepts empty text or any float from 0 to 100, both ends included; for example, "100"
     * passes, while "150" and "x" get the same error message.
     */
    protected ValidationResult validatePercentageInput() {
        ValidationResult vr = null;
        Component editor = table.getEditorComponent();
        JTextComponent tc = table.getTextComponentForEditorComponent(editor);
        if (tc != null) {
            String value = tc.getText();
            if (value != null && !value.isEmpty()) {
                try {
                    float num = Float.parseFloat(value);
                    if (num < 0 || num > 100) {
                        vr = new ValidationResult(0, false, 1, "Enter a number between 0 and 100 or leave blank.");
                    }
                } catch (NumberFormatException nfe) {
                    vr = new ValidationResult(0, false, 1, "Enter a number between 0 and 100 or leave blank.");
                }
            }
        }

        return vr;
    }

    /**
     * Empty text passes; other text fails when Strings.isLegalObjectName rejects it, with a
     * message listing the characters Tcl names may not contain.
     */
    public ValidationResult validateObjectName() {
        ValidationResult vr = null;
        Component editor = table.getEditorComponent();
        JTextComponent tc = table.getTextComponentForEditorComponent(editor);
        if (tc != null) {
            String value = tc.getText();
            if (value != null && !value.isEmpty() && !Strings.isLegalObjectName(value)) {
                vr = new ValidationResult(0, false, 1, "Tcl object names cannot contain white space or any of the following characters: { } \\\\ $ * ? # ;");
            }
        }

        return vr;
    }

    /**
     * The stop is queued on the event dispatch thread, so it runs only after the current event has
     * been processed; the cast depends on createTableView having stored a BaseCellEditor.
     */
    public void stopCellEditing() {
        if (table != null) {
            SwingUtilities.invokeLater(() -> ((BaseCellEditor) table).stopCellEditing());
        }
    }

    /**
     * Sends the superclass's table factory to createTableView, so both factory hooks produce the
     * same BaseCellEditor.
     */
    @Override
    protected SortableTable createTable() {
        return createTableView();
    }

}
