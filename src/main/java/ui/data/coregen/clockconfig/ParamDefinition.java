/*
 * Holds the seven attributes that describe one GUI parameter. They can be read through getters or
 * by string key through lookup, which the row code calls with keys such as "param" and "name". No
 * setters are shown, so the values are fixed once the object is built.
 */
package ui.data.coregen.clockconfig;

public class ParamDefinition {

    private String paramId;
    private String name;
    private String accessMode;
    private String widgetType;
    private String paramType;
    private String order;
    private String desc;

    /**
     * Leaves every field null, so lookup returns null for every key.
     */
    public ParamDefinition( ) {
    }

    public ParamDefinition(String paramId, String name, String ac,
            String widType, String paramType, String or, String desc) {

        // Ids are stored in upper case, so "abc" is later returned as "ABC"; paramId must not be
        // null, because toUpperCase is called on it.
        this.paramId = paramId.toUpperCase();
        this.name = name;
        this.accessMode = ac;
        this.widgetType = widType;
        this.paramType = paramType;
        this.order = or;
        this.desc = desc;

    }

    public String getName() {
        return name;
    }

    public String getParamType() {
        return paramType;
    }

    public String getParamId() {
        return paramId;
    }

    /**
     * Returns the value stored for the given property key, or null if the key is unknown.
     */
    public String lookup(String property) {
        // Keys match exactly and case-sensitively; property must not be null, because equals is
        // called on it.
        if (property.equals("param")) {
            return paramId;
        }
        else if (property.equals("name")) {
            return name;
        }
        else if (property.equals("rw")) {
            return accessMode;
        }
        else if (property.equals("widgetType")) {
            return widgetType;
        }
        else if (property.equals("paramType")) {
            return paramType;
        }
        else if (property.equals("order")) {
            return order;
        }
        else if (property.equals("desc")) {
            return desc;
        }

        return null;
    }

    /**
     * Lists all seven fields in declaration order, as in "Param Details - Param Id: X, name: Y,
     * ... desc: Z.".
     */
    public String toString( ) {
        StringBuffer sb = new StringBuffer( );
        sb.append("Param Details - ");
        sb.append("Param Id: " + paramId).append(", ");
        sb.append("name: " + name).append(", ");

        sb.append("rw: " + accessMode).append(", ");
        sb.append("widType: " + widgetType).append(", ");
        sb.append("ParamType: " + paramType).append(", ");
        sb.append("Order: " + order).append(", ");

        sb.append("desc: " + desc).append(".");

        return sb.toString( );
    }

}
