/*
 * Holds a repository context's native address so RepoCommands can pass it on; its delete never
 * frees the native object.
 */
package ui.data.coregen;

/**
 * packagerEngine SWIG output: the repository context of a project, which RepoCommands act in.
 */
public class RepositoryContext {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public RepositoryContext(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(RepositoryContext obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				// Ownership is cleared before the throw, so a second delete only zeroes the
				// address.
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}
}
