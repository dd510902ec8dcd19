/*
 * Opens a details popup at the mouse position when a chart point is clicked. On each click it asks
 * the panel's chart for the current point. If there is one, it clears selections in the
 * dashboard's other panels using this panel's key and asks the panel for a detail component, which
 * it shows in a PopupContainer whose close events go to a PopupCloseListener. Without a point it
 * only clears the chart's tooltip.
 */
package ui.views.dashboard;

import com.jidesoft.chart.model.Chartable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

import ui.utils.jide.popup.PopupContainer;
import ui.views.gadget.DashboardContainer;

class ChartClickListener extends MouseAdapter {
    final DashboardContainer view;
    final ProjectChartPanel panel;

    ChartClickListener(ProjectChartPanel panel, DashboardContainer view) {
        super();
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);

        final Chartable point = panel.chart.getCurrentChartPoint();
        final JComponent detailComponent;
        if (point != null) {
            view.getDashboardPanel().clearOtherSelections(panel.m_key);
            detailComponent = panel.createDetailComponent(point);
        } else {
            panel.chart.setToolTipText(null);
            detailComponent = null;
        }
        if (detailComponent != null) {
            final PopupContainer popupContainer = new PopupContainer("Details", panel.chart, detailComponent);
            // The detail content uses the look and feel's tooltip background color.
            detailComponent.setBackground(UIManager.getColor("ToolTip.background"));
            popupContainer.addPopupMenuListener(new PopupCloseListener(this, popupContainer));
            popupContainer.setAutoSize(false);
            popupContainer.setDefaultFocusComponent(popupContainer.getContent());
            // The popup opens at the click's screen coordinates, not at coordinates relative to
            // the chart.
            popupContainer.showAt(e.getXOnScreen(), e.getYOnScreen());
            popupContainer.setFocusable(true);
        }
    }
}
