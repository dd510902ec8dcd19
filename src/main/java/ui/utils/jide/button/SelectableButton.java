/*
 * A left-aligned hyperlink button tied to a Selectable, whose tooltip joins a resource description
 * and the selectable's name.
 */
package ui.utils.jide.button;

import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;

public class SelectableButton extends HyperlinkButton {

    private Selectable selectable;
    
    public SelectableButton(Selectable selectable) {
        super(SwingConstants.LEFT);
        this.selectable = selectable;
        String desc = "Select";
        // This runs after selectable is assigned, so the tooltip can include its name.
        setResource( RdiResource.SelectableHyperlinkButton_SELECT);
    }

    /**
     * Replaces the inherited logic: the tooltip is the description, or "Select" when the resource
     * is null or has no valid description, followed by ": " and the selectable's name. For
     * example, description "Open" and name "Report" give "Open: Report". No tooltip is set while
     * selectable is null.
     */
    @Override
    public void setResource( HResource resource) {
        m_resource = resource;
        String desc = m_resource == null || !Strings.isValid( m_resource.getDescription())
                ? "Select" : m_resource.getDescription();
        if (selectable != null ) {
            setToolTipText( desc + ": " + selectable.getName());
        }
        if( m_resource != null && !Strings.isValid(getName())) {
            setName( m_resource.getEnumName());
        }
    }

    public Selectable getSelectable() {
        return selectable;
    }
}
