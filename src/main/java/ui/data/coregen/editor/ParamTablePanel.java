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

/**
 * Panel that lists the visible parameters of a GuiBitTable and writes edited values back to the
 * model.
 */
public class ParamTablePanel extends HPanel implements ParamWidgetHost
{

    ArrayList paramEntries;
    ArrayList rows;
    private HACGCJModel model;
    private GuiBitTable paramSource;
    private SortableTable table;
    boolean useFallbackRows;

    public ParamTablePanel(HACGCJModel hacgcjmodel, GuiBitTable guibittable)
    {
        setLayout(new BorderLayout(5, 5));
        paramSource = guibittable;
        model = hacgcjmodel;
        paramEntries = new ArrayList();
        model.addListener((ModelListener)this);
        loadEntries();
        layoutTable();
    }

    /**
     * Takes the primary items as rows. It falls back to the secondary items only when there are no
     * primary items, and flags that case.
     */
    private void loadEntries()
    {
        paramEntries.clear();
        for(GuiCommonPtrIterator guicommonptriterator1 = paramSource.getGuiElements().createIterator(); guicommonptriterator1.hasNext();)
        {
            GuiElement guielement = (GuiElement)HACGCJModel.downcastGuiCommon(guicommonptriterator1.nextGuiCommonPtr());
            if(guielement instanceof HACGCGuiParam && guielement.getVisible())
            {
                String s = ((HACGCGuiParam)guielement).getXMLParam().getName();
                String s1 = model.getParamValue(s);
                boolean flag = guielement.getEnabled();
                ParamRow paramrow = new ParamRow(this, s, s1, flag);
                paramrow.setTooltip(guielement.getTooltip());
                paramrow.setDisplayName(guielement.getDisplayName());
                paramEntries.add(paramrow);
            }
        }

        // Assumes the toArrayList call yields a non-null list.
        rows = paramSource.getRows().toArrayList();
        if(rows.isEmpty())
        {
            rows = paramSource.getColumns().toArrayList();
            if(!rows.isEmpty())
                useFallbackRows = true;
        }
    }

    /**
     * Reloads entries and swaps in a new model. It assumes layoutTable already created the table.
     */
    @Override
    public void onModelAdded(HACGCJModel hacgcjmodel)
    {
        loadEntries();
        ParamTableModel paramtablemodel = new ParamTableModel(this);
        table.setModel(paramtablemodel);
        HTableUtils.sizeAllColumns(table);
    }

    @Override
    public void onModelRemoved(HACGCJModel hacgcjmodel)
    {
    }

    public void layoutTable()
    {
        removeAll();
        // With no parameters or no rows, the panel stays empty and no table is created.
        if(paramEntries.isEmpty() || rows.isEmpty())
            return;
        createTable();
        HTableUtils.sizeAllColumns(table);
        // Narrow columns are set after auto-sizing, so the preferred width of 20 overrides it.
        for(int i = 0; i < table.getColumnCount(); i++)
        {
            TableColumn tablecolumn = HTableUtils.getTableColumn(table, i);
            tablecolumn.setPreferredWidth(20);
            tablecolumn.setMinWidth(10);
        }

        HPanel hpanel = new HPanel(new BorderLayout(5, 5));
        HPanel hpanel1 = new HPanel(new BorderLayout());
        hpanel1.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
        hpanel1.add(table.getTableHeader(), "First");
        hpanel1.add(table, "Center");
        hpanel.add(hpanel1, "First");
        add(hpanel, "Center");
    }

    private void stopEditing()
    {
        if(table.isEditing())
            table.getCellEditor().stopCellEditing();
    }

    /**
     * Commits any open edit first so the value being typed is included in the check.
     */
    final void applyChanges()
    {
        stopEditing();
        StringPairVector paramvaluelist = new StringPairVector();
        for(int j = 0; j < paramEntries.size(); j++)
        {
            StringPair paramvalue = new StringPair();
            String s = ((ParamRow)paramEntries.get(j)).getName();
            String s1 = ((ParamRow)paramEntries.get(j)).getValue();
            // Only send values that differ from the model
            if(!s1.equalsIgnoreCase(model.getParamValue(s)))
            {
                paramvalue.setFirst(s);
                paramvalue.setSecond(s1);
                paramvaluelist.add(paramvalue);
            }
        }

        model.applyPairs(paramvaluelist, true);
    }

    @Override
    public void addTo(LayoutRow layoutrow, boolean flag, boolean flag1, boolean flag2, String s, String s1, String s2)
    {
    }

    @Override
    public String getDefaultText()
    {
        return null;
    }

    private void createTable()
    {
        ParamTableModel paramtablemodel = new ParamTableModel(this);
        table = new ParamTable2(this, paramtablemodel);
        table.setAutoSelectTextWhenStartsEditing(false);
        table.setAlwaysRequestFocusForEditor(true);
        table.setAutoStartCellEditing(true);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        // Ends editing when focus leaves, so values are committed before applyChanges reads them.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Columns are kept when setModel swaps in a new model in onModelAdded.
        table.setAutoCreateColumnsFromModel(false);
        table.setRowHeight(28);
        table.setSortable(false);
    }
}
