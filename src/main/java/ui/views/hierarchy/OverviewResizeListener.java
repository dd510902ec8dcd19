/*
 * On each resize of the graphical view, queues a check of whether the view can still zoom out, and
 * moves the overview button into or out of the scroll pane's bottom corner to match. When zooming
 * out is possible, the scroll bars are stretched over the whole width and height and the button
 * goes into the vertical-bottom corner. Otherwise the corner is emptied and the bars are shrunk
 * back. The current whole-width setting serves as the record of which state is in force, so
 * repeated resizes change nothing once it matches.
 */
package ui.views.hierarchy;

import com.jidesoft.swing.JideScrollPane;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;

import ui.frmwork.graphical.GraphicalView;

class OverviewResizeListener implements ComponentListener {
		final GraphicalView graphicalView;
		final JideScrollPane scrollPane;
		final OverviewController owner;

		OverviewResizeListener(OverviewController owner, GraphicalView graphicalView,JideScrollPane scrollPane) {
                this.owner=owner;
                this.graphicalView=graphicalView;
                this.scrollPane=scrollPane;
        }

        @Override
        public void componentResized(ComponentEvent e) {
                final GraphicalView graphicalView2 = graphicalView;
                final JideScrollPane scrollPane2 = scrollPane;
                // Runs after the current event has been handled, and does nothing if the view is
                // no longer on screen by then.
                SwingUtilities.invokeLater(() -> {
                        if (!graphicalView2.isShowing()) {
                                return;
                        }
                        if (graphicalView2.canZoomOut()) {
                                if (!scrollPane2.isHorizontalScrollBarCoversWholeWidth()) {
                                        scrollPane2.setHorizontalScrollBarCoversWholeWidth(true);
                                        scrollPane2.setVerticalScrollBarCoversWholeHeight(true);
                                        scrollPane2.setScrollBarCorner("VERTICAL_BOTTOM", owner.button);
                                }
                        } else if (scrollPane2.isHorizontalScrollBarCoversWholeWidth()) {
                                scrollPane2.setScrollBarCorner("VERTICAL_BOTTOM", null);
                                scrollPane2.setHorizontalScrollBarCoversWholeWidth(false);
                                scrollPane2.setVerticalScrollBarCoversWholeHeight(false);
                        }
                });
        }

	@Override
	public void componentMoved(ComponentEvent e) {}
	@Override
	public void componentHidden(ComponentEvent e) {}
	@Override
	public void componentShown(ComponentEvent e) {}	
}
