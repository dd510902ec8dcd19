/*
 * Limits a JList's selection to rows whose element maps to Boolean.TRUE in the supplied map, and
 * selects at most one row per request. Each request looks up the element at index0 in the shared
 * map. setSelectionInterval also moves past unselectable rows in the direction of movement, which
 * it judges by comparing the anchor index with index0.
 */
package ui.utils.swing;

import java.util.HashMap;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;

/**
 * Selection model that only allows selecting items marked as selectable.
 */
public class FilteredSelectionModel extends DefaultListSelectionModel {
    private HashMap selectableItems = null;
    private JList list;

    public FilteredSelectionModel(JList list, HashMap items) {
        this.list = list;
        this.selectableItems = items;
    }

    /**
     * Only index0 is checked and selected, so a range request adds a single row.
     */
    @Override
    public void addSelectionInterval(int index0, int index1) {
        Object obj = list.getModel().getElementAt(index0);
        // Elements missing from the map count as unselectable, and a map value that is not a
        // Boolean would fail this cast.
        Boolean isSelectable = (Boolean) selectableItems.get(obj);

        if (isSelectable != null && isSelectable)
            super.addSelectionInterval(index0, index0);
    }

    @Override
    public void setSelectionInterval(int index0, int index1) {
        Object obj = list.getModel().getElementAt(index0);
        Boolean isSelectable = (Boolean) selectableItems.get(obj);

        if (isSelectable != null && isSelectable)
            super.setSelectionInterval(index0, index0);

        // Skip to the nearest selectable item in the direction of movement
        if (getAnchorSelectionIndex() < index0) {
            // The anchor lies above index0, so the scan moves down and takes the first selectable
            // row at or after index0; if there is none, the selection is left unchanged.
            for (int i = index0; i < list.getModel().getSize(); i++) {
                obj = list.getModel().getElementAt(i);
                isSelectable = (Boolean) selectableItems.get(obj);

                if (isSelectable != null && isSelectable) {
                    super.setSelectionInterval(i, i);
                    break;
                }
            }
        } else {
            // When index0 was just selected above, the anchor now equals index0, so this branch
            // runs and finds index0 again at once.
            for (int i = index0; i >= 0; i--) {
                obj = list.getModel().getElementAt(i);
                isSelectable = (Boolean) selectableItems.get(obj);

                if (isSelectable != null && isSelectable) {
                    super.setSelectionInterval(i, i);
                    break;
                }
            }
        }
    }
}
