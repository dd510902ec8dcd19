/*
 * Message dialog titled Critical Messages that is shown after design validation. It hides its
 * cancel button, words its error preamble for validation, and wraps message text to a given pixel
 * width.
 */
package ui.views.commands;

import java.awt.Component;
import java.awt.FontMetrics;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public class CriticalMessagesDialog extends MessageDialog
{
    public CriticalMessagesDialog(Component parent, PlanAheadTab planAheadTab, String preferenceName, MessageListener messages)
    {
        super(parent, "Critical Messages", planAheadTab, preferenceName, messages, PaResourceKeysTtoZ.ValidateRSBDesign_THERE_WERE_ERROR_AND_WARNING_MESSAGES);
        @SuppressWarnings("hiding")
        String m_summary = "There were error and warning messages";
        // Hides the cancel button right after construction.
        updateCancelButton();
    }

    @Override
    protected void initErrorString() 
    { 
        m_errorStr = getErrorPreamble(true, false) + " while validating this design.";
    }

    @Override
    protected void updateCancelButton() { m_cancelButton.setVisible(false); }

    /**
     * Line breaks follow the pixel width w measured with fm, not a character count.
     */
    @Override
    protected String insertNewLines(int w, String txt, FontMetrics fm) { return Strings.insertNewLinesByWidth(txt, w, fm, 10); }

}
