/*
 * Holds a native pair of a string and an HACGNocQosParams value, read and written through
 * coregenCommon. It has no base class, so its ownership flag is its own.
 */
package ui.data.coregen;

public class ConnParamsPair {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public ConnParamsPair(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }

   public static long getCPtr(ConnParamsPair obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            // Ownership is dropped before freeing, so repeat calls only zero the handle.
            coregenCommon.delete_ConnParamsPair(swigCPtr);
         }
         swigCPtr = 0;
      }
   }

   public void setFirst(String value) {
      // No handle check precedes these calls. After delete the handle is 0 and is still passed on,
      // so use the accessors only on a live pair.
      coregenCommon.set_ConnParamsPair_first(swigCPtr, value);
   }

   public String getFirst() {
      return coregenCommon.get_ConnParamsPair_first(swigCPtr);
   }

   public void setSecond(HACGNocQosParams value) {
      // Stores the params by handle, with a null argument sent as 0. The argument wrapper keeps
      // its own ownership flag.
      coregenCommon.set_ConnParamsPair_second(swigCPtr, HACGNocQosParams.getCPtr(value));
   }

   public HACGNocQosParams getSecond() {
      long cPtr = coregenCommon.get_ConnParamsPair_second(swigCPtr);
      // The returned params are non-owning, so deleting that wrapper leaves the pair's element in
      // place. A 0 handle yields null.
      return (cPtr == 0) ? null : new HACGNocQosParams(cPtr, false);
   }

   public ConnParamsPair() {
      this(coregenCommon.new_ConnParamsPair(), true);
   }

}
