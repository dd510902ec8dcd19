/*
 * Builds an in-memory map of memory regions from a customizer parameter whose entries are
 * separated by '|' and whose fields are separated by ';'. It then annotates those regions with
 * classifications read from an XML slave list. The map must be loaded before any lookup. reload
 * clears the map and loads it again, but does not clear the classifications set. Lookups find
 * regions by key, by a single hex address, or by a start/end range. Regions of type LPD need an
 * exact bounds match, while other regions only need to contain the range.
 */
package ui.data.coregen.psconfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.data.partition.PairStrStr;

public class SlaveProtectionModel {

	/**
	 * Maps each region's key, the second field of its parameter entry, to its MemoryRegion.
	 */
	HashMap  entries;
	HACGCJModel model;
	/**
	 * Distinct classification values that were applied to at least one loaded region; filled by
	 * applyClassifications.
	 */
	HashSet classifications;
	
	public SlaveProtectionModel(HACGCJModel model) {
		this.model = model;
		entries = new HashMap();
		classifications = new HashSet();
		load();		
	}
	
	public void reload() {
		entries.clear();
		load();
	}
	private void load() {
		
		String pname = PsuParams.protectionSlaves;
		// A null result means the parameter is absent: no regions are loaded, but the XML list is
		// still read and matches nothing.
		HACGCGuiParam gui = (HACGCGuiParam) HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(pname, false));
		
