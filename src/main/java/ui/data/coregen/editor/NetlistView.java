/*
 * Draws a schematic of GT quads, or of octals for the GTZ type, in an Nlview canvas, using the
 * widget for the GT type, GT names, clock names and the list of connections. The constructor picks
 * the instance names to select and centre and derives the base quad number from the first GT name.
 * It then sets the Nlview license and display properties. buildSchematic sends load commands for
 * symbols, instances, ports and nets, shows the page and restores zoom, scroll and selection. A
 * mouse release records scrollPos, savedZoom and selectedInst, so the next buildSchematic can
 * bring the view back, and passes the picked GT to the customizer.
 */
package ui.data.coregen.editor;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.GTConnection;
import ui.customizerjni.GTConnectionIterator;
import ui.customizerjni.HACGCGuiGTWidget;
import ui.customizerjni.HACGCJModel;

/**
 * Class to handle a netlist graph view
 */
public class NetlistView extends Nlview implements MouseListener  {

	/**
	 * Only source of the GT type, GT and clock names, quad or octal counts and connections; it is
	 * queried again on every build and every pick.
	 */
	private HACGCGuiGTWidget widget = null;
	private HACGCJModel model;
	/**
	 * Vertical scroll value reused by buildSchematic while the zoom is at its default; set at the
	 * first layout and on every GT pick.
	 */
	private int scrollPos;
	/**
	 * Raw reply of the Nlview zoom command saved at the last GT pick; buildSchematic compares it
	 * numerically with defaultZoom to decide how to restore the view.
	 */
	private String savedZoom;
	private String defaultZoom;
	/**
	 * Nlview instance id such as GT.0.0 to centre and reselect after a rebuild; the empty string
	 * means nothing is selected.
	 */
	private String selectedInst;
	/**
	 * Number of the first quad or octal, kept as a string and added to each loop index to label
	 * the quad and octal cells.
	 */
	private String baseQuad;
	/**
	 * True until the first build at default zoom has centred on centerInst and captured scrollPos.
	 */
	private boolean firstLayout = true;
	private String centerInst;
	
	/**
	 * Class constructor.
	 * @param widget the widget
	 */
	public NetlistView(HACGCJModel model, HACGCGuiGTWidget widget) {
		this.model = model;
		this.widget = widget;
		this.scrollPos = 0;
		this.defaultZoom = "0.68";
		this.savedZoom = this.defaultZoom;
		this.selectedInst = "";
		int offs;

		// A NumberFormatException from either parse below is not caught, so a first GT name
		// without digits after the marker letter stops construction.
		if (!this.widget.getGTType().equals("GTZ"))
		{
			// Get the base number of the first quad
			offs = this.widget.getGTName(0, 0).indexOf("Y");
			// The digits after the first Y divided by 4 give the base quad, e.g. a suffix of Y13
			// gives 13 / 4 = 3.
			this.baseQuad = this.widget.getGTName(0, 0).substring(offs + 1);
			this.baseQuad = Integer.toString(Integer.parseInt(this.baseQuad) / 4);
			// These ids follow the GT.qn.gtn pattern that buildSchematic uses for instances, so
			// the first selection and centring refer to real instances.
			this.selectedInst = "GT.0.0";
			this.centerInst = "GT.0.2";
		}
		else
		{
			// For GTZ the digits after the first H are divided by 8, e.g. H17 gives 2.
			offs = this.widget.getGTName(0, 0).indexOf("H");
			this.baseQuad = this.widget.getGTName(0, 0).substring(offs + 1);
			this.baseQuad = Integer.toString(Integer.parseInt(this.baseQuad) / 8);				
			this.selectedInst = "GTZ.0.0";
			this.centerInst = "GTZ.0.3";
		}
		
		// The license command is sent before any other; all commands share one try, so a failure
		// skips every later property and only prints the trace.
		try {
			command("license", "a", CustomizerUtils.getNlvCookie("a"));
			commandLine("logfile -netlist -verbose gtnlv.log");
			commandLine("property showattribute 1");
			commandLine("property showcellname true");
			commandLine("property shadowstyle 1");
			commandLine("property gatecellname 2");
			commandLine("property showpinname 2");
			commandLine("property showhierpinname 2");
			commandLine("property showinstname false");
			commandLine("property boxpinsquare 2");
			commandLine("property boxhierpins 2");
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
		} catch (NlviewException e1) {
			e1.printStackTrace();
		}
		
		// The view listens to its own mouse events, so a click on the canvas reaches
		// mouseReleased.
		this.addMouseListener(this);
	}
	
