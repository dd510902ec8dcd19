/*
 * Wraps one DeviceSiteTypeNet in a SelectionPanel built from either view context type. setTileType
 * stores it and registers it with the base class, and getSelectable returns the same object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single site type net.
 */
public class TileTypePicker extends SelectionPanel {

    private DeviceSiteTypeNet tileType;


    public TileTypePicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public TileTypePicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return tileType;
    }

    public void setTileType(DeviceSiteTypeNet tileType) {
        this.tileType = tileType;
        super.setSelectable(tileType);
    }

    /**
     * The label is the net's name, read directly, which needs a non-null value from setTileType.
     */
    @Override
    protected String getLabelText() {
        return tileType.getName();
    }

}
