/*
 * Static native getters that return the engine's numeric ids for a file-set change summary. The
 * kFSCSCID getters name its file collections and the kFSCSSID getters name its status properties.
 * Every call reads the value from the engine, so Java keeps no copy of any number and the two
 * groups are never mixed here. Each group ends in a NUM_OF entry that gives a count rather than
 * naming a collection or property.
 */
package ui.data.design;

/**
 * Native accessors for the engine's file-set change summary constants (collection and status
 * property ids).
 */
public class dai_auto {

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_AvailableFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_CompositeFileChangedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_DeletedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_DisabledFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_EnabledFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_GlobalIncChangedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_ImportedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_IsUsedInChangedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_IsVisableChangedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_LibChangedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_MissingFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_ModifiedFiles();

  /**
   * This gives the count of file collections, not the id of one collection. How the count relates
   * to the other id values is up to the engine.
   */
  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_NUM_OF_FILE_COLLECTIONS();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_NewFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_RelocatedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_StaleFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSCID_TypeChangedFiles();

  public final static native int get_HADAFileSetChangeSummary_kFSCSSID_FileOrderChanged();

  public final static native int get_HADAFileSetChangeSummary_kFSCSSID_HasChanges();

  /**
   * This gives the count of status properties. Like the collection count, it is not an id to look
   * a property up by.
   */
  public final static native int get_HADAFileSetChangeSummary_kFSCSSID_NUM_OF_STATUS_PROPERTIES();

  public final static native int get_HADAFileSetChangeSummary_kFSCSSID_PropChanged();
}
