package ui.dlg.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//##############################################################################
class KeyReleaseListener extends KeyAdapter
//##############################################################################
{
  //===========================================================================
  KeyReleaseListener(GeneralOptionsPage popup)
  //===========================================================================
  {
    // Every key release marks the page as changed, including keys that do not edit anything.
    this.owner = popup;
  }

  //===========================================================================
  @Override
  public void keyReleased(KeyEvent e)
  //===========================================================================
  {
    owner.fireApplyAndCancel();
  }

  //===========================================================================
  // Fields
  //===========================================================================

  final GeneralOptionsPage owner;
}
