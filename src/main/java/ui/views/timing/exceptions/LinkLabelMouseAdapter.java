package ui.views.timing.exceptions;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.HTreeTable;

/**
 * Forwards presses on an ExceptionLinkLabel to its parent HTreeTable. Presses are ignored for
 * other sources or other parents.
 */
class LinkLabelMouseAdapter extends MouseAdapter {
  final ExceptionPanel tableOwner;
  final ExceptionLinkLabel labelOwner;

  LinkLabelMouseAdapter(ExceptionLinkLabel labelOwner, ExceptionPanel tableOwner) {
    this.labelOwner = labelOwner;
    this.tableOwner = tableOwner;
  }

  // Forward presses on the hyperlink to the parent HTreeTable
  @Override
  public void mousePressed(MouseEvent e) {

    // Guards the cast below in case the adapter is attached to another component.
    Object o = e.getSource();
    if (!(o instanceof ExceptionLinkLabel)) {
      return;
    }

    ExceptionLinkLabel ll = (ExceptionLinkLabel) o;
    if (!(ll.getParent() instanceof HTreeTable)) {
      return;
    }

    // Convert the MouseEvent on the hyperlink button to the parent HTreeTable
    MouseEvent mle = SwingUtilities.convertMouseEvent(ll, e, (HTreeTable) ll.getParent());
    // Give the modified MouseEvent to the HTreeTable for processing
    ((HTreeTable) ll.getParent()).processMousePressedEvent(mle);

  }
}
