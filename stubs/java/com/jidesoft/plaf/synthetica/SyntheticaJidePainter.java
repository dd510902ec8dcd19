package com.jidesoft.plaf.synthetica;

import com.jidesoft.plaf.basic.BasicPainter;
import com.jidesoft.plaf.basic.ThemePainter;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.plaf.synthetica.SyntheticaJidePainter of the commercial component suite,
 * which Maven Central does not serve. The painter of the suite's components under the Synthetica look
 * and feel; subclasses paint with the Synthetica style keys and images it inherits. As a ThemePainter,
 * button backgrounds go through paintButtonBackground with a SyntheticaState (which subclasses
 * override); everything else is painted by the basic theme painter.
 */
public class SyntheticaJidePainter extends SyntheticaPainter implements ThemePainter {
    private final ThemePainter fallback = new BasicPainter();

    public SyntheticaJidePainter() {
    }

    /** The Synthetica state of a theme painter state. */
    protected static SyntheticaState toSyntheticaState(int state) {
        SyntheticaState s = new SyntheticaState();
        switch (state) {
            case STATE_PRESSED:
                s.setState(SyntheticaState.State.PRESSED);
                s.setState(SyntheticaState.State.HOVER);
                break;
            case STATE_ROLLOVER:
            case STATE_INACTIVE_ROLLOVER:
                s.setState(SyntheticaState.State.HOVER);
                break;
            case STATE_SELECTED:
                s.setState(SyntheticaState.State.SELECTED);
                break;
            case STATE_DISABLE:
                s.setState(SyntheticaState.State.DISABLED);
                break;
            case STATE_DISABLE_SELECTED:
                s.setState(SyntheticaState.State.DISABLED);
                s.setState(SyntheticaState.State.SELECTED);
                break;
            case STATE_DISABLE_ROLLOVER:
                s.setState(SyntheticaState.State.DISABLED);
                s.setState(SyntheticaState.State.HOVER);
                break;
            default:
                break;
        }
        if (!s.isSet(SyntheticaState.State.DISABLED)) {
            s.setState(SyntheticaState.State.ENABLED);
        }
        return s;
    }

    /** The theme painter state of a Synthetica state. */
    protected static int toThemeState(SyntheticaState state) {
        boolean disabled = state.isSet(SyntheticaState.State.DISABLED);
        if (state.isSet(SyntheticaState.State.PRESSED)) {
            return disabled ? STATE_DISABLE : STATE_PRESSED;
        }
        if (state.isSet(SyntheticaState.State.SELECTED)) {
            return disabled ? STATE_DISABLE_SELECTED : STATE_SELECTED;
        }
        if (state.isSet(SyntheticaState.State.HOVER)) {
            return disabled ? STATE_DISABLE_ROLLOVER : STATE_ROLLOVER;
        }
        return disabled ? STATE_DISABLE : STATE_DEFAULT;
    }

    /** Paints a button background in the given state; by default with the basic theme painter. */
    public void paintButtonBackground(JComponent c, SyntheticaState state, String variant, int orientation, Graphics g,
                                      int x, int y, int width, int height) {
        fallback.paintButtonBackground(c, g, new Rectangle(x, y, width, height), orientation, toThemeState(state));
    }

    public void paintButtonBackground(JComponent c, Graphics g, Rectangle rect, int orientation, int state) {
        paintButtonBackground(c, toSyntheticaState(state), null, orientation, g, rect.x, rect.y, rect.width, rect.height);
    }

    public void paintButtonBackground(JComponent c, Graphics g, Rectangle rect, int orientation, int state, boolean showBorder) {
        if (showBorder) {
            paintButtonBackground(c, g, rect, orientation, state);
        }
        else {
            fallback.paintButtonBackground(c, g, rect, orientation, state, false);
        }
    }

    public void paintSelectedMenu(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintSelectedMenu(a0, a1, a2, a3, a4);
    }

