/*
 * Asks whether to save text editor changes and offers Yes, No and Cancel in place of the inherited
 * checkbox. Each button records its choice in one of three flags, which callers read through
 * isYes, isNo and isCancel after showDialog returns. Yes and No also update the stored preference
 * before closing. When the preference under the dialog's name is turned off, showDialog skips the
 * prompt and reports Yes.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;

public class SaveTextEditsDialog extends PreferenceConfirmDialog
{

	private static final String DEFAULT_TITLE = "Save text editor changes?";
	private static final String CHANGES_MESSAGE_FORMAT = "Save changes in %s?";

	private static final String CONFIRM_KEY = "CONFIRM_SAVE_TEXT_EDITS";
	private static final String TITLE = "Text Changed";
	private ResourceButton2 m_yesButton;
	private ResourceButton2 m_noButton;

	/**
	 * Whether yes selected
	 */
	private boolean yesChosen = false;

	/**
	 * Whether no selected
	 */
	private boolean noChosen = false;

	/**
	 * Whether cancel selected
	 */
	private boolean cancelChosen = false;


	/**
	 * Falls back to "Save changes in %s?" when message is empty, then puts description in place of
	 * every "%s". For example, null and "top.v" give "Save changes in top.v?". With no valid
	 * description the placeholder is left as is.
	 */
	private static String buildMessage(String message, String description) {
		if (!Strings.isValid(message)) {
			message = CHANGES_MESSAGE_FORMAT;
		}

		if (Strings.isValid(description)) {
			message = message.replace("%s", description);
		}

		return message;
	}
	
	/**
	 * Uses the fixed default text and the default help resource.
	 */
	public SaveTextEditsDialog(Component parent)
	{
		super(parent,
			  JOptionPane.QUESTION_MESSAGE,
			  DEFAULT_TITLE,
			  CONFIRM_KEY,
			  TITLE,
			  Strings.getDefaultLineLength(),
			  true, true, RdiResource.ConfirmSaveTextEditsDialog_SAVE_TEXT_EDITOR_CHANGES);
	}

	/**
	 * information may be null, in which case the default help resource is used.
	 */
	public SaveTextEditsDialog(Component parent, String message, String description, HResource information)
	{
		super(parent,
			  JOptionPane.QUESTION_MESSAGE,
			  buildMessage(message, description),
			  CONFIRM_KEY,
			  TITLE,
			  Strings.getDefaultLineLength(),
			  true, true, information != null ? information : RdiResource.ConfirmSaveTextEditsDialog_SAVE_TEXT_EDITOR_CHANGES);
	}
	
	/**
	 * Builds three equal-width buttons in a one-row grid; Yes is the root pane's default button,
	 * so Enter chooses it.
	 */
	@Override
   protected void addReplyPanelButtons(JPanel replyPanel) 
   {
		// in this application no checkbox required
		hideCheckBox();

		JPanel yesNocancelPanel = new JPanel();
		yesNocancelPanel.setLayout(new GridLayout(1, 0, 5, 5));
		replyPanel.add(yesNocancelPanel);

		m_yesButton = new ResourceButton2("Yes", RdiResource.ConfirmSaveTextEditsDialog_YES );
		m_yesButton.setActionCommand("yes");
		m_yesButton.addActionListener(this);
		m_yesButton.setDefaultCapable(true);
		yesNocancelPanel.add(m_yesButton);
		this.getRootPane().setDefaultButton(m_yesButton);

		m_noButton = new ResourceButton2("No", RdiResource.ConfirmSaveTextEditsDialog_NO);
		m_noButton.setActionCommand("no");
		m_noButton.addActionListener(this);
		yesNocancelPanel.add(m_noButton);

		m_cancelButton = new ResourceButton2("Cancel", RdiResource.ConfirmSaveTextEditsDialog_CANCEL);
		m_cancelButton.setActionCommand("cancel");
		m_cancelButton.addActionListener(this);
		yesNocancelPanel.add(m_cancelButton);
		
      // Caps the reply panel's maximum height at its preferred height so that a layout honouring
      // maximum sizes cannot stretch it vertically.
      Dimension d = replyPanel.getMaximumSize();
      d.height = replyPanel.getPreferredSize().height;
      replyPanel.setMaximumSize(d);		
   
      ArrayList<ResourceButton2> buttons = new ArrayList<>(Arrays.asList(m_yesButton, m_noButton, m_cancelButton));
      processReplyButtonsPreferredSize(buttons);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		srcModified(event.getSource());

		// Yes and No are disabled while their handler runs and enabled again afterwards, also when
		// it throws; the exception is passed only to HSystem.debug and not rethrown.
		if (event.getActionCommand().equals("yes")) {
			try {

				// Disable buttons to avoid double handling in case of double click
				m_yesButton.setEnabled(false);

				onYes();

				// enable it again in case close is not handled by dialog
				m_yesButton.setEnabled(true);

			} catch (Exception exp) {
				// enable it again in case of error
				m_yesButton.setEnabled(true);
				HSystem.debug(exp);
			}
		} else if (event.getActionCommand().equals("no")) {
			try {

				// Disable buttons to avoid double handling in case of double click
				m_noButton.setEnabled(false);

				onNo();

				// enable it again in case close is not handled by dialog
				m_noButton.setEnabled(true);
			} catch (Exception exp) {
				// enable it again in case of error
				m_noButton.setEnabled(true);
				HSystem.debug(exp);
			}
		} else if (event.getActionCommand().equals("cancel")) {
         // The flag is set before onCancel runs.
         cancelChosen = true;

         m_cancelButton.setEnabled(false);
         onCancel();
         m_cancelButton.setEnabled(true);
		} else if (event.getActionCommand().equals("close")) {
	        // The "close" command uses the inherited close button.
	        m_closeButton.setEnabled(false);
	        onClose();
	        m_closeButton.setEnabled(true);
		}
	}

	@Override
	public boolean isYes() {
		return yesChosen;
	}

	@Override
	protected void onYes() {
		// The preference is updated before the flag is set and the dialog closes; onNo follows the
		// same order.
		updatePreference();
		yesChosen = true;
		closeDialog();
	}

	@Override
	public boolean isNo() {
		return noChosen;
	}

	@Override
	public boolean isCancel() {
		return cancelChosen;
	}

	@Override
	protected void onNo() {
		updatePreference();
		noChosen = true;
		closeDialog();
	}

	@Override
	public void showDialog() {
		// If this dialog is disabled via prefs, just behave as
		// if they selected "yes"
		boolean showDialog = Preferences.getInstance().getPreference(getPrefName(), true);
		if (showDialog) {
			super.showDialog();
		} else {
			yesChosen = true;
		}
	}

}
