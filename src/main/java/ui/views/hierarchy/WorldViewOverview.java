/*
 * Overview host that chooses which miniature to build for a content view. createView tests the
 * content against each known view type in turn and builds the matching overview; the schematic and
 * block-design branches also set the host margin to zero. The first matching branch wins, so the
 * order matters wherever one type extends another. Content of no listed type yields null, and no
 * component is named.
 */
package ui.views.hierarchy;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import ui.utils.swing.worldview.ViewportHost;
import ui.utils.swing.worldview.ZoomableView;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.OverviewPanel;
import ui.views.device.DeviceView;
import ui.views.hierarchy2.HierarchyPanel;
import ui.views.mathengine.MathEngineView;
import ui.views.mathengine.MathEngineView3;
import ui.views.noc.NocGraphicalView;
import ui.views.noc.NocView;
import ui.views.packageview.PackageView;
import ui.views.schematic.SchematicView;

public class WorldViewOverview extends ViewportHost {

        public WorldViewOverview(BaseTab view, BaseView content, JComponent scrollPane, 
        	Component button, JLayeredPane detailPanel) {
                super(view, content, scrollPane, button, detailPanel);
        }

        @Override
        public ZoomableView createView(BaseView content) {
                ZoomableView overview = null;
                if (content instanceof DeviceView) {
                        overview = new DeviceWorldView(this, (DeviceView) content);
                } else if (content instanceof  HierarchyPanel) {
                        overview = new CellTreeView(this, (HierarchyPanel) content);
                } else if (content instanceof PackageView) {
                        overview = new PackageOverviewPanel(this, (PackageView) content);
                } else if (content instanceof SchematicView) {
                        overview = new SchematicOverviewPanel(this, (SchematicView) content);
                        // The margin is set after the overview is constructed, so the constructor
                        // runs while the previous margin is still in place.
                        setMargin(0);
                } else if (content instanceof BlockCanvas) {
                        overview = new OverviewPanel(this, (BlockCanvas) content);
                        setMargin(0);
                } else if (content instanceof NocView) {
                        overview = new NocGraphicalView(this, (NocView) content);
                } else if (content instanceof MathEngineView3) {
                        overview = new MathEngineView(this, (MathEngineView3) content);
                } else {
                        return null;
                }
                // The component's name becomes the overview's label, for example "Schematic" for
                // SchematicOverviewPanel or "Package" for PackageOverviewPanel.
                overview.getComponent().setName(overview.getLabel());
                return overview;
        }
}
