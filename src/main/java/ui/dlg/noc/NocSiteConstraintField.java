/*
 * Selection field whose preferred size copies the owning panel's site field, so the constraint row
 * matches the site row; a zero-width size is returned as is.
 */
package ui.dlg.noc;

import java.awt.Component;
import java.awt.Dimension;

import ui.views.ViewContext2;

class NocSiteConstraintField extends ui.dlg.selection.SelectionPanel {
    final NocTrafficInstPropPanel owner;
    
    NocSiteConstraintField(NocTrafficInstPropPanel owner, ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
        this.owner = owner;
    }
    
    @Override
    public Dimension getPreferredSize() {
        Dimension field = super.getPreferredSize();
        if (field.getWidth() > 0.)
            field = owner.siteField.getPreferredSize();
        return field;
    }
}
