/*
 * Java face of a native option-group spec: each getter passes m_cPtr to an attrsi call, and
 * getVisibleAttrSpecs walks a native iterator, keeping only the visible entries.
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.List;

public class OptGroupSpec extends OwnedNativeObject {
  public OptGroupSpec (long cptr) {
    super (cptr, false);
  }

  public OptGroupSpec (long cptr, boolean ownMemory) {
    super (cptr, ownMemory);
  }

  @Override
  public void deleteCObject () {
    attrsi.delete_OptGroupSpec (m_cPtr);
  }

   public String getOptGrpId() {
    return attrsi.OptGroupSpec_getOptGrpId(m_cPtr);
  }

  public String getOptGrpPrettyDisplayName() {
    return attrsi.OptGroupSpec_getOptGrpPrettyDisplayName(m_cPtr);
  }
  
  /**
   * Filtering happens here in Java, so the list's size need not match getAttrSpecCount; the list
   * is empty, not null, when no entry is visible.
   */
  public List getVisibleAttrSpecs() {
    List attrSpecs = new ArrayList();
    AttrSpecIter iter = new AttrSpecIter(attrsi.OptGroupSpec_createAttrSpecIter(m_cPtr));
    AttrSpec attrSpec;
    while (iter.hasNext()) {
      attrSpec = iter.nextSpec();
      if (attrSpec.isVisible()) {
        attrSpecs.add(attrSpec);
      }
    }
    return attrSpecs;
  }

  public int getAttrSpecCount() {
    return attrsi.OptGroupSpec_attrSpecCount(m_cPtr);
  }

}
