package ui.dlg.cmdargs;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Monitor the icon selection for changes.
 * If found, update the image in the icon preview.
 */

class IconUpdater
  implements SelectionListener
{
  final CommandsDialog owner;

  IconUpdater( CommandsDialog owner )
    { this.owner = owner; }

  /**
   * Nothing to do before the change; the preview only follows the selection once it is made.
   */
  public void onBeforeSelect( SelectionPanel panel )
    { }

  public void onAfterSelect( SelectionPanel panel )
  { String text = owner.iconChooser.getResolvedText();
    // The preview image is reloaded after every selection, using the chosen icon name.
    owner.iconPreviewLabel.setIcon( owner.loadIcon( text ) );
  }
}
