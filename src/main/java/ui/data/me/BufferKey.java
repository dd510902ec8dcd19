/*
 * Names a buffer as a Selectable key made of an optional prefix and a name, displayed as
 * "prefix:name", or as the bare name when the prefix is empty. Equality compares both parts, and
 * the prefix must be non-null since getName dereferences it.
 */
package ui.data.me;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class BufferKey implements Selectable {

    @Override
    public String formatName(Object item) {
        return getName();
    }
    
    private String prefix;
    private String m_name;

    public BufferKey(String prefix, String name) {
        this.prefix = prefix;
        m_name = name;
    }



    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_BUFFERDATA;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2( boolean b) {
        return "";
    }

    @Override
    public String getName() {
        if( !prefix.isEmpty() )
            return prefix + ":" + m_name;
        return m_name;
    }

    public boolean equals(Object o) {
        return o instanceof BufferKey && prefix.equals(((BufferKey)o).prefix) && m_name.equals(((BufferKey)o).m_name);
    }

    public String toString() {
        return this.getName();
    }

    public int hashCode() {
        // Hashing by prefix length alone keeps equal keys on equal hashes, but every key with the
        // same prefix length shares one hash.
        return prefix.length();
    }

}
