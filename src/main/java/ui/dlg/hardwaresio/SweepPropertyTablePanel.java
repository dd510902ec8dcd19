/*
 * Builds the table of sweep rows for a link, where each row is a SweepProperty naming a link
 * property and its list of values, and turns those rows into value combinations. The sweep mode
 * read from the owning SweepDialog decides how rows are filled. Exhaustive mode keeps only enabled
 * rows, filled with every enum value; semi-custom mode removes repeated values; full-custom mode
 * turns off editing in the model. getSweepCombinations expands the rows in table order, as a cross
 * product or, in full-custom mode, position by position, and computeTotalCombinations gives the
 * matching count. Each row change ends in updateButtons, which also refreshes the dialog's
 * preview.
 */
package ui.dlg.hardwaresio;

import static ui.dlg.hardwaresio.SweepMode.EXHAUSTIVE;
import static ui.dlg.hardwaresio.SweepMode.FULL_CUSTOM;
import static ui.dlg.hardwaresio.SweepMode.SEMI_CUSTOM;
import static ui.resource.Resources.SioSweepPropertyTablePanel_ADD_NEW_SWEEP_PROPERTY_ROW;
import static ui.resource.Resources.SioSweepPropertyTablePanel_CREATE_SWEEP_TABLE;
import static ui.resource.Resources.SioSweepPropertyTablePanel_DEFINE_LINK_PROPERTIES_TO_SWEEP;
import static ui.resource.Resources.SioSweepPropertyTablePanel_MOVE_SELECTED_SWEEP_PROPERTY_ROWS_DOWN;
import static ui.resource.Resources.SioSweepPropertyTablePanel_MOVE_SELECTED_SWEEP_PROPERTY_ROWS_UP;
import static ui.resource.Resources.SioSweepPropertyTablePanel_REMOVE_SELECTED_SWEEP_PROPERTY_ROWS;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;

import ui.data.TclCommandRunningException;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.siolink.Link;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.objects.PropertyListProvider;

/**
 * This panel provides a table for setting the property values for a link sweep.
 */
public class SweepPropertyTablePanel extends AbstractTablePanel {

    /**
     * Current link from which to add the rows for sweep property table model
     */
    Link sweepSetup;
    /**
     * Current design window view in which editing takes place
     */
    ViewContext2 designView;
    /**
     * Table UI or View
     */
    PropertyTable2 sweepTable;
    /**
     * Table model we use as our settings for a row
     */
    PropertyTableModel2 sweepTableModel;

    /**
     * Shows the combination count when set; refreshSweepCount skips it while it is null.
     */
    private ResourceTextField sweepListener = null;
    /**
     * The getSweepMode of this dialog drives the filling, editing, button and combination rules
     * throughout the panel.
     */
    SweepDialog sweepOptions = null;

    /**
     * Built from the design view's design in the constructor, and used by findProperty to look up
     * property specs.
     */
    private PropertyListProvider designContext;
    /**
     * Mode of the previous applySweepMode() call, to detect mode changes.
     */
    private SweepMode previousMode;
    private static final String CHOOSE_PROPERTY_LABEL = "Choose Property...";

    /**
     * Constructor
     */
    public SweepPropertyTablePanel(SweepDialog sweepOptions, ViewContext2 designView, Link sweepSetup) {
        super("", SioSweepPropertyTablePanel_DEFINE_LINK_PROPERTIES_TO_SWEEP, false);
        this.designView = designView;
        this.designContext = new PropertyListProvider(this.designView.getDesign());

        this.sweepSetup = sweepSetup;
        this.sweepOptions = sweepOptions;
        String desc = "Define link properties to sweep";
        init();
    }

    /**
     * Setup PropertyTableModel2, the class has its own columnModel and rows list
     */
    @Override
    protected ExtendedTable createTable() {
        // Created only once; later calls return the same table and model.
        if (sweepTable == null) {
            sweepTableModel = new PropertyTableModel2(this);
            String desc = "Create Sweep Table";
            sweepTable = new PropertyTable2(this, sweepTableModel, SioSweepPropertyTablePanel_CREATE_SWEEP_TABLE);
        }
        return sweepTable;
    }

