/*
 * Wraps one WireInstance in a SelectionPanel built from either view context type. setConnection
 * stores the wire instance and also registers it with the base class, and getSelectable returns
 * the same object.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.nodes.WireInstance;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single wire instance.
 */
public class ConnectionPicker extends SelectionPanel {

    private WireInstance connection;


    public ConnectionPicker(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public ConnectionPicker(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return connection;
    }

    public void setConnection(WireInstance connection) {
        this.connection = connection;
        super.setSelectable(connection);
    }

    /**
     * The label is the wire instance's name. This needs a non-null connection from setConnection.
     */
    @Override
    protected String getLabelText() {
        return connection.getName();
    }

}
