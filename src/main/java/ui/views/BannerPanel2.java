/*
 * Opaque variant of the stale banner whose border is a thin left separator line (plus a bottom
 * line via setBottomBorder) with horizontal padding. Both border setters go through
 * StaleBanner.setBorder, which wraps the given border with the banner's own 3/9/3/0 padding, so
 * the result is the line, then 0/3/0/3 padding, then that padding.
 */
package ui.views;

import javax.swing.BorderFactory;
import javax.swing.border.CompoundBorder;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class BannerPanel2 extends StaleBanner {
    /**
     * The no-argument parent constructor builds no icon label, so setLevel here changes only the
     * colors and the icon update is skipped.
     */
    public BannerPanel2() {
        super();
        this.setOpaque(true);
        setDefaultBorder();
        setLevel(BannerLevel.WARNING);
    }
    public BannerPanel2(boolean closable) {
        super(closable);
        this.setOpaque(true);
        setDefaultBorder();
    }

    /**
     * Applies the default border: a left separator line (unless the Synthetica
     * look and feel is active) plus inner horizontal padding.
     */
    public void setDefaultBorder() {
        setBorder(createDefaultBorder());
    }

    private CompoundBorder createDefaultBorder()
    {
        return BorderFactory.createCompoundBorder(
            HLookAndFeel.isSyntheticaLNF() ?
            SwingUtils.createEmptyBorder() :
            SwingUtils.createMatteBorder(0, 1, 0, 0, HColorUtils.DEFAULT_BORDER_COLOR),
            SwingUtils.createEmptyBorder(0, 3, 0, 3));
    }

    public void setBottomBorder() {
        setBorder(createBottomBorder());
    }

    private CompoundBorder createBottomBorder() {
         return BorderFactory.createCompoundBorder(
            SwingUtils.createMatteBorder(0, 1, 1, 0, HColorUtils.DEFAULT_BORDER_COLOR),
            SwingUtils.createEmptyBorder(0, 3, 0, 3));
    }
}
