/*
 * Confirmation dialog shown when the message display limit is reached. Its text comes from the
 * panel for the total and visible counts, and a preference key lets it be suppressed. With merged
 * settings it also offers a close button relabeled to open the display settings.
 */
package ui.views.crossprobe;

import java.util.ArrayList;
import java.util.Arrays;

import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.swing.button.ResourceButton2;

class MessageLimitDialog extends PreferenceConfirmDialog {
  final MessagePanel view;
  private String limitMessage = "The message display limit has been reached. Additional messages are not displayed. To display and search all messages you must disable line wrapping.\n\nWould you like to disable line wrapping?";

  /**
   * view builds the message text and is kept for settings access, while mp is the first argument
   * to the superclass; callers here pass the same panel for both.
   */
  MessageLimitDialog(MessagePanel view, MessagePanel mp, int messageCount, int visibleCount) {
    super(mp,1,view.buildLimitMessage(messageCount, visibleCount), "DISABLE_MSG_LIMIT_INFO_DIALOG", "Message Display Limit", false, HSystem.showMergedSettings() ? DialogOption.YES_NO_CLOSE_OPTION : DialogOption.YES_NO_OPTION, PaResourceKeys.MsgView_MESSAGE_DISPLAY_LIMIT);
    this.view = view;
    String str = "Message Display Limit";
    // The close button may be null, so it is checked before use.
    if ((HSystem.showMergedSettings()) && (this.m_closeButton != null)) {
      this.m_closeButton.setText("Open Message Display Settings");
      // The relabeled button's preferred size is recomputed for its longer text.
      processReplyButtonsPreferredSize(new ArrayList<>(Arrays.asList(new ResourceButton2[]{getCloseButton()})));
      this.m_closeButton.addActionListener(new OpenSettingsListener(this,view));
    }
  }
}
