/*
 * Whenever the legend's component hierarchy changes, such as when it is added to a shown window,
 * posts a resize event for its SVG canvas so the canvas recomputes its size.
 */
package ui.views.heatmap;

import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class LegendHierarchyListener implements HierarchyListener {
    final SvgLegendView legend;

    LegendHierarchyListener(SvgLegendView legend) {
        this.legend = legend;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent event) {
        // post a resize event so that the canvas recomputes its size
        ComponentEvent evt = new ComponentEvent(legend.canvas, ComponentEvent.COMPONENT_RESIZED);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(evt);
    }
}
