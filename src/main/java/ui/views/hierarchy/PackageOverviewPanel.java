/*
 * Supplies the overview for a package view by handing drawing, sizes and the viewable area to the
 * view's PackageView2 viewer. Drawing goes through GraphicalViewBase's cached image, with the
 * viewer's interactive mode switched off while it draws. Every framework event, Tcl event and
 * refresh drops the cache and, when the host is showing, refits the scale through zoomFit.
 */
package ui.views.hierarchy;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

import ui.data.HighlightMode;
import ui.data.Selectable;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.packageview.PackageView;
import ui.views.packageview.PackageView2;

public class PackageOverviewPanel extends GraphicalViewBase {

        private PackageView model;
        private PackageView2 packageViewer;

        public PackageOverviewPanel(ViewportHost overview, PackageView model) {
                super(overview);
                this.model = model;
                packageViewer = this.model.getPackageViewer();
        }

        @Override
        public void drawContent(Graphics2D g) {
                packageViewer.setupStroke(g);
                // Interactive mode is switched off on the viewer while it draws into the overview
                // image.
                packageViewer.setInteractive(false);
                // The finally block turns interactive mode back on even if drawing throws.
                try {
                        packageViewer.drawContent(g);
                } finally {
                        packageViewer.setInteractive(true);
                }
        }
        /**
         * Empty, so this overview draws nothing extra for selections.
         */
        public void drawSelectable(Graphics2D g, Selectable obj, Composite composite, Composite altComposite, Stroke stroke, Stroke altStroke, HighlightMode mode)
        {
        }
        @Override
	public void setViewableArea(Rectangle r)
        {
                packageViewer.setViewableArea(r);
        }
        @Override
	public Rectangle getViewableArea() {return packageViewer.getViewableArea(); }
        @Override
	public int getLogWidth() { return packageViewer.getLogWidth(); }
        @Override
	public int getLogHeight() { return packageViewer.getLogHeight(); }

        /**
         * The pixel size comes from the viewer's grid size, whereas the base class reuses the
         * logical size.
         */
        @Override
        public int getPixelWidth() {
                return packageViewer.getGridWidth();
        }

        @Override
        public int getPixelHeight() {
                return packageViewer.getGridHeight();
        }

        @Override
        public String getLabel() {
                return "Package";
        }

        @Override
        public BaseView getViewer() {
                return model;
        }

        /**
         * Reports the main viewer's scale, not the fitted scale of this overview.
         */
        @Override
        public double getZoomLevel() {
                return packageViewer.getScaleFactor();
        }

        @Override
        public GraphicalView getGraphicalView() {
                return packageViewer;
        }

        @Override
        public void handleTclEvent(HTclEvent event) {
                refreshView();
        }

        @Override
        public void handleEvent(FrameworkEvent event) {
                refreshView();
        }

        @Override
        public void refresh() {
                refreshView();
        }

        /**
         * update clears the cache first, so either the repaint from zoomFit or the next paint
         * redraws current content. zoomFit clears it too, but returns early when the overview is
         * hidden.
         */
        private void refreshView() {
                update();
                if (overview.isShowing()) {
                        zoomFit();
                }
        }

}
