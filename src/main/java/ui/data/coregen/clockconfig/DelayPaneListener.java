/*
 * Sets the split pane proportions of a DelayConfigView when its board delay pane opens or closes:
 * 0.6 when expanded, 0.95 when collapsed.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.pane.event.CollapsiblePaneAdapter;
import com.jidesoft.pane.event.CollapsiblePaneEvent;

class DelayPaneListener extends CollapsiblePaneAdapter {
    final DelayConfigView parentView;

    DelayPaneListener(DelayConfigView _view) {
        parentView = _view;
    }

    @Override
    public void paneExpanded(CollapsiblePaneEvent evt) {
        super.paneExpanded(evt);
        // Gives the delay table 60 percent of the height, leaving 40 percent for the expanded
        // pane.
        parentView.splitPane.setProportions(new double [] {0.6});
    }

    @Override
    public void paneCollapsed(CollapsiblePaneEvent evt) {
        // Gives the delay table 95 percent, leaving a thin strip for the collapsed pane.
        parentView.splitPane.setProportions(new double [] {0.95});
        super.paneCollapsed(evt);
    }
}