    public void paintMenuItemBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintMenuItemBackground(a0, a1, a2, a3, a4);
    }

    public void paintMenuItemBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4, boolean a5) {
        fallback.paintMenuItemBackground(a0, a1, a2, a3, a4, a5);
    }

    public void paintChevronBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintChevronBackground(a0, a1, a2, a3, a4);
    }

    public void paintDividerBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintDividerBackground(a0, a1, a2, a3, a4);
    }

    public void paintCommandBarBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCommandBarBackground(a0, a1, a2, a3, a4);
    }

    public void paintFloatingCommandBarBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintFloatingCommandBarBackground(a0, a1, a2, a3, a4);
    }

    public void paintMenuShadow(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintMenuShadow(a0, a1, a2, a3, a4);
    }

    public void paintGripper(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintGripper(a0, a1, a2, a3, a4);
    }

    public void paintChevronMore(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintChevronMore(a0, a1, a2, a3, a4);
    }

    public void paintChevronOption(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintChevronOption(a0, a1, a2, a3, a4);
    }

    public void paintFloatingChevronOption(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintFloatingChevronOption(a0, a1, a2, a3, a4);
    }

    public void paintContentBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintContentBackground(a0, a1, a2, a3, a4);
    }

    public void paintStatusBarBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintStatusBarBackground(a0, a1, a2, a3, a4);
    }

    public void paintCommandBarTitlePane(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCommandBarTitlePane(a0, a1, a2, a3, a4);
    }

    public void paintDockableFrameBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintDockableFrameBackground(a0, a1, a2, a3, a4);
    }

    public void paintDockableFrameTitlePane(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintDockableFrameTitlePane(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePaneTitlePaneBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePaneTitlePaneBackground(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePaneTitlePaneBackgroundEmphasized(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePaneTitlePaneBackgroundEmphasized(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePanesBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePanesBackground(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePaneTitlePaneBackgroundPlainEmphasized(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePaneTitlePaneBackgroundPlainEmphasized(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePaneTitlePaneBackgroundPlain(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePaneTitlePaneBackgroundPlain(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePaneTitlePaneBackgroundSeparatorEmphasized(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePaneTitlePaneBackgroundSeparatorEmphasized(a0, a1, a2, a3, a4);
    }

    public void paintCollapsiblePaneTitlePaneBackgroundSeparator(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintCollapsiblePaneTitlePaneBackgroundSeparator(a0, a1, a2, a3, a4);
    }

    public void paintTabAreaBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintTabAreaBackground(a0, a1, a2, a3, a4);
    }

    public void paintTabBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Shape a2, java.awt.Color[] a3, int a4, int a5) {
        fallback.paintTabBackground(a0, a1, a2, a3, a4, a5);
    }

    public void paintSidePaneItemBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, java.awt.Color[] a3, int a4, int a5) {
        fallback.paintSidePaneItemBackground(a0, a1, a2, a3, a4, a5);
    }

    public void paintTabContentBorder(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintTabContentBorder(a0, a1, a2, a3, a4);
    }

    public void paintHeaderBoxBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintHeaderBoxBackground(a0, a1, a2, a3, a4);
    }

    public void paintToolBarSeparator(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintToolBarSeparator(a0, a1, a2, a3, a4);
    }

    public void paintStatusBarSeparator(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintStatusBarSeparator(a0, a1, a2, a3, a4);
    }

    public void paintPopupMenuSeparator(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4) {
        fallback.paintPopupMenuSeparator(a0, a1, a2, a3, a4);
    }

    public java.awt.Insets getSortableTableHeaderColumnCellDecoratorInsets(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4, int a5, javax.swing.Icon a6, int a7, java.awt.Color a8, boolean a9) {
        return fallback.getSortableTableHeaderColumnCellDecoratorInsets(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
    }

    public void paintSortableTableHeaderColumn(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4, int a5, javax.swing.Icon a6, int a7, java.awt.Color a8, boolean a9) {
        fallback.paintSortableTableHeaderColumn(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
    }

    public void fillBackground(javax.swing.JComponent a0, java.awt.Graphics a1, java.awt.Rectangle a2, int a3, int a4, java.awt.Color a5) {
        fallback.fillBackground(a0, a1, a2, a3, a4, a5);
    }

    public java.awt.Color getMenuItemBorderColor() {
        return fallback.getMenuItemBorderColor();
    }

    public java.awt.Color getGripperForeground() {
        return fallback.getGripperForeground();
    }

    public java.awt.Color getGripperForegroundLt() {
        return fallback.getGripperForegroundLt();
    }

    public java.awt.Color getSeparatorForeground() {
        return fallback.getSeparatorForeground();
    }

    public java.awt.Color getSeparatorForegroundLt() {
        return fallback.getSeparatorForegroundLt();
    }

    public java.awt.Color getCollapsiblePaneContentBackground() {
        return fallback.getCollapsiblePaneContentBackground();
    }

    public java.awt.Color getCollapsiblePaneTitleForeground() {
        return fallback.getCollapsiblePaneTitleForeground();
    }

    public java.awt.Color getCollapsiblePaneTitleForegroundEmphasized() {
        return fallback.getCollapsiblePaneTitleForegroundEmphasized();
    }

    public java.awt.Color getCollapsiblePaneFocusTitleForeground() {
        return fallback.getCollapsiblePaneFocusTitleForeground();
    }

    public java.awt.Color getCollapsiblePaneFocusTitleForegroundEmphasized() {
        return fallback.getCollapsiblePaneFocusTitleForegroundEmphasized();
    }

    public javax.swing.ImageIcon getCollapsiblePaneUpIcon() {
        return fallback.getCollapsiblePaneUpIcon();
    }

    public javax.swing.ImageIcon getCollapsiblePaneDownIcon() {
        return fallback.getCollapsiblePaneDownIcon();
    }

    public javax.swing.ImageIcon getCollapsiblePaneUpIconEmphasized() {
        return fallback.getCollapsiblePaneUpIconEmphasized();
    }

    public javax.swing.ImageIcon getCollapsiblePaneDownIconEmphasized() {
        return fallback.getCollapsiblePaneDownIconEmphasized();
    }

    public javax.swing.ImageIcon getCollapsiblePaneTitleButtonBackground() {
        return fallback.getCollapsiblePaneTitleButtonBackground();
    }

    public javax.swing.ImageIcon getCollapsiblePaneTitleButtonBackgroundEmphasized() {
        return fallback.getCollapsiblePaneTitleButtonBackgroundEmphasized();
    }

    public javax.swing.ImageIcon getCollapsiblePaneUpMask() {
        return fallback.getCollapsiblePaneUpMask();
    }

    public javax.swing.ImageIcon getCollapsiblePaneDownMask() {
        return fallback.getCollapsiblePaneDownMask();
    }

    public java.awt.Color getBackgroundDk() {
        return fallback.getBackgroundDk();
    }

    public java.awt.Color getBackgroundLt() {
        return fallback.getBackgroundLt();
    }

    public java.awt.Color getSelectionSelectedDk() {
        return fallback.getSelectionSelectedDk();
    }

    public java.awt.Color getSelectionSelectedLt() {
        return fallback.getSelectionSelectedLt();
    }

    public java.awt.Color getMenuItemBackground() {
        return fallback.getMenuItemBackground();
    }

    public java.awt.Color getCommandBarTitleBarBackground() {
        return fallback.getCommandBarTitleBarBackground();
    }

    public java.awt.Color getColor(Object a0) {
        return fallback.getColor(a0);
    }

    public java.awt.Color getControl() {
        return fallback.getControl();
    }

    public java.awt.Color getControlLt() {
        return fallback.getControlLt();
    }

    public java.awt.Color getControlDk() {
        return fallback.getControlDk();
    }

    public java.awt.Color getControlShadow() {
        return fallback.getControlShadow();
    }

    public java.awt.Color getDockableFrameTitleBarActiveForeground() {
        return fallback.getDockableFrameTitleBarActiveForeground();
    }

    public java.awt.Color getDockableFrameTitleBarInactiveForeground() {
        return fallback.getDockableFrameTitleBarInactiveForeground();
    }

    public java.awt.Color getTitleBarBackground() {
        return fallback.getTitleBarBackground();
    }

    public java.awt.Color getOptionPaneBannerDk() {
        return fallback.getOptionPaneBannerDk();
    }

    public java.awt.Color getOptionPaneBannerLt() {
        return fallback.getOptionPaneBannerLt();
    }

    public java.awt.Color getOptionPaneBannerForeground() {
        return fallback.getOptionPaneBannerForeground();
    }

    public java.awt.Color getTabbedPaneSelectDk() {
        return fallback.getTabbedPaneSelectDk();
    }

    public java.awt.Color getTabbedPaneSelectLt() {
        return fallback.getTabbedPaneSelectLt();
    }

    public java.awt.Color getTabAreaBackgroundDk() {
        return fallback.getTabAreaBackgroundDk();
    }

    public java.awt.Color getTabAreaBackgroundLt() {
        return fallback.getTabAreaBackgroundLt();
    }
}
