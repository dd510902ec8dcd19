package com.jidesoft.action;

import com.jidesoft.action.event.DockableBarsRearrangedEvent;
import com.jidesoft.action.event.DockableBarsRearrangedListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.action.DefaultDockableBarManager of the commercial component suite, which
 * Maven Central does not serve. Lays out the command bars in rows on the side of their context (north
 * by default), ordered by their index, around the main container.
 */
public class DefaultDockableBarManager implements DockableBarManager {
    private final Container container;
    private final MainContainer mainContainer = new MainContainer();
    private final Map<String, CommandBar> bars = new LinkedHashMap<>();
    private final Map<Integer, JPanel> sides = new LinkedHashMap<>();
    private final EventListenerList listeners = new EventListenerList();

    public DefaultDockableBarManager(Container container) {
        this.container = container;
        container.setLayout(new BorderLayout());
        sides.put(DockableBarContext.DOCK_SIDE_NORTH, sidePanel(BoxLayout.Y_AXIS));
        sides.put(DockableBarContext.DOCK_SIDE_SOUTH, sidePanel(BoxLayout.Y_AXIS));
        sides.put(DockableBarContext.DOCK_SIDE_EAST, sidePanel(BoxLayout.X_AXIS));
        sides.put(DockableBarContext.DOCK_SIDE_WEST, sidePanel(BoxLayout.X_AXIS));
        container.add(sides.get(DockableBarContext.DOCK_SIDE_NORTH), BorderLayout.NORTH);
        container.add(sides.get(DockableBarContext.DOCK_SIDE_SOUTH), BorderLayout.SOUTH);
        container.add(sides.get(DockableBarContext.DOCK_SIDE_EAST), BorderLayout.EAST);
        container.add(sides.get(DockableBarContext.DOCK_SIDE_WEST), BorderLayout.WEST);
        container.add(mainContainer, BorderLayout.CENTER);
    }

    private static JPanel sidePanel(int axis) {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, axis));
        return p;
    }

    public void addDockableBar(CommandBar bar) {
        bars.put(bar.getKey() == null || bar.getKey().isEmpty() ? String.valueOf(bars.size()) : bar.getKey(), bar);
        relayout();
    }

    public void removeDockableBar(String key) {
        if (bars.remove(key) != null) {
            relayout();
        }
    }

    public CommandBar getDockableBar(String key) {
        return bars.get(key);
    }

    public List getAllDockableBarNames() {
        return new ArrayList<>(bars.keySet());
    }

    public MainContainer getMainContainer() {
        return mainContainer;
    }

    /** Lays the bars out again; the layout itself is not kept between sessions. */
    public void loadLayoutData() {
        // Unlike JIDE, which reads a saved layout back through its layout persistence, this only
        // rebuilds the rows from each bar's context, so nothing saved earlier is restored.
        relayout();
        // With no layout kept, a window not yet sized takes the screen's usable area, as on a first start.
        java.awt.Window window = SwingUtilities.getWindowAncestor(container);
        if (window != null && window.getWidth() <= 1) {
            window.setBounds(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        }
    }

    /** The bars are laid out from their contexts each time, so there is no layout to keep. */
    public void saveLayoutData() {
    }

    public void updateComponentTreeUI() {
        SwingUtilities.updateComponentTreeUI(container);
    }

    private void relayout() {
        for (JPanel p : sides.values()) {
            p.removeAll();
        }
        List<CommandBar> sorted = new ArrayList<>(bars.values());
        sorted.sort(Comparator.comparingInt(b -> b.getContext().getInitIndex()));
        for (CommandBar b : sorted) {
            if (b.getContext().getCurrentMode() == DockableBarContext.STATE_HIDDEN) {
                continue;
            }
            // Floating and vertically docked bars are put into the row of their side like any
            // other, unlike JIDE, which shows a floating bar in a window of its own.
            JPanel side = sides.get(b.getContext().getInitSide());
            (side == null ? sides.get(DockableBarContext.DOCK_SIDE_NORTH) : side).add(b);
        }
        container.revalidate();
        container.repaint();
        DockableBarsRearrangedEvent e = new DockableBarsRearrangedEvent(this);
        for (DockableBarsRearrangedListener l : listeners.getListeners(DockableBarsRearrangedListener.class)) {
            l.dockableBarsRearranged(e);
        }
    }

    public void addDockableBarsRearrangedListener(DockableBarsRearrangedListener l) {
        listeners.add(DockableBarsRearrangedListener.class, l);
    }

    public void removeDockableBarsRearrangedListener(DockableBarsRearrangedListener l) {
        listeners.remove(DockableBarsRearrangedListener.class, l);
    }
}
