/*
 * A horizontal scroll listener that repaints the tab's sections on each adjustment. It also
 * updates the board section when the scroll bar has become narrower, and records the width for the
 * next event.
 */
package ui.views.gadget;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

class ScrollValueListener implements AdjustmentListener {
    final TabContext tab;
    ScrollValueListener(TabContext tab) {
        this.tab = tab;
    }
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        int width = getScrollWidth(e);
        // Updates only after dragging ends and the width shrank. For example, last 300 and now 280
        // triggers an update, while an equal or wider bar skips it.
        if (tab.boardPanel != null && !e.getValueIsAdjusting() && (tab.lastScrollWidth > width)) {
            tab.boardPanel.update();
        }
        tab.repaintSections();
        tab.lastScrollWidth = width;
    }
    /**
     * Sources other than a JScrollBar return the stored width, so they never count as shrinking.
     */
    private int getScrollWidth(AdjustmentEvent e) {
        Object src = e.getSource();
        if ((src != null) && (src instanceof JScrollBar)) {
            return ((JScrollBar) src).getWidth(); 
        }
        else {
            return tab.lastScrollWidth; 
        }
    }
}
