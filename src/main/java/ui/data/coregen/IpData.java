package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;

/**
 * Java view over a native IP record; every accessor forwards this pointer to packagerEngine, so
 * calls after delete() pass 0 to the native side.
 */
public class IpData extends RepoComponent implements Comparable, Selectable
{
	public IpData(long cPtr, boolean cMemoryOwn)
	{
		// The base class receives the upcast pointer for the base-class view, while swigCPtr keeps
		// the original pointer for IPData calls; the two can differ.
		super(packagerEngine.IPData_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Demotes a summary to a plain IpData view of the same object, so getName gives the internal
	 * name again; like the summary's own promoting constructor, it shares the pointer and the
	 * ownership flag.
	 */
	public IpData(IpDataSummary summary)
	{
		this(IpData.getCPtr(summary), summary.swigCMemOwn);
	}

	/**
	 * Returns 0 for a null wrapper so callers can pass "no object" to native functions.
	 */
	public static long getCPtr(IpData obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	private transient long swigCPtr;

	@Override
	public synchronized void delete()
	{
		// When this wrapper owns the native object, delete() clears the ownership flag and then
		// throws, so swigCPtr stays set and super.delete() is not reached on that path.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}

			// Reached only for non-owning wrappers; zeroing makes a second delete() a no-op.
			swigCPtr = 0;
		}
		super.delete();
	}

	@Override
	public String formatName(Object name0)
	{
		return getName();
	}
	
	public ObjectType getCoreType(){
		return ObjectType.CORE;
	}
	
	public String getTypeName(){ return "IP"; }
	
	@Override
	public String getDescription2(boolean showVlnv)
	{
		return getName();
	}

	@Override
  public ResourceItem getKind() {
		return getCoreType();
	}
	
  /**
   * IpData arguments are ordered by name; anything else falls back to comparing toString()
   * output, which for this class includes the VLNV key.
   */
  @Override
  public int compareTo(Object other)
  {	
    if (other instanceof IpData)
    {
      IpData that = (IpData)other;
      return getName().compareTo(that.getName());
    }
    else {
      return toString().compareTo(other.toString());
    }
  }

  @Override
  public String toString()
  {
    // Example: display name "FIFO" with key "v:l:n:1.0" gives "FIFO (v:l:n:1.0)".
    return String.format("%s (%s)", getDisplayName(), getVlnv().getKey());
  }
	

	/**
	 * These constants are read once from the native library at class load; compare them with
	 * getSupportsIPCache() rather than assuming fixed values.
	 */
	public final static int DCP_CACHE_OFF = packagerEngine.get_IPData_IPDATA_DCP_CACHE_OFF();
	public final static int DCP_CACHE_PER_INSTNAME = packagerEngine.get_IPData_IPDATA_DCP_CACHE_PER_INSTNAME();
	public final static int DCP_CACHE_PER_CONFIG = packagerEngine.get_IPData_IPDATA_DCP_CACHE_PER_CONFIG();

	/**
	 * Values to compare with getSupportsAutoXDC().
	 */
	public final static int AUTO_XDC_OFF = packagerEngine.get_IPData_IPDATA_AUTO_XDC_OFF();
	public final static int AUTO_XDC_STATIC_PARAMS = packagerEngine.get_IPData_IPDATA_AUTO_XDC_STATIC_PARAMS();
	public final static int AUTO_XDC_DYN_PARAMS = packagerEngine.get_IPData_IPDATA_AUTO_XDC_DYN_PARAMS();

	public boolean isRepositoryBackbone()
	{
		return packagerEngine.IPData_isRepositoryBackbone(swigCPtr);
	}

	/** True for an IP of the tool's own (built-in) catalog, not one from a user repository. */
	public boolean isBuiltIn()
	{
		return packagerEngine.IPData_isBuiltIn(swigCPtr);
	}

	public boolean isRepositoryLegacyIP()
	{
		return packagerEngine.IPData_isRepositoryLegacyIP(swigCPtr);
	}

	public boolean isAdvertisementIP()
	{
		return packagerEngine.IPData_isAdvertisementIP(swigCPtr);
	}
	
	public boolean isModuleRef()
	{
		return packagerEngine.IPData_isModuleRef(swigCPtr);
	}
	
	/**
	 * Static check on a VLNV; a null vlnv is passed to native code as pointer 0.
	 */
	public static boolean isInModRefWhiteList(VersionedIdentifier vlnv)
	{
		return packagerEngine.IPData_isInModRefWhiteList(VersionedIdentifier.getCPtr(vlnv));		
	}

	public boolean supportsCustomize(CoreContext ctx, boolean viaChooser)
	{
		return packagerEngine.IPData_supportsCustomize(swigCPtr, CoreContext.getCPtr(ctx), viaChooser);
	}

	public boolean hasIPGUI()
	{
		return packagerEngine.IPData_hasIPGUI(swigCPtr);
	}

	public boolean supportsOutOfContextSynthesis(int projectVariant)
	{
		return packagerEngine.IPData_supportsOutOfContextSynthesis(swigCPtr, projectVariant);
	}

	public boolean supportsEditing()
	{
		return packagerEngine.IPData_supportsEditing(swigCPtr);
	}

	public String getModelName()
	{
		return packagerEngine.IPData_getModelName(swigCPtr);
	}
	

	public String getDisplayName()
	{
		return packagerEngine.IPData_getDisplayName(swigCPtr);
	}

	public String getDisplayVendor()
	{
		return packagerEngine.IPData_getDisplayVendor(swigCPtr);
	}

	public String getVendorDisplayName()
	{
		return packagerEngine.IPData_getVendorDisplayName(swigCPtr);
	}

	public String getVlnvVendor()
	{
		return packagerEngine.IPData_getVlnvVendor(swigCPtr);
	}

	
	public int getCoreRevision(){
		return packagerEngine.IPData_getCoreRevision(swigCPtr);
	}
	
	public boolean hasExamplePrecheckFile()
	{
		return packagerEngine.IPData_hasExamplePrecheckFile(swigCPtr);
	}

	public String getExamplePrecheckFile()
	{
		return packagerEngine.IPData_getExamplePrecheckFile(swigCPtr);
	}

	public boolean getRetainComponentIntegerPortType()
	{
		return packagerEngine.IPData_getRetainComponentIntegerPortType(swigCPtr);
	}

	public void setRetainComponentIntegerPortType(boolean retain)
	{
		packagerEngine.IPData_setRetainComponentIntegerPortType(swigCPtr, retain);
	}


	public boolean hasProductWebPage()
	{
		return packagerEngine.IPData_hasProductWebPage(swigCPtr);
	}

	public String getProductWebpagePath()
	{
		return packagerEngine.IPData_getProductWebpagePath(swigCPtr);
	}

	public boolean hasAnswerRecord()
	{
		return packagerEngine.IPData_hasAnswerRecord(swigCPtr);
	}
	
	public String getAnswerRecordPath()
	{
		return packagerEngine.IPData_getAnswerRecordPath(swigCPtr);
	}
	

	public boolean hasReadmeFile()
	{
		return packagerEngine.IPData_hasReadmeFile(swigCPtr);
	}

	public String getReadmeFilePath()
	{
		return packagerEngine.IPData_getReadmeFilePath(swigCPtr);
	}

	public boolean hasDataSheet()
	{
		return packagerEngine.IPData_hasDataSheet(swigCPtr);
	}

	public String getDatasheetPath()
	{
		return packagerEngine.IPData_getDatasheetPath(swigCPtr);
	}

	
	public boolean hasVersionInfo()
	{
		return packagerEngine.IPData_hasVersionInfo(swigCPtr);
	}
	
	public String getVersionInfoPath()
	{
		return packagerEngine.IPData_getVersionInfoPath(swigCPtr);
	}
	
	public boolean hasProductGuide()
	{
		return packagerEngine.IPData_hasProductGuide(swigCPtr);
	}

	public String getProductGuide()
	{
		return packagerEngine.IPData_getProductGuide(swigCPtr);
	}

	public boolean hasCatalogIcon()
	{
		return packagerEngine.IPData_hasCatalogIcon(swigCPtr);
	}

	public String getCatalogIconPath()
	{
		return packagerEngine.IPData_getCatalogIconPath(swigCPtr);
	}


	public boolean isLicensed()
	{
		return packagerEngine.IPData_isLicensed(swigCPtr);
	}

	/**
	 * Fills the caller-supplied vector instead of returning one; the caller owns v.
	 */
	public void getRequiredLicenseKeys(StringVector v)
	{
		packagerEngine.IPData_getRequiredLicenseKeys(swigCPtr, StringVector.getCPtr(v));
	}

	public void getAllLicenseKeys(StringVector v)
	{
		packagerEngine.IPData_getAllLicenseKeys(swigCPtr, StringVector.getCPtr(v));
	}

	/**
	 * Maximum license level required by the core.
	 */
	public String getMaxRequiredLicenseLevel()
	{
		return packagerEngine.IPData_getMaxRequiredLicenseLevel(swigCPtr);
	}


	public boolean isPaymentRequired()
	{
		return packagerEngine.IPData_paymentRequired(swigCPtr);
	}

	public boolean isPaymentRequiredAll()
	{
		return packagerEngine.IPData_paymentRequiredAll(swigCPtr);
	}

	/** True when this IP carries the given flag (a Design flag constant such as SYNTH_OOC). */
	public boolean hasFlag(int flag)
	{
		return packagerEngine.IPData_hasFlag(swigCPtr, flag);
	}

	public boolean requiresLicense()
	{
		return packagerEngine.IPData_requiresLicense(swigCPtr);
	}

	public boolean isManuallyDisabled()
	{
		return packagerEngine.IPData_isManuallyDisabled(swigCPtr);
	}

	public boolean isActiveDuplicate()
	{
		return packagerEngine.IPData_isActiveDuplicate(swigCPtr);
	}

	/**
	 * Fills duplicates with the other copies of this IP and returns whether any exist, despite the
	 * "has" name.
	 */
	public boolean hasMyDuplicates(IpDataVector duplicates)
	{
		return packagerEngine.IPData_getMyDuplicates(swigCPtr, IpDataVector.getCPtr(duplicates));
	}

	public boolean isDuplicate()
	{
		return packagerEngine.IPData_isDuplicate(swigCPtr);
	}

	/**
	 * ctx may be null; it is passed as pointer 0.
	 */
	public String getHiddenReason(CoreContext ctx, boolean addDupInfo)
	{
		return packagerEngine.IPData_getHiddenReason(swigCPtr, CoreContext.getCPtr(ctx), addDupInfo);
	}

	public boolean isNotValid()
	{
		return packagerEngine.IPData_isNotValid(swigCPtr);
	}

	public String getRepoPath()
	{
		return packagerEngine.IPData_getRepoPath(swigCPtr);
	}

	public void getTaxonomy(StringVector v)
	{
		packagerEngine.IPData_getTaxonomy(swigCPtr, StringVector.getCPtr(v));
	}

	/**
	 * Returns a String even though the native function name reads like a boolean test.
	 */
	public String getHiddenWrtGui(CoreContext ctx)
	{
		return packagerEngine.IPData_isHiddenWrtGui(swigCPtr, CoreContext.getCPtr(ctx));
	}

	public boolean isHiddenNotLatestVersion(CoreContext ctx)
	{
		return packagerEngine.IPData_isHiddenNotLatestVersion(swigCPtr, CoreContext.getCPtr(ctx));
	}

	/** True when the IP is retired for the part and flow of the given context. */
	public boolean isRetiredFor(CoreContext ctx)
	{
		return packagerEngine.IPData_isRetiredFor(swigCPtr, CoreContext.getCPtr(ctx));
	}

	public boolean isHiddenAdvertisementIP()
	{
		return packagerEngine.IPData_isHiddenAdvertisementIP(swigCPtr);
	}

	public boolean isHiddenHelperIP()
	{
		return packagerEngine.IPData_isHiddenHelperIP(swigCPtr);
	}

	public boolean supportsPartAndNotHidden(CoreContext ctx)
	{
		return packagerEngine.IPData_supportsPartAndNotHidden(swigCPtr, CoreContext.getCPtr(ctx));
	}

	public boolean supportsNoParts()
	{
		return packagerEngine.IPData_supportsNoParts(swigCPtr);
	}

	public boolean supportsCurrentPlatform()
	{
		return packagerEngine.IPData_supportsCurrentPlatform(swigCPtr);
	}

	public void getSupportedFamilies(StringVector v)
	{
		packagerEngine.IPData_getSupportedFamilies(swigCPtr, StringVector.getCPtr(v));
	}

	public void getSupportedSimulators(StringVector v)
	{
		packagerEngine.IPData_getSupportedSimulators(swigCPtr, StringVector.getCPtr(v));
	}

	public String getStatusForPart(CoreContext ctx)
	{
		return packagerEngine.IPData_getStatusForPart(swigCPtr, CoreContext.getCPtr(ctx));
	}

	/** The IP's name with its vendor, library and version, as the engine spells it. */
	public String getFullName()
	{
		return packagerEngine.IPData_getFullName(swigCPtr);
	}

	/**
	 * Why the IP cannot be used with the part and flow of the given context, or an empty string
	 * when it can. ctx may be null; it is passed as pointer 0.
	 */
	public String getIncompatibilityMessage(CoreContext ctx, boolean verbose)
	{
		return packagerEngine.IPData_getIncompatibilityMessage(swigCPtr, CoreContext.getCPtr(ctx), verbose);
	}

	/** True when the IP is in the catalog but cannot be used here (not installed or not loadable). */
	public boolean isUnavailable()
	{
		return packagerEngine.IPData_isUnavailable(swigCPtr);
	}

	/** True when the IP is left out of the catalog for the part and flow of the given context. */
	public boolean isExcludedFor(CoreContext ctx)
	{
		return packagerEngine.IPData_isExcludedFor(swigCPtr, CoreContext.getCPtr(ctx));
	}

	public boolean isInstalled()
	{
		return packagerEngine.IPData_isInstalled(swigCPtr);
	}

	/** True for IP meant for the tools' own use, never listed to users. */
	public boolean isInternal()
	{
		return packagerEngine.IPData_isInternal(swigCPtr);
	}

	public boolean isObsolete()
	{
		return packagerEngine.IPData_isObsolete(swigCPtr);
	}

	/** True when the catalog hides the IP unless hidden IP is asked for. */
	public boolean isHiddenByDefault()
	{
		return packagerEngine.IPData_isHiddenByDefault(swigCPtr);
	}

	/** True when the IP may be listed in the compact (search) list of a block design. */
	public boolean supportsCompactView()
	{
		return packagerEngine.IPData_supportsCompactView(swigCPtr);
	}

	/** True when the IP is listed only in the compact list, never in the full catalog. */
	public boolean isCompactOnly()
	{
		return packagerEngine.IPData_isCompactOnly(swigCPtr);
	}

	public boolean isHiddenInFullView()
	{
		return packagerEngine.IPData_isHiddenInFullView(swigCPtr);
	}

	/** True when whether the IP is offered depends on a condition the engine evaluates. */
	public boolean isConditional()
	{
		return packagerEngine.IPData_isConditional(swigCPtr);
	}

	/** True when the condition of a conditional IP currently suppresses it. */
	public boolean isSuppressed()
	{
		return packagerEngine.IPData_isSuppressed(swigCPtr);
	}

	/** True when the IP can be used with the part of the given context. */
	public boolean isCompatible(CoreContext ctx)
	{
		return packagerEngine.IPData_isCompatible(swigCPtr, CoreContext.getCPtr(ctx));
	}

	/** True when the part family of the given context is among the IP's supported families. */
	public boolean isSupported(CoreContext ctx)
	{
		return packagerEngine.IPData_isSupported(swigCPtr, CoreContext.getCPtr(ctx));
	}

	/** True when the IP is shown whatever the part. */
	public boolean isAlwaysVisible()
	{
		return packagerEngine.IPData_isAlwaysVisible(swigCPtr);
	}

	public boolean isAxiIP()
	{
		return packagerEngine.IPData_isAxiIP(swigCPtr);
	}


	public void getInterfaces(StringVector v)
	{
		packagerEngine.IPData_getInterfaces(swigCPtr, StringVector.getCPtr(v));
	}


	public boolean supportsRdiScriptCustomization()
	{
		return packagerEngine.IPData_supportsRdiScriptCustomization(swigCPtr);
	}

	public boolean supportsRdiXSpiceCustomization()
	{
		return packagerEngine.IPData_supportsRdiXSpiceCustomization(swigCPtr);
	}

	public boolean supportsRdiCustomization()
	{
		return packagerEngine.IPData_supportsRdiCustomization(swigCPtr);
	}

	public boolean supportsRdiGeneration()
	{
		return packagerEngine.IPData_supportsRdiGeneration(swigCPtr);
	}

	/**
	 * Compare the result with the DCP_CACHE_* constants.
	 */
	public int getSupportsIPCache()
	{
		return packagerEngine.IPData_getSupportsIPCache(swigCPtr);
	}

	public String getSupportsIPCacheAsString()
	{
		return packagerEngine.IPData_getSupportsIPCacheAsString(swigCPtr);
	}

	/**
	 * Compare the result with the AUTO_XDC_* constants.
	 */
	public int getSupportsAutoXDC()
	{
		return packagerEngine.IPData_getSupportsAutoXDC(swigCPtr);
	}

	public String getSupportsAutoXDCAsString()
	{
		return packagerEngine.IPData_getSupportsAutoXDCAsString(swigCPtr);
	}

	public boolean supportsAutoSLRs()
	{
		return packagerEngine.IPData_supportsAutoSLRs(swigCPtr);
	}

	public boolean isDeviceIndependentSynth()
	{
		return packagerEngine.IPData_getDeviceIndependentSynth(swigCPtr);
	}

	/**
	 * Returns the advertisement URL of this IP.
	 */
	public String getAdvertisementURL()
	{
		return packagerEngine.IPData_getAdvertisementURL(swigCPtr);
	}

	/**
	 * Whether the example design of this IP needs no IP import.
	 */
	public boolean hasExampleDesignNoIpImport()
	{
		return packagerEngine.IPData_hasExampleDesignNoIpImport(swigCPtr);
	}

    public String getComponentXMLPath(){
        return packagerEngine.IPData_getComponentXMLPath(swigCPtr);
    }

    public boolean hasVivadoToolContext(){
        return packagerEngine.IPData_hasVivadoToolContext(swigCPtr);
    }

    public boolean hasAppcoreSubcoreToolContext(){
        return packagerEngine.IPData_hasAppcoreSubcoreToolContext(swigCPtr);
    }

    public boolean hasSysgenToolContext(){
        return packagerEngine.IPData_hasSysgenToolContext(swigCPtr);
    }

    public boolean hasIPIToolContext(){
        return packagerEngine.IPData_hasIPIToolContext(swigCPtr);
    }

    public boolean supportsAppCore(){
        return packagerEngine.IPData_supportsAppCore(swigCPtr);
    }

    public boolean supportsIPIonly(){
        return packagerEngine.IPData_supportsIPIonly(swigCPtr);
    }

    public boolean isDiagramOnly(){
        return packagerEngine.IPData_isDiagramOnly(swigCPtr);
    }

    public boolean isMemoryInterface(){
        return packagerEngine.IPData_isMemoryInterface(swigCPtr);
    }

    public boolean isRestrictedStatus(){
        return packagerEngine.IPData_isRestrictedStatus(swigCPtr);
    }

    public boolean isIntegratorCompliant(){
        return packagerEngine.IPData_isIntegratorCompliant(swigCPtr);
    }

    public boolean usesMemoryInterfaceWizard(){
        return packagerEngine.IPData_usesMemoryInterfaceWizard(swigCPtr);
    }

    public boolean isAsyncCustomization(){
        return packagerEngine.IPData_isAsyncCustomization(swigCPtr);
    }

    public String checkLicense(){
        return packagerEngine.IPData_checkLicense(swigCPtr);
    }

    public String getFamily(){
        return packagerEngine.IPData_getFamily(swigCPtr);
    }

    public boolean isSuperseded(CoreContext ctx){
        return packagerEngine.IPData_isSuperseded(swigCPtr, CoreContext.getCPtr(ctx));
    }

    public boolean isSuppressedInGui(CoreContext ctx){
        return packagerEngine.IPData_isSuppressedInGui(swigCPtr, CoreContext.getCPtr(ctx));
    }

    /** True when the IP's status is restricted for the part and flow of the given context. */
    public boolean isRestrictedInContext(CoreContext ctx){
        return packagerEngine.IPData_isRestrictedInContext(swigCPtr, CoreContext.getCPtr(ctx));
    }
    
	
}
