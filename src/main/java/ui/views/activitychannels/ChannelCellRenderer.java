/*
 * Renders each row of the add-channels list with the default label text and colours, then sets one
 * fixed icon from HIcon.
 */
package ui.views.activitychannels;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import ui.icon.HIcon;

class ChannelCellRenderer
    extends DefaultListCellRenderer {
    final AddChannelsDialog dialog;

    ChannelCellRenderer(final AddChannelsDialog addChannelsDialog) {

        dialog = addChannelsDialog;
    }

    @Override
    public Component getListCellRendererComponent(final JList list, final Object value,
                                                  final int index, final boolean isSelected,
                                                  final boolean cellHasFocus)
    {
        final JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Every row gets the same icon, whatever type of channel it shows.
        label.setIcon(HIcon.getDummyIcon(3));

        return label;
    }
}
