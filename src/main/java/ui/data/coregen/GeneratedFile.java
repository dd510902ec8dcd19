/*
 * Wraps a native record of a generated file's path and type. It can be built empty, from path and
 * type strings, or as a copy, and offers native equality, assignment and accessors. Every
 * constructor yields an owned object that delete or finalize frees once.
 */
package ui.data.coregen;

public class GeneratedFile {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public GeneratedFile(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }

   public static long getCPtr(GeneratedFile obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            coregenCommon.delete_GeneratedFile(swigCPtr);
         }
         swigCPtr = 0;
      }
   }

   public GeneratedFile() {
      this(coregenCommon.new_GeneratedFile__SWIG_0(), true);
   }

   public GeneratedFile(String filePath, String fileType) {
      // Both strings go straight to the native constructor, and the new object is owned by this
      // wrapper.
      this(coregenCommon.new_GeneratedFile__SWIG_1(filePath, fileType), true);
   }

   public GeneratedFile(GeneratedFile other) {
      // Builds a fresh owned native object from other. A null other is sent as handle 0.
      this(coregenCommon.new_GeneratedFile__SWIG_2(GeneratedFile.getCPtr(other)), true);
   }

   public GeneratedFile assign(GeneratedFile other) {
      // The result wraps the returned handle without ownership, so it never frees anything.
      return new GeneratedFile(coregenCommon.GeneratedFile_assign(swigCPtr, GeneratedFile.getCPtr(other)), false);
   }

   public boolean isEqual(GeneratedFile other) {
      // Both checks are decided natively, and a null other is sent as handle 0.
      return coregenCommon.GeneratedFile_equal(swigCPtr, GeneratedFile.getCPtr(other));
   }

   public boolean isNotEqual(GeneratedFile other) {
      return coregenCommon.GeneratedFile_notEqual(swigCPtr, GeneratedFile.getCPtr(other));
   }

   public String getFilePath(boolean withRootTag) {
      // withRootTag is forwarded unchanged, and the path comes back as a Java string.
      return coregenCommon.GeneratedFile_getFilePath(swigCPtr, withRootTag);
   }

   public FileType getFileType() {
      // Unlike the static FileTypes getters, this wrapper owns its FileType and frees it on delete
      // or finalize.
      return new FileType(coregenCommon.GeneratedFile_getFileType(swigCPtr), true);
   }

   public String getDisplayName() {
      return coregenCommon.GeneratedFile_getDisplayName(swigCPtr);
   }

}
