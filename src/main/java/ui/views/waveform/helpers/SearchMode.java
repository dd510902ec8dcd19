/*
 * Maps the three name-matching modes to integer ids read from waveformi.
 */
package ui.views.waveform.helpers;

import ui.views.waveform.waveformi;

public enum SearchMode {

    MatchExact(waveformi.get_WVExecutive_MatchExact()),
    MatchBeginning(waveformi.get_WVExecutive_MatchBeginning()),
    MatchEnd(waveformi.get_WVExecutive_MatchEnd());

    public int m_id;

    /**
     * Returns the first constant whose id matches, in declaration order, and MatchExact for any
     * unknown id.
     */
    public static SearchMode fromId(int id) {
        for (SearchMode constant : SearchMode.values()) {
            if (constant.m_id == id)
                return constant;
        }
        return MatchExact; // Default
    }

    SearchMode(int id) {
        this.m_id = id;
    }

}
