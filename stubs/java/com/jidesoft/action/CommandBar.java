/*
 * A menu bar laid out by a BoxLayout that never moves items that don't fit into a chevron.
 * Stretch, chevron visibility and title are only stored here, whereas JIDE's command bar acts on
 * them.
 */
package com.jidesoft.action;

import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuBar;

/*
 * Stand-in for com.jidesoft.action.CommandBar of the commercial component suite, which Maven Central
 * does not serve. A bar of buttons and menus (a menu bar that also holds tool buttons, so menus open
 * as in any menu bar); an expansion pushes the items after it to the far end.
 */
public class CommandBar extends JMenuBar {
    /** A filler that takes the spare width of a command bar. */
    public static class Expansion extends JComponent {
        public Expansion() {
            setOpaque(false);
        }

        @Override
        public Dimension getMaximumSize() {
            return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
        }

        @Override
        public Dimension getPreferredSize() {
            return new Dimension(0, 0);
        }
    }

    private final DockableBarContext context = new DockableBarContext();
    private String title;
    private String key;
    private int mode;
    private int orientation = javax.swing.SwingConstants.HORIZONTAL;
    private boolean stretch;
    private boolean chevronAlwaysVisible;
    private boolean paintBackground = true;

    public CommandBar() {
        this("", "", 0);
    }

    public CommandBar(int mode) {
        this("", "", mode);
    }

    public CommandBar(String key) {
        this(key, key, 0);
    }

    public CommandBar(String title, String key) {
        this(title, key, 0);
    }

    public CommandBar(String title, String key, int mode) {
        this.title = title;
        this.key = key;
        this.mode = mode;
        setName(key);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    /** SwingConstants.HORIZONTAL or VERTICAL: the direction the items are laid out in. */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setLayout(new BoxLayout(this, orientation == javax.swing.SwingConstants.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        revalidate();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public int getMode() {
        return mode;
    }

    public DockableBarContext getContext() {
        return context;
    }

    /** Adds a filler; the items added after it go to the far end of the bar. */
    public Expansion addExpansion() {
        Expansion e = new Expansion();
        add(e);
        return e;
    }

    public void addSeparator() {
        add(new CommandBarSeparator());
    }

    public void addGap(int width) {
        add(Box.createHorizontalStrut(width));
    }

    public boolean isStretch() {
        return stretch;
    }

    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    public boolean isChevronAlwaysVisible() {
        return chevronAlwaysVisible;
    }

    public void setChevronAlwaysVisible(boolean visible) {
        this.chevronAlwaysVisible = visible;
    }

    public boolean isPaintBackground() {
        return paintBackground;
    }

    public void setPaintBackground(boolean paintBackground) {
        this.paintBackground = paintBackground;
        setOpaque(paintBackground);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (paintBackground) {
            super.paintComponent(g);
        }
    }

    @Override
    protected void paintBorder(Graphics g) {
        if (paintBackground) {
            super.paintBorder(g);
        }
    }
}
