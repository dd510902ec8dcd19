/*
 * Hyperlink-style button that keeps a reference to the banner that created it. Its colour and
 * preferred-size overrides only defer to the superclass, while its minimum size is pinned to its
 * preferred size.
 */
package ui.views.save;

import java.awt.Color;
import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.HyperlinkButton;

class ActionLinkButton extends HyperlinkButton
{
  final TaskBanner owner;

  ActionLinkButton(TaskBanner owner, String text, HResource detailedHelpId)
  {
    super(text, detailedHelpId);
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  protected Color getHyperlinkColor()
  {
    return super.getHyperlinkColor();
  }

  /** {@inheritDoc} */
  @Override
  protected Color getHyperlinkRolloverColor()
  {
    return super.getHyperlinkRolloverColor();
  }


  /** {@inheritDoc} */
  @Override
  public Dimension getMinimumSize()
  {
    // Reporting the preferred size as the minimum stops a layout from squeezing the link narrower
    // than its text.
    return getPreferredSize();
  }

  @Override
  public Dimension getPreferredSize()
  {
    return super.getPreferredSize();
  }
}
