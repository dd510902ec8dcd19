/*
 * Shows violations as a flat table whose rows come from a ViolationTableModel filled through
 * setViolations; each row's violation is the Selectable behind it. The base class builds the table
 * through createTable during super construction, so the constructor can then give it a model and
 * install the link renderer on the details column. Mapping between objects and rows uses a linear
 * scan of the model followed by conversion to view order, so sorting and filtering don't break
 * selection or scrolling. The popup offers Properties for selected violations and a wrap-lines
 * check box handled by the controller.
 */
package ui.views.tree;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

/**
 * A ViolationTablePanel shows DRC violations as a flat table, one row per violation; the
 * violation results panel shows it beside the tree of the same violations.
 */
public class ViolationTablePanel extends AbstractSelectableTablePanel
{
    /** Model column of the details, whose text holds the links to the violation's objects. */
    private static final int LINK_COLUMN = 3;

    final ViewContext2 context;
    final ViolationResultsPanel controller;
    ViolationTableModel model;
    private ViolationTable table;
    /**
     * Kept so setWrapLines passes the same renderer instance that was installed on the details
     * column.
     */
    private LinkCellRenderer linkRenderer;

    /**
     * The model starts empty and is filled later by setViolations. Initial wrapping follows the
     * controller's active flag.
     */
    public ViolationTablePanel(ViewContext2 context, ViolationResultsPanel controller)
    {
        super(context.getMainWindow(), PaResourceKeysTtoZ.VioTablePanel_VIO_TABLE);
        this.context = context;
        this.controller = controller;
        // Selection and highlight come from the view context, so the base class's selection
        // handling works on them.
        this.m_selection = context.getSelection();
        this.m_highlight = context.getHighlight();

        model = new ViolationTableModel(context);
        table.setModel(model);
        linkRenderer = new LinkCellRenderer(this);
        // Columns are matched by model index rather than view position, so the renderer lands on
        // the details column even after reordering; if no column has that index, no renderer is
        // set.
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++)
        {
            TableColumn tc = table.getColumnModel().getColumn(i);
            if (tc.getModelIndex() == LINK_COLUMN)
                tc.setCellRenderer(linkRenderer);
        }
        // setWrapLines uses linkRenderer, so this call must stay after the loop above.
        setWrapLines(controller.isActive());
    }

    @Override
    protected SortableTable createTable()
    {
        // The table field is assigned here, before the constructor sets its model.
        table = new ViolationTable(this, getResource());
        return table;
    }

    /**
     * Replaces the rows with the given violations.
     */
    public void setViolations(Iterator violations)
    {
        model.setViolations(violations);
        // Runs after the model update so the column widths fit the new contents.
        sizeAllColumns();
    }

    void setWrapLines(boolean wrap)
    {
        table.setLineWrapEnabled(linkRenderer, wrap, false);
    }

    @Override
    public void sizeAllColumns()
    {
        HTableUtils.fitAllColumns(table);
    }

    @Override
    public Selectable getObject(int modelRow)
    {
        // modelRow must be a model index, not a view row; callers convert first.
        return model.getRow(modelRow).getViolation();
    }

    /**
     * The selected objects that have a row in this table, in the selection's order.
     */
    @Override
    public ArrayList getSelectedModelObjects()
    {
        // Each contains check is a linear scan of the rows, so cost grows with the selection size
        // times the row count.
        ArrayList objs = new ArrayList();
        Collection<Selectable> selectables = getSelection().getSelectables();
        for (Selectable selectable : selectables)
            if (contains(selectable))
                objs.add(selectable);
        return objs;
    }

    @Override
    protected void initPopup(JPopupMenu popup)
    {
        ArrayList objectsToSelect = new ArrayList();
        // The Properties menu item is offered only for selected violations and violation specs.
        objectsToSelect.addAll(context.getSelection().findObjectsOfTypes(new ResourceItem[] {ObjectType.VIO, ObjectType.VIOSPEC}));
        SelectionMenu selectionMenu = new SelectionMenu(context, objectsToSelect);
        popup.add(selectionMenu.createPropertiesItem());
        popup.addSeparator();

        // The check box's action is handled by the controller, and its state comes from
        // controller.isActive, the same flag the constructor uses for wrapping.
        ResourceCheckBoxMenuItem cb = new ResourceCheckBoxMenuItem(controller.createActionHandler(),
            PaResourceKeysTtoZ.VioTreeTablePanel_WRAP_LINES);
        cb.setSelected(controller.isActive());
        popup.add(cb);
    }

    @Override
    protected void makeVisible(Selectable object)
    {
        // Objects with no row, or whose row is hidden from the view, give null and nothing
        // scrolls.
        Integer row = getRowIndex(object);
        if (row != null)
            scrollToRow(row);
    }

    @Override
    public Icon getIconForObject(Selectable object)
    {
        return context.getIconForObject(object, true);
    }

    /**
     * The view row of the object's violation, or null when the table has no row for it.
     */
    @Override
    public Integer getRowIndex(Selectable object)
    {
        int modelRow = findModelRow(object);
        if (modelRow < 0)
            return null;
        // The model row is mapped to the table's outer model and then to view order. For example,
        // a violation at model row 5 that sorting moved to the top returns 0. A filtered-out row
        // gives a negative index and so null.
        int viewRow = table.convertRowIndexToView(
            com.jidesoft.grid.TableModelWrapperUtils.getRowAt(table.getModel(), modelRow));
        return viewRow < 0 ? null : viewRow;
    }

    @Override
    public boolean contains(Selectable object)
    {
        return findModelRow(object) >= 0;
    }

    private int findModelRow(Selectable object)
    {
        // Uses equals against each row's violation and the first match wins, so duplicates resolve
        // to the lowest model row; an empty model gives -1.
        for (int i = 0; i < model.getRowCount(); i++)
        {
            if (model.getRow(i).getViolation().equals(object))
                return i;
        }
        return -1;
    }

    @Override
    public Filterable getFilterable()
    {
        // The table itself is the filter target, so the panel's filtering applies to it directly.
        return table;
    }
}
