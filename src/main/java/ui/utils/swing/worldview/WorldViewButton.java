package ui.utils.swing.worldview;

import java.awt.Dimension;

import javax.swing.JScrollBar;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.swing.button.ResourceJideButton;

public class WorldViewButton extends ResourceJideButton {

    public WorldViewButton() {
        super(HIcon.WORLD_VIEW_EXPAND.get9Icon(), "Show World View",
            RdiResource.HCornerWorldViewButton_SHOW_WORLD_VIEW);
        setFocusPainted(false);
        setBorderPainted(false);
        setFocusable(false);

        // The button matches the scroll bar thickness, so it fills the scroll pane corner.
        final int scrollBarSize = new JScrollBar().getPreferredSize().width;
        setPreferredSize(new Dimension(scrollBarSize, scrollBarSize));

        final String expandWorldViewText = "Show World View";
    }
}
