/*
 * A flat table of timing items, built for a PathTablePanel owner, that reads column meanings,
 * selectable rows and icons from that owner. It picks a cell renderer per column property and
 * recolours each rendered cell: red slack, grey endpoints that have no selectable object, and
 * selection-aware defaults. The column-preference key is fixed when the model is set, and the
 * default hidden columns come from the panel's default index list, mapped through the owner's
 * PathTableModel.
 */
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
    /**
     * Each of the four named columns that exists and is wider than 210 pixels gets a preferred
     * width of 200. A column that is missing comes back null and is skipped, so a table without
     * "Source Clock", for example, still resizes the other three.
     */
    @Override
    public void autoResized()
    {
        List list = new ArrayList();
        list.add(HTableUtils.findTableColumn(this, "From"));
        list.add(HTableUtils.findTableColumn(this, "To"));
        list.add(HTableUtils.findTableColumn(this, "Source Clock"));
        list.add(HTableUtils.findTableColumn(this, "Destination Clock"));
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            TableColumn column = (TableColumn)iterator.next();
            if(column != null && column.getWidth() > 210)
                column.setPreferredWidth(200);
        }

    }

    /**
     * Returns null instead of throwing in two cases: when the identifier is not in the column
     * model, and when the index it resolves to is out of range.
     */
    private TableColumn getTableColumn(Object obj)
    {
        int i = -1;
        try
        {
            i = columnModel.getColumnIndex(obj);
        }
        catch(IllegalArgumentException ex) { }
        TableColumn column = null;
        if(i >= 0)
            try
            {
                column = columnModel.getColumn(i);
            }
            catch(ArrayIndexOutOfBoundsException outOfRange) { }
        return column;
    }

    /**
     * Null until setModel has run, since that is where the key is assigned.
     */
    @Override
    public java.lang.String getTableColumnPreferenceKey()
    {
        return preferenceKey;
    }

    /**
     * Returns null, meaning no defaults, when there is no owner or the owner's model is not a
     * PathTableModel. Otherwise each entry of PathTablePanel.defaultColumnIndices is translated
     * through toModelColumn, keeping the same order and length.
     */
    @Override
    public int[] getDefaultHiddenColumns()
    {
        int ai[] = null;
        TableModel model = owner == null ? null : owner.tableModel;
        if(model instanceof PathTableModel)
        {
            PathTableModel pathModel = (PathTableModel)model;
            ai = new int[PathTablePanel.defaultColumnIndices.length];
            for(int i = 0; i < PathTablePanel.defaultColumnIndices.length; i++)
                ai[i] = pathModel.toModelColumn(PathTablePanel.defaultColumnIndices[i]);

        }
        return ai;
    }

    /**
     * The renderer is chosen from the column's property, not its position. Properties 4 and 5 get
     * the renderer whose first flag is true. Properties 6 and 7 and every unlisted property get
     * the elide style. Properties 11 and 12 are fixed at one significant digit. The elide
     * preference, which falls back to "Middle", is read again on each call.
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int i)
    {
        int j = owner.tableModel.getColumnProperty(i);
        ElideStyle elideStyle = Strings.getElideStyle(Preferences.getInstance().getPreference("TIMING_SUMMARY_ELIDE_SETTING", "Middle"));
        switch(j)
        {
        case 4:
        case 5:
            return new FormattedCellRenderer(true, getSignificantDigits());

        case 6:
        case 7:
            FormattedCellRenderer endpointRenderer = new FormattedCellRenderer(false, getSignificantDigits());
            endpointRenderer.setElideStyle(elideStyle);
            return endpointRenderer;

        case 11:
        case 12:
            return new FormattedCellRenderer(false, 1);

        default:
            FormattedCellRenderer defaultRenderer = new FormattedCellRenderer(false, getSignificantDigits());
            defaultRenderer.setElideStyle(elideStyle);
            return defaultRenderer;
        }
    }

    /**
     * The key is assigned, and handed to the owner table's preference keeper when there is one,
     * before super.setModel runs. This way any column preference work triggered by the model
     * change sees the right key.
     */
    @Override
    public void setModel(TableModel model)
    {
        preferenceKey = "ITEM_FLAT_TABLE_COLUMNS";
        TablePreferenceSupport prefKeeper = owner == null || owner.table == null ? null : owner.table.getTableColumnPreferenceKeeper();
        if(prefKeeper != null)
            prefKeeper.setPrefKey(preferenceKey);
        super.setModel(model);
    }

    /**
     * i is the view row and j the view column. The column goes from view to model index on the
     * owner table, then through the wrapper chain to a column of owner.tableModel, and only then
     * is its property looked up.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int i, int j)
    {
        Component component = super.prepareRenderer(renderer, i, j);
        // This base colour is what the cell ends with, unless one of the branches below replaces
        // it.
        java.awt.Color color = !isRowSelected(i) ? getForeground() : getSelectionForeground();
        int k = TableModelWrapperUtils.getActualColumnAt(owner.table.getModel(), owner.table.convertColumnIndexToModel(j), owner.tableModel);
        int l = owner.tableModel.getColumnProperty(k);
        // Property 1 is the column that gets an icon from the view for the row's selectable
        // object, but only when the renderer produced a StyledLabel.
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
            // Red survives only when the renderer itself is a FormattedCellRenderer whose
            // foreground is red. The foreground set at the end would otherwise overwrite it.
            if((renderer instanceof FormattedCellRenderer) && ((FormattedCellRenderer)renderer).getForeground() == java.awt.Color.RED)
                color = java.awt.Color.RED;
        } else
        if(l == 6 || l == 7)
        {
            // Property 6 takes the path's source element and property 7 its destination element.
            // Rows that are not TimingPath keep the base colour.
            Selectable selectable = owner.getSelectableAt(i);
            if(selectable instanceof TimingPath)
            {
                TimingPath path = (TimingPath)selectable;
                TimingObject endpoint = null;
                if(l == 6)
                    endpoint = path.getSrcElement();
                else
                    endpoint = path.getDstElement();
                // An endpoint with no selectable object is greyed. On Windows, selected rows use
                // light grey instead.
                if(endpoint == null || endpoint.getSelectable() == null)
                    color = !HSystem.isWindows() || !isRowSelected(i) ? java.awt.Color.GRAY : java.awt.Color.LIGHT_GRAY;
            }
        }
        // The foreground is set on every call, so colours left over from an earlier rendering of
        // the component never carry over.
        component.setForeground(color);
        return component;
    }

    private java.lang.String preferenceKey;
    /**
     * Supplies the table model, the wrapping table, the view and row-to-object lookup that the
     * renderer and column methods depend on.
     */
    final PathTablePanel owner;

    FlatTimingItemTable(PathTablePanel panel, HResource resource)
    {
        super(resource);
        owner = panel;
    }
}
