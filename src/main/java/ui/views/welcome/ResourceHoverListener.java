/*
 * Shows a resource's description in the status bar while the pointer is over a component, and
 * clears the status when the pointer leaves.
 */
package ui.views.welcome;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;

class ResourceHoverListener extends MouseAdapter {
  final HResource resource;
  final BaseWelcomeView view;

  ResourceHoverListener(BaseWelcomeView view, HResource resource) {
    super();
    this.view = view;
    this.resource = resource;
  }

  @Override
  public void mouseEntered(MouseEvent me) {
    // A null resource or an invalid description leaves the status unchanged on entry; leaving
    // still clears it.
    if (resource == null) {
      return;
    }
    String description = resource.getDescription();
    if (Strings.isValid(description)) {
      HSystem.displayStatus(description);
    }
  }

  @Override
  public void mouseExited(MouseEvent me) {
    // mouse leaving the component, clear the status.
    HSystem.displayStatus("");
  }
}
