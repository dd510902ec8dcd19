/*
 * A FacetTextField built from the same four arguments whose focusLost has an empty body, so
 * leaving the field runs none of the superclass's focus-lost handling.
 */
package ui.views.compatibility;

import java.awt.event.FocusEvent;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.frmwork.resource.HResource;

public class DefaultFocusPanel extends ui.views.compatibility.FacetTextField {
    public DefaultFocusPanel(BaseObject baseObject, Facet facet, HResource resource, AbstractionDefinition abstractionDefinition) {
        super(baseObject, facet, resource, abstractionDefinition);
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
