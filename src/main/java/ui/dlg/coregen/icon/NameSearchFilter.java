package ui.dlg.coregen.icon;

import com.jidesoft.grid.AbstractTableFilter;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.utils.Strings;

/**
 * Filter the ports that match the name inserted in the filter field
 */
class NameSearchFilter extends AbstractTableFilter {
   
    
    final InterfacePortMappingPanel owner ;

    NameSearchFilter(InterfacePortMappingPanel panel, String uniqueKey){
        super(uniqueKey);
        owner = panel;
    }

    @Override
    public boolean isValueFiltered(Object value) {
        // An invalid search text shows every row.
        if(value == null || !Strings.isValid(value) || !Strings.isValid(owner.logicalPortList.getFilterField().getText()) )
              return false;
          
          //filter out ports whose name does not contain the search text
          if(value instanceof AbstractionDefinitionPort){
            
            // Case-insensitive substring match: the text "clk" keeps "ACLK" and hides "ARESETN".
            return !((AbstractionDefinitionPort) value).getName().toLowerCase()
              .contains(owner.logicalPortList.getFilterField().getText().toLowerCase());
          }
          
          // While a search is active, any value that is not a port is hidden.
          return true;
    }    
}
