package ui.data.coregen;

/**
 * The IP definitions that a repository configuration holds open in the packager.
 */
public class PackagerComponents {

    /**
     * Closes the IP definition whose XML file is xmlPath in the packager; the flag goes to the
     * engine as given.
     */
    public static void closeComponent(IPRepositoryConfiguration config, String xmlPath, boolean flag) {
        packagerEngine.IPRepositoryConfiguration_closeComponent(IPRepositoryConfiguration.getCPtr(config), xmlPath, flag);
    }
}
