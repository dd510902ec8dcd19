/*
 * ResourceButton variant that, when built from an Action, shows the action's large icon wrapped in
 * a corner-arrow overlay; the other two constructors pass straight through.
 */
package ui.utils.swing.button;

import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;

public class LargeIconButton extends ResourceButton {

	public LargeIconButton(String c, HResource r) {
		super(c, r);
	}

	public LargeIconButton(Action action, HResource resource) {
		super(action,  resource);
		Icon icon = getIcon( action);
		if (icon != null)
			setIcon( HIcon.createCornerArrowOverlayIcon( icon));
	}

	public LargeIconButton(Icon icon, String caption, HResource resource) {
		super(icon,  caption, resource);
	}
	
	/**
	 * Returns null when the action has no large icon or the value stored under that key is not an
	 * Icon.
	 */
	static Icon getIcon( Action action) {
		Object obj = action.getValue( Action.LARGE_ICON_KEY);
		return obj != null && obj instanceof Icon ? (Icon) obj : null;
    }
}
