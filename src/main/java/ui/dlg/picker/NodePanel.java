/*
 * Wraps one Node2 in a SelectionPanel that takes only a ViewContext. setWire stores the node and
 * registers it with the base class.
 */
package ui.dlg.picker;

import java.awt.Component;

import ui.data.Selectable;
import ui.data.device.nodes.Node2;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;

/**
 * Panel that displays a single node.
 */
public class NodePanel extends SelectionPanel {

    private Node2 wire;


    public NodePanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    protected Selectable getSelectable() {
        return wire;
    }

    public void setWire(Node2 wire) {
        this.wire = wire;
        super.setSelectable(wire);
    }

    /**
     * The label is the node's name, so setWire must first have been given a non-null node.
     */
    @Override
    protected String getLabelText() {
        return wire.getName();
    }

}
