/*
 * Top-level row of the source tree; it shows a fixed name as both its name and category and
 * returns itself as its value for every column.
 */
package ui.dlg.designs;

import java.util.ArrayList;

class RootNode extends SourceTreeRow {
    private String name;
    public RootNode(String name) {
        this.name = name;
    }

    @Override
    public void cleanup() {
        // Children are copied into a new list first, so the loop is not disturbed if a child's
        // cleanup changes the live child list.
        ArrayList<?> rows = new ArrayList<Object>(getChildren());
        for (Object o : rows) ((SourceTreeRow) o).cleanup();
        super.cleanup();
    }

    @Override
    public String getName(boolean b) {
        return name;
    }

    @Override
    public Object getValueAt(int col) {
        return this;
    }

    @Override
    public String getCategory() {
        return name;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public Object getRowValueAt(int col) {
        return getValueAt(col);
    }
}
