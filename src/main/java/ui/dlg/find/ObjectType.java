/*
 * Lists the object types the finder can search for, each with a display caption and a flag for
 * block-design types. Captions mostly come from pluralized design or block-design type names. The
 * block-design constants are declared last, and the two counts rely on that order. toString
 * returns the caption, so combo boxes display it and code that compares against the caption also
 * matches toString.
 */
package ui.dlg.find;

import ui.data.DesignObjectType;
import ui.data.RsbObjectType;
import ui.utils.Strings;

public enum ObjectType
{
    INSTANCE(Strings.pluralize(DesignObjectType.INSTANCE.getName())),
    TIMING_CELL("Cells "),
    NET(Strings.pluralize(DesignObjectType.NET.getName())),
    PORT(DesignObjectType.PORT.getName()),
    INSTANCE_PIN(Strings.pluralize(DesignObjectType.INST_TERM.getName())),
    PBLOCK(Strings.pluralize(DesignObjectType.PHY_BLOCK.getName())),
    ARC(Strings.pluralize(DesignObjectType.ARC.getName())),
    NODE(Strings.pluralize(DesignObjectType.NODE.getName())),
    BEL_PIN(Strings.pluralize(DesignObjectType.BEL_PIN.getName())),
    BEL(Strings.pluralize(DesignObjectType.BEL.getName())),
    SITE_PIN(Strings.pluralize(DesignObjectType.SITE_PIN.getName())),
    SITE(Strings.pluralize(DesignObjectType.SITE.getName())),
    TILE(Strings.pluralize(DesignObjectType.TILE.getName())),
    IO_BANKS(Strings.pluralize(DesignObjectType.IOBANK.getName())),
    CLOCK("Clocks"),
    PATH_GROUP("Path Groups"),
     CLOCK_REGIONS(Strings.pluralize(DesignObjectType.CLOCK_REGION.getName())),
    PACKAGE_PINS(Strings.pluralize(DesignObjectType.PACKAGE_PIN.getName())),
      
    // BD types
    BD_NET(Strings.pluralize(RsbObjectType.RSB_NET.getName()), true),
    BD_PIN(Strings.pluralize(RsbObjectType.RSB_BLOCK_PORT.getName()), true),
    BD_PORT(Strings.pluralize(RsbObjectType.RSB_EXTERNAL_PORT.getName()), true),
    BD_CELL(Strings.pluralize(RsbObjectType.RSB_BLOCK.getName()), true),
    BD_INTF_NET(Strings.pluralize(RsbObjectType.RSB_INTERFACE_CONN.getName()), true),
    BD_INTF_PIN(Strings.pluralize(RsbObjectType.RSB_BLOCK_INTERFACE.getName()), true),
    BD_INTF_PORT(Strings.pluralize(RsbObjectType.RSB_EXTERNAL_INTERFACE.getName()), true);
    
    /**
     * BD_TYPES_COUNT must equal the number of constants built with the flag set, here seven.
     * FP_TYPES_COUNT is the remainder: 25 constants minus 7 gives 18.
     */
    public static int BD_TYPES_COUNT = 7;
    public static int FP_TYPES_COUNT = ObjectType.values().length - ObjectType.BD_TYPES_COUNT;
    
    private String m_caption;
    private boolean m_isBDType;
    
    /**
     * Constants built with a caption alone are treated as non-block-design types.
     */
    ObjectType(String caption)
    {
        this(caption, false);
    }
    
    ObjectType(String caption, boolean isBDType)
    {
        this.m_caption = caption;
        this.m_isBDType = isBDType;
    }
    
    public String getCaption()
    {
        return m_caption;
    } 
    
    @Override
    public String toString()
    {
        return getCaption();
    }
    
    public boolean isBDType()
    {
        return m_isBDType;
    }
    
    public String getName(boolean makeTitle)
    {
        // Returns the caption unchanged when no title is requested or the caption is empty.
        // Otherwise it splits at word boundaries, upper-cases the first character of each
        // non-empty piece, appends a space after each piece and trims the end, so "nets" becomes
        // "Nets".
        if (!makeTitle || m_caption.length() < 1)
        {
            return m_caption;
        }
        
        StringBuilder sb = new StringBuilder();
        for (final String part : m_caption.split("\\b"))
        {
            if (part.length() > 0)
            {
                sb.append(part.substring(0, 1).toUpperCase() + part.substring(1));
                sb.append(' ');
            }
        }
        
        return sb.toString().trim();
    }
}
