/*
 * Wraps a native parameter iterator it owns; call hasNext before each next, which wraps the
 * returned address in a fresh Param.
 */
package ui.data.common;

class ParamIter extends OwnedNativeObject {
  public ParamIter (long cptr) {
    super (cptr, true);
  }

  @Override
  public void deleteCObject () {
    parami.delete_ParamIter (m_cPtr);
  }

  public Param next () {
    return new Param (parami.ParamIter_next (m_cPtr));
  }

  public boolean hasNext () {
    return parami.ParamIter_hasNext (m_cPtr);
  }

}
