/*
 * Wraps a native HDL parameter that belongs to an IPComponent and carries a data type string on
 * top of the base Parameter. Its constructors make owning wrappers, freed in delete or at
 * finalization, while getParentObj and assign return borrowing ones. Overridden methods such as
 * getPackagerObjectType and evaluateXPathExpressions dispatch to the HDL parameter's own native
 * entry points rather than the base ones.
 */
package ui.data.coregen;

/**
 * An HDL parameter of an IPComponent.
 */
public class HdlParameter extends Parameter {
  private transient long swigCPtr;

  public HdlParameter(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.HdlParameter_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HdlParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_HdlParameter(swigCPtr);
      }

      swigCPtr = 0;
    }

    // Called last so the base Parameter wrapper handles its own pointer after this one is cleared.
    super.delete();
  }

  public HdlParameter() {
    this(packagerEngine.new_HdlParameter__SWIG_0(), true);
  }

  public HdlParameter(String nm) {
    this(packagerEngine.new_HdlParameter__SWIG_1(nm), true);
  }

  public HdlParameter(HdlParameter other) {
    this(packagerEngine.new_HdlParameter__SWIG_2(HdlParameter.getCPtr(other)), true);
  }

  public HdlParameter assign(HdlParameter given) {
    return new HdlParameter(packagerEngine.HdlParameter_assign(swigCPtr, HdlParameter.getCPtr(given)), false);
  }

  @Override
  public int getPackagerObjectType() {
    return packagerEngine.HdlParameter_getPackagerObjectType(swigCPtr);
  }

  public IPComponent getParentObj() {
    // Returns null when the parameter has no parent on the native side.
    long cPtr = packagerEngine.HdlParameter_getParentObj(swigCPtr);
    return (cPtr == 0) ? null : new IPComponent(cPtr, false);
  }

  public String getDataType() {
    return packagerEngine.HdlParameter_getDataType(swigCPtr);
  }

  public void setDataType(String newDatatype) {
    packagerEngine.HdlParameter_setDataType(swigCPtr, newDatatype);
  }

  @Override
  public void evaluateXPathExpressions() {
    packagerEngine.HdlParameter_evaluateXPathExpressions(swigCPtr);
  }
}
