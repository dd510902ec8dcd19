/*
 * One filter checkbox per change category: toggling it re-renders the owning panel from its
 * report, and the panel pushes IP counts back through updateCount.
 */
package ui.views.ipstatus;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.checkbox.FilterPanel;

class ChangeCategoryCheckBox extends FilterPanel {

    final IpStatusSectionPanel panel;
    private ChangeCategory category;

    public ChangeCategoryCheckBox(IpStatusSectionPanel panel, ChangeCategory category, HResource text, String mnemonicKey, boolean selected) {
        super(text, mnemonicKey, selected);
        this.panel = panel;
        this.category = category;
    }

    @Override
    protected void onFilterChanged() {
        // Rebuilds counts, upgrade flags and the tree from the current report for every category,
        // not only this one.
        panel.refreshStatus(panel.ownerTab.getReport());
    }

    @Override
    protected boolean isShowOnlyEnabled() {
        return false;
    }

    @Override
    protected void applyShowOnly() {
    }

    public ChangeCategory getCategory() {
        return category;
    }

    /**
     * A zero count hides and disables the box, which also lets selectSoleVisibleCategory skip it.
     */
    public void updateCount(int count) {
        setText(formatCountText(count));
        setVisible(count > 0);
        setEnabled(count > 0);
    }

    /**
     * The caption gets an s unless the count is 1. With "Major Change" and 3, Synthetica gives
     * "Major Changes (3)" and other looks give "3 Major Changes".
     */
    private String formatCountText(int count) {
        StringBuffer sb = new StringBuffer();
        if (HLookAndFeel.isSyntheticaLNF()) {
            sb.append(String.format("%s%s (%s)", getCategory().getCaption(), (count == 1) ? "" : "s", Strings.commafyNumber(count)));
        } else {
            sb.append(String.format("%s %s%s", Strings.commafyNumber(count), getCategory().getCaption(), (count == 1) ? "" : "s"));
        }
        return sb.toString();
    }
}
