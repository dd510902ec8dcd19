/*
 * Keeps the installed-products list read by JAXB from installedSW.xml in a registry folder under
 * the REG_LOCATION system property or the user home. The singleton is built in the static block
 * once the paths exist. A missing or unparsable file yields an empty product set.
 * LinuxInstallSource reads it through getInstalls, and refresh reloads it from disk.
 */
package ui.utils.install.registry;

import java.io.File;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class InstalledRegistry {
	
	public static final File REGISTRY_DIR;
	private static final File REGISTRY_FILE;
    private static final InstalledRegistry INSTANCE;

    private InstalledProducts installed;

    static {
    	// REG_LOCATION overrides the home directory; for example, REG_LOCATION=/opt gives
    	// /opt/.Xilinx/registry/installedSW.xml.
    	String rootDir = System.getProperty("REG_LOCATION", System.getProperty("user.home"));
        File tmp = new File(rootDir, ".Xilinx");
        REGISTRY_DIR = new File(tmp, "registry");
        // The directory is created at class load, before any read.
        REGISTRY_DIR.mkdirs();
        REGISTRY_FILE = new File(REGISTRY_DIR, "installedSW.xml");
        // Assigned last so that REGISTRY_FILE is already set when the constructor reads it.
        INSTANCE = new InstalledRegistry();
    }

    private InstalledRegistry() {
        try {
	        if (REGISTRY_FILE.exists()) {
		        load();
	        } else {
		        installed = new InstalledProducts();
	        }
        } catch (JAXBException e) {
        	String errMsg = "Warning, could not find the registry file: " + REGISTRY_FILE + " this can be first vendor SW installation.";
	        installed = new InstalledProducts();
        }
    }

	public static InstalledRegistry getInstance () {
        return INSTANCE;
    }

    private void load() throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(InstalledProducts.class);
        Unmarshaller um = context.createUnmarshaller();
        // Replaces the whole product holder; earlier references from getInstalls lists are
        // unaffected because those are copies.
        installed = (InstalledProducts) um.unmarshal(REGISTRY_FILE);
    }

    /**
     * Marshals the given products as indented XML to standard output, not to the registry file.
     */
    private static void writeXml(InstalledProducts myAddressBook) {
        try {
            JAXBContext context = JAXBContext.newInstance(InstalledProducts.class);
            Marshaller m = context.createMarshaller();
            //for pretty-print XML in JAXB
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // Write to System.out
            m.marshal(myAddressBook, System.out);

        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    public List getInstalls() {
	    // A new list on each call, built from the current holder.
	    return installed.getProductList();
    }
	
    /**
     * When the file is missing, the previously loaded products are kept. When parsing fails, they
     * are replaced by an empty set.
     */
    public void refresh() {
    	if (REGISTRY_FILE.exists()) {
	        try {
		        load();
	        } catch (JAXBException e) {
		        String errMsg = "Warning, could not find the registry file: " + REGISTRY_FILE + " this can be first vendor SW installation.";
		        installed = new InstalledProducts();
	        }
        }
    }
}
