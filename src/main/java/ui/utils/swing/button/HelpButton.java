/*
 * An icon button that shows a help icon through ResourceIconButtonBase and never takes keyboard
 * focus. One constructor also passes a title and a help URL; the other passes a delay setting.
 */
package ui.utils.swing.button;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.jide.popup2.ResourceIconButtonBase;
import ui.utils.jide.popup.DelayInfo;

/**
 * Simple help button.
 */
public class HelpButton extends ResourceIconButtonBase {
  public HelpButton(String title, String helpUrl, HResource resource) {
    super(HIcon.HELP_FLAT, title, resource,
        helpUrl, resource);
    setFocusable(false);
  }

  public HelpButton(HResource resource, DelayInfo delayInfo) {
    super(helpIcon(false), resource, (HResource)null, delayInfo);
    setFocusable(false);
  }

  /**
   * The only caller passes false, so the flat icon is the one used.
   */
  private static HIcon helpIcon(boolean mini) {
    return mini ? HIcon.HELP_MINI : HIcon.HELP_FLAT;
  }
}
