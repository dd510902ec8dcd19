/*
 * Wraps a native board object held by a pointer and reads each property through a static boardi
 * call, so every getter asks native code again instead of caching. Static helpers list board parts
 * or board connections for a project, passing pointer 0 when the project is null, and fill
 * native-backed vectors that are then turned into iterators. The connect method keeps a Java-side
 * map on each board, pairing connectors in both directions. Equality and hashing both go through
 * the base board pointer from ProjUtils_getBaseBoard, so wrappers of different pointers that share
 * a base board compare equal.
 */
package ui.data;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.BoardBusIntf;
import ui.data.device.DeviceInfo2;
import ui.data.device.boardi;
import ui.project.Project;
import ui.project.projecti;

public class BoardPart extends NativeObject implements Selectable, TclAnyAccessor {

  public BoardPart(long cPtr) {
    super(cPtr);
  }

  /**
   * Drains a native iterator into a new list, wrapping each returned pointer in a fresh BoardPart;
   * a null project is passed as pointer 0.
   */
  public static List getBoardParts(Project project) {
    ArrayList result = new ArrayList();
    long projectPtr = project != null ? project.getCPtr() : 0;

    long iter = projecti.ProjUtils_createBoardPartIter(projectPtr);
    while (boardi.BoardIter_hasNext(iter)) {
      result.add(new BoardPart(boardi.BoardIter_next(iter)));
    }

    return result;
  }

  /**
   * Same drain loop as getBoardParts, but over the iterator of latest board versions.
   */
  public static List getLatestBoardParts(Project project) {
    ArrayList result = new ArrayList();
    long projectPtr = project != null ? project.getCPtr() : 0;

    long iter = projecti.ProjUtils_createLatestVerBoardPartIter(projectPtr);
    while (boardi.BoardIter_hasNext(iter)) {
      result.add(new BoardPart(boardi.BoardIter_next(iter)));
    }

    return result;
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.BOARD;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean removeHTML) {
    return "";
  }

  /**
   * Ignores its argument and always formats this board by its display name.
   */
  @Override
  public String formatName(Object object) {
    return getDisplayName();
  }

  /**
   * Reports the active part name, so getName and getActivePartName return the same value.
   */
  @Override
  public String getName() {
    return boardi.HBOBoard_getActivePartName(m_cPtr);
  }

  public String getActivePartName() {
    return boardi.HBOBoard_getActivePartName(m_cPtr);
  }

  public String getDisplayName() {
    return boardi.HBOBoard_getDisplayName(m_cPtr);
  }

  public String getBoardName() {
    return boardi.HBOBoard_getBoardName(m_cPtr);
  }

  public String getBoardPartName() {
    return boardi.HBOBoard_getBoardPartName(m_cPtr);
  }

  public String getVendor() {
    return boardi.HBOBoard_getVendor(m_cPtr);
  }

  public String getLibrary() {
    return boardi.HBOBoard_getLibrary(m_cPtr);
  }

  public String getBoardNameSimple() {
    return boardi.HBOBoard_getBoardName(m_cPtr);
  }

  public String getVersion() {
    return boardi.HBOBoard_getVersion(m_cPtr);
  }

  public String getRevision() {
    return boardi.HBOBoard_getBoardRevision(m_cPtr);
  }

  /**
   * Fetches the board's part string first, then has the data manager resolve it to a device
   * pointer wrapped in DeviceInfo2.
   */
  public DeviceInfo2 getPart() {
    return new DeviceInfo2(boardi.HBOBoardDataManager_getPart(m_cPtr,boardi.HBOBoard_getPartString(m_cPtr)));
  }



  public File getBoardFile() {
    return new File(boardi.HBOBoard_getBoardFile(m_cPtr));
  }

  public String getSpecUrl() {
    return boardi.HBOBoard_getSpecUrl(m_cPtr);
  }

  public String getLongDesc() {
    return boardi.HBOBoard_getLongDesc(m_cPtr);
  }

  public String getBoardImage() {
    return boardi.HBOBoard_getBoardImage(m_cPtr);
  }

  public String getChangeLogFilename() {
    return boardi.HBOBoard_getChangeLogFilename(m_cPtr);
  }

  public String getRepository() {
    return boardi.HBOBoard_getRepository(m_cPtr);
  }

  public String getInternalName() {
    return boardi.HBOBoard_getName(m_cPtr);
  }


  /**
   * Returns null when the native lookup yields pointer 0, otherwise a new wrapper of that pointer.
   */
  public BoardBusIntf getBusInterfaceByName(String imInterfaceName) {
    long result = boardi.HBOBoard_getBusIfByName(m_cPtr, imInterfaceName);
    if(result != 0) {
      return new BoardBusIntf(result);
    }
    return null;
  }

