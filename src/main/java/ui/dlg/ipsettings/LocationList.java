/*
 * List of location choices, seeded with the local-to-project entry at index 0 and the
 * choose-location entry at index 1.
 */
package ui.dlg.ipsettings;

import java.util.ArrayList;

class LocationList extends ArrayList<String>
{
   LocationList(IpCacheDialog page, int size)
   {
      super(size);
      this.page = page;
      add("<Local to Project>");
      add("Choose Location...");
   }

   final IpCacheDialog page;
}
