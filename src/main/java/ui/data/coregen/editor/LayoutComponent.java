package ui.data.coregen.editor;

import com.jidesoft.swing.DefaultOverlayable;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Layout settings for one component, used when building column constraint strings.
 */
public class LayoutComponent {

    private JComponent component;
    private boolean breakBefore = false; // Per default do not start a new line
    private int gapBefore = 0;
    private int span = 1;
    private boolean row = false;
    private boolean pushing = false;

    /**
     * Constructor.
     *
     * @param component     {@link JComponent}
     * @param row           boolean
     * @param breakBefore   boolean
     * @param gapBefore     int
     * @param span          int
     * @param pushing       boolean
     */
    public LayoutComponent(JComponent component, boolean row, boolean breakBefore, int gapBefore, int span, boolean pushing) {
        this.component = component;
        this.breakBefore = breakBefore;
        this.row = row;
        this.gapBefore = gapBefore;
        this.span = span;
        this.pushing = pushing;
    }

    public LayoutComponent(JComponent component, boolean row, boolean breakBefore, int gapBefore, int span) {
        this(component, row, breakBefore, gapBefore, span, false);
    }

    public LayoutComponent(JComponent component) {
        this(component, false, false, 0, 1);
    }

    public LayoutComponent(JComponent component, boolean row) {
        this(component, row, false, 0, 1);
    }

    public JComponent getComponent() {
        return component;
    }

    public boolean getVisible() {
        return component.isVisible();
    }

    public int getGapBefore() {
        return gapBefore;
    }

    public boolean hasGapBefore() {
        return getGapBefore() > 0;
    }

    public boolean isBreakBefore() {
        return breakBefore;
    }

    public boolean isPushing() {
        return pushing;
    }

    public int getSpan() {
        return span;
    }

    public boolean isRow() {
        return row;
    }

    public String getComponentName() {
        return component.getName();
    }

    /**
     * A page panel is laid out as a tab rather than in the grid.
     */
    public boolean isPage() {
        return (getComponent() instanceof BasePanel) && ((BasePanel) getComponent()).isPage();
    }

    /**
     * An expandable component takes the grid columns left free in its container; a check box does
     * not.
     */
    public boolean canExpand() {
        return !(getComponent() instanceof CheckBoxParamEditor);
    }

    /**
     * This returns false for every component.
     */
    public boolean isFixed() {
        return false;
    }

    public boolean isStretchable() {
        return isStretch();
    }

    /**
     * Returns true if this component has a preferred size. If it is a BasePanel (or ParamGroupPanel) that contains components, recursively checks the containing
     * components.
     * @return boolean
     */
    public boolean hasPreferredSize() {
        BasePanel bp = null;
        if (getComponent() instanceof BasePanel) {
            bp = (BasePanel) getComponent();
        } else if (getComponent() instanceof ParamGroupPanel) {
            bp = ((ParamGroupPanel) getComponent()).getContentPanel();
        }
        // A panel that has columns takes its answer from its nested row container. Any other
        // component counts as preferred when its span is greater than 0.
        if (bp != null && bp.getRowContainer().getColumnCount() > 0) {
            return bp.getRowContainer().hasPreferredSize();
        }
        return getSpan() > 0;
    }

    public boolean occupiesSpace() {
        return (hasPreferredSize() || isStretch());
    }

    public boolean isGrowable() {
        return isStretch();
    }

    public boolean isStretch() {
        // Only image, graph chart and colour adjust panels stretch.
        return (getComponent() instanceof GuiImagePanel || getComponent() instanceof GraphChartPanel || getComponent() instanceof ColorAdjustPanel);
    }

    public String getConstraintString() {
        // A column either grows to fill space or stays fixed at its preferred size.
        return "[" + (hasPreferredSize() || isStretch() ? "grow,fill" : "pref!") + "]";
    }

    /**
     * Implementations of DefaultOverlayable will never pass.
     *
     * @return boolean
     */
    public boolean isSimplePanel() {
        // DefaultOverlayable is checked first because it can also be a JPanel and must still
        // return false.
        if (getComponent() instanceof DefaultOverlayable) {
            return false;
        }
        if (getComponent() instanceof JPanel) {
            return true;
        }
        return false;
    }
}
