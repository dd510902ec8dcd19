/*
 * Reply dialog for TouchpointSurvey that creates its own Yes, No and Cancel buttons, each with an
 * action command and a resource key. Yes becomes the root pane's default button. Each button uses
 * this dialog as its action listener, and the three buttons are sized together through
 * processReplyButtonsPreferredSize.
 */
package ui.dlg.export;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageWithOptionDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;

@SuppressWarnings("serial")
class TouchpointReplyDialog extends MessageWithOptionDialog
{
    /**
     * Reference to the survey that created this dialog, set once in the constructor.
     */
    final TouchpointSurvey ts;
    
    TouchpointReplyDialog(TouchpointSurvey ts, Component topLevelFrame, 
        int messageType, String msg, String title, boolean addCheckBox, DialogOption dialogType, HResource key)
    {
        super( topLevelFrame, messageType, msg, title, addCheckBox, dialogType, key );
        this.ts = ts;
    }

    protected void addReplyPanelButtons(JPanel pnButtons) 
    {
      m_yesButton = createButton("Yes",PaResourceKeysTtoZ.TouchpointSurveyDialog_YES);
      m_yesButton.setActionCommand("yes");
        
      m_noButton = createButton("No",PaResourceKeysTtoZ.TouchpointSurveyDialog_NO);
      m_noButton.setActionCommand("no");
        
      m_cancelButton = createButton("Cancel", PaResourceKeysTtoZ.TouchpointSurveyDialog_CANCEL);
      m_cancelButton.setActionCommand("cancel");

      java.util.ArrayList<ui.utils.swing.button.ResourceButton2> replyBtns = new java.util.ArrayList<ui.utils.swing.button.ResourceButton2>(2);           

      if (m_yesButton != null)
      {
        m_yesButton.addActionListener(this);
        m_yesButton.setDefaultCapable(true);
        getRootPane().setDefaultButton(m_yesButton);
        replyBtns.add(m_yesButton);
        // Buttons are added to pnButtons in the order Yes, Cancel, No, and the same order is used
        // for replyBtns.
        pnButtons.add(m_yesButton);
      }

      if (m_cancelButton != null)
      {
        m_cancelButton.addActionListener(this);
        replyBtns.add(m_cancelButton);
        pnButtons.add(m_cancelButton);
      }

      if (m_noButton != null)
      {
        m_noButton.addActionListener(this);
        replyBtns.add(m_noButton);
        pnButtons.add(m_noButton);
      }

      // The sizing pass runs only after all three buttons have been collected.
      processReplyButtonsPreferredSize(replyBtns);
    }
}
