/*
 * Enum of three find-history groups. Each constant is a single program-wide holder of a
 * most-recent-first list of search strings, capped at Preferences.getMaxFindHistoryLength().
 */
package ui.views.editor;

import ui.frmwork.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum WaveformSettings {

    CODE_EDITOR_GROUP("CodeEditorGroup"),
    TCL_CONSOLE_GROUP("TclConsoleGroup"),
    WAVEFORM_GROUP("WaveformGroup");

    private String m_findHistoryGroup;
    private List m_searchHistory; // history list for search text

    WaveformSettings(String findHistoryGroup) {
        // Passes no starting history, so the list starts empty.
        this(findHistoryGroup, null);
    }

    WaveformSettings(String findHistoryGroup, String[] history) {
        m_findHistoryGroup = findHistoryGroup;
        setSearchHistory(history);
    }

    public void setSearchHistory(String[] history) {
        if (history == null || history.length == 0) {
            int maxHistoryLength = Preferences.getMaxFindHistoryLength();
            // The capacity only sizes the list at the start; the cap itself is enforced in add.
            m_searchHistory = new ArrayList(maxHistoryLength);
        }
        else {
            // copy into a growable list so add() can insert new entries
            m_searchHistory = new ArrayList(Arrays.asList(history));
        }
    }

    public void add(String findLast) {
        // A string already in the list is ignored and keeps its position rather than moving to the
        // front.
        if (!m_searchHistory.contains(findLast)) {
            m_searchHistory.add(0, findLast);
            // For example, with a cap of 3, adding a to [b, c, d] gives [a, b, c, d] and then
            // drops d; each call removes at most one entry.
            if (m_searchHistory.size() > Preferences.getMaxFindHistoryLength())
                m_searchHistory.remove(m_searchHistory.size() - 1);
        }
    }

    public String[] getSearchHistory() {
        // Returns a new array, so callers cannot change the list through it.
        return m_searchHistory == null ?
            new String[0] : (String[])m_searchHistory.toArray(new String[m_searchHistory.size()]);
    }

}
