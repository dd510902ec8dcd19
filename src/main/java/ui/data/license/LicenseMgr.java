package ui.data.license;

import ui.data.common.EnvUtils;
import ui.data.common.NativeObject;
import ui.utils.HSystem;

public class LicenseMgr extends NativeObject
{
    private static LicenseMgr instance = null;

    private LicenseMgr( long global )
    {
        super( global );
    }

    /**
     * Lazily creates the single wrapper for the global native manager. Unsynchronized, so
     * concurrent first calls may each create one.
     */
    public static LicenseMgr sharedInstance()
    {
        if( instance != null )
            return instance;
        long global = license.LicenseMgr_getGlobal();
        instance = new LicenseMgr( global );
        return instance;
    }

    public void refreshAll()
    {
        license.LicenseMgr_refreshAll( m_cPtr );
    }

    public Feature getAppFeature()
    {
        long feature = license.LicenseMgr_getAppFeature( m_cPtr );
        // A new wrapper is made on every call; nothing is cached.
        return new Feature( feature );
    }

    /**
     * @return true if running in debug mode or the application feature is licensed
     */
    public boolean isLicensed()
    {
        // Debug mode short-circuits, so the native feature is not queried in debug.
        return isDebugLicensed() || getAppFeature().isLicensed();
    }

    /**
     * @return true if, and only if, the specified feature 'name' exists and a license for it is available
     */
    public boolean isFeatureLicenseAvailable( String name )
    {
        long ptr = license.LicenseMgr_getFeature( m_cPtr, name, false );
        // A zero handle means the feature was not found.
        if( ptr == 0 )
            return false;

        Feature feature = new Feature( ptr );
        return feature.isLicenseAvailable();
    }

    public boolean isDebugLicensed()
    {
        // A missing EnvUtils counts as not debug.
        EnvUtils envUtils = HSystem.getEnvUtils();
        return envUtils != null && envUtils.isDebug();
    }
}
