/*
 * Resource text field whose getToolTipText(MouseEvent) always returns null, so Swing shows no
 * tooltip on hover; the FileStatusView is only stored.
 */
package ui.views;

import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

// derived class stops tooltip from appearing
class NoTooltipButton extends ResourceTextField
{
  final FileStatusView owner;

  NoTooltipButton(FileStatusView commands, String str, HResource hr)
  {
    super(str, hr);
    owner=commands;
  }
 
  public String getToolTipText(MouseEvent evt)
  {
    return null;
  }
}
