package ui.dlg.hardwaresio;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.ObjectPopupMenuBuilder;
import ui.data.Selectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

/**
 * This class is the dialog containing the GT table.
 *
 * @see ui.dlg.hardwaresio.HardwareSioGtTable
 * @see AbstractTableDialog
 */
public final class HardwareSioGtTablePanel extends AbstractTableDialog {

    /**
     * Holds the model so that clearTable and setObjects can change its rows without going through
     * the table.
     */
    private HardwareSioGtTableModel gtModel;

    /**
     * Creates a HardwareSioGtTablePanel for the given ViewContext2.
     * Creates a HardwareSioGtTableModel and attaches it to the panel's table.
     */
    public HardwareSioGtTablePanel(ViewContext2 context) {
        // The resource passed to the super constructor is what getResource returns later when the
        // table is built.
        super(context, true, PAResourceEtoH.HardwareSioGtTablePanel_HARDWARE_SIO_GT_TABLE);
        String title = "Hardware Sio GT Table";
        gtModel = new HardwareSioGtTableModel();
        // The model is created before setModel, so gtModel is never null once construction ends.
        setModel(gtModel);
    }

    /**
     * Creates the table for the panel.
     *
     * @return the newly created {@link HardwareSioGtTable}
     */
    protected ExtendedTable createExtendedTable() {
        // The table keeps this panel so that its renderers can reach the panel.
        table = new HardwareSioGtTable(this, getResource());
        return table;
    }

    /**
     * Gets the name of this component.
     *
     * @return the name of this panel.
     */
    public String getName() {
        return "GTs";
    }

    /**
     * Before the popup menu is activated, this gets called. Implementing classes can
     * add items to the popup menu.
     *
     * @param popup JPopupMenu to add items to
     */
    protected void initPopup(JPopupMenu popup) {
        // Whatever is selected when the popup opens is passed to the menu builder.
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
        gtModel.rows.clear();
        gtModel.fireTableDataChanged();
    }

    /**
     * Generates the string for the selectables view.
     *
     * @param obj    object to describe
     */
        protected String describeSelectable(Selectable obj) {
        // A row object that is not a LabtoolPlot throws ClassCastException.
        return ((LabtoolPlot)obj).getDescription2(true);
    }


    public void setObjects(Iterator it) {
        // Replaces all rows with the iterator's items, and the model fires one full table change.
        gtModel.setRows(it);
    }


    public Selectable getObject(int row) {
        return gtModel.getSelectable(row);
    }


    protected SortableTable createTable() {
        // The cast holds only while createExtendedTable returns a SortableTable subclass.
        return (SortableTable)createExtendedTable();
    }
}
