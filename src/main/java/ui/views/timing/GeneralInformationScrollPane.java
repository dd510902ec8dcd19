package ui.views.timing;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class GeneralInformationScrollPane extends JideScrollPane
{

   /**
    * Constructor.
    */

   GeneralInformationScrollPane ( final GeneralInformationTab tab,
				  Component component,
				  int  i,
				  int  j )
   {
      super(component, i, j);
      this.tab = tab;
   }

   final GeneralInformationTab tab;

   /**
    * Names the scroll pane after the title of its tab.
    */

   @Override
   public String getName() {
      // Each scroll pane gets a name derived from its tab's title.
      if (tab == null) return super.getName(); // unbound while the base constructor runs
      return tab.getTitle() + "_scrollPane";
   }

}
