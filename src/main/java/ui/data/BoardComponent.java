package ui.data;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.boardi;
import ui.data.device.InterfaceIterator;
import ui.data.device.InterfaceVector;
import ui.project.Project;
import ui.project.projecti;

/**
 * The C {@code board_component} object.
 */
public class BoardComponent extends NativeObject implements Selectable, TclAnyAccessor {
  /**
   * Creates a board component from its native counterpart.
   * 
   * @param handle
   *          the {@code board_component} object handle.
   */
  public BoardComponent(long handle) {
    super(handle);
  }

  /**
   * Gets the board this component belongs to.
   *
   * @return the {@link BoardPart}.
   */
  public BoardPart getBoard() {
    // A component is expected to always have a board; a zero pointer is treated as corrupt state,
    // not as an empty result.
    long brd = boardi.BoardComponent_getBoard(m_cPtr);
    if (brd == 0)
      throw new IllegalStateException("board missing for " + this.getName() + " board component");
    return new BoardPart(brd);
  }

  /**
   * Gets the name of this component.
   *
   * @return the name.
   */
  @Override
  public String getName() {
    // The display name is used when present, otherwise the VLNV name, so it may differ from
    // getFullName.
    return boardi.BoardComponent_getDisplayNameORVLNVName(m_cPtr);
  }

  /**
   * Gets the full name of this component.
   *
   * @return the name.
   */
  public String getFullName() {
    return boardi.BoardComponent_getName(m_cPtr);
  }

  /**
   * Gets the name of the component belonging to this object.
   * 
   * @return the name.
   */
  public String getComponentName() {
    return boardi.BoardComponent_getComponentName(m_cPtr);
  }

  /**
   * Gets the type of this component.
   * 
   * @return the type.
   */
  public String getType() {
    return boardi.BoardComponent_getType(m_cPtr);
  }

  /**
   * Gets the description of this component.
   * 
   * @return the description.
   */
  public String getDescription() {
    return boardi.BoardComponent_getDescription(m_cPtr);
  }

  /**
   * Gets the category of this component.
   * 
   * @return the category.
   */
  public String getCategory() {
    return boardi.BoardComponent_getConnectorCategory(m_cPtr);
  }

  /**
   * Gets the interfaces of this component.
   * 
   * @return the interfaces.
   */
  public ArrayList getInterfaces() {
    ArrayList interfaces = new ArrayList();
    
    // The native side fills the vector, which is then copied into an ArrayList the caller may
    // change freely.
    InterfaceVector vec = new InterfaceVector();
    boardi.BoardComponent_getInterfacesVec(m_cPtr, vec.getCPtr());
    for (InterfaceIterator it = vec.createIter(); it.hasNext();)
      interfaces.add(it.next());

    return interfaces;
  }

  /**
   * Gets how far this connector is compatible with the given one.
   *
   * @param comp the other connector
   * @return {@link CoverageLevel}
   */
  public CoverageLevel getCompatibility(BoardComponent comp) {

    // The two flags are expected to be exclusive; when assertions are off and neither is set, the
    // result is Partial.
    boolean full = boardi.BoardComponent_isFullCompatibleWithConnector(m_cPtr, comp.getCPtr());
    boolean partial = boardi.BoardComponent_isPartialCompatibleWithConnector(m_cPtr, comp.getCPtr());
    assert full != partial;
    return full ? CoverageLevel.Full : CoverageLevel.Partial;
  }

  /**
   * Check if connector is connected to any other connector
   *
   * @param proj the project to look in
   * @return {@code true} if connected else {@code false}
   */
  public boolean isConnected(Project proj) {
    // Calls getBoard, so this throws IllegalStateException if the component has no board.
    return projecti.ProjUtils_isConnectorConnected(proj.getCPtr(), getBoard().getCPtr(), getCPtr());
  }

  /**
   * Get other connector in board project connected to this component.
   *
   * @param proj the project to look in
   * @return {@link BoardComponent}
   */
  public BoardComponent getConnected(Project proj) {
    // A zero pointer means no other connector is connected, so null is returned; this also throws
    // if the board is missing.
    long nativePtr = projecti.ProjUtils_getConnectorConnected(proj.getCPtr(), getBoard().getCPtr(), getCPtr());
    return (nativePtr != 0) ? new BoardComponent(nativePtr) : null;
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.BOARD_COMPONENT;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String formatName(Object qual) {
    return getName();
  }

  /**
   * No secondary description is provided for this kind, so an empty string is returned whatever
   * the qualifier.
   */
  @Override
  public String getDescription2(boolean qual) {
    return "";
  }

  @Override
  public String toString() {
    return getName();
  }

  @Override
  public TclAny getSelf() {
    // Each call creates a new TclAny filled in by the native side; the caller owns it.
    TclAny me = new TclAny();
    boardi.getTclAnyForBoardComponent(getCPtr(), me.getCPtr());
    return me;
  }
}
