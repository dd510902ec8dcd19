package ui.data.coregen;

/**
 * Names the packager gives to fixed parts of an IP definition.
 */
public class PackagerNames {

    /**
     * The user parameter holding the component's instance name; every IP has one.
     */
    public static String getComponentNameParameter() {
        return "Component_Name";
    }
}
