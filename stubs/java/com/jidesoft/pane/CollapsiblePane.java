package com.jidesoft.pane;

import com.jidesoft.pane.event.CollapsiblePaneEvent;
import com.jidesoft.pane.event.CollapsiblePaneListener;
import com.jidesoft.plaf.CollapsiblePaneUI;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneTitlePane;
import com.jidesoft.plaf.basic.BasicCollapsiblePaneUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.PanelUI;

/*
 * Stand-in for com.jidesoft.pane.CollapsiblePane of the commercial component suite, which Maven
 * Central does not serve. A panel with a title bar and a content pane that collapses (hides) and
 * expands (shows) when the title or its button is clicked; listeners hear of each change.
 */
public class CollapsiblePane extends JPanel {
    public static final int TREE_STYLE = 0;
    public static final int DROPDOWN_STYLE = 1;
    public static final int PLAIN_STYLE = 2;
    public static final int SEPARATOR_STYLE = 3;

    private final EventListenerList listeners = new EventListenerList();
    private JComponent contentPane = new JPanel(new BorderLayout());
    private final JLabel titleLabel = new JLabel();
    private JComponent titleLabelComponent = titleLabel;
    private Component titleComponent;
    private String title;
    private Icon expandedIcon;
    private Icon collapsedIcon;
    private boolean collapsed;
    private boolean collapsible = true;
    private boolean showExpandButton = true;
    private boolean collapseOnTitleClick = true;
    private boolean showTitleBar = true;
    private boolean emphasized;
    private boolean focusPainted;
    private int style = TREE_STYLE;
    private final Action toggleAction = new AbstractAction("Toggle") {
        public void actionPerformed(ActionEvent e) {
            if (collapsible) {
                setCollapsed(!collapsed);
            }
        }
    };

    public CollapsiblePane() {
        this(null);
    }

    public CollapsiblePane(String title) {
        super(new BorderLayout());
        this.title = title;
        titleLabel.setText(title);
        add(contentPane, BorderLayout.CENTER);
        updateUI();
    }

    @Override
    public void updateUI() {
        if (contentPane == null) {
            super.updateUI();
            return;
        }
        setUI(new BasicCollapsiblePaneUI());
    }

    @Override
    public void setUI(PanelUI ui) {
        if (contentPane == null && !(ui instanceof CollapsiblePaneUI)) {
            super.setUI(ui);
            return;
        }
        super.setUI(ui);
        rebuildTitle();
    }

    private JComponent titlePane() {
        return getUI() instanceof CollapsiblePaneUI ? ((CollapsiblePaneUI) getUI()).getTitlePane() : null;
    }

    private void rebuildTitle() {
        JComponent t = titlePane();
        if (t instanceof BasicCollapsiblePaneTitlePane) {
            ((BasicCollapsiblePaneTitlePane) t).rebuild();
        }
        if (t != null) {
            t.setVisible(showTitleBar);
        }
    }

    /* ------------------------------------------------------------ content */

    public JComponent getContentPane() {
        return contentPane;
    }

    public void setContentPane(JComponent content) {
        if (contentPane != null) {
            remove(contentPane);
        }
        contentPane = content;
        add(content, BorderLayout.CENTER);
        content.setVisible(!collapsed);
        revalidate();
        repaint();
    }

    public void setContentBorderVisible(boolean visible) {
        contentPane.setBorder(visible ? BorderFactory.createEtchedBorder() : null);
    }

    /* ------------------------------------------------------------ title */

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        titleLabel.setText(title);
    }

    public void setTitleIcon(Icon icon) {
        titleLabel.setIcon(icon);
    }

    public JComponent getTitleLabelComponent() {
        return titleLabelComponent;
    }

    public void setTitleLabelComponent(JComponent c) {
        titleLabelComponent = c;
        rebuildTitle();
    }

    public Component getTitleComponent() {
        return titleComponent;
    }

    public void setTitleComponent(Component c) {
        titleComponent = c;
        rebuildTitle();
    }

    public void setShowTitleBar(boolean show) {
        this.showTitleBar = show;
        rebuildTitle();
    }

    public void setTitlePaneOpaque(boolean opaque) {
        JComponent t = titlePane();
        if (t != null) {
            t.setOpaque(opaque);
        }
    }

    public boolean isShowExpandButton() {
        return showExpandButton;
    }

    public void setShowExpandButton(boolean show) {
        this.showExpandButton = show;
        rebuildTitle();
    }

    public Icon getExpandedIcon() {
        return expandedIcon;
    }

    public void setExpandedIcon(Icon icon) {
        this.expandedIcon = icon;
        rebuildTitle();
    }

    public Icon getCollapsedIcon() {
        return collapsedIcon;
    }

    public void setCollapsedIcon(Icon icon) {
        this.collapsedIcon = icon;
        rebuildTitle();
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setEmphasized(boolean emphasized) {
        this.emphasized = emphasized;
        titleLabel.setFont(titleLabel.getFont().deriveFont(emphasized ? java.awt.Font.BOLD : java.awt.Font.PLAIN));
    }

    public boolean isEmphasized() {
        return emphasized;
    }

    /**
     * Here the flag is only kept in a private field that nothing in this stub reads, so it has no
     * visible effect. In the library class it decides whether the title pane paints a focus
     * rectangle.
     */
    public void setFocusPainted(boolean focusPainted) {
        this.focusPainted = focusPainted;
    }

    /* ------------------------------------------------------------ collapsing */

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
        rebuildTitle();
    }

    public boolean isCollapseOnTitleClick() {
        return collapseOnTitleClick;
    }

    public void setCollapseOnTitleClick(boolean collapseOnTitleClick) {
        this.collapseOnTitleClick = collapseOnTitleClick;
    }

    public Action getToggleAction() {
        return toggleAction;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Collapses (true) or expands (false) the pane. */
    public void collapse(boolean collapse) {
        setCollapsed(collapse);
    }

    /**
     * In this stub the change is never vetoed and no checked exception is declared. The library
     * class's setCollapsed throws PropertyVetoException when a vetoable-change listener rejects
     * the change.
     */
    public void setCollapsed(boolean collapse) {
        if (collapse == collapsed) {
            return;
        }
        fire(collapse ? CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSING : CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDING);
        collapsed = collapse;
        contentPane.setVisible(!collapse);
        rebuildTitle();
        revalidate();
        repaint();
        firePropertyChange("collapsed", !collapse, collapse);
        fire(collapse ? CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSED : CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDED);
    }

    public void addCollapsiblePaneListener(CollapsiblePaneListener l) {
        listeners.add(CollapsiblePaneListener.class, l);
    }

    public void removeCollapsiblePaneListener(CollapsiblePaneListener l) {
        listeners.remove(CollapsiblePaneListener.class, l);
    }

    private void fire(int id) {
        CollapsiblePaneEvent e = new CollapsiblePaneEvent(this, id);
        for (CollapsiblePaneListener l : listeners.getListeners(CollapsiblePaneListener.class)) {
            switch (id) {
                case CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDING:
                    l.paneExpanding(e);
                    break;
                case CollapsiblePaneEvent.COLLAPSIBLE_PANE_EXPANDED:
                    l.paneExpanded(e);
                    break;
                case CollapsiblePaneEvent.COLLAPSIBLE_PANE_COLLAPSING:
                    l.paneCollapsing(e);
                    break;
                default:
                    l.paneCollapsed(e);
                    break;
            }
        }
    }
}
