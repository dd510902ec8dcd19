/*
 * Shows the critical messages gathered while connecting to the hardware server in a message dialog
 * with no cancel button and no check box. The constructor builds the heading itself: an error
 * preamble plus a fixed suffix, wrapped to the default line length and then converted to HTML
 * before it becomes the message.
 */
package ui.dlg.ibert;

import java.awt.Component;

import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public class ConnectServerErrorDialog extends MessageDialog {

    public ConnectServerErrorDialog(Component parent, PlanAheadTab view, MessageListener msgListener) {
        super(parent, "Connect Server Critical Messages", view, "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", 
                msgListener, ResourceStrings.ConnectServerMsgDialog_THERE_WERE_ERROR_MESSAGES);

        String message = "There were error messages";
        // Must run before the two steps below, which rewrite m_errorStr in place.
        buildErrorString();
        m_errorStr = Strings.insertNewLines(m_errorStr, Strings.getDefaultLineLength());
        m_errorStr = HTMLUtils.createHTMLString(m_errorStr);
        setMessage(m_errorStr);
        
        updateCancelButton();
        hideCheckBox();
    }
    
    /**
     * Left empty; the error text is built by buildErrorString in the constructor instead.
     */
    @Override
    protected void initErrorString()
    {
        // do nothing
    }
    
    private void buildErrorString()
    {
        m_errorStr = getErrorPreamble(true, true) + " while connecting to the hardware server";
        // With more than two messages, for example three, the details panel is enlarged to a
        // scaled 500 by 225.
        if (m_msgListener.getMessages().size() > 2)
            m_detailsPanel.setPreferredSize(SwingUtils.scaleSize(500, 225));
    }

    @Override
    protected void updateCancelButton()
    {
        // there is no cancel button
        m_cancelButton.setVisible(false);
    } 
}