    /**
     * Init sweep table view
     */
    @Override
    protected void initTableActions() {
        super.initTableActions();

        sweepTable.setSortable(false);

        // One row is added per link property name. Each row gets sample values, or all values in
        // exhaustive mode, and applySweepMode then adapts the rows to the current mode.
        int sweepSize = sweepSetup.getPropertyNames().size();

        for (int i=0; i<sweepSize; i++) //Add sweep rows to table
            addSweepRow(true);

        applySweepMode();   //Customize the rows content
        sizeAllColumns();
    }

    /**
     * Set initial view value of cells
     */
    private void sizeAllColumns() {
        if (sweepTable == null)
            return;

        // Preferred widths are set for columns 0 to 3, and any column the table lacks is skipped.
        TableColumn column = HTableUtils.getTableColumn(sweepTable, 0);
        if (column != null)
            column.setPreferredWidth(50);
        column = HTableUtils.getTableColumn(sweepTable, 1);
        if (column != null)
            column.setPreferredWidth(120);
        column = HTableUtils.getTableColumn(sweepTable, 2);
        if (column != null)
            column.setPreferredWidth(580);
        column = HTableUtils.getTableColumn(sweepTable, 3);
        if (column != null)
            column.setPreferredWidth(80);
    }

    @Override
    protected boolean hasAddButton() {
        return true;
    }

    @Override
    protected HResource getAddDescription() {
        String desc = "Add a new sweep property row";
        return SioSweepPropertyTablePanel_ADD_NEW_SWEEP_PROPERTY_ROW;
    }

    @Override
    protected void onAdd() {
        // Rows added from the button get no sample values outside exhaustive mode.
        addSweepRow(false);
    }

    @Override
    protected HResource getRemoveDescription() {
        String desc = "Remove selected sweep property rows";
        return SioSweepPropertyTablePanel_REMOVE_SELECTED_SWEEP_PROPERTY_ROWS;
    }

    @Override
    protected void onRemove() {
        removeSelectedRows();
    }

    @Override
    protected HResource getMoveUpDescription() {
        String desc = "Move selected sweep property rows up";
        return SioSweepPropertyTablePanel_MOVE_SELECTED_SWEEP_PROPERTY_ROWS_UP;
    }

    @Override
    protected void onMoveUp() {
        moveSelectedRowsUp();
    }

    @Override
    protected HResource getMoveDownDescription() {
        String desc = "Move selected sweep property rows down";
        return SioSweepPropertyTablePanel_MOVE_SELECTED_SWEEP_PROPERTY_ROWS_DOWN;
    }

    @Override
    protected void onMoveDown() {
        moveSelectedRowsDown();
    }

    /**
     * Adjusts the rows and their values to the current sweep mode.
     */
    public void applySweepMode() {
        SweepMode mode = sweepOptions.getSweepMode();

        sweepTableModel.columns.getColumnDefinition(2).setEditable(mode != EXHAUSTIVE);

        // Leaving exhaustive mode for either custom mode clears the values that exhaustive mode
        // filled in. previousMode is null on the first call, so nothing is cleared then.
        if (previousMode == EXHAUSTIVE && (mode == SEMI_CUSTOM || mode == FULL_CUSTOM))
            for (SweepProperty row : sweepTableModel.rows)
                row.clearValues();

        if (mode == EXHAUSTIVE) {
            // Values are backed up before the rows are overwritten with complete enum lists.
            for (SweepProperty row : sweepTableModel.rows)
                row.backupValues();

            // Indices are added with addFirst, so they come out highest first. Removing rows 1 and
            // 3 in the order 3, then 1, keeps index 1 pointing at the intended row.
            ArrayDeque<Integer> toRemove = new ArrayDeque<>();
            for (int i=0; i<sweepTableModel.getRowCount(); i++)
                if (!sweepTableModel.rows.get(i).isEnabled())
                    toRemove.addFirst(i);
            while (toRemove.peekFirst() != null) {
                int i = toRemove.removeFirst();
                sweepTableModel.removeRow(i);
            }

            // Only the rows that remain after removal are refilled with every enum value.
            for (SweepProperty row : sweepTableModel.rows)
                fillRowWithAllValues(row);
        } else if (mode == SEMI_CUSTOM) {
            // Semi-custom mode keeps each row's current values but drops repeats.
            for (SweepProperty row : sweepTableModel.rows)
                fillRowWithUniqueValues(row);
        }

        sweepTableModel.setAllowEditing(mode != FULL_CUSTOM);

        repaint();

        updateButtons();
        // The mode is stored last so the next call can tell which mode it is leaving.
        previousMode = mode;
    }

