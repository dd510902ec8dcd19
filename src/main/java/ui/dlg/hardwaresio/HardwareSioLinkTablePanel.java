package ui.dlg.hardwaresio;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.ObjectPopupMenuBuilder;
import ui.data.Selectable;
import ui.data.labtools.siolink.Link;
import ui.dlg.common.AbstractTableDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

/**
 * This class is the dialog containing the Links table.
 *
 * @see ui.dlg.hardwaresio.HardwareSioLinkTable
 * @see AbstractTableDialog
 */
public final class HardwareSioLinkTablePanel extends AbstractTableDialog {

    /**
     * Holds the model so that rows can be changed directly and delete events can remove links from
     * it.
     */
    private HardwareSioLinkTableModel model;

    /**
     * Creates a HardwareSioLinkTablePanel for the given ViewContext2.
     * Creates a HardwareSioLinkTableModel and attaches it to the panel's table.
     */
    public HardwareSioLinkTablePanel(ViewContext2 viewContext) {
        super(viewContext, true, PAResourceEtoH.HardwareSioLinkTablePanel_HARDWARE_SIO_LINK_TABLE);
        String title = "Hardware Sio Link Table";

        model = new HardwareSioLinkTableModel();
        setModel(model);

        // With null as the second argument, every link delete event arrives here. cleanup removes
        // the listener.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SIO_LINK_DELETE, null, this);
    }

    /**
     * Creates the table for the panel.
     *
     * @return the newly created {@link HardwareSioLinkTable}
     */
    protected ExtendedTable createExtendedTable() {
        table = new HardwareSioLinkTable(this, getResource());
        return table;
    }


    /**
     * Gets the name of this component.
     *
     * @return the name of this panel.
     */
    public String getName() {
        return "Links";
    }

    /**
     * Before the popup menu is activated, this gets called. Implementing classes can
     * add items to the popup menu.
     *
     * @param popup JPopupMenu to add items to
     */
    protected void initPopup(JPopupMenu popup) {
        ArrayList selectedLinks = getSelectedModelObjects();
        ObjectPopupMenuBuilder oB = new ObjectPopupMenuBuilder(view,
                                                                       selectedLinks);
        popup.add(oB.createPropertiesItem());
        popup.addSeparator();
        oB.addSelectionMenu(popup);
        popup.addSeparator();
    }

    /**
     * Blows away the  underlying model for this panel
     */
    public void clearTable() {
        super.clearTable();

        // The rows are cleared, and the model fires one full table change.
        model.rows.clear();
        model.setRows(new ArrayList().iterator());
    }

    /**
     * Generates the string for the selectables view.
     *
     * @param obj    object to describe
     */
        protected String describeSelectable(Selectable obj) {
        // A row object that is not a Link throws ClassCastException.
        return ((Link)obj).getDescription2(true);
    }


    public void setObjects(Iterator it) {
        // Replaces all rows with the iterator's items, and the model fires one full table change.
        model.setRows(it);
    }


    public Selectable getObject(int row) {
        return model.getSelectable(row);
    }

    public void handleTclEvent(HTclEvent evt) {
        RDITclEventType eventType = (RDITclEventType)evt.getType();

        switch (eventType) {
            case HW_SIO_LINK_DELETE:
                // The row is removed on the event sent before the delete, while the link still
                // exists.
                if (evt.isBefore()) {
                    // A new Link wraps the pointer, so removal depends on Link equality matching
                    // the row that is already there.
                    model.removeLink(new Link(evt.getDataCPtr()));
                }
                break;
            default:
                break;
        }

    }

    public void cleanup() {
        // Unregistering here stops delete events from reaching a panel that has been disposed of.
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }

    protected SortableTable createTable() {
        // The cast holds only while createExtendedTable returns a SortableTable subclass.
        return (SortableTable)createExtendedTable();
    }
}
