/*
 * A message dialog for design tasks whose only exit is acknowledgement. It hides the base dialog's
 * cancel button, and its error text is the base preamble ending in a full stop.
 */
package ui.dlg.designs;

import java.awt.Component;

import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

/**
 * Lists the messages of a design task; the dialog can only be acknowledged.
 */
@SuppressWarnings("serial")
public class MessageDialog extends ui.views.messages.MessageDialog
{
	public MessageDialog(final Component parent, final PlanAheadTab projectView, final String preferenceName,
			final MessageListener msgListener)
	{
		super(parent, projectView, preferenceName, msgListener);
		// Called after the base constructor, so the cancel button ends up hidden even if the base
		// made it visible while it was being built.
		updateCancelButton();
	}

	public MessageDialog(final Component parent, final PlanAheadTab projectView, final String preferenceName,
			final MessageListener msgListener, final String title)
	{
		// The title is set after the other constructor has run, so it replaces whatever title that
		// constructor left.
		this(parent, projectView, preferenceName, msgListener);
		setTitle(title);
	}

	@Override
	protected void initErrorString()
	{
		m_errorStr = getErrorPreamble(true, true) + ".";
	}

	@Override
	protected void updateCancelButton()
	{
		m_cancelButton.setVisible(false);
	}
}
