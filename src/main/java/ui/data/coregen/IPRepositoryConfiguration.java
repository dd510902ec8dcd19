/*
 * Wraps the repository configuration behind a handle and answers queries over the repositories it
 * holds. Lists come back through vectors that the caller supplies and packagerEngine fills.
 * Lookups return IPRepository or IpData wrappers that do not own their objects, or null when the
 * handle is zero. IPRepositoryUtils builds its path lists and path-keyed maps from getRepositories
 * and getBackboneRepositories.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;

public class IPRepositoryConfiguration extends IPCatalog
{
    private transient long swigCPtr;
    
    public IPRepositoryConfiguration(long cPtr, boolean b) {
        super(packagerEngine.IPRepositoryConfiguration_SWIGUpcast(cPtr), b);
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPRepositoryConfiguration c) {
        return (c == null) ? 0 : c.swigCPtr;
    }
    
    /**
     * An owning wrapper cannot be released here: the call throws UnsupportedOperationException.
     * Because the flag is cleared before the throw, a second call only zeroes the handle and goes
     * on to the superclass delete.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }
    
    /**
     * Fills pathList with the repository paths for the int scope code given.
     */
    public void getRepositoryList(StringVector pathList, int scope) {
        packagerEngine.IPRepositoryConfiguration_getRepositoryList(this.swigCPtr,
                StringVector.getCPtr(pathList), scope);
    }
    
    public void updateRepoScope(StringVector pathList, int scope) {
        packagerEngine.IPRepositoryConfiguration_updateRepoScope(this.swigCPtr,
                StringVector.getCPtr(pathList), scope);
    }
    
    /**
     * getRepositories and getBackboneRepositories append into the caller's vector rather than
     * returning one. IPRepositoryUtils creates a fresh vector for each call.
     */
    public void getRepositories(IPRepositoryVector v) {
        packagerEngine.IPRepositoryConfiguration_getRepositories(this.swigCPtr,
                IPRepositoryVector.getCPtr(v));
    }
    
    public void getBackboneRepositories(IPRepositoryVector v) {
        packagerEngine.IPRepositoryConfiguration_getBackboneRepositories(this.swigCPtr,
                IPRepositoryVector.getCPtr(v));
    }
    
    /**
     * Both findRepository overloads and findRepoContainingDir return null for a zero handle,
     * otherwise a wrapper that does not own the repository.
     */
    public IPRepository findRepository(String key) {
        final long cptr = packagerEngine.IPRepositoryConfiguration_findRepository__SWIG_0(
                this.swigCPtr, key);
        return (cptr == 0) ? null : new IPRepository(cptr, false);
    }
    
    public IPRepository findRepository(RepoItem item) {
        final long cptr = packagerEngine.IPRepositoryConfiguration_findRepository__SWIG_1(
                this.swigCPtr, RepoItem.getCPtr(item));
        return (cptr == 0) ? null : new IPRepository(cptr, false);
    }
    
    /**
     * IPRepositoryUtils.addIPRepositoryPath treats a non-null result as a reason to reject dir.
     */
    public IPRepository findRepoContainingDir(String dir) {
        final long cptr = packagerEngine.IPRepositoryConfiguration_findRepoContainingDir(
                this.swigCPtr, dir);
        return (cptr == 0) ? null : new IPRepository(cptr, false);
    }
    
    public boolean contains(IPRepository repo) {
        return packagerEngine.IPRepositoryConfiguration_contains(this.swigCPtr,
                IPRepository.getCPtr(repo));
    }    
    
    
    public boolean isIPCatalogLoaded() {
        return packagerEngine.IPRepositoryConfiguration_isIPCatalogLoaded(this.swigCPtr);
    }   
    
    /**
     * onlyScanForNewIps is passed through unchanged.
     */
    public boolean isStale(boolean onlyScanForNewIps) {
        return packagerEngine.IPRepositoryConfiguration_isStale(this.swigCPtr, onlyScanForNewIps);
    }
    
    public boolean isEnabled(boolean flag) {
        return packagerEngine.IPRepositoryConfiguration_isEnabled(this.swigCPtr, flag);
    }
    
    public boolean areLegacyIPReposStale() {
        return packagerEngine.IPRepositoryConfiguration_areLegacyIPReposStale(this.swigCPtr);
    }
    
    public void updateLegacyIPRepos() {
        packagerEngine.IPRepositoryConfiguration_updateLegacyIPRepos(this.swigCPtr);
    }
    
    /**
     * Returns null when no IP matches vlnv under options; a null options passes handle 0.
     */
    public IpData findIPData(VersionedIdentifier vlnv, RepoFindOptions options) {
        final long cptr = packagerEngine.IPRepositoryConfiguration_findIPData(this.swigCPtr,
                VersionedIdentifier.getCPtr(vlnv), RepoFindOptions.getCPtr(options));
        return (cptr == 0) ? null : new IpData(cptr, false);
    }
    
    public void dump() {
        packagerEngine.IPRepositoryConfiguration_dump(this.swigCPtr);
    }
}
