/*
 * Sums up a message listener's error, critical-warning and warning counts in one sentence, inside
 * a message dialog whose cancel button is hidden, leaving OK as the only reply button. The
 * constructor hides cancel, may rebuild the text around a subject prefix the caller passes, and
 * then sizes the reply buttons from those still visible.
 */
package ui.dlg.timing.constraint;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.views.messages.MessageDialog2;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;
import ui.views.validation.ValidationMessageListener;

/**
 * Message Summary Dialog. Shows the number of error, critical warning and
 * warning messages, with only the "OK" button visible.
 */

public class MessageSummaryDialog extends MessageDialog2
{
    // Constructor...
    public MessageSummaryDialog      (Component parentComponent,
                                      PlanAheadTab           activeTab,
                                      MessageListener        msgListener,
                                      String                 dlgTitle)
    {
        // With a null infoText the constructor skips rebuilding the message text.
        this (parentComponent, activeTab, msgListener, dlgTitle, null);
    }
    public MessageSummaryDialog      (Component parentComponent,
                                      PlanAheadTab           activeTab,
                                      MessageListener        msgListener,
                                      String                 dlgTitle,
                                      String                 infoText)
    {
        super (parentComponent, dlgTitle, activeTab, msgListener);
        
        // Fix up the display...
        updateCancelButton();
        if (infoText != null)
        {
            m_errorStr   = infoText;
            // infoText becomes the subject prefix: initErrorString appends the outcome and the
            // counts, and updateInfoText then shows the result.
            initErrorString();
            updateInfoText();
        }
        // After updateCancelButton, only the OK button is counted, and only if it is visible.
        processReplyButtonsPreferredSize (getVisibleButtons (true));
    }

    /**
     * With checkVisible false both buttons are returned whatever their visibility; with true, only
     * the visible ones are.
     */
    protected Collection getVisibleButtons (boolean checkVisible)
    {
        ArrayList btnList = new ArrayList(2);
        if (checkVisible)
        {
            if (m_okButton.isVisible())
            {
                btnList.add (m_okButton);
            }
            if (m_cancelButton.isVisible())
            {
                btnList.add (m_cancelButton);
            }
        }
        else
        {
            btnList.add (m_okButton);
            btnList.add (m_cancelButton);
        }

        return btnList;
    }    

    // Create the OK button and keep a reference to it.
    @Override
    protected ResourceButton2 createOKButton ()
    {
        // Keeping this reference lets getVisibleButtons check the OK button and size it.
        m_okButton = super.createOKButton();
        return m_okButton;
    }    
    

    @Override
    protected void updateCancelButton()
    {
        m_cancelButton.setVisible (false);
    }    
    
    
    @Override
    protected void initErrorString()
    {
        int       warningMessages         = m_msgListener.getWarningMessages().size();
        int       criticalWarningMessages = m_msgListener.getCriticalWarningMessages().size();
        int       errorMessages           = m_msgListener.getErrorMessages().size();
        
        // Put up a suitable subject message along with the counts.
        if (Strings.isValid (m_errorStr))
        {
            // A subject prefix requires a ValidationMessageListener. For example, "Validation"
            // with 2 errors becomes "Validation failed with 2 error messages."
            m_errorStr += ((ValidationMessageListener) m_msgListener).hasErrorsOrWarnings() ? " failed with " : " completed with ";
        }
        else
        {
            m_errorStr = "";
            m_errorStr += "There";
            // Without a prefix, 2 errors and 1 warning give "There were 2 error and 1 warning
            // messages."; a total of one uses "was" and "message".
            m_errorStr += (warningMessages + criticalWarningMessages + errorMessages) > 1 ? " were " : " was ";
        }
        if (errorMessages > 0)
        {
            m_errorStr += errorMessages  + " error";
        }
        // When all three kinds are present the first separator is a comma, giving "1 error, 1
        // critical warning and 1 warning"; with only errors and critical warnings, "and" joins
        // them.
        if (errorMessages > 0 && criticalWarningMessages > 0 && warningMessages > 0)
        {
            m_errorStr += ", ";
        }
        else if (errorMessages > 0 && criticalWarningMessages > 0)
        {
            m_errorStr += " and ";
        }
        if (criticalWarningMessages > 0)
        {
            m_errorStr += criticalWarningMessages   + " critical warning";
        }
        if ((errorMessages > 0 || criticalWarningMessages > 0) && warningMessages > 0)
        {
            m_errorStr += " and ";
        }
        if (warningMessages > 0)
        {
            m_errorStr += warningMessages   + " warning";
        }
        // The plural follows the total across all kinds, not each separate count.
        m_errorStr += (warningMessages + criticalWarningMessages + errorMessages) > 1 ? " messages" : " message";
        m_errorStr += ".";
    }
}
