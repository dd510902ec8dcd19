/*
 * Dialog that lists pins in a table backed by PinTableModel, with a red note below the table that
 * starts hidden. The constructor builds the note panel once, after the model is installed, and
 * setNoteVisible toggles it. Filling, clearing and row lookup go to the model, and row labels come
 * from each BelPin's description.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.FontUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.data.device.bel.BelPin;
import ui.data.place.PlaceApi;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.views.ViewContext;

public final class PlaceLocPinTable extends AbstractTableDialog {
    private PinTableModel model;
    PlaceApi placeApi;
    private JPanel notePanel;

    public PlaceLocPinTable(ViewContext view) {
        super(view, true, PAResourceKey2.PlaceLocPinTablePanel_PLACE_LOC_PIN_TABLE);
        String title = "Place Loc Pin Table";

        // Taken from the floorplan once, at construction.
        placeApi = getFloorplan().getPlaceApi();
        model = new PinTableModel(this);
        setModel(model);
        // The note panel is built last and added to the dialog's south region.
        buildNotePanel();
    }

    protected ExtendedTable createTableView() {
        table = new PlaceLocPinTableView(this, getResource());
        return table;
    }

    protected void initPopup(JPopupMenu popup) {
        SelectionMenu selMenu = new SelectionMenu(view, getSelectedModelObjects());

        JMenuItem item = selMenu.createPropertiesItem();
        popup.add(item);
        popup.addSeparator();
        selMenu.addSelectMenus(popup);
    }

    public void clearTable() {

        super.clearTable();
        model.pins.clear();
        // The pins are cleared on the model's list directly, so the event is fired by hand
        // afterwards.
        model.fireTableDataChanged();
    }

    protected String getRowLabel(Selectable object) {
        BelPin pin = (BelPin) object;
        // Rows hold BelPin objects; the label is the pin's description, requested with the
        // argument true.
        return pin.getDescription2(true);
    }

    public void setObjects(Iterator selObjs) {

        model.setPins(selObjs);
    }

    public Selectable getObject(int row) {
        return model.getSelectable(row);
    }

    private void buildNotePanel() {

        // The cast requires the dialog's layout to be a BorderLayout; the 5-pixel vertical gap
        // separates the note from the table.
        BorderLayout layout = (BorderLayout) getLayout();
        layout.setVgap(5);

        notePanel = new JPanel(new BorderLayout(5, 5));
        String noteMsg = "NOTE: Too many objects of this type exist for display. " +
                "To see the complete list, please use the Tcl command 'get_bel_pins -of [get_selected_objects]' in the Tcl console window.";
        LineNumberTextArea labelOne = new LineNumberTextArea(noteMsg, false, false, PAResourceKey2.PlaceLocPinTablePanel_NOTE_TOO_MANY_OBJECTS_OF_THIS_TYPE);
        labelOne.setForeground(Color.RED);
        Font labelOneFont = getFont();
        // An italic 11-point variant of the dialog's font, taken from the library's cache of
        // derived fonts.
        labelOneFont = FontUtils.getCachedDerivedFont(labelOneFont, Font.ITALIC, 11);
        labelOne.setFont(labelOneFont);
        // Wrapping keeps the long message within the panel's width.
        labelOne.setLineWrap(true);
        labelOne.setMargin(new Insets(1, 1, 1, 1));

        // The scroll pane keeps the whole message reachable when the panel is short.
        notePanel.add(new HScrollPane(labelOne), "Center"); //$NON-NLS-1$

        add(notePanel, "South"); //$NON-NLS-1$
        // Hidden until setNoteVisible(true) is called.
        notePanel.setVisible(false);
    }

    public void setNoteVisible(boolean visible) {
        notePanel.setVisible(visible);
    }

    protected SortableTable createTable() {
        return createTableView();
    }  // XXX fix this duplication
}
