/*
 * A list renderer that lets a DefaultListCellRenderer handle colours and selection, then replaces
 * text and icon with those of the channel itself.
 */
package ui.views.activitychannels;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.data.labtools.buffer.ActivityChannel;

/**
 * Shows activity channels with their own text and icon.
 */
public class LabelCellRenderer
    implements ListCellRenderer
{
  /**
   * The same label instance is returned for every cell and is set up again on each call.
   */
  protected DefaultListCellRenderer defaultRenderer =
    new DefaultListCellRenderer();

  @Override
public Component getListCellRendererComponent(final JList list, final Object value,
                                                final int index,
                                                final boolean isSelected,
                                                final boolean cellHasFocus)
  {
    final JLabel renderer =
      (JLabel) defaultRenderer.getListCellRendererComponent(list,
                                                            value,
                                                            index,
                                                            isSelected,
                                                            cellHasFocus);

    // Values that are not ActivityChannel keep whatever the default renderer set, which for text
    // is their toString.
    if (value instanceof ActivityChannel)
    {
      final ActivityChannel channel = (ActivityChannel) value;
      renderer.setText(channel.toString());
      renderer.setIcon(channel.getIcon());
    }

    return renderer;
  }
}
