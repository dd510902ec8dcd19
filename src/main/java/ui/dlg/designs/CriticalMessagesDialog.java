/*
 * Shows a message dialog titled "Critical Messages" whose text is the error preamble, then " while
 * ", then the caller's activity; the cancel button and checkbox are hidden. initErrorString
 * supplies the preamble, which the constructor then extends, so with the activity "saving" the
 * html text ends in " while saving.</html>".
 */
package ui.dlg.designs;

import java.awt.Component;

import ui.resource.ResourceStrings;
import ui.views.save.PlanAheadTab;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;

/**
 * A message dialog with custom error string.
 */
public class CriticalMessagesDialog extends MessageDialog
{

    public CriticalMessagesDialog(Component parent, PlanAheadTab planAheadTab, String title, MessageListener listener, String activity)
    {
        super(parent, "Critical Messages", planAheadTab, title, listener, ResourceStrings.AnyCmdMsgDialog_THERE_WERE_ERROR_AND_CRITICAL_WARNING);
        String crit = "There were error and critical warning messages";
        updateCancelButton();    // cancel button is not active
        // The closing html tag is removed first so the activity lands inside the html body before
        // the tag is added back.
        m_errorStr = m_errorStr.replace("</html>", "");
        setMessage(m_errorStr + activity + ".</html>");
        hideCheckBox();
    }

    @Override
    protected void initErrorString()
    {
        m_errorStr = getErrorPreamble(true, false) + " while ";
    }

    @Override
    protected void updateCancelButton()
    {
        m_cancelButton.setVisible(false);
    }
}
