/*
 * Java side of a native database tag manager: tag-type constants are read from the native library
 * at class load, queries and changes go through dbtagsi calls on m_cPtr, and results are written
 * into StringVectors the caller supplies. Listeners register on one static dispatcher shared by
 * every instance. Changes are announced with event 108, sent directly by fireTagsChanged, at the
 * end of the outermost beginUpdate/endUpdate batch, or by updateActiveTags after it clears tags.
 */
package ui.data;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.dbcontext.dbtagsi;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;

public class DbTagManager extends OwnedNativeObject {

  public final static int UNKNOWN_TAG_TYPE = dbtagsi.get_DBT_UNKNOWN_TYPE();
  public final static int INSTANCE_TAG_TYPE = dbtagsi.get_DBT_INSTANCE();
  public final static int INSTTERM_TAG_TYPE = dbtagsi.get_DBT_INSTTERM();
  public final static int TOPLEVEL_TERM_TAG_TYPE = dbtagsi.get_DBT_TOPLVL_TERM();
  public final static int NET_TAG_TYPE = dbtagsi.get_DBT_NET();

    /**
     * Static, so a listener added once hears tag events fired by any DbTagManager instance.
     */
    static EventDispatcher eventDispatcher = new EventDispatcher();

    public static void addEventListener(FrameworkEventListener listener) {
        eventDispatcher.addListener(listener);
    }

    public static void removeEventListener(FrameworkEventListener listener) {
        eventDispatcher.removeListener(listener);
    }

    public DbTagManager(long cPtr, boolean ownedCPointer) {
    super(cPtr, ownedCPointer);
  }

  public DbTagManager() {
    // Wraps the native global manager with the flag false; deleteCObject below is empty, so it
    // issues no native delete.
    super(dbtagsi.HADTDbTagMgr_getGlobal(), false);
  }

  @Override
  public void deleteCObject() {
  }

  public StringIterator createTagNameIterator(int tagType) {
    // Passes this manager as the iterator's label; tagType is expected to be one of the constants
    // above.
    final StringIterator iterator = new StringIterator(dbtagsi.HADTDbTagMgr_createTagNameIter(m_cPtr, tagType), this);
    return iterator;
  }

  public void getActiveTags(int tagType, StringVector result) {
    // result must be non-null; the native call fills it with the active tag names of that type.
    dbtagsi.HADTDbTagMgr_getActiveTags(m_cPtr, tagType, result.getCPtr());
  }

  public String getTagDescription(int tagType, String name) {
    return dbtagsi.HADTDbTagMgr_getTagDescription(m_cPtr, tagType, name);
  }

  public void setActiveTags(int tagType, StringVector tags) {
    // Changes only native state; listeners hear nothing until fireTagsChanged or the outermost
    // endUpdate runs.
    dbtagsi.HADTDbTagMgr_setActiveTags(m_cPtr, tagType, tags.getCPtr());
  }

  public void fireTagsChanged() {
    eventDispatcher.fireEvent(new FrameworkEvent(108, this));
  }

  /** Depth of the open beginUpdate/endUpdate brackets. */
  private int updateDepth = 0;

  /** Opens a batch of tag changes; the closing endUpdate tells the listeners once. */
  public void beginUpdate() {
    updateDepth++;
  }

  /** Closes a batch opened by beginUpdate; the outermost one fires the tags-changed event. */
  public void endUpdate() {
    // Example: begin, begin, end leaves depth 1 with no event; the next end drops it to 0 and
    // fires once. An extra end at depth 0 neither decrements nor fires, because the && stops
    // first. The depth is kept per instance, so batches on separate wrappers are counted apart.
    if (updateDepth > 0 && --updateDepth == 0) {
      fireTagsChanged();
    }
  }

  public int getTagType(String name) {
    return dbtagsi.HADTDbTagMgr_getTagType(m_cPtr, name);
  }

  public void getActiveTagTypes(StringVector result) {
    dbtagsi.HADTDbTagMgr_getActiveTagTypes(m_cPtr, result.getCPtr());
  }

  public void getRegisteredTagTypes(StringVector result) {
    dbtagsi.HADTDbTagMgr_getRegisteredTagTypes(m_cPtr, result.getCPtr());
  }

  public String getTagTypeName(int tagType) {
    return dbtagsi.HADTDbTagMgr_getTagTypeName(m_cPtr, tagType);
  }

  public void updateActiveTags() {
    // Clears the active tags of every registered tag type: each type name is mapped to its int
    // code, its active list is read, and a non-empty list is replaced with an empty one. Example:
    // type A with two active tags and type B with none leave A cleared, B untouched, and one event
    // fired.
    StringVector registeredTagTypes = new StringVector();
    getRegisteredTagTypes(registeredTagTypes);
    boolean tagWasActive = false;
    StringIterator registeredTagTypesIter = registeredTagTypes.createIter();
    while (registeredTagTypesIter.hasNext()) {
      String tagTypeName = registeredTagTypesIter.next();
      StringVector activeTags = new StringVector();
      int tagType = getTagType(tagTypeName);
      getActiveTags(tagType, activeTags);
      if (activeTags.size() > 0) {
        StringVector emptyVector = new StringVector();
        dbtagsi.HADTDbTagMgr_setActiveTags(m_cPtr, tagType, emptyVector.getCPtr());
        tagWasActive = true;
      }
    }
    // Fires only when something was cleared, and does so even inside an open beginUpdate batch.
    if (tagWasActive) {
        eventDispatcher.fireEvent(new FrameworkEvent(108, this));
    }
  }

}
