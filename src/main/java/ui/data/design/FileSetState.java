/*
 * Each flag is one dai call on the wrapped group's native handle. The three flags are read
 * independently, so two calls in a row can reflect different moments.
 */
package ui.data.design;

/**
 * The state of the generated output of a file set, as the engine keeps it: stale (its sources
 * changed), out of date (made by an older version) or invalid. Fetched from the set on every call.
 */
public class FileSetState
{
 private final DesignGroup m_set;

 public FileSetState(DesignGroup set) { m_set = set; }

 public boolean isStale()    { return dai.FileSet_isStale(m_set.getCPtr()); }
 public boolean isOutdated() { return dai.FileSet_isOutdated(m_set.getCPtr()); }
 public boolean isInvalid()  { return dai.FileSet_isInvalid(m_set.getCPtr()); }
}