	/**
	 * Get the scroll position of the netlist view
	 * @return the position of the scroll bar
	 */
	private int getScrollPos() {
		// Sends scrollpos, splits the reply into a list and returns its second item as an int. A
		// second item that is not an integer gives 0.
		int ret;
		String out = "";
		NlviewArgList table = new NlviewArgList();
		try {
			out = commandLine("scrollpos");
			try {
				table.split(out);
			} catch (NlviewArgListException e) {
				e.printStackTrace();
			}
		} catch (NlviewException e) {
			e.printStackTrace();
		}
		
		try {
			ret = Integer.valueOf(table.item(1));
		} catch (NumberFormatException nfe) {
			ret = 0;
		};

		return ret;
	}

	/**
	 * Generate the whole schematic
	 * @param model the netlist graph
	 */
	public void buildSchematic(HACGCJModel model)
	{
		try {
			// Opens a fresh module named gtmodule that every later load command fills, so each
			// call redraws from the current widget state.
			commandLine("module new gtmodule");
			// Create the architecture based upon the GT Wizard settings

			// ================================
			// Create templates for each of the needed symbols
			// ================================
			if (!widget.getGTType().equals("GTZ"))
			{
				// Quad template
				commandLine("load symbol QUAD v HIERBOX "
						+ "port i0 in "
						+ "port i1 in "
						+ "port i2 in "
						+ "port i3 in "
						+ "port i4 in"
						+ (widget.havePLLs() ? "" : " port i5 in port i6 in port i7 in"));
				// PLL template
				if (!widget.getGTType().equals("GTP"))
				{
					// CPLL and QPLL symbols exist only for non-GTP types with PLLs; the connection
					// code below relies on both.
					if (widget.havePLLs())
					{
						commandLine("load symbol \"CHANNEL PLL\""
								+ " syn BOX port In in port Out out text \"CPLL\" -cc 25 0 12");
						commandLine("load symbol \"QUAD PLL\""
								+ " syn BOX port In in port Out out text \"QPLL\" -cc 25 0 12");
					}
				}
				else
				{
					// GTP loads PLL0 and PLL1 symbols whether or not havePLLs is true, and the
					// placement loop creates their instances the same way.
					commandLine("load symbol \"PLL0\""
							+ " syn BOX port In in port Out out text \"PLL0\" -cc 25 0 12");
					commandLine("load symbol \"PLL1\""
							+ " syn BOX port In in port Out out text \"PLL1\" -cc 25 0 12");					
				}
				// ================================
				// Create placement for each of the needed symbols
				// ================================

				// Placement coordinates
				int  curInstY = 150, gtNum = 0, quadY = 1, gtY, pllY;
				// Quads are drawn from the last to the first, each 460 units lower than the
				// previous one. Clock ports start 120 below the quad top and step 70 apart; e.g.
				// the second quad drawn has quadY 461 and its clocks at 581 and 651.
				for (int qn = widget.getQuadNum() - 1; qn >= 0 ; qn--)
				{
					curInstY = quadY + 120;
					// Create clock ports
					for (int i = 1; i >= 0; i--)
					{
						// Clock indices 1 and 0 are tried; a null or empty name adds no port and
						// no spacing.
						String  clkName = widget.getClkName(qn, i);
						if (clkName != null && clkName.length() > 0)
						{
							commandLine("load port " + clkName
									+ " in -pg 1 -y " + curInstY + " -x 1 -attr @fillcolor #3a5fcd");
							curInstY += 70;
						}
					}
					// Create Quad instance
					commandLine("load inst Quad" + qn + " QUAD v -pg 1 -y " + Integer.toString(quadY) + " -x 2000"
							+ " -autohide -attr @cell Quad" + Integer.toString(Integer.parseInt(this.baseQuad) + qn) + " -attr @name \"\""
							+ " -attr @fillcolor #d9d9d9");
					// Blanking the name of each outer pin and of the matching inner hierarchical
					// pin hides the pin labels on both sides of the quad box.
					commandLine("attribute \"pin Quad" + qn + " i0 \" -attr @name \"\"");
					commandLine("attribute \"pin Quad" + qn + " i1 \" -attr @name \"\"");
					commandLine("attribute \"pin Quad" + qn + " i2 \" -attr @name \"\"");
					commandLine("attribute \"pin Quad" + qn + " i3 \" -attr @name \"\"");
					commandLine("attribute \"pin Quad" + qn + " i4 \" -attr @name \"\"");
					commandLine("attribute \"hierPin Quad" + qn + " i0 \" -attr @name \"\"");
					commandLine("attribute \"hierPin Quad" + qn + " i1 \" -attr @name \"\"");
					commandLine("attribute \"hierPin Quad" + qn + " i2 \" -attr @name \"\"");
					commandLine("attribute \"hierPin Quad" + qn + " i3 \" -attr @name \"\"");
					commandLine("attribute \"hierPin Quad" + qn + " i4 \" -attr @name \"\"");	
					// Without PLLs the Quad also has pins i5 to i7, for the RX of GT 2 and both
					// pins of GT 3.
					if (!widget.havePLLs())
					{
						// Pins i5 to i7 exist only in the symbol loaded without PLLs, so their
						// labels are blanked only in that case.
						for (int i = 5; i <= 7; i++)
						{
							commandLine("attribute \"pin Quad" + qn + " i" + i + " \" -attr @name \"\"");
							commandLine("attribute \"hierPin Quad" + qn + " i" + i + " \" -attr @name \"\"");
						}
					}
					// Both counters restart for each quad because the GT and PLL positions are
					// relative to the quad hierarchy.
					gtY = 1;
					pllY = 1;
					// With PLLs, each GT puts a CPLL at pllY, and GT 1 first puts the QPLL 85
					// units above it. For example: GT 3 at 1, GT 2 at 86, QPLL at 171, GT 1 at
					// 256, GT 0 at 341.
					for (int gtn = 3; gtn >= 0 ; gtn--)
					{
						if (!widget.getGTType().equals("GTP"))
						{
							if (widget.havePLLs())
							{
								if (gtn == 1)
								{
									// QPLL
									// Create QPLL instance
									String  qpllId = "qpll." + qn;
									commandLine("load inst " + qpllId + " \"QUAD PLL\" syn -hier Quad" + qn
											+ " -pg 1 -y " + pllY + " -x 1 -autohide -attr @name \"\" -attr @cell" +
											" \"\" -attr @fillcolor #00868b");
									commandLine("attribute \"pin " + qpllId + " In\" -attr @name \"\"");
									commandLine("attribute \"pin " + qpllId + " Out\" -attr @name \"\"");
									pllY += 85;
								}
								// CPLL
								// Create CPLL instance
								String  cpllId = "cpll." + qn + "." + gtn;
								commandLine("load inst " + cpllId + " \"CHANNEL PLL\" syn -hier Quad" + qn
										+ " -pg 1 -y " + pllY + " -x 1 -autohide "
										+ " -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");							
								commandLine("attribute \"pin " + cpllId + " In\" -attr @name \"\"");
								commandLine("attribute \"pin " + cpllId + " Out\" -attr @name \"\"");
							}
							// For non-GTP types each GT row is aligned with its PLL row, so the
							// gtY++ below has no effect in this branch.
							gtY = pllY;
							pllY += 85;
						} else {
							// Instantiate PLL0 and PLL1 of a Quad
							if (gtn == 0)
							{
								// Create PLL1 instance
								String  pllId = "pll." + qn + ".1";
								commandLine("load inst " + pllId + " \"PLL1\" syn -hier Quad" + qn
										+ " -pg 1 -y " + pllY + " -x 1 -autohide "
										+ " -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");
								commandLine("attribute \"pin " + pllId + " In\" -attr @name \"\"");
								commandLine("attribute \"pin " + pllId + " Out\" -attr @name \"\"");
								pllY += 60;
							}
							else
							if (gtn == 2)
							{
								// Create PLL0 instance
								String  pllId = "pll." + qn + ".0";
								commandLine("load inst " + pllId + " \"PLL0\" syn -hier Quad" + qn
										+ " -pg 1 -y " + pllY + " -x 1 -autohide "
										+ " -attr @name \"\" -attr @cell \"\" -attr @fillcolor #00868b");
								commandLine("attribute \"pin " + pllId + " In\" -attr @name \"\"");
								commandLine("attribute \"pin " + pllId + " Out\" -attr @name \"\"");
								pllY += 60;
							}
							pllY += 60;
						}
						// Create GT instance
						String  gtName = widget.getGTName(qn, gtn);
						if (gtName != null && gtName.length() > 0)
						{
							commandLine("load symbol " + gtName + " syn HIERGEN "
								+ "port TX in "
								+ "port RX in");

							String  gtId = "GT." + qn + "." + gtn;
							commandLine("load inst " + gtId + " " + gtName
									+ " syn -hier Quad" + qn
									+ " -pg 1 -y " + gtY + " -x 2"
									+ "   -attr @name \"\" -attr @fillcolor #7a7a7a");
						}
						gtY++;
						gtNum++;
					}
					// Moves the next quad, which has a lower index, below the current one.
					quadY += 460;
				}
				// Place a GREFCLK port
				commandLine("load port GREFCLK in -pg 1 -y " + curInstY + " -attr @fillcolor #ee9a00");
				// Connect ports, PLLs(only with GT if on QUAD-level) and GTs
				GTConnection curConn;
				// Each destination must split on dots into exactly quad, GT and pin, e.g. 0.2.RX;
				// any other shape is skipped without drawing a net.
				GTConnectionIterator iter = widget.getConnections().createIterator();
				while (iter.hasNext()) {
					curConn = iter.nextConnection();

					String [] tmp = curConn.getDest().split("\\.");
					if (tmp.length != 3)
					{
						continue;
					}

					String  quadId = tmp[0];
					String  instName = tmp[1];
					String  i = tmp[2];
					// Make intermediate PLL connection within the Quad
					if (widget.havePLLs())
					{	
						String  direction = "TX";
						String  cpllPrefix = "cpll.";
						if (!widget.getGTType().equals("GTP"))
						{
							// A shared quad PLL is wired as clock port to quad pin i4, then
							// through the QPLL to the GT pin. The QPLL and the GT are both
							// recoloured to mark the shared source.
							if (curConn.isUsequadpll())
							{
								commandLine("load net net." + curConn.getClk() +
										" -port " + curConn.getClk() + " -pin Quad" + quadId + " i4");
								String  pll = "qpll." + quadId;
								commandLine("load net net.Quad" + quadId + ".qpll" +
										" -hierPin Quad" + quadId + " i4 -pin " + pll + " In");
								commandLine("load net net.quadpll." + quadId + " -pin " + pll +
										" Out -pin GT." + quadId + "." + instName + " " + i);			
								// Highlight GTs which have a common connection
								commandLine("attribute \"inst " + pll + "\" -attr @fillcolor #cccc00");
								commandLine("attribute \"inst GT." + quadId + "." + instName + "\" -attr @fillcolor #cccc00");								
							}
							else
							{
								// With a channel PLL, the quad pin index equals the GT number, so
								// GTs 0 to 3 use pins i0 to i3 and i4 stays with the QPLL.
								String  pll = "cpll." + quadId + "." + instName;
								int  pin = Integer.parseInt(instName);
								commandLine("load net net." + curConn.getClk() +
										" -port " + curConn.getClk() + " -pin Quad" + quadId + " i" + pin);
								commandLine("load net net.Quad" + quadId + "." + "cpll." + instName + 
										".Tx_Rx  -hierPin Quad" + quadId + " i" + pin + " -pin " + pll + " In");
								commandLine("load net net.cpll." + quadId + "." + instName + ".tx_rx" +
										" -pin " + pll + " Out -pin GT." + quadId + "." + instName + " " + i);
								// Highlight GTs which have a common connection
								commandLine("attribute \"inst " + pll + "\" -attr @fillcolor #cccc00");
								commandLine("attribute \"inst GT." + quadId + "." + instName + "\" -attr @fillcolor #cccc00");
							}
						}
						else
						{
							// Invoke PLL0 and PLL1 connections
							if (curConn.isUsequadpll())
							{
								// For GTP the quad PLL flag sends the clock through pin i1 to
								// PLL0; otherwise it goes through pin i3 to PLL1.
								commandLine("load net net." + curConn.getClk() +
										" -port " + curConn.getClk() + " -pin Quad" + quadId + " i1");
								String  pll = "pll." + quadId + ".0";
								commandLine("load net net.Quad" + quadId + ".pll0" +
										" -hierPin Quad" + quadId + " i1 -pin " + pll + " In");
								commandLine("load net net.pll0." + quadId +
										" -pin " + pll + " Out -pin GT." + quadId + "." + instName + " " + i);		
								// Highlight GTs which have a common connection
								commandLine("attribute \"inst " + pll + "\" -attr @fillcolor #cccc00");
								commandLine("attribute \"inst GT." + quadId + "." + instName + "\" -attr @fillcolor #cccc00");								
							}
							else
							{
								commandLine("load net net." + curConn.getClk() +
										" -port " + curConn.getClk() + " -pin Quad" + quadId + " i3");
								String  pll = "pll." + quadId + ".1";
								commandLine("load net net.Quad" + quadId + ".pll1" +
										" -hierPin Quad" + quadId + " i3 -pin " + pll + " In");
								commandLine("load net net.pll1." + quadId +
										" -pin " + pll + " Out -pin GT." + quadId + "." + instName + " " + i);
								// Highlight GTs which have a common connection
								commandLine("attribute \"inst " + pll + "\" -attr @fillcolor #cccc00");
								commandLine("attribute \"inst GT." + quadId + "." + instName + "\" -attr @fillcolor #cccc00");								
							}
						}
					}
					else
					{
						// Without PLLs each GT owns two quad pins, TX at 2n and RX at 2n+1; e.g.
						// GT 1 TX uses i2 and GT 3 RX uses i7, the highest pin.
						int  pin;
						if (i.compareTo("TX") == 0)
						{
							pin = 2 * Integer.parseInt(instName);
						}
						else
						{
							pin = 2 * Integer.parseInt(instName) + 1;					
						}
						commandLine("load net net." + curConn.getClk() +
								" -port " + curConn.getClk() + " -pin Quad" + quadId + " i" + pin);
						commandLine("load net net.Quad" + quadId + "." + pin + " -hierPin Quad" + quadId + " i" +
								pin + " -pin GT." + quadId + "." + instName + " " + i);
					}
				}	
			}

			else
			{
				// Octal template
				commandLine("load symbol OCTAL v HIERBOX "
						+ "port i0 in port i1 in port i2 in port i3 in port i4 in port i5 in "
						+ "port i6 in port i7 in port i8 in port i9 in port i10 in port i11 in "
						+ "port i12 in port i13 in port i14 in port i15 in port i16 in port i17 in "
						+ "port o0 out port o1 out port o2 out port o3 out port o4 out port o5 out");
				// Placement coordinates
				int  curInstQuadY = 1, curInstClkInY = 1, curInstClkOutY = 1, gtY;
				// Octals are drawn from the last to the first. Each has 18 input pins and 6 output
				// pins, all with blanked labels.
				for (int qn = widget.getOctalNum() - 1; qn >= 0 ; qn--)
				{
					// Create Octal instance
					commandLine("load inst Octal" + qn + " OCTAL v -pg 1 -y " + Integer.toString(curInstQuadY) + " -x 2000"
							+ " -autohide -attr @cell Octal" + Integer.toString(Integer.parseInt(this.baseQuad) + qn)
							+ " -attr @name \"\" -attr @fillcolor #d9d9d9");
					for (int i = 0; i <= 17; i++)
					{
						commandLine("attribute \"pin Octal" + qn + " i" + i + "\" -attr @name \"\"");
						commandLine("attribute \"hierPin Octal" + qn + " i" + i + "\" -attr @name \"\"");
					}
					for (int i = 0; i <= 5; i++)
					{
						commandLine("attribute \"pin Octal" + qn + " o" + i + "\" -attr @name \"\"");
						commandLine("attribute \"hierPin Octal" + qn + " o" + i + "\" -attr @name \"\"");
					}
					// Create clock ports
					for (int i = 0; i <= 23; i++)
					{
						// Clock indices 0 to 17 become input ports and 18 to 23 output ports, each
						// stacked 50 apart. The octal index prefixes the port id to keep it unique
						// across octals, while @name shows the plain clock name.
						String  clkName = widget.getClkName(qn, i);
						if (clkName != null && clkName.length() > 0 && i < 18)
						{
							commandLine("load port " + qn + "." + clkName
									+ " in -pg 1 -y " + curInstClkInY + " -x 1 -attr @fillcolor #3a5fcd "
									+ "-attr @name " + clkName);							
							curInstClkInY += 50;
						}
						else if (clkName != null && clkName.length() > 0 && i >= 18)
						{
							commandLine("load port " + qn + "." + clkName
									+ " out -pg 1 -y " + curInstClkOutY + " -x 1 -attr @fillcolor #3a5fcd "
									+ "-attr @name " + clkName);
							curInstClkOutY += 50;
						}
					}
					// After its ports, the next octal sits 400 lower and its port columns restart
					// 280 above that; e.g. the second octal drawn sits at 401 and its ports start
					// at 121.
					curInstQuadY += 400;
					curInstClkInY = curInstQuadY - 280;
					curInstClkOutY = curInstQuadY - 280;
					gtY = 1;

					// Each octal holds up to eight GTs, GTZ.qn.7 down to GTZ.qn.0, labelled CH7 to
					// CH0, each with three clock inputs and two clock outputs.
					for (int gtn = 7; gtn >= 0 ; gtn--)
					{		
						// Create GT instance			
						String  gtName = widget.getGTName(qn, gtn);
						if (gtName != null && gtName.length() > 0)
						{
							commandLine("load symbol " + gtName + " syn HIERGEN "
									+ "port REFCLK in "
									+ "port TXUSRCLK in "
									+ "port RXUSRCLK in "
									+ "port TXOUTCLK out "
									+ "port RXOUTCLK out");

							String  gtId = "GTZ." + qn + "." + gtn;
							commandLine("load inst " + gtId + " " + gtName
									+ " syn -hier Octal" + qn
									+ " -pg 1 -y " + gtY + " -x 2"
									+ "   -attr @name CH" + gtn + " -attr @fillcolor #7a7a7a");
						}
						gtY++;
					}
				}

				// Connect GTs and Octals
				GTConnection curConn;
				GTConnectionIterator iter = widget.getConnections().createIterator();
				while (iter.hasNext()) {
					curConn = iter.nextConnection();

					String [] tmp = curConn.getDest().split("\\.");
					if (tmp.length != 3)
					{
						continue;
					}

					String  quadId = tmp[0];
					String  instName = tmp[1];
					String  i = tmp[2];
					String  clkName = curConn.getClk();					
					int  clk = 0;
					// The digits after CLK give the clock number; a name without CLK draws
					// nothing, and non-digit text after CLK throws a NumberFormatException that is
					// not caught.
					int  offs = clkName.indexOf("CLK");

					if (offs != -1)
					{
						// REFCLKn uses octal pin in, TXUSRCLKn uses i(n+2) and RXUSRCLKn uses
						// i(n+10); e.g. TXUSRCLK3 gives i5 and RXUSRCLK7 gives i17.
						clk= Integer.parseInt(clkName.substring(offs + 3));
						// REFCLK
						if (clkName.contains("REFCLK"))
						{
							commandLine("load net net.Octal" + quadId + "." + clkName + "." + i +
									" -hierPin Octal" + quadId + " i" + clk + " -pin GTZ." + quadId + "." + instName + " " + i);
							commandLine("load net net." + quadId + "." + clkName + " -port " + quadId + "." + clkName +
									" -pin Octal" + quadId + " i" + clk);
						} // TXUSRCLK
						else if (clkName.contains("TXUSRCLK"))
						{
							clk += 2;
							commandLine("load net net.Octal" + quadId + "." + clkName + "." + i +
									" -hierPin Octal" + quadId + " i" + clk + " -pin GTZ." + quadId + "." + instName + " " + i);
							commandLine("load net net." + quadId + "." + clkName + " -port " + quadId + "." + clkName +
									" -pin Octal" + quadId + " i" + clk);
						}
						// RXUSRCLK
						else if (clkName.contains("RXUSRCLK"))
						{
							clk += 10;
							commandLine("load net net.Octal" + quadId + "." + clkName + "." + i +
									" -hierPin Octal" + quadId + " i" + clk + " -pin GTZ." + quadId + "." + instName + " " + i);
							commandLine("load net net." + quadId + "." + clkName + " -port " + quadId + "." + clkName +
									" -pin Octal" + quadId + " i" + clk);
						} // TXOUTCLK   RXOUTCLK
						else if (clkName.contains("TXOUTCLK") || clkName.contains("RXOUTCLK"))
						{
							// Output clocks map by exact name to o0 to o5. Any other TXOUTCLK or
							// RXOUTCLK name keeps the number parsed above.
							if (clkName.equals("TXOUTCLK0"))
							{
								clk = 0;
							} else
							if (clkName.equals("TXOUTCLK1"))
							{
								clk = 1;
							}
							else
							if (clkName.equals("RXOUTCLK0"))
							{
								clk = 2;
							}
							else
							if (clkName.equals("RXOUTCLK1"))
							{
								clk = 3;
							}
							else
							if (clkName.equals("RXOUTCLK2"))
							{
								clk = 4;
							}
							else
							if (clkName.equals("RXOUTCLK3"))
							{
								clk = 5;
							}

							// Output nets run the opposite way from inputs: the octal output pin
							// drives the outer port, and the GT pin drives the inner hierarchical
							// pin.
							commandLine("load net net.Octal" + quadId + "." + clkName + "." + clkName +
									" -pin Octal" + quadId + " o" + clk + " -port " + quadId + "." + clkName);
							commandLine("load net net." + quadId + "." + instName + "." + i + 
									" -pin GTZ." + quadId + "." + instName + " " + i + " -hierPin Octal" + quadId + " o" + clk);
						}
						// Highlight GTs which have a common connection
						commandLine("attribute \"inst GTZ." + quadId + "." + instName + "\" -attr @fillcolor #cccc00");
					}
				}
			}

			// The page is first shown at the default zoom from the origin, so the restore steps
			// below start from a known view.
			commandLine("show");				
			commandLine("zoom -x 0 -y 0 " + this.defaultZoom);

			// A zoom saved at a pick that differs from the default recentres on the selected
			// instance and then reapplies the scroll position read just now.
			if (Double.parseDouble(savedZoom) != Double.parseDouble(this.defaultZoom))
			{
				if (selectedInst != "")
				{
					commandLine("center_objects -itemized \"inst " + selectedInst + "\"");
				}
				commandLine("scrollpos -10 " + getScrollPos());
			}
			else
			{
				// Only the first default-zoom build centres on centerInst and captures that
				// scroll; later ones replay scrollPos, which a pick may have updated.
				if (firstLayout)
				{
					firstLayout = false;
					commandLine("center_objects -itemized \"inst " + centerInst + "\"");
					this.scrollPos = this.getScrollPos();
					commandLine("scrollpos -10 " + this.scrollPos);
				}
				else
				{
					commandLine("scrollpos -10 " + this.scrollPos);					
				}
			}

			// Reselects the instance remembered from the last pick, or the initial GT from the
			// constructor.
			if (selectedInst != "")
			{
				commandLine("selection -itemized \"inst " + selectedInst + "\"");
			}
		} catch (NlviewException e) {
			// Any failing command ends the build at that point, so the canvas may keep only part
			// of the schematic.
			e.printStackTrace();
		}	
	}
	
