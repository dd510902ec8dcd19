/*
 * Static helper that cannot be instantiated. It gathers a violation's linked objects through a
 * temporary RowData, then applies each requested action to the context's selection in the order
 * select, unselect, mark, unmark, with source as the origin.
 */
package ui.views.tree;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.drc.ViolationItem;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.views.ViewContext2;

/**
 * Carries out ResultsView's auto-select and auto-mark preferences: the objects a violation refers
 * to (the elements of its element groups, as its row links list them) are selected, unselected,
 * marked or unmarked in the plan tab.
 */
final class GraphicsHints
{
    private GraphicsHints()
    {
    }

    static void autoSelectViolation(ViewContext2 context, ViolationItem violation, Object source,
            boolean select, boolean unselect, boolean mark, boolean unmark)
    {
        ArrayList objects = new ArrayList();
        RowData row = new RowData(context, violation);
        // Reads links from index 0 until getSelectable returns null; a null element inside the
        // list would also end the loop there.
        for (int i = 0; ; i++)
        {
            Selectable s = row.getSelectable(i);
            if (s == null) break;
            objects.add(s);
        }
        row.cleanup();
        // A violation with no linked objects leaves the selection untouched.
        if (objects.isEmpty()) return;

        SelectionModel selection = context.getSelection();
        if (select) selection.addToSelection(objects.iterator(), source);
        if (unselect) selection.removeObjects(objects.iterator(), source);
        if (mark) selection.setColors(objects, Preferences.getInstance().getColor(RenderElement.MARK_DEFAULT), source);
        if (unmark) selection.removeColors(objects.iterator(), source);
    }
}
