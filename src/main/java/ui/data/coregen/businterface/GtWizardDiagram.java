/*
 * Draws an interactive schematic of GT quads, their channels, PLLs and reference-clock ports by
 * sending text commands to the Nlview base class, and turns mouse actions on channel symbols into
 * selection, enable toggles and context menus. update() rebuilds symbols and instances when a full
 * layout or a model rebuild is pending, then restores default fill colors, unloads the nets
 * recorded in netNames and loads new nets for each enabled channel's selected TX/RX clock choice.
 * After that it shows the page and either resets the view or re-selects the channel stored in
 * selectedId. mouseReleased sets selectedId, the next update or resetView consumes it, and
 * selectChannel uses it to find the matching instance. Instance, pin, port and net names are plain
 * strings built in several places, so the layout and net code must build the same names for the
 * connections to land.
 */
package ui.data.coregen.businterface;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.customizerjni.CustomizerUtils;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

/**
 * Nlview subclass that also acts as its own mouse listener, so clicks on the drawn schematic reach
 * the handlers below.
 */
public class GtWizardDiagram extends Nlview implements MouseListener {
	/**
	 * Prefix of every GT channel instance name; selectChannel and mouseReleased look up the same
	 * prefix, so changing it here changes how instances are found.
	 */
	static final String gtPrefix = "GT.";
	/**
	 * Joined with "." and a channel id to name the per-channel CPLL instance; the net code builds
	 * the same "cpll." string as a literal, so the two must stay equal.
	 */
	static final String cpllPrefix = "cpll";

	/**
	 * Supplies quad groups, channel rows and selection state, and carries the rebuildPending flag
	 * that update consumes.
	 */
	GenSettingTreePanel model;
	/**
	 * Id of the channel to select after the next redraw; an empty string means none. mouseReleased
	 * sets it, update clears it after a non-rebuild pass, and resetView may replace it.
	 */
	String selectedId;
	/**
	 * True from construction until the first update finishes; it forces a full symbol rebuild and
	 * a view reset on that first pass.
	 */
	boolean needsFullLayout;

