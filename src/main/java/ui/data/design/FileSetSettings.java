/*
 * Answers every query through the DesignGroup it wraps. The two type checks go through the group's
 * getFileSetType. The three state flags are single dai calls on the group's getCPtr handle.
 * Because nothing is stored except the group, the settings follow the engine with no refresh step.
 */
package ui.data.design;

/**
 * The settings of a file set: its kind, and the state the engine keeps for it (frozen, pinned,
 * read-only). Everything is fetched from the set on every call.
 */
public class FileSetSettings
{
 /**
  * The only state, fixed at construction; every query, including the type checks, starts from it.
  */
 private final DesignGroup m_set;

 public FileSetSettings(DesignGroup set) { m_set = set; }

 public boolean isSimulationSet()    { return m_set.getFileSetType().isSimulationSet(); }
 public boolean isIncludeSupported() { return m_set.getFileSetType().isIncludeSupported(); }

 /** Whether the set's sources are frozen: kept as they are, not updated or regenerated */
 public boolean isFrozen()   { return dai.FileSet_isFrozen(m_set.getCPtr()); }
 /** Whether the set is pinned to the design it belongs to */
 public boolean isPinned()   { return dai.FileSet_isPinned(m_set.getCPtr()); }
 /** Whether the set may not be edited */
 public boolean isReadOnly() { return dai.FileSet_isReadOnly(m_set.getCPtr()); }
}
