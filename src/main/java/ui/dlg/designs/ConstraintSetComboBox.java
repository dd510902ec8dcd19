package ui.dlg.designs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.design.DesignGroup;
import ui.frmwork.resource.HResource;
import ui.utils.swing.combobox.HComboBox;

/**
 * Represents a single combo box containing constraint sets. The names are
 * collected in a shared set, so all combo boxes contain the same values.
 */
public class ConstraintSetComboBox extends HComboBox {

    /**
     * Static and never cleared. Names build up across all instances and loads, so every box lists
     * each set name seen so far.
     */
    private static Collection allNames = new HashSet();

    public ConstraintSetComboBox(HResource descriptor) {
        super(descriptor);
        // Editable so a name not in the list can be typed.
        setEditable(true);
    }

    public ConstraintSetComboBox(DesignGroup set, HResource descriptor) {
        this(descriptor);
        loadItems(set);
    }

    /**
     * Old items are removed first. Names repeated across sets collapse in the shared HashSet and
     * are then added in sorted order.
     */
    public void loadItems(DesignGroup set) {
        removeAllItems();
        Collection names = set.getSetNames();
        for (Iterator i = names.iterator(); i.hasNext();) {
            allNames.add(i.next());
        }
        ArrayList list = new ArrayList(allNames);
        Collections.sort(list);
        for (Iterator i = list.iterator(); i.hasNext();) {
            addItem((String) i.next());
        }
    }
}
