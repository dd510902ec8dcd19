/*
 * Exposes one render element's visibility, which is stored in PackageView3.theme, not in this
 * object.
 */
package ui.views.packageview;

import ui.frmwork.RenderElement;

class ItemVisibility {
    RenderElement item;

    public boolean visible() {
        return PackageView3.theme.isVisible(item);
    }

    public void setVisible(boolean visible) {
        PackageView3.theme.setVisible(item, visible, true);
    }

}
