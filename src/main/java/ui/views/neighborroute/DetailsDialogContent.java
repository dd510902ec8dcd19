/*
 * Wraps the given text in a non-editable ResourceTextArea inside a scroll pane. A static helper
 * builds the text area because it has to exist before the super call.
 */
package ui.views.neighborroute;

import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.textfield.ResourceTextArea;

/**
 * Popup content of the assign routing details: the routing text, read-only and scrollable.
 */
class DetailsDialogContent extends HScrollPane {
  final ShowDetailsListener owner;

  DetailsDialogContent(ShowDetailsListener owner, String text, HResource resource) {
    super(createTextArea(text, resource));
    this.owner = owner;
  }

  private static ResourceTextArea createTextArea(String text, HResource resource) {
    ResourceTextArea textArea = new ResourceTextArea(text, resource);
    textArea.setEditable(false);
    return textArea;
  }
}
