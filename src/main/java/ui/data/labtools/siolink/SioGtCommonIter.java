/*
 * Walks a native GT common iterator forward only. It wraps each element in a new `SioGtCommon`,
 * and `next` simply returns `nextGtCommon`. `hasNext` asks the native iterator directly, and
 * `deleteCObject` frees it. Instances come from `LabtoolScan.createGtCommonIter` and
 * `SioGtCommonVector.createIterator`.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

/**
 * A class that represents a Iterator on a GtCommon. This Iterator is strictly
 * forward moving.
 */
public class SioGtCommonIter extends AbstractIter implements Iterator {

  SioGtCommonIter(long cPtr, OwnedNativeObject owner) {
      super(cPtr, owner);
  }

  @Override
  public void deleteCObject() {
      ltsiodatai.delete_HWSioGtCommonIter(m_cPtr);
  }

  @Override
  public boolean hasNext() {
      return ltsiodatai.HWSioGtCommonIter_hasNext(m_cPtr);
  }

  public SioGtCommon nextGtCommon() {
    // Each call advances the native iterator by one and builds a fresh wrapper, so two calls never
    // return the same Java object.
    return new SioGtCommon(ltsiodatai.HWSioGtCommonIter_next(m_cPtr));
  }


  @Override
  public void remove() {
  }

  @Override
  public Object next() {
    return nextGtCommon();
  }
}
