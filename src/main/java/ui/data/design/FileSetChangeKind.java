/*
 * Enumerates the file collections that a file set change summary keeps. Each Java constant is
 * paired with a native collection id, read from dai_auto when the enum class initializes. The id
 * is held in m_id. toString returns the stored name string, which in every constant here matches
 * the constant's own name.
 */
package ui.data.design;

/**
 * Kinds of file collections tracked by a file set change summary.
 *
 */
public enum FileSetChangeKind {

    /**
     * Ids come from native getters rather than from declaration order, so ordinal() and m_id are
     * separate values and need not agree.
     */
    AVAILABLE_FILES                    ("AVAILABLE_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_AvailableFiles()),
    MISSING_FILES                      ("MISSING_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_MissingFiles()),
    NEW_FILES                          ("NEW_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_NewFiles()),
    DELETED_FILES                      ("DELETED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_DeletedFiles()),
    MODIFIED_FILES                     ("MODIFIED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_ModifiedFiles()),
    STALE_FILES                        ("STALE_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_StaleFiles()),
    DISABLED_FILES                     ("DISABLED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_DisabledFiles()),
    ENABLED_FILES                      ("ENABLED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_EnabledFiles()),
    IMPORTED_FILES                     ("IMPORTED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_ImportedFiles()),
    LIB_CHANGED_FILES                  ("LIB_CHANGED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_LibChangedFiles()),
    TYPE_CHANGED_FILES                 ("TYPE_CHANGED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_TypeChangedFiles()),
    RELOCATED_FILES                    ("RELOCATED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_RelocatedFiles()),
    GLOBAL_INCLUDE_CHANGED_FILES       ("GLOBAL_INCLUDE_CHANGED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_GlobalIncChangedFiles()),
    IS_USED_IN_CHANGED_FILES           ("IS_USED_IN_CHANGED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_IsUsedInChangedFiles()),
    IS_VISIBLE_CHANGED_FILES           ("IS_VISIBLE_CHANGED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_IsVisableChangedFiles()),
    COMPOSITE_FILE_CHANGED_FILES       ("COMPOSITE_FILE_CHANGED_FILES", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_CompositeFileChangedFiles()),
    /**
     * MAX takes the native value named as the number of file collections, so it marks the end of
     * the id range rather than naming a collection.
     */
    MAX                                ("MAX", dai_auto.get_HADAFileSetChangeSummary_kFSCSCID_NUM_OF_FILE_COLLECTIONS());


    /**
     * Package-private, unlike m_name, so other classes in this package can read the native id
     * directly.
     */
    int   m_id;
    private String m_name;

    FileSetChangeKind (String name, int id) { m_id = id; m_name= name;}

    @Override
    public String toString() { return m_name; }
}
