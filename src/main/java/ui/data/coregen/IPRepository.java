/*
 * Wraps one IP repository behind a handle and forwards path, scope, lookup and list-editing calls
 * to packagerEngine. Lookups return wrappers that do not own their objects, or null for a zero
 * handle. Lists are returned by filling a vector the caller supplies. For display and sorting, the
 * path serves as toString and as the sort key, while the name is a label chosen by scope.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class IPRepository extends IPCatalog implements Comparable, Selectable
{
    private transient long swigCPtr;
    
    /**
     * Scope codes are read from packagerEngine once, when this class is initialised. getScope
     * returns an int comparable with them, and RepositoryScope maps some of them to enum values.
     */
    public static final int SCOPE_USER = packagerEngine.get_IPRepository_REPO_USER();
    public static final int SCOPE_PROJECT = packagerEngine.get_IPRepository_REPO_PROJECT();
    public static final int SCOPE_OUTPUTREPO = packagerEngine
            .get_IPRepository_REPO_OUTPUTREPO();
    public static final int SCOPE_XILINX = packagerEngine.get_IPRepository_REPO_XILINX();
    public static final int SCOPE_SINGLEBACKBONE = packagerEngine
            .get_IPRepository_REPO_SINGLEBACKBONE();
    public static final int SCOPE_MODULE_REF = packagerEngine
            .get_IPRepository_REPO_MODULE_REF();
    public static final int SCOPE_LEGACY_IP = packagerEngine
            .get_IPRepository_REPO_LEGACY_IP();
    public static final int SCOPE_UNKNOWN = packagerEngine
            .get_IPRepository_REPO_UNKNOWN();
    
    public IPRepository(long cPtr, boolean b) {
        super(packagerEngine.IPRepository_SWIGUpcast(cPtr), b);
        this.swigCPtr = cPtr;
    }
    
    public static long getCPtr(IPRepository c) {
        return (c == null) ? 0 : c.swigCPtr;
    }
    
    protected void finalize() {
        delete();
    }
    
    /**
     * Same release pattern as the other wrappers: the flag is cleared first and the handle zeroed,
     * so a repeat call does nothing here, then the superclass delete runs.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                packagerEngine.delete_IPRepository(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }
    
    @Override
    public String formatName(Object data) {
        return getName();
    }
    
    public ObjectType getRepositoryKind() {
        return ObjectType.CORE_IP_REPOSITORY;
    }
    
    public String getTypeName() {
        return "Repository";
    }
    
    @Override
    public String getDescription2(boolean unused) {
        return getName();
    }
    
    /**
     * Returns the repository path, which compareTo uses to order repositories.
     */
    public String toString() {
        return getRepositoryPath();
    }
    
    /**
     * A label only. One scope constant yields the first label, and every other scope, unknown
     * included, yields User Repository.
     */
    public String getName() {
        return (getScope() == SCOPE_XILINX ? "Vivado Repository" : "User Repository");
    }
    
    /**
     * Compares path strings, so repositories sort lexicographically by path. other may be any
     * object whose toString gives a path, and a null other throws NullPointerException.
     */
    public int compareTo(Object other) {
        return toString().compareTo(other.toString());
    }
    
    /* scope manipulation */
    public int getScope() {
        return packagerEngine.IPRepository_getScope(this.swigCPtr);
    }
    
    public boolean isModuleRefRepo() {
        return packagerEngine.IPRepository_isModuleRefRepo(this.swigCPtr);
    }
    
    public String getRepositoryPath() {
        return packagerEngine.IPRepository_getRepositoryPath(this.swigCPtr);
    }
    
    /* IPData access */
    @Override
    public IpDataIterator createDataIterator() {
        final long cptr = packagerEngine.IPRepository_createIPDataIterator(this.swigCPtr);
        return (cptr == 0) ? null : new IpDataIterator(cptr, false);
    }
    
    /**
     * Fills v, which the caller supplies, rather than returning a new vector.
     */
    public void getAllIP(IpDataVector v) {
        packagerEngine.IPRepository_getAllIP(this.swigCPtr, IpDataVector.getCPtr(v));
    }
    
    /**
     * Returns null when nothing matches; allowPartialMatch is passed through unchanged.
     */
    public IpData findIP(VersionedIdentifier vlnv, String url, boolean allowPartialMatch) {
        final long cptr = packagerEngine.IPRepository_findIP(this.swigCPtr,
                VersionedIdentifier.getCPtr(vlnv), url, allowPartialMatch);
        return (cptr == 0) ? null : new IpData(cptr, false);
    }
    
    public boolean contains(IpData ipData) {
        return packagerEngine.IPRepository_contains__SWIG_0(this.swigCPtr,
                IpData.getCPtr(ipData));
    }
    
    public boolean contains(RepoItem item) {
        return packagerEngine.IPRepository_contains__SWIG_1(this.swigCPtr,
                RepoItem.getCPtr(item));
    }
    
    public boolean isValid() {
        return packagerEngine.IPRepository_isValid(this.swigCPtr);
    }
    
    public String getNotValidReason() {
        return packagerEngine.IPRepository_getNotValidReason(this.swigCPtr);
    }
    
    /**
     * addIPData and addBusDef return the packagerEngine result. addBusDef gets its handle through
     * RepoBusDef.getPtr rather than getCPtr.
     */
    public boolean addIPData(IpData data) {
        return packagerEngine.IPRepository_addIPDataToList(this.swigCPtr,
                IpData.getCPtr(data));
    }
    
    public boolean addBusDef(RepoBusDef busDef) {
        return packagerEngine.IPRepository_addBusDefToList(this.swigCPtr,
                RepoBusDef.getPtr(busDef));
    }
    
    /**
     * Reads from repo into this repository; a null repo passes handle 0.
     */
    public boolean copyBusDefList(IPRepository repo) {
        return packagerEngine.IPRepository_copyBusDefList(this.swigCPtr,
                IPRepository.getCPtr(repo));
    }
    
    /**
     * Reports CORE_IP_REPOSITORY through getRepositoryKind for every repository, whatever its
     * scope.
     */
    @Override
    public ResourceItem getKind() {
        return getRepositoryKind();
    }
}
