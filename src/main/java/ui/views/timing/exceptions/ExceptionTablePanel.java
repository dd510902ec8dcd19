/*
 * Selectable panel that shows the exception summary table. The constructor builds an
 * ExceptionTableModel over the given results, sets it, and installs rollover support so the link
 * cells react to the mouse. createTable returns an ExceptionColumnTable, which reaches the model
 * and results view through this panel's fields.
 */
package ui.views.timing.exceptions;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import ui.data.Selectable;
import ui.data.timing.ExceptionResults;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * Shows exceptions for corresponding result
 */

public class ExceptionTablePanel
    extends SelectablePanel
{
    ExceptionTableModel model;
    private ViewContext viewContext;
    ExceptionResultsView exceptionsView;

    private ExceptionResults results;

    protected ExceptionTablePanel(ViewContext view, ExceptionResultsView exceptionsView, ExceptionResults results, HResource resourceId)
    {
        super(view, true, resourceId);

        this.viewContext = view;
        this.exceptionsView = exceptionsView;

        this.results = results;

        model = new ExceptionTableModel(view, results);
        setModel(model);

        // Need rollovers for our links
        RolloverTableUtils.install(table);
    }

    @Override
    protected ExtendedTable createTableView()
    {
        // Make implementation object
        table = new ExceptionColumnTable(this, getResource());

        setTransferHandler(createTransferHandler());

        return table;
    }

    @Override
    protected void removeObjects(Iterator rowsIter)
    {
        // Not needed since we don't maintain a row=<Selectable> link
    }

    @Override
    public Selectable getObject(int row)
    {
        // Rows carry no Selectable, so null is returned for any row.
        return null;
    }

    @Override
    protected SortableTable createTable()
    {
        return createTableView();
    }
}
