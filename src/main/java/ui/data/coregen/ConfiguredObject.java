/*
 * Wraps a native configured object layered on BaseObject, with the same owned-flag delete chain
 * and a native assignment.
 */
package ui.data.coregen;

public class ConfiguredObject extends BaseObject {
   private transient long swigCPtr;

   public ConfiguredObject(long cPtr, boolean cMemoryOwn) {
      super(packagerEngine.ConfiguredObject_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
   }

   public static long getCPtr(ConfiguredObject obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            // Cleared before the native delete so a second delete or finalize cannot free the
            // object again.
            swigCMemOwn = false;
            packagerEngine.delete_ConfiguredObject(swigCPtr);
         }
         swigCPtr = 0;
      }
      super.delete();
   }

  /**
 * Assignment operator.
   */
   public ConfiguredObject assign(ConfiguredObject other) {
      // The result wraps the handle returned by the native assignment without ownership, so it
      // never frees anything. A null other is sent as handle 0.
      return new ConfiguredObject(packagerEngine.ConfiguredObject_assign(swigCPtr, ConfiguredObject.getCPtr(other)), false);
   }

}
