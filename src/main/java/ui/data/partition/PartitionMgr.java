/*
 * Fronts the native partition manager. Lookups by name return non-owning wrappers, or null when
 * the native side returns 0, and list queries fill a caller-supplied vector. The file set helpers
 * build on fillRmFilesets: getRmFilesets turns a freshly filled vector into a DesignGroupList, and
 * findByFile, getRmFilesetByName and getModuleCount each walk that fresh list, so every call
 * queries the native side again. getConfigurationCount likewise fills a new vector only to count
 * it.
 */
package ui.data.partition;

import java.io.File;

import ui.data.design.DesignGroup;
import ui.data.design.DesignGroupList;
import ui.data.design.DesignGroupVector;
import ui.data.design.SourceFile;
import ui.utils.file.HFileUtils;

public class PartitionMgr {
	private transient long swigCPtr;

	protected transient boolean swigCMemOwn;

	public PartitionMgr(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PartitionMgr obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * With ownership set, this throws after clearing the flag, and a second call then only zeroes
	 * the address.
	 */
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}


	/**
	 * Searches all reconfigurable module filesets for the given source file.
	 *
	 * @param srcFile the file to look for
	 * @return the matching source file entry, or null if none matches
	 */
	public SourceFile findByFile(File srcFile) {
		DesignGroupList filesets = getRmFilesets();

		// The first file set that holds the path wins, and later file sets are not checked.
		for(DesignGroup fs : filesets) {
			// filesets are looked up by the OS-independent form of the path
			SourceFile sf = findInFileset(fs, HFileUtils.getOSIndependentPath(srcFile));

			if(sf != null) {
				return sf;
			}
		}

		return null;
	}

	public DesignGroupList getRmFilesets() {
		// The local vector is filled by the native call and then turned into the list the caller
		// gets.
		DesignGroupVector tmp = new DesignGroupVector();
		fillRmFilesets(tmp);
		return tmp.asList();
	}

	public DesignGroup getRmFilesetByName(String name) {
		DesignGroupList filesets = getRmFilesets();

		for(DesignGroup fs : filesets) {
			// The assert runs only when assertions are enabled. Otherwise a null name fails at the
			// equals call below with a NullPointerException.
			assert(fs.getName() != null);

			// Matching is exact and case-sensitive, and a null name never equals anything, so it
			// returns null after the loop.
			if(fs.getName().equals(name)) {
				return fs;
			}
		}

		return null;
	}

	public SourceFile findInFileset(DesignGroup fs, String srcFile) {
		// A null file set yields null instead of throwing, so the result of getRmFilesetByName can
		// be passed in directly.
		if(fs == null) {
			return null;
		}

		return fs.findFile(srcFile);
	}

	public PartitionDef getPartitionDef(String name) {
		// A name with no match gives null, because the native side returns 0.
		long cPtr = partitioni.PartitionMgr_getPartitionDef(swigCPtr, name);
		return(cPtr == 0) ? null : new PartitionDef(cPtr, false);
	}

	public long getPartitionDefsSize() {
		return partitioni.PartitionMgr_getPartitionDefsSize(swigCPtr);
	}

	public PartitionConfig getConfiguration(String name) {
		long cPtr = partitioni.PartitionMgr_getConfiguration(swigCPtr, name);
		return(cPtr == 0) ? null : new PartitionConfig(cPtr, false);
	}

	public PartitionConfig getCurrentConfiguration() {
		// Null when no current configuration is set on the native side.
		long cPtr = partitioni.PartitionMgr_getCurrentPRconfig(swigCPtr);
		return(cPtr == 0) ? null : new PartitionConfig(cPtr, false);
	}

	public boolean hasRmPartitionDefInstances() {
		return partitioni.PartitionMgr_rmHasPartitionDefInstances(swigCPtr);
	}

	public void print(PrintTarget tgt) {
		partitioni.PartitionMgr_print(swigCPtr, PrintTarget.getCPtr(tgt));
	}

	public long getPartitionDefs(PartitionDefVector defs) {
		// The caller's vector is filled natively, and a null vector is passed as address 0. The
		// long result is returned unchanged.
		return partitioni.PartitionMgr_getPartitionDefs(swigCPtr, PartitionDefVector.getCPtr(defs));
	}

	public long getConfigurations(PartitionConfigVector configs) {
		return partitioni.PartitionMgr_getConfigurations(swigCPtr, PartitionConfigVector.getCPtr(configs));
	}

	public int getConfigurationCount() {
		// The vector owns its native storage and is freed only when finalize or delete runs, not
		// when this method returns. With three configurations it is filled with three entries and
		// 3 is returned.
		PartitionConfigVector configs = new PartitionConfigVector();
		getConfigurations(configs);
		return configs.size();
	}

	public void fillRmFilesets(DesignGroupVector filesets) {
		// The native call writes the file sets into the given vector.
		partitioni.PartitionMgr_getAllRmFilesets(swigCPtr, DesignGroupVector.getCPtr(filesets));
	}

	public boolean isUniquePartitionDefName(String name) {
		// Uniqueness of names is checked natively, each name kind by its own call.
		return partitioni.PartitionMgr_isUniquePartitionDefName(swigCPtr, name);
	}

	public boolean isUniqueReconfigModuleName(String name) {
		return partitioni.PartitionMgr_isUniqueReconfigModuleName(swigCPtr, name);
	}

	public boolean isUniqueConfigurationName(String name) {
		return partitioni.PartitionMgr_isUniqueConfigurationName(swigCPtr, name);
	}

	public boolean isLocked() {
		return partitioni.PartitionMgr_isLocked(swigCPtr);
	}

	/** Whether partial reconfiguration is turned off for the project; the engine answers. */
	public boolean isDisabled() {
		return partitioni.PartitionMgr_isDisabled(swigCPtr);
	}

	/** The number of reconfigurable modules, one file set each. */
	public int getModuleCount() {
		// The file sets are fetched afresh for each count.
		return getRmFilesets().size();
	}

}
