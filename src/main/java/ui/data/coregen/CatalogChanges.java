/*
 * Answers a single question about an IP catalog update by asking the CoreGenService it was built
 * with.
 */
package ui.data.coregen;

/**
 * What makes the project's IP catalog out of date: changed repositories, or only changed module
 * references (which the block design manager reports).
 */
public class CatalogChanges
{
   private final CoreGenService m_service;

   /**
    * Package-private, so only code in this package creates one and supplies its service.
    */
   CatalogChanges(CoreGenService service)
   {
      m_service = service;
   }

   /**
    * True when the catalog itself is loaded and built from the current repository paths, so any
    * change left is in module references only.
    */
   public boolean isModuleChangeOnly()
   {
      return !m_service.isCatalogOutdated();
   }
}
