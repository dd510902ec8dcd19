/*
 * Runnable that selects a comment by its id in the canvas comment manager. The stored selectable
 * must be a Comment, or run() fails on the cast.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.model.Comment;

class SelectObjectTask implements Runnable {
	final Selectable selectable;
	final BlockCanvas owner;
	
	SelectObjectTask(BlockCanvas owner, Selectable selectable) { 
		this.owner = owner;
		this.selectable = selectable; 
	}
	
	@Override
	public void run() { 
		this.owner.commentManager.selectObject(((Comment)this.selectable).getId());
	}

}
