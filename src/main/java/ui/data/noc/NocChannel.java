/*
 * Wraps one native NoC link as a selectable channel and reads its index, link tag and top-level
 * source and sink port pairs through nocutilsi. Its name and description are built from the index.
 */
package ui.data.noc;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;
import ui.utils.collection.couples.Pair;
import ui.utils.html.HTMLUtils;

public class NocChannel extends NativeObject implements Selectable {
    public NocChannel(long cPtr) {
        super(cPtr);
    }

    /**
     * The native result is cast to int, so a wider value keeps only its low 32 bits.
     */
    public int getLinkTag()
    { return (int) nocutilsi.NOCXgdUtils_getLinkTag(m_cPtr); }

    /**
     * The leading space is part of the text: index 3 gives " Channel 3".
     */
    public String getName() {
        return " Channel " + getIndex();
    }

    public long getIndex()
    { return nocutilsi.Link_getIndex(m_cPtr); }

    public Pair getTopLevelSourcePortPair() {
        // Each call wraps a fresh PortPairSource around the native pair and unpacks it into a
        // Pair; the sink getter below does the same.
        PortPairSource src = new PortPairSource(nocutilsi.Link_getTopLevelSourcePortPair(m_cPtr));
        return src.getPair();
    }

    public Pair getTopLevelSinkPortPair() {
        PortPairSource tgt = new PortPairSource(nocutilsi.Link_getTopLevelSinkPortPair(m_cPtr));
        return tgt.getPair();
    }

    @Override
    public String formatName(Object p_userData)
    { return getName(); }

    @Override
    public ResourceItem getKind()
    { return ObjectType.NOC_CHANNEL; }

    @Override
    public String getTypeName()
    { return getKind().getName(); }

    @Override
    public String getDescription2(boolean html) {
        // With index 3 this gives "NoC Channel:  Channel 3", with two spaces because of getName's
        // leading space. In html mode the text is passed through HTMLUtils.
        String s = "NoC Channel: " + getName();
        if (html)
            s = HTMLUtils.createHTMLString(s);
        return s;
    }

    @Override
    public String toString() {
        return getName();
    }
}
