/*
 * Enumerates the status flags of a file set change summary. Each constant holds its native id,
 * read from dai_auto at class initialization, and MAX holds the native value named as the number
 * of status properties.
 */
package ui.data.design;

/**
 * Status properties of a file set change summary.
 *
 */
public enum FileSetStatusProperty {
    HAS_CHANGES            (dai_auto.get_HADAFileSetChangeSummary_kFSCSSID_HasChanges()),
    PROP_CHANGED           (dai_auto.get_HADAFileSetChangeSummary_kFSCSSID_PropChanged()),
    FILE_ORDER_CHANGED     (dai_auto.get_HADAFileSetChangeSummary_kFSCSSID_FileOrderChanged()),
    MAX                    (dai_auto.get_HADAFileSetChangeSummary_kFSCSSID_NUM_OF_STATUS_PROPERTIES());


    private int m_id;

    FileSetStatusProperty(int id) { m_id = id; }
}
