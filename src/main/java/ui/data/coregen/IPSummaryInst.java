/*
 * Presents one IP instance summary held by the engine. Each getter, predicate and change method
 * passes the stored handle to coregeni and returns the answer unchanged, and nothing is cached on
 * the Java side. Status ints from the engine become IpStatus values through
 * IpStatus.fromSwigValue. Version identifiers come back as a new VersionedIdentifier wrapper on
 * each call. toString builds its text from three of these calls.
 */
package ui.data.coregen;

public class IPSummaryInst {
  /**
   * Handle of the engine object; zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag given at construction; an owning wrapper cannot free its object (see delete).
   */
  protected transient boolean swigCMemOwn;

  public IPSummaryInst(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPSummaryInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A non-owning wrapper just forgets its handle. An owning one clears its flag and throws
   * UnsupportedOperationException, because the destructor is not reachable. This class has no
   * finalizer, so delete only runs when called.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  @Override
  public String toString()
  {
      // Makes three engine calls and asks for status text without module regeneration (false). For
      // instance name u0 and component c1, the text reads "u0 [c1] (" followed by the status text
      // and ")".
      return getInstName() +
            " [" + getIpComponentName() + "] (" + getStatus(false) + ")";
  }

  public String getInstName() {
    return coregeni.IPSummaryInst_getInstName(swigCPtr);
  }

  public String getIpComponentName() {
    return coregeni.IPSummaryInst_getIPComponentName(swigCPtr);
  }

  public String getInstFilename() {
    return coregeni.IPSummaryInst_getInstFilename(swigCPtr);
  }

  public String getCurrentIpVersion() {
    return coregeni.IPSummaryInst_getCurrentIPVersion(swigCPtr);
  }

  public String getNewIpVersion() {
    return coregeni.IPSummaryInst_getNewIPVersion(swigCPtr);
  }

  public VersionedIdentifier getCurrentVlnv() {
    // Each call builds a new wrapper with true as the ownership flag, unlike RepoItem.getVlnv,
    // which passes false.
    return new VersionedIdentifier(coregeni.IPSummaryInst_getCurrentVLNV(swigCPtr), true);
  }

  public VersionedIdentifier getLatestVlnv() {
    return new VersionedIdentifier(coregeni.IPSummaryInst_getLatestVLNV(swigCPtr), true);
  }

  public String getLicenseStatus() {
    return coregeni.IPSummaryInst_getLicenseStatus(swigCPtr);
  }

  public boolean isLicensed() {
    return coregeni.IPSummaryInst_isLicensed(swigCPtr);
  }

  public boolean hasRemoteIpSource() {
    return coregeni.IPSummaryInst_hasRemoteIPSource(swigCPtr);
  }

  public boolean hasProductGuide() {
    return coregeni.IPSummaryInst_hasProductGuide(swigCPtr);
  }

  public void displayProductGuide() {
    coregeni.IPSummaryInst_displayProductGuide(swigCPtr);
  }

  public boolean hasChangelog() {
    return coregeni.IPSummaryInst_hasChangelog(swigCPtr);
  }

  public String getChangelog() {
    return coregeni.IPSummaryInst_getChangelog(swigCPtr);
  }

  public String getChangelogText() {
    return coregeni.IPSummaryInst_getChangelogText(swigCPtr);
  }

  public boolean canUpgrade() {
    return coregeni.IPSummaryInst_canUpgrade(swigCPtr);
  }

  public boolean hasUpgradeLog() {
    return coregeni.IPSummaryInst_hasUpgradeLog(swigCPtr);
  }

  public String getUpgradeLog() {
    return coregeni.IPSummaryInst_getUpgradeLog(swigCPtr);
  }

  public String getParentScope() {
    return coregeni.IPSummaryInst_getParentScope(swigCPtr);
  }

  public String getGrandParentScope() {
    return coregeni.IPSummaryInst_getGrandParentScope(swigCPtr);
  }

  public String getPartName() {
    return coregeni.IPSummaryInst_getPartName(swigCPtr);
  }

  public String getCellName() {
    return coregeni.IPSummaryInst_getCellName(swigCPtr);
  }

  public IpStatus getIpStatus() {
    // Maps the engine's int through IpStatus.fromSwigValue, which throws IllegalArgumentException
    // for an int that no constant carries.
    return IpStatus.fromSwigValue(coregeni.IPSummaryInst_getIPStatusEnum(swigCPtr));
  }

  /**
   * Static: reads the status for a lock rather than for this instance, passing the handle from
   * IpLock.getCPtr.
   */
  public static IpStatus getStatusFromLock(IpLock iplock) {
    return IpStatus.fromSwigValue(coregeni.IPSummaryInst_getStatusFromLock(IpLock.getCPtr(iplock)));
  }

  /**
   * The flag goes to the engine as given; toString passes false.
   */
  public String getStatus(boolean includeModuleRegen) {
    return coregeni.IPSummaryInst_getStatus(swigCPtr, includeModuleRegen);
  }

  public String getRecommendation(boolean includeModuleRegen) {
    return coregeni.IPSummaryInst_getRecommendation(swigCPtr, includeModuleRegen);
  }

  public boolean isUpgradeRecommended() {
    return coregeni.IPSummaryInst_upgradeRecommended(swigCPtr);
  }

  public boolean isPartitionBdCellRef() {
    return coregeni.IPSummaryInst_isPartitionBdCellRef(swigCPtr);
  }

  public boolean isSubcoreScoped() {
    return coregeni.IPSummaryInst_isSubcoreScoped(swigCPtr);
  }

  public boolean isScopedSysgen() {
    return coregeni.IPSummaryInst_isScopedSysgen(swigCPtr);
  }

  public boolean isScopedBd() {
    return coregeni.IPSummaryInst_isScopedBD(swigCPtr);
  }

  public boolean isScopedSbd() {
    return coregeni.IPSummaryInst_isScopedSBD(swigCPtr);
  }

  public boolean isScoped() {
    return coregeni.IPSummaryInst_isScoped(swigCPtr);
  }

  public boolean isScopedBdViewable() {
    return coregeni.IPSummaryInst_isScopedBDViewable(swigCPtr);
  }

  public boolean isTopBlock() {
    return coregeni.IPSummaryInst_isTopBlock(swigCPtr);
  }

  public boolean isLinkedToAppCore() {
    return coregeni.IPSummaryInst_isLinkedToAppCore(swigCPtr);
  }

  public boolean isBdOpened() {
    return coregeni.IPSummaryInst_isBdOpened(swigCPtr);
  }

  public boolean isDummyRef() {
    return coregeni.IPSummaryInst_isDummyRef(swigCPtr);
  }

  public boolean isFullyGenerated() {
    return coregeni.IPSummaryInst_isFullyGenerated(swigCPtr);
  }

  public boolean isLockedByUser() {
    return coregeni.IPSummaryInst_isLockedByUser(swigCPtr);
  }

  public boolean isLockedByUserOrLockedByOrderedUpgradeDisabled() {
    return coregeni.IPSummaryInst_isLockedByUserOrLockedByOrderedUpgradeDisabled(swigCPtr);
  }

  public boolean supportsLockedByUser() {
    return coregeni.IPSummaryInst_supportsLockedByUser(swigCPtr);
  }
  public boolean isUpgradeBlacklistIp() {
    return coregeni.IPSummaryInst_isUpgradeBlacklistIP(swigCPtr);
  }
  /**
   * Sends the module's handle together with this instance's handle.
   */
  public void dumpLockData(CoreGenModule module) {
    coregeni.IPSummaryInst_dumpLockData(swigCPtr, CoreGenModule.getCPtr(module));
  }

  public String dump() {
    return coregeni.IPSummaryInst_dump(swigCPtr);
  }

  /**
   * The change methods only forward the new value with this handle; later getters ask the engine
   * again rather than reading a Java copy.
   */
  public void changeInstName(String newName) {
    coregeni.IPSummaryInst_changeInstName(swigCPtr, newName);
  }

  public void changeParentScope(String newParent) {
    coregeni.IPSummaryInst_changeParentScope(swigCPtr, newParent);
  }

  public void changeGrandParentScope(String newGrandParent) {
    coregeni.IPSummaryInst_changeGrandParentScope(swigCPtr, newGrandParent);
  }

  public void changeIsSubcoreScoped(boolean isScoped) {
    coregeni.IPSummaryInst_changeIsSubcoreScoped(swigCPtr, isScoped);
  }

  public void changeIsDummyRef(boolean isDummyRef) {
    coregeni.IPSummaryInst_changeIsDummyRef(swigCPtr, isDummyRef);
  }
}
