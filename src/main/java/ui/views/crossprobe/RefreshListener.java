package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Severity group's "Show both": shows modified and unmodified severity messages and forces a
 * full reload, first flagging the view as refreshing and loading so state reflects it.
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
        view.messagesModel.saveModifiedSeverityPref( true );
        view.messagesModel.saveUnmodifiedSeverityPref( true );
        view.messagesModel.setRefreshing( true );
        view.messagesModel.setLoading( true );
        view.messageTable.refresh( true, false );
    }
}
