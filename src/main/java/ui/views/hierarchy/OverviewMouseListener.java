/*
 * Handles presses and releases on the overview button according to the kind of content view.
 * Schematic and block-design views attach the initial view, then toggle and display the overview.
 * Device, package, hierarchy, NoC and math-engine views only toggle it. Any other view displays it
 * and clears the drag flag. On release the menu is hidden only if a drag happened, and the flag is
 * then cleared.
 */
package ui.views.hierarchy;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.views.BaseView;
import ui.views.blockdesign.BlockCanvas;
import ui.views.device.DeviceViewBase;
import ui.views.hierarchy2.HierarchyPanel;
import ui.views.mathengine.MathEngineView3;
import ui.views.noc.NocView;
import ui.views.packageview.PackageView;
import ui.views.schematic.SchematicView;

class OverviewMouseListener implements MouseListener {
		final BaseView content;
		final OverviewController owner;

		OverviewMouseListener(OverviewController owner, BaseView content) {
			this.owner=owner;
			this.content=content; }

		public void mouseClicked(MouseEvent e) {
        }
        public void mousePressed(MouseEvent e)
        {
            // Branch order matters: a view matching an earlier test never reaches a later one.
            if (content instanceof SchematicView || (content instanceof BlockCanvas))
            {
                    owner.overview.attachInitialView();
                    owner.overview.toggleOverview();
                    owner.overview.display();
            }
            else if ((content instanceof DeviceViewBase) ||
            		(content instanceof PackageView) ||
            		(content instanceof HierarchyPanel) ||
                            (content instanceof NocView) ||
                            (content instanceof MathEngineView3))
            {

                    owner.overview.toggleOverview();
            }
            else
            {
                    owner.overview.display();
                    owner.m_isDragMode = false;
            }
        }

        public void mouseReleased(MouseEvent e)
        {
                if (owner.m_isDragMode)
                {
                        owner.overview.hideMenu();
                }
                // Cleared on every release, so the next press starts as a click.
                owner.m_isDragMode = false;
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e) {
	}
}
