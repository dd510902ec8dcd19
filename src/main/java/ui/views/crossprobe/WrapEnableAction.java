/*
 * Banner action that sets line wrapping to the opposite of its enable flag.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import ui.views.BannerAction;

class WrapEnableAction extends BannerAction {
  final boolean enable;
  final MessagePanel view;

  WrapEnableAction(MessagePanel view, boolean enable) {
    this.view = view;
    this.enable = enable;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    // When enable is false the limit dialog comes first and cancelling skips
    // setLineWrapping(true); when it is true, wrapping is set false directly.
    if (!this.enable) {
      MessageLimitDialog dlg = new MessageLimitDialog(view,view,
          view.messageTable.getMessageCount(),view.messageTable.getVisibleCount());
      dlg.showDialog();
      if (dlg.isCancel()) {
        return;
      }
    }
    view.setLineWrapping((!this.enable));
  }
}
