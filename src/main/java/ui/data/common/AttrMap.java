/*
 * Wraps a native map from string keys to native attributes, created with new_AttrMap. Lookups and
 * iteration hand back new Attr wrappers built with the pointer constructor, and a zero native
 * pointer is mapped to null.
 */
package ui.data.common;

public class AttrMap extends OwnedNativeObject {
    public AttrMap() {
        super(attrsi.new_AttrMap(), true);
    }

    public AttrMapIter createIter() {
        final long cPtr = attrsi.AttrMap_createIter(m_cPtr);
        // A zero pointer means no iterator was produced; the map itself is passed to the iterator
        // wrapper.
        if (cPtr == 0)
            return null;
        return new AttrMapIter(cPtr, this);
    }

    public int attrCount() {
        return attrsi.AttrMap_attrCount(m_cPtr);
    }

    public Attr getAttr(String key) {
        final long cPtr = attrsi.AttrMap_getAttr(m_cPtr, key);
        // A zero pointer is treated as an absent key and returned as null. Each call creates a
        // fresh wrapper.
        if (cPtr == 0)
            return null;
        return new Attr(cPtr);
    }

    public void registerAttr(String key, Attr attr) {
        attrsi.AttrMap_registerAttr(m_cPtr, key, attr.getCPtr());
    }

    public void unregisterAttr(String key, boolean deleteAttr) {
        // The flag is forwarded to the native side, which decides whether the attribute is deleted
        // along with its removal from the map.
        attrsi.AttrMap_unregisterAttr(m_cPtr, key, deleteAttr);
    }

    @Override
    public void deleteCObject() {
        attrsi.delete_AttrMap(m_cPtr);
    }
}
