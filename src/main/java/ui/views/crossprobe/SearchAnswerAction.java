/*
 * Popup-menu action that passes the menu's current filterText to the panel's openSearchHelp.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

class SearchAnswerAction extends AbstractAction {
	final MessagePopupMenu controls;
	
	SearchAnswerAction(MessagePopupMenu controls) {
		super();
		this.controls = controls;
		putValue(AbstractAction.NAME, "Search for Answer Record");
		putValue(AbstractAction.SHORT_DESCRIPTION,
				"Search for Answer Record");
		putValue(AbstractAction.LONG_DESCRIPTION,
				HResourceUtils.getDescription(PaResourceKeys.MsgTreePanel_SEARCH_FOR_ANSWER_RECORD));
	}//End SearchAnswerAction ctor

	
	@Override
	public void actionPerformed(ActionEvent e){
		// When no filter text is set, the action does nothing.
		if( controls.filterText != null ){
		  controls.panel.openSearchHelp(controls.filterText);
		}//End if
	}//actionPerformed

}//End class
