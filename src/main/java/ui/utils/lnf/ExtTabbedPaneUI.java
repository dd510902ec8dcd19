/*
 * Tabbed pane UI built on the JIDE basic UI. createUI hands Swing a new instance for each pane,
 * and the constructor installs a TabSpaceBalancer as the tab spacer. createLayoutManager chooses
 * TabComponentLayout when scrolling tabs are enabled. The protected overrides only call the base
 * class, but declaring them in this package makes them callable from classes here, such as
 * TabComponentLayout, that are given this UI.
 */
package ui.utils.lnf;

import com.jidesoft.plaf.basic.BasicJideTabbedPaneUI;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Tabbed pane UI of the look and feel: scrolling tab areas lay out tab components with
 * TabComponentLayout, and tab widths are shared out by TabSpaceBalancer.
 */
public class ExtTabbedPaneUI extends BasicJideTabbedPaneUI {

    /**
     * Returns a new instance for every component, because each UI holds its own tab spacer and
     * pane.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ExtTabbedPaneUI();
    }

    public ExtTabbedPaneUI() {
        super();
        // tryTabSpacer is inherited from the base UI; it is assigned in the constructor, so it is
        // in place before installUI and before any tab layout runs.
        tryTabSpacer = new TabSpaceBalancer(this);
    }

    @Override
    protected LayoutManager createLayoutManager() {
        // Only the scrolling tab layout is replaced; other tab layout policies keep the base
        // manager.
        if (scrollableTabLayoutEnabled()) {
            return new TabComponentLayout(this);
        }
        return super.createLayoutManager();
    }

    /** The scroll layout of the base UI, open to TabComponentLayout of this package. */
    protected class ScrollLayout extends TabbedPaneScrollLayout {
    }

    /** The tabbed pane this UI paints. */
    JideTabbedPane getTabPane() {
        return _tabPane;
    }

    @Override
    protected boolean scrollableTabLayoutEnabled() {
        // Same result as the base method; re-declaring it here widens its access to this package,
        // and the overrides below do the same.
        return super.scrollableTabLayoutEnabled();
    }

    @Override
    protected Rectangle getTabBounds(int tabIndex, Rectangle dest) {
        return super.getTabBounds(tabIndex, dest);
    }

    @Override
    protected Insets getTabInsets(int tabPlacement, int tabIndex) {
        return super.getTabInsets(tabPlacement, tabIndex);
    }

    @Override
    protected int getTabLabelShiftX(int tabPlacement, int tabIndex, boolean isSelected) {
        return super.getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
    }

    @Override
    protected int getTabLabelShiftY(int tabPlacement, int tabIndex, boolean isSelected) {
        return super.getTabLabelShiftY(tabPlacement, tabIndex, isSelected);
    }
}
