/*
 * Gives fifteen ObjectType constants a second name. Each field is the very same enum instance, so
 * DesignObjectType.NET == ObjectType.NET, and the two names can be mixed in comparisons and as
 * EnumMap keys. The private constructor keeps the class from being instantiated.
 */
package ui.data;

/**
 * The design object types, under the name the find dialog uses; the same constants as ObjectType.
 */
public final class DesignObjectType {

    /**
     * These are plain static fields, not enum constants, so a switch over ObjectType still needs
     * the unqualified ObjectType names in its case labels.
     */
    public static final ObjectType INSTANCE = ObjectType.INSTANCE;
    public static final ObjectType NET = ObjectType.NET;
    public static final ObjectType PORT = ObjectType.PORT;
    public static final ObjectType INST_TERM = ObjectType.INST_TERM;
    public static final ObjectType PHY_BLOCK = ObjectType.PHY_BLOCK;
    public static final ObjectType ARC = ObjectType.ARC;
    public static final ObjectType NODE = ObjectType.NODE;
    public static final ObjectType BEL_PIN = ObjectType.BEL_PIN;
    public static final ObjectType BEL = ObjectType.BEL;
    public static final ObjectType SITE_PIN = ObjectType.SITE_PIN;
    public static final ObjectType SITE = ObjectType.SITE;
    public static final ObjectType TILE = ObjectType.TILE;
    public static final ObjectType IOBANK = ObjectType.IOBANK;
    public static final ObjectType CLOCK_REGION = ObjectType.CLOCK_REGION;
    public static final ObjectType PACKAGE_PIN = ObjectType.PACKAGE_PIN;

    private DesignObjectType() {
    }
}