	/**
	 * Return the size of all the objects displayed in the windows. 
	 * @return the page size
	 */
	Dimension getPageSize() {
		// Reads the page size from the database as width and height. It returns null when the
		// command or the list parse fails.
		Dimension ret = null;
		
		try {
			NlviewArgList table = new NlviewArgList(commandLine("pagesize -db"));
			ret = new Dimension(Integer.parseInt(table.item(0)), Integer.parseInt(table.item(1)));
		} catch (NlviewArgListException e) {
			e.printStackTrace();
		} catch (NlviewException e) {
			e.printStackTrace();
		};
		
		return ret;
	}
	
	/**
	 * Resize the view to fit all the objects into it.
	 */
	void setSize() {
		try {
			// Fits all objects only after the component has a width; a failing command is ignored.
			if (getSize().width > 0)
				commandLine("fullfit -lock");
		} catch (NlviewException e) {
		}
	}	
	
	/**
	 * Select procedure for the netlist graph view
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		try {
			// Asks Nlview which instance lies under the release point; an empty reply means no
			// instance was hit and nothing changes.
			String cmd = commandLine("pick " + "inst" + " " + e.getX() + " " + e.getY());
			if (cmd.length() == 0) {
				return;
			}
			
			NlviewArgList tableInst = new NlviewArgList();
			try {
				tableInst.split(cmd);

				// Only picks whose third item contains GT are handled. That item supplies the GT
				// location and the second item the instance id.
				if (tableInst.item(2).indexOf("GT") != -1)
				{
					int offs;
					if (!widget.getGTType().equals("GTZ"))
					{
						offs = tableInst.item(2).indexOf("Y");
					}
					else
					{
						offs = tableInst.item(2).indexOf("H");
					}
					// Takes the text after the first Y, or after the first H for GTZ. GTP also
					// appends a comma and the character after the first X; e.g. X1Y6 gives 6,1.
					String s = tableInst.item(2).substring(offs + 1);
					if (widget.getGTType().equals("GTP"))
					{
						offs = tableInst.item(2).indexOf("X");
						s += ","+tableInst.item(2).charAt(offs + 1);
					}

					// The scroll, zoom and instance are stored before selectGT, so a rebuild can
					// restore this view and selection.
					this.scrollPos = this.getScrollPos();
					this.savedZoom = commandLine("zoom");					
					this.selectedInst = tableInst.item(1);
					
					model.getCustomizer().selectGT(s);
				}
			} catch (NlviewArgListException e1) {
				e1.printStackTrace();
			}
			
		} catch (NlviewException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * These empty handlers exist only to complete MouseListener; selection uses releases alone.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}
	
}
