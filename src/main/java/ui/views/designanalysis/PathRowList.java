/*
 * Adds nothing to RowListBase and just holds the path rows it is given.
 */
package ui.views.designanalysis;

import java.util.ArrayList;

class PathRowList extends RowListBase {
    /** Ctor */
    public PathRowList(ArrayList rows) {
        super(rows);
    }
}
