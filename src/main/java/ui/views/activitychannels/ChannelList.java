/*
 * A list for the add-channels dialog that confirms the current selection on a double click.
 */
package ui.views.activitychannels;

import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

/**
 * List that confirms the selection on double click.
 */
class ChannelList
    extends HList {
    final AddChannelsDialog dialog;

    ChannelList(final AddChannelsDialog addChannelsDialog,
              final HResource resource) {

        super(resource);
        dialog = addChannelsDialog;
    }

    @Override
    protected void processMouseEvent(final MouseEvent evt)
    {
        // This path skips the isSelectionValid check that the OK button applies. The event still
        // reaches the default handling afterwards.
        if (SwingUtils.isDoubleClick(evt))
        {
            dialog.confirmSelection();
        }

        super.processMouseEvent(evt);
    }
}
