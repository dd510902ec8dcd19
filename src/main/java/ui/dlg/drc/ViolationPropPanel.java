/*
 * Property panel that shows one selected rule violation on two tabs: General, with type, severity
 * and full name, and Details, with an HTML description whose placeholders are expanded into
 * hyperlinks. buildPanels creates the widgets once; setSelectable then stores the violation, calls
 * createPanels, fills the General fields and rebuilds the Details HTML. getDetails takes the stale
 * or raw description, escapes it, fills %STR tokens from the violation's strings, and then fills
 * one group per token kind (%ELG, %SIG, %BLG, %CRG, %PBG, %TLG, %WRG, %PPG, %CKG) with
 * comma-separated links. Each link's ref comes from linkBuilder, which clearDetails empties before
 * every refill. detailsPane and linkBuilder are package-visible, and the hyperlink, popup and
 * caret listeners are each given this panel.
 */
package ui.dlg.drc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.html.HTMLDocument;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.collections.StringIterator;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.BusTerminal;
import ui.data.device.Arc2;
import ui.data.device.ClockRegion;
import ui.data.device.IoBank;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.collections.ArcInstanceIter;
import ui.data.device.collections.ArcInstanceVectorIter;
import ui.data.device.collections.BelIter;
import ui.data.device.collections.BelVectorIter;
import ui.data.device.collections.ClockRegionIter;
import ui.data.device.collections.ClockRegionVectorIter;
import ui.data.device.collections.IOBIter;
import ui.data.device.collections.IOBVectorIter;
import ui.data.device.collections.SiteIterator;
import ui.data.device.collections.SiteVectorIter;
import ui.data.device.collections.TileIter;
import ui.data.device.collections.TileVectorIter;
import ui.data.device.collections.WireInstanceIter;
import ui.data.device.collections.WireInstanceVectorIter;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Site;
import ui.data.drc.ElemGroupIter;
import ui.data.drc.ViolationItem;
import ui.data.drc.ElemIter;
import ui.data.drc.ViolationSpec;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.timing.Clock;
import ui.data.timing.XilinxClockListIterator;
import ui.data.timing.XilinxClockIterator;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.html.HTMLUtils;
import ui.utils.html.HtmlLinkRegistry;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.editor.EditorDefaultsProvider;

/** Panel for displaying properties of a Rule Violation */
public class ViolationPropPanel extends PropertyPanelBase
{
	/**
	 * Tab indices used by the getPanel, getPanelName and getPanelResource switches; getPanelCount
	 * reports 2, so only TAB_GENERAL and TAB_DETAILS are served here, and other indices go to the
	 * superclass.
	 */
	public static final int TAB_GENERAL = 0;
	public static final int TAB_DETAILS = 1;
	public static final int TAB_EXTRA = 2;

	/** Rule Violation displayed by this panel */
	private ViolationItem violation;

	// Tab Panels
	private PropertyPanel generalPanel;
	
	// General panel fields
	private ResourceTextField typeField;
	private ResourceTextField severityField;
	private ResourceTextField descriptionField;
	
	/**
	 * HTML view of the expanded description; created as a DetailsTextPane so it keeps its
	 * preferred height inside the scroller.
	 */
	EditorPane detailsPane;
	/**
	 * Hands out the ref written into each hyperlink for a Selectable; registerLink is called once
	 * per link in getDetails and clear is called in clearDetails before each refill.
	 */
	HtmlLinkRegistry linkBuilder;
	
	private JPanel detailsPanel;

	/**
	 * Constructs the violation property panel
	**/
	public ViolationPropPanel(ViewContext2 viewContext, Component container)
	{
		super(viewContext,container);
	}

	@Override
	public void buildPanels() 
	{
		buildGeneralPanel();
		buildDetailsPanel();
	}

	/** Sets the selected Rule Violation and rebuilds the edit panels */
	@Override
	public void setSelectable(Selectable o)
	{
		// The cast accepts only ViolationItem; any other Selectable throws ClassCastException
		// before the panels are touched.
		violation = (ViolationItem) o;
		createPanels();	// create panels and fill them
		fillGeneralFields();
		fillDetails();
	}

