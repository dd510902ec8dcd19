/*
 * Combo box popup that widens itself when the longest item, plus a margin, is wider than the box.
 * show asks the owning ExtComboBoxUI for the item width and then builds the popup size, the
 * scroller sizes, the selection and the placement itself. Otherwise it leaves everything to the
 * inherited show. computePopupBounds shrinks the requested area by the Synth style's popup insets
 * when the combo uses a Synth UI.
 */
package ui.utils.lnf;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthComboBoxUI;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

import ui.utils.swing.SwingUtils;

/**
 * This Popup grows as wide as the longest item of the box or as the box width,
 * but no wider than the screen.
 */
class WidthAdjustedComboPopup extends BasicComboPopup {
	/**
	 * The UI that created this popup; it supplies the item width measurement.
	 */
	final ExtComboBoxUI owner;
    WidthAdjustedComboPopup(final ExtComboBoxUI owner, final JComboBox cb) {
        super(cb);
        this.owner = owner;
    }

	@Override
	public void show() {
	    Dimension ps = comboBox.getSize();
	    Dimension preferred = comboBox.getPreferredSize();
	    // 25 pixels of margin are added to the text width for padding and the scroll bar.
	    int maxW = owner.getMaxItemWidth() +25;
	    // The custom path runs when either the current or the preferred width is too narrow for
	    // the widest item.
	    if (ps.width<maxW || preferred.width<maxW ) {
			// Example: box 100 wide, preferred 110, widest item 150 gives maxW 175, so the popup
			// is 175 wide, capped at the screen width.
			ps.width = Math.max(ps.width, preferred.width);
			ps.width = Math.max(ps.width, maxW);
			ps.width = Math.min(ps.width, SwingUtils.getScreenSize().width);
			// Height fits the combo's maximum visible row count.
			ps.height = getPopupHeightForRowCount( comboBox .getMaximumRowCount() );
			// The popup opens directly below the box, at a y equal to its height.
			Rectangle popupBounds = computePopupBounds( 0,
					comboBox.getBounds().height, ps.width, ps.height);
			// Fixing the maximum, preferred and minimum sizes makes the scroller take exactly the
			// computed size.
			scroller.setMaximumSize(popupBounds.getSize());
			scroller.setPreferredSize(popupBounds.getSize());
			scroller.setMinimumSize(popupBounds.getSize());
			// Listeners are notified before the list is updated and shown, as the inherited show
			// does.
			comboBox.firePopupMenuWillBecomeVisible();
			list.invalidate();
			// The list selection mirrors the combo; index -1 clears it, and the list scrolls so
			// the selected row is visible.
			int selectedIndex = comboBox.getSelectedIndex();
			if (selectedIndex == -1) {
			    list.clearSelection();
			} else {
			    list.setSelectedIndex(selectedIndex);
			}
			list.ensureIndexIsVisible(list.getSelectedIndex());
			setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
			show(comboBox, popupBounds.x, popupBounds.y);
	    }//if
		else {
			super.show();
		}//else
	}

	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		// Example: popup insets of 2 on each side turn a request of 0,24,175,200 into 2,26,171,196
		// before the inherited bounds logic runs.
		if (comboBox.getUI() instanceof SynthComboBoxUI) {
			final SynthStyle style = SynthLookAndFeel.getStyle(comboBox, Region.COMBO_BOX);
			final Insets insets = (Insets) style.get(new SynthContext(comboBox, Region.COMBO_BOX, style, 0), "ComboBox.popupInsets");
			if (insets != null)
				return super.computePopupBounds(px +insets.left, py +insets.top, pw -insets.left -insets.right, ph -insets.top -insets.bottom);
		}//if
		
		return super.computePopupBounds(px, py, pw, ph);
	}
}
