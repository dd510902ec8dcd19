/*
 * Defines three confirm actions, each pairing a lower-case caption with a resource handle. The
 * caption feeds dialog and task titles, for example through getCapitalizedCaption, and the
 * resource answers ResourceHolder lookups.
 */
package ui.dialog;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.ResourceStrings;
import ui.utils.Strings;

public enum ConfirmAction implements ResourceHolder {

	DELETE("delete", ResourceStrings.ConfirmDelete_DELETE),
	UNASSIGN("unassign", ResourceStrings.ConfirmDelete_UNASSIGN),
	UNPLACE("unplace", ResourceStrings.ConfirmDelete_UNPLACE);

	public String getCapitalizedCaption() {
		return Strings.capitalizeFirstChar(caption);
	}

	public String getCaption() {
		return caption;
	}

	@Override
	public HResource getResource() {
		return resource;
	}

	/**
	 * Enum constants are single shared instances, so replacing the resource here changes it for
	 * every user of this constant in the program.
	 */
	@Override
	public void setResource(HResource hResource) {
		resource = hResource;
	}

	private ConfirmAction(String s, HResource hResource) {
		caption = s;
		resource = hResource;
	}

	private String caption;
	private HResource resource;
}
