/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * The component a tree table paints in its expandable column: the row's indent and expand or
 * collapse icon, then the actual renderer's component.
 */
public class TreeExpandablePanel extends JPanel implements RendererWrapper {
    protected JTable _table;
    protected Node _node;
    private Component _actualRenderer;
    private Color _marginBackground;

    public TreeExpandablePanel(JTable table) {
        super(null);
        _table = table;
        setOpaque(true);
    }

    public Component getActualRenderer() {
        return _actualRenderer;
    }

    public void setActualRenderer(Component actualRenderer) {
        if (_actualRenderer != actualRenderer) {
            removeAll();
            _actualRenderer = actualRenderer;
            if (actualRenderer != null) {
                add(actualRenderer);
            }
        }
        if (actualRenderer != null) {
            setBackground(actualRenderer.getBackground());
            setForeground(actualRenderer.getForeground());
            setFont(actualRenderer.getFont());
            if (actualRenderer instanceof JComponent) {
                setToolTipText(((JComponent) actualRenderer).getToolTipText());
            }
        }
    }

    public Node getNode() {
        return _node;
    }

    public void setNode(Node node) {
        _node = node;
    }

    public Color getMarginBackground() {
        return _marginBackground;
    }

    public void setMarginBackground(Color marginBackground) {
        _marginBackground = marginBackground;
    }

    /** The width of the area before each level's icon. */
    public int getLeftMargin() {
        return _table instanceof TreeTable ? ((TreeTable) _table).getLeftMargin() : 16;
    }

    protected int getIndent() {
        return _table instanceof TreeTable ? ((TreeTable) _table).getIndent() : getLeftMargin();
    }

    /** Where the actual renderer starts. */
    protected int getOffset() {
        if (_node == null) {
            return 0;
        }
        boolean handles = !(_table instanceof TreeTable) || ((TreeTable) _table).getShowsRootHandles();
        return _node.getLevel() * getIndent() + (handles ? getLeftMargin() : 0);
    }

    public boolean isExpandIconVisible(JTable table) {
        return !(table instanceof TreeTable) || ((TreeTable) table).isExpandIconVisible();
    }

    /** The expanded or collapsed icon of the node. */
    public Icon getIcon(Node node) {
        if (!(node instanceof Expandable)) {
            return null;
        }
        boolean expanded = ((Expandable) node).isExpanded();
        if (_table instanceof TreeTable) {
            return expanded ? ((TreeTable) _table).getExpandedIcon() : ((TreeTable) _table).getCollapsedIcon();
        }
        return javax.swing.UIManager.getIcon(expanded ? "Tree.expandedIcon" : "Tree.collapsedIcon");
    }

    public void doLayout() {
        if (_actualRenderer != null) {
            int offset = getOffset();
            _actualRenderer.setBounds(offset, 0, Math.max(0, getWidth() - offset), getHeight());
        }
    }

    public Dimension getPreferredSize() {
        Dimension d = _actualRenderer == null ? new Dimension() : _actualRenderer.getPreferredSize();
        return new Dimension(d.width + getOffset(), d.height);
    }

    /** Fills the margin before the actual renderer. */
    protected void paintBackground(Graphics g) {
        Color background = _marginBackground != null ? _marginBackground : getBackground();
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, getOffset(), getHeight());
        }
    }

    protected void paintComponent(Graphics g) {
        paintBackground(g);
        boolean hasChildren = _node instanceof Expandable && ((Expandable) _node).isExpandable()
                && ((Expandable) _node).hasChildren();
        Icon icon = hasChildren && isExpandIconVisible(_table) ? getIcon(_node) : null;
        if (icon != null) {
            boolean handles = !(_table instanceof TreeTable) || ((TreeTable) _table).getShowsRootHandles();
            int x = _node.getLevel() * getIndent() + (getLeftMargin() - icon.getIconWidth()) / 2;
            if (!handles) {
                x -= getLeftMargin();
            }
            icon.paintIcon(this, g, Math.max(0, x), (getHeight() - icon.getIconHeight()) / 2);
        }
    }

    /** Renderer components do not repaint or revalidate themselves. */
    public void invalidate() {
    }

    public void validate() {
        doLayout();
    }

    public void revalidate() {
    }

    public void repaint(long tm, int x, int y, int width, int height) {
    }
}