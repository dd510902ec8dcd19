package ui.views.timing.failingpaths;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.StyledLabel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class FlatTimingItemTable extends ExtendedTable
{
    @Override
    public void autoResized()
    {
        java.lang.String s = "";
        List list = new ArrayList();
        list.add(HTableUtils.findTableColumn(this, "From"));
        list.add(HTableUtils.findTableColumn(this, "To"));
        list.add(HTableUtils.findTableColumn(this, "Source Clock"));
        list.add(HTableUtils.findTableColumn(this, "Destination Clock"));
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            TableColumn tablecolumn = (TableColumn)iterator.next();
            // Only columns wider than 210 are shrunk, to 200; absent columns come back null and
            // are skipped.
            if(tablecolumn != null && tablecolumn.getWidth() > 210)
                tablecolumn.setPreferredWidth(200);
        }

    }

    private TableColumn getTableColumn(Object obj)
    {
        // Stays -1 when the column model rejects the identifier, so a missing column returns null
        // instead of throwing.
        int i = -1;
        try
        {
            i = columnModel.getColumnIndex(obj);
        }
        catch(IllegalArgumentException illegalargumentexception) { }
        TableColumn tablecolumn = null;
        if(i >= 0)
            try
            {
                tablecolumn = columnModel.getColumn(i);
            }
            catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) { }
        return tablecolumn;
    }

    @Override
    public java.lang.String getTableColumnPreferenceKey()
    {
        return preferenceKey;
    }

    @Override
    public int[] getDefaultHiddenColumns()
    {
        // Stays null when the owner's flat model is not a TimingItemFlatTableModel, meaning no
        // default hidden columns.
        int ai[] = null;
        TableModel tablemodel = owner == null ? null : owner.tableModel;
        if(tablemodel instanceof PathTableModel)
        {
            PathTableModel flattablemodel = (PathTableModel)tablemodel;
            ai = new int[PathTablePanel.defaultColumnIndices.length];
            for(int i = 0; i < PathTablePanel.defaultColumnIndices.length; i++)
                ai[i] = flattablemodel.toModelColumn(PathTablePanel.defaultColumnIndices[i]);

        }
        return ai;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int i)
    {
        int j = owner.tableModel.getColumnProperty(i);
        // The elide style is read from preferences on every call, defaulting to "Middle".
        ElideStyle elidestyle = Strings.getElideStyle(Preferences.getInstance().getPreference("TIMING_SUMMARY_ELIDE_SETTING", "Middle"));
        switch(j)
        {
        case 4:
        case 5:
            return new FormattedCellRenderer(true, getSignificantDigits());

        case 6:
        case 7:
            FormattedCellRenderer formattedcellrenderer = new FormattedCellRenderer(false, getSignificantDigits());
            formattedcellrenderer.setElideStyle(elidestyle);
            return formattedcellrenderer;

        case 11:
        case 12:
            // Columns 11 and 12 get a fixed alignment of 1 instead of the table's alignment.
            return new FormattedCellRenderer(false, 1);

        default:
            FormattedCellRenderer defaultrenderer = new FormattedCellRenderer(false, getSignificantDigits());
            defaultrenderer.setElideStyle(elidestyle);
            return defaultrenderer;
        }
    }

    @Override
    public void setModel(TableModel tablemodel)
    {
        preferenceKey = "ITEM_FLAT_TABLE_COLUMNS";
        // The preference key is pushed to the keeper before super.setModel so the new model's
        // column layout is stored under this key.
        TablePreferenceSupport tablepreferencesupport = owner == null || owner.table == null ? null : owner.table.getTableColumnPreferenceKeeper();
        if(tablepreferencesupport != null)
            tablepreferencesupport.setPrefKey(preferenceKey);
        super.setModel(tablemodel);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer tablecellrenderer, int i, int j)
    {
        Component component = super.prepareRenderer(tablecellrenderer, i, j);
        // Starts from the normal or selected foreground; the cases below may override it.
        java.awt.Color color = !isRowSelected(i) ? getForeground() : getSelectionForeground();
        // The view column is mapped back through any wrapping models to the underlying model
        // column before its property is looked up.
        int k = TableModelWrapperUtils.getActualColumnAt(owner.table.getModel(), owner.table.convertColumnIndexToModel(j), owner.tableModel);
        int l = owner.tableModel.getColumnProperty(k);
        if(l == 1)
        {
            if(component instanceof StyledLabel)
            {
                Selectable selectable = owner.getSelectableAt(i);
                ((StyledLabel)component).setIcon(owner.view.getIconForObject(selectable, true));
            }
        } else
        if(l == 5)
        {
            // A slack renderer already coloured red keeps red as the final foreground, which is
            // set at the end.
            if((tablecellrenderer instanceof FormattedCellRenderer) && ((FormattedCellRenderer)tablecellrenderer).getForeground() == java.awt.Color.RED)
                color = java.awt.Color.RED;
        } else
        if(l == 6 || l == 7)
        {
            Selectable selectable1 = owner.getSelectableAt(i);
            if(selectable1 instanceof TimingPath)
            {
                TimingPath timingpath = (TimingPath)selectable1;
                TimingObject timingobject = null;
                if(l == 6)
                    timingobject = timingpath.getSrcElement();
                else
                    timingobject = timingpath.getDstElement();
                // Start or end points with no selectable object are greyed; a selected row on
                // Windows uses light grey to stay readable.
                if(timingobject == null || timingobject.getSelectable() == null)
                    color = !HSystem.isWindows() || !isRowSelected(i) ? java.awt.Color.GRAY : java.awt.Color.LIGHT_GRAY;
            }
        }
        // Always reset here, since renderers are reused between cells.
        component.setForeground(color);
        return component;
    }

    private java.lang.String preferenceKey;
    final PathTablePanel owner;

    FlatTimingItemTable(PathTablePanel pathtablepanel, HResource hresource)
    {
        super(hresource);
        owner = pathtablepanel;
    }
}
