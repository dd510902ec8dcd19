/*
 * Builds Show, Hide, Hide All, Restore Defaults and per-view Hide menu items for a selection of
 * metrics, and carries out the work those items trigger. Each build method takes its views from
 * wp.getHiddenViews() and enables items with the canShow and isShown predicates over the selection
 * from getData(). Each item gets a small listener object that holds this handler;
 * ShowViewListener, for example, calls applyTo. Every selected element is cast to Metric, so the
 * constructor's collection must hold only Metric objects. The Show predicates return false while
 * HSystem reports a long task running.
 */
package ui.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.metrics.Metric;
import ui.data.metrics.Metrics;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.swing.HToolTipUtils;
import ui.views.ViewContext;
import ui.views.device.DeviceViewBase;

public class MenuActionHandler extends SelectionMenu {
    /**
     * Context used by applyTo to find the active device view when no view is given.
     */
    private ViewContext view;

    public MenuActionHandler(ViewContext view, Collection selections) {
        super(view, selections);
        this.view = view;
    }

    /**
     * Wraps one metric in a singleton collection so the same selection-based predicates apply.
     */
    public MenuActionHandler(ViewContext view, Metric selection) {
        super(view, Collections.singleton(selection));
        this.view = view;
    }

    /**
     * With more than one view, builds a Show submenu with one item per view plus All Device Views.
     * With exactly one view, it builds a plain Show item bound to that view. With none, it builds
     * a Show item that is always enabled. Example: views A and B, with the metric shown only in A,
     * give a disabled A item, an enabled B item and an enabled All item.
     */
    public void buildShowMenu(JPopupMenu popup) {
        Collection wkspaces = this.wp.getHiddenViews();
        int size = wkspaces.size();
        if (size > 1) {
            SubMenu showMenu = new SubMenu("Show", PaResourceKeys.MetricSpecMenu_SHOW);
            Iterator it = wkspaces.iterator();

            while(it.hasNext()) {
                DeviceViewBase dv = (DeviceViewBase)it.next();
                String title = dv.getWorkspaceTitle();
                MenuItem hiv = new MenuItem(title, HIcon.DEVICE, PaResourceKeys.MetricSpecMenu_SHOW);
                HToolTipUtils.setToolTipText(hiv, title);
                // Enabled only if at least one selected metric is missing from this view.
                hiv.setEnabled(this.canShowIn(dv));
                hiv.addActionListener(new ShowViewListener(this, dv));
                showMenu.add(hiv);
            }

            MenuItem allItem = new MenuItem("All Device Views", PaResourceKeys.MetricSpecMenu_ALL_DEVICE_VIEWS);
            showMenu.add(allItem);
            allItem.setEnabled(this.canShowAny());
            allItem.addActionListener(new ProcessAllListener(this, wkspaces));
            // The submenu and its All item both use canShowAny, so they disable together when no
            // view lacks a selected metric or a long task runs.
            showMenu.setEnabled(this.canShowAny());
            popup.add(showMenu);
        } else {
            MenuItem item = new MenuItem("Show", PaResourceKeys.MetricSpecMenu_SHOW);
            if (size == 1) {
                DeviceViewBase dv = (DeviceViewBase)wkspaces.iterator().next();
                item.addActionListener(new InvokeSingleListener(this, dv));
                item.setEnabled(this.canShowIn(dv));
            } else {
                // With no view in the list, the item is enabled regardless of the selection.
                item.addActionListener(new ProcessNullListener(this));
                item.setEnabled(true);
            }

            popup.add(item);
        }

    }

    /**
     * Mirrors buildShowMenu over the same view list. Per-view items are enabled where at least one
     * selected metric is already present.
     */
    public void buildHideMenu(JPopupMenu popup) {
        Collection wkspaces = this.wp.getHiddenViews();
        int size = wkspaces.size();
        if (size > 1) {
            SubMenu hideMenu = new SubMenu("Hide", PaResourceKeys.MetricSpecMenu_HIDE);
            Iterator it = wkspaces.iterator();

            while(it.hasNext()) {
                DeviceViewBase dv = (DeviceViewBase)it.next();
                String title = dv.getWorkspaceTitle();
                MenuItem hiv = new MenuItem(title, HIcon.DEVICE, PaResourceKeys.MetricSpecMenu_HIDE);
                HToolTipUtils.setToolTipText(hiv, title);
                hiv.setEnabled(this.isShownIn(dv));
                hiv.addActionListener(new InvokeItemListener(this, dv));
                hideMenu.add(hiv);
            }

            MenuItem allItem = new MenuItem("All Device Views", PaResourceKeys.MetricSpecMenu_ALL_DEVICE_VIEWS);
            hideMenu.add(allItem);
            allItem.setEnabled(this.canHideAny());
            allItem.addActionListener(new InvokeAllListener(this, wkspaces));
            hideMenu.setEnabled(this.canHideAny());
            popup.add(hideMenu);
        } else {
            MenuItem item = new MenuItem("Hide", PaResourceKeys.MetricSpecMenu_HIDE);
            if (size == 1) {
                DeviceViewBase dv = (DeviceViewBase)wkspaces.iterator().next();
                item.addActionListener(new InvokeSingleAltListener(this, dv));
                item.setEnabled(this.isShownIn(dv));
            } else {
                // With no view there is nothing to hide from, so the item is disabled.
                item.setEnabled(false);
            }

            popup.add(item);
        }

    }