  /**
   * Allocates an empty native vector, lets the board fill it with its connectors, then returns an
   * iterator over that vector.
   */
  public BoardComponentIterator getConnectors() {
    BoardComponentVector boardComponentsVector  = new BoardComponentVector();
    long boardComponentVectorCPtr = boardComponentsVector.getCPtr();
    boardi.HBOBoard_getConnectorsList(m_cPtr, boardComponentVectorCPtr);
    return boardComponentsVector.createIterator();
  }


  /**
   * boardComponent must not be null because its pointer is read directly; a null project is passed
   * as pointer 0.
   */
  public BoardComponentIterator getCompatibleConnectors(Project project, BoardComponent boardComponent) {
    long projectCPtr = project != null ? project.getCPtr() : 0;
    long boardComponentCPtr = boardComponent.getCPtr();
    BoardComponentVector boardComponentsVector  = new BoardComponentVector();
    long boardComponentVectorCPtr = boardComponentsVector.getCPtr();
    projecti.ProjUtils_getAllCompatibleConnectorsList(projectCPtr, boardComponentCPtr, boardComponentVectorCPtr);
    return boardComponentsVector.createIterator();
  }


  /**
   * Returns an iterator over an empty vector when project is null or has no board, so callers get
   * an iterator rather than null.
   */
  public static BoardConnectionPairIterator getBoardConnections(Project project) {
    BoardConnectionPairVector boardConnectionPairs  = new BoardConnectionPairVector();

    BoardPart baseBoard = project!=null?project.getBoard():null;
    if(baseBoard != null) {
      long prjCPtr = project.getCPtr();
      long baseBoardCPtr = baseBoard.getCPtr();
      long boardConnectionPairVectorCPtr = boardConnectionPairs.getCPtr();
      projecti.ProjUtils_getBoardConnections(prjCPtr, baseBoardCPtr, boardConnectionPairVectorCPtr);
    }
    return boardConnectionPairs.createIterator();
  }


  /**
   * Breaks any existing links of both connectors before linking them, so each connector stays
   * paired with at most one other. Example: with A–B and C–D linked, connect(A, C) unlinks B and D
   * and stores A–C in both maps. With second null, first is only disconnected.
   */
  public void connect(BoardComponent first, BoardComponent second) {
    if (first == null) {
      throw new NullPointerException("first BoardConnector cannot be null");
    }
    BoardComponent oldFirst = (BoardComponent) first.getBoard().connections.remove(first); //old connection is removed from the first BC
    BoardComponent firstTemp = oldFirst;
    if (oldFirst != null) {
      oldFirst.getBoard().connections.remove(firstTemp); //old connection is removed from the old BC
    }
    //break off the old second connection
    BoardComponent oldSecond = null;
    if (second!= null) {
      oldSecond = (BoardComponent) second.getBoard().connections.remove(second);
    }
    BoardComponent secondTemp = oldSecond;
    if (oldSecond != null) {
      oldSecond.getBoard().connections.remove(secondTemp); //old connection is removed from the old BC
    }

    if (second == null) {
      return; //there is no second BoardConnector to add
    }
    //add the new connection
    first.getBoard().connections.put(first, second);
    second.getBoard().connections.put(second, first);
  }

  // Maps each connected BoardConnector to the one it is connected with; kept one-to-one.
  private Map connections = new HashMap();

  @Override
  public String toString() {
    return getDisplayName();
  }

  /**
   * Has the native side fill a new TclAny with this board's value.
   */
  @Override
  public TclAny getSelf() {
    TclAny result = new TclAny();
    boardi.getTclAny(getCPtr(), result.getCPtr());
    return result;
  }

  // The hash is derived from the native base board pointer.
  @Override
  public int hashCode() {
    // Shifts by 34 on sparc and by 0 elsewhere, then keeps the low 26 bits; e.g. pointer
    // 0x7f3a12345678 off sparc casts to 0x12345678, and & 0x03ffffff gives 0x02345678. Unlike
    // equals, a zero base board is not rejected here.
    long baseBoardCPtr = projecti.ProjUtils_getBaseBoard(m_cPtr);
    return (int) (baseBoardCPtr >> ("sparc".equals(System.getProperty("os.arch")) ? 34 : 0)) & 0x03ffffff;
  }

  @Override
  public boolean equals(Object o) {
    // Non-BoardPart objects are never equal; for two BoardParts the argument's base board is
    // resolved before this one's, and either lacking one throws IllegalStateException.
    if (o instanceof BoardPart) {
      long boardCPtr1 = getBaseBoard(((BoardPart) o));
      long boardCPtr2 = getBaseBoard(this);
      return boardCPtr1 == boardCPtr2;
    }
    return false;
  }

  /**
   * Turns a missing base board (pointer 0) into an IllegalStateException naming the board.
   */
  private long getBaseBoard(BoardPart board) {
    long baseBoard = projecti.ProjUtils_getBaseBoard(board.getCPtr());
    if( baseBoard==0) {
      throw new IllegalStateException(board.getName() + " is missing a base board");
    }
    return baseBoard;
  }

}