	/** Constructs the General panel that is used to display the general violation properties */
	private void buildGeneralPanel()
	{
		generalPanel = new PropertyPanel();
		GridPanel panel = generalPanel.getGridPanel();
		
		int row=0;
		int col=0;
		typeField = panel.createPropertyField(col,row, "Type: ", "", PaResourceKeysTtoZ.VioPropPanels_TYPE, false);
		// row++ inside the addGap calls moves to the next row, so Type, Severity and Description
		// land in rows 0, 1 and 2; the last call leaves row unchanged.
		panel.addGap(2,row++);
		
		severityField = panel.createPropertyField(col,row, "Severity: ", "", PaResourceKeysTtoZ.VioPropPanels_SEVERITY, false);
		panel.addGap(2,row++);
		
		descriptionField = panel.createPropertyField(col,row, "Description: ", "", PaResourceKeysTtoZ.VioPropPanels_DESCRIPTION, false);
		panel.addGap(2,row);
	}

	/** Construct the rule details panel */
	private void buildDetailsPanel()
	{
		// configure textpane
		linkBuilder = new HtmlLinkRegistry();
		detailsPane = new DetailsTextPane(this, PaResourceKeysTtoZ.VioPropPanels_DETAILS);
		detailsPane.addHyperlinkListener(new RuleHyperlinkListener(this));
		detailsPane.addMouseListener(new RulePopupListener(this));
		view.getSelection().addEventListener(new CaretResetListener(this));
		// The content type must be HTML before the next line casts the document to HTMLDocument;
		// the default plain document would fail that cast.
		detailsPane.setContentType("text/html");
		HTMLUtils.addDefaultFontCssRule((HTMLDocument)detailsPane.getDocument());
		
		JScrollPane detailsScroller = new HScrollPane(detailsPane);
		// make it match surroundings
		detailsPane.setBackground(Color.white);
		detailsScroller.getViewport().setBackground(Color.white);
		
		// scroll bars only when needed
		detailsScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// Because DetailsTextPane does not track viewport height, the vertical bar shows up once
		// the HTML is taller than the view.
		detailsScroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		
		detailsPanel = new JPanel(new BorderLayout());
		detailsPanel.add(detailsScroller);
		
		// Makes the pane's own font and foreground apply to the HTML where the document sets none,
		// which is why the editor default font is set right after.
		detailsPane.setHonorDisplayProperties(true);
		detailsPane.setFont(EditorDefaultsProvider.getDefaults().getFont());
	}
	
	/** Fills the general panels fields with data from the violation */
	private void fillGeneralFields()
	{
		// Type shows the spec's short name and Description its full name; the raw description text
		// is used only on the Details tab.
		ViolationSpec spec = violation.getVioSpec();
		typeField.setText(spec.getName());
		severityField.setText(violation.getSeverity().getCaption());
		descriptionField.setText(spec.getFullName());
	}
	
	/** Fills the details panels fields with data from the violation */
	private void fillDetails()
	{
		// clearDetails runs first, so the link registry is empty before getDetails registers this
		// violation's links.
		clearDetails();
		// Editing is switched on only for the update and switched off at the end, so the user sees
		// a read-only pane.
		detailsPane.setEditable(true);
		StringBuilder txt = new StringBuilder(1024);
		txt.append("<html>");
		txt.append(getDetails());
		txt.append("</html>");

		// The font is set again before each setText; with display properties honoured it becomes
		// the default for the new HTML.
		detailsPane.setFont(EditorDefaultsProvider.getDefaults().getFont());
		detailsPane.setText(txt.toString());
		detailsPane.setEditable(false);
	}

