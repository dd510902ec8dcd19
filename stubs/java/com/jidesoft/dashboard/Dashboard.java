package com.jidesoft.dashboard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * Stand-in for com.jidesoft.dashboard.Dashboard of the commercial component suite, which Maven Central
 * does not serve. A named page of gadget components laid out in columns; one component can be shown
 * maximized over the whole dashboard.
 */
public class Dashboard extends JPanel {
    private final String key;
    private String title;
    private final JPanel columnsPanel = new JPanel();
    private final List<GadgetContainer> columns = new ArrayList<>();
    private boolean columnResizable = true;
    private GadgetManager gadgetManager;
    private Component maximized;
    private java.awt.Container maximizedParent;
    private int maximizedIndex;
    private final JScrollPane scroll;

    public Dashboard(String key, String title, int columnCount) {
        super(new BorderLayout());
        this.key = key;
        this.title = title;
        columnsPanel.setOpaque(false);
        scroll = new JScrollPane(columnsPanel);
        scroll.setBorder(null);
        add(scroll, BorderLayout.CENTER);
        setColumnCount(columnCount);
        initDashboard();
    }

    /** Builds the dashboard's columns; subclasses add to it. */
    protected void initDashboard() {
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GadgetManager getGadgetManager() {
        return gadgetManager;
    }

    void setGadgetManager(GadgetManager gadgetManager) {
        this.gadgetManager = gadgetManager;
    }

    protected GadgetContainer createGadgetContainer() {
        return new ResizableGadgetContainer(this);
    }

    public int getColumnCount() {
        return columns.size();
    }

    public void setColumnCount(int count) {
        while (columns.size() < count) {
            columns.add(createGadgetContainer());
        }
        while (columns.size() > count && columns.size() > 1) {
            GadgetContainer last = columns.remove(columns.size() - 1);
            for (Component c : last.getComponents()) {
                columns.get(columns.size() - 1).add(c);
            }
        }
        columnsPanel.removeAll();
        columnsPanel.setLayout(new GridLayout(1, Math.max(1, columns.size()), 6, 6));
        for (GadgetContainer c : columns) {
            columnsPanel.add(c);
        }
        columnsPanel.revalidate();
    }

    public GadgetContainer getGadgetContainer(int column) {
        return column >= 0 && column < columns.size() ? columns.get(column) : null;
    }

    public boolean isColumnResizable() {
        return columnResizable;
    }

    /**
     * Only stored in this stub: the columns here sit in a GridLayout with equal widths and no
     * dividers, while in JIDE this flag lets the user drag column widths.
     */
    public void setColumnResizable(boolean columnResizable) {
        this.columnResizable = columnResizable;
    }

    /** The gadget components on this dashboard, column by column. */
    public List<GadgetComponent> getGadgetComponents() {
        List<GadgetComponent> l = new ArrayList<>();
        for (GadgetContainer c : columns) {
            for (Component k : c.getComponents()) {
                if (k instanceof GadgetComponent) {
                    l.add((GadgetComponent) k);
                }
            }
        }
        return l;
    }

    /** Shows the component alone over the whole dashboard. */
    public void maximizeGadgetComponent(GadgetComponent component) {
        restoreGadgetComponent();
        if (component instanceof Component) {
            maximized = (Component) component;
            maximizedParent = maximized.getParent();
            maximizedIndex = -1;
            if (maximizedParent != null) {
                for (int i = 0; i < maximizedParent.getComponentCount(); i++) {
                    if (maximizedParent.getComponent(i) == maximized) {
                        maximizedIndex = i;
                    }
                }
            }
            remove(scroll);
            add(maximized, BorderLayout.CENTER);
            revalidate();
            repaint();
        }
    }

    /** Puts a maximized component back in its column. */
    public void restoreGadgetComponent() {
        if (maximized == null) {
            return;
        }
        Component m = maximized;
        maximized = null;
        remove(m);
        add(scroll, BorderLayout.CENTER);
        java.awt.Container back = maximizedParent != null ? maximizedParent : columns.get(0);
        if (maximizedIndex >= 0 && maximizedIndex <= back.getComponentCount()) {
            back.add(m, maximizedIndex);
        } else {
            back.add(m);
        }
        maximizedParent = null;
        revalidate();
        repaint();
    }

    public GadgetComponent getMaximizedGadgetComponent() {
        return maximized instanceof GadgetComponent ? (GadgetComponent) maximized : null;
    }
}
