/*
 * List of style names whose preferred viewport width is fixed at a scaled 150, whatever the names'
 * length; the height comes from the superclass.
 */
package ui.dlg.common;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

class StyleList extends HList {
    final StyleListPanel owner;

    StyleList(StyleListPanel owner, HResource name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        Dimension size = super.getPreferredScrollableViewportSize();
        size.width = SwingUtils.scaleSize(150.0F);

        return size;
    }
}
