/*
 * Wraps one ConnectivityBox in a SelectionPanel built from either view context type. setNode keeps
 * the box in its own field and registers it with the base class.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.ConnectivityBox;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Panel that displays a single connectivity box.
 */
public class ConnboxSelector extends SelectionPanel {

    private ConnectivityBox node;


    public ConnboxSelector(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    public ConnboxSelector(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return node;
    }

    public void setNode(ConnectivityBox node) {
        this.node = node;
        super.setSelectable(node);
    }

    /**
     * The label is the box's name, read directly, so setNode must first have been given a non-null
     * box.
     */
    @Override
    protected String getLabelText() {
        return node.getName();
    }

}
