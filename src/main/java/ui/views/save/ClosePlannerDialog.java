/*
 * Question dialog asking whether to close the current design before an action named by the caller,
 * answered with Yes, No or Cancel. Yes and No record the choice in m_isYes and then close through
 * the base dialog's OK path; Cancel leaves m_isYes false. The caller reads the OK state and
 * m_isYes after the dialog closes. When the "always do this" box is ticked, a Yes or No answer is
 * also stored as the default close choice and the confirmation is turned off.
 */
package ui.views.save;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

class ClosePlannerDialog extends BaseDialog
{
    private ResourceCheckBox alwaysDoThisCheckBox;
    private ResourceButton2 m_yesButton;
    private ResourceButton2 m_noButton;
    /**
     * Stays false unless Yes is chosen, so No and Cancel both read as false to the caller.
     */
    boolean m_isYes = false;
    final TaskCloser planner;

	public ClosePlannerDialog(TaskCloser planner, 
                              Component parent,
                              String title, String actionName)
	{
		super(parent, title);

        this.planner = planner;

		final GridPanel panel = new GridPanel();
		panel.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));

		final Icon icon = UIManager.getIcon("OptionPane.questionIcon");

		// The design name comes from the tab's current task, so a task must be current when the
		// dialog is built.
		String labelBaseText = "Do you want to close '" + 
		planner.planAheadTab.getCurrentTask().getDesignName() + 
		"' before " + actionName + "?";
			
		String baseTip = "Do you want to close the design";

		// label
		final HLabel label = new HLabel(labelBaseText, icon, 10, 
                                        ResourceStrings.ClosePlanner_DO_YOU_WANT_TO_CLOSE_DESIGN);
		label.setShowTooltip(true);

        int row = 0;

		panel.addComponent(0, row++, label, true);
		
        alwaysDoThisCheckBox = panel.createCheckBox(1, row++,
                                                    "Always do this action and don't show this dialog again",
                                                    false,
                                                    ResourceStrings.ClosePlanner_ALWAYS_DO_THIS_ACTION_AND_DONT_SHOW,
                                                    true, true);
		                                            
        alwaysDoThisCheckBox.setFocusable(false);

        final JPanel buttonPanel = createReplyPanel();

		final JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(panel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(mainPanel);
	}
	
	@Override
	protected void addReplyPanelButtons(JPanel replyPanel)
	{
        // Yes is default-capable and set as the root pane's default button, so pressing Enter in
        // the dialog answers Yes.
        m_yesButton = new ResourceButton2("Yes",
                                          ResourceStrings.ClosePlanner_YES);
		m_yesButton.setActionCommand("yes");
		m_yesButton.addActionListener(this);
        m_yesButton.setDefaultCapable(true);
        replyPanel.add(m_yesButton);
		
        final JRootPane root = getRootPane();

        root.setDefaultButton(m_yesButton);

		m_noButton = new ResourceButton2("No",
                                         ResourceStrings.ClosePlanner_NO);
		m_noButton.setActionCommand("no");
		m_noButton.addActionListener(this);

		replyPanel.add(m_noButton);

		m_cancelButton = new ResourceButton2(" Cancel ", ResourceStrings.ClosePlanner_CANCEL);
		m_cancelButton.setActionCommand("cancel");
		m_cancelButton.addActionListener(this);

		// Set the preferred size for reply panel buttons
		ArrayList replyButtons = new ArrayList(3);
		replyButtons.add(m_yesButton);
		replyButtons.add(m_noButton);
		replyButtons.add(m_cancelButton);

		processReplyButtonsPreferredSize(replyButtons);

		replyPanel.add(m_cancelButton);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		srcModified(e.getSource());

		if (e.getActionCommand().equals("yes"))
		{
			// Yes is disabled while onYes runs and enabled again afterwards, also when onYes
			// throws; the exception only goes to debug output and is not rethrown.
			try
			{
				m_yesButton.setEnabled(false);
				onYes();
				m_yesButton.setEnabled(true);
			}
			catch (Exception ex)
			{
				m_yesButton.setEnabled(true);
				HSystem.debug(ex);
			}
		}
		else if (e.getActionCommand().equals("no"))
		{
			try
			{
				m_noButton.setEnabled(false);
				onNo();
				m_noButton.setEnabled(true);
			}
			catch (Exception ex)
			{
				m_noButton.setEnabled(true);
				HSystem.debug(ex);
			}
		}
		else if (e.getActionCommand().equals("cancel"))
		{
			m_cancelButton.setEnabled(false);
			onCancel();
			m_cancelButton.setEnabled(true);
		}
	}

	@Override
	public void onYes()
	{
		// While a long task is running the answer is dropped: m_isYes is not changed and nothing
		// is saved or closed.
		if (HSystem.checkLongTaskRunning(this)) { return; }

		m_isYes = true;
		savePreferenceAndClose(true);
	}

	@Override
	public void onNo()
	{
		if (HSystem.checkLongTaskRunning(this)) { return; }

		m_isYes = false;

		savePreferenceAndClose(false);
	}

	/**
	 * val is the answer to remember, true for Yes and false for No. Both answers end in the base
	 * onOK, so the base dialog treats either as accepted.
	 */
	public void savePreferenceAndClose(final boolean val)
	{
		if (alwaysDoThisCheckBox.isSelected())
		{
			// Saving the answer as ALWAYS_CLOSE_PLANNER and turning
			// CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH off means SwitchPlannerTask stops showing this
			// dialog and closes only if the saved answer was Yes.
			Preferences.sharedInstance().setPreference(
                "ALWAYS_CLOSE_PLANNER", val);

			Preferences.sharedInstance().setPreference(
                "CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH", false);
		}

		super.onOK();
	}
}
