/*
 * One static lookup that hands the configuration's native pointer to packagerEngine and wraps any
 * nonzero result as a borrowed IPComponentDefinition.
 */
package ui.data.coregen;

/**
 * Looks up IP definitions through a repository configuration.
 */
public class CoreGenLookup {

    /**
     * The IP definition that the repository configuration has open in the packager, or null.
     */
    public static IPComponentDefinition findFromRepository(IPRepositoryConfiguration config) {
        // A null config reaches native code as 0.
        long cPtr = packagerEngine.IPRepositoryConfiguration_findPackagedComponent(IPRepositoryConfiguration.getCPtr(config));
        return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
    }
}
