/*
 * Only stores its orientation and show flags and adds no listener, so a click opens nothing;
 * JIDE's chevron pops up the bar's hidden items and options.
 */
package com.jidesoft.action;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/*
 * Stand-in for com.jidesoft.action.Chevron of the commercial component suite, which Maven Central does
 * not serve. The button at the end of a command bar that shows the items that do not fit and the
 * bar's options.
 */
public class Chevron extends JButton {
    private int orientation = SwingConstants.HORIZONTAL;
    private boolean showMore;
    private boolean showOptions = true;

    public Chevron() {
        setFocusable(false);
    }

    @Override
    public String getUIClassID() {
        return "ChevronUI";
    }

    @Override
    public void updateUI() {
        if (javax.swing.UIManager.get(getUIClassID()) != null) {
            setUI((javax.swing.plaf.ButtonUI) javax.swing.UIManager.getUI(this));
        } else {
            setUI(new com.jidesoft.plaf.basic.BasicChevronUI());
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public boolean isShowOptions() {
        return showOptions;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }
}
