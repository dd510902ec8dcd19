/*
 * Popup for the directory combo that widens itself when the combo is too narrow for the widest
 * rendered entry. It installs PopupMouseListener for presses and releases on the combo and
 * PopupListMouseListener for releases on the list. The protected overrides only forward to
 * BasicComboPopup; declaring them in this package lets those two listener classes call them
 * through the popup reference, together with the listView, combo and entered fields.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

import ui.utils.swing.SwingUtils;

class DirComboPopup extends BasicComboPopup
{
    final DirComboBoxUI comboUI;

    protected JList listView = list;
    protected JComboBox combo = null;
    /**
     * A separate copy of hasEntered taken at construction; PopupMouseListener resets it on every
     * release.
     */
    protected boolean entered = false;

    DirComboPopup(DirComboBoxUI comboUI, JComboBox inComboBox)
    {
        super(inComboBox);

        this.comboUI = comboUI;
        combo = inComboBox;
        entered = hasEntered;
    }

    public void show() {
        Dimension comboSize = comboBox.getSize();
        Dimension paintingSize = comboBox.getPreferredSize();
        int spaceForIcon = comboUI.getIconWidth() + 25;
        // Example: a widest entry of 300 px gives spaceForIcon 325; a combo 200 wide with
        // preferred width 250 takes the else branch and gets a popup 325 wide, cut to the screen
        // width if that is smaller.
        if (comboSize.width >= spaceForIcon && paintingSize.width >= spaceForIcon) {
            super.show();
        }
        else {
            comboSize.width = Math.max(comboSize.width, paintingSize.width);
            comboSize.width = Math.max(comboSize.width, spaceForIcon);
            int availWidth = SwingUtils.getScreenSize().width;
            comboSize.width = Math.min(comboSize.width, availWidth);
            // The height is sized for up to the combo's maximum row count.
            comboSize.height = getPopupHeightForRowCount(comboBox.getMaximumRowCount());
            Rectangle popupBounds = computePopupBounds(
                    0, comboBox.getBounds().height, comboSize.width, comboSize.height);
            // Setting minimum, preferred and maximum size to the same bounds keeps the scroller at
            // the computed width when the popup lays out.
            scroller.setMaximumSize(popupBounds.getSize());
            scroller.setPreferredSize(popupBounds.getSize());
            scroller.setMinimumSize(popupBounds.getSize());
            list.invalidate();
            int selectedIndex = comboBox.getSelectedIndex();
            if ( selectedIndex == -1 ) {
                list.clearSelection();
            } else {
                list.setSelectedIndex( selectedIndex );
            }
            list.ensureIndexIsVisible(list.getSelectedIndex());
            setLightWeightPopupEnabled( comboBox.isLightWeightPopupEnabled() );
            show(comboBox, popupBounds.x, popupBounds.y );
        }
    }

    protected MouseListener createMouseListener()
    {
        return new PopupMouseListener(this);
    }

    protected MouseListener createListMouseListener()
    {
        return new PopupListMouseListener(this);
    }

    protected MouseEvent convertMouseEvent( MouseEvent e )
    {
        return super.convertMouseEvent(e);
    }

    protected void updateListBoxSelectionForEvent( MouseEvent anEvent, boolean shouldScroll )
    {
        super.updateListBoxSelectionForEvent(anEvent, shouldScroll);
    }

    protected void stopAutoScrolling()
    {
        super.stopAutoScrolling();
    }

    protected void delegateFocus(MouseEvent e)
    {
        super.delegateFocus(e);
    }

    protected void togglePopup()
    {
        super.togglePopup();
    }

    public void hide()
    {
        super.hide();
    }
}
