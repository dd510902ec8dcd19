/*
 * Remembers where the help popup was last placed: when it hides or is cancelled, its last location
 * becomes the presentation's stored location, so the next display reopens it there.
 */
package ui.utils.help;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupLocationListener
implements PopupMenuListener {
    final HelpWindowPresentation presentation;

    PopupLocationListener(HelpWindowPresentation presentation) {
        super();
        this.presentation = presentation;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        this.presentation.setLocation(this.presentation.helpPopup.getLastLocation());
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
        this.presentation.setLocation(this.presentation.helpPopup.getLastLocation());
    }
}
