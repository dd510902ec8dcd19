/*
 * Title bar action that refreshes the model's customizer and then opens a fixed product web page
 * through HUtils.openURL. The page shows a hand cursor around the open call.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.utils.HUtils;
import ui.utils.swing.SwingUtils;

class OpenProductPageAction extends AbstractAction {

    final ZynqBlockDesignPage page;

	public OpenProductPageAction (ZynqBlockDesignPage page, String label) {
	   super (label, HIcon.PROJECT_SETTINGS.getIcon());
	   this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		page.model.getCustomizer().refresh();
		String url = "https://www.vendor.example/products/intellectual-property/zynq-ultra-ps-e.html#overview";
		page.setCursor(SwingUtils.HAND_CURSOR);
		HUtils.openURL(null, url);
		page.setCursor(SwingUtils.DEFAULT_CURSOR);
	}
	
	
}
