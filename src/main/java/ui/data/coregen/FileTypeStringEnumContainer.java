/*
 * Static registry of FileType entries, reached by index, by file extension or by count through
 * coregenCommon. Lookups return non-owning wrappers, or null when the native side yields 0.
 */
package ui.data.coregen;

public class FileTypeStringEnumContainer {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public FileTypeStringEnumContainer(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }

   public static long getCPtr(FileTypeStringEnumContainer obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            // Ownership is cleared before the throw. A second call therefore skips this branch and
            // just zeroes the handle, and no finalize here ever reaches it.
            throw new UnsupportedOperationException("C++ destructor does not have public access");
         }
         swigCPtr = 0;
      }
   }

   public FileTypeStringEnumContainer() {
      this(coregenCommon.new_FileTypeStringEnumContainer(), true);
   }

   /**
    * Non-owning view of the registry entry at index. A 0 handle becomes null.
    */
   public static FileType get(long index) {
      long cPtr = coregenCommon.FileTypeStringEnumContainer_get(index);
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static FileType find(String fileExt, boolean primaryTypeOnly) {
      // Both arguments go straight to the native lookup. A 0 handle becomes null.
      long cPtr = coregenCommon.FileTypeStringEnumContainer_find(fileExt, primaryTypeOnly);
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static long size() {
      return coregenCommon.FileTypeStringEnumContainer_size();
   }

}
