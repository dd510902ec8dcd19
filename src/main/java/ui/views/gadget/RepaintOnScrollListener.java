/*
 * Repaints all of the tab's sections on every adjustment of the scroll bar it is attached to.
 */
package ui.views.gadget;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class RepaintOnScrollListener implements AdjustmentListener {
    final TabContext tab;
    RepaintOnScrollListener(TabContext tab) {
        this.tab = tab;
    }
    @Override
    public void adjustmentValueChanged(AdjustmentEvent e) {
        tab.repaintSections();
    }
}