		if(gui != null){
			String data = gui.getXmlData(pname).getValue();
			// Entries are separated by '|', their fields by ';'
			String[] elements = data.split("\\|");

			for (int i = 0; i < elements.length; i++) {
				String element = elements[i];
				String [] params = element.split(";");
				// Only elements with exactly five fields become regions; others, including an
				// empty trailing element, are skipped. For "a;K;b;c;d" the region is stored under
				// "K", and a later entry with the same second field replaces the earlier one.
				if(params.length == 5) {
					MemoryRegion mr = new MemoryRegion(params[0].trim(),params[1].trim(),params[2].trim(),params[3].trim(),params[4].trim());
					entries.put(params[1].trim(), mr);
				}
			}
		}
		init();
	}

	
	
	
	HashMap getEntries(String cat) {
		// The category is not used; all entries are returned
		return entries;
	}
	
	/**
	 * Pairs each enabled region's name with its note; the order follows HashMap iteration and is
	 * unspecified.
	 */
	Vector getEnabledPartitions() {
		Vector result = new Vector();
		if(entries != null) {
			Iterator iter = entries.values().iterator();
			while(iter.hasNext()) {
				MemoryRegion region = (MemoryRegion)iter.next();
				if(region.isEnabled()) { 
					PairStrStr resource = new PairStrStr();
					resource.setFirst(region.getName());
					resource.setSecond(region.getNote());
					result.add(resource);
				}
			}
		}
		return result;		
	}
	
	
	public Vector getEnabledNames() {
		Vector result = new Vector();
		if(entries != null) {
			Iterator iter = entries.values().iterator();
			while(iter.hasNext()) {
				MemoryRegion region = (MemoryRegion)iter.next();
				if(region.isEnabled()) { 				
					result.add(region.getName());
				}
			}
		}
		return result;		
	}
	
	public HashSet getClassifications() {
		return classifications;
	}
	
	/**
	 * Returns the first region that fits, in unspecified order, so overlapping regions may give
	 * either name; returns null when none fits.
	 */
	public String findMatch(String cat, String start, String end) {
		String result = null;
		HashMap regions = this.getEntries(cat);
		if(regions != null) {		
			Iterator i  = regions.values().iterator();
			while (i.hasNext()) {
				MemoryRegion region = (MemoryRegion)i.next();
				// LPD regions require both bounds to equal the request, while every other type
				// accepts any sub-range within its bounds.
				if(region.getType().equalsIgnoreCase("LPD")) {
					if(matchesExactly(start,end,region))
						return region.getName();					
				} else {
					if(inRange(start,end,region))
						return region.getName();
					}
				}
			}
		return result;
	}
	
	/**
	 * address must be non-null; the first region whose inclusive bounds contain it is returned.
	 */
	public MemoryRegion findByAddress(String address) {
		String a = address.trim();
		Iterator iter = entries.values().iterator();
		while(iter.hasNext()) {
			MemoryRegion e = (MemoryRegion)iter.next();
			if(containsAddress(a,e)) {
				return e;
			}
		}		
		return null;
	}
		
	/**
	 * type is ignored; the lookup is by key only, as in findEntry.
	 */
	public MemoryRegion getEntry(String type, String name) {
		MemoryRegion result = null;
		if(entries != null)
			result = (MemoryRegion)entries.get(name);
		return result;
	}
	
	public MemoryRegion findEntry(String name) {
		if(entries != null)
			return (MemoryRegion)entries.get(name);
		else
			return null;
	}
	
	/**
	 * key must exist in the map, because an unknown key leaves region null and the call then
	 * throws NullPointerException.
	 */
	public String getEntryName(String key ) {
		MemoryRegion region = (MemoryRegion)entries.get(key);
		return region.getNote();
	}
	
	public String getEntryType(String key ) {
		MemoryRegion region = (MemoryRegion)entries.get(key);
		return region.getType();
	}
	
	public boolean inRange(String start, String end, MemoryRegion mr) {
		if (mr == null)
			return false;

		// The prefix is removed wherever it occurs before trimming, because Long.parseLong with
		// radix 16 does not accept it.
		String startHex = start.replace("0x","");
		String endHex = end.replace("0x","");
		
		startHex = startHex.trim();
		endHex = endHex.trim();
		
		String mrStart = mr.getStartAddress().replace("0x","");
		String mrEnd = mr.getEndAddress().replace("0x","");				
		try {
			long ms = Long.parseLong(startHex,16);
			long me = Long.parseLong(endHex,16);									
			long s = Long.parseLong(mrStart,16);
			long e = Long.parseLong(mrEnd,16);
			
			// Both ends must lie within the inclusive region bounds, and start must not exceed
			// end. With a region of 0x1000-0x1FFF, 0x1100-0x11FF is accepted, but 0x1F00-0x2000 is
			// rejected because its end exceeds 0x1FFF.
			if(ms > me  || ms < s || ms > e || me > e || me < s)
				return false;						
			else return true;
		} catch (NumberFormatException ex) {
			// Unparseable text, or digits too large for a long, count as no match rather than an
			// error.
			return false;
		}
	}
	
	public boolean containsAddress(String address, MemoryRegion mr) {

		if (mr == null)
			return false;

		String addressHex = address.replace("0x","");

		addressHex = addressHex.trim();

		String mrStart = mr.getStartAddress().replace("0x","");
		String mrEnd = mr.getEndAddress().replace("0x","");				
		try {
			long a = Long.parseLong(addressHex,16);
			long s = Long.parseLong(mrStart,16);
			long e = Long.parseLong(mrEnd,16);
			
			// Bounds are inclusive: with a region of 0x1000-0x1FFF, 0x1FFF matches and 0x2000 does
			// not.
			if(a < s || a > e)
				return false;						
			else return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	public boolean matchesExactly(String start, String end, MemoryRegion mr) {

		if (mr == null)
			return false;

		String startHex = start.replace("0x","");
		String endHex = end.replace("0x","");
		
		startHex = startHex.trim();
		endHex = endHex.trim();
		
		String mrStart = mr.getStartAddress().replace("0x","");
		String mrEnd = mr.getEndAddress().replace("0x","");				
		try {
			long ms = Long.parseLong(startHex,16);
			long me = Long.parseLong(endHex,16);									
			long s = Long.parseLong(mrStart,16);
			long e = Long.parseLong(mrEnd,16);
			
			// A region of 0x0-0xFF matches 0x0-0xFF but not 0x0-0xFE, even though that range lies
			// inside it.
			if(ms != s || me != e)
				return false;						
			else return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
	
	private void init() {		
		loadSlaveList();
	}
	
	private void loadSlaveList() {
		Document result = null;
		
		// The slave list is read from a fixed path below the PS data directory.
		String file = PAEnvUtils.sharedInstance().getRDIDataDir("PS") + "/PS/8series/data/zynqconfig/protection/slaveList.xml";
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		try {
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			result = factory.newDocumentBuilder().parse(file);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On any parse failure result stays null and applyClassifications returns at once, so the
		// regions get no classification notes.
		applyClassifications(result);
	}
	 
	private void applyClassifications(Document doc) {

		if(doc == null)
			return;
		
		 // getElementsByTagName searches all descendants, so SLAVE elements at any depth are
		 // processed.
		 NodeList list = doc.getElementsByTagName("SLAVE");
		 if(list != null && list.getLength() > 0) {
	 		 for (int i = 0; i < list.getLength(); i++) {
	 			 if(list.item(i) instanceof Element) {
	 				 Element el = (Element)list.item(i);
	 				 String key = null;
	 				 String type = el.getAttribute("type");
	 				 
	 		 		 NodeList nameList = el.getElementsByTagName("NAME");
	 				 if(nameList != null && nameList.getLength() > 0) {
	 					 // Only the first NAME and the first CLASSIFICATION descendant of each
	 					 // SLAVE are read, and the NAME value is matched against the map keys.
	 					 Element nameEl = (Element)nameList.item(0);
	 					 key = nameEl.getAttribute("value");
	 				 }
	 				 NodeList classificationList = el.getElementsByTagName("CLASSIFICATION");
	 				 if(classificationList != null && classificationList.getLength() > 0 && key != null) {
	 					 Element classificationElem = (Element)classificationList.item(0);
	 					 String classification = classificationElem.getAttribute("value");
	 					 
	 					 // Slaves without a loaded region are skipped, so their classification is
	 					 // not added to the set; for a matching region, the classification
	 					 // replaces its note.
	 					 MemoryRegion entry = (MemoryRegion)entries.get(key);
	 					 if(entry != null) {
	 						 entry.setNote(classification);
	 						 classifications.add(classification);
	 					 }
	 				 }
	 			 }
	 		 }
		}
	}
}
