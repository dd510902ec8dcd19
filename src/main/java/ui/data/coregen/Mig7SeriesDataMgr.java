/*
 * Wraps a native Mig7Series data manager behind one long handle. Each getter, the interface-name
 * setter and generate forward to coregeni functions prefixed BaseMig7SeriesDataMgr_. The class
 * keeps no values itself, so each of them lives in the native manager.
 */
package ui.data.coregen;

public class Mig7SeriesDataMgr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Mig7SeriesDataMgr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Mig7SeriesDataMgr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is cleared before the native free and the pointer is zeroed after it, so a
   * repeated call, or finalize after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        coregeni.delete_BaseMig7SeriesDataMgr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void generate() {
    coregeni.BaseMig7SeriesDataMgr_generate(swigCPtr);
  }
  
  public String getDeviceName() {
    return coregeni.BaseMig7SeriesDataMgr_getDeviceName(swigCPtr);
  }
  
  public String getDeviceFamily() {
    return coregeni.BaseMig7SeriesDataMgr_getDeviceFamily(swigCPtr);
  }
  
  public String getPackage() {
    return coregeni.BaseMig7SeriesDataMgr_getPackage(swigCPtr);
  }
  
  public String getSynthesisLanguage() {
    return coregeni.BaseMig7SeriesDataMgr_getSynthesisLanguage(swigCPtr);
  }
  
  public String getPartName() {
    return coregeni.BaseMig7SeriesDataMgr_getPartName(swigCPtr);
  }
  
  public String getOutputDirectory() {
    return coregeni.BaseMig7SeriesDataMgr_getOutputDirectory(swigCPtr);
  }
  
  public String getFPGAType() {
    return coregeni.BaseMig7SeriesDataMgr_getFPGAType(swigCPtr);
  }
  
  public String getSpeedGrade() {
    return coregeni.BaseMig7SeriesDataMgr_getSpeedGrade(swigCPtr);
  }
  
  public String getFPGAConfiguration() {
    return coregeni.BaseMig7SeriesDataMgr_getFPGAConfiguration(swigCPtr);
  }
  
  /**
   * Returns a raw native integer code; its meaning is defined only on the native side.
   */
  public int getMigIPFlow() {
    return coregeni.BaseMig7SeriesDataMgr_getMigIPFlow(swigCPtr);
  }
  
  public boolean isIPIMode() {
    return coregeni.BaseMig7SeriesDataMgr_isIPIMode(swigCPtr);
  }
  
  public String getInterfaceName() {
    return coregeni.BaseMig7SeriesDataMgr_getInterfaceName(swigCPtr);
  }
  
  /**
   * The name is written only to the native manager, because this class has no Java field to hold
   * it.
   */
  public void setInterfaceName(String name) {
    coregeni.BaseMig7SeriesDataMgr_setInterfaceName(swigCPtr, name);
  }
  
  public String getOutFileName() {
    return coregeni.BaseMig7SeriesDataMgr_getOutFileName(swigCPtr);
  }

}
