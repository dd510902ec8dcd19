package ui.views.validation;

import java.util.ArrayList;

/**
 * Notifies the view listeners that the current execution has failed
 */
class NotifyViewListenersRunnable implements Runnable {
	// Members
    final CommandTaskManager processor_;
	final boolean update_;
	
	
    // Constructor
    NotifyViewListenersRunnable(CommandTaskManager processor, final boolean update) {
        processor_ = processor;
        update_ = update;
    }

    @Override
    public void run() {
		// Iterates the live list, so a listener that changes the view listeners during onFailed
		// risks a ConcurrentModificationException; the other notifiers iterate a copy.
		for (ViewListener listener : (ArrayList<ViewListener>)(processor_.viewListeners)) {
			if (listener != null) listener.onFailed(update_);
		}
	}
}
