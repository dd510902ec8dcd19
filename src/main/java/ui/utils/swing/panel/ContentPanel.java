/*
 * Size and scroll steps come from the panel itself: the viewport is asked for the preferred size,
 * a line scrolls a fixed 16 pixels, and a page scrolls the visible extent less one line. Each axis
 * is tracked on its own, so the panel can fill the width while it still scrolls vertically.
 */
package ui.utils.swing.panel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Panel meant as the view of a scroll pane: it fills the viewport when the viewport is larger
 * than the panel's preferred size, and scrolls by a readable step otherwise. Subclasses override
 * getScrollableTracksViewportWidth to always fit the viewport width.
 */
public class ContentPanel extends JPanel implements Scrollable {

    private static final int UNIT_INCREMENT = 16;

    public ContentPanel() {
        super();
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return UNIT_INCREMENT;
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        int extent = (orientation == SwingConstants.VERTICAL) ? visibleRect.height : visibleRect.width;
        // A page keeps one line of overlap: a 300-pixel-high view scrolls 284, and a 20-pixel view
        // still scrolls at least 16, because 20 - 16 = 4 is raised to the unit.
        return Math.max(UNIT_INCREMENT, extent - UNIT_INCREMENT);
    }

    /**
     * True while the viewport is wider than the panel wants to be, so the panel stretches to it.
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {
        Container parent = getParent();
        // Outside a viewport this is always false, so the panel keeps its preferred width; once
        // the viewport is narrower, the panel stops stretching and a horizontal scroll takes over.
        return (parent instanceof JViewport) && parent.getWidth() > getPreferredSize().width;
    }

    /**
     * True while the viewport is taller than the panel wants to be, so the panel stretches to it.
     */
    @Override
    public boolean getScrollableTracksViewportHeight() {
        Container parent = getParent();
        return (parent instanceof JViewport) && parent.getHeight() > getPreferredSize().height;
    }
}
