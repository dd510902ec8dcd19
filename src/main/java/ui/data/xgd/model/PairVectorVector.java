/*
 * Wraps one raw list of triplets that callers fill and read directly through the getter.
 */
package ui.data.xgd.model;

import java.util.ArrayList;

/**
 * Triplets of an xgd hop search, in search order: an Integer tag first and a Short count third;
 * FedUtils.firstTriplet reads the first whose count is 0.
 */
public class PairVectorVector {
  /**
   * The list is a raw type, so elements are unchecked and readers must cast.
   */
  private final ArrayList triplets = new ArrayList();

  /** The triplets; the list is the holder's own, so it is filled through it. */
  public ArrayList getTriplets() {
    return triplets;
  }
}