    /**
     * For one sweep row. Append all rows values and leave value rows
     * @param row
     */
    final void fillRowWithAllValues(SweepProperty row) {
        // Overwrites the row's values with every value from getPropertyValues, or with an empty
        // list when the property cannot be found.
        row.setValues(getPropertyValues(row));

        repaint();
    }

    /**
     * Picks the first, a middle and the last value; for 5 values that is indices 0, 1 and 4. A
     * property with fewer than two values gets those values as they are.
     */
    private void fillRowWithSampleValues(SweepProperty row)
    {
        ArrayList<String> allValues = getPropertyValues(row);
        // With 0 or 1 values there are no separate first, middle and last values to pick.
        if (allValues.size() < 2) {
            row.setValues(allValues);
            repaint();
            return;
        }
        ArrayList<String> firstMiddleSecond = new ArrayList<>(3);
        firstMiddleSecond.add(allValues.get(0));
        // The middle index is size/2 - 1, so 4 values give indices 0, 1 and 3, and 6 values give
        // 0, 2 and 5.
        firstMiddleSecond.add(allValues.get(allValues.size()/2 - 1));
        firstMiddleSecond.add(allValues.get(allValues.size() - 1));

        row.setValues(firstMiddleSecond);

        repaint();
    }

    /**
     * Remove duplicates
     * @param row
     */
    private void fillRowWithUniqueValues(SweepProperty row)
    {
        // String csv to tokens, remove duplicates, store again
        ArrayList<String> ar = Strings.tokenizeString(row.getValuesText(), ",");
        // Keeps the first occurrence of each value in its original order, so a, b, a, c becomes a,
        // b, c.
        ArrayList<String> uniqueValues = new ArrayList<>();
        for (String value : ar)
            if (!uniqueValues.contains(value))
                uniqueValues.add(value);

        row.setValues(uniqueValues);

        repaint();
    }

    /**
     * Get property range values.
     * @param row for which property we return values
     * @return property values
     */
    private ArrayList getPropertyValues(SweepProperty row) {
        ArrayList<String> listOfRanges = new ArrayList<>();

        // A property that findProperty cannot resolve yields an empty list.
        AttrSpec property = findProperty(sweepSetup, row.getName());
        if (property == null)
            return listOfRanges;

        // The values are the ranges returned by getVisibleEnumRanges, in iterator order.
        Iterator i = property.getVisibleEnumRanges();
        while (i.hasNext()) {
            EnumRange range = (EnumRange)i.next();
            listOfRanges.add(range.getVal());
        }

        return listOfRanges;
    }

    @Override
    public void updateButtons() {
    	super.updateButtons();
        // Remove stays off while only one row exists, which matches removeSelectedRows never
        // removing the last row.
        getRemoveButton().setEnabled(sweepTable.getRowCount() > 1 && sweepTable.getSelectedRowCount() > 0);

        getMoveUpButton().setEnabled(sweepTable.getSelectedRowCount() > 0 && sweepOptions.getSweepMode() != FULL_CUSTOM);
        getMoveDownButton().setEnabled(sweepTable.getSelectedRowCount() > 0 && sweepOptions.getSweepMode() != FULL_CUSTOM);
        // Each button refresh also refreshes the dialog's preview, so every row change updates it.
        sweepOptions.refreshPreview();
    }
    
