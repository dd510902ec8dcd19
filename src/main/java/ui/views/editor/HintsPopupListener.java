/*
 * Swaps the space key's action on the hints' code editor while the completion popup is shown.
 * SpaceAcceptAction is installed as the popup appears and restored as it hides.
 */
package ui.views.editor;

import com.jidesoft.swing.DelegateAction;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class HintsPopupListener implements PopupMenuListener
	{
	final CompletionHints hints;
	
	HintsPopupListener(CompletionHints hints)
		{
		super();
		this.hints = hints;
		}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
		{
		// Rebinding needs an enabled, focused editor and a successful updateHints for the current
		// context; otherwise the space key keeps its usual action.
		if (this.hints.getCodeEditor().isEnabled() && this.hints.getCodeEditor().hasFocus() && this.hints.updateHints(this.hints.getContext()))
			{
			DelegateAction.replaceAction(this.hints.getCodeEditor(), 0, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), this.hints.spaceAction);
			}
		}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
		{
		DelegateAction.restoreAction(this.hints.getCodeEditor(), 0, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), this.hints.spaceAction);
		}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
		{
		}

	}
