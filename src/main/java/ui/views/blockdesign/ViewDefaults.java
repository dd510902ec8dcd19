/*
 * Registers default settings for one named view, the interfaces view, with the shared Preferences
 * instance, and answers whether a name belongs to the views defined here. Registration builds
 * ordered maps of layout, hierarchy, style and property options, wraps each map in its info object
 * and stores a module descriptor under the view name. Nothing is registered when Preferences
 * already lists that name, so an existing registration keeps its settings.
 */
package ui.views.blockdesign;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import ui.frmwork.AttributeInfo;
import ui.frmwork.BoundsInfo;
import ui.frmwork.LayoutInfo;
import ui.frmwork.ModuleDescriptor;
import ui.frmwork.Preferences;
import ui.frmwork.StyleInfo;

public class ViewDefaults
{
	private static String interfacesViewName = "Interfaces View";	
	/**
	 * viewNames holds only the interfaces view name, and both the registration loop and
	 * containsViewName scan this array.
	 */
	private static String[] viewNames = {interfacesViewName};
	
  public ViewDefaults()
  {
  }

	   //register interfaces view
	  public static void registerInterfaceView()
	  {
	  	Collection existingViews = Preferences.getInstance().getRegisteredViewNames();
		
	  	for( String viewName : viewNames )
	  	{
	  		// The name test limits the defaults below to the interfaces view, so any other name
	  		// added to viewNames would be skipped here.
	  		if( !existingViews.contains( viewName ) && viewName.equals( interfacesViewName ) )
	  		{
		  		//Layout options
					HashMap masterLO = new LinkedHashMap();
					// LinkedHashMap keeps entries in the insertion order written here, and the
					// flags are stored as the strings true and false, not as booleans.
					masterLO.put( "Pin tie offs", "true" );
					masterLO.put( "Pins without parameter propagation", "true" );
					masterLO.put( "Mark debug", "true" );
					masterLO.put( "Display pins of hidden nets and interfaces", "true" );
					masterLO.put( "System ILA IP and related connections", "true" );
					masterLO.put( "AXI4-Memory Map", "true" );
					masterLO.put( "AXI4-Memory Map Lite", "true" );
					masterLO.put( "xilinx.com:interface:bram_rtl:1.0", "true" );
					masterLO.put( "xilinx.com:interface:gpio_rtl:1.0", "true" );
						
					// Clock nets, plain nets and reset nets start as false, unlike the entries
					// above.
					masterLO.put( "Clock Nets", "false" );
					masterLO.put( "Nets", "false" );
					masterLO.put( "Reset Nets", "false" );
										
					HashMap hierarchyLO = new LinkedHashMap();
					hierarchyLO.put( "Show hierarchy navigation bar", "false" );
					hierarchyLO.put( "Allow drag and drop of pinned objects", "true" );
					hierarchyLO.put( "Show blocks without interfaces", "false" );
					hierarchyLO.put( "blocks", "false" );
					hierarchyLO.put( "sub-blocks", "false" );
					hierarchyLO.put( "external ports", "false" );
					hierarchyLO.put( "block pins", "false" );
				
		  		//Style options
					HashMap sharedSO = new LinkedHashMap();															   
					sharedSO.put( "Background", "ffffff" ); //background
					sharedSO.put( "Selection", "fd862b" ); 	//selected
					sharedSO.put( "Cell Text", "0" ); 			//def row text
					sharedSO.put( "Cell Border", "41619f" ); 	//def row border
					sharedSO.put( "Cell Fill", "edf6fe" ); 	//def row background
					sharedSO.put( "Hierarchy Fill", "aac4f7" );
					sharedSO.put( "Expanded Fill", "fafdfe" ); 	//def row background expanded
        
					sharedSO.put( "Pin text", "0" ); 			//pin text
					sharedSO.put( "Port Text", "0" ); 			//port text
        
					sharedSO.put( "Clock net", "102235" ); 	//clk net
					sharedSO.put( "Reset net", "102235" ); 	//rst net
					sharedSO.put( "Interrupt net", "102235" ); 	//intrpt net
					sharedSO.put( "Clock Enable net", "102235" ); 	//clk enable net
					sharedSO.put( "Data net", "102235" ); 	//data net
					sharedSO.put( "Other nets", "102235" ); 	//other net
				        
					sharedSO.put( "AXI4-Memory Map Connection", "41619f" ); 			//connection
					sharedSO.put( "AXI4-Lite Connection", "41619f" ); 			//connection
					sharedSO.put( "AXI4-Stream Connection", "41619f" ); 			//connection
					sharedSO.put( "AXI3 Connection", "41619f" ); 			//connection
					sharedSO.put( "Interface Connection", "41619f" ); 			//connection
        
					sharedSO.put( "Buses", "469cb9" );
					sharedSO.put( "Ports", "102235" );
					sharedSO.put( "Port Fill", "ddd4d0" );
					sharedSO.put( "Interface Port", "2a5e6f" );
					sharedSO.put( "Interface Port Fill", "ddd4d0" );
					sharedSO.put( "Destination Cell", "c89900" );
        
					sharedSO.put( "Comment Border", "0" ); 	//def comment border
					sharedSO.put( "Comment Text", "0" ); 		//def comment text
				
		  		//Property options
					LinkedHashMap sharedPO = new LinkedHashMap();																				
			
					// Each info object receives the same map instance for both of its arguments,
					// and the property map is empty.
					LayoutInfo layoutInfo = new LayoutInfo( masterLO, masterLO );
					BoundsInfo boundsInfo = new BoundsInfo( hierarchyLO, hierarchyLO );
					StyleInfo styleInfo = new StyleInfo( sharedSO, sharedSO );
					AttributeInfo propertyInfo = new AttributeInfo( sharedPO, sharedPO );
		
					ModuleDescriptor desc =
						new ModuleDescriptor(
							viewName,
							layoutInfo,
							boundsInfo,
							styleInfo,
							propertyInfo 	);
				
					// The descriptor is stored under the same name that was checked against the
					// registered views above.
					Preferences.getInstance().addModuleDescriptor(viewName, desc);
	  		}
	  	}
	  }	
  
	public static String[] getViewNames()
  {
  	// The static array itself is returned, not a copy.
  	return viewNames;
  }
  
  public static boolean containsViewName( String name )
  {
		boolean result = false;
  	
  	for( String viewName : viewNames )
  	{
  		// Matching is exact and case-sensitive, and a null name matches nothing because
  		// String.equals returns false for null.
  		if( viewName.equals( name ) )
  		{
  			result = true;
  			break;
  		}
  	}
  	
  	return result;
  }
}
