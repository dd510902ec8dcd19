package ui.data.model;

import ui.data.Selectable;

/**
 * A block of a block design seen for partial reconfiguration: the module it references and its
 * reconfiguration settings.
 */
public interface ReconfigBlock extends Selectable
{

/** The name of the block */
public String getName();

/** The module the block references, or empty when it has none */
public String getModuleReference();

/** The reconfiguration settings of the block */
public ReconfigInfo getReconfigInfo();
}
