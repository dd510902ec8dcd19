/*
 * Maps native traffic class ids to constants with display labels; the ids are read natively at
 * enum initialization, and fromId returns null for an unknown id.
 */
package ui.data.noc;

import ui.data.nocutils.nocutilsi;

public enum TrafficClass {
    TC_BE(nocutilsi.get_TC_BE(), "Best Effort"),
    TC_LL(nocutilsi.get_TC_LL(), "Low Latency"),
    TC_ISOC(nocutilsi.get_TC_ISOC(), "Isochronous"),
    /**
     * TC_BW's label repeats its constant name instead of giving a descriptive phrase.
     */
    TC_BW(nocutilsi.get_TC_BW(), "TC_BW");

    private int m_id;
    public String m_name;
    TrafficClass(int id, String n) {
        m_id = id;
        m_name =n;
    }
    public int getID() { return m_id; }
    public String getName() { return m_name; }
    public static TrafficClass fromId(int id) {
        for (TrafficClass v : TrafficClass.values()) {
            if (v.getID() == id)
                return v;
        }
        return null;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
