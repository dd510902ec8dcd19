/*
 * Space-key action that accepts the selected completion when the key-choice preference is
 * SpaceBar.
 */
package ui.views.editor;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import ui.frmwork.Preferences;

class SpaceAcceptAction extends DelegateAction
	{
	final CompletionHints hints;
	
	SpaceAcceptAction(CompletionHints hints)
		{
		super();
		this.hints = hints;
		}

	@Override
	public boolean delegateActionPerformed(ActionEvent e)
		{
		// Returns true only after a hint is accepted; every other case returns false, which
		// DelegateAction treats as not handled.
		JComponent source = (JComponent) e.getSource();
		if (Preferences.getKeyChoice().equals("SpaceBar"))
			{
			if (hints.editor.completionPopup != null)
				{
				hints.editor.completionPopup.hideHintsPopup();
				// The popup is hidden first. Hints are turned off while the hint text is accepted
				// and on again afterwards, so the accepting edit is not itself used to update
				// hints.
				if (hints.editor.completionPopup.getSelectedHint() != null)
					{
					hints.editor.completionPopup.setHintsEnabled(false);
					String hint = (String) hints.editor.completionPopup.getSelectedHint();
					hints.editor.completionPopup.acceptHint(hint);
					hints.editor.completionPopup.setHintsEnabled(true);
					return true;
					}

				}
			}

		return false;
		}
	}
