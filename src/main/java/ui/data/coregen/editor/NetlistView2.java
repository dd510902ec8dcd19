/*
 * Draws a schematic of transceiver channels, grouped into quads or octals, by sending text
 * commands to the Nlview widget that this class extends. The constructor sets the drawing
 * properties and picks the default instances to select and to center on. buildSchematic reads GT
 * names, clock names and connections from the widget, loads symbols, instances, ports and nets,
 * then shows, zooms and restores the view. A mouse release picks the GT under the pointer, saves
 * the scroll position, zoom and instance name, and passes an id to the model's GT controller. The
 * next buildSchematic uses those saved fields to re-center and re-select.
 */
package ui.data.coregen.editor;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.jmodel.ConnectionIterator;
import ui.jmodel.LicenseProvider;
import ui.jmodel.NetConnection;
import ui.jmodel.XPG_GuiGTWidget;
import ui.jmodel.XPG_JModel;

public class NetlistView2 extends Nlview implements MouseListener {

	private XPG_GuiGTWidget widget=null;
	private XPG_JModel model;
	/**
	 * Vertical scroll position, saved on the first default-zoom build or at the last GT pick; it
	 * is always sent back as "scrollpos -10 <n>".
	 */
	private int savedScrollPos;
    /**
     * Zoom reply text saved at the last GT pick; buildSchematic compares it numerically with
     * defaultZoom to choose how to restore the view.
     */
    private String previousZoom;
    /**
     * Zoom factor applied after every "show", so each rebuild starts at this zoom before
     * centering.
     */
    private String defaultZoom;
    /**
     * Nlview instance name to center on and select after a rebuild; the empty string means none.
     */
    private String selectedInstance="";
    private String cellBase;
    /**
     * Stays true until the first build at default zoom has centered on centerInstance.
     */
    private boolean firstCentering=true;
    private String centerInstance;
	
	public NetlistView2(XPG_JModel model, XPG_GuiGTWidget widget) 
	{
		this.model=model;
		this.widget=widget;		
		savedScrollPos=0;
		defaultZoom="0.68";
    	previousZoom=defaultZoom;
		selectedInstance="";
		
		// For non-GTZ types, the digits after the first "Y" in GT (0,0)'s name are divided by 4,
		// four channels per quad; e.g. a name ending "Y12" gives cellBase "3". The text after "Y"
		// must be all digits, or parseInt throws out of the constructor.
		if(!this.widget.getGTType().equals("GTZ")){
			    int startPos= this.widget.getGTName(0, 0).indexOf("Y");
                cellBase = this.widget.getGTName(0, 0).substring(startPos+1);
                cellBase=Integer.toString(Integer.parseInt(cellBase)/4);
                selectedInstance="GT.0.0";
                centerInstance="GT.0.2";
		}
		else{
				
			    // GTZ uses the digits after the first "H", divided by 8 for eight channels per
			    // octal; e.g. "H16" gives "2".
			    int startPos= this.widget.getGTName(0, 0).indexOf("H");
                cellBase = this.widget.getGTName(0, 0).substring(startPos+1);
                cellBase=Integer.toString(Integer.parseInt(cellBase)/8);
                selectedInstance="GTZ.0.0";		
                centerInstance="GTZ.0.3";
		}
		// All commands share one try, so the first NlviewException skips the remaining properties;
		// the trace is printed and construction continues.
		try
		{
			// The license command is sent before any other command.
			command("license", "a", LicenseProvider.getLicenseKey("a"));			
			commandLine("logfile -netlist -verbose gtnlv.log");
						    // set some default properties for an appealing schematic
		    commandLine("property showattribute 1");
		    commandLine("property showcellname true");  // changes attribute position to top
		    commandLine("property shadowstyle 1");    
		    commandLine("property gatecellname 2");     // "cellname"
		    commandLine("property showpinname 2");      // "showpinname"
		    
		    commandLine("property showhierpinname 2");
		    commandLine("property showinstname false");
		    commandLine("property boxpinsquare 2");     // "draw"
		    commandLine("property boxhierpins 2");      // "draw"
		    commandLine("property backgroundcolor #F8F8FF");
		    commandLine("property boxinstcolor #000000");
		    commandLine("property boxcolor0 #000000");
		    commandLine("property boxpincolor #000000");
		    commandLine("property netcolor #000000");
		    commandLine("property buscolor #000000");
		    commandLine("property portcolor #000000");
		    commandLine("property portnamecolor #000000");
		    commandLine("property boxminwidth 50");
		    commandLine("property boxminheight 40");		    	    
		}		    
		catch (NlviewException e)
		{
			e.printStackTrace();
		}
		// The view listens to its own mouse events; only mouseReleased does any work.
		addMouseListener(this);
	}
	