    /**
     * Enabled when any listed view holds at least one metric, not necessarily a selected one.
     */
    public MenuItem createHideAllItem() {
        MenuItem item = new MenuItem("Hide All Metrics", HIcon.HIDE_METRICS, PaResourceKeys.MetricSpecMenu_HIDE_ALL_METRICS);
        item.setEnabled(this.hasAnyMetric());
        item.addActionListener(new RefreshAllListener(this));
        return item;
    }

    private boolean hasAnyMetric() {
        Iterator it = this.wp.getHiddenViews().iterator();

        DeviceViewBase dv;
        // Scans the views until one has a positive metric count. An empty list gives false.
        do {
            if (!it.hasNext()) {
                return false;
            }

            dv = (DeviceViewBase)it.next();
        } while(dv.getMetricCount() <= 0);

        return true;
    }

    private boolean canShowAny() {
        // Checked first, so no view is scanned while a long task runs.
        if (HSystem.isLongTaskRunning()) {
            return false;
        } else {
            Iterator it = this.wp.getHiddenViews().iterator();

            DeviceViewBase dv;
            do {
                if (!it.hasNext()) {
                    return false;
                }

                dv = (DeviceViewBase)it.next();
            } while(!this.canShowIn(dv));

            return true;
        }
    }

    /**
     * True when at least one selected metric is absent from dv; an empty selection gives false.
     * Example: with selection {m1, m2} and a dv that holds m1 only, m1 is found so the loop goes
     * on, then m2 is missing so the method returns true.
     */
    private boolean canShowIn(DeviceViewBase dv) {
        if (HSystem.isLongTaskRunning()) {
            return false;
        } else {
            Iterator it = this.getData().iterator();

            Selectable itm;
            do {
                if (!it.hasNext()) {
                    return false;
                }

                itm = (Selectable)it.next();
            } while(dv.hasMetric((Metric)itm));

            return true;
        }
    }

    /**
     * True when some listed view shows at least one selected metric, and false for an empty list.
     */
    private boolean canHideAny() {
        Iterator it = this.wp.getHiddenViews().iterator();

        DeviceViewBase dv;
        do {
            if (!it.hasNext()) {
                return false;
            }

            dv = (DeviceViewBase)it.next();
        } while(!this.isShownIn(dv));

        return true;
    }

    /**
     * Returns true as soon as one selected metric is found in dv. Returns false for an empty
     * selection or when no selected metric is present.
     */
    private boolean isShownIn(DeviceViewBase dv) {
        Iterator it = this.getData().iterator();

        Selectable itm;
        do {
            if (!it.hasNext()) {
                return false;
            }

            itm = (Selectable)it.next();
        } while(!dv.hasMetric((Metric)itm));

        return true;
    }

    /**
     * Copies the selection into a new list, casting each element to Metric. An element that is not
     * a Metric throws ClassCastException here.
     */
    private Collection getMetrics() {
        ArrayList metrics = new ArrayList();
        Iterator it = this.getData().iterator();

        while(it.hasNext()) {
            Selectable itm = (Selectable)it.next();
            metrics.add((Metric)itm);
        }

        return metrics;
    }

    /**
     * Enabled from the metric passed in, while the listener receives only this handler and the
     * view.
     */
    public MenuItem createHideItem(Metric metric, DeviceViewBase view) {
        MenuItem item = new MenuItem("Hide", HIcon.HIDE_METRICS, PaResourceKeys.MetricSpecMenu_HIDE);
        item.setEnabled(view.hasMetric(metric));
        item.addActionListener(new ProcessItemListener(this, view));
        return item;
    }

    /**
     * Enabled whenever the selection is non-empty.
     */
    public MenuItem createRestoreItem() {
        MenuItem item = new MenuItem("Restore Defaults", PaResourceKeys.MetricSpecMenu_RESTORE_DEFAULTS);
        item.setEnabled(this.getMetrics().size() > 0);
        item.addActionListener(new ReevaluateListener(this));
        return item;
    }

    /**
     * Resets each selected metric from one shared Preferences instance. After each reset it fires
     * a FrameworkEvent with this handler as source through the Metrics singleton, so each metric
     * gets its own event.
     */
    final void restoreDefaults() {
        Preferences prefs = new Preferences();
        Iterator it = this.getMetrics().iterator();

        while(it.hasNext()) {
            Metric metric = (Metric)it.next();
            metric.restoreDefaults(prefs);
            FrameworkEvent evt = new FrameworkEvent(131, this, metric);
            Metrics.getInstance().fireEvent(evt);
        }

    }

    /**
     * Opens the metrics dialog for the whole selection on dv. A null dv falls back to the
     * context's active device view, fetched with false.
     */
    final void applyTo(DeviceViewBase dv) {
        if (dv == null) {
            dv = this.view.getActiveDeviceView(false);
        }

        dv.openMetricsDialog(this.getMetrics());
    }

    private void hideFrom(DeviceViewBase dv) {
        Iterator it = this.getMetrics().iterator();

        while(it.hasNext()) {
            Metric metric = (Metric)it.next();
            // Only metrics present in dv are passed to removeMetric; metrics the view lacks are
            // skipped.
            if (dv.hasMetric(metric)) {
                dv.removeMetric(metric);
            }
        }

    }

    // Lets the listener classes hide the selected metrics from a view.
    static void hideMetrics(MenuActionHandler handler, DeviceViewBase dv) {
        handler.hideFrom(dv);
    }
}