    public ArrayList getQuotedSweepValues() {
        ArrayList<String> quotedSweepValues = new ArrayList<>();

        ArrayList combinations = getSweepCombinations();
        for (Object c : combinations) {
            StringBuilder sweepList = new StringBuilder();
            // Splitting on both ',' and '=' yields alternating names and values. A=1,B=x becomes
            // "A" "1" "B" "x" with a trailing space.
            StringTokenizer propertyTokens = new StringTokenizer((String)c, ",=");
            while (propertyTokens.hasMoreTokens())
                sweepList.append("\"").append(propertyTokens.nextToken()).append("\" ");

            quotedSweepValues.add(sweepList.toString());
        }

        return quotedSweepValues;
    }

    /**
     * Consumes state.pendingRows one row per recursive call and builds state.results. The first
     * row with values seeds the results. Each later row is combined with them as a cross product,
     * or with unzip as a position-by-position pairing. Rows with empty value text are skipped
     * unless unzip is set, and recursion depth grows with the number of rows.
     */
    public static ComponentDefinition expandCombinations(ComponentDefinition state, boolean unzip) {
        SweepProperty row = state.pendingRows.pollFirst();

        // Because && binds tighter than ||, this reads row == null || (empty values && !unzip).
        // pollFirst returns null once the deque is empty, which ends the recursion.
        if (row == null || row.getValuesText().isEmpty() && !unzip) {
            if (!state.pendingRows.isEmpty())
                return expandCombinations(state, unzip);
            else
                return state;
        }

        String property = row.getName();
        ArrayList<String> values = new ArrayList<>();
        // Each value becomes name=value; for example, values 1,2 of property A give A=1 and A=2.
        ArrayList valueArray = Strings.tokenizeString(row.getValuesText(), ",");
        Iterator i = valueArray.iterator();
        while (i.hasNext())
            values.add(property + "=" + i.next());

        // The first contributing row becomes the results as it is.
        if (state.results.isEmpty()) {
            state.results = values;
            return expandCombinations(state, unzip);
        }

        ArrayList<String> tempResults = new ArrayList<>();
        tempResults.addAll(state.results);
        state.results.clear();

        // A shorter list repeats its last entry. For example, results A=1, A=2, A=3 with values
        // B=x give A=1,B=x; A=2,B=x; A=3,B=x. When the row has no values, the results are copied
        // unchanged.
        if (unzip) {
            boolean wrapValues = !values.isEmpty();
            int max = Math.max(tempResults.size(), values.size());
            for (int j=0; j<max; j++) {
                int tempIndex = j < tempResults.size() ? j : tempResults.size()-1;
                int propertyIndex = j < values.size() ? j : values.size()-1;

                state.results.add(tempResults.get(tempIndex) +
                        (wrapValues ? "," + values.get(propertyIndex) : ""));
            }
        } else {
            // Cross product: A=1, A=2 combined with B=x, B=y give four strings, from A=1,B=x
            // through A=2,B=y.
            for (String tempValue : tempResults)
                for (String currentValue : values)
                    state.results.add(tempValue + "," + currentValue);
        }

        return expandCombinations(state, unzip);
    }

    public ArrayList getSweepCombinations() {
        // Rows are taken in the model's order, and full-custom mode selects the unzip pairing.
        ComponentDefinition state = new ComponentDefinition(sweepTableModel.getRows());

        state = expandCombinations(state, sweepOptions.getSweepMode() == FULL_CUSTOM);

        return state.results;
    }

