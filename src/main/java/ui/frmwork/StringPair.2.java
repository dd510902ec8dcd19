package ui.frmwork;

/**
 * Java proxy for a native pair of two strings. The setters write straight into the native object.
 */
public class StringPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing, so repeated calls, including from finalize, free at most
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cedcmdi.delete_HCEDPairStrStr (swigCPtr ) ;
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(String first) {
    cedcmdi.set_HCEDPairStrStr_first (swigCPtr , first) ;
  }

  public String getFirst() {
    return cedcmdi.get_HCEDPairStrStr_first (swigCPtr ) ;
  }

  public void setSecond(String second) {
    cedcmdi.set_HCEDPairStrStr_second (swigCPtr , second) ;
  }

  public String getSecond() {
    return cedcmdi.get_HCEDPairStrStr_second (swigCPtr ) ;
  }

  /**
   * Allocates a fresh native pair that this proxy owns.
   */
  public StringPair() {
    this (cedcmdi.new_HCEDPairStrStr ( ) , true ) ;
  }

}
