/*
 * Reads subsystems.xml from the PS data directory once, at construction, and indexes each
 * SUBSYSTEM element by its name attribute as a MemoryRegions record. For each subsystem, the
 * MASTER names are joined into otherRegion. Each SLAVE becomes a text descriptor that is appended
 * to the region stored under the slave's TYPE. The lookup methods read that map, and a name that
 * is not in the map gives null.
 */
package ui.data.coregen.psconfig;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ui.data.PAEnvUtils;

public class SubsystemXmlLoader {
	Document document;
	Vector entries = new Vector();
	/**
	 * Keyed by subsystem name; a later SUBSYSTEM with the same name replaces the earlier one.
	 */
	HashMap subsystemsByName = new HashMap();
	
	
	SubsystemXmlLoader() {
		loadDocument();	
	}


	/**
	 * The path is the data directory reported for "PS" followed by a fixed relative path.
	 * Configuration, read and parse exceptions are printed to the error stream, and
	 * parseSubsystems is called afterwards in every case.
	 */
	private void loadDocument() {
		String subdir = "/PS/8series/data/zynqconfig/protection/subsystems.xml";
		String dir =  PAEnvUtils.sharedInstance().getRDIDataDir("PS")+subdir;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
		try {
			// external entities are not resolved
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = dbf.newDocumentBuilder();
			document = builder.parse(dir);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		parseSubsystems();
	}
	
	private void parseSubsystems() {
		NodeList subsystems = document.getElementsByTagName("SUBSYSTEM");
		if (subsystems != null && subsystems.getLength() > 0) {
			for (int i = 0; i < subsystems.getLength(); i++) {
				
				
				if (subsystems.item(i) instanceof Element) {
					Element currentSystem = (Element) subsystems.item(i);
					MemoryRegions subsystem = new MemoryRegions();
					subsystem.name = currentSystem.getAttribute("name");
					subsystemsByName.put(subsystem.name,subsystem);
					// getElementsByTagName matches descendants at any depth, so MASTER and SLAVE
					// elements nested deeper below a subsystem are included too.
					NodeList masters = currentSystem.getElementsByTagName("MASTER");

					if (masters != null && masters.getLength() > 0) {
						for (int jk = 0; jk < masters.getLength(); jk++) {
							Element master = (Element) masters.item(jk);
							// Builds "name:m1;m2": for subsystem A with masters M1 and M2,
							// otherRegion becomes "A:M1;M2"; with no masters it is just "A:".
							if (subsystem.otherRegion.isEmpty()) {
								subsystem.otherRegion = (subsystem.name + ":" + master.getAttribute("name"));
							} else {
								subsystem.otherRegion = (subsystem.otherRegion + ";" + master.getAttribute("name"));
							}
						}
						
					} else {
						subsystem.otherRegion = (subsystem.name + ":");
					}
					NodeList slaveList = currentSystem.getElementsByTagName("SLAVE");
					if (slaveList != null && slaveList.getLength() > 0) {
						for (int js = 0; js < slaveList.getLength(); js++) {
							Element slave = (Element) slaveList.item(js);
							parseSlaves(slave,subsystem);
						}
					}
				}
			}
		}
	}


	/**
	 * Formats a slave as "SA:v ; SIZE:v; UNIT:v; RegionTZ:v ; WrAllowed:v; subsystemId:name",
	 * where an absent attribute gives an empty value, and appends it to the region stored under
	 * the slave's TYPE.
	 */
	void parseSlaves(Element e,MemoryRegions region) {
		StringBuilder builder = new StringBuilder();
		builder.append("SA:"+e.getAttribute("SA"));
		builder.append(" ; SIZE:" +e.getAttribute("SIZE"));
		builder.append("; UNIT:" +e.getAttribute("UNIT"));
		builder.append("; RegionTZ:" +e.getAttribute("RegionTZ"));
		builder.append(" ; WrAllowed:" +e.getAttribute("WrAllowed"));
		builder.append("; subsystemId:" + region.name);
	

		String key = e.getAttribute("TYPE");
		String current = region.getRegion(key);
		String newReg = builder.toString();
		// An empty region takes the descriptor alone, and a non-empty one gets "|" plus the
		// descriptor; a null from getRegion is stored back as null.
		if (current != null) {
			if (current.isEmpty()) {
			    current = newReg ;	
			}
			else {
		    	current = current + "|" + newReg;	
		    }
		}
		region.setRegion(key,current);
	}
	
	
	HashMap getSubsystemMap() {
		return subsystemsByName;
	}
	
	MemoryRegions getSubsystem(String id) {
		return (MemoryRegions)subsystemsByName.get(id);
	}
	
	String getMasters(String key) {
		MemoryRegions sys = (MemoryRegions) subsystemsByName.get(key);
		return sys == null? null : sys.otherRegion;
	}
	
	String getSubsystemInfo(String key, String elementKey) {
		MemoryRegions memRegions = (MemoryRegions) subsystemsByName.get(key);
		return memRegions == null ? null: memRegions.getRegion(elementKey);
	}
	
	/**
	 * The names come from the map's values, so they follow HashMap order rather than document
	 * order, and each name appears once.
	 */
	Vector getSubsystemNames() {
		Vector rv = new Vector();
		for (MemoryRegions  s : (Collection<MemoryRegions>) subsystemsByName.values()) {
			rv.add(s.name);
		}
		return rv;
	}
	
}
