/*
 * Widens a combo box's popup so its items fit. When the box's current and preferred widths already
 * reach the widest item, show takes the standard path. Otherwise it sizes the scroller itself,
 * syncs the list selection with the box and opens the popup. The widest item's width comes from
 * the owning HComboBoxUI.
 */
package ui.utils.swing.combobox;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

import ui.utils.swing.SwingUtils;

/**
 * The popup of an HComboBox: as wide as its widest item or as the box, but no wider than the
 * screen.
 */
class WideComboPopup extends BasicComboPopup {
    final HComboBoxUI owner;

    WideComboPopup(final HComboBoxUI owner, final JComboBox cb) {
        super(cb);
        this.owner = owner;
    }

    @Override
    public void show() {
        Dimension ps = comboBox.getSize();
        Dimension preferred = comboBox.getPreferredSize();
        // The widest item's text width plus 25 pixels for the scroll bar and margins.
        int maxW = owner.getMaxItemWidth() + 25;
        // Both the current and the preferred width must reach maxW; if either falls short, the
        // popup is sized here instead.
        if (ps.width >= maxW && preferred.width >= maxW) {
            super.show();
            return;
        }
        // Uses the largest of current, preferred and item width, capped at the screen width. For
        // example, box 80, preferred 90 and widest item 200 give 225, unless the screen is
        // narrower.
        ps.width = Math.min(Math.max(Math.max(ps.width, preferred.width), maxW), SwingUtils.getScreenSize().width);
        ps.height = getPopupHeightForRowCount(comboBox.getMaximumRowCount());
        Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, ps.width, ps.height);
        // Setting maximum, preferred and minimum to the same size pins the scroller at the wider
        // size, so layout cannot shrink it back to the box width.
        scroller.setMaximumSize(popupBounds.getSize());
        scroller.setPreferredSize(popupBounds.getSize());
        scroller.setMinimumSize(popupBounds.getSize());
        // Listeners hear that the popup is about to open before the list selection is synced and
        // the popup is shown.
        comboBox.firePopupMenuWillBecomeVisible();
        list.invalidate();
        int selectedIndex = comboBox.getSelectedIndex();
        if (selectedIndex == -1) {
            list.clearSelection();
        } else {
            list.setSelectedIndex(selectedIndex);
        }
        list.ensureIndexIsVisible(list.getSelectedIndex());
        setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
        show(comboBox, popupBounds.x, popupBounds.y);
    }
}
