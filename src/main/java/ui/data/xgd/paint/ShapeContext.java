/*
 * Records what a lookup or pick refers to: a name and description, an object type, a list of
 * integer tags with a parallel list of types, and an optional selection index. Callers fill it
 * through addEntry, addSubTag and the selection setters, read it back, and reset it with clear,
 * resetTo or setLinkTag between uses. cleanup drops the lists and shape array, which the add
 * methods need afterwards.
 */
package ui.data.xgd.paint;

import java.awt.Shape;
import java.util.ArrayList;

import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.proto.XgdType;
import ui.utils.collection.HIntArrayList;

public final class ShapeContext
{
    private String m_name, m_description;
    private XgdType              xgdType         = XgdType.XGD_NONE;
    /**
     * Tags in the order they were added; positions here line up with types only for entries added
     * by addEntry.
     */
    public  HIntArrayList        indices         = new HIntArrayList( 5 );
    private ArrayList            types           = new ArrayList(4);
    /**
     * Null stands for no selection, so -1 never needs to be stored.
     */
    private Integer              selectionIndex;

    public int hitIndex = -1;
    /** Tile type index of the context's tile, set for lookups made before the macros are loaded; -1 when unset. */
    public int tileTypeIndex = -1;

    public Shape shape = null;
    public Shape[] shapes = new Shape[ 100 ];
    public int entryCount = 0;

    public XgdLayer layer;

    final public String getName() { return m_name; }
    final public void setName( String s ) { m_name = s; }

    final public String getDescription() { return m_description; }
    final public void setDescription( String d ) { m_description = d; }

    final public XgdType getXgdType() { return xgdType; }
    final public void setXgdType( XgdType type ) { xgdType = type; }

    final public void setSelectionIndex(int I)
    {
        if( I == -1 ) {
            selectionIndex = null;
        }
        else {
            selectionIndex = I;
        }
    }

    final public void setSelection( int I, XgdType type )
    {
        if( I == -1 ) {
            selectionIndex = null;
        }
        else {
            selectionIndex = I;
        }
        xgdType = type;
    }

    /**
     * Converts the null sentinel back to -1: after setSelectionIndex(-1) the field is null and
     * this returns -1, while setSelectionIndex(7) returns 7.
     */
    final public int getSelectionIndex()
    {
        if( selectionIndex == null ) {
            return -1;
        }
        else {
            return selectionIndex;
        }
    }

    final public ArrayList getTypes()                 { return types; }

    /**
     * Appends the tag and its type together, so both lists grow by one.
     */
    final public void addEntry( int selectionIndex, XgdType type )
    {
        indices.add( selectionIndex );
        types.add( type );
    }

    /**
     * Appends a sub-object tag after the tile tag, without a type.
     */
    final public void addSubTag( int tag )
    {
        // Only indices grows, so after a tile entry plus one sub-tag indices holds two values and
        // types holds one.
        indices.add( tag );
    }

    /**
     * True only when there are no tags and no selection; a context left by resetTo holds one tag
     * and is not empty.
     */
    final public boolean isEmpty()
    {
        return (indices == null || indices.isEmpty()) && selectionIndex == null;
    }

    /**
     * Reads entryCount, not the size of indices, so tags added here do not change the result.
     */
    final public boolean hasEntries()
    {
        return entryCount > 0;
    }

    /**
     * Joins only the parts that are set with newlines and always ends with one; each tag prints as
     * its position and hex value, so a first tag of 26 gives "0(0x1a) ".
     */
    @Override
    final public String toString()
    {
        String string = "";

        if( m_name != null && !m_name.isEmpty() ) {
            string += "m_selName = " + m_name;
        }
        if( m_description != null && !m_description.isEmpty() ) {
            if( !string.isEmpty() ) {
                string += "\n";
            }
            string += "m_description = " + m_description;
        }
        if( xgdType != XgdType.XGD_NONE ) {
            if( !string.isEmpty() ) {
                string += "\n";
            }
            string += "m_type = " +  xgdType + "(" + xgdType.getNumber() + ")";
        }
        if( shape != null ) {
            if( !string.isEmpty() ) {
                string += "\n";
            }
            string += "m_shape = " + shape;
        }
        if( indices != null && !indices.isEmpty() ) {
            if( !string.isEmpty() ) {
                string += "\n";
            }
            for( int I = 0; I < indices.size(); ++I ) {
                string += I + "(0x" + Integer.toHexString( indices.get( I )) + ") ";
            }
        }
        return string + "\n";
    }

    /**
     * Leaves the description, tileTypeIndex and the shapes array as they were.
     */
    final public void clear()
    {
        m_name = null;
        indices.clear();
        types.clear();
        entryCount = 0;
        selectionIndex = null;
        hitIndex = -1;
        shape = null;
        xgdType = XgdType.XGD_NONE;
        layer = null;
    }

    /**
     * Same reset as clear, but the list starts with the one given tag and the type is set rather
     * than cleared.
     */
    final public void resetTo( XgdType type, int I )
    {
        m_name = null;
        indices.clear();
        indices.add( I );
        types.clear();
        entryCount = 0;
        selectionIndex = null;
        hitIndex = -1;
        shape = null;
        xgdType = type;
        layer = null;
    }

    /**
     * Looks up a link (a channel drawn as a primitive) by its own tag: the tag becomes the
     * selection, with no macro index before it.
     */
    final public void setLinkTag( int tag, XgdType type )
    {
        clear();
        setSelection( tag, type );
    }

    /**
     * isEmpty and toString still cope with the null lists that remain after this.
     */
    final public void cleanup()
    {
        m_name = null;
        m_description = null;
        if( indices != null ) indices.clear();
        indices = null;
        if( types != null ) types.clear();
        types = null;
        entryCount = 0;
        shapes = null;
        shapes = null;
        selectionIndex = null;
        shape = null;
    }
}
