/*
 * A popup menu for one metric, holding Properties, a separator, then Hide and Restore items built
 * by a menu action handler. The metric field starts null, so setMetric has to run before the popup
 * is built or the handler receives null.
 */
package ui.dlg.metricbin;

import java.awt.Component;

import javax.swing.JPopupMenu;

import ui.actions.MenuActionHandler;
import ui.data.Selectable;
import ui.data.metrics.Metric;
import ui.dlg.selection.SelectionPanel;
import ui.views.ViewContext;
import ui.views.device.DeviceViewBase;

/**
 * A context menu for a metric
 */

public class MetricContextMenu extends SelectionPanel
{
    private Metric metric;
    private DeviceViewBase menuActions;
    private ViewContext viewContext;

    public MetricContextMenu(ViewContext viewContext, DeviceViewBase menuActions, Component parent)
    {
        super(viewContext, parent);
        this.viewContext = viewContext;
        this.menuActions = menuActions;
    }

    @Override
    protected Selectable getSelectable()
    {
        return metric;
    }

    @Override
    protected void initPopup(JPopupMenu popup)
    {
        // A new handler is made each time the popup is built, so it holds whichever metric is
        // current then.
        MenuActionHandler actionHandler = new MenuActionHandler(viewContext, metric);
        popup.add(actionHandler.createPropertiesItem());
        popup.addSeparator();
        popup.add(actionHandler.createHideItem(metric, menuActions));
        popup.add(actionHandler.createRestoreItem());
    }

    public void setMetric(Metric metric)
    {
        this.metric = metric;
        // The metric is also handed to the base class, keeping its selection in step with
        // getSelectable.
        super.setSelectable(metric);
    }

}