	/**
	 * Builds the HTML body without the html wrapper. Escaping runs before any substitution, so the
	 * link markup inserted later stays markup while each name is escaped on its own. For every
	 * kind, each string or group replaces only the first remaining token, so the Nth group fills
	 * the Nth token of that kind. Surplus tokens stay as literal text, and surplus groups change
	 * nothing because replaceFirst finds no match.
	 */
	private String getDetails()
	{
		ViolationSpec spec = violation.getVioSpec();
		// get the description
		String description;
		if (violation.isStale())
			description = violation.getStaleDescription();
		else
			description = spec.getRawDescription();
		description = HTMLUtils.replaceSpecialNonHTMLTagChars(description);
		
		StringIterator i = violation.createStringIter();
		while (i.hasNext())
			description = description.replaceFirst("%STR", Matcher.quoteReplacement(i.next()));
		
		ElemGroupIter groupIter = violation.createElemGroupIter();
		// A null iterator means the violation has no groups of this kind; the same null check
		// guards every later group loop.
		while ((groupIter != null) && groupIter.hasNext())
		{
			String links = "";
			
			ElemIter memIter = groupIter.next().createIter();
			int counter = 0;
			while (memIter.hasNext())
			{
				Selectable selectable = memIter.nextSelectable();
				// Past the getMaxReportedNames limit, members are only counted, so counter grows
				// toward the group size shown in the truncation note.
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					counter++;
					continue;
				}
				Netlist nl = view.getNetlist();

				// For CSUC violations, a terminal is swapped for the debug port that coreMgr finds
				// for it; when none is found, the terminal goes on to the signal conversion below.
				if (spec.getName().equals("CSUC"))
				{
					DebugCoreMgr coreMgr = m_project.getDebugCoreMgr(view.getNetlist());
					if (selectable instanceof InstTerm)
					{
						DebugChannel channel = coreMgr.findPortForNet((InstTerm) selectable);
						if (channel!=null)
							selectable = channel.getPort();
					} else if (selectable instanceof BusInstTerm)
					{
						DebugPort port = coreMgr.findPortForBusNet((BusInstTerm) selectable);
						if (port!=null)
							selectable = port;
					}
				}

				// convert terminals into their signal or signal bus
				if (selectable instanceof TerminalObject)
				{
					TerminalObject term = (TerminalObject)selectable;
					Signal net = getNetlist().getSigTree().getSignalOf(term);
					// Without a matching signal, or a bus of the same name, the terminal is kept
					// and linked as it is.
					if (net != null)
						selectable = net;
				}
				else if (selectable instanceof BusTerminal)
				{
					BusTerminal busTerm = (BusTerminal)selectable;
					SignalBus bus = getNetlist().getSigTree().getSigBusByName(busTerm.getName());
					if (bus != null)
						selectable = bus;
				}
				
				// translate selectable into current view
				selectable = view.resolveSelectable(selectable);
				// Objects that cannot be resolved in the current view are skipped with no link, no
				// separator and no count.
				if (selectable==null)
					continue;
				
				// The ref maps back to the resolved object, not to the raw group member.
				String ref = linkBuilder.registerLink(selectable);
				String name = selectable.getName();
				
				// add instance prefix to names for these kinds of objects
				if (selectable.getKind() == ObjectType.DEBUG_PORT)
					name = ((DebugPort)selectable).getCoreInst().getInstance().getName() + "." + name;
				// Kind checks decide the instance prefix: pin D on instance u1 renders as "u1.D",
				// and a debug port takes the name of its core's instance as prefix.
				if (selectable.getKind() == ObjectType.INST_TERM)
					name = ((InstTerm)selectable).getInstance().getName() + "." + name;
				if (selectable.getKind() == ObjectType.BUS_PIN)
					name = ((BusInstTerm)selectable).getInstance().getName() + "." + name;
				if (selectable instanceof SignalBus)
				{
					// Example: a bus named data with first bit 7 and last bit 0 renders as
					// "data[7:0]".
					name+="["+((SignalBus)selectable).getFirstBitIndex()+":"+((SignalBus)selectable).getLastBitIndex()+"]";
				}
					
				// Only the display text is escaped, after the prefix and suffix are added; the ref
				// is used as registered.
				String text = HTMLUtils.replaceSpecialNonHTMLTagChars(name);
				String link = HTMLUtils.createHyperLink(text, ref);
				links = links + link;
				
				// if selectable is hierinstance and is part of macro add a link
				if (selectable instanceof HierInstance)
				{
					HierInstance inst = (HierInstance)selectable;
					// When the instance reports isPrimMacro, the loop climbs parents while they
					// also report it; the first ancestor that does not becomes an extra "(in X
					// macro)" link, and a climb that ends at null adds nothing.
					if (inst.isPrimMacro())
					{
						HierInstance macro = (HierInstance) nl.getParentInstance(inst);
						// go up tree until we're out of macros
						while((macro != null) && macro.isPrimMacro())
						{
							macro = (HierInstance) nl.getParentInstance(macro);
						}
						if (macro != null)
						{
							String macroName = macro.getName();
							String macroRef = linkBuilder.registerLink(macro);
							String macroText = " (in " + HTMLUtils.createHyperLink(HTMLUtils.replaceSpecialNonHTMLTagChars(macroName), macroRef) + " macro)";
							links = links + macroText;
						}
					}
				}
				
				if (memIter.hasNext())
					links = links + ", ";
				
				counter++;
			}
			// Example: with a limit of 10 and 14 members, all resolved, ten links are followed by
			// "(the first 10 of 14 listed)".
			if (counter>=ProjectSettings.getMaxReportedNames())
				links+= truncationNote(counter);

			// The links are passed through quoteReplacement, so a '$' or '\' in them is inserted
			// literally.
			description = description.replaceFirst("%ELG", Matcher.quoteReplacement(links));
		}

