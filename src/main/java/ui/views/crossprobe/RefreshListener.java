package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forces a full reload, first flagging the view as refreshing and loading so state reflects it.
 */
class RefreshListener implements ActionListener
{
    final MessagePanel view;

    RefreshListener( MessagePanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.messagesModel.setRefreshing( true );
        view.messagesModel.setLoading( true );
        view.messageTable.refresh( true, false );
    }
}
