/*
 * Label with a popup for a single Net. setNet stores the net and passes it to SelectionPanel, the
 * label shows the net's name, and the popup holds one Properties item from a DesignController over
 * that net.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.model.Net;
import ui.dlg.selection.SelectionPanel;

public class NetPopupSelector extends SelectionPanel {
    Net net;

    public NetPopupSelector(BlockDesignWindow view, Component parentComponent) {
        super(view, parentComponent);
    }

    public void setNet(Net net) {
        this.net = net;
        super.setSelectable(this.net);
    }

    @Override
    protected String getLabelText() {
        // net is null until setNet runs, so the label must not be requested before then.
        return net.getName();
    }

    @Override
    protected Selectable getSelectable() {
        return net;
    }

    @Override
    protected void initPopup(JPopupMenu newMenu) {
        newMenu.add(new DesignController(
                (BlockDesignWindow) window, Collections.singletonList(net)).createPropertiesItem());
    }
}
