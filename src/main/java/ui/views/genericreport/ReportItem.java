/*
 * Base for a report entry that holds a Selectable and a raw list of items. getName gives the
 * Selectable's text, or an empty string when it is null, and cleanup does nothing by default.
 */
package ui.views.genericreport;

import java.util.ArrayList;

import ui.data.Selectable;

public abstract class ReportItem {
    protected Selectable selectable;
    protected ArrayList items;

    public ReportItem(ReportTableModel model, Selectable selectable, ArrayList items) {
        this.selectable = selectable;
        this.items = items;
    }

    public Selectable getSelectable() {
        return selectable;
    }

    public String getName(boolean includeHierPath) {
        return (selectable == null ? "" : getSelectable().toString());
    }

    public void cleanup() {
    }
}
