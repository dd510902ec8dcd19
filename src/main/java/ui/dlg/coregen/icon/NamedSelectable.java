/*
 * Adapts a plain name to the Selectable interface: every text accessor returns the name given to
 * the constructor, the kind is always a port and the type name is always null.
 */
package ui.dlg.coregen.icon;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class NamedSelectable implements Selectable {
    private String m_name;

    NamedSelectable(String name) {
        m_name = name;
    }

    private String getText() {
        return m_name;
    }

    private boolean isEnabled() {
        return true;
    }
    @Override
    public ResourceItem getKind() {
        return ObjectType.PORT;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    /**
     * The entry argument is ignored, and the stored name comes back for any entry.
     */
    @Override
    public String formatName(Object entry) {
        return getText();
    }

    @Override
    public String getDescription2(boolean plural) {
        return getText();
    }

    @Override
    public String getName() {
        return getText();
    }

    @Override
    public String toString() {
        return getText();
    }
}
