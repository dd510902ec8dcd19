/*
 * A panel holding a scrolled HList backed by its own DefaultListModel. setItems rewrites that
 * model, and the list shows the change because it reads from the model.
 */
package ui.dlg.ip;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.common.collections.StringIterator;
import ui.frmwork.resource.HResource;
import ui.utils.swing.list.HList;
import ui.views.ViewContext2;

/**
 * Read-only list of names shown as the content of an info dialog, e.g. the simulators an IP
 * supports.
 */
class ReportContent extends JPanel {

    private final Component owner;
    private final ViewContext2 view;
    /**
     * The only store of the items. The list is built directly on this model.
     */
    private final DefaultListModel model = new DefaultListModel();
    private final HList list;
    private Component parentComponent;

    ReportContent(Component owner, ViewContext2 view, HResource resource) {
        super(new BorderLayout());
        this.owner = owner;
        this.view = view;
        // The resource is passed to the list only.
        list = new HList(model, resource);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The component that dialogs opened from this list are placed over. */
    public void setParentComponent(Component parentComponent) {
        this.parentComponent = parentComponent;
    }

    /** Replaces the listed names with the ones the iterator gives, in its order. */
    public void setItems(StringIterator items) {
        // Cleared first, so an iterator with no items leaves the list empty rather than keeping
        // the old names.
        model.clear();
        while (items.hasNext()) {
            model.addElement(items.next());
        }
    }
}
