/*
 * Gives an unselected tab header label hover feedback and click selection. Hovering shows the
 * plain text, leaving restores the underlined HTML text, and releasing the mouse selects the tab
 * at the stored index in the banner's tabs.
 */
package ui.views.save;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class TabLabelMouseListener extends MouseAdapter
{
  final JLabel label;
  final String text;
  final String underlinedText;
  final int index;
  final TaskBanner owner;

  TabLabelMouseListener(TaskBanner owner, JLabel l, String text, String underlinedText, int index)
  {
    this.owner = owner;
    label = l;
    this.text = text;
    this.underlinedText = underlinedText;
    this.index = index;
  }

  /** {@inheritDoc} */
  @Override
  public void mouseEntered(MouseEvent e)
  {
    label.setText(text);
  }

  /** {@inheritDoc} */
  @Override
  public void mouseExited(MouseEvent e)
  {
    label.setText(underlinedText);
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    owner.tabs.setSelectedIndex(index);
  }
}
