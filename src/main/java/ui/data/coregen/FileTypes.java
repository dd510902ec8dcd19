/*
 * Extends the file-type registry with well-known named types, each a static native FileType that
 * coregenCommon reads or replaces by handle. It also adds lookups by primary type name and by
 * extension. Getters wrap values without ownership and turn 0 into null. The two find methods
 * instead wrap whatever handle comes back. An instance holds its own handle plus the base's upcast
 * handle, and delete frees through this class before chaining to the base.
 */
package ui.data.coregen;

public class FileTypes extends FileTypeStringEnumContainer {
   private transient long swigCPtr;

   public FileTypes(long cPtr, boolean cMemoryOwn) {
      // The base stores the upcast handle, while swigCPtr keeps the one used for delete_FileTypes.
      super(coregenCommon.FileTypes_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
   }

   public static long getCPtr(FileTypes obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            // Ownership is cleared first, so a repeated delete or a later finalize cannot free
            // twice.
            coregenCommon.delete_FileTypes(swigCPtr);
         }
         swigCPtr = 0;
      }
      // When this handle was nonzero, the inherited swigCMemOwn is false by now. The base's
      // throwing branch is then skipped and it only zeroes its handle. Example: new FileTypes()
      // followed by delete() frees once via delete_FileTypes, and then the base sees owned=false.
      super.delete();
   }

   public FileTypes() {
      this(coregenCommon.new_FileTypes(), true);
   }

   public static FileType findByPrimaryType(String fileType) {
      // Unlike the static getters, this has no zero check. A 0 handle yields a FileType wrapping
      // 0, not null.
      return new FileType(coregenCommon.FileTypes_findByPrimaryType(fileType), false);
   }

   public static FileType findByFileExtension(String fileExt) {
      // Same as findByPrimaryType: the handle is wrapped as returned, without ownership and
      // without mapping 0 to null.
      return new FileType(coregenCommon.FileTypes_findByFileExtension(fileExt), false);
   }

   public static void setUnknown(FileType value) {
      // Replaces the shared UNKNOWN value by handle, with null sent as 0. Ownership of the
      // argument wrapper is not changed here.
      coregenCommon.set_FileTypes_UNKNOWN(FileType.getCPtr(value));
   }

   public static FileType getUnknown() {
      long cPtr = coregenCommon.get_FileTypes_UNKNOWN();
      // Each call builds a new non-owning wrapper, so two calls give distinct Java objects for one
      // native type. Compare them with getCPtr.
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setVhdl(FileType value) {
      coregenCommon.set_FileTypes_VHDL(FileType.getCPtr(value));
   }

   public static FileType getVhdl() {
      long cPtr = coregenCommon.get_FileTypes_VHDL();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setVerilog(FileType value) {
      coregenCommon.set_FileTypes_VERILOG(FileType.getCPtr(value));
   }

   public static FileType getVerilog() {
      long cPtr = coregenCommon.get_FileTypes_VERILOG();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setSystemVerilogSource(FileType value) {
      // Named SYSTEMVERILOGSOURCE natively. The Java name splits the words, and the same holds for
      // SYSTEMCSOURCE below.
      coregenCommon.set_FileTypes_SYSTEMVERILOGSOURCE(FileType.getCPtr(value));
   }

   public static FileType getSystemVerilogSource() {
      long cPtr = coregenCommon.get_FileTypes_SYSTEMVERILOGSOURCE();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setSystemCSource(FileType value) {
      coregenCommon.set_FileTypes_SYSTEMCSOURCE(FileType.getCPtr(value));
   }

   public static FileType getSystemCSource() {
      long cPtr = coregenCommon.get_FileTypes_SYSTEMCSOURCE();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setSdc(FileType value) {
      coregenCommon.set_FileTypes_SDC(FileType.getCPtr(value));
   }

   public static FileType getSdc() {
      long cPtr = coregenCommon.get_FileTypes_SDC();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setHtml(FileType value) {
      coregenCommon.set_FileTypes_HTML(FileType.getCPtr(value));
   }

   public static FileType getHtml() {
      long cPtr = coregenCommon.get_FileTypes_HTML();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setImage(FileType value) {
      coregenCommon.set_FileTypes_IMAGE(FileType.getCPtr(value));
   }

   public static FileType getImage() {
      long cPtr = coregenCommon.get_FileTypes_IMAGE();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setPdf(FileType value) {
      coregenCommon.set_FileTypes_PDF(FileType.getCPtr(value));
   }

   public static FileType getPdf() {
      long cPtr = coregenCommon.get_FileTypes_PDF();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setPs(FileType value) {
      coregenCommon.set_FileTypes_PS(FileType.getCPtr(value));
   }

   public static FileType getPs() {
      long cPtr = coregenCommon.get_FileTypes_PS();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setText(FileType value) {
      coregenCommon.set_FileTypes_TEXT(FileType.getCPtr(value));
   }

   public static FileType getText() {
      long cPtr = coregenCommon.get_FileTypes_TEXT();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setTpr(FileType value) {
      coregenCommon.set_FileTypes_TPR(FileType.getCPtr(value));
   }

   public static FileType getTpr() {
      long cPtr = coregenCommon.get_FileTypes_TPR();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setUcf(FileType value) {
      coregenCommon.set_FileTypes_UCF(FileType.getCPtr(value));
   }

   public static FileType getUcf() {
      long cPtr = coregenCommon.get_FileTypes_UCF();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setXdc(FileType value) {
      coregenCommon.set_FileTypes_XDC(FileType.getCPtr(value));
   }

   public static FileType getXdc() {
      long cPtr = coregenCommon.get_FileTypes_XDC();
      // Like every getter in this class, deleting the returned wrapper leaves the shared native
      // type alive because the wrapper does not own it.
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setXml(FileType value) {
      coregenCommon.set_FileTypes_XML(FileType.getCPtr(value));
   }

   public static FileType getXml() {
      long cPtr = coregenCommon.get_FileTypes_XML();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setLog(FileType value) {
      coregenCommon.set_FileTypes_LOG(FileType.getCPtr(value));
   }

   public static FileType getLog() {
      long cPtr = coregenCommon.get_FileTypes_LOG();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setCsv(FileType value) {
      coregenCommon.set_FileTypes_CSV(FileType.getCPtr(value));
   }

   public static FileType getCsv() {
      long cPtr = coregenCommon.get_FileTypes_CSV();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setTxt(FileType value) {
      coregenCommon.set_FileTypes_TXT(FileType.getCPtr(value));
   }

   public static FileType getTxt() {
      // TXT is a native value separate from TEXT above, each with its own set_ and get_ pair.
      long cPtr = coregenCommon.get_FileTypes_TXT();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setDo(FileType value) {
      coregenCommon.set_FileTypes_DO(FileType.getCPtr(value));
   }

   public static FileType getDo() {
      long cPtr = coregenCommon.get_FileTypes_DO();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

   public static void setData(FileType value) {
      coregenCommon.set_FileTypes_DATA(FileType.getCPtr(value));
   }

   public static FileType getData() {
      // Last named type. Each accessor pair maps to set_FileTypes_ and get_FileTypes_ functions in
      // coregenCommon.
      long cPtr = coregenCommon.get_FileTypes_DATA();
      return (cPtr == 0) ? null : new FileType(cPtr, false);
   }

}
