/*
 * Gives one node of the native design graph a Java face for the hierarchy view. The wrapper holds
 * only the node address. Every query, including the source file, the defining element and flags
 * such as top, locked or out of context, is a fresh native call. Related objects come back as new
 * SourceFile, DesignElement or DesignGroup wrappers, or null for address 0. The Selectable methods
 * build their text from getLabel and the instantiation type.
 */
package ui.data.design;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.designgraph.designgraphi;

/**
 * Wrapper around a native node of the design graph: an instance of a module (or entity) in the
 * hierarchy of a file set, with the source file that instantiates it and the element that
 * defines it. Everything is fetched from native code on every call.
 */
public class DesignFileObject extends NativeObject implements Selectable
{
 /**
  * cPtr is the address of the node; nothing else is stored, so two wrappers of one address see the
  * same native state.
  */
 public DesignFileObject(long cPtr) { super(cPtr); }

 /** The id of the node in its graph */
 public String getId() { return designgraphi.Node_getNodeID(m_cPtr); }

 /** The instance name of the node */
 @Override
 public String getName() { return designgraphi.Node_getInstanceName(m_cPtr); }

 /** The name of the module the node instantiates */
 public String getModuleName() { return designgraphi.Node_getElementPrimaryName(m_cPtr); }

 /** The name of the module view this node instantiates */
 public String getModuleViewName() { return designgraphi.Node_getModuleViewName(m_cPtr); }

 /**
  * The base name is the module name, not the instance name.
  */
 public String getBaseName() { return getModuleName(); }

 /** The secondary name of the element (the architecture of a VHDL entity), or empty */
 public String getSecondaryName() { return designgraphi.Node_getElementSecondaryName(m_cPtr); }

 /** "instance - module", as the hierarchy shows it */
 public String getLabel()
 {
  // For example, name "u1" and module "fifo" give "u1 - fifo". An empty or null name gives the
  // module, which may itself be null.
  String name = getName();
  String module = getModuleName();
  if (name == null || name.length() == 0)
   return module;
  // When the module is empty or equals the name, only the name is shown, so nothing is repeated.
  return (module == null || module.length() == 0 || module.equals(name)) ? name : name + " - " + module;
 }

 /** The hierarchical id of the node */
 public String getFullName() { return getId(); }

 /** The IP (its source file) this node is part of, or null */
 public SourceFile getIp()
 {
  // Address 0 means no IP. Each call makes a new SourceFile wrapper.
  long cPtr = designgraphi.Node_getIp(m_cPtr);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }

 /** The file that instantiates this node, or null */
 public SourceFile getSourceFile()
 {
  long cPtr = designgraphi.Node_getSrcFile(m_cPtr);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }

 /**
  * Same as getSourceFile.
  */
 public SourceFile getSrcFile() { return getSourceFile(); }

 /** The object of the design graph this node stands for: its source file. */
 public SourceFile getGraphObject() { return getSourceFile(); }

 /** The file the instantiation is written in, or null */
 public SourceFile getDeclarationFile()
 {
  // Asks native code for the instantiation file, which may differ from the file getSourceFile
  // returns.
  long cPtr = designgraphi.Node_getInstantiationFile(m_cPtr);
  return (cPtr == 0) ? null : new SourceFile(cPtr);
 }

 /** The line of the instantiation */
 public int getLine() { return (int) designgraphi.Node_getInstantiationLine(m_cPtr); }

 /** The element (module, entity ...) that defines this node, or null */
 public DesignElement getDefinition()
 {
  long cPtr = designgraphi.Node_getElement(m_cPtr);
  return (cPtr == 0) ? null : new DesignElement(cPtr);
 }

 public DesignElement getElement() { return getDefinition(); }

 /** The file that defines the module of this node, or null */
 public SourceFile getDefinitionFile()
 {
  // Each call fetches a new DesignElement through getDefinition.
  DesignElement element = getDefinition();
  return (element == null) ? null : element.getSrcFile();
 }

 /** The line where the module is defined; -1 when unknown */
 public long getDefinitionLine()
 {
  DesignElement element = getDefinition();
  // Gives -1 only when there is no element; otherwise it returns the element's own source line
  // as-is.
  return (element == null) ? -1 : element.getSrcLine();
 }

 /** What kind of element this node instantiates */
 public DesignInstantiation getInstantiationType()
 {
  DesignElement element = getDefinition();
  // A node without an element counts as UNKNOWN, so callers never get null here.
  return (element == null) ? DesignInstantiation.UNKNOWN : element.getType();
 }

 public boolean isModule() { return getInstantiationType() == DesignInstantiation.MODULE; }

