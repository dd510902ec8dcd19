/*
 * Builds a JFace table viewer in an SWT shell that is embedded in a Swing container through an AWT
 * canvas. The constructor adds the canvas first and then starts the embedding thread, which
 * creates the shell in that canvas and calls attachThread, so all widgets are made on that thread.
 * Label providers, editing supports, listeners and menu actions all receive this view as their
 * owner, and sorting goes through the static sortColumn and clearSort. cleanup disposes the shell
 * on its display's thread, which ends the event loop.
 */
package ui.utils.tableview;

import java.awt.Canvas;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Example of an SWT table viewer embedded in a Swing container: three editable text columns with
 * check boxes, a context menu that sorts by the column under the mouse or the next one, clears
 * the sort or configures the columns.
 */
class TableEditorView implements EmbedHost {

    private static final String[] COLUMN_TITLES = { "First", "Second", "Third" };

    private static final int ROW_COUNT = 10;

    /** The column of the last mouse press in the table; -1 before any. */
    int currentColumn = -1;

    private Canvas canvas;
    private Container container;
    private Thread thread;
    private Display display;
    private Shell shell;

    TableEditorView(Container container) {
        // attach must come first, because the embedding thread takes the canvas from getCanvas to
        // build its shell in.
        attach(container);
        AwtSwtBridge.startEmbedThread(this);
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Container getContainer() {
        return container;
    }

    public Thread getThread() {
        return thread;
    }

    public Display getDisplay() {
        return display;
    }

    public Shell getShell() {
        return shell;
    }

    public void attach(Container c) {
        container = c;
        canvas = new Canvas();
        AwtSwtBridge.addToPanel(c, canvas);
        // Validating gives the new canvas its place in the container's layout before the shell is
        // embedded in it.
        c.validate();
    }

    public void attachThread(Thread t, Shell s) {
        thread = t;
        shell = s;
        display = s.getDisplay();
        // EmbedderThread calls this from its run method, so the widgets are created on the
        // display's own thread.
        createContents(s);
    }

    public void cleanup() {
        final Shell s = shell;
        if (s != null && !s.isDisposed()) {
            // SWT widgets may only be disposed on their display's thread, so disposal is queued
            // there; disposing the shell ends the embedding thread's event loop.
            s.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    // Checked again because the shell may have been disposed between queuing and
                    // running.
                    if (!s.isDisposed()) {
                        s.dispose();
                    }
                }
            });
        }
    }

    private void createContents(Shell s) {
        // SWT.CHECK gives every row a check box, and FULL_SELECTION highlights the whole row.
        final TableViewer viewer = new TableViewer(s, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION);
        Table table = viewer.getTable();
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());

        ColumnLabelProvider[] labels = { new FirstColumnLabelProvider(this), new SecondColumnLabelProvider(this),
                                         new ThirdColumnLabelProvider(this) };
        EditingSupport[] editors = { new FirstColumnEditingSupport(this, viewer), new SecondColumnEditingSupport(this, viewer),
                                     new ThirdColumnEditingSupport(this, viewer) };
        // Titles, label providers and editors are matched by index, so the three arrays must stay
        // in the same column order.
        for (int i = 0; i < COLUMN_TITLES.length; i++) {
            TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
            column.getColumn().setText(COLUMN_TITLES[i]);
            column.getColumn().setWidth(120);
            // Moving a column changes only its display order; the index that sortColumn and textOf
            // use stays the creation index.
            column.getColumn().setMoveable(true);
            column.setLabelProvider(labels[i]);
            column.setEditingSupport(editors[i]);
        }

        List<RowData> rows = new ArrayList<RowData>();
        // Numbering starts at 1, which gives Row 1 through Row 10, each with matching Value and
        // Note texts.
        for (int i = 1; i <= ROW_COUNT; i++) {
            rows.add(new RowData(this, "Row " + i, "Value " + i, "Note " + i));
        }
        // ArrayContentProvider shows the list in this order, which is the order clearSort returns
        // to.
        viewer.setInput(rows);

        table.addMouseListener(new ColumnHeaderMouseAdapter(this, viewer));
        table.addListener(SWT.Selection, new CheckedMessageListener(this, s));

        MenuManager menu = new MenuManager();
        // The menu is emptied each time before it shows, so the listener fills it again for the
        // column under the mouse.
        menu.setRemoveAllWhenShown(true);
        menu.addMenuListener(new ColumnMenuListener(this, viewer,
            new SortCurrentColumnAction(this, "Sort by this column", viewer),
            new SortNextColumnAction(this, "Sort by the next column", viewer),
            new ClearSortAction(this, "Clear sort", viewer),
            new ConfigureColumnsAction(this, "Configure columns...", viewer)));
        table.setMenu(menu.createContextMenu(table));
        s.layout(true);
    }

    /** Sorts the rows by the text of the column; an index past the last column is ignored. */
    static void sortColumn(TableEditorView owner, final TableViewer viewer, final int column) {
        Table table = viewer.getTable();
        // Negative or too-large indexes leave the sort as it was; -1 is the value currentColumn
        // holds before any press.
        if (column < 0 || column >= table.getColumnCount()) {
            return;
        }
        TableColumn tableColumn = table.getColumn(column);
        // Sorting again by the column that is already ascending flips it to descending; every
        // other case starts ascending, so three sorts of one column give up, down, up.
        int direction = (table.getSortColumn() == tableColumn && table.getSortDirection() == SWT.UP) ? SWT.DOWN : SWT.UP;
        final int sign = (direction == SWT.UP) ? 1 : -1;
        table.setSortColumn(tableColumn);
        table.setSortDirection(direction);
        viewer.setComparator(new ViewerComparator() {
            @Override
            public int compare(Viewer v, Object e1, Object e2) {
                // The comparison ignores case and goes by text, so Row 10 sorts before Row 2; the
                // sign reverses the order for descending.
                return sign * textOf((RowData) e1, column).compareToIgnoreCase(textOf((RowData) e2, column));
            }
        });
    }

    /** Removes the sort: the rows come back in their first order. */
    static void clearSort(TableEditorView owner, TableViewer viewer) {
        // With no comparator the viewer shows rows in input order, and the header's sort indicator
        // is cleared to match.
        viewer.setComparator(null);
        viewer.getTable().setSortColumn(null);
        viewer.getTable().setSortDirection(SWT.NONE);
    }

    private static String textOf(RowData row, int column) {
        String s = (column == 0) ? row.firstColumn : (column == 1) ? row.secondColumn : row.thirdColumn;
        // Null texts compare as empty and so sort first when ascending; any index other than 0 or
        // 1 reads the third column.
        return s == null ? "" : s;
    }
}
