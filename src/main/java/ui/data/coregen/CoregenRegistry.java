/*
 * Three static lookups over an IP repository configuration. Each one passes the configuration's
 * native pointer to packagerEngine, plus an XML path in the case of components. A nonzero result
 * is wrapped without ownership, so deleting the returned wrapper never frees the definition, and a
 * 0 result becomes null.
 */
package ui.data.coregen;

/**
 * Looks up the IP and bus definitions that a repository configuration holds.
 */
public class CoregenRegistry {

    /**
     * The abstraction definition that the repository configuration has open in the packager, or
     * null.
     */
    public static AbstractionDefinition getAbstractionDefinition(IPRepositoryConfiguration config) {
        // getCPtr turns a null config into 0, which is passed on unchanged.
        long cPtr = packagerEngine.IPRepositoryConfiguration_findPackagedAbstractionDefinition(IPRepositoryConfiguration.getCPtr(config));
        return (cPtr == 0) ? null : new AbstractionDefinition(cPtr, false);
    }

    /**
     * The bus definition that the repository configuration has open in the packager, or null.
     */
    public static BusDefinition getBusDefinition(IPRepositoryConfiguration config) {
        long cPtr = packagerEngine.IPRepositoryConfiguration_findPackagedBusDefinition(IPRepositoryConfiguration.getCPtr(config));
        return (cPtr == 0) ? null : new BusDefinition(cPtr, false);
    }

    /**
     * The loaded IP definition whose XML file is xmlPath, or null when it is not loaded.
     */
    public static IPComponentDefinition getComponent(IPRepositoryConfiguration config, String xmlPath) {
        // xmlPath is passed as given; no path normalisation happens on the Java side.
        long cPtr = packagerEngine.IPRepositoryConfiguration_findComponent(IPRepositoryConfiguration.getCPtr(config), xmlPath);
        return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
    }
}
