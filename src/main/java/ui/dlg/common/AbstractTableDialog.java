/*
 * Base for selectable table panels in which a removal simply reloads the table from the given
 * objects and the columns are refitted after every fill. fillTable shows nothing unless a subclass
 * overrides it.
 */
package ui.dlg.common;

import java.awt.Component;
import java.util.Iterator;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

public abstract class AbstractTableDialog extends SelectablePanel {

    //----------------------------------------------------
    // constructors
    //----------------------------------------------------

    protected AbstractTableDialog(ViewContext2 tab, boolean correlate, HResource res) {
        super(tab, correlate, res);
    }

    protected AbstractTableDialog(ViewContext2 tab, HResource res) {
        // Defaults to sharing the tab's selection.
        this(tab, true, res);
    }

    protected AbstractTableDialog(ViewContext2 tab, Component caller, HResource res) {
        this(tab, true, res);
        // The caller becomes the parent component only after full construction.
        setParentComponent(caller);
    }

    //----------------------------------------------------
    // overrides
    //----------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public void sizeAllColumns() {
        HTableUtils.fitAllColumns(table);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void removeObjects(Iterator it) {
        // No rows are deleted one by one: the iterator becomes the new table contents through
        // setObjects.
        setObjects(it);
    }

    /**
     * Fills the table with the given objects. Subclasses that own a table model override it;
     * the default shows nothing.
     */
    public void fillTable(Iterator it) {
    }

    public void setObjects(Iterator it) {
        // Filling comes before sizing so the column widths fit the new rows.
        fillTable(it);
        sizeAllColumns();
    }
}