	/**
	 * Sends "scrollpos", splits the reply into items and returns the second item as an int; a
	 * non-numeric item gives 0.
	 */
	private int queryScrollPos() 
	{
	    NlviewArgList al = new NlviewArgList();

	    try 
	    {	     
	      String s = commandLine("scrollpos");
	      try 
	      {
	        al.split(s);
	      }
	      catch (NlviewArgListException nale) 
	      {
	        nale.printStackTrace();
	      }
	    } 
	    catch (NlviewException e1) 
	    {
	      e1.printStackTrace();
	    } 
	    
	    int vpos;
	    try 
	    {
	      // The second item is treated as the vertical position, because callers pass it back as
	      // the second argument of "scrollpos".
	      vpos = Integer.valueOf(al.item(1)).intValue();
	    } 
	    catch (NumberFormatException nfe) 
	    {
	      vpos = 0;
	    }
	    	    
	    return vpos;	    
	}
	
	// Build Schematic using NLView
	  public void buildSchematic(XPG_JModel jModel) {
		    // we will use a separate module for building the schematic
		    try
		    	{
		    	// Everything is loaded into a new module. All commands share one try, so a failing
		    	// command skips the rest, including show, zoom and selection.
		    	commandLine("module new gtmodule");        
		    	
		    	// Add Components 
		    	
		    	if(!widget.getGTType().equals("GTZ"))              
		    		{
		    		
		    		// Each quad box has inputs i0–i4. Without PLLs it also has i5–i7, because
		    		// every GT then takes two pins, 2·gt for TX and 2·gt+1 for RX, which needs
		    		// i0–i7.
		    		commandLine("load symbol QUAD v HIERBOX port i0 in port i1 in port i2 in port i3 in port i4 in"+(widget.hasPLLs()?"":" port i5 in port i6 in port i7 in")); 
		    		
		    		// Non-GTP types load the channel and quad PLL symbols only when the widget has
		    		// PLLs. GTP always loads PLL0 and PLL1.
		    		if(!widget.getGTType().equals("GTP"))
		    		{
		    			if(widget.hasPLLs())
		    			{
		    				commandLine("load symbol \"CHANNEL PLL\" syn BOX port In in port Out out text \"CPLL\" -cc 25 0 12");    	        				
		    				commandLine("load symbol \"QUAD PLL\" syn BOX port In in port Out out text \"QPLL\" -cc 25 0 12");    	        				
		    			}		    		
		    		}
		    		else
		    		{
		    			commandLine("load symbol \"PLL0\" syn BOX port In in port Out out text \"PLL0\" -cc 25 0 12");    	        				
		    			commandLine("load symbol \"PLL1\" syn BOX port In in port Out out text \"PLL1\" -cc 25 0 12");    	        				
		    		}
		    		
		    		String locGtName;
		    		int gtNum=0;
		    		int startPllY;
		    		int startGtY = 1;
		    		int startClkY=1;
		    		
		    		// Quads are laid out from the highest index down, each 460 units below the
		    		// previous: quad tops at y 1, 461, 921, and so on.
		    		for(int quadNum=widget.getQuadNum()-1;quadNum>=0;quadNum--)
		    		{
		    			// Clock ports start 120 below the quad top and step 70 apart, clock index
		    			// 1 before index 0; missing names take no slot.
		    			startClkY=startGtY+120; 
		    			
		    			for(int i=1;i>=0;i--)
		    			{
		    				locGtName=widget.getClkName(quadNum, i);		    			
		    				if(locGtName!=null && locGtName.length()>0)
		    				{
		    					commandLine("load port "+locGtName+" in -pg 1 -y "+startClkY+" -x 1 -attr @fillcolor #3a5fcd");
		    					startClkY= startClkY+70;
		    				}
		    			}
		    			// The cell label is cellBase plus the quad index; e.g. cellBase "3" and
		    			// quad 1 give "Quad4".
		    			commandLine("load inst Quad"+quadNum+" QUAD v -pg 1 -y "+startGtY+" -x 2000 -autohide -attr @cell Quad"+Integer.toString(Integer.parseInt(cellBase)+quadNum)+" -attr @name \"\" -attr @fillcolor #d9d9d9");
		    			
		    			// Remove default port names from the pins 		
		    			commandLine("attribute \"pin Quad"+quadNum+" i0 \" -attr @name \"\"");		    	   
		    			commandLine("attribute \"pin Quad"+quadNum+" i1 \" -attr @name \"\"");
		    			commandLine("attribute \"pin Quad"+quadNum+" i2 \" -attr @name \"\"");		    	   
		    			commandLine("attribute \"pin Quad"+quadNum+" i3 \" -attr @name \"\"");
		    			commandLine("attribute \"pin Quad"+quadNum+" i4 \" -attr @name \"\"");
		    			
		    			commandLine("attribute \"hierPin Quad"+quadNum+" i0 \" -attr @name \"\"");		    	   
		    			commandLine("attribute \"hierPin Quad"+quadNum+" i1 \" -attr @name \"\"");
		    			commandLine("attribute \"hierPin Quad"+quadNum+" i2 \" -attr @name \"\"");		    	   
		    			commandLine("attribute \"hierPin Quad"+quadNum+" i3 \" -attr @name \"\"");
		    			commandLine("attribute \"hierPin Quad"+quadNum+" i4 \" -attr @name \"\"");
		    			// Without PLLs pins i5 to i7 exist as well
		    			if(!widget.hasPLLs())
		    			{
		    				for(int i=5;i<=7;i++)
		    				{
		    					commandLine("attribute \"pin Quad"+quadNum+" i"+i+" \" -attr @name \"\"");
		    					commandLine("attribute \"hierPin Quad"+quadNum+" i"+i+" \" -attr @name \"\"");
		    				}
		    			}
		    			
		    			// startPllY places the PLLs from one unit below the quad top; startPllGtY
		    			// is the y of the current GT inside the quad.
		    			int startPllGtY=1;
		    			startPllY=startGtY+1;		    		
		    			for(int gtNumInQuad=3;gtNumInQuad>=0;gtNumInQuad--)
		    			{
		    				if(!widget.getGTType().equals("GTP"))
			    	    	{
		    					if(widget.hasPLLs())
		    					{
			    	    			// Traced with PLLs and quad top 1: cpll.3 and GT 3 at 2;
			    	    			// cpll.2 and GT 2 at 87; qpll at 172; cpll.1 and GT 1 at 257;
			    	    			// cpll.0 and GT 0 at 342. The single QPLL takes its own
			    	    			// 85-unit row just before GT 1.
			    	    			if(gtNumInQuad==1)
			    	    			{
			    	    				String qpllName="qpll."+quadNum;
		    		        				commandLine("load inst "+qpllName+" \"QUAD PLL\" syn -hier Quad"+quadNum+" -pg 1 -y "+startPllY+" -x 1 -autohide -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");		    	    			
			    	    			
			    	    				commandLine("attribute \"pin "+qpllName+" In\" -attr @name \"\"");
			    	    				commandLine("attribute \"pin "+qpllName+" Out\" -attr @name \"\"");
			    	    				startPllY=startPllY+85;
			    	    			}
		    	    			
		    	    				String cpllName="cpll."+quadNum+"."+gtNumInQuad;
		    		    				commandLine("load inst "+cpllName+" \"CHANNEL PLL\" syn -hier Quad"+quadNum+" -pg 1 -y "+startPllY+" -x 1 -autohide  -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");		    	    			
		    	    				commandLine("attribute \"pin "+cpllName+" In\" -attr @name \"\"");
		    	    				commandLine("attribute \"pin "+cpllName+" Out\" -attr @name \"\"");								
		    					}									
		    					// Each GT row sits at its PLL's y. Without PLLs the counter still
		    					// steps 85, so the GTs keep the same spacing.
		    					startPllGtY=startPllY;
		    					startPllY=startPllY+85;
			    	    	}
		    				else
		    				{
		    					// In the GTP branch, PLL1 is placed at GT 0 and PLL0 at GT 2, with
		    					// 60 extra units each plus 60 per GT. startPllGtY is not
		    					// reassigned here, so the GT rows come only from its increment: 1,
		    					// 2, 3, 4.
		    					if(gtNumInQuad==0)
		    					{
		    						String pllName="pll."+quadNum+".1";
		    	    					commandLine("load inst "+pllName+" \"PLL1\" syn -hier Quad"+quadNum+" -pg 1 -y "+startPllY+" -x 1 -autohide  -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");		    	    			
		    	    				commandLine("attribute \"pin "+pllName+" In\" -attr @name \"\"");
		    	    				commandLine("attribute \"pin "+pllName+" Out\" -attr @name \"\"");							
		    						startPllY=startPllY+60;
		    					}
		    					else if(gtNumInQuad==2)
		    					{
		    						String pllName="pll."+quadNum+".0";
		    	    					commandLine("load inst "+pllName+" \"PLL0\" syn -hier Quad"+quadNum+" -pg 1 -y "+startPllY+" -x 1 -autohide  -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");		    	    			
		    	    				commandLine("attribute \"pin "+pllName+" In\" -attr @name \"\"");
		    	    				commandLine("attribute \"pin "+pllName+" Out\" -attr @name \"\"");							
		    						startPllY=startPllY+60;
		    					}

		    	    					startPllY=startPllY+60;
		    					
		    				}
		    				// Each GT gets a symbol named after its GT name, with TX and RX pins,
		    				// and an instance named GT.<quad>.<gt>. An empty name skips the GT,
		    				// but the y counters still advance.
		    				locGtName=widget.getGTName(quadNum, gtNumInQuad);		   		    				
		    					if(locGtName!=null && locGtName.length()>0)
		    					{
		    						commandLine("load symbol "+locGtName+" syn HIERGEN port TX in port RX in");
		    						String gtName="GT."+quadNum+"."+gtNumInQuad;
		    						commandLine("load inst "+gtName+" "+locGtName+" syn -hier Quad"+quadNum+" -pg 1 -y "+startPllGtY+" -x 2   -attr @name \"\" -attr @fillcolor #7a7a7a");                        	        			
		    					}		    				
		    				
		    				startPllGtY++;		    			
		    				gtNum++;		    			
		    			}
		    			startGtY=startGtY+460;
		    		}            	            
		    		
		    		//Make Nets
		            for(ConnectionIterator iterator = widget.getConnections().createIterator(); iterator.hasNext(); ){	            	

		              NetConnection ent = iterator.nextGTConnection();
		              String destArray[]=ent.getDest().split("\\.");
		              
		              if(destArray.length!=3)
		            	  	continue;
		              
		            int pinNum=0;
		            String portX=destArray[0];
		            String refGt=destArray[1];	            
		            String txRx=destArray[2];

		            if(widget.hasPLLs())
			            {
			            	String cpllName="cpll.";
			            	
			            	if(!widget.getGTType().equals("GTP"))
			            	{
				            	// Quad PLL path: clock port to quad pin i4, hierPin i4 to qpll In,
				            	// qpll Out to the GT's TX or RX pin. The PLL and the GT are then
				            	// recolored to mark them as used.
				            	if(ent.isUsequadpll())
						        {
			            			commandLine("load net net."+ent.getClk()+" -port "+ent.getClk()+" -pin Quad"+portX+" i4");	            			
			            			
			            			String qpllName="qpll."+portX;            			
					                commandLine("load net net.Quad"+portX+".qpll -hierPin Quad"+portX+" i4 -pin "+qpllName+" In");
					                commandLine("load net net.quadpll."+portX+" -pin "+qpllName+" Out -pin GT."+portX+"."+refGt+" "+txRx);
	            	        				            			
					                commandLine("attribute \"inst "+qpllName+"\" -attr @fillcolor #cccc00");
					                commandLine("attribute \"inst GT."+portX+"."+refGt+"\" -attr @fillcolor #cccc00");
						        }
						        else
						        {
						        	// Channel PLL path: the quad input index equals the GT index,
						        	// so GT 2 uses i2, then cpll.<quad>.2 and GT.<quad>.2.
						        	cpllName="cpll."+portX+"."+refGt;
			            			int refGtInt=Integer.parseInt(refGt);		            			
			            			commandLine("load net net."+ent.getClk()+" -port "+ent.getClk()+" -pin Quad"+portX+" i"+refGtInt);
			            			commandLine("load net net.Quad"+portX+".cpll."+refGt+".Tx_Rx  -hierPin Quad"+portX+" i"+refGtInt+" -pin "+cpllName+" In");
			            			commandLine("load net net.cpll."+portX+"."+refGt+".tx_rx -pin "+cpllName+" Out -pin GT."+portX+"."+refGt+" "+txRx);	            			
			            			commandLine("attribute \"inst "+cpllName+"\" -attr @fillcolor #cccc00");
			            			commandLine("attribute \"inst GT."+portX+"."+refGt+"\" -attr @fillcolor #cccc00");
						            }
			            	}
			            	else
			            	{
			            			
			            		// GTP routes the quad-PLL choice through i1 and pll.<quad>.0, and
			            		// the other choice through i3 and pll.<quad>.1.
			            		if(ent.isUsequadpll())
						        {
			            			commandLine("load net net."+ent.getClk()+" -port "+ent.getClk()+" -pin Quad"+portX+" i1");	    	        				
					                String pllName="pll."+portX+".0";
			            			commandLine("load net net.Quad"+portX+".pll0 -hierPin Quad"+portX+" i1 -pin "+pllName+" In");
	            	        				commandLine("load net net.pll0."+portX+" -pin "+pllName+" Out -pin GT."+portX+"."+refGt+" "+txRx);
	            	        				
					                commandLine("attribute \"inst "+pllName+"\" -attr @fillcolor #cccc00");
					                commandLine("attribute \"inst GT."+portX+"."+refGt+"\" -attr @fillcolor #cccc00");
						        }
						        else
						        {    		        				
			            			commandLine("load net net."+ent.getClk()+" -port "+ent.getClk()+" -pin Quad"+portX+" i3");	    	        				
					                String pllName="pll."+portX+".1";
			            			commandLine("load net net.Quad"+portX+".pll1 -hierPin Quad"+portX+" i3 -pin "+pllName+" In");
	            	        				commandLine("load net net.pll1."+portX+" -pin "+pllName+" Out -pin GT."+portX+"."+refGt+" "+txRx);
	            	        				
					                commandLine("attribute \"inst "+pllName+"\" -attr @fillcolor #cccc00");
					                commandLine("attribute \"inst GT."+portX+"."+refGt+"\" -attr @fillcolor #cccc00");
			            		}			            	
			            	}
			            }
			            else
			            {		           
				            	// Without PLLs the pin is 2·gt for "TX" and 2·gt+1 for any other
				            	// text; e.g. "0.3.RX" connects through i7.
				            	if(txRx.compareTo("TX")==0)	            	pinNum=Integer.parseInt(refGt)*2;	            	
				            	else							            		pinNum=Integer.parseInt(refGt)*2+1;	            	            	
			            	commandLine("load net net."+ent.getClk()+" -port "+ent.getClk()+" -pin Quad"+portX+" i"+pinNum);	            	            	
			            	commandLine("load net net.Quad"+portX+"."+pinNum+" -hierPin Quad"+portX+" i"+pinNum+" -pin GT."+portX+"."+refGt+" "+txRx);
			            }
		            }		            	            
		    	} //For QUADS
		    	else
		    	{            		 
		    		 // The octal box has eighteen inputs i0–i17 and six outputs o0–o5.
		    		 commandLine("load symbol OCTAL v HIERBOX port i0 in port i1 in port i2 in port i3 in port i4 in port i5 in port i6 in port i7 in port i8 in port i9 in port i10 in port i11 in port i12 in port i13 in port i14 in port i15 in port i16 in port i17 in port o0 out port o1 out port o2 out port o3 out port o4 out port o5 out"); 
		    		 
			    		String locGtName;
			    		int startClkY;
			    		int startClkOutY;
			    		startClkY=1;
			    		startClkOutY=1;
			    		int startGtY = 1;		    		
			    		
			    		// Octals go from the highest index down, 400 units apart.
			    		for(int octalNum=widget.getOctalNum()-1;octalNum>=0;octalNum--)
			    		{
			    			commandLine("load inst Octal"+octalNum+" OCTAL v -pg 1 -y "+startGtY+" -x 2000 -autohide -attr @cell Octal"+Integer.toString(Integer.parseInt(cellBase)+octalNum)+" -attr @name \"\" -attr @fillcolor #d9d9d9");
			    					    			
			    			for(int i=0;i<=17;i++)
			    			{
			    				commandLine("attribute \"pin Octal"+octalNum+" i"+i+"\" -attr @name \"\"");
			    				commandLine("attribute \"hierPin Octal"+octalNum+" i"+i+"\" -attr @name \"\"");			    				
			    				}
			    			for(int i=0;i<=5;i++)
			    			{
			    				commandLine("attribute \"pin Octal"+octalNum+" o"+i+"\" -attr @name \"\"");
			    				commandLine("attribute \"hierPin Octal"+octalNum+" o"+i+"\" -attr @name \"\"");
			    				}			    			
			    			
			    			// Clock names 0–17 become input ports stacked by startClkY; 18–23
			    			// become output ports stacked by startClkOutY, 50 apart. Ports are
			    			// named "<octal>.<clock>" but display only the clock name.
			    			for(int i=0;i<=23;i++)
			    			{
			    				locGtName=widget.getClkName(octalNum, i);		    			
			    				if(locGtName!=null && locGtName.length()>0 && i<18)
			    				{
			    					commandLine("load port "+octalNum+"."+locGtName+" in -pg 1 -y "+startClkY+" -x 1 -attr @fillcolor #3a5fcd -attr @name "+locGtName);
			    					startClkY= startClkY+50; 
			    				}
			    				else if(locGtName!=null && locGtName.length()>0 && i>=18)
			    				{
			    					commandLine("load port "+octalNum+"."+locGtName+" out -pg 1 -y "+startClkOutY+" -x 1 -attr @fillcolor #3a5fcd -attr @name "+locGtName);
			    					startClkOutY= startClkOutY+50; 
			    				}			    					
			    			}
			    			
			    				    			
			    			// Both stacks reset only after the current octal's ports are loaded.
			    			// The first octal's ports start at 1; the next octal's start at the
			    			// previous octal's top plus 120, e.g. 121.
			    			startClkY = startGtY+120;
			    			startClkOutY = startGtY+120;			    				
			    			int startPllGtY=1;			    			
			    			// Eight channels, 7 down to 0, each with clock pins, placed at y 1–8
			    			// inside the octal and labeled CH<n>.
			    			for(int gtNumInOctal=7;gtNumInOctal>=0;gtNumInOctal--)
			    			{
			    				locGtName=widget.getGTName(octalNum, gtNumInOctal);		   		    				
			    					if(locGtName!=null && locGtName.length()>0)
			    					{
			    						commandLine("load symbol "+locGtName+" syn HIERGEN port REFCLK in port TXUSRCLK in port RXUSRCLK in port TXOUTCLK out port RXOUTCLK out");
			    						String gtName="GTZ."+octalNum+"."+gtNumInOctal;
			    						
			    						commandLine("load inst "+gtName+" "+locGtName+" syn -hier Octal"+octalNum+" -pg 1 -y "+startPllGtY+" -x 2   -attr @name CH"+gtNumInOctal+" -attr @fillcolor #7a7a7a");                        	        			
			    					}		    				
			    				startPllGtY++;		    			
			    				}
			    				startGtY=startGtY+400;			    				
		    			
		    		}
		    		
		    		
		            // Octal connections use the same three-part destination. The clock name then
		            // decides which octal pin to use.
		            for(ConnectionIterator iterator = widget.getConnections().createIterator(); iterator.hasNext(); ){	            	

		            	NetConnection ent = iterator.nextGTConnection();
		              String destArray[]=ent.getDest().split("\\.");
		              
		              if(destArray.length!=3)
		              	continue;
		              
		              String portX=destArray[0];
		              String refGt=destArray[1];	            
		              String txRx=destArray[2];
		              String clkName=ent.getClk();
		              // The pin number is the text after the first "CLK"; e.g. "REFCLK1" gives 1.
		              // It is parsed before foundIndex is tested.
		              int foundIndex = clkName.indexOf("CLK");		            
		              int pinNum=Integer.parseInt(clkName.substring(foundIndex+3));
		              	              
			            if(foundIndex!=-1)
			            {    				            	
			            	// REFCLK<n> uses input i<n>, TXUSRCLK<n> uses i<n+2> and RXUSRCLK<n>
			            	// uses i<n+10>; e.g. "RXUSRCLK3" gives i13. The GT side joins through
			            	// the hierPin with the same index.
			            	if(clkName.contains("REFCLK"))
			            	{
			            		commandLine("load net net.Octal"+portX+"."+clkName+"."+txRx+" -hierPin Octal"+portX+" i"+pinNum+" -pin GTZ."+portX+"."+refGt+" "+txRx);    
				            	commandLine("load net net."+portX+"."+clkName+" -port "+portX+"."+clkName+" -pin Octal"+portX+" i"+pinNum);
			            	}
			            	else if(clkName.contains("TXUSRCLK"))
			            	{
			            		pinNum=pinNum+2;
			            		commandLine("load net net.Octal"+portX+"."+clkName+"."+txRx+" -hierPin Octal"+portX+" i"+pinNum+" -pin GTZ."+portX+"."+refGt+" "+txRx);    			            		
				            	commandLine("load net net."+portX+"."+clkName+" -port "+portX+"."+clkName+" -pin Octal"+portX+" i"+pinNum);
			            	}
			            	else if(clkName.contains("RXUSRCLK"))
			            	{
			            		pinNum=pinNum+10;
			            		commandLine("load net net.Octal"+portX+"."+clkName+"."+txRx+" -hierPin Octal"+portX+" i"+pinNum+" -pin GTZ."+portX+"."+refGt+" "+txRx);    			            		
				            	commandLine("load net net."+portX+"."+clkName+" -port "+portX+"."+clkName+" -pin Octal"+portX+" i"+pinNum);
			            	}
			            	else if(clkName.contains("TXOUTCLK") || clkName.contains("RXOUTCLK"))
			            	{
			            		// Output clocks are matched by exact name to o0–o5. Any other
			            		// TXOUTCLK/RXOUTCLK name keeps the number parsed after "CLK".
			            		if(clkName.equals("TXOUTCLK0"))
			            		{ pinNum=0;
			            		}
			            		else if(clkName.equals("TXOUTCLK1"))
			            		{ pinNum=1;
			            		} 
			            		else if(clkName.equals("RXOUTCLK0"))
		            			{ pinNum=2;
		            			} 
			            		else if(clkName.equals("RXOUTCLK1"))
		            			{ pinNum=3;
		            			} 
			            		else if(clkName.equals("RXOUTCLK2"))
			            		{ pinNum=4;
			            		} 
			            		else if(clkName.equals("RXOUTCLK3"))
			            		{ pinNum=5;
			            		} 
			            		// Output nets run the other way: the GT pin drives the hierPin,
			            		// and the outer pin drives the output port.
			            		commandLine("load net net.Octal"+portX+"."+clkName+"."+clkName+" -pin Octal"+portX+" o"+pinNum+" -port "+portX+"."+clkName);    			            		
				            	commandLine("load net net."+portX+"."+refGt+"."+txRx+" -pin GTZ."+portX+"."+refGt+" "+txRx+" -hierPin Octal"+portX+" o"+pinNum);
			            	}
		            		
				            // Every connection that reaches this point recolors its GTZ instance
				            // as used.
				            commandLine("attribute \"inst GTZ."+portX+"."+refGt+"\" -attr @fillcolor #cccc00");
	            	}
		            }		            	            
			}
		    	
		    //generate the netlist
		    
		    commandLine("show");
		    // zoom out
		    commandLine("zoom -x 0 -y 0 "+defaultZoom);
		    		    		    
		    // The zoom is reset to defaultZoom just above, so previousZoom holds the zoom at the
		    // last pick. If that zoom differs, the view centers on the selected instance and keeps
		    // the vertical position that centering produced. The first default-zoom build centers
		    // once on centerInstance and saves that position. Later default-zoom builds reuse
		    // savedScrollPos.
		    if (Double.parseDouble(previousZoom) != Double.parseDouble(defaultZoom))
	        {		    		
	    		if (selectedInstance != "")
	    		{
	    			commandLine("center_objects -itemized \"inst " + selectedInstance + "\"");
	 	    	}
	    		commandLine("scrollpos -10 " + queryScrollPos());
	    	}
		    else if (firstCentering)
	    	{
		    	firstCentering = false;
		    	commandLine("center_objects -itemized \"inst " + centerInstance + "\"");
			    savedScrollPos = queryScrollPos();
				commandLine("scrollpos -10 "+savedScrollPos);
			}
			else
			{
				commandLine("scrollpos -10 "+savedScrollPos);
			}
		    
		    // Select an instance
		    if (selectedInstance != "")
			{
		    	// Selection is applied after the scroll is settled, so the picked GT is
		    	// highlighted in the restored view.
		    	commandLine("selection -itemized \"inst " + selectedInstance + "\"");
			}
		    
		    
		    }		    
		    catch (NlviewException e)
		    	{
		    		e.printStackTrace();
		    	}	 
		  }

