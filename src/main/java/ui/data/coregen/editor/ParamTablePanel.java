/*
 * Shows the visible parameters of a bit table as rows of a JIDE table built from ParamTableModel.
 * The constructor and onModelAdded call loadEntries, which rebuilds one ParamRow per visible
 * parameter from the current model values and picks the row labels. layoutTable builds the table
 * once; later model updates only swap in a new table model. applyChanges sends back only the
 * values the user changed.
 */
package ui.data.coregen.editor;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.table.TableColumn;

import ui.customizerjni.GuiBitTable;
import ui.customizerjni.GuiCommonPtrIterator;
import ui.customizerjni.GuiElement;
import ui.customizerjni.ModelListener;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;

public class ParamTablePanel extends HPanel implements ParamWidgetHost
{

    /**
     * One ParamRow per visible parameter, in element order, rebuilt by each loadEntries call.
     */
    ArrayList paramEntries;
    /**
     * Row labels from the bit table, or its column labels when it has no rows.
     */
    ArrayList rows;
    private HACGCJModel model;
    private GuiBitTable paramSource;
    private SortableTable table;
    /**
     * Set when the column labels are used as rows. It is never reset, so it stays true after a
     * later load finds rows again.
     */
    boolean useFallbackRows;

    public ParamTablePanel(HACGCJModel paramModel, GuiBitTable bitTable)
    {
        setLayout(new BorderLayout(5, 5));
        paramSource = bitTable;
        model = paramModel;
        paramEntries = new ArrayList();
        // Registered before loading, so model updates reach onModelAdded.
        model.addListener((ModelListener)this);
        loadEntries();
        layoutTable();
    }

    private void loadEntries()
    {
        paramEntries.clear();
        for(GuiCommonPtrIterator elementIter = paramSource.getGuiElements().createIterator(); elementIter.hasNext();)
        {
            GuiElement element = (GuiElement)HACGCJModel.downcastGuiCommon(elementIter.nextGuiCommonPtr());
            if(element instanceof HACGCGuiParam && element.getVisible())
            {
                String paramName = ((HACGCGuiParam)element).getXMLParam().getName();
                // Each row starts with the model's current value, which applyChanges later
                // compares against.
                String value = model.getParamValue(paramName);
                boolean enabled = element.getEnabled();
                ParamRow row = new ParamRow(this, paramName, value, enabled);
                row.setTooltip(element.getTooltip());
                row.setDisplayName(element.getDisplayName());
                paramEntries.add(row);
            }
        }

        // Falls back to the column list only when the row list is empty; if both are empty,
        // layoutTable shows nothing.
        rows = paramSource.getRows().toArrayList();
        if(rows.isEmpty())
        {
            rows = paramSource.getColumns().toArrayList();
            if(!rows.isEmpty())
                useFallbackRows = true;
        }
    }

    @Override
    public void onModelAdded(HACGCJModel changedModel)
    {
        loadEntries();
        ParamTableModel tableModel = new ParamTableModel(this);
        table.setModel(tableModel);
        HTableUtils.sizeAllColumns(table);
    }

    @Override
    public void onModelRemoved(HACGCJModel changedModel)
    {
    }

    public void layoutTable()
    {
        removeAll();
        // With no visible parameters or no labels, the panel stays empty and no table is created.
        if(paramEntries.isEmpty() || rows.isEmpty())
            return;
        createTable();
        HTableUtils.sizeAllColumns(table);
        // The fixed widths of 20 (minimum 10) are applied after sizeAllColumns, so they replace
        // its sizes.
        for(int i = 0; i < table.getColumnCount(); i++)
        {
            TableColumn column = HTableUtils.getTableColumn(table, i);
            column.setPreferredWidth(20);
            column.setMinWidth(10);
        }

        HPanel outerPanel = new HPanel(new BorderLayout(5, 5));
        HPanel tablePanel = new HPanel(new BorderLayout());
        tablePanel.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
        tablePanel.add(table.getTableHeader(), "First");
        tablePanel.add(table, "Center");
        outerPanel.add(tablePanel, "First");
        add(outerPanel, "Center");
    }

    private void stopEditing()
    {
        // Commits any edit in progress so the values read by applyChanges include it.
        if(table.isEditing())
            table.getCellEditor().stopCellEditing();
    }

    /**
     * Builds pairs only for parameters whose value changed and hands them to the model in one
     * applyPairs call.
     */
    final void applyChanges()
    {
        stopEditing();
        StringPairVector changedValues = new StringPairVector();
        for(int j = 0; j < paramEntries.size(); j++)
        {
            StringPair pair = new StringPair();
            String paramName = ((ParamRow)paramEntries.get(j)).getName();
            String value = ((ParamRow)paramEntries.get(j)).getValue();
            // Only send values that differ from the model
            if(!value.equalsIgnoreCase(model.getParamValue(paramName)))
            {
                pair.setFirst(paramName);
                pair.setSecond(value);
                changedValues.add(pair);
            }
        }

        model.applyPairs(changedValues, true);
    }

    /**
     * Does nothing, so this panel never joins a layout row through this method.
     */
    @Override
    public void addTo(LayoutRow row, boolean spanned, boolean endOfRow, boolean growVertically, String sizeConstraints, String rowConstraints, String cellConstraints)
    {
    }

    @Override
    public String getDefaultText()
    {
        return null;
    }

    private void createTable()
    {
        ParamTableModel tableModel = new ParamTableModel(this);
        table = new ParamTable2(this, tableModel);
        table.setAutoSelectTextWhenStartsEditing(false);
        table.setAlwaysRequestFocusForEditor(true);
        table.setAutoStartCellEditing(true);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Columns are not rebuilt when onModelAdded swaps the model, so the column widths set in
        // layoutTable stay in place.
        table.setAutoCreateColumnsFromModel(false);
        // Every row uses a fixed height of 28, and sorting is turned off so the rows keep their
        // element order.
        table.setRowHeight(28);
        table.setSortable(false);
    }
}
