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
    protected Component _actualRenderer;
    protected Property _expandableCell;
    private boolean _selected;
    private boolean _hasFocus;
    private final javax.swing.CellRendererPane _rendererPane = new javax.swing.CellRendererPane();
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
        if (_actualRenderer != actualRenderer || actualRenderer != null && actualRenderer.getParent() != this) {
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

    /** Takes the row the panel paints and its state. */
    void configure(Node node, boolean selected, boolean hasFocus) {
        _node = node;
        _expandableCell = node instanceof Property ? (Property) node : null;
        _selected = selected;
        _hasFocus = hasFocus;
    }

    private boolean _paintBackgroundDisabled;
    private boolean _paintMarginBackgroundDisabled;

    public boolean isHasFocus() {
        return _hasFocus;
    }

    public boolean isPaintBackground() {
        return !_paintBackgroundDisabled;
    }

    public void setPaintBackground(boolean paint) {
        _paintBackgroundDisabled = !paint;
    }

    public boolean isPaintMarginBackground() {
        return !_paintMarginBackgroundDisabled;
    }

    public void setPaintMarginBackground(boolean paint) {
        _paintMarginBackgroundDisabled = !paint;
    }

    /** Whether the property's row shows the margin with its name. */
    protected boolean shouldShowMargin(Property property) {
        return property != null && !(_table instanceof PropertyTable && ((PropertyTable) _table).isHideMargin());
    }

    protected boolean isSelected() {
        return _selected;
    }

    public boolean hasFocus() {
        return _hasFocus;
    }

    /** Paints a component at the rectangle, as a cell renderer pane does. */
    protected void paintComponent(Graphics g, Component c, java.awt.Container p, int x, int y, int w, int h, boolean shouldValidate) {
        _rendererPane.paintComponent(g, c, p, x, y, w, h, shouldValidate);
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

    /**
     * No tree lines are painted here: the show-tree-lines flags and the line color of TreeTable
     * are never read. JIDE's TreeTable draws lines joining each row to its parent when tree lines
     * are on.
     */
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
