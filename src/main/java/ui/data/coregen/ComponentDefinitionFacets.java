/*
 * Gives Java access to a native table of component-definition facets through packagerEngine. Each
 * facet is a shared ComponentDefinitionFacet that a static getter reads, and for the first seven
 * facets a matching static setter replaces, by raw handle. Getters wrap the result without
 * ownership, so dropping or deleting the wrapper never frees the shared facet. An instance holds
 * its own handle, while the base container keeps an upcast handle. delete releases the native
 * object through this class first and then chains to the base.
 */
package ui.data.coregen;

public class ComponentDefinitionFacets extends ComponentDefinitionFacetContainer {
   /**
    * Handle for this object as its own type. It is separate from the upcast handle the base
    * stores, so delete must clear both.
    */
   private transient long swigCPtr;

   public ComponentDefinitionFacets(long cPtr, boolean cMemoryOwn) {
      // The base gets whatever the upcast call returns, not cPtr itself. cMemoryOwn sets the
      // inherited swigCMemOwn flag that delete checks below.
      super(packagerEngine.ComponentDefinitionFacets_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
   }

   public static long getCPtr(ComponentDefinitionFacets obj) {
      // A null wrapper maps to handle 0, and the static setters pass that 0 on unchanged.
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   /**
    * Lets the collector release an owned object. Because delete zeroes the handle, this does
    * nothing after an explicit delete.
    */
   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            // Ownership is cleared before the native delete. A repeated delete, or finalize after
            // an explicit one, therefore finds owned=false and never frees the object twice.
            swigCMemOwn = false;
            packagerEngine.delete_ComponentDefinitionFacets(swigCPtr);
         }
         // The handle is zeroed even for non-owning wrappers, so later calls on this wrapper pass
         // 0.
         swigCPtr = 0;
      }
      // Chained even when this handle was already 0, so the base can drop its upcast handle.
      // swigCMemOwn is already false by then for an object freed above.
      super.delete();
   }

   public ComponentDefinitionFacets() {
      // Creates a new native object that this wrapper owns and frees on delete or finalize.
      this(packagerEngine.new_ComponentDefinitionFacets(), true);
   }

   public static void setExistence(ComponentDefinitionFacet value) {
      // Replaces the shared native EXISTENCE facet by handle. A null argument sends 0, and the
      // argument wrapper's own ownership flag is left untouched.
      packagerEngine.set_ComponentDefinitionFacets_EXISTENCE(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getExistence() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_EXISTENCE();
      // Each call builds a fresh non-owning wrapper, so two calls give distinct Java objects for
      // one facet. Compare them by getCPtr, not by ==. A 0 handle becomes null.
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static void setName(ComponentDefinitionFacet value) {
      // Same handle-passing pattern as setExistence, applied to the NAME facet.
      packagerEngine.set_ComponentDefinitionFacets_NAME(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getName() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_NAME();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static void setLibrary(ComponentDefinitionFacet value) {
      packagerEngine.set_ComponentDefinitionFacets_LIBRARY(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getLibrary() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_LIBRARY();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static void setVlnv(ComponentDefinitionFacet value) {
      packagerEngine.set_ComponentDefinitionFacets_VLNV(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getVlnv() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_VLNV();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static void setDescription(ComponentDefinitionFacet value) {
      packagerEngine.set_ComponentDefinitionFacets_DESCRIPTION(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getDescription() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_DESCRIPTION();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static void setDisplayName(ComponentDefinitionFacet value) {
      packagerEngine.set_ComponentDefinitionFacets_DISPLAY_NAME(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getDisplayName() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_DISPLAY_NAME();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static void setComponentClass(ComponentDefinitionFacet value) {
      // The CLASS facet is exposed as ComponentClass, since a static getClass would clash with
      // Object.getClass.
      packagerEngine.set_ComponentDefinitionFacets_CLASS(ComponentDefinitionFacet.getCPtr(value));
   }

   public static ComponentDefinitionFacet getComponentClass() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_CLASS();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   /**
    * From here to the end of the class, facets have only a getter, so Java code can read them but
    * not replace them.
    */
   public static ComponentDefinitionFacet getVendor() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_VENDOR();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getVersion() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_VERSION();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getCoreRevision() {
      // Like every getter here, a 0 handle from packagerEngine yields null rather than a wrapper
      // over 0.
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_CORE_REVISION();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getXilinxVersion() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_XILINX_VERSION();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getRootDirectory() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_ROOT_DIRECTORY();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getXmlFileName() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_XML_FILE_NAME();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getCreationDateTime() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_CREATION_DATE_TIME();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getPaymentRequired() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_PAYMENT_REQUIRED();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getVendorDisplayName() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_VENDOR_DISPLAY_NAME();
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

   public static ComponentDefinitionFacet getCompanyUrl() {
      long cPtr = packagerEngine.get_ComponentDefinitionFacets_COMPANY_URL();
      // Last read-only facet. Each getter maps one-to-one onto a get_ComponentDefinitionFacets_
      // function in packagerEngine.
      return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
   }

}
