package ui.dlg.cmdargs;

import java.awt.Dimension;

import javax.swing.JComponent;

import ui.frmwork.TclCommandPanel;

/**
 * This wrapper is used to adjust the width of the Edit tab panel
 * to a more appropriate size.
 */

class PaddedWrapper
  extends TclCommandPanel
{
  final CommandsDialog owner;

  PaddedWrapper( CommandsDialog owner, int preferredWidth,
                 JComponent command )
  { super( preferredWidth, command );
    this.owner = owner;
  }

  /**
   * Returns the same preferred size as the encapsulated command,
   * but have a bit more width.
   */

  public Dimension getPreferredSize()
  { Dimension size = super.getPreferredSize();
    // Only the width grows, by 2; the height stays as reported. For example, 300x120 becomes
    // 302x120.
    size.width += 2;  // fudge factor
    return size;
  }
}
