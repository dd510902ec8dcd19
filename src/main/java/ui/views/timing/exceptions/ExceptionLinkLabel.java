package ui.views.timing.exceptions;

import javax.swing.SwingConstants;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

/**
 * HyperlinkButton for list of objects.
 */
class ExceptionLinkLabel extends HyperlinkButton {
  final ExceptionPanel owner;

  ExceptionLinkLabel(ExceptionPanel owner, String text, HResource resourceGroup) {
    super(text, resourceGroup);

    this.owner = owner;

    setHorizontalAlignment(SwingConstants.LEADING);

    // opaque, without a filled content area
    setContentAreaFilled(false);
    // Paints its own background while the button's content area stays unfilled.
    setOpaque(true);

    // Clicking the link does not take focus away from the table.
    setRequestFocusEnabled(false);

    // small insets so the button text has little space around it
    setBorder(SwingUtils.createEmptyBorder(1, 1, 1, 1));

    setRecordable(false);

    // keep the current foreground color for these states
    setForegroundOfState(2, getForeground());
    setForegroundOfState(1, getForeground());

    // Presses are forwarded to the enclosing table.
    addMouseListener(new LinkLabelMouseAdapter(this, owner));
  }

  @Override
  public boolean checkBackgroundProgressBar() {
    return false;
  }

  /**
   * The tooltip always shows the action command.
   */
  @Override
  public String getToolTipText() {
    return getActionCommand();
  }
}
