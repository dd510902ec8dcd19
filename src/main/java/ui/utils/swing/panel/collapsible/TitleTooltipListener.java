/*
 * Shows the resource description as a tooltip while the pointer is over the left part of a
 * ResourceTitledPanel's title bar, and hides it when the pointer leaves that zone.
 */
package ui.utils.swing.panel.collapsible;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import ui.utils.swing.HToolTipUtils;

class TitleTooltipListener extends MouseMotionAdapter {
    final ResourceTitledPanel titledPanel;

    TitleTooltipListener(ResourceTitledPanel resourceTitledPanel) {
        this.titledPanel = resourceTitledPanel;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (titledPanel.m_resource == null) {
            return;
        }

        // Below y 18, only a tooltip that is already showing needs handling, so it can be hidden.
        if (e.getY() > 18 && !titledPanel.tooltipShown) {
            return;
        }

        // No tooltip is shown when the description equals the title text.
        if (titledPanel.m_resource.getDescription().equals(titledPanel.getText())) {
            return;
        }

        Rectangle bound = titledPanel.getBounds();
        // The zone is y 6 to 17 and x 11 up to a third of the width, exclusive; a panel 300 wide
        // ends the zone before x 100.
        if (e.getY() > 5 && e.getY() < 18 && e.getX() > 10 && e.getX() < bound.width / 3) {
            HToolTipUtils.hideToolTip(titledPanel);
            HToolTipUtils.showToolTipImmediately(titledPanel, titledPanel.m_resource.getDescription(), e.getXOnScreen() + 10, e.getYOnScreen() + 15);
            titledPanel.tooltipShown = true;
        } else if (titledPanel.tooltipShown) {
            HToolTipUtils.hideToolTip(titledPanel);
            titledPanel.tooltipShown = false;
        }

    }


}
