/*
 * Table panel that lists a command's arguments and handles adding, removing and reordering them.
 * createTable builds the ArgsTableModel and ArgsTable; the helper classes and the dialog reach the
 * model through the package-visible model field or getModel2. Add opens a ValidatedInputPopup
 * whose text field runs AddArgAction. Remove and the move operations each stop any cell edit,
 * collect the selected model rows, change the model and then fire a full data-changed event. The
 * adding flag is set when the popup is shown and cleared by AddArgAction or by the dialog on ESC.
 */
package ui.dlg.cmdargs;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.frmwork.str.TextFieldHelper;
import ui.resource.RdiResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.AbstractTablePanel;

class ArgsPanel
        extends AbstractTablePanel {

    /**
     * Assigned in createTable; AddArgAction and ArgCheckBoxEditor use it directly.
     */
    ArgsTableModel model;

    /**
     * Create the arguments table panel
     */
    public ArgsPanel() {
        super("", RdiResource.CmdLineArgsDialog_CUSTOM_COMMANDS_TABLE);
        String title = "Custom Commands Table";

        init();
    }

    public ArgsTableModel getModel2() {
        return model;
    }

    /**
     * Tracked model row: reset to -1 when that row is removed or the table empties, and shifted by
     * one when that row is moved.
     */
    private int selectedRow;
    /**
     * Read by CommandArgsDialog.onEscape to decide whether ESC closes the name popup or may cancel
     * the dialog.
     */
    boolean adding;

    public boolean isAdding() {
        return adding;
    }

    public void setAdding(boolean adding) {
        this.adding = adding;
    }
    @Override
    protected ExtendedTable createTable() {
        model = new ArgsTableModel();
        ExtendedTable table = new ArgsTable(this, getResource());

        table.setModel(model);
        table.setAutoStartCellEditing(true);
        table.setAlwaysRequestFocusForEditor(true);
        return table;
    }

    @Override
    protected void initTableSelection() {
        super.initTableSelection();
        getTable().setRowSelectionAllowed(false);
    }

    @Override
    protected void initTableActions() {
        super.initTableActions();
        ExtendedTable table = getTable();
        table.sizeAllColumns();
        int width = 125;

        // Only the first three columns are given a width; the Optional column keeps the width
        // assigned by sizeAllColumns.
        table.getTableColumn(0).setPreferredWidth(width);
        table.getTableColumn(1).setPreferredWidth(width);
        table.getTableColumn(2).setPreferredWidth(width);
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    @Override
    protected void onAdd() {

        showAddArgPopup();
    }

    @Override
    protected String getAddLabel() {
        return "Add Argument";
    }
    private void showAddArgPopup() {

        String title = "Enter a unique argument name";
        String tip = "Press ENTER to add the argument, ESC to Cancel";
        String defaultArgName = "";
        // Handed to the popup as its set of valid characters; a space is not in it, and
        // AddArgAction also rejects names containing spaces.
        String validChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_:";
        ValidatedInputPopup argNamePopup = new ValidatedInputPopup(title, tip, defaultArgName, validChars,
                Integer.MAX_VALUE, RdiResource.CmdLineArgsDialog_ENTER_UNIQUE_ARGUMENT_NAME_PRESS);
        ResourceButton addButton = getAddButton();
        // Add stays disabled while the popup is shown; PopupVisibilityListener and AddArgAction
        // enable it again.
        addButton.setEnabled(false);
        argNamePopup.addPopupMenuListener(new AddArgPopupListener(this));
        argNamePopup.addPropertyChangeListener(new PopupVisibilityListener(addButton, argNamePopup));
        argNamePopup.setOwner(addButton);
        argNamePopup.setReturnFocusToOwner(false);
        argNamePopup.removeExcludedComponent(addButton);
        final Point typeNamePopupLoc = addButton.getLocationOnScreen();
        argNamePopup.getTextField().setName("CustomCommandsDialog.text_field_add_arg");
        TextFieldHelper helper = new TextFieldHelper(argNamePopup.getTextField());
        // Pressing ENTER in the field runs AddArgAction, which checks the name against this panel
        // and adds it.
        argNamePopup.getTextField().addActionListener(new AddArgAction(this, argNamePopup, addButton));

        argNamePopup.setTimeout(0);
        // Set just before showing, so the first ESC in the dialog only clears this flag instead of
        // cancelling.
        adding = true;
        // Places the popup so that its bottom edge is 10 pixels above the Add button. For example,
        // a button at y=400 and a popup 60 pixels high give y=330.
        argNamePopup.showPopup(typeNamePopupLoc.x, typeNamePopupLoc.y - 10 - argNamePopup.getPreferredSize().height);
    }

    /**
     * Linear, case-sensitive scan of the model's argument names; AddArgAction uses it to reject
     * duplicates.
     */
    final boolean hasArg(String name2) {
        for (String name : (ArrayList<String>) model.getArgNames()) {
            if (name.equals(name2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateButtons() {
        super.updateButtons();
        // With no rows left there is nothing to track, so the tracked row is reset.
        if (this.getTable().getModel().getRowCount() == 0)
            selectedRow = -1;
    }
    @Override
    protected void onRemove() {
        // Ends any active cell edit before rows are removed or shifted underneath it.
        stopCellEditing3();
        ExtendedTable table = getTable();
        ListSelectionModel selm = table.getSelectionModel();
        ArrayList<Integer> itemsToRemove = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            if (selm.isSelectedIndex(i)) {
                itemsToRemove.add(Integer.valueOf(i));
                if (selectedRow == i)
                    selectedRow = -1;
            }
        }
        selm.clearSelection();
        // Indices are collected in ascending order and removed from the highest down, so earlier
        // removals do not shift the rows still to be removed.
        for (int k = itemsToRemove.size() - 1; k >= 0; k--) {
            model.remove(itemsToRemove.get(k).intValue());
        }
        model.fireTableDataChanged();
    }

    @Override
    protected void onMoveUp() {
        stopCellEditing3();
        ExtendedTable table = getTable();
        ListSelectionModel selm = table.getSelectionModel();
        ArrayList<Integer> itemsToMoveUp = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            // Row 0 is skipped because it cannot move further up.
            if (selm.isSelectedIndex(i) && i != 0)
                itemsToMoveUp.add(Integer.valueOf(i));
        }
        table.clearSelection();

        // If nothing can move, the method only refreshes the table and returns.
        if (itemsToMoveUp.isEmpty()) {
            model.fireTableDataChanged();
            return;
        }

        // Ascending order moves a block of rows together. For [a,b,c,d] with rows 2 and 3
        // selected, swap(2,1) gives [a,c,b,d] and then swap(3,2) gives [a,c,d,b], so c and d now
        // sit at rows 1 and 2.
        for (Integer argIndex : itemsToMoveUp) {
            if (selectedRow == argIndex.intValue()) {
                selectedRow = argIndex.intValue() - 1;
            }
            model.swap(argIndex.intValue(), argIndex.intValue() - 1);
        }
        // Reselection is posted to run later on the event queue, after the data-changed event
        // fired below, because a JTable clears its selection on a full data change. Each moved row
        // is reselected at its old index minus one.
        SwingUtilities.invokeLater(()->{
            table.setRowSelectionInterval(Math.max(0, itemsToMoveUp.get(0)-1), Math.max(0, itemsToMoveUp.get(0)-1));
            if (itemsToMoveUp.size()>1) {
                for (int i = 1; i < itemsToMoveUp.size(); i++) {
                    int index = Math.max(0, itemsToMoveUp.get(i)-1);
                    table.addRowSelectionInterval(index, index);
                }
            }

        });
        model.fireTableDataChanged();
    }

    @Override
    protected void onMoveDown() {
        stopCellEditing3();
        ExtendedTable table = getTable();

        ListSelectionModel selm = table.getSelectionModel();
        ArrayList<Integer> itemsToMoveDown = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            // The last row is skipped because it cannot move further down.
            if (selm.isSelectedIndex(i) && i < model.getSize() - 1)
                itemsToMoveDown.add(Integer.valueOf(i));
        }

        table.clearSelection();

        if (itemsToMoveDown.isEmpty()) {
            model.fireTableDataChanged();
            return;
        }
        // Rows are handled bottom to top, so neighbouring selected rows move down as a block; e.g.
        // rows 1 and 2 become 2 and 3.
        for (int k = itemsToMoveDown.size() - 1; k >= 0; k--) {
            Integer argIndex = itemsToMoveDown.get(k);
            if (selectedRow == argIndex.intValue()) {
                selectedRow = argIndex.intValue() + 1;
            }
            model.swap(argIndex.intValue(), (argIndex.intValue() + 1));
        }
        // Deferred reselection as in onMoveUp: each moved row is reselected one row lower, capped
        // at the last row.
        SwingUtilities.invokeLater(() -> {
            table.setRowSelectionInterval(Math.min(model.getSize() - 1, itemsToMoveDown.get(0) + 1), Math.min(model.getSize() - 1, itemsToMoveDown.get(0) + 1));
            if (itemsToMoveDown.size()>1) {
                for (int i = 1; i < itemsToMoveDown.size(); i++) {
                    int index = Math.min(model.getSize() - 1, itemsToMoveDown.get(i) + 1);
                    table.addRowSelectionInterval(index, index);
                }
            }
        });
        model.fireTableDataChanged();
    }

    /**
     * Does nothing when there is no table or no cell editor is active.
     */
    private void stopCellEditing3() {
        if (getTable() != null && getTable().getCellEditor() != null)
            getTable().getCellEditor().stopCellEditing();
    }

}
