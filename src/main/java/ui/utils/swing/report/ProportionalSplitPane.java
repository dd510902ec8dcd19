package ui.utils.swing.report;

import com.jidesoft.swing.JideSplitPaneDivider;

import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.ThinSplitPaneDivider;
import ui.utils.swing.SwingUtils;

/**
 * Split pane that maintains the proportion of the two components it contains
 * when the window is resized.
 * 
 */
public class ProportionalSplitPane extends ThemedSplitPane {

    /**
     * Construct new horizontal split pane
     */
    public ProportionalSplitPane() {
        this(HORIZONTAL_SPLIT);
    }

    /**
     * Construct new split pane with given orientation
     * 
     * @param orientation
     *            the orientation, either HORIZONTAL_SPLIT or VERTICAL_SPLIT
     */
    public ProportionalSplitPane(int orientation) {
        super(orientation);
    }

    /**
     * Init split pane, set to proportional
     */
    @Override
    protected void init() {
        // Base init runs first so the settings below take precedence over it.
        super.init();

        setShowGripper(true);
        setProportionalLayout(true);
        setOneTouchExpandable(true);
        // Grows the inherited divider size by one scaled unit instead of setting an absolute size.
        setDividerSize(getDividerSize() + SwingUtils.scaleSize(1.0F));
    }

    /**
     * Create thin divider
     */
    @Override
    protected JideSplitPaneDivider createSplitPaneDivider() {
        // Replaces the default divider with the thin one.
        return new ThinSplitPaneDivider(this);

    }
}
