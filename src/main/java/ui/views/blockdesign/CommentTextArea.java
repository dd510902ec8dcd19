/*
 * A bordered, opaque line-number text area used for comment blocks, whose getInsets override fixes
 * the padding on three sides.
 */
package ui.views.blockdesign;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.LineNumberTextArea;

class CommentTextArea extends LineNumberTextArea
{
  public CommentTextArea()
  {
    super(false, false, ResourceStrings.CommentBlock_COMMENT_TEXT_AREA);
    String name = "Comment Text Area";
    setBorder( BorderFactory.createBevelBorder(BevelBorder.LOWERED,
         new Color(171,173,179),new Color(171,173,179),
         new Color(124,124,124),new Color(124,124,124)));
    setOpaque(true);
  }
    
  /**
   * Starts from the insets the superclass computes and overwrites top (5), left (5) and bottom
   * (4), so only the right inset keeps its computed value.
   */
  public Insets getInsets()
  {
    Insets insets = super.getInsets();
    insets.top    = 5;
    insets.left   = 5;
    insets.bottom = 4;
    return insets;
  }
}

/* end of file */
