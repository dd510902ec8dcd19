/*
 * A resource text field that, after each repaint request, also asks JIDE's OverlayableUtils to
 * repaint the overlayable around it, so an overlay icon drawn over the field is refreshed along
 * with the text.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.swing.OverlayableUtils;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class RepaintingTextField extends ResourceTextField {

    final IconPathField owner;

    RepaintingTextField(IconPathField owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
        super.repaint(tm, x, y, width, height);

        OverlayableUtils.repaintOverlayable(this);
    }
}
