/*
 * Forwards a file release request to the native IP manager of a given service.
 */
package ui.data.coregen;

/**
 * File operations of the IP manager on the definition files it has loaded.
 */
public class CoregenHelper {

    /**
     * Lets the IP manager drop the definition file it loaded for editing; the flag goes to the
     * engine as given.
     */
    public static void releaseFile(CoreGenService service, String fileName, boolean flag) {
        // A null service makes the call do nothing rather than throw.
        if (service != null) {
            ipmgri.IPMgr_releaseFile(service.getCPtr(), fileName, flag);
        }
    }
}
