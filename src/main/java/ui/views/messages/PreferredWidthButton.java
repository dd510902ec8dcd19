/*
 * OK button that reports a preferred width of at least 100 once the dialog's Open Messages View
 * button exists, and keeps its own preferred height.
 */
package ui.views.messages;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;

class PreferredWidthButton extends ResourceButton2 {
  final MessageDialog dialog;

  PreferredWidthButton(MessageDialog dialog, String name, HResource resource) {
    super(name, resource);
    this.dialog = dialog;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    // Example: a natural width of 60 becomes 100, while 120 stays 120.
    if (dialog.msgViewButton != null) size.width = Math.max(100, size.width);
    return size;
  }
}
