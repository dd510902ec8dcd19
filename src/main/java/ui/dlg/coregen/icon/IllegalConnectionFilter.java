package ui.dlg.coregen.icon;

import com.jidesoft.grid.AbstractTableFilter;

import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.PortRequirement;
import ui.utils.Strings;

/**
 * Filter to exclude ports that would present illegal connections
 */
class IllegalConnectionFilter extends AbstractTableFilter {


    final InterfacePortMappingPanel owner ;
    
    IllegalConnectionFilter(InterfacePortMappingPanel panel, String uniqueKey){
        super(uniqueKey);
        owner = panel;
    }

    /**
     * Hides a port only when its presence for the interface's current mode parses as ILLEGAL. Null
     * or invalid values, presence that does not parse, and modes other than the five listed all
     * stay visible.
     */
    @Override
    public boolean isValueFiltered(Object value) {
        //uninitialized value.. then it doesnt matters at all
          if(value == null || !Strings.isValid(value))
              return false;

					AbstractionDefinitionPort port = (AbstractionDefinitionPort) value ;

					if(port == null)
						return true;

					//lookup the presence requirement of the port for the mode of this interface
					PortRequirement requirement = null;


					// Mirrored modes read the same presence attribute as their direct
					// counterparts.
					switch(BusInterfaceMode.fromCode(owner.interfaceModule.getInterfaceMode())){
					  case MASTER :
						case MIRROREDMASTER :
							 requirement = PortRequirement.parseOrNull(port.getMasterPresence());
								  break;
	
					  case SLAVE :
						case MIRROREDSLAVE :
							 requirement = PortRequirement.parseOrNull(port.getSlavePresence());
								  break;
					   
					  case MONITOR :
							 requirement = PortRequirement.parseOrNull(port.getMonitorPresence());
							 break;

	           
						default:
							//no requirement known for other modes
							return false;
					}//endswitch
					return requirement == PortRequirement.ILLEGAL;
    }    
}
