/*
 * Describes one platform interface for selection, on either a block or an external platform port,
 * with its kind, enabled and visible flags and an option group. The block constructor takes the
 * name it is given; the port constructor takes the port's name and always marks the interface
 * visible. Identity is by name plus owner or platform.
 */
package ui.data.model;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.OptGroup;

public class PfmInterface implements Selectable {

    private Block owner;
    private ExternalPort platform;
    private String m_name;
    private InterfaceKind type;
    private boolean enabled;
    private boolean visible;
    
    private OptGroup info;

    /** The diagram that listed the interface (set by RsbDiagramTree). */
    RsbDiagramTree diagramTree;

    public PfmInterface(Block owner, String name, InterfaceKind kind, boolean enabled, boolean visible, OptGroup info) {
        this.m_name = name;
        this.owner = owner;
        this.type = kind;
        this.enabled = enabled;
        this.visible = visible;
        this.info = info;
    }

    public PfmInterface(ExternalPort platform, InterfaceKind kind, boolean enabled, OptGroup info) {
        // The name is copied from the port when built, so a later rename of the port does not
        // change it.
        this.m_name = platform.getName();
        this.platform = platform;
        this.platform = platform;
        this.type = kind;
        this.enabled = enabled;
        this.visible = true;
        this.info = info;
    }

    public RsbDiagramTree getDiagramTree() {
        return diagramTree;
    }

    public Block getOwner() {
        return owner;
    }

    public ExternalPort getPlatform() {
        return platform;
    }

    /** The object the interface stands for first: its owner block (null for a platform port's) */
    public Block getPrimaryTarget() {
        return owner;
    }

    /** The object the interface stands for otherwise: its platform port (null for a block's) */
    public ExternalPort getSecondaryTarget() {
        return platform;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public InterfaceKind getType() {
        return type;
    }

    public OptGroup getInfo() {
        return info;
    }

    @Override
    public String formatName(Object addIn) {
        return m_name;
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_PLATFORM_INTERFACE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean singleLine) {
        return "";
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public int hashCode() {
        // Hashes by the platform port when one is set, otherwise by the owner block, so interfaces
        // on the same target share a hash.
        if (platform != null)
            return platform.hashCode();
        else
            return owner.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PfmInterface) {
            PfmInterface other = (PfmInterface)obj;
            // Names must match and the two must share an equal non-null owner or an equal non-null
            // platform; e.g. two interfaces with the same name on equal ports are equal.
            return (
                m_name.equals(other.getName()) &&
                ((owner != null && owner.equals(other.getOwner())) ||
                 (platform != null && platform.equals(other.getPlatform()))));
        }
        // Any other object, null included, fails the instanceof test, and Object.equals then
        // compares identity and returns false.
        return super.equals(obj);
    }
}
