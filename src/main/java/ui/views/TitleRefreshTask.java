package ui.views;

import ui.utils.swing.tabs.TabbedFrameBase;

/**
 * Refreshes the owner's title and toolbar, hiding the frame when no documents are left
 *
 */
class TitleRefreshTask implements Runnable {

	final TabbedFrameBase documents;
	final BaseView owner;
	
	TitleRefreshTask(BaseView owner, TabbedFrameBase documents) {
		this.owner = owner;
		this.documents = documents;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		owner.updateTitle(documents);
		// Hides the frame only when no documents remain, a docking manager exists and the owner
		// opts in.
		if (documents.getDocumentCount() ==0 &&
				this.owner.getDockingManager() != null && 
				this.owner.hideWhenAllTabsAreClosed())
			this.owner.getDockingManager().hideFrame(this.owner.m_view.getName());
        // Runs in every case, whether or not the frame was hidden.
        owner.updateToolbar();      
	}
}
