package ui.views.blockdesign;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.model.InterfaceNet;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext2;

/** Displays the Net connected to an ExternalInterface. */
public class InterfaceNetPanel extends SelectionPanel {
    /** The Net currently being represented. */
    InterfaceNet net;

    /**
     * Constructor , call the super class.
     * 
     * @param aContext The view context the panel is shown in.
     * @param aParent The parent component.
     */
    public InterfaceNetPanel(final ViewContext2 aContext, final Component aParent) {
        super(aContext, aParent);
    }

    /**
     * Sets the given Net as the Net being represented.
     * 
     * @param selection The Net to represent.
     */
    public void setNet(final InterfaceNet selection) {
        // The field is set before calling the base class, so the overrides below already return
        // the new net. Null is passed when the interface is unconnected.
        net = selection;
        super.setSelectable(net);
    }

    /**
     * Gets the label text for the given net name
     * 
     */
    @Override
    protected String getLabelText() {
        // The net must be non-null here. The owning panel hides this panel when the net is null.
        return net.getName();
    }

    /**
     * Returns the Selectable represented in the panel.
     * 
     * @return The Selectable currently represented.
     */
    @Override
    protected Selectable getSelectable() {
        return net;
    }

    /**
     * Initializes the popup menu for the given popup.
     * 
     * @param popup The JPopupMenu to add items to.
     */
    @Override
    protected void initPopup(final JPopupMenu popup) {
        // The popup offers only a Properties item for this net. The window must be a
        // BlockDesignWindow.
        DesignController controller = new DesignController((BlockDesignWindow) window,
                Collections.singletonList((Selectable) net));
        popup.add(controller.createPropertiesItem());
    }
}
