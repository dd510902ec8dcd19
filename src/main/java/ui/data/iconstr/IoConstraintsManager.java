/*
 * Answers questions about how a floorplan's I/O banks use VREF values and VCCO sense modes, mostly
 * through native calls on the device package or an I/O constraints manager. Native calls return a
 * pointer, and a zero pointer is turned into null instead of a wrapper. The "without" methods
 * start from all capable banks and subtract the banks assigned to each possible value, leaving the
 * capable banks with no assignment.
 */
package ui.data.iconstr;

import java.util.List;

import ui.data.Floorplan;
import ui.data.common.NativeObject;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.StringVector;
import ui.data.device.collections.IOBVector;
import ui.data.floorplan.floorplani;

public class IoConstraintsManager extends NativeObject {
	
	public static FloatVector getVrefValues(Floorplan fp) {
		return fp.getDevicePackage().getVrefs();
	}
	
	public static IOBVector getVrefCapableBanks(Floorplan fp) {
		long ptr = iconstr_i.IOConstrMgr_getVrefCapableBanks(fp.getDevicePackage().getCPtr());
		// A zero pointer means no vector, so null is returned in place of a wrapper.
		return ptr != 0 ? new IOBVector(ptr) : null;
	}
	
	public static IOBVector getBanksWithVref(Floorplan fp, float vref) {
		IoConstraintsManager iocm = new IoConstraintsManager(fp);
		long ptr = iconstr_i.IOConstrMgr_getBanksWithVrefs(iocm.getCPtr(), fp.getCPtr(), vref);
		return ptr != 0 ? new IOBVector(ptr) : null;
	}
	
	/**
	 * Example: capable banks [1, 2, 3] with bank 1 on one VREF and bank 3 on another leaves [2].
	 */
	public static List getBanksWithoutVrefs(Floorplan fp) {
		List banks = getVrefCapableBanks(fp).toList();
		for (Float vref : (Iterable<Float>) getVrefValues(fp)) {
			banks.removeAll(getBanksWithVref(fp, vref).toList());
		}
		return banks;
	}
	
	public static StringVector getVccoSenseModes(Floorplan fp)
	{
		long ptr = iconstr_i.IOConstrMgr_getPossibleVccoSenseModes(fp.getDeviceInfo().getCPtr(), fp.getDevicePackage().getCPtr());
		return ptr != 0 ? new StringVector(ptr) : null;
	}
	
	public static IOBVector getVccoSenseModeCapableBanks(Floorplan fp) {
		long iPtr = iconstr_i.IOConstrMgr_getVccoSenseModeCapableBanks(fp.getDevicePackage().getCPtr());
		return iPtr != 0 ? new IOBVector(iPtr) : null;
	}
	
	public static IOBVector getBanksWithVccoSenseMode(Floorplan fp, String vccoSenseMode) {
		IoConstraintsManager iocm = new IoConstraintsManager(fp);
		long iPtr = iconstr_i.IOConstrMgr_getBanksWithVccoSenseMode(iocm.getCPtr(), fp.getCPtr(), vccoSenseMode);
		return iPtr != 0 ? new IOBVector(iPtr) : null;
	}
	
	/**
	 * Works like the VREF variant, but subtracts the banks assigned to each possible sense mode.
	 */
	public static List getBanksWithoutVccoSenseModes(Floorplan fp) {
		List banks = getVccoSenseModeCapableBanks(fp).toList();
		for (String mode : (Iterable<String>) getVccoSenseModes(fp)) {
			banks.removeAll(getBanksWithVccoSenseMode(fp, mode).toList());
		}
		return banks;
	}
	
    /**
     * Wraps the floorplan's own I/O manager, taken from its constraints handler.
     */
    IoConstraintsManager(Floorplan fp) {
        super(floorplani.ConstraintsHandler_getIOMgr(fp.getFloorplanApi().getCPtr()));
    }
}
