/*
 * Wraps one native architecture handle and answers questions about it, mostly by passing the
 * wrapped pointer to a matching static query on part and returning the answer unchanged. Device
 * groups come from DeviceInfo.byArch, and both the sub-family test and the device count are built
 * on that list. Visibility comes from the arch's PartNode. The pretty name doubles as the display
 * text and is what DeviceLookup.getArchByName matches against.
 */
package ui.data.device;

import ui.data.common.NativeObject;

public class Arch extends NativeObject
{
    /**
     * DeviceLookup builds these from part-manager pointers. No zero check is made here, so callers
     * that can get 0 must check first, as findArch does.
     */
    public Arch( long cPtr ) {
        super( cPtr );
    }

    public String getPrettyName( ) {
        return part.HDPAArch_getPrettyName( m_cPtr );
    }

    public DeviceInfo[] getDeviceGroups( ) {
        // Asks DeviceInfo for the groups of this arch on every call, with no caching, so
        // hasSubFamilies and getNumDevices each rebuild the list.
        return DeviceInfo.byArch( this );
    }

    /**
     * @return whether this arch holds more than one device group (sub family)
     */
    public boolean hasSubFamilies( ) {
        // With exactly one group, or none, the arch counts as having no sub-families.
        return getDeviceGroups( ).length > 1;
    }

    public PartNode getPartNode( ) {
        // Each call wraps the returned pointer in a new PartNode.
        return new PartNode( part.HDPAArch_getPartNode(m_cPtr) );
    }

    public boolean isHidden( ) {
        // DeviceLookup.getArches leaves out hidden arches, so they never reach its arch list.
        return getPartNode( ).isHidden( );
    }

    /**
     * @return the total number of parts over all device groups of this arch
     */
    public int getNumDevices( ) {
        // Sums the part counts across all groups: groups holding 3 and 5 parts give 8, and an arch
        // with no groups gives 0.
        int count = 0;
        DeviceInfo[] deviceArr = getDeviceGroups( );
        for( DeviceInfo info: deviceArr ) {
            count += info.getParts( ).size( );
        }
        return count;
    }

    public boolean isDiablo( ) {
        return part.HDPAArch_isDiablo( getCPtr() );
    }

    public boolean isEverest( ) {
        return part.HDPAArch_isEverest( getCPtr() );
    }
    public boolean isEverestea( ) {
        return part.HDPAArch_isEverestea( getCPtr() );
    }
    public boolean isEverestFamily( ) {
        // True when either check holds. Both checks go to native code, so this can cost two calls.
        return isEverest() || isEverestea();
    }

    public boolean is9series( ) {
        return part.HDPAArch_is9series( getCPtr() );
    }

    public boolean isNibblePlannerDevice( ) {
        return part.HDPAArch_isNibblePlannerDevice( getCPtr() );
    }

    public boolean supportsNoc( ) {
        return part.HDPAArch_supportsNoc( getCPtr() );
    }

    public boolean supportsAdvancedIoProperties( ) {
        return part.HDPAArch_supportsAdvancedIoProperties( getCPtr() );
    }

    public boolean isEmptyDevice( ) {
        return part.HDPAArch_isEmptyDevice( getCPtr() );
    }

    public boolean isProhibitBelOnPinEnabled( ) {
        return part.HDPAArch_isProhibitBelOnPinEnabled( getCPtr() );
    }

    public boolean supportsOdt( ) {
        return part.HDPAArch_supportsOdt( getCPtr() );
    }

    public boolean supportsNibbles( ) {
        return part.HDPAArch_supportsNibbles( getCPtr() );
    }

    public boolean supportsGtClocks( ) {
        return part.HDPAArch_supportsGtClocks( getCPtr() );
    }

    public boolean isSsnArchitecture( ) {
        return part.HDPAArch_isSsnArchitecture( getCPtr() );
    }

    public boolean hasClockRegions( ) {
        return part.HDPAArch_hasClockRegions( getCPtr() );
    }

    public boolean hasTiles( ) {
        return part.HDPAArch_hasTiles( getCPtr() );
    }

    public boolean isLoaded( ) {
        return part.HDPAArch_isLoaded( getCPtr() );
    }


    public boolean isZynqUltraScalePlus( ) {
        return part.HDPAArch_iszynquplus( getCPtr() );
    }
    public boolean isZynqUltraScalePlusRfsoc( ) {
        return part.HDPAArch_iszynquplusRFSOC( getCPtr() );
    }

    public boolean isVirtexUltraScalePlus( ) {
        return part.HDPAArch_isVirtexuplus( getCPtr() );
    }
    public boolean isVirtexUltraScalePlusHbm( ) {
        return part.HDPAArch_isVirtexuplusHBM( getCPtr() );
    }
    public boolean isVirtexUltraScalePlus58g( ) {
        return part.HDPAArch_isVirtexuplus58g( getCPtr() );
    }
    public boolean isKintexUltraScalePlus( ) {
        return part.HDPAArch_isKintexuplus( getCPtr() );
    }

    public boolean isUltraScale( ) {
        return part.HDPAArch_isUltraScale( getCPtr() );
    }

    public boolean is8series( ) {
        return part.HDPAArch_is8series( getCPtr() );
    }
    public boolean is8orNewer() {
        return part.HDPAArch_is8orNewer(getCPtr());
    }

    public boolean isV8( ) {
        return part.HDPAArch_isV8( getCPtr() );
    }
    public boolean isK8( ) {
        return part.HDPAArch_isK8( getCPtr() );
    }
    public boolean is7series( ) {
        return part.HDPAArch_is7series( getCPtr() );
    }
    public boolean is7orNewer() {
        return part.HDPAArch_is7orNewer( getCPtr() );
    }

    public boolean isNocDevice() {
        return part.HDPAArch_isNocDevice(getCPtr());
    }
    public boolean isV7( ) {
        return part.HDPAArch_isV7( getCPtr() );
    }
    public boolean isK7( ) {
        return part.HDPAArch_isK7( getCPtr() );
    }
    public boolean isA7( ) {
        return part.HDPAArch_isA7( getCPtr() );
    }
    public boolean isZynq( ) {
        return part.HDPAArch_isZynq( getCPtr() );
    }
    public boolean isV6( ) {
        return part.HDPAArch_isV6( getCPtr() );
    }
    public boolean isS6( ) {
        return part.HDPAArch_isS6( getCPtr() );
    }
    public boolean is6series( ) {
        return part.HDPAArch_is6series( getCPtr() );
    }
    public boolean supportsConfigModes( ) {
        return part.HDPAArch_supportsConfigModes( getCPtr() );
    }
    /**
     * True when a package pin may be looked up by its site when the lookup by BEL finds none.
     */
    public boolean supportsSitePackagePins( ) {
        return part.HDPAArch_supportsSitePackagePins( getCPtr() );
    }

    /** True when the arch has no NGC netlist support. */
    public boolean isNgcUnsupported( ) {
        return part.HDPAArch_isNgcUnsupported( getCPtr() );
    }



    public String getId( ) {
        // The id is separate from the pretty name, and getArchByName matches on the pretty name,
        // not on this.
        return part.HDPAArch_getId(m_cPtr);
    }

    @Override
    public String toString() {
        // String conversion shows the pretty name, so anything that renders an Arch through
        // toString displays that text.
        return getPrettyName();
    }
}
