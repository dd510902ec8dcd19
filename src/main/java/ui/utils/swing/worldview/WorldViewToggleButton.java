/*
 * Button tied to a WorldViewPanel whose getMargin always returns empty insets, ignoring any margin
 * set, so no padding surrounds its content.
 */
package ui.utils.swing.worldview;

import java.awt.Insets;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;

class WorldViewToggleButton extends ResourceJideButton {

    final WorldViewPanel owner;

    WorldViewToggleButton(WorldViewPanel p_owner, Icon p_icon, String text, HResource p_resource)
    {
        super(p_icon, text, p_resource);
        owner = p_owner;
    }

    @Override
    public Insets getMargin() {
        return SwingUtils.createEmptyInsets();
    }
}
