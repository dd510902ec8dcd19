package ui.utils.jide.table;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.lang.ref.WeakReference;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import ui.utils.ElideStyle;

/**
 * This listener is added to a table that wants autoresize behavior.  The
 *  listener automatically resizes the table columns and then removes itself.
 */
class AutoResizeListener implements ComponentListener, AncestorListener
{
    /**
     * If the table is already visible it resizes at once; otherwise it waits for the first show,
     * resize or ancestor event.
     */
    public AutoResizeListener(JTable table)
    {
        // The weak reference keeps this listener from keeping a discarded table alive.
        tableRef = new WeakReference(table);
        if (isTableShowing(table))
            resize();
        else
            addTableListeners(table);
    }

    private boolean isTableShowing(JTable table)
    {
        // Column widths are only measured once the table is on screen and laid out.
        return table.isShowing() && table.isValid();
    }

    private void addTableListeners(JTable table)
    {
            /*  add listeners to detect if we're being shown, resized or moved;
             *  each of these triggers the autoresize.  */
        table.addComponentListener(this);
        table.addAncestorListener(this);
    }

    private void removeTableListeners(JTable table)
    {
        table.removeComponentListener(this);
        table.removeAncestorListener(this);
    }

    private void resize()
    {
        // Resizing is moved onto the event dispatch thread, because Swing components must only be
        // changed there.
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(() -> resize());
            return;
        }

        JTable table = (JTable) tableRef.get();
        if (table == null || !isTableShowing(table))
            return;

        try
        {
            // Any rollover is cancelled first so it does not disturb the cells while widths are
            // measured.
            RolloverTableUtils.cancelRollover(table, null);

            /* temporarily disable auto-creating columns from the model and save the state */
            boolean isAutoCreateOn = table.getAutoCreateColumnsFromModel();
            // Turning this off prevents column changes during resizing from rebuilding the columns
            // from the model.
            table.setAutoCreateColumnsFromModel(false);

            /* clear out the special 'elide styles' for the time being. Save them away to
                be restored when we're done. */
            ElideStyle[] elideStyles = HTableUtils.getElideStyles(table);
            // Elide styles are blanked so measured widths reflect full cell text; the array keeps
            // its length.
            HTableUtils.setElideStyles(table, new ElideStyle[elideStyles.length]);

            /* disable the inherent "respectColumnWidthTableModel" behavior of the autoresize. */
            Object oldClientProperty = table.getClientProperty("AutoResize.respectColumnWidthTableModel");
            table.putClientProperty("AutoResize.respectColumnWidthTableModel", Boolean.FALSE);

            // Each column's width is capped at MAX_RESIZE_WIDTH.
            HTableUtils.autoResizeAllColumns(table,
                null,
                null,
                true,
                false,
                false,
                true,
                MAX_RESIZE_WIDTH
            );

            /* remove ourself as a table listener, now that we're autoresized */
            removeTableListeners(table);

            /* restore the saved elide styles and client property */
            HTableUtils.setElideStyles(table, elideStyles);
            table.putClientProperty("AutoResize.respectColumnWidthTableModel", oldClientProperty);

            /* restore auto-create columns while keeping the table preferences
               currently reported by the table. */
            if (isAutoCreateOn)
            {
                // Re-enabling auto-create can rebuild the columns, so the current preferences are
                // saved first and put back afterwards.
                String prefs = TableUtils.getTablePreferenceByName(table);
                table.setAutoCreateColumnsFromModel(isAutoCreateOn);
                TableUtils.setTablePreferenceByName(table, prefs);
            }

            if (table instanceof TableMenuListener)
                ((TableMenuListener) table).autoResized();
        }
        catch (Exception ex)
        {
            /* do nothing */
        }
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        resize();
    }

    @Override
    public void ancestorMoved(AncestorEvent event)
    {
        resize();
    }

    @Override
    public void ancestorAdded(AncestorEvent event)
    {
        resize();
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        resize();
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
    } // do nothing
    @Override
    public void componentHidden(ComponentEvent e)
    {
    } // do nothing
    @Override
    public void ancestorRemoved(AncestorEvent event)
    {
    } // do nothing

    static final int MAX_RESIZE_WIDTH = 100;

    private WeakReference tableRef;
}
