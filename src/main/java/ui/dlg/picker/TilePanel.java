/*
 * Wraps one Tile in a SelectionPanel built from either view context type. setTile stores the tile
 * and registers it with the base class, and getSelectable returns the same object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.Tile;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single tile.
 */
public class TilePanel extends SelectionPanel {

    private Tile tile;


    public TilePanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public TilePanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return tile;
    }

    public void setTile(Tile tile) {
        this.tile = tile;
        super.setSelectable(tile);
    }

    /**
     * The label is the tile's name, so setTile must first have been given a non-null tile.
     */
    @Override
    protected String getLabelText() {
        return tile.getName();
    }

}
