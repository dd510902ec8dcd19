package ui.data.ssn;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.device.DeviceInfo2;

public class SsnSupport extends NativeObject {
   private SsnSupport(long cPtr) {
      super(cPtr);
   }
   
   /**
    * Each call creates a new wrapper around the global native manager.
    */
   public static SsnSupport getGlobal() {
      return new SsnSupport(ssni.SSNMgr_getGlobal());
   }
   
   public boolean supportsPart(DeviceInfo2 part) {
      return ssni.SSNMgr_supportsPart(m_cPtr, part.getCPtr());
   }

   /**
    * Get the result of a design if it is found.
    * @param modId Module containing results
    * @param designId Design from which results were collected.
    * @return Found results or null
    */
   public SsnResult getDesign(Floorplan modId, String designId) {
      // Returns null when the native lookup gives a zero handle.
      long result = ssni.SSNMgr_getDesign(m_cPtr, modId.getCPtr(), designId);
      return result != 0 ? new SsnResult(result) : null;
   }
   
   /**
    * Return an unused design ID of the form ssn_N.
    * @param modId FloorPlan
    * @return unused design ID
    */
   public String newDesignName(Floorplan modId) {
      String root = "ssn_";
      // Probes ssn_1, ssn_2 and so on, returning the first name with no existing design. Each
      // probe is a native lookup.
      for (int i = 1; ; ++i) {
         String testName = root + i;
         if (getDesign(modId, testName) == null) return testName;
      }
   }
   public static boolean isUnsupportedPart(DeviceInfo2 part) {
      // True only when the global manager rejects the part and its architecture is an SSN
      // architecture. Parts of other architectures give false.
      return !getGlobal().supportsPart(part) && part.getArch().isSsnArchitecture();
   }

   /**
    * Performs the same lookup as getDesign.
    */
   public SsnResult findDesign(Floorplan module, String ssnName) {
      long result = ssni.SSNMgr_getDesign(m_cPtr, module.getCPtr(), ssnName);
      return result != 0 ? new SsnResult(result) : null;
   }
   
   public Tree newTree(SsnResult results) {
      return new Tree(ssni.SSNMgr_newTree(m_cPtr, results.getCPtr()));
   }
}
