/*
 * Base class for entries in a selectable list, holding per-item display state (icon, icon
 * visibility, highlight) together with an optional name and a parent ResourceItem. Display text
 * joins the name with a count suffix that comes from the subclass's getCount, and the parent
 * doubles as the item's kind and type name.
 */
package ui.data.common;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.ResourceItem;
import ui.icon.HIcon;

public abstract class ListItem implements Selectable {
    abstract public Collection getChildren();

    abstract public int getCount();

    /**
     * Any negative count gives an empty suffix; count 3 gives " (3)" and count 0 gives " (0)".
     * getCount is called twice, once for the test and once for the text.
     */
    public String getCountSuffix() {
        String s = "";
        if (getCount() >= 0)
            s =  " (" + getCount() + ")";
        return s;
    }

    private boolean iconVisible = true;

    public boolean showIcon() {
        return iconVisible;
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    private boolean highlighted = false;
    protected ResourceItem parent;
    protected String m_name;
    private HIcon m_icon = null;
    public HIcon getIcon() {
        return m_icon;
    }

    public void setIcon(HIcon m_icon) {
        this.m_icon = m_icon;
    }
    public void setName(String name) {
        m_name = name;
    }

    @Override
    public String toString() {
        // When neither a name nor a parent is set, getName returns null and the concatenation
        // renders it as the text null followed by the suffix.
        return getName() + getCountSuffix();
    }

    // Falls back to the name of the parent item when no name was set
    @Override
    public String getName() {
        String name = m_name;
        if (name == null) {
            name = (getKind() != null) ? getKind().getName() : null;
        }
        return name;
    }

    @Override
    public String formatName(Object o) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return parent;
    }

    public void setParent(ResourceItem parent) {
        this.parent = parent;
    }

    @Override
    public String getTypeName() {
        // Uses the same parent lookup as the getName fallback but ignores any name set on this
        // item.
        return (getKind() != null) ? getKind().getName() : null;
    }

    @Override
    public String getDescription2(boolean dynamic) {
        return getName();
    }
}
