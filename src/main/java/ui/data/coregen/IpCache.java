/*
 * Checks a repository path against the project's IP cache output repository. That repository is
 * asked of DesignCommands on every call rather than cached here.
 */
package ui.data.coregen;

import java.io.File;

import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.utils.Strings;

/**
 * The IP cache of a project: tells whether a repository path is the cache's output repository.
 * The project hands out one instance, so it also serves as the source key of cache events.
 */
public class IpCache {
	private final Project project;

	public IpCache(Project project) {
		this.project = project;
	}

	/**
	 * True when the path names the repository the IP cache writes to. Paths compare by their
	 * absolute form.
	 */
	public boolean isIpCacheRepository(String path) {
		String cacheRepo = DesignCommands.ipCacheOutputRepo(project);
		// A missing cache setting or a missing path answers false without any comparison.
		if (!Strings.isValid(cacheRepo) || !Strings.isValid(path)) {
			return false;
		}
		// getAbsoluteFile resolves a relative path against the current user directory but does not
		// remove '..' segments or follow links, so such spellings of one folder compare unequal.
		return new File(path).getAbsoluteFile().equals(new File(cacheRepo).getAbsoluteFile());
	}
}