		// Fill %SIG placeholders
		SiteVectorIter siteVecItter = violation.createSiteGroupIter();
		while ((siteVecItter != null) && siteVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			SiteIterator itr = siteVecItter.next().iterator();
			int counter = 0;
			while(itr.hasNext())
			{
				String neutralBaseLink="";
				// Past the limit the site is still read so the iterator advances; without that
				// call hasNext would stay true and the loop would never end.
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.next();
					counter++;
					continue;
				}
				Site site = itr.nextSite();
				
				// check to see if the map has a matching site
				Site mappedSite = (Site) floorplan.getCachedSelectable(site);
				// getCachedSelectable maps the site to the floorplan's own object; only mapped
				// sites become links, and unmapped ones show their name as plain text.
				if (mappedSite != null)
				{
					Site s = mappedSite;
					String ref = linkBuilder.registerLink(s);
					// Site names need the floorplan's device info to be resolved.
					String text = HTMLUtils.replaceSpecialNonHTMLTagChars(s.getSiteName(floorplan.getDeviceInfo()));
					neutralBaseLink = HTMLUtils.createHyperLink(text, ref);
				}
				else
				{
					neutralBaseLink = site.getSiteName(floorplan.getDeviceInfo());
				}
				neutralBaseLinks.append(neutralBaseLink);
					
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%SIG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %BLG placeholders
		BelVectorIter belVecItter = violation.createBelGroupIter();
		while ((belVecItter != null) && belVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			BelIter itr = belVecItter.next().iterator();
			int counter = 0;
			while(itr.hasNext())
			{
				String neutralBaseLink="";
				// Same limit handling as the site loop: the Bel is still read to advance the
				// iterator.
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.nextBel();
					counter++;
					continue;
				}

				Bel bel = itr.nextBel();
				
				// check to see if the map has a matching bel
				Bel mappedBel = (Bel) floorplan.getCachedSelectable(bel);
				// As with sites, only Bels that the floorplan cache maps become links.
				if (mappedBel != null)
				{
					Bel b = mappedBel;
					String ref = linkBuilder.registerLink(b);
					String text = HTMLUtils.replaceSpecialNonHTMLTagChars(b.getName());
					neutralBaseLink = HTMLUtils.createHyperLink(text, ref);
				}
				else
				{
					neutralBaseLink = bel.getName();
				}
				neutralBaseLinks.append(neutralBaseLink);
					
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));
			description = description.replaceFirst("%BLG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %CRG placeholders
		ClockRegionVectorIter crgVecItter = violation.createCRGroupIter();
		while ((crgVecItter != null) && crgVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			ClockRegionIter itr = crgVecItter.next().iterator();
			int counter = 0;
			while(itr.hasNext())
			{
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.nextClockRegion();
					counter++;
					continue;
				}

				ClockRegion clkRgn = itr.nextClockRegion();
				
				// map the clk region to the correct neutral base
				ClockRegion mappedRgn = (ClockRegion) floorplan.getCachedSelectable(clkRgn);
				
				String link;
				// A mapped region replaces the original, so the link and the name both come from
				// the floorplan object; an unmapped region's name is still escaped but not linked.
				if (mappedRgn != null)
				{
					clkRgn = mappedRgn;
					String ref = linkBuilder.registerLink(clkRgn);
					String text = HTMLUtils.replaceSpecialNonHTMLTagChars(clkRgn.getName());
					link = HTMLUtils.createHyperLink(text, ref);
				}
				else
					link = HTMLUtils.replaceSpecialNonHTMLTagChars(clkRgn.getName());
				neutralBaseLinks.append(link);
				
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%CRG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %PBG placeholders
		IOBVectorIter iobVecItter = violation.createPBankGroupIter();
		while ((iobVecItter != null) && iobVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			IOBIter itr = iobVecItter.nextVector().createIter();
			int counter = 0;
			while(itr.hasNext())
			{
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.nextItem();
					counter++;
					continue;
				}

				IoBank iobnk = itr.nextItem(); 
				
				// map the iobnk to the correct neutral base
				IoBank mappedBank = (IoBank) floorplan.getCachedSelectable(iobnk);
				
				String link;
				// IO banks follow the clock region pattern: mapped banks become links, and
				// unmapped ones appear as escaped plain text.
				if (mappedBank != null)
				{
					iobnk = mappedBank;
					String ref = linkBuilder.registerLink(iobnk);
					String text = HTMLUtils.replaceSpecialNonHTMLTagChars(iobnk.getName());
					link = HTMLUtils.createHyperLink(text, ref);
				}
				else
					link = HTMLUtils.replaceSpecialNonHTMLTagChars(iobnk.getName());
				neutralBaseLinks.append(link);
				
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%PBG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %TLG placeholders
		TileVectorIter tilVecItter = violation.createTileGroupIter();
		while ((tilVecItter != null) && tilVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			TileIter itr = tilVecItter.next().iterator();
			int counter = 0;
			while(itr.hasNext())
			{
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.next();
					counter++;
					continue;
				}

				Tile tile = itr.next();
				
				// Tiles, wires, arcs and clocks skip the floorplan mapping: every shown item is
				// registered and linked as it comes from the violation.
				String ref = linkBuilder.registerLink(tile);
				String text = HTMLUtils.replaceSpecialNonHTMLTagChars(tile.getName());
				String link = HTMLUtils.createHyperLink(text, ref);
				neutralBaseLinks.append(link);
				
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%TLG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %WRG placeholders
		WireInstanceVectorIter wirVecItter = violation.createWireGroupIter();
		while ((wirVecItter != null) && wirVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			WireInstanceIter itr = wirVecItter.next().iterator();
			int counter = 0;
			while(itr.hasNext())
			{
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.nextWire();
					counter++;
					continue;
				}

				WireInstance wirJ = itr.nextWire(); 

				String ref = linkBuilder.registerLink(wirJ);
				String text = HTMLUtils.replaceSpecialNonHTMLTagChars(wirJ.getName());
				
				String link = HTMLUtils.createHyperLink(text, ref);
				neutralBaseLinks.append(link);
				
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%WRG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %PPG placeholders
		ArcInstanceVectorIter arcVecItter = violation.createPipGroupIter();
		while ((arcVecItter != null) && arcVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			ArcInstanceIter itr = arcVecItter.next().iterator();
			int counter = 0;
			while(itr.hasNext())
			{
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.nextArc(); 
					counter++;
					continue;
				}

				Arc2 arcJ = itr.nextArc(); 
				String ref = linkBuilder.registerLink(arcJ);
				String text = HTMLUtils.replaceSpecialNonHTMLTagChars(arcJ.getName());
				String link = HTMLUtils.createHyperLink(text, ref);
				neutralBaseLinks.append(link);
				
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%PPG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}
		
		// Fill %CKG placeholders
		XilinxClockListIterator clkVecItter = violation.createClockGroupIter();
		while ((clkVecItter != null) && clkVecItter.hasNext())
		{
			StringBuilder neutralBaseLinks = new StringBuilder();
			XilinxClockIterator itr = clkVecItter.nextClockList().createIter();
			int counter = 0;
			while(itr.hasNext())
			{
				if (counter>=ProjectSettings.getMaxReportedNames())
				{
					itr.next();
					counter++;
					continue;
				}

				Clock clkCurr = itr.nextClock();
				
				String ref = linkBuilder.registerLink(clkCurr);
				String text = HTMLUtils.replaceSpecialNonHTMLTagChars(clkCurr.getName());
				String link = HTMLUtils.createHyperLink(text, ref);
				neutralBaseLinks.append(link);
				
				if(itr.hasNext())
					neutralBaseLinks.append(", ");
				counter++;
			}
			if (counter>=ProjectSettings.getMaxReportedNames())
				neutralBaseLinks.append(truncationNote(counter));

			description = description.replaceFirst("%CKG", Matcher.quoteReplacement(neutralBaseLinks.toString()));
		}

		// The caller wraps this text in html tags before setting it on the pane.
		return description;
	}
	
	/**
	 * Reads the limit again, so it matches the loops only if the setting has not changed
	 * meanwhile. Example: limit 5 and total 12 give "(the first 5 of 12 listed)".
	 */
	private String truncationNote(int totalItems)
	{
		return "(the first "+ProjectSettings.getMaxReportedNames()+" of "+totalItems+" listed)";
	}
	
	/**
	 * Static, so callers can select the Details tab without an instance.
	 */
	public static int getDetailsTabIndex()
	{
		return TAB_DETAILS;
	}

	
	/**
	 * With no violation set, returns without touching the pane or the registry. Otherwise it
	 * resets the content type with editing briefly enabled and empties the link registry;
	 * fillDetails calls it before new links are registered, and clear calls it before the
	 * superclass clears.
	 */
	public void clearDetails()
	{
		if (violation == null)
			return;

		detailsPane.setEditable(true);

		detailsPane.setContentType("text/html");

		detailsPane.setEditable(false);

		linkBuilder.clear();
	}

	@Override
	public int getPanelCount()
	{
		// Matches the two tabs handled in getPanel, getPanelName and getPanelResource.
		return 2;
	}
	
	@Override
	public JPanel getPanel(int tabIdx)
	{
		switch(tabIdx)
		{
			case TAB_GENERAL:			return generalPanel;
			case TAB_DETAILS:			return detailsPanel;
			default:					return super.getPanel(tabIdx);
		}
	}

	@Override
	public String getPanelName(int tabIdx)
	{
		switch(tabIdx)
		{
			case TAB_GENERAL:			return "General";
			case TAB_DETAILS:			return "Details";
			default:					return super.getPanelName(tabIdx);
		}
	}

	@Override
	public void clear()
	{
		// The details are reset here first, then the superclass clears its own state.
		clearDetails();
		super.clear();
	}

	@Override
	public HResource getPanelResource(int tabIdx)
	{
		String mnemonic = null;
		String tabName = "";
		HResource resKey = null;
		switch(tabIdx)
		{
			case TAB_GENERAL:			tabName = "General";		resKey = PaResourceKeysTtoZ.VioPropPanels_GENERAL;						break;
			case TAB_DETAILS:			tabName = "Details";		resKey = PaResourceKeysTtoZ.VioPropPanels_DETAILS;						break;
			default:					return super.getPanelResource(tabIdx);
		}
		// Returns the resource key chosen for General or Details; other indices already returned
		// from the superclass inside the switch.
		return resKey;
	}
	
	@Override
	protected boolean supportsEditing()
	{
		// The panel only displays violations, so no edit controls are offered.
		return false;
	}
}
