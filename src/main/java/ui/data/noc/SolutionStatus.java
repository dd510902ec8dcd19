/*
 * Maps native solution status ids to named constants. Each id is read from native code when the
 * enum initializes. fromId scans all constants and returns null when none matches.
 */
package ui.data.noc;

import ui.data.nocutils.nocutilsi;

public enum SolutionStatus {
    NO_SOLUTION(nocutilsi.get_NO_SOLUTION(), "No Solution"),
    OPTIMAL(nocutilsi.get_OPTIMAL(), "Optimal Solution"),
    SUBOPTIMAL(nocutilsi.get_SUBOPTIMAL(), "Sub-Optimal Solution"),
    DEADLOCKS(nocutilsi.get_DEADLOCKS(), "Deadlocked Solution");

    private int m_id;
    public String m_name;
    SolutionStatus(int id, String n) {
        m_id = id;
        m_name =n;
    }
    public int getID() { return m_id; }
    public String getName() { return m_name; }
    public static SolutionStatus fromId(int id) {
        for (SolutionStatus v : SolutionStatus.values()) {
            if (v.getID() == id)
                return v;
        }
        return null;
    }

    @Override
    public String toString() {
        // Returns the display label, e.g. "Optimal Solution" for OPTIMAL.
        return m_name;
    }
}
