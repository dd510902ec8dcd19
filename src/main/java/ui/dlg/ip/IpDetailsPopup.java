/*
 * Side popup showing a CoreDetailsView for one IP, owned by a JidePopup. It restores its preferred
 * size from a saved preference. It also records when the user closes it, so AddIpPopup stops
 * reopening it on selection changes.
 */
package ui.dlg.ip;

import com.jidesoft.popup.JidePopup;

import java.util.ArrayList;

import ui.data.coregen.IpDataSummary;
import ui.frmwork.Preferences;
import ui.utils.Strings;
import ui.utils.jide.popup.PopupContainer;
import ui.views.ViewContext2;
import ui.views.actions.CoreDetailsView;

public class IpDetailsPopup extends PopupContainer {
	
	private ViewContext2 viewContext;
	private CoreDetailsView detailsView;
	
	public IpDetailsPopup(final ViewContext2 _viewContext, final JidePopup _owner){
		super("IP Details", _owner);
		viewContext = _viewContext;
		
		setMovable(true);
		// Width and height are accepted only when both lie strictly between 50 and 1000. For
		// example, a saved 1200 300 is ignored and the container's own size stays.
		final ArrayList sizeStrings = Strings.tokenizeString(Preferences.getInstance().getPreference("IP_DETAILS_POPUP_SIZE", "400 300"), " ");
		if (sizeStrings.size() == 2) {
			try {
				final int w = Integer.parseInt((String) sizeStrings.get(0));
				final int h = Integer.parseInt((String) sizeStrings.get(1));
				if ((w > 50) && (h > 50) && (w < 1000) && (h < 1000)) {
					setPreferredWidth(w);
					setPreferredHeight(h);
				}
			} catch (final NumberFormatException e) {
			}
		}
		
		init();

	}
	
	@Override
	public void close() {
	    // Written before the container closes. AddIpPopup.showDetailsPopup sets it back to false
	    // when it reopens the panel.
	    Preferences.getInstance().setPreference("IP_DETAILS_POPUP_CLOSED", true);
	    super.close();
	}

	public void setIp(final IpDataSummary ip){
		detailsView.setIp(ip);
	}
	
	void init() {
		detailsView = new CoreDetailsView(viewContext, true);
		detailsView.setOpaque(false);
		// The container itself does not take keyboard focus.
		setFocusable(false);
		setContent(detailsView);
	}
	
}