	/**
	 * Sets the license, log file, display properties and stroke bindings in that order. An Nlview
	 * failure is only printed, so the diagram is still built, just without the remaining settings.
	 */
	public GtWizardDiagram(GtChannelsPanel config, GenSettingTreePanel model) {
		super();
		
		this.config = config;
		this.needsFullLayout = true;
		this.model = model;
		this.selectedId = "";

		try {
			String cookie = CustomizerUtils.getNlvCookie("a");
			command("license", "a", cookie);
			// Enable netlist logging to logfile
			commandLine("logfile -netlist -verbose gtwiz_us_nlv.log");
			setAttrfontsize(8);
			commandLine("property fillcolor1");
			commandLine("property fillcolor5");
			commandLine("property -colorscheme lightblue");
			commandLine("property shadowstyle 1");
			commandLine("property gatecellname 2");
			commandLine("property showpinname 2");
			commandLine("property boxminwidth 50");
			commandLine("property boxminheight 40");
			// An empty action turns off the plain stroke, so only the directional strokes bound
			// next trigger zoom actions.
			commandLine("bind stroke-1 -action \"\"");	// disable the plain stroke action
			// Handle mouse gestures
			commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"");
			// Stroke directions map to zoom actions: north-west fits the page, north-east zooms
			// out, south-east zooms into the dragged rectangle, and south-west zooms in.
			commandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\"");
			commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\"");
			commandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"");
			commandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\"");
		} catch (NlviewException e) {
			e.printStackTrace();
		}
		
		// Registers this object so that mouseReleased and mouseExited receive the events of this
		// component.
		addMouseListener(this);
	}

	/** Gets vertical scrollbar position from Nlview's scrollpos command. **/
	private int getScrollY() {
		// Reads the second token of the scrollpos reply; a token that is not a number gives 0.
		int scrollY;
		NlviewArgList list = new NlviewArgList();

		try {
			String scrollXyCmd = commandLine("scrollpos");
			try {
				list.split(scrollXyCmd);
			} catch (NlviewArgListException e1) {
				e1.printStackTrace();
			}
		} catch (NlviewException e) {
			e.printStackTrace();
		}

		String scrollYst = null;
		try {
			scrollYst = list.item(1);
			scrollY = Integer.valueOf(scrollYst);
		} catch (NumberFormatException e) {
			scrollY = 0;
		}

		return scrollY;
	}

	/** Query Nlview's screen page size. */ 
	public Dimension getPageSize() {
		// Splits the "pagesize false" reply into tokens and expects exactly two integers, for
		// example "800 600" gives Dimension(800, 600). It returns null when the command fails, the
		// token count is not 2, or a token does not parse.
		String response = "";
		
		try {
			response = commandLine("pagesize false");
		} catch (NlviewException e) {
			e.printStackTrace();
			return null;
		}

		AbstractList dimensions = Strings.tokenizeString(response);

		if (dimensions.size() != 2) {
			return null;
		}

		try {
			Integer width = Integer.parseInt((String) dimensions.get(0));
			Integer height = Integer.parseInt((String) dimensions.get(1));
			return new Dimension(width.intValue(), height.intValue());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Names of the nets loaded by the last update. The next update unloads exactly these names
	 * before it loads the current connections.
	 */
	private HashSet<String> netNames = new HashSet<String>();

	/**
	 * Supplies PLL names, clock names, layout flags such as hasRecclkMap and reverseVizOrder, PLL
	 * presence and type per direction, and menu labels.
	 */
	final GtChannelsPanel config;

	/**
	 * Runs in three phases: an optional rebuild of symbols and instances, a reset of fill colors,
	 * and the unloading and reloading of clock nets. It ends with show and a view update. Any
	 * Nlview failure aborts the rest of the pass after printing the stack trace.
	 */
	public void update() {
		final boolean testPorts = false;
		
		// The pending flag is cleared before any command runs, so a request is used up even if a
		// later Nlview command fails.
		boolean rebuild = needsFullLayout || model.rebuildPending;
		model.rebuildPending = false;
		
		try {
			if (rebuild) {
				netNames.clear();
				
				// Lane ports are only added with test ports.
				String laneOutPorts = "";
				String laneInPorts = "";
				
				// Each quad symbol gets four channel pins, a0 to a3. For example, with ports = 4,
				// ioList starts as "port a0 in port a1 in port a2 in port a3 in ", and the PLL
				// pins are appended to it below.
				int ports = 4;
				String ioList = "";
				String oiList = "";
				
				for (int i = 0; i < ports; ++i) {
					String id = "a" + i;
					ioList += "port " + id + " in ";
					oiList += "port " + id + " out ";
					
					if (testPorts) {
						for (String port: config.rxTxLaneNames) {
							laneOutPorts += "port " + port + i + " out ";
							laneInPorts += "port " + port + i + " in ";
						}
					}
				}
				

				// Each quad PLL name also becomes a quad pin; the quad-PLL nets later connect the
				// clock port to that pin.
				for (String pllName : config.pllNames) {
					ioList += "port " + pllName + " in ";
					oiList += "port " + pllName + " out ";
				}
				
				String recClkIns = "";
				String recClkOuts = "";
				// RECCLK_ pins are added to the quad symbols only when a recovered-clock map
				// exists, matching the RXRECCLK pins and the recovered-clock nets created later.
				if (config.hasRecclkMap) {
					for (String recClkName: config.clockNames) {
						recClkOuts += "port RECCLK_" + recClkName + " out ";
						recClkIns += "port RECCLK_" + recClkName + " in ";
					}
				}
				
				// Define quad symbols without lane outputs (yet).
				commandLine("module new gtmodule");
				// QUAD_X0 and QUAD_X1 carry the same pins with opposite directions; the column
				// index i chooses which one an instance uses.
				commandLine("load symbol QUAD_X0 v HIERBOX " + ioList + laneOutPorts + recClkOuts);
				commandLine("load symbol QUAD_X1 v HIERBOX " + oiList + laneInPorts + recClkIns);
				// Pin A of each CPLL symbol receives the quad-level net, and pin B drives the
				// channel net in the net phase.
				commandLine("load symbol CPLL_X0 syn BOX port A in port B out text \"CPLL\" -cc 25 0 12");
				commandLine("load symbol CPLL_X1 syn BOX port A out port B in text \"CPLL\" -cc 25 0 12");

				// Defines <pll>_X0 and <pll>_X1 symbol pairs for each PLL name, so the quad PLL
				// instances below can pick the column's direction.
				for (String pllName: config.pllNames) {
					commandLine("load symbol " + pllName + "_X0 syn BOX port A in port B out text " + pllName + " -cc 25 0 12");
					commandLine("load symbol " + pllName + "_X1 syn BOX port A out port B in text " + pllName + " -cc 25 0 12");
				}
				
				// The first quad group is placed in the left column, the second one
				// in the right column with mirrored port directions.
				String befDirStr = "in";
				String aftDirStr = "out";
				// x0 is the PLL and clock-port column, x1 the quad and GT column, and x2 the
				// pad-port column. For the second group they become 12001, 12000 and 12000.
				int x0 = 1;
				int x1 = 2000;
				int x2 = 4000;
				
				int i = -1;
				String laneNamesStr = laneOutPorts;
				String rxRecClkStr = "";
				
				// The iteration order of quadGroups decides which group becomes column 0 and which
				// becomes column 1.
				for (AggregateFolder quadGroup: (java.util.Collection<AggregateFolder>) model.quadGroups.values()) {
										
					i = i + 1;
					if (i == 1) {
						// Move to the second column.
						befDirStr = "out";
						aftDirStr = "in";
						x0 = x0 + 12000;
						x1 = x1 + 10000;
						x2 = x2 + 8000;
						
						laneNamesStr = laneInPorts;
					}
					
					// Each channel symbol gets an RXRECCLK pin, with the direction of the current
					// column, so that recovered-clock nets have a target.
					if (config.hasRecclkMap) {
						rxRecClkStr = "port RXRECCLK " + aftDirStr + " ";
					}
					
					int y = 1; // top of the column
					
					// The list is copied before reversing so that the model's own child list keeps
					// its order.
					List<ChannelGroup> quads = new ArrayList<ChannelGroup>(quadGroup.m_children);
					if (config.reverseVizOrder) {
						Collections.reverse(quads);
					}
					
					for (ChannelGroup quadChGroup: quads) {
										
						// "Quad" plus the group id names the quad instance; ports, hierarchical
						// pins and nets are all addressed through this name.
						String quadName = "Quad" + quadChGroup.getId();
						
						commandLine("load inst " + quadName + " QUAD_X" + i + " v -pg 1 -y " + y + " -x " + x1
								+ " -autohide -attr @cell " + quadName + " -attr @name \"\" -attr @fillcolor #d9d9d9");

						// Disable hierarchy mark name on hierarchy pins.
						for (String id : config.pllNames) {
							String pinName = quadName + " " + id + " ";
							commandLine("attribute \"pin " + pinName + "\" -attr @name \"\"");
							commandLine("attribute \"hierPin " + pinName + "\" -attr @name \"\"");
						}

						for (int k = 0; k < ports; ++k) {
							String suffix = " a" + k + " ";
							String pinName = quadName + suffix;
							commandLine("attribute \"pin " + pinName + "\" -attr @name \"\"");
							commandLine("attribute \"hierPin " + pinName + "\" -attr @name \"\"");
							if (testPorts) {
								for (String portName : config.rxTxLaneNames) {
									suffix = " " + portName + k + " ";
									pinName = quadName + suffix;
									commandLine("attribute \"pin " + pinName + "\" -attr @name \"\"");
									commandLine("attribute \"hierPin " + pinName + "\" -attr @name \"\"");
								}
							}
						}
						
						if (config.hasRecclkMap) {
							for (String recClkName : config.clockNames) {
								String suffix = " RECCLK_" + recClkName + " ";
								String pinName = quadName + suffix;
								commandLine("attribute \"pin " + pinName + "\" -attr @name \"\"");
								commandLine("attribute \"hierPin " + pinName + "\" -attr @name \"\"");
							}
						}
	
						// Add channels to the quad
						List<ChannelItem> channelItems = new ArrayList<ChannelItem>(quadChGroup.items);
						if (config.reverseVizOrder) {
							Collections.reverse(channelItems);
						}

						// Rows inside a quad start one unit below its top and are 85 units apart.
						int y1 = y + 1;
						int n = -1;
						// last is the index of the final channel. It is compared with n, which
						// counts in display order.
						int last = quadChGroup.items.size() - 1;

						for (ChannelItem channel: channelItems) {
							n = n + 1;
							
							String name = channel.getId();
							String cpllName = cpllPrefix + "." + name;
							
							// Each channel gets its own CPLL in the x0 column, on the same row as
							// its GT, placed inside the quad hierarchy.
							commandLine("load inst " + cpllName + " CPLL_X" + i + " syn -hier " + quadName + " -pg 1 -y " + y1 + " -x " + x0
									+ " -autohide  -attr @name \"\" -attr @cell \"\"");
							
							// Disable hierarchy mark name on hierarchy pins.
							commandLine("attribute \"pin " + cpllName + " A" + "\" -attr @name \"\"");
							commandLine("attribute \"pin " + cpllName + " B" + "\" -attr @name \"\"");

							commandLine("attribute \"inst " + cpllName + "\" -attr @fillcolor #00868b");

							String gtName = gtPrefix + name;
							
							// Defines one symbol per channel, named by the channel id, so that
							// each GT instance has its own cell. Its TX and RX pins follow the
							// column's direction.
							commandLine("load symbol " + name + " syn HIERGEN port TX " + befDirStr +
									" port RX " + befDirStr + " " + laneNamesStr + rxRecClkStr);
							
							commandLine("load inst " + gtName + " " + name + " syn -hier " + quadName + " -pg 1 -y " + y1 + " -x " + x1
									+ " -autohide  -attr @name \"\"");
							
							commandLine("attribute \"inst " + gtName + "\" -attr @fillcolor #7a7a7a");

							if (testPorts) {
								String[] aNames = channel.pins.split("\\s+");
								
								if (aNames != null) {
									int portY = y1;
									for (int j = 0; j < aNames.length; ++j) {
										portY += 17;
										String internalName = aNames[j];
										++j;
										if (j == aNames.length)
											break;
										String externalName = aNames[j];
										String suffix = internalName + n;
										String portName = externalName;
										commandLine("load port " + portName + " out -pg 1 -y " + portY + " -x "
												+ x2 + " -attr @fillcolor #3a5fcd");
										commandLine("load net net.pad." + quadName + "." + suffix + " -port " + portName + " -pin "
												+ quadName + " " + suffix);
										commandLine("load net net.data." + quadName + "." + suffix + " -hierPin "
												+ quadName + " " + suffix + " -pin " + gtName + " " + suffix);
									}	
								}
							}
							
							y1 = y1 + 85;
							
							// Quad PLLs follow the second channel, or the only channel of the quad.
							if (n == 1 || (n == last && n < 1)) {
								for (String pllName : config.pllNames) {
									// This name, <pll>.Quad<id>, is the one the color reset and
									// the quad-PLL nets build, so the three must agree.
									String pllInstName = pllName + ".Quad" + quadChGroup.getId();
									commandLine("load inst " + pllInstName + " " + pllName + "_X" + i + " syn -hier " + quadName + " -pg 1 -y " + y1 + " -x " + x0
											+ " -autohide -attr @name \"\" -attr @cell \"\"");
									
									// Disable hierarchy mark name on hierarchy pins.
									commandLine("attribute \"pin " + pllInstName + " A" + "\" -attr @name \"\"");
									commandLine("attribute \"pin " + pllInstName + " B" + "\" -attr @name \"\"");

									commandLine("attribute \"inst " + pllInstName + "\" -attr @fillcolor #00868b");
									
									y1 = y1 + 85;
								}
							}
						}
						
						// Spread the reference clock ports along the quad.
						int portY = y - 30; // Put it above the quad name
						int portGap = y1 - y;
						int markGap = (1 + portGap) / (1 + config.clockNames.size());

						for (String recClkName: config.clockNames) {
							portY += markGap;
							String suffix = "_" + recClkName;
							// The port name is the quad name, "_" and the clock name; the net code
							// builds the same name from the selected choice.
							String portName = quadName + suffix;
							commandLine("load port " + portName + " " + befDirStr + " -pg 1 -y " + portY + " -x " + x0
									+ " -attr @fillcolor #3a5fcd");
						}
						
						// The next quad in the column starts below this one's rows, with a 51-unit
						// gap.
						y = y + portGap + 51;
					}
				}				
			}
			
			// Reset instance colors.
			List<ChannelGroup> quads = new ArrayList<ChannelGroup>(model.quadRows.values());
			if (config.reverseVizOrder) {
				Collections.reverse(quads);
			}
			
			for (ChannelGroup quadChGroup: quads) {
				String quadName = "Quad" + quadChGroup.getId();
				
				// PLL instances belong to the quad, so their color is reset once, on the first
				// channel. A quad without channels gets no PLL reset.
				boolean firstTimeInQuad = true;
				for (ChannelItem channel: quadChGroup.items) {
					String name = channel.getId();
					
					String gtName = gtPrefix + name;
					commandLine("attribute \"inst " + gtName + "\" -attr @fillcolor #7a7a7a");
					
					String cpllName = cpllPrefix + "." + name;
					commandLine("attribute \"inst " + cpllName + "\" -attr @fillcolor #00868b");
					
					if (firstTimeInQuad) {
						for (String id : config.pllNames) {
							String pllName = id + "." + quadName;
							commandLine("attribute \"inst " + pllName + "\" -attr @fillcolor #00868b");
						}
					
						firstTimeInQuad = false;
					}
				}			
			}
			
			commandLine("increment -const");
					
			// Unloads the previous pass's nets by their recorded names before the new set is built
			// and recorded.
			if (! netNames.isEmpty()) {
				for (String netName: netNames) {
					commandLine("unload net " + netName);
				}
			}
			
			netNames.clear();

			for (ChannelGroup quadChGroup: quads) {
				String quadName = "Quad" +  quadChGroup.getId();
				HashSet<String> pllsConnected = new HashSet<String>(); 
				// Inverts idsByName from name-to-id into id-to-name, so a channel id looks up its
				// recovered clock name. If two names share an id, only one of them is kept.
				HashMap<String,String> recsByChannel = null;
				
				if (config.hasRecclkMap && (quadChGroup.idsByName != null) && ! quadChGroup.idsByName.isEmpty()) {
					recsByChannel = new HashMap<String,String>();
					for (Map.Entry<String,String> e: quadChGroup.idsByName.entrySet()) {
						recsByChannel.put(e.getValue(), e.getKey());
					}
				}

				for (boolean isTx: GtChannelsPanel.TRUE_FALSE) {
					// A direction without a PLL produces no nets and no highlight.
					if (isTx ? config.txPllPresent : config.rxPllPresent) {
						String dirName = isTx ? "TX" : "RX";
						boolean hqpll = isTx ? config.txIsQpll : config.rxIsQpll;
						String hqpllName = isTx ? config.txPllType : config.rxPllType;
						// n counts channels in model order and chooses the quad pin a<n> for
						// channels that use their own CPLL.
						int n = -1;

						for (ChannelItem channel: quadChGroup.items) {
							n = n + 1;
							if (channel.isEnabled()) {
								// A channel with no selected option for this direction gets no
								// nets.
								ChoiceItem selectedChoice = channel.getSelectedOption(isTx);
								
								if (selectedChoice != null ) {
									String bankName = selectedChoice.m_group;
									String name = channel.getId();
									// The clock may come from another quad: m_description names
									// the source quad and m_group the clock. For example,
									// description "3" and group "A" give port "Quad3_A" and net
									// "net.clk.Quad3_A".
									String Quad = "Quad" + selectedChoice.m_description;
									
									String gtName = gtPrefix + name;
									
									// Reference clock port of the selected source quad.
									String portName = Quad + "_" + bankName;
									String clkNetName = "net.clk." + portName;
									String pinName;
									String pllName;
									String qNetName;
									String cNetName;
									// With a quad PLL, all channels of this quad share one PLL
									// instance and one quad-level net, entered through the
									// PLL-named quad pin. Otherwise each channel drives its own
									// CPLL through pin a<n>.
									if (hqpll) {
										// Use specific quad PLL name and quad level net names.
										pinName = hqpllName;
										pllName = hqpllName + "." + quadName;
										qNetName = "net.quad." + hqpllName + "." + quadName;
										cNetName = "net.chan." + hqpllName + "." + quadName;
									} else {
										// Each channel uses its own CPLL.
										pinName = "a" + n;
										pllName = "cpll." + name;
										qNetName = "net.quad." + "cpll." + name;
										cNetName = "net.chan." + "cpll." + name;
									}
									
									// pllsConnected is per quad and shared by both directions, so
									// each PLL gets its port-to-quad and quad-to-PLL nets only
									// once. For a shared quad PLL, the first enabled channel's
									// choice decides the clock port.
									if (! pllsConnected.contains(pllName)) {
										pllsConnected.add(pllName);
										netNames.add(clkNetName);
										netNames.add(qNetName);
										commandLine("load net " + clkNetName + " -port " + portName + " -pin " + quadName + " " + pinName);
										commandLine("load net " + qNetName + " -hierPin " + quadName + " " + pinName + " -pin " + pllName + " " + "A");	
									}
									
									// Every connected channel's PLL-to-GT net is recorded, so the
									// next update can unload it.
									netNames.add(cNetName);
									
									commandLine("load net " + cNetName + " -pin " + pllName + " " + "B -pin " + gtName + " " + dirName);
									
									if (recsByChannel != null) {
										String recClkBasePin = recsByChannel.get(name);
										if (recClkBasePin != null) {
											// Is there a direct connection (by channel) to recclk port?
											recClkBasePin = "RECCLK_" + recClkBasePin;
											String quadRecClkNet = "net.quad" + "." + quadName + "." + recClkBasePin;
											String chanRecClkNet = "net.chan" + "." + name + "." + recClkBasePin;
											// The quad pin uses the RECCLK_ prefix, while the port
											// uses the plain clock name. For clock c, the pin is
											// "RECCLK_c" and the port is "Quad<id>_c".
											String portRecClkName = quadName + "_" + recsByChannel.get(name);
											netNames.add(quadRecClkNet);
											netNames.add(chanRecClkNet);
											commandLine("load net " + quadRecClkNet + " -port " + portRecClkName + " -pin " + quadName + " " + recClkBasePin);
											commandLine("load net " + chanRecClkNet + " -hierPin " + quadName + " " + recClkBasePin + " -pin " + gtName + " RXRECCLK");
										}
									} 
									
									// The highlight marks the PLL and GT that took part in a
									// connection; the color reset above undoes it on the next
									// pass.
									commandLine("attribute \"inst " + pllName + "\" -attr @fillcolor #cccc00");
									commandLine("attribute \"inst " + gtName + "\" -attr @fillcolor #cccc00");
								}
							}
						}
					}
				}
			}

			commandLine("show");
			
			// The first pass and later rebuilds reset zoom and selection. Otherwise the channel
			// picked by the last mouse release is re-selected and centered, and the stored id is
			// then dropped.
			if (needsFullLayout) {
				needsFullLayout = false;
				resetView();
			} else {
				if (rebuild) {
					resetView();
				} else {
					selectChannel(selectedId, true);
					selectedId = "";
				}
			}

		} catch (NlviewException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Zooms to a fixed scale at the origin, scrolls to 0,0, then chooses a channel to select. It
	 * keeps selectedId if that id still names a row, else takes the model's selected channel if it
	 * is selected, else the first selected row. If none qualifies, selectChannel receives an empty
	 * id and does nothing.
	 */
	void resetView() {
		try {
			commandLine("zoom -x 0 -y 0 0.6");
		} catch (NlviewException e1) {
			e1.printStackTrace();
		}

		// Reset scrollpos in case columns get realigned and some symbols fail to get onscreen.
		setScrollPosition(new Point(0, 0));

		if (model != null) {
			if (selectedId.isEmpty() || model.channelRows.get(selectedId) == null) {
				// Find a selected channel.
				selectedId = "";
				
				ChannelItem selChannel = model.getSelectedChannel();
				
				if (selChannel == null || !selChannel.isSelected()) {
					// Fall back to the first selected channel.
					for (ChannelItem item: (java.util.Collection<ChannelItem>) model.channelRows.values()) {
						if (item.isSelected()) {
							selectedId = item.getId();
							break;
						}
					}

				} else {
					// Selected. Center on it.
					selectedId = selChannel.getId();
					}

			}
		}

		selectChannel(selectedId, true);
	}

	/**
	 * Selects the GT instance of the given channel and, if requested, centers the view on it. It
	 * returns false for a null or empty id, for an id unknown to the model, or when an Nlview
	 * command fails.
	 */
	boolean selectChannel(String id, boolean center) {
		if (id == null || id.isEmpty()) {
			return false;
		}

		if (model != null && model.channelRows.get(id) == null) {
			// Can not find channel.
			return false;
		}

		String gtName = gtPrefix + id;

		try {
			commandLine("selection -itemized \"inst " + gtName + "\"");
			if (center) {
				commandLine("center_objects -itemized \"inst " + gtName + "\"");
			}
		} catch (NlviewException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		model.applyState(false, Column.NAME);
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	/** Sets the scroll position in screen coordinates. */
	public void setScrollPosition(Point newScrollPos) {
		try {
			commandLine("scrollpos "
					+ Integer.toString(newScrollPos.x) + " " + Integer.toString(newScrollPos.y));
		} catch (NlviewException e) {
			e.printStackTrace();
		}
	}

	/** Sets the scroll position in database coordinates. */
	public void setScrollPositionDb(Point newScrollPos) {
		try {
			commandLine("scrollpos -db "
					+ Integer.toString(newScrollPos.x) + " " + Integer.toString(newScrollPos.y));
		} catch (NlviewException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the first two tokens of the scrollpos reply. It returns null when the command or the
	 * split fails, and (0,0) when a token is not a number.
	 */
	public Point getScrollPosition() {
		String result = "";
		
		try {
			result = commandLine("scrollpos");
		} catch (NlviewException e) {
			e.printStackTrace();
			return null;
		}

		NlviewArgList list = new NlviewArgList();

		int x = 0;
		int y = 0;
		String xst = null;
		String yst = null;
		
		try {
			list.split(result);
		} catch (NlviewArgListException e1) {
			e1.printStackTrace();
			return null;
		}

		try {
			xst = list.item(0);
			yst = list.item(1);
			x = Integer.valueOf(xst);
			y = Integer.valueOf(yst);
		} catch (NumberFormatException e) {
			x = 0;
			y = 0;
		}

		return new Point(x, y);
	}

	/** Query Nlview's page size in database coordinates. */ 
	Dimension getPageSizeDb() {
		Dimension size = null;
		
		try {
			String response = commandLine("pagesize -db");

			NlviewArgList dimensions = new NlviewArgList(response);

			size = new Dimension(Integer.parseInt(dimensions.item(0)), Integer.parseInt(dimensions.item(1)));
		} catch (NlviewArgListException e) {
			e.printStackTrace();
		} catch (NlviewException e) {
			e.printStackTrace();
		}

		return size;
	}

	/** Fit the page into the view once the view has a width. */
	void setSize() {			
		try {
			if (getSize().width > 0) {
				commandLine("fullfit -lock");
			}
		} catch (NlviewException e) {
			// Ignored.
		}
	}

	/**
	 * Builds the menu in sections: an enable toggle, reference-clock submenus for a selected
	 * channel, a recovered-clock submenu for RX, and the advanced items. Option items are disabled
	 * for the current choice, and all of them when config.enabledState is false.
	 */
	public void showContextMenu(MouseEvent event, ChannelItem channelItem) {
		if (channelItem == null) return;

		JPopupMenu popup	= new ContextMenu();
		boolean	selected	= channelItem.isSelected();
		
		if (channelItem.enableBox != null && channelItem.enableBox.isEnabled()) {
			String	label			= selected ? "Disable" : "Enable";
	
			// GTWizard naming convention for quad label on context menu item.
			String	enableItemName		= "Enable";
			String	disableItemName		= "Disable";
			label = selected ? disableItemName : enableItemName;
			HResource iconRes = null;
			
			// The icon matches the action offered: disable for a selected channel, enable
			// otherwise.
			iconRes = selected ? PAResourceEtoH.GTWizardUltrascaleConfigChannels_DISABLE
					: PAResourceEtoH.GTWizardUltrascaleConfigChannels_ENABLE;
	
			MenuItem miEnable	= new MenuItem(label, iconRes);
			miEnable.setCheckable(false);
			miEnable.addActionListener(new ToggleListener(this, channelItem));
			popup.add(miEnable);
		}
			
		if (selected) {
			for (boolean isTx: GtChannelsPanel.TRUE_FALSE) {
				HComboBox combo = channelItem.getCombo(isTx);
				
				// A combo with a single entry offers nothing to change, so it gets no submenu.
				if (combo != null && combo.isEnabled() && combo.getItemCount() > 1) {
					Column col =  isTx ? Column.TX_REFCLK : Column.RX_REFCLK;
					String columnName = model.findTableColumn(col).getHeaderValue().toString();
					SubMenu refClkOptions = new SubMenu(columnName, (HResource) null);
	
					int selIdx = combo.getSelectedIndex();
	
					// List the options in reverse when the view order is reversed.
					int end, step, start;
	
					if (config.reverseVizOrder) {
						start	= combo.getItemCount() - 1;
						end		= -1;
						step	= -1;
	
					} else {
						start	= 0;
						end		= combo.getItemCount();
						step	= 1;
					}
	
					for (int i = start; i != end; i += step) {
						Object optionItem = combo.getItemAt(i);
						// Only ChoiceItem entries become menu items, since their value is what the
						// listener applies.
						if (optionItem != null && optionItem instanceof ChoiceItem) {
							ChoiceItem choiceItem	= (ChoiceItem)optionItem;
							String	value			= choiceItem.m_value;
	
							MenuItem miOption 		= new MenuItem(choiceItem.m_dispName, (HResource) null);
							miOption.setCheckable(false);
							miOption.addActionListener(new FlagActionListener(this, isTx, channelItem, value));
							miOption.setEnabled(config.enabledState && (i != selIdx));
							refClkOptions.add(miOption);
						}
					}
									
					popup.add(refClkOptions);
				}
				
				if (config.hasRecclkMap && ! isTx) {
					HComboBox rxCombo = channelItem.getRecCombo();
					if (rxCombo != null && rxCombo.isEnabled()) {
						Column col =  Column.RX_RECCLK;
						String columnName = model.findTableColumn(col).getHeaderValue().toString();
		
						// With fewer than two options, a disabled item that only shows the column
						// title stands in for the submenu.
						if (rxCombo.getItemCount() < 2) {
							MenuItem miFirst = new MenuItem(columnName, (HResource) null);
							miFirst.setCheckable(false);
							miFirst.setEnabled(false);
							popup.add(miFirst);
						
						} else {
							SubMenu refClkOptions = new SubMenu(columnName, (HResource) null);		
							int selIdx = rxCombo.getSelectedIndex();
							for (int i = 0; i < rxCombo.getItemCount(); ++i) {
								Object optionItem = rxCombo.getItemAt(i);
								if (optionItem != null && optionItem instanceof ChoiceItem) {
									ChoiceItem choiceItem	= (ChoiceItem)optionItem;
									String	value			= choiceItem.m_value;
					
									MenuItem miOption 		= new MenuItem(choiceItem.m_dispName, (HResource) null);
									miOption.setCheckable(false);
									miOption.addActionListener(new KeyActionListener(this, channelItem, value));
									miOption.setEnabled(config.enabledState && (i != selIdx));
									refClkOptions.add(miOption);
								}
							}
											
							popup.add(refClkOptions);
						}
					}
				}
			}
		}
		
		if (config.advancedOptions) {
			// Reset, TX/RX master and quad column selection.
			popup.add(new JSeparator());
			
			// The reset item appears only when the reference-source selector is visible, and it
			// follows that selector's enabled state.
			if (model.refSourceSelector.isVisible()) {
				MenuItem mi = new MenuItem(config.resetButtonText, (HResource) null);
				mi.setCheckable(false);
				mi.addActionListener(new ResetChannelsListener(this));
				mi.setEnabled(model.refSourceSelector.isEnabled());
				popup.add(mi);
			}

			if (selected) {
				if (model.txMasterBox.isVisible()) {
					MenuItem mi = new MenuItem("Set as " + config.txMasterLabel, PAResourceEtoH.GTWizardUltrascaleConfigChannels_SET_AS);
					mi.setCheckable(false);
					mi.addActionListener(new TxMasterListener(this, channelItem));
					mi.setEnabled(model.txMasterBox.isEnabled());
					popup.add(mi);
				}
				
				if (model.rxMasterBox.isVisible()) {
					MenuItem mi = new MenuItem("Set as " + config.rxMasterLabel, PAResourceEtoH.GTWizardUltrascaleConfigChannels_SET_AS);
					mi.setCheckable(false);
					mi.addActionListener(new RxMasterListener(this, channelItem));
					mi.setEnabled(model.rxMasterBox.isEnabled());
					popup.add(mi);
				}				
			}

			// Lists every quad group as a choice. The current master group is compared
			// case-insensitively and shown disabled.
			if (model.columnSelectBox.isVisible()) {
				SubMenu quadSelOptions = new SubMenu(model.infoLabel.getText(), (HResource) null);		
				for (AggregateFolder group: (java.util.Collection<AggregateFolder>) model.quadGroups.values()) {
					MenuItem quadItem = new MenuItem(group.m_dispName, (HResource) null);
					quadItem.setCheckable(false);
					String id = group.getId();
					// Use Quad group id for name selection in ActionEvent.
					quadItem.addActionListener(new NameActionListener(this, id));
					if (model.masterGroupId != null && id.equalsIgnoreCase(model.masterGroupId)) {
						quadItem.setEnabled(false);
					}
					quadSelOptions.add(quadItem);
				}
								
				popup.add(quadSelOptions);
			}
		}

		SwingUtils.showPopup(popup, event);	
	}
	
	/**
	 * Picks the instance under the pointer. selectedId is cleared first, so a click on empty space
	 * leaves no stale selection for the next update.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		
		selectedId = "";		
		String response = "";
		
		try {
			// Pick a component within QuadPanel 
			response = commandLine("pick inst " + e.getX() + " " + e.getY());
		} catch (NlviewException ex) {
			ex.printStackTrace();
			return;
		}

		if (response.length() == 0) {
			// Mouse click picked nothing.
			return;
		}

		NlviewArgList list = new NlviewArgList();
		
		String cell = "";
		String name = "";
		
		try {
			list.split(response);
			cell = list.item(1);
			name = list.item(2);
		} catch (NlviewArgListException ex) {
			ex.printStackTrace();
			return;
		}
		
		// Only picks whose second token starts with the GT prefix are handled; the third token is
		// used as the channel id in channelRows.
		if (cell.startsWith(gtPrefix) && !name.isEmpty()) {
			// Mouse click on GT channel symbol.
			ChannelItem channelItem = (ChannelItem) model.channelRows.get(name);
			
			if (channelItem != null) {
				// A channel that is neither selected nor enable-able ignores clicks and leaves
				// selectedId empty.
				if (!channelItem.isSelected() && !channelItem.enableBox.isEnabled()) {
					return;
				}
			
				// The id is stored so that the next update re-selects and centers this channel.
				selectedId = name;
				model.expandRowByName(channelItem.getName());
				
				// Handle double click
				if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
					// A left double click flips the channel's enabled state through the model.
					boolean selFlag = channelItem.isSelected();
					// Double click toggles the channel.
					model.setChannelEnabled(channelItem, !selFlag);
					
				} else {
					
					if (SwingUtilities.isRightMouseButton(e)) {
						// The menu is opened later on the event thread, after the current mouse
						// event has finished being handled.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								showContextMenu(e, channelItem);	
							}
						});
						
						// Keep the check box in line with the channel selection state.
						channelItem.enableBox.setSelected(channelItem.isSelected());

					} else {
						channelItem.enableBox.setSelected(channelItem.isSelected());
					}
				}
			}
		}		
	}

	@Override
	public void mouseClicked(MouseEvent e) {		
	}
}
