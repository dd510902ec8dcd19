package com.jidesoft.dashboard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/*
 * Stand-in for com.jidesoft.dashboard.GadgetManager of the commercial component suite, which Maven
 * Central does not serve. Knows the gadgets and the dashboards: shows a gadget's component in a column
 * of a dashboard, hides, maximizes and restores gadget components, and lets the user drag a component
 * to another column.
 */
public class GadgetManager {
    private final Map<String, Gadget> gadgets = new LinkedHashMap<>();
    private final List<Dashboard> dashboards = new ArrayList<>();
    private final EventListenerList listeners = new EventListenerList();
    private boolean columnResizable = true;
    private boolean allowDragBetweenDashboard;
    private boolean rearrangable = true;

    public GadgetManager() {
    }

    public void addDashboard(Dashboard dashboard) {
        if (!dashboards.contains(dashboard)) {
            dashboards.add(dashboard);
        }
        dashboard.setGadgetManager(this);
        dashboard.setColumnResizable(columnResizable);
    }

    public Dashboard getDashboard(String key) {
        for (Dashboard d : dashboards) {
            if (key != null && key.equals(d.getKey())) {
                return d;
            }
        }
        return null;
    }

    /** Whether a gadget may be dragged from one dashboard to another; drags stay within one. */
    public void setAllowDragBetweenDashboard(boolean allow) {
        // Only stored in this stub and never read, so the drag listener below never moves a
        // component to another dashboard, whereas JIDE allows that when this is true.
        this.allowDragBetweenDashboard = allow;
    }

    /** Whether gadget components may be dragged to other columns. */
    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
    }

    public void removeDashboard(Dashboard dashboard) {
        dashboards.remove(dashboard);
    }

    public void removeDashboard(String key) {
        Dashboard d = getDashboard(key);
        if (d != null) {
            removeDashboard(d);
        }
    }

    public List<Dashboard> getDashboards() {
        return new ArrayList<>(dashboards);
    }

    public void addGadget(Gadget gadget) {
        gadgets.put(gadget.getKey(), gadget);
        gadget.setGadgetManager(this);
    }

    /** Removes the gadget and hides its components. */
    public void removeGadget(String key) {
        Gadget g = gadgets.remove(key);
        if (g == null) {
            return;
        }
        for (Dashboard d : dashboards) {
            for (GadgetComponent c : d.getGadgetComponents()) {
                if (c.getGadget() == g) {
                    hideGadgetComponent(c);
                }
            }
        }
    }

    public Gadget getGadget(String key) {
        return gadgets.get(key);
    }

    public String[] getGadgets() {
        return gadgets.keySet().toArray(new String[0]);
    }

    public boolean isGadgetShown(Gadget gadget) {
        for (Dashboard d : dashboards) {
            for (GadgetComponent c : d.getGadgetComponents()) {
                if (c.getGadget() == gadget) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Creates the gadget's component and puts it in the column of the dashboard, at the row. */
    public GadgetComponent showGadget(Gadget gadget, Dashboard dashboard, int column, int row) {
        if (!gadgets.containsKey(gadget.getKey())) {
            addGadget(gadget);
        }
        GadgetComponent c = gadget.createGadgetComponent();
        if (c instanceof Component && dashboard != null) {
            GadgetContainer col = dashboard.getGadgetContainer(Math.max(0, Math.min(column, dashboard.getColumnCount() - 1)));
            if (col != null) {
                col.add((Component) c, row < 0 || row > col.getComponentCount() ? -1 : row);
                col.revalidate();
                col.repaint();
            }
        }
        fire(GadgetEvent.GADGET_COMPONENT_SHOWN, c);
        return c;
    }

    public void hideGadgetComponent(GadgetComponent component) {
        if (component instanceof Component) {
            Container parent = ((Component) component).getParent();
            if (parent != null) {
                parent.remove((Component) component);
                parent.revalidate();
                parent.repaint();
            }
        }
        if (component.getGadget() != null) {
            component.getGadget().disposeGadgetComponent(component);
        }
        fire(GadgetEvent.GADGET_COMPONENT_HIDDEN, component);
    }

    private Dashboard dashboardOf(GadgetComponent component) {
        if (component instanceof Component) {
            Dashboard d = (Dashboard) SwingUtilities.getAncestorOfClass(Dashboard.class, (Component) component);
            if (d != null) {
                return d;
            }
        }
        return dashboards.isEmpty() ? null : dashboards.get(0);
    }

    private GadgetComponent maximized;

    public void maximizeGadgetComponent(GadgetComponent component) {
        Dashboard d = dashboardOf(component);
        if (d != null) {
            d.maximizeGadgetComponent(component);
            maximized = component;
            fire(GadgetEvent.GADGET_COMPONENT_MAXIMIZED, component);
        }
    }

    public void restoreGadgetComponent() {
        if (maximized == null) {
            return;
        }
        GadgetComponent c = maximized;
        maximized = null;
        for (Dashboard d : dashboards) {
            if (d.getMaximizedGadgetComponent() == c) {
                d.restoreGadgetComponent();
            }
        }
        fire(GadgetEvent.GADGET_COMPONENT_RESTORED, c);
    }

    public void setColumnResizable(boolean columnResizable) {
        this.columnResizable = columnResizable;
        for (Dashboard d : dashboards) {
            d.setColumnResizable(columnResizable);
        }
    }

    public void addGadgetListener(GadgetListener l) {
        listeners.add(GadgetListener.class, l);
    }

    public void removeGadgetListener(GadgetListener l) {
        listeners.remove(GadgetListener.class, l);
    }

    private void fire(int id, GadgetComponent c) {
        GadgetEvent e = new GadgetEvent(this, id, c);
        for (GadgetListener l : listeners.getListeners(GadgetListener.class)) {
            l.eventHappened(e);
        }
    }

    /** A listener for a gadget's title: dragging it drops the gadget into the column under the mouse. */
    public MouseInputListener getDragAndDropMouseInputListener() {
        return new MouseInputAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (!rearrangable) {
                    return;
                }
                Component src = e.getComponent();
                Component gadget = src;
                while (gadget != null && !(gadget instanceof GadgetComponent && gadget.getParent() instanceof GadgetContainer)) {
                    gadget = gadget.getParent();
                }
                if (gadget == null) {
                    return;
                }
                Dashboard d = (Dashboard) SwingUtilities.getAncestorOfClass(Dashboard.class, gadget);
                if (d == null) {
                    return;
                }
                Point p = SwingUtilities.convertPoint(src, e.getPoint(), d);
                for (int i = 0; i < d.getColumnCount(); i++) {
                    GadgetContainer col = d.getGadgetContainer(i);
                    Point q = SwingUtilities.convertPoint(d, p, col);
                    if (q.x >= 0 && q.x < col.getWidth() && col != gadget.getParent()) {
                        Container old = gadget.getParent();
                        old.remove(gadget);
                        int row = col.getComponentCount();
                        for (int k = 0; k < col.getComponentCount(); k++) {
                            if (q.y < col.getComponent(k).getY() + col.getComponent(k).getHeight() / 2) {
                                row = k;
                                break;
                            }
                        }
                        col.add(gadget, row);
                        old.revalidate();
                        old.repaint();
                        col.revalidate();
                        col.repaint();
                        return;
                    }
                }
            }
        };
    }
}
