/*
 * Declares the static JNI entry points for device, part and architecture data kept in native code.
 * Native objects cross the boundary as long handles, and functions named Type_operation take the
 * receiver's handle as jarg1. Each new_ function allocates a container whose handle must later go
 * to the matching delete_ function. Each createIter function returns a handle that is walked with
 * the matching hasNext and next pair. Every call needs the native library that defines these
 * symbols to be loaded into the JVM first, or it throws UnsatisfiedLinkError.
 */
package ui.data.device;

public class part
{
    /**
     * PartNodeIter and DeviceIter share one iterator protocol. Call hasNext before each next,
     * since next returns the handle of the following element, and pass the iterator to its delete_
     * function once finished.
     */
    public final static native long PartNodeIter_next(long jarg1);
    public final static native boolean PartNodeIter_hasNext(long jarg1);
    public final static native void delete_PartNodeIter(long jarg1);
    /**
     * DeviceVector is an ordered container of device handles. push_back appends the handle given
     * in jarg2, size counts the entries, clear empties the vector, and delete_DeviceVector is the
     * release call for the vector's own handle.
     */
    public final static native long new_DeviceVector();
    public final static native void delete_DeviceVector(long jarg1);
    public final static native void DeviceVector_push_back(long jarg1, long jarg2);
    public final static native int DeviceVector_size(long jarg1);
    public final static native void DeviceVector_clear(long jarg1);
    public final static native long DeviceVector_createIter(long jarg1);
    /**
     * DeviceSet mirrors the vector, with insert and erase in place of push_back and clear; jarg2
     * is the device handle to add or remove.
     */
    public final static native long new_DeviceSet();
    public final static native void delete_DeviceSet(long jarg1);
    public final static native void DeviceSet_insert(long jarg1, long jarg2);
    public final static native long DeviceSet_createIter(long jarg1);
    public final static native int DeviceSet_size(long jarg1);
    public final static native void DeviceSet_erase(long jarg1, long jarg2);
    public final static native long DeviceIter_next(long jarg1);
    public final static native boolean DeviceIter_hasNext(long jarg1);
    public final static native void delete_DeviceIter(long jarg1);
    /**
     * DevicePropNameSet holds property names as Java strings rather than handles, and insert and
     * erase take the name in jarg2.
     */
    public final static native long new_DevicePropNameSet();
    public final static native void delete_DevicePropNameSet(long jarg1);
    public final static native void DevicePropNameSet_insert(long jarg1, String jarg2);
    public final static native long DevicePropNameSet_createIter(long jarg1);
    public final static native int DevicePropNameSet_size(long jarg1);
    public final static native void DevicePropNameSet_erase(long jarg1, String jarg2);
    /**
     * DevicePropNameList can grow at either end. push_front places a name before all existing
     * ones, so only names added with push_back keep their insertion order.
     */
    public final static native long new_DevicePropNameList();
    public final static native void delete_DevicePropNameList(long jarg1);
    public final static native void DevicePropNameList_push_back(long jarg1, String jarg2);
    public final static native void DevicePropNameList_push_front(long jarg1, String jarg2);
    public final static native long DevicePropNameList_createIter(long jarg1);
    public final static native int DevicePropNameList_size(long jarg1);
    /**
     * Five int constants read from the native side at run time, so no numeric value is fixed in
     * Java. These calls take no handle.
     */
    public final static native int get_DeviceInfo_HDPA_ARCH();
    public final static native int get_DeviceInfo_HDPA_FAMILY();
    public final static native int get_DeviceInfo_HDPA_DEVICE();
    public final static native int get_DeviceInfo_HDPA_PACKAGE();
    public final static native int get_DeviceInfo_HDPA_SPEED();
    /**
     * DeviceInfo queries take the device info handle as jarg1 and return a value describing that
     * device. getDevice also takes a boolean flag, and getProperty takes a property name.
     */
    public final static native String DeviceInfo_getFamilyName(long jarg1);
    public final static native String DeviceInfo_getDevice(long jarg1, boolean jarg2);
    public final static native long DeviceInfo_getNode(long jarg1);
    public final static native String DeviceInfo_getPackage(long jarg1);
    public final static native boolean DeviceInfo_hasBootModes(long jarg1);
    public final static native String DeviceInfo_getPackageType(long jarg1);
    public final static native int DeviceInfo_getPackagePinCount(long jarg1);
    public final static native int DeviceInfo_getIoPinCount(long jarg1);
    public final static native String DeviceInfo_getSpeed(long jarg1);
    public final static native int DeviceInfo_getSpeedStep(long jarg1);
    public final static native String DeviceInfo_getSpeedRange(long jarg1);
    public final static native String DeviceInfo_getTemperatureGrade(long jarg1);
    public final static native String DeviceInfo_getTemperatureGradePrettyName(long jarg1);
    public final static native String DeviceInfo_getProductCategory(long jarg1);
    public final static native String DeviceInfo_getProperty(long jarg1, String jarg2);
    public final static native String DeviceInfo_getName(long jarg1);
    /**
     * Returns nothing, so its effect lies entirely on the native object behind the handle.
     */
    public final static native void DeviceInfo_loadDeviceData(long jarg1);
    public final static native String DeviceInfo_getRevision(long jarg1);
    public final static native String DeviceInfo_getSpeedAgnosticName(long jarg1);
    /**
     * getDataFilePath and getDataLocation take extra string and int arguments along with the
     * handle. getCommonDataLocation takes only a string and no device handle at all.
     */
    public final static native String DeviceInfo_getDataFilePath(long jarg1, String jarg2);
    public final static native String DeviceInfo_getDataLocation(long jarg1, int jarg2, String jarg3);
    public final static native String DeviceInfo_getCommonDataLocation(String jarg1);
    /**
     * These three calls return handles to further native objects reachable from the device info.
     */
    public final static native long DeviceInfo_getArch(long jarg1);
    public final static native long DeviceInfo_getPackageArch(long jarg1);
    public final static native long DeviceInfo_getClockMgr(long jarg1);
    /**
     * Here jarg2 is another native object's handle, such as the object tested for bonding or
     * compatibility. getSite instead takes a site name in jarg2 and returns the site's handle.
     */
    public final static native boolean DeviceInfo_isBondedForUI(long jarg1, long jarg2);
    public final static native String DeviceInfo_getSiteName(long jarg1, long jarg2);
    public final static native long DeviceInfo_getSite(long jarg1, String jarg2);
    public final static native boolean DeviceInfo_isCompatible(long jarg1, long jarg2);
    public final static native boolean DeviceInfo_isInternal(long jarg1);
    public final static native boolean DeviceInfo_isNocEnabled(long jarg1);
    public final static native boolean DeviceInfo_hasMathEngine(long jarg1);
    public final static native boolean DeviceInfo_isPhaseDisabled(long jarg1);
    /**
     * Both take a second handle as jarg2, and getAvailSpeedGrades returns an int count.
     */
    public final static native int DeviceInfo_getAvailSpeedGrades(long jarg1, long jarg2);
    public final static native void DeviceInfo_getCellTypes(long jarg1, long jarg2);
    /**
     * HARPartMgr_getGlobal takes no argument and yields the manager handle that every other
     * HARPartMgr function expects as jarg1. Family names are passed in as jarg2 strings.
     */
    public final static native long HARPartMgr_getGlobal();
    /**
     * getFamilyFullNames, getFamilyPropertyKeys and getFamilyParts return nothing directly, so
     * their output can only come back through native state, such as the object behind their last
     * long argument; getCellTypes above works the same way.
     */
    public final static native void HARPartMgr_getFamilyFullNames(long jarg1, long jarg2);
    public final static native String HARPartMgr_getFamilyCategory(long jarg1, String jarg2);
    public final static native String HARPartMgr_getFamilyVendor(long jarg1, String jarg2);
    public final static native void HARPartMgr_getFamilyPropertyKeys(long jarg1, String jarg2, long jarg3);
    public final static native String HARPartMgr_getPropertyPrettyName(long jarg1, String jarg2, String jarg3);
    public final static native void HARPartMgr_getFamilyParts(long jarg1, String jarg2, long jarg3);
    /**
     * PartNode queries: isPart and isHidden classify the node, getPart returns a part handle, and
     * createChildrenIter returns an iterator handle over the node's children.
     */
    public final static native String PartNode_getName(long jarg1);
    public final static native boolean PartNode_isPart(long jarg1);
    public final static native boolean PartNode_isHidden(long jarg1);
    public final static native long PartNode_getPart(long jarg1);
    public final static native long PartNode_createChildrenIter(long jarg1);
    /**
     * Returns a long, not an int like the get_DeviceInfo constants.
     */
    public final static native long HDPAArch_getArchEnum(long jarg1);
    /**
     * Each HDPAArch predicate takes only the architecture handle and returns a single boolean
     * answer from native code.
     */
    public final static native boolean HDPAArch_isDiablo(long jarg1);
    public final static native boolean HDPAArch_isEverest(long jarg1);
    public final static native boolean HDPAArch_isEverestea(long jarg1);
    public final static native boolean HDPAArch_is9series(long jarg1);
    public final static native boolean HDPAArch_isNibblePlannerDevice(long jarg1);
    public final static native boolean HDPAArch_supportsNoc(long jarg1);
    public final static native boolean HDPAArch_supportsAdvancedIoProperties(long jarg1);
    public final static native boolean HDPAArch_isEmptyDevice(long jarg1);
    public final static native boolean HDPAArch_isProhibitBelOnPinEnabled(long jarg1);
    public final static native boolean HDPAArch_supportsOdt(long jarg1);
    public final static native boolean HDPAArch_supportsNibbles(long jarg1);
    public final static native boolean HDPAArch_supportsGtClocks(long jarg1);
    public final static native boolean HDPAArch_isSsnArchitecture(long jarg1);
    public final static native boolean HDPAArch_isUltraScale(long jarg1);
    public final static native boolean HDPAArch_hasClockRegions(long jarg1);
    public final static native boolean HDPAArch_hasTiles(long jarg1);
    public final static native boolean HDPAArch_isLoaded(long jarg1);
    public final static native boolean HDPAArch_is8series(long jarg1);
    public final static native boolean HDPAArch_is8orNewer(long jarg1);
    public final static native boolean HDPAArch_isV8(long jarg1);
    public final static native boolean HDPAArch_isK8(long jarg1);
    public final static native boolean HDPAArch_is7series(long jarg1);
    public final static native boolean HDPAArch_is7orNewer(long jarg1);
    public final static native boolean HDPAArch_isNocDevice(long jarg1);
    public final static native boolean HDPAArch_isV7(long jarg1);
    public final static native boolean HDPAArch_isK7(long jarg1);
    public final static native boolean HDPAArch_isA7(long jarg1);
    public final static native boolean HDPAArch_isZynq(long jarg1);
    public final static native boolean HDPAArch_supportsConfigModes(long jarg1);
    public final static native boolean HDPAArch_supportsSitePackagePins(long jarg1);
    public final static native boolean HDPAArch_isNgcUnsupported(long jarg1);
    public final static native boolean HDPAArch_isV6(long jarg1);
    public final static native boolean HDPAArch_isS6(long jarg1);
    public final static native boolean HDPAArch_is6series(long jarg1);
    public final static native boolean HDPAArch_iszynquplus(long jarg1);
    public final static native boolean HDPAArch_iszynquplusRFSOC(long jarg1);
    public final static native boolean HDPAArch_isVirtexuplus(long jarg1);
    public final static native boolean HDPAArch_isVirtexuplusHBM(long jarg1);
    public final static native boolean HDPAArch_isVirtexuplus58g(long jarg1);
    public final static native boolean HDPAArch_isKintexuplus(long jarg1);
    /**
     * getFamily looks up a family by name. getProductCategories has two overloads, with and
     * without a string argument, which are distinguished in Java only by their __SWIG_0 and
     * __SWIG_1 suffixes.
     */
    public final static native long HDPAArch_getFamily(long jarg1, String jarg2);
    public final static native long HDPAArch_getFamilyNames(long jarg1);
    public final static native long HDPAArch_getProductCategories__SWIG_0(long jarg1);
    public final static native long HDPAArch_getProductCategories__SWIG_1(long jarg1, String jarg2);
    public final static native long HDPAArch_getPartNode(long jarg1);
    /**
     * These give two textual forms of the architecture: an id and a pretty name.
     */
    public final static native String HDPAArch_getId(long jarg1);
    public final static native String HDPAArch_getPrettyName(long jarg1);
    /**
     * The SWIGGet functions each take one handle as jarg1 and return either a handle or a string.
     * SWIGGetPropPrettyNameFromFamily is the only one that also takes a String.
     */
    public final static native long SWIGGetArchFromPart(long jarg1);
    public final static native long SWIGGetPartPropFromPart(long jarg1);
    public final static native long SWIGGetPartPropFromFamily(long jarg1);
    public final static native long SWIGGetPartsChooserPropNamesFromFamily(long jarg1);
    public final static native long SWIGGetPartsChooserOrderedPropNamesFromFamily(long jarg1);
    public final static native String SWIGGetPropPrettyNameFromFamily(long jarg1, String jarg2);
    public final static native String SWIGGetFamilyPrettyNameFromFamily(long jarg1);
    public final static native String SWIGGetFamilyGenericNameFromFamily(long jarg1);
    public final static native String SWIGGetProductCategory(long jarg1);
    /**
     * Takes two handles and returns nothing.
     */
    public final static native void getTclAny(long jarg1, long jarg2);
    /**
     * Takes only a string and returns a handle. Like getCommonDataLocation, HARPartMgr_getGlobal
     * and the get_DeviceInfo constants, it needs no handle to start from.
     */
    public final static native long findSingleClosestMatchingPart(String jarg1);
}
