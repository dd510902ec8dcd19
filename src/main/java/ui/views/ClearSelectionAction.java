package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBox;

import ui.utils.jide.popup.PopupContainer;

/**
 * Action handler for the item selection popup.
 */
class ClearSelectionAction implements ActionListener {
  final ArrayList checkBoxes;
  final PopupContainer popup;

  /**
   * Both references are kept, not copied, so later changes to the list are seen.
   */
  ClearSelectionAction(ArrayList checkBoxes, PopupContainer popup) {
    this.checkBoxes = checkBoxes;
    this.popup = popup;
  }

  /*
   * The selection is cleared by deselecting all of the checked check boxes,
   * then the popup is hidden.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    Iterator it = checkBoxes.iterator();
    while (it.hasNext()) {
      JCheckBox cb = (JCheckBox) it.next();
      if (cb.isSelected()) {
        // doClick fires the box's own action listeners, so each deselection is handled as if the
        // user had unchecked it; a plain setSelected(false) would skip them.
        cb.doClick();
      }
    }
    // The popup closes even when no box was checked.
    popup.hidePopup();
  }
}
