/*
 * Runs the owning panel's layout updater whenever the scroll pane it listens to is resized,
 * keeping the options panel fitted to the viewport.
 */
package ui.dlg.strategy.listeners;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

    ResizeListener(OptionsTablePanel optionsTablePanel) {
		this.owner = optionsTablePanel;
    }

    final OptionsTablePanel owner;
    
    /**
     * Invoked when the component's size changes.
     */
    public void componentResized(ComponentEvent e) {
    	owner.layoutUpdater.run();
    }
}
