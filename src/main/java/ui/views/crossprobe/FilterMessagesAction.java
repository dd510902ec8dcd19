/*
 * Toolbar action whose only effect is to open the message panel's suppression and severity filter
 * popup. The constructor sets the command key, tooltip, localized long description and filter
 * icon.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

class FilterMessagesAction extends AbstractAction {
  final MessagePanel view;

  FilterMessagesAction(MessagePanel view) {
    this.view = view;
    putValue("ActionCommandKey", "filterMessages");
    putValue("ShortDescription", "Filter Messages");
    String str = "Filter message by suppression or severity";
    putValue(
        "LongDescription",
        HResourceUtils
            .getDescription(PaResourceKeys.MsgView_FILTER_MESSAGE_BY_SUPPRESSION_OR_SEVERITY));
    putValue("SwingLargeIconKey", HIcon.FILTER.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The panel builds and shows the popup.
    view.showSuppressionPopup();
  }
}
