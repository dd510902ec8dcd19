package com.jidesoft.navigation;

import java.awt.FlowLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/*
 * Stand-in for com.jidesoft.navigation.BreadcrumbBar of the commercial component suite, which Maven
 * Central does not serve. Shows a tree path as a row of buttons, one per node; a click selects the
 * path up to that node (property "selectedPath").
 */
public class BreadcrumbBar extends JComponent {
    private final TreeModel model;
    private TreePath selectedPath;

    public BreadcrumbBar(TreeModel model, TreePath selectedPath) {
        this.model = model;
        setLayout(new FlowLayout(FlowLayout.LEADING, 2, 0));
        setSelectedPath(selectedPath);
    }

    public TreeModel getModel() {
        return model;
    }

    public TreePath getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(TreePath path) {
        TreePath old = selectedPath;
        selectedPath = path;
        rebuild();
        firePropertyChange("selectedPath", old, path);
    }

    /** The icon of a node of the path; none by default. */
    protected Icon getNodeIcon(Object node) {
        return null;
    }

    protected String getNodeText(Object node) {
        return String.valueOf(node);
    }

    private void rebuild() {
        removeAll();
        if (selectedPath != null) {
            Object[] nodes = selectedPath.getPath();
            for (int i = 0; i < nodes.length; i++) {
                if (i > 0) {
                    add(new JLabel(">"));
                }
                final TreePath upTo = new TreePath(java.util.Arrays.copyOf(nodes, i + 1));
                JButton b = new JButton(getNodeText(nodes[i]), getNodeIcon(nodes[i]));
                b.setBorderPainted(false);
                b.setContentAreaFilled(false);
                b.setMargin(new java.awt.Insets(0, 2, 0, 2));
                b.addActionListener(e -> setSelectedPath(upTo));
                add(b);
            }
        }
        revalidate();
        repaint();
    }
}
