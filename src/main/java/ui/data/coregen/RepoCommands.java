/*
 * Static forwarders that pass a repository context's native address, a file name and a force flag
 * to packagerEngine; a null context is passed as address 0.
 */
package ui.data.coregen;

/**
 * packagerEngine SWIG output: file commands run in a repository context, so the repository
 * learns of the change.
 */
public class RepoCommands {

	public static void deleteFile(RepositoryContext context, String fileName, boolean force) {
		packagerEngine.RepoCommands_deleteFile(RepositoryContext.getCPtr(context), fileName, force);
	}

	/**
	 * Deletes the directory that holds the given file.
	 */
	public static void deleteDirectory(RepositoryContext context, String fileName, boolean force) {
		packagerEngine.RepoCommands_deleteDirectory(RepositoryContext.getCPtr(context), fileName, force);
	}
}
