/*
 * Turns a tab title into a display label. It looks the title up as a design name: in
 * ipIntegratorController when the active tab is a BlockDesignWindow, otherwise in the project. An
 * unmatched title comes back unchanged.
 */
package ui.views.save;

import com.jidesoft.swing.StringConverter;

import ui.project.Design;
import ui.utils.lnf.HLookAndFeel;
import ui.views.blockdesign.BlockDesignWindow;

class TabTitleConverter implements StringConverter
{
   final PlanAheadTab owner;
   
   TabTitleConverter (PlanAheadTab p_owner)
   {
      owner = p_owner;
   }
   public String convert (String s)
   {
      Design design = null;
      
      if (owner.getActiveProjectTab () instanceof BlockDesignWindow)
         design = owner.ipIntegratorController.findDesignByName (s);
      else if (owner.m_project != null)
         design = owner.m_project.findDesignByName (s);
      
      if (design != null)
      {
         
         String label = design.getWindowTitle (true).trim ();

         // One leading dash is dropped; for example, "-impl" becomes "impl".
         if (label.startsWith ("-"))
            label = label.substring (1, label.length ());
         
         // Active designs get the " (active)" suffix only under this look and feel.
         if (HLookAndFeel.isSyntheticaLNF ())
         {
            if (design.isActive())
               label += " (active)";
         }
         
         return label;
      }
      return s;
   }
}
