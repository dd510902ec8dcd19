package ui.dialog;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

/**
 * OptGroupResource is an implementation of HResource that provides names for the components
 * of an option group.
 */
class OptGroupResource implements HResource {

   /**
    * Enum name that contains the specific resource
    */
   private String m_key;

   /**
    * Constructor
    * @param name The name of the optionsGroup to use as part of the key name
    */
   public OptGroupResource(String name) {
      // Fix name--no colons allowed
      m_key = "pa.OptGroup_" + name.replace(':', '_');
   }

   // Implement HResource methods

   /**
    * Return the Key associated with the resource
    */
   public String getKey() {
      // The key and the enum name are the same string.
      return m_key;
   }

   /*
    * Return the description values
    */
   public String getDescription() {
      // Description lookup is delegated and keyed by this resource.
      return HResourceUtils.getDescription(this);
   }

   /*
    * Return the value of the EnumName
    *
    * @return the string that represents the object.
    */
   public String getEnumName() {
      return m_key;
   }
}
