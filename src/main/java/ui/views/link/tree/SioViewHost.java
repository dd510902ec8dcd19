/*
 * Holds the plot views for the owning ScanPlotsView's scan and shows one of them at a time.
 * refreshViews rebuilds the list from the scan's view types: it reuses views by key, creates a
 * heat map or chart panel for new types, and then shows the first view. showView swaps the single
 * child for the view with the given key.
 */
package ui.views.link.tree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import ui.views.heatmap.HeatMapPanel;
import ui.views.heatmap.UndoableView;

class SioViewHost extends JPanel {

    private List views = new ArrayList();
    final ScanPlotsView owner;

    public SioViewHost(ScanPlotsView view) {
        super(new BorderLayout());
        this.owner = view;
        setInheritsPopupMenu(true);
    }

    public void showView(String viewType) {
        // The host holds at most one child, the view on show.
        assert getComponentCount() <= 1;

        Component old = getShowingView();
        Component newView = (Component) getViewMap().get(viewType);

        // Nothing changes when the requested view is already the one showing.
        if (old == null ? newView != null : !old.equals(newView)) {
            if (old != null) {
                // The super calls get past the overrides below, which do nothing.
                super.remove(0);
            }

            super.addImpl(newView, null, -1);

            revalidate();
            repaint();
        }
    }

    public Component getShowingView() {
        Iterator it = views.iterator();

        while (it.hasNext()) {
            Component component = (Component) it.next();

            if (component.isShowing()) {
                return component;
            }
        }

        return null;
    }

    /**
     * Rebuilt on every call from the view list. Keys come from each view's getKey, and a later
     * view replaces an earlier one with the same key.
     */
    public Map getViewMap() {
        Map map = new HashMap();
        Iterator it = views.iterator();

        while (it.hasNext()) {
            Component component = (Component) it.next();
            map.put(((UndoableView) component).getKey(), component);
        }

        return map;
    }

    public void refreshViews() {
        Map map = getViewMap();
        List newViewTypes = null;

        if (owner.getScan() != null) {
            newViewTypes = owner.getScan().getSvgViewTypes();
        } else {
            // With no scan the list of types is empty, so the host ends up with no views and shows
            // nothing.
            newViewTypes = Collections.emptyList();
        }

        Iterator it = map.values().iterator();

        while (it.hasNext()) {
            UndoableView view = (UndoableView) it.next();
            // Listeners are removed from every old view before the list is cleared. Views kept
            // below get the owner added back, so each holds it once.
            view.removeListener(owner);
        }

        super.removeAll();
        views.clear();
        it = newViewTypes.iterator();

        while (it.hasNext()) {
            String viewType = (String) it.next();
            Component component = (Component) map.get(viewType);

            if (component == null) {
                if (viewType == "Heat map") {
                    component = new HeatMapPanel(owner.tabContainer, owner);
                } else {
                    component = new ui.views.heatmap.ChartPanel(owner.getScan(), viewType);
                }
            } else {
                ((UndoableView) component).update();
            }

            views.add(component);
            ((UndoableView) component).addListener(owner);
        }

        if (!views.isEmpty()) {
            showView(((UndoableView) views.get(0)).getKey());
        }
    }

    // Children are only added and removed through showView and refreshViews.
    protected void addImpl(Component comp, Object constraints, int index) {
    }

    public void remove(int index) {
    }

    public void removeAll() {
    }
}