 /**
  * All three aliases return this native child count. hasChildren asks native code again on each
  * call.
  */
 public long getChildCount()     { return designgraphi.Node_getChildrenCount(m_cPtr); }
 public long getChildItemCount() { return getChildCount(); }
 public long getNestedCount()    { return getChildCount(); }
 public boolean hasChildren()    { return getChildCount() > 0; }

 public boolean isTop()           { return designgraphi.Node_isTop(m_cPtr); }
 public boolean isBlock()         { return designgraphi.Node_isBlockRoot(m_cPtr); }
 public boolean isGroup()         { return designgraphi.Node_isGroup(m_cPtr); }
 public boolean isLocked()        { return designgraphi.Node_isLocked(m_cPtr); }
 /** Whether the node can be made into a partition definition; the reasons it cannot are added to errors */
 public boolean isValidForPartition(ui.data.common.collections.StringVector errors) { return designgraphi.Node_canBeMadeIntoPartition(m_cPtr, errors.getCPtr()); }
 /** Whether the node's module can be made into a reconfigurable module; the reasons it cannot are added to errors */
 public boolean isValidForModuleName(ui.data.common.collections.StringVector errors) { return designgraphi.Node_canBeMadeIntoReconfigModule(m_cPtr, errors.getCPtr()); }
 /** Whether the node is a valid reconfigurable module; the reasons it is not are added to errors */
 public boolean isValidForModule(ui.data.common.collections.StringVector errors) { return designgraphi.Node_isValidReconfigModule(m_cPtr, errors.getCPtr()); }
 /** Whether the node's source is a composite design synthesized out of context */
 public boolean isOutOfContext()
 {
  // Follows the chain source file, then composite design, then flag. A null at either link gives
  // false.
  SourceFile src = getSourceFile();
  Design composite = (src != null) ? src.getCompositeFile() : null;
  return composite != null && composite.isOutOfContext();
 }
 /** Whether the instance is inactive */
 public boolean isInactive()      { return designgraphi.Node_isInactiveInstance(m_cPtr); }
 /** Whether the node instantiates a partition definition */
 public boolean isPrFlavor()      { return designgraphi.Node_isInstantiatedPdef(m_cPtr); }
 /** Whether the node is implicit: made by the tools, not written as an instantiation in a source */
 public boolean isImplicit()      { return designgraphi.Node_isImplicit(m_cPtr); }
 /** Whether the node's module is defined in the project's own sources */
 public boolean isSourceOwned()   { return designgraphi.Node_isSourceOwned(m_cPtr); }
 public boolean isPartitioned()   { return designgraphi.Node_isPartitionDefRoot(m_cPtr); }
 public boolean isReferenceRoot() { return designgraphi.Node_isReferenceRoot(m_cPtr); }
 public boolean isUnderIp()       { return designgraphi.Node_isUnderIp(m_cPtr); }
 /** Whether the node lies inside a reconfigurable module */
 public boolean isInReconfigModule() { return designgraphi.Node_isInReconfigModule(m_cPtr); }
 public boolean isIpExpansionEnabled() { return designgraphi.Node_isIpExpansionEnabled(m_cPtr); }
 public void setIpExpansionEnabled(boolean enabled) { designgraphi.Node_setIpExpansionEnabled(m_cPtr, enabled); }
 public boolean needsUpdate()     { return designgraphi.Node_needsUpdate(m_cPtr); }
 public boolean isExpanded()      { return designgraphi.Node_isChildGraphDisplayed(m_cPtr); }
 /**
  * Changes the display flag in native state, so every wrapper of this node sees the change.
  */
 public void setExpanded(boolean expanded) { designgraphi.Node_setChildGraphDisplay(m_cPtr, expanded); }
 public boolean canBeTop()       { return designgraphi.Node_canBeSetAsTop(m_cPtr); }
 public boolean canCreateOutOfContext() { return designgraphi.Node_canBeMadeIntoBlock(m_cPtr); }

 /** The file set of the out-of-context block rooted at this node, or null */
 public DesignGroup getFileset()
 {
  // Address 0 gives null.
  long cPtr = designgraphi.Node_getBlockFileSet(m_cPtr);
  return (cPtr == 0) ? null : new DesignGroup(cPtr);
 }


 // ---------------------------------------------------------------- Selectable

 @Override
 public String formatName(Object context) { return getLabel(); }

 @Override
 public ResourceItem getKind() { return ObjectType.DESIGN_GRAPH_NODE; }

 @Override
 public String getTypeName() { return getInstantiationType().toString(); }

 @Override
 public String getDescription2(boolean plainText) { return getTypeName() + " " + getLabel(); }

 @Override
 public String toString() { return getLabel(); }
}