    /**
     * @param chooseFirstProperty if true then, outside exhaustive mode, fill the new row with sample values
     */
    private void addSweepRow(boolean chooseFirstProperty) {
        // A running edit is stopped first so its value is committed before the model gains a row.
        if (sweepTable.getCellEditor() != null)
            sweepTable.getCellEditor().stopCellEditing();

        sweepTableModel.addNextProperty();

        // The new row is expected to be the last entry in the model's row list.
        if (sweepOptions.getSweepMode() == EXHAUSTIVE)
            fillRowWithAllValues(sweepTableModel.rows.get(sweepTableModel.rows.size() - 1));
        else if (chooseFirstProperty)
            fillRowWithSampleValues(sweepTableModel.rows.get(sweepTableModel.rows.size() - 1));

        updateButtons();
    }

    private void removeSelectedRows() {
        if (sweepTable.getCellEditor() != null)
            sweepTable.getCellEditor().stopCellEditing();

        int[] selectedRows = sweepTable.getSelectedRows();
        // getSelectedRows is ascending, so walking it backwards removes higher indices first and
        // leaves the lower ones valid.
        for (int i=selectedRows.length-1; i>=0; i--)    //keeps at least one row
            if (sweepTableModel.getRowCount() > 1)
                sweepTableModel.removeRow(selectedRows[i]);

        updateButtons();
    }

    protected void moveSelectedRowsUp() {
        final List<Integer> selectedRows = new ArrayList<Integer>();
        // Row 0 cannot move up, so it is left out.
        for (int selectedRow : sweepTable.getSelectedRows())
            if (selectedRow != 0)
                selectedRows.add(selectedRow);
        if (selectedRows.isEmpty()) return;

        sweepTable.clearSelection();
        // Ascending order keeps a block together. Rows 2 and 3 swap with 1, then with 2, and end
        // at 1 and 2.
        for (Integer selectedRow : selectedRows)
            sweepTable.swap(selectedRow, selectedRow - 1);

        // Selection is restored in a later event-thread task. Each moved row is reselected at its
        // old index minus one, never below 0.
        SwingUtilities.invokeLater(() -> {
            sweepTable.setRowSelectionInterval(Math.max(0, selectedRows.get(0) - 1),
                    Math.max(0, selectedRows.get(0) - 1));
            if (selectedRows.size() > 1)
                for (int i=1; i<selectedRows.size(); i++) {
                    int selectedIndex = Math.max(0, selectedRows.get(i) - 1);
                    sweepTable.addRowSelectionInterval(selectedIndex, selectedIndex);
                }
        });

        updateButtons();
    }

    protected void moveSelectedRowsDown() {
        final List<Integer> selectedRows = new ArrayList<Integer>();
        // The last row cannot move down.
        for (int selectedRow : sweepTable.getSelectedRows())
            if (selectedRow != sweepTable.getRowCount() - 1)
                selectedRows.add(selectedRow);
        if (selectedRows.isEmpty()) return;

        sweepTable.clearSelection();
        // Descending order keeps a block together. Rows 2 and 3 move as 3 with 4, then 2 with 3,
        // and end at 3 and 4.
        for (int i = selectedRows.size() - 1; i >= 0; i--)
            sweepTable.swap(selectedRows.get(i), selectedRows.get(i) + 1);

        SwingUtilities.invokeLater(() -> {
            // Each moved row is reselected at its old index plus one, capped at the last row.
            int lastIndex = sweepTable.getRowCount() - 1;
            sweepTable.setRowSelectionInterval(Math.min(lastIndex, selectedRows.get(0) + 1),
                    Math.min(lastIndex, selectedRows.get(0) + 1));
            if (selectedRows.size() > 1)
                for (int i=1; i<selectedRows.size(); i++) {
                    int selectedIndex = Math.min(lastIndex, selectedRows.get(i) + 1);
                    sweepTable.addRowSelectionInterval(selectedIndex, selectedIndex);
                }
        });

        updateButtons();
    }

