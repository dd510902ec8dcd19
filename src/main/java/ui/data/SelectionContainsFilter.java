/*
 * Decides whether an item counts as selected: it passes when it or its owner is in the set.
 * Enabled source files and board items bypass the set.
 */
package ui.data;

import ui.data.device.BoardBusIntf;
import ui.data.model.ExternalPort;
import ui.data.model.Interface;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.SelectionSet;
import ui.data.design.SourceFile;
import ui.views.SelectableFilter;

class SelectionContainsFilter implements SelectableFilter
{

  final SelectionSet selection;

  SelectionContainsFilter( SelectionSet selection )
  {
    this.selection = selection;
  }

  @Override
  public boolean accepts( Selectable item )
  {
    // Pins, external ports and interfaces, and nets whose parent has an owner block, pass when the
    // item or that owner is selected. A net whose parent lacks an owner block falls through to the
    // final set test.
    if( item instanceof Pin )
      return selection.contains( item )
        || selection.contains( ( (Pin)item ).getParentBlock() );
    else
      if( item instanceof ExternalPort )
        return selection.contains( item )
          || selection.contains( ( (ExternalPort)item ).getOwner() );
      else
        if( item instanceof Interface )
          return selection.contains( item )
            || selection.contains( ( (Interface)item ).getOwnerBlock() );
        else
          if( ( item instanceof Net )
            && ( (Net)item ).getParent().getOwnerBlock() != null )
            return selection.contains( item )
              || selection.contains( (Selectable)( (Net)item ).getParent().getOwnerBlock() );
          else
            if( item instanceof SourceFile )
            {
              SourceFile file = (SourceFile)item;
              // Source files pass whenever they are enabled, selected or not.
              return file.isEnabled();
            } else
            {
              // Board bus interfaces and board components always pass.
              if( ( item instanceof BoardBusIntf )
                || ( item instanceof BoardComponent ) )
                return true;
              else
                return selection.contains( item );
            }
  }
}
