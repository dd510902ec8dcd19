/*
 * Gathers LayoutContainer rows in the order they are added and reports the column count and
 * constraint strings an element panel builds its grid from.
 */
package ui.data.coregen.editor;

import java.util.Vector;

/**
 * The containers of an element panel in layout order, one per row (or per item of a vertical
 * layout), from which the panel's grid is built.
 */
public class LayoutModel {

    // Holds objects of type LayoutContainer.
    private Vector containers = new Vector();

    public void addContainer(LayoutContainer container) {
        // The raw Vector accepts any object, but getColumnCount casts every entry to
        // LayoutContainer, so only containers may be added.
        containers.add(container);
    }

    public Vector getComponents() {
        // This returns the field itself, not a copy, so changes made by callers show in the model.
        return containers;
    }

    /**
     * The number of grid columns: the largest item count among the containers, 0 when the model is
     * empty.
     */
    public int getColumnCount() {
        int maxCount = 0;
        for (LayoutContainer container : (Vector<LayoutContainer>) getComponents()) {
            int count = container.countComponents();
            if (count > maxCount) {
                maxCount = count;
            }
        }
        return maxCount;
    }

    /**
     * The same layout constraints an element panel starts with.
     */
    public String getLayoutConstraints() {
        return "hidemode 3,fillx,insets 0";
    }

    /**
     * The panel fixes the width of every column itself, so the model adds no column constraints.
     */
    public String getColumnConstraints() {
        return "";
    }
}
