package ui.dlg.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//##############################################################################
class KeyReleaseListener extends KeyAdapter
//##############################################################################
{
  //===========================================================================
  KeyReleaseListener(FacetPopupBase popup)
  //===========================================================================
  {
    // Every key release marks the popup as changed, including keys that do not edit anything.
    this.owner = popup;
  }

  //===========================================================================
  @Override
  public void keyReleased(KeyEvent e)
  //===========================================================================
  {
    owner.markChanged();
  }

  //===========================================================================
  // Fields
  //===========================================================================

  final FacetPopupBase owner;
}
