/*
 * Popup menu listener that removes the find bar's editor key bindings while a popup is showing.
 * When the popup hides or is cancelled, it puts them back with the close, find-next and
 * find-previous actions it was given.
 */
package ui.views.waveform.findbar;

import javax.swing.AbstractAction;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class SearchMenuListener implements PopupMenuListener {
	final AbstractAction closeAction;
	final AbstractAction findNextAction;
	final AbstractAction findPrevAction;
	final WaveformFindBar searchBar;
	SearchMenuListener(WaveformFindBar searchBar, AbstractAction closeAction, AbstractAction findNextAction, AbstractAction findPrevAction) {
    this.searchBar = searchBar;
    this.closeAction = closeAction;
    this.findNextAction = findNextAction;
    this.findPrevAction = findPrevAction;
  }

  @Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		searchBar.unregisterEditorKeys();
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Hide and cancel both re-register the same three actions, so the keys come back however
		// the popup closes.
		searchBar.registerEditorKeys(closeAction, findNextAction, findPrevAction);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		searchBar.registerEditorKeys(closeAction, findNextAction, findPrevAction);
	}

}
