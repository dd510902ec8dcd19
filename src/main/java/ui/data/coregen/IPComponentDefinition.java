/*
 * Wraps a native IP component definition and adds operations that act on the whole definition.
 * These cover writing and archiving it, clearing intermediate files, querying flags, and managing
 * stored properties. Each call forwards this object's own native pointer to packagerEngine, while
 * IPComponent and its base get the upcast pointer at construction. getFiles is the one method with
 * Java logic: it flattens every file group's files into a single FileCollection.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;

public class IPComponentDefinition extends IPComponent {
  private transient long swigCPtr;

  public IPComponentDefinition(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.IPComponentDefinition_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPComponentDefinition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_IPComponentDefinition(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IPComponentDefinition() {
    // Creates a fresh native definition and owns it, so delete or finalization frees it.
    this(packagerEngine.new_IPComponentDefinition__SWIG_0(), true);
  }

  public IPComponentDefinition(IPComponentDefinition arg0) {
    // The copy is made natively from arg0's pointer and is owned by the new wrapper, whether or
    // not arg0 owns its own object.
    this(packagerEngine.new_IPComponentDefinition__SWIG_1(IPComponentDefinition.getCPtr(arg0)), true);
  }

  public IPComponentDefinition assign(IPComponentDefinition arg0) {
    // The result does not own its pointer, matching IPComponent.assign.
    return new IPComponentDefinition(packagerEngine.IPComponentDefinition_assign(swigCPtr, IPComponentDefinition.getCPtr(arg0)), false);
  }

  public int getPackagerObjectType() {
    return packagerEngine.IPComponentDefinition_getPackagerObjectType(swigCPtr);
  }

  /**
   * Every file of every file group of the definition, in group order.
   */
  public FileCollection getFiles() {
    // A definition with no file groups yields an empty collection.
    FileCollection files = new FileCollection();
    // Elements arrive as Object and are cast, so an element of another type throws
    // ClassCastException.
    for (Object group : getAllFileGroup()) {
      for (Object file : ((FileGroup) group).getAllFiles()) {
        // Example: groups holding two files and one file give three entries, with the first
        // group's two ahead of the third.
        files.add((File2) file);
      }
    }
    return files;
  }

  public boolean removeIntermediateXguiFile() {
    return packagerEngine.IPComponentDefinition_removeIntermediateXguiFile(swigCPtr);
  }

  public boolean removeIntermediateFiles() {
    return packagerEngine.IPComponentDefinition_removeIntermediateFiles(swigCPtr);
  }

  public boolean isXguiFileGenerated() {
    return packagerEngine.IPComponentDefinition_isXguiFileGenerated(swigCPtr);
  }

  public boolean isXguiFileStale() {
    return packagerEngine.IPComponentDefinition_isXguiFileStale(swigCPtr);
  }

  public boolean hasGuiData() {
    return packagerEngine.IPComponentDefinition_hasGuiData(swigCPtr);
  }

  public void checkContent(ContentData arg0) {
    packagerEngine.IPComponentDefinition_checkContent(swigCPtr, ContentData.getCPtr(arg0));
  }

  public boolean writeToFile(String outputDir, boolean legacyFormat, boolean coreSpecificFormat, boolean saveOldXGUI) {
    // Only this variant takes an output directory; the three write overloads drop trailing
    // arguments and each maps to its own engine entry point.
    return packagerEngine.IPComponentDefinition_write__SWIG_0(swigCPtr, outputDir, legacyFormat, coreSpecificFormat, saveOldXGUI);
  }

  public boolean write(boolean legacyFormat, boolean coreSpecificFormat, boolean saveOldXGUI) {
    return packagerEngine.IPComponentDefinition_write__SWIG_1(swigCPtr, legacyFormat, coreSpecificFormat, saveOldXGUI);
  }

  public boolean write(boolean legacyFormat) {
    return packagerEngine.IPComponentDefinition_write__SWIG_2(swigCPtr, legacyFormat);
  }

  public boolean write() {
    return packagerEngine.IPComponentDefinition_write__SWIG_3(swigCPtr);
  }

  public int archive(String action, boolean legacyFormat, String target) {
    // Returns the engine's int result unchanged; action and target are not checked in Java.
    return packagerEngine.IPComponentDefinition_archive(swigCPtr, action, legacyFormat, target);
  }

  public String getArchiveFileName() {
    return packagerEngine.IPComponentDefinition_getArchiveFileName(swigCPtr);
  }

  public boolean hasBoardAwareInterface() {
    return packagerEngine.IPComponentDefinition_hasBoardAwareInterface(swigCPtr);
  }

  public boolean hasBoardFileOnDisk() {
    return packagerEngine.IPComponentDefinition_hasBoardFileOnDisk(swigCPtr);
  }

  public boolean isAdvertisementIp() {
    // Backed by the engine's getAdvertisementIp call; most of the flag queries below likewise map
    // an is-style Java name to a get-style engine call.
    return packagerEngine.IPComponentDefinition_getAdvertisementIp(swigCPtr);
  }

  public boolean isBlockIp() {
    return packagerEngine.IPComponentDefinition_getBlockIp(swigCPtr);
  }

  public boolean retainsComponentIntegerPortType() {
    return packagerEngine.IPComponentDefinition_getRetainComponentIntegerPortType(swigCPtr);
  }

  public boolean isHideInGui() {
    return packagerEngine.IPComponentDefinition_getHideInGui(swigCPtr);
  }

  public void getSupportedFamilies(StringVector familyList) {
    // Output parameter that the engine fills with family names.
    packagerEngine.IPComponentDefinition_getSupportedFamilies(swigCPtr, StringVector.getCPtr(familyList));
  }

  public void getTaxonomy(StringVector taxonomy) {
    packagerEngine.IPComponentDefinition_getTaxonomy(swigCPtr, StringVector.getCPtr(taxonomy));
  }

  public void setTaxonomy(StringVector value) {
    // Takes a vector pointer, while getTaxonomy fills the caller's vector instead of returning
    // one.
    packagerEngine.IPComponentDefinition_setTaxonomy(swigCPtr, StringVector.getCPtr(value));
  }

  public void getXilinxVersionCompatibility(StringVector versionList) {
    packagerEngine.IPComponentDefinition_getXilinxVersionCompatibility(swigCPtr, StringVector.getCPtr(versionList));
  }

  public boolean isSecurityChecked() {
    return packagerEngine.IPComponentDefinition_getSecurityChecked(swigCPtr);
  }

  public boolean isDefaultUserParameterAdded() {
    return packagerEngine.IPComponentDefinition_getDefaultUserParameterAdded(swigCPtr);
  }

  public boolean isTempComponent() {
    return packagerEngine.IPComponentDefinition_isTempComponent(swigCPtr);
  }

  /** Whether the engine is busy with this component. */
  public boolean isBusy() {
    return packagerEngine.IPComponentDefinition_isBusy(swigCPtr);
  }

  public String getArchivedSourceProject() {
    return packagerEngine.IPComponentDefinition_getArchivedSourceProject(swigCPtr);
  }

  public String getOriginalLocation() {
    return packagerEngine.IPComponentDefinition_getOriginalLocation(swigCPtr);
  }

  public String getAutoFamilySupportLevel() {
    return packagerEngine.IPComponentDefinition_getAutoFamilySupportLevel(swigCPtr);
  }

  public void setAutoFamilySupportLevel(String arg0) {
    packagerEngine.IPComponentDefinition_setAutoFamilySupportLevel(swigCPtr, arg0);
  }

  /** Output parameter: the caller's list is filled with the stored properties, as name, value pairs. */
  public void collectPropertyNames(StringVector properties) {
    packagerEngine.IPComponentDefinition_collectPropertyNames(swigCPtr, StringVector.getCPtr(properties));
  }

  /** The prefix of the property names this definition stores (the key of the definition). */
  public String getPropertyPrefix() {
    return packagerEngine.IPComponentDefinition_getPropertyPrefix(swigCPtr);
  }

  public void removeProperty(String name) {
    packagerEngine.IPComponentDefinition_removeProperty(swigCPtr, name);
  }

  public void setProperty(String name, String value) {
    // Neither setProperty nor removeProperty reports success, since both engine calls return void.
    packagerEngine.IPComponentDefinition_setProperty(swigCPtr, name, value);
  }

}