    /**
     * @return the sweep row at the given index, or null if there is none
     */
    final SweepProperty getSweepRow(int row) {
        // Returns null when the list is null or empty, or when row is at or past its end.
        return sweepTableModel.rows != null && sweepTableModel.rows.size() > 0 && row < sweepTableModel.rows.size()
                ? sweepTableModel.rows.get(row)
                : null;
    }

    /**
     * Refresh the sweep combination count
     */
    final void refreshSweepCount() {
        int totalCombinations = computeTotalCombinations();

        // The count goes to the text field only when one is set. The dialog's buttons are
        // refreshed whenever a dialog is present.
        if (sweepListener != null)
            sweepListener.setFormattedInteger(totalCombinations, true);

        if (sweepOptions != null)
            sweepOptions.updateButtons();
    }

    public void editingCanceled(ChangeEvent e) {
    }

    /**
     * Total table rows count calculated as a product of each row count of values, for FULL_CUSTOM mode - maximum of each row count of values
     * @return total combinations
     */
    public int computeTotalCombinations() {

        int combinations = 0;

        for (SweepProperty row : sweepTableModel.rows) {

            int currentVal = row.countValues();

            // Rows with no values are skipped, and the first row with values sets the starting
            // count. For example, counts 0, 3, 2 give 6, or 3 in full-custom mode, which matches
            // the padded pairing in expandCombinations.
            if (combinations == 0)
                combinations = currentVal;
            else if (currentVal > 0)
                if (sweepOptions.getSweepMode() == FULL_CUSTOM)
                    combinations = Math.max(currentVal, combinations);
                else
                    combinations *= currentVal;
        }

        return combinations;
    }

    /**
     *
     * @param currentProperty
     * @param excludedProperties
     * @param excludeDisabledProperties
     * @return one selected property name from list
     */
    final String chooseProperty(String currentProperty, HashSet excludedProperties, boolean excludeDisabledProperties) {
        ArrayList<String> allowedProperties = new ArrayList<>();
        ArrayList<String> linkPropertyNames = sweepSetup.getPropertyNames();
        // Sorted so the chooser lists names alphabetically.
        Collections.sort(linkPropertyNames);

        // A name is kept if it differs from the current one ignoring case and is not in the
        // excluded set. When excludeDisabledProperties is true, it must also be an enum property.
        for (String linkPropertyName : linkPropertyNames)   //for each property
            if (!linkPropertyName.equalsIgnoreCase(currentProperty) &&  //not current
                !excludedProperties.contains(linkPropertyName))         //and not excluded (previous)
                if (!excludeDisabledProperties || isEnumProperty(linkPropertyName)) //if we need (for exhaustive mode) only enumerated property
                    allowedProperties.add(linkPropertyName);

        // An empty string means no choice. It is also returned when the dialog is cancelled or
        // gives anything other than exactly one selection.
        if (allowedProperties.isEmpty())
            return "";
        
        PropertyDescriptionDialog propertyDialog = new PropertyDescriptionDialog(this, designView.getTopLevelFrame(), "Choose Property", allowedProperties);
        propertyDialog.showDialog();
        if (propertyDialog.isOK()) {
            String[] selection = propertyDialog.getSelectedItems();
            if (selection.length==1)
                return selection[0];
        }
        return "";
    }

    public ArrayList getRows() {
        return sweepTableModel.rows;
    }

    /**
     * Returns false when the property cannot be found, as well as for non-enum types.
     */
    final boolean isEnumProperty(String propertyName) {
        AttrSpec property = findProperty(sweepSetup, propertyName);
        if (property == null)
            return false;

        return property.getAttrType() == Attr.ENUM;
    }

    final AttrSpec findProperty(TclAnyAccessor design, String propertyName)
    {
        AttrSpec property = null;

        // A TclCommandRunningException is ignored, so a failed lookup returns null, just as an
        // unknown name does.
        try {
            property = designContext.getModel().getPropertySpec(design, propertyName);
        } catch (TclCommandRunningException ignored) {}

        return property;
    }
}
