/*
 * Wraps a native parameter with a name, a string value, a value type and a range type; reads and
 * writes go through cedcmdi using swigCPtr. Values are exchanged as strings whatever the type, and
 * the range can be fetched either as a single string or as a StrPairVector.
 */
package ui.frmwork;

public class Parameter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Parameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Parameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cedcmdi.delete_HCEDParameter (swigCPtr ) ;
      }
      swigCPtr = 0;
    }
  }

  public Parameter(String name, String value, int paramType, int rangeType) {
    // Creating through this constructor makes the wrapper the owner, so delete calls
    // delete_HCEDParameter.
    this (cedcmdi.new_HCEDParameter (name, value,paramType,rangeType) , true ) ;
  }

  public String getName() {
    return cedcmdi.HCEDParameter_getName (swigCPtr ) ;
  }

  /**
   * These codes are fetched from the native library when the class initializes, so compare
   * getParamType and getRangeType results with these fields rather than literal numbers; class
   * initialization throws if the native entry points are unavailable.
   */
  public static final int CONTINUOUS = cedcmdi.get_HCEDParameter_CONTINUOUS ( ) ;
  public static final int DISCRETE = cedcmdi.get_HCEDParameter_DISCRETE ( ) ;
  public static final int NONE = cedcmdi.get_HCEDParameter_NONE ( ) ;
  public static final int BOOL = cedcmdi.get_HCEDParameter_BOOL ( ) ;
  public static final int LONG = cedcmdi.get_HCEDParameter_LONG ( ) ;
  public static final int DOUBLE = cedcmdi.get_HCEDParameter_DOUBLE ( ) ;
  public static final int BITSTRING = cedcmdi.get_HCEDParameter_BITSTRING ( ) ;
  public static final int STRING = cedcmdi.get_HCEDParameter_STRING ( ) ;
  public int getParamType() {
    return cedcmdi.HCEDParameter_getParamType (swigCPtr ) ;
  }

  public String getValue() {
    return cedcmdi.HCEDParameter_getValue (swigCPtr ) ;
  }

  public String getMinValue() {
    return cedcmdi.HCEDParameter_getMinValue (swigCPtr ) ;
  }

  public String getMaxValue() {
    return cedcmdi.HCEDParameter_getMaxValue (swigCPtr ) ;
  }

  public String getStringRange() {
    return cedcmdi.HCEDParameter_getStringRange__SWIG_0 (swigCPtr ) ;
  }

  public String getValueConfigId() {
    return cedcmdi.HCEDParameter_getValueConfigId (swigCPtr ) ;
  }

  public String getErrorMessageConfigId() {
    return cedcmdi.HCEDParameter_getErrorMessageConfigId (swigCPtr ) ;
  }

  public static String getStringRangeOf(StrPairVector range) {
    // Static variant: turns any StrPairVector the caller supplies into a string through the second
    // native overload, instead of using this parameter's own range.
    return cedcmdi.HCEDParameter_getStringRange__SWIG_1 (StrPairVector.getCPtr(range) ) ;
  }

  public int getRangeType() {
    return cedcmdi.HCEDParameter_getRangeType (swigCPtr ) ;
  }

  public boolean getEnabled() {
    return cedcmdi.HCEDParameter_getEnabled (swigCPtr ) ;
  }

  public String getErrorMessage() {
    return cedcmdi.HCEDParameter_getErrorMessage (swigCPtr ) ;
  }

  public void clearErrorMessage() {
    cedcmdi.HCEDParameter_clearErrorMessage (swigCPtr ) ;
  }

  public boolean isValid() {
    return cedcmdi.HCEDParameter_isValid (swigCPtr ) ;
  }

  public void setValue(String value) {
    cedcmdi.HCEDParameter_setValue (swigCPtr , value) ;
  }

  public void setEnabled(boolean value) {
    cedcmdi.HCEDParameter_setEnabled (swigCPtr , value) ;
  }

  public StrPairVector getRange() {
    // Wrapped with ownership false, unlike the constructor's true.
    return new StrPairVector(cedcmdi.HCEDParameter_getRange (swigCPtr ) , false ) ;
  }

  public boolean basicValidation(String value, boolean isBool) {
    // Checks the given value, not the stored one; isBool is passed through unchanged to the native
    // check.
    return cedcmdi.HCEDParameter_basicValidation (swigCPtr , value,isBool) ;
  }

}
