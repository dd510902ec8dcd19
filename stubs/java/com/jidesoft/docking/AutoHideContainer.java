package com.jidesoft.docking;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.docking.AutoHideContainer of the commercial component suite, which Maven
 * Central does not serve. The strip along one side that holds a button per autohidden frame, in
 * groups; a click shows the frame again.
 */
public class AutoHideContainer extends JPanel {
    private final int side;
    private final List<List<String>> groups = new ArrayList<>();

    public AutoHideContainer(int side) {
        this.side = side;
        boolean vertical = side == DockContext.DOCK_SIDE_EAST || side == DockContext.DOCK_SIDE_WEST;
        setLayout(vertical ? new BoxLayout(this, BoxLayout.Y_AXIS) : new FlowLayout(FlowLayout.LEADING, 2, 0));
    }

    public int getSide() {
        return side;
    }

    /** The groups of autohidden frame keys, in order. */
    public List getGroups() {
        return groups;
    }

    void add(final DefaultDockingManager manager, final DockableFrame frame, int index) {
        List<String> g = new ArrayList<>();
        g.add(frame.getKey());
        groups.add(Math.max(0, Math.min(index, groups.size())), g);
        JButton b = new JButton(frame.getTabTitle(), frame.getFrameIcon());
        b.setName(frame.getKey());
        b.setMargin(new java.awt.Insets(1, 2, 1, 2));
        b.addActionListener(e -> manager.showFrame(frame.getKey()));
        add(b);
        setVisible(true);
        revalidate();
    }

    void remove(String key) {
        for (java.util.Iterator<List<String>> it = groups.iterator(); it.hasNext();) {
            List<String> g = it.next();
            g.remove(key);
            if (g.isEmpty()) {
                it.remove();
            }
        }
        for (java.awt.Component c : getComponents()) {
            if (key.equals(c.getName())) {
                remove(c);
            }
        }
        setVisible(getComponentCount() > 0);
        revalidate();
        repaint();
    }
}
