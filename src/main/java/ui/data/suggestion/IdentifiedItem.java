/*
 * Wraps a native suggestion object, held by its pointer, so it can be selected, named and exposed
 * to Tcl. Every accessor forwards m_cPtr to a static rqs_suggestioni function, and the kind is
 * always QOR_SUGGESTION.
 */
package ui.data.suggestion;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.reports.rqs_suggestioni;

public class IdentifiedItem extends NativeObject implements Selectable, TclAnyAccessor
{
   public IdentifiedItem(long cPtr)
   {
      super(cPtr);
   }

   /**
    * formatName, getName and getId all return the same native ID, whatever parent is given.
    */
   @Override
   public String formatName(Object parent)
   {
      return rqs_suggestioni.RqsSuggInstance_getID(m_cPtr);
   }

   @Override
   public ResourceItem getKind()
   {
     return ObjectType.QOR_SUGGESTION;
   }

   @Override
   public String getTypeName()
   {
     // The type name comes from the kind, so it is the QOR_SUGGESTION name.
     return getKind().getName();
   }

   /**
    * The summary is returned whatever fullDescription is.
    */
   @Override
   public String getDescription2(boolean fullDescription) {
     return rqs_suggestioni.RqsSuggInstance_getSummary(m_cPtr);
   }

   @Override
   public String getName()
   {
     return rqs_suggestioni.RqsSuggInstance_getID(m_cPtr);
   }

   public String getCommand()
   {
      return rqs_suggestioni.RqsSuggInstance_getCmd(m_cPtr);
   }

   public boolean isApplied() {
      return rqs_suggestioni.RqsSuggInstance_isApplied(m_cPtr);
   }

   public String getSource()
   {
      return rqs_suggestioni.RqsSuggInstance_getSourceStr(m_cPtr);
   }

   public String getDesc()
   {
      return rqs_suggestioni.RqsSuggInstance_getDesc(m_cPtr);
   }

   public String getCategory()
   {
      return rqs_suggestioni.RqsSuggInstance_getCategoryStr(m_cPtr);
   }

   public String getGeneratedAt()
   {
      return rqs_suggestioni.RqsSuggInstance_getGeneratedAtStr(m_cPtr);
   }

   public String getBaseSuggestionId()
   {
      return rqs_suggestioni.RqsSuggInstance_getBaseSuggID(m_cPtr);
   }

   public String getParentId()
   {
      return rqs_suggestioni.RqsSuggInstance_getParentID(m_cPtr);
   }

   public String getId()
   {
      return rqs_suggestioni.RqsSuggInstance_getID(m_cPtr);
   }

   /**
    * Each call builds a new TclAny and has the native side fill it from this suggestion's pointer.
    */
   @Override
   public TclAny getSelf() {
     TclAny tClAny = new TclAny();
     rqs_suggestioni.getTclAnyForSuggestion(this.getCPtr(), tClAny.getCPtr());
     return tClAny;
   }

}