	  // query page size from Nlview
	  Dimension getPageSize() 
	  {
	    // Sends "pagesize -db" and reads width and height from the first two reply items. Returns
	    // null if the command or the split fails.
	    Dimension dim = null;
	    try 
	    {
	      NlviewArgList al = new NlviewArgList(commandLine("pagesize -db"));
	      dim = new Dimension(Integer.parseInt(al.item(0)), Integer.parseInt(al.item(1)));
	    } 
	    catch (NlviewArgListException nale) 
	    {
	      nale.printStackTrace();
	    } 
	    catch (NlviewException e) 
	    {
	      e.printStackTrace();
	    }
	    return dim;
	  }

	  
	//resize window and cancel fullfit mode
	  void setSize() 
	  {
	    try 
	    {
	      // Only "fullfit -lock" is sent; the component's own size is unchanged. Nothing is sent
	      // while the width is 0, and command errors are ignored.
	      if (getSize().width > 0) 
	      {
	        commandLine("fullfit -lock");
	      }
	    } 
	    catch (NlviewException nlv_exp) 
	    {
	    }
	  }
	  
	@Override
	public void mouseReleased(MouseEvent me) {
		try 
	    {
			
	      // Asks Nlview which instance lies under the release point; an empty reply means none,
	      // and the click is ignored.
	      String s = commandLine("pick inst " + me.getX() + " " + me.getY());
	      if (s.length() == 0) {
	        return;
	      }
	      
	      NlviewArgList al = new NlviewArgList();
    	  try 
	      {
    		  al.split(s);
	    	  
	    	  // The reply is split into items: item 1 is the instance name, later reused in "inst
	    	  // …" commands, and item 2 must contain "GT".
	    	  if(al.item(2).indexOf("GT")!=-1)
	    	  {
	    		  
	    		  al.item(2).length();	    		  
	    		  
	    		  int startPos;
	    		  if(!widget.getGTType().equals("GTZ"))                      
	                  {  	    		  
	    			  	// The id is the text after the first "Y", or after the first "H" for GTZ.
	    			  	// For GTP, a comma and the one character after the first "X" are added;
	    			  	// e.g. "GT_X1Y5" gives "5,1" for GTP and "5" otherwise.
	    			  	startPos= al.item(2).indexOf("Y");	    			 
	                  }
	    			  else
	    			  {
	    				  startPos= al.item(2).indexOf("H");	    			 
	    			  }
	    		  
	    		  String instId = al.item(2).substring(startPos+1);
	    		  
	    		  if(widget.getGTType().equals("GTP"))
	    		  {
	    			  int startPosTemp=al.item(2).indexOf("X");	 
	    			  instId=instId +","+al.item(2).charAt(startPosTemp+1);
	    		  }	    		  
	    		  
	    		  // Scroll position, zoom and instance name are saved before selectGT, so the next
	    		  // buildSchematic can restore this view and re-select the instance.
	    		  savedScrollPos = queryScrollPos();
	    	      previousZoom = commandLine("zoom");
	    		  selectedInstance = al.item(1);
	    		  model.getGTController().selectGT(instId);
	    	  }
	      }
	      catch (NlviewArgListException nale) 
	      {
	        nale.printStackTrace();
	      }	    
	      
	    }
	    catch (NlviewException nlv_exc) 
	    {
	      nlv_exc.printStackTrace();
	    }
	}
	  
	  
	/**
	 * The remaining mouse callbacks are required by MouseListener and do nothing.
	 */
	@Override
	public void mouseEntered(MouseEvent me) {}
	@Override
	public void mouseExited(MouseEvent me)	{}
	@Override
	public void mousePressed(MouseEvent me)	{}
	@Override
	public void mouseClicked(MouseEvent me)	{}		

}
