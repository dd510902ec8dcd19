/*
 * Resets the intro page each time the wizard fires PAGE_OPENED for it, so every visit to that page
 * starts from reset state.
 */
package ui.dlg.newproject;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

class IntroPageListener implements PageListener {
	final ModalDialog wizard;
	final NewProjectIntroPage page;

	IntroPageListener(final NewProjectIntroPage page, final ModalDialog w) {
		this.page = page;
		this.wizard = w;
	}

	@Override
	public void pageEventFired(final PageEvent event) {
		if (event.getID() == PageEvent.PAGE_OPENED) {
			this.page.reset();
		}
	}
}
