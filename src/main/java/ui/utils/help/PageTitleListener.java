/*
 * Keeps the help popup's title in step with the displayed page: on each "page" property change it
 * asks the presentation for its title and sets it on the popup, when a popup exists.
 */
package ui.utils.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PageTitleListener implements PropertyChangeListener {
    final HelpWindowPresentation presentation;

    PageTitleListener(HelpWindowPresentation presentation) {
        super();
        this.presentation = presentation;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if(event.getPropertyName().equals("page")) {
            if(this.presentation.helpPopup != null) {
                String title = this.presentation.getTitle();
                this.presentation.helpPopup.setTitle(title);
            }
        }
    }
}
