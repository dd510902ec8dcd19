package ui.data;

import ui.frmwork.NamedItem;

/**
 * Common interface for objects that can be selected or highlighted.
 */
public interface Selectable extends NamedItem
{
    /**
     * Format a string representation of this object for the given context.
     */
    public String formatName( Object context );
    
    /**
     * Kind used by the selection filters, which compare it by identity against ObjectType
     * constants.
     */
    public ResourceItem getKind();

    /**
     * Same as getKind(); classes that answer getKind() from this one override it.
     */
    public default ResourceItem getObjectType()
    {
        return getKind();
    }
    /**
     * Get the type name (just a form of classname)
     */
    public String getTypeName();
    
    /**
     * Get a description of this item.
     */
    public String getDescription2( boolean plainText );
}
