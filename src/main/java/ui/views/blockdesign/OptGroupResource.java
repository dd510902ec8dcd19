/*
 * Resource whose key is built from an option-group name. getKey and getEnumName both return that
 * built key.
 */
package ui.views.blockdesign;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

class OptGroupResource implements HResource
{
   private String m_key;

   public OptGroupResource(String key)
   {
      // For example, the name "a:b" becomes "pa.OptGroup_a_b". A null name throws.
      m_key = "pa.OptGroup_" + key.replace(':', '_');
   }

   public String getKey()
   {
      return m_key;
   }

   public String getDescription()
   {
      return HResourceUtils.getDescription(this);
   }

   public String getEnumName()
   {
      return m_key;
   }
}
