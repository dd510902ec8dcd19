/*
 * Builds and wires the overview (world view) for a content view: a button that opens it, a
 * WorldViewOverview host, and the listeners that link the two. init creates the button first
 * because the host is given that button. For a JideScrollPane with a graphical view, a resize
 * listener moves the button into the scroll bar corner. For schematic and block-design content,
 * the host is handed that view's scroll bars. The other methods forward to the host, and
 * m_isDragMode is shared by the button's mouse and motion listeners to tell a drag from a click.
 */
package ui.views.hierarchy;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideScrollPane;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;

import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.worldview.ViewportHost;
import ui.utils.swing.worldview.WorldViewButton;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.schematic.SchematicView;

/**
 * 
 * Entry point to show the overview panel.
 *
 */
public class OverviewController {
        /**
         * Passed to the overview host, and placed in or removed from the scroll pane corner by
         * OverviewResizeListener.
         */
        WorldViewButton button;
        public ViewportHost overview;
        /**
         * Cleared while the panel holding the view is expanded; refresh is skipped meanwhile.
         */
        private boolean active = true;

        public OverviewController(BaseTab view, BaseView content, 
        		GraphicalView graphicalView, JComponent scrollPane, JLayeredPane layers) {
                init(view, content, graphicalView, scrollPane, layers);
        }

        private void init(BaseTab view, BaseView content,
        		GraphicalView graphicalView, JComponent scrollPane, JLayeredPane layers) {
                // Must run before the host is built, since WorldViewOverview receives the button.
                createButton(content);
                overview = new WorldViewOverview(view, content, scrollPane, button, layers);
                overview.setSelectionBorderColor(Color.red);
        		// Only JideScrollPane offers the corner and whole-width scroll bar settings that
        		// OverviewResizeListener changes.
        		if (graphicalView != null && scrollPane instanceof JideScrollPane) {
                	bindScrollPane(graphicalView, (JideScrollPane) scrollPane);
        		}        
                // Both scroll bars are assigned to the host before addScrollListeners is called.
                if (content instanceof SchematicView) {
                        JScrollBar v = ((SchematicView) content).getVerticalScrollBar();
                        overview.verticalScrollBar = v;
                        JScrollBar h = ((SchematicView) content).getHorizontalScrollBar();
                        overview.horizontalScrollBar = h;
                        overview.addScrollListeners();
                } else if(content instanceof BlockCanvas) {
                        JScrollBar v = ((BlockCanvas)content).getVerticalScrollBar();
                        overview.verticalScrollBar = v;
                        JScrollBar h = ((BlockCanvas)content).getHorizontalScrollBar();
                        overview.horizontalScrollBar = h;
                        overview.addScrollListeners();
                }
        }
        
        private void createButton(BaseView content) {
            button = new WorldViewButton();
            button.setCursor(SwingUtils.HAND_CURSOR);
            // Both listeners receive this controller and share its m_isDragMode flag.
            button.addMouseListener(new OverviewMouseListener(this, content));
            button.addMouseMotionListener(new OverviewMotionListener(this));
		}

        public void update() {
                overview.update();
        }

        public void setActive(boolean active) {
                this.active = active;
        }

        public JideButton getButton() {
                return button;
        }

        public ViewportHost getWorldViewOverview() {
                return overview;
        }

        /**
         * Shows the overview at the host; zoomOut hides it.
         */
        public void zoomIn() {
                overview.showOverview();
        }

        public void zoomOut() {
                overview.hideOverview();
        }

        public void cleanup() {
                overview.cleanup();
        }

        /**
         * Skipped while active is false or while the host is not on screen.
         */
        public void refresh() {
                if (active && overview.isShowing()) {
                        overview.refresh();
                }
        }

        private void bindScrollPane(final GraphicalView graphicalView, 
        		final JideScrollPane scrollPane) {
                graphicalView.addComponentListener(
						new OverviewResizeListener(this, graphicalView, scrollPane));
        }

        /**
         * Hiding the overview also turns auto positioning back on at the host.
         */
        public void setOverviewVisible(boolean b) {
                overview.overview.setVisible(b);
                if (!b) {
					overview.setAutoPosition(true);
				}
        }

        public void setDetailVisible(boolean b) {
                overview.overview.setDetailVisible(b);
        }

    /**
     * Set on each drag by OverviewMotionListener, and read and cleared on release by
     * OverviewMouseListener, so only a press-drag-release hides the menu.
     */
    boolean m_isDragMode = false;

}
