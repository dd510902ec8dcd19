/*
 * Steps through a native sequence of connection-parameter pairs. Call hasNext before each next,
 * and each next hands back a new owning ConnParamsPair.
 */
package ui.data.coregen;

public class ConnParamsVecIter {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public ConnParamsVecIter(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }

   public static long getCPtr(ConnParamsVecIter obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            coregenCommon.delete_ConnParamsVecIter(swigCPtr);
         }
         swigCPtr = 0;
      }
   }

   public ConnParamsPair next() {
      // The pair owns its native object and frees it on its own delete or finalize, separately
      // from this iterator.
      return new ConnParamsPair(coregenCommon.ConnParamsVecIter_next(swigCPtr), true);
   }

   public boolean hasNext() {
      return coregenCommon.ConnParamsVecIter_hasNext(swigCPtr);
   }

}
