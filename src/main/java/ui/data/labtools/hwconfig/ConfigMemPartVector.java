/*
 * Java handle on a native list of configuration memory parts, built empty, from one part or from a
 * collection, and walked through ConfigMemPartIterator.
 */
package ui.data.labtools.hwconfig;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class ConfigMemPartVector extends OwnedNativeObject {

  /**
   * Wraps an existing native vector and passes false to the base, whereas the no-argument
   * constructor allocates a new one and passes true.
   */
  public ConfigMemPartVector(long cPtr) {
    super(cPtr, false);
  }

  public ConfigMemPartVector() {
    super(lthwdatai.new_CfgMemPartVector(), true);
  }

  public ConfigMemPartVector(CfgMemPart part) {
    this();
    pushBack(part);
  }

  /**
   * Parts are appended in the collection's iteration order.
   */
  public ConfigMemPartVector(Collection<CfgMemPart> parts) {
    this();
    for(CfgMemPart t : parts) {
      pushBack(t);
    }
  }

  @Override
  public void deleteCObject() {
    lthwdatai.delete_HWCfgMemVector(m_cPtr);
  }

  public int size() {
    return lthwdatai.CfgMemPartVector_size(m_cPtr);
  }

  /**
   * Null when the native side returns no iterator.
   */
  public ConfigMemPartIterator createIterator() {
    long iterPtr = lthwdatai.CfgMemPartVector_createIter(m_cPtr);
    if(iterPtr == 0) {
      return null;
    }
    return new ConfigMemPartIterator(iterPtr, this);
  }

  public void pushBack(CfgMemPart part) {
    lthwdatai.CfgMemPartVector_push_back(m_cPtr, part.getCPtr());
  }
}
