/*
 * Read-only view of one native parameter: every getter forwards m_cPtr to a parami call, so values
 * are fetched on each call and nothing is cached in Java.
 */
package ui.data.common;

class Param extends NativeObject {
  protected boolean swigCMemOwn;

  /**
   * Unlike ParamIter, Param defines no deleteCObject, so this wrapper has no release hook of its
   * own for the address it is given.
   */
  public Param (long cptr) {
    super (cptr);
  }

  public String getName () {
    return parami.Param_getName (m_cPtr);
  }

  public int getType () {
    return parami.Param_getType (m_cPtr);
  }

  public boolean hasRange () {
    return parami.Param_hasRange (m_cPtr);
  }

  public int getIntLowerBound () {
    return parami.Param_getIntLowerBound (m_cPtr);
  }

  public int getIntUpperBound () {
    return parami.Param_getIntUpperBound (m_cPtr);
  }

  public float getFloatLowerBound () {
    return parami.Param_getFloatLowerBound (m_cPtr);
  }

  public float getFloatUpperBound () {
    return parami.Param_getFloatUpperBound (m_cPtr);
  }

  public String getDescription () {
    return parami.Param_getDescription (m_cPtr);
  }

  public boolean getBoolValue () {
    return parami.Param_getBoolValue (m_cPtr);
  }

  public int getIntValue () {
    return parami.Param_getIntValue (m_cPtr);
  }

  public float getFloatValue () {
    return parami.Param_getFloatValue (m_cPtr);
  }

  public String getStringValue () {
    return parami.Param_getStringValue (m_cPtr);
  }
}
