/*
 * A RowListBase built over the given list of tiles.
 */
package ui.views.designanalysis;

import java.util.ArrayList;

class CellSelectionList extends RowListBase {
    public CellSelectionList(ArrayList tiles) {
        super(tiles);
    }
}
