/*
 * Flat, unfocusable corner button sized to a scroll bar's width, whose text, icon, resource and
 * tool tip can be switched to the next world view action through updateButton.
 */
package ui.utils.swing.worldview;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JScrollBar;

import ui.frmwork.resource.HResource;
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

        // A new JScrollBar's preferred width gives the scroll bar thickness, so the square button
        // fits the scroll pane corner.
        final int scrollBarSize = new JScrollBar().getPreferredSize().width;
        setPreferredSize(new Dimension(scrollBarSize, scrollBarSize));

        final String expandWorldViewText = "Show World View";
    }

    /**
     * Shows the text, icon and tool tip of the button's next action, for the resource.
     */
    public void updateButton(String text, Icon icon, String toolTip, HResource resource) {
        setText(text);
        setIcon(icon);
        setResource(resource);
        setToolTipText(toolTip);
    }
}
