package ui.views.editor;

import com.jidesoft.swing.event.SearchableEvent;
import com.jidesoft.swing.event.SearchableListener;

class SearchableEventHandler implements SearchableListener {

	final EditorSearchable owner;
	SearchableEventHandler(EditorSearchable searchable) {
		this.owner = searchable;
	}
	
	@Override
	public void searchableEventFired(SearchableEvent e) {
		// Only a match event is handled; for it the editor selects the match at the searchable's
		// selected index.
		if (e.getID() == SearchableEvent.SEARCHABLE_MATCH) {
			int p = owner.getSelectedIndex();
			
			owner.editor.selectMatch(p);
		}
		
	}

}
