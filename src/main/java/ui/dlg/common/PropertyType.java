/*
 * Fixed set of selectable property types. Each constant pairs a caption, which toString returns
 * for display, with an Attr type code that getType returns.
 */
package ui.dlg.common;

import ui.data.common.Attr;

public enum PropertyType
{
    STRING_TYPE("String", Attr.STRING),
    BOOL_TYPE("Boolean", Attr.BOOLEAN),
    INT_TYPE("Integer", Attr.INTEGER),
    DBL_TYPE("Double", Attr.DOUBLE);
    
    PropertyType(String caption, int type)
    {
        m_caption = caption;
        m_type = type;
    }
    
    @Override
    public String toString()
    {
        return m_caption;
    }
    
    public int getType()
    {
        return m_type;
    }
    
    private String m_caption;
    private int m_type;
}
