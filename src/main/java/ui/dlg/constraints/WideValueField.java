/*
 * ValueField whose minimum width never drops below 80; a computed minimum of 50 becomes 80, while
 * 120 stays 120.
 */
package ui.dlg.constraints;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;

class WideValueField extends ValueField {
    WideValueField(DelayValuesPanel owner, Float value, int columns, boolean canBeNegative, HResource resource) {
        super(owner, value, columns, canBeNegative, resource);
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension size = super.getMinimumSize();
        size.width = Math.max(80, size.width);
        return size;
    }
}
