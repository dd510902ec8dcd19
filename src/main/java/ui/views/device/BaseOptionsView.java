/*
 * Base panel for an options view held in a side LazyComponentPanel. Subclasses supply the left and
 * right title buttons, which createTrailingPanel lays out side by side, and the two helper
 * factories build the usual close and reset buttons. cleanup detaches the view from its side panel
 * and removes all of its children.
 */
package ui.views.device;

import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.dock.LazyComponentPanel;

/**
 * Options panel of a view, shown in the view's side component panel. Subclasses make the two title
 * buttons: the left one resets the options, the right one closes the panel.
 */
public abstract class BaseOptionsView extends JPanel {

    private LazyComponentPanel componentPanel;

    protected BaseOptionsView(String title, LazyComponentPanel componentPanel) {
        this.componentPanel = componentPanel;
        setName(title);
    }

    /** The side panel that holds this options view. */
    public LazyComponentPanel getComponentPanel() {
        return componentPanel;
    }

    /** The options view holds its own content. */
    public Container getContentPane() {
        return this;
    }

    protected abstract ResourceButton createLeftButton();

    protected abstract ResourceButton createRightButton();

    /** The two title buttons, for a tab trailing area. */
    protected JPanel createTrailingPanel() {
        // Right-aligned with no gaps and not opaque, so the buttons sit flush at the end and the
        // surrounding background shows through.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        panel.setOpaque(false);
        // The left button is added first so it appears before the right one.
        panel.add(createLeftButton());
        panel.add(createRightButton());
        return panel;
    }

    protected ResourceButton createCloseButton(Action action) {
        ResourceButton close = new ResourceButton(action, RdiResource.OptionsView_CLOSE);
        close.setIcon(HIcon.CLOSE_WORKSPACE.getSmallIcon());
        // Both helper buttons get the same 20 by 20 size, scaled for the display.
        close.setPreferredSize(SwingUtils.scaleSize(20, 20));
        return close;
    }

    protected ResourceButton createDismissButton(Action action) {
        // Builds the reset-options-to-defaults button, shown with the reload icon.
        ResourceButton reset = new ResourceButton(action, RdiResource.OptionsView_RESET_OPTIONS_TO_DEFAULT_VALUES);
        reset.setIcon(HIcon.RELOAD.getSmallIcon());
        reset.setPreferredSize(SwingUtils.scaleSize(20, 20));
        return reset;
    }

    public void cleanup() {
        // After cleanup getComponentPanel returns null, so callers must not use the side panel
        // from then on.
        componentPanel = null;
        removeAll();
    }
}
