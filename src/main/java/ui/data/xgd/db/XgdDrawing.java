package ui.data.xgd.db;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.calls.MacroCallTable;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.node.view.XgdView;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.primitive.ArcPrimitive;
import ui.data.xgd.db.primitive.FillPrimitive;
import ui.data.xgd.db.primitive.LinePrimitive;
import ui.data.xgd.db.primitive.MultiPolylineShape;
import ui.data.xgd.db.primitive.PathPrimitive;
import ui.data.xgd.db.primitive.PointPrimitive;
import ui.data.xgd.db.primitive.PolyLineShape;
import ui.data.xgd.db.primitive.PolygonShape;
import ui.data.xgd.db.primitive.RectangleShape;
import ui.data.xgd.db.primitive.TriangleShape;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.db.text.element.LabelGroupPrim;
import ui.data.xgd.db.text.element.LabelPrim;
import ui.data.xgd.db.text.element.TextPrim;
import ui.data.xgd.proto.ArcData;
import ui.data.xgd.proto.Circle;
import ui.data.xgd.proto.Dot;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.GeneralPath2;
import ui.data.xgd.proto.Label2;
import ui.data.xgd.proto.LabelGroup;
import ui.data.xgd.proto.LineRecord;
import ui.data.xgd.proto.MultiLineData;
import ui.data.xgd.proto.Pline;
import ui.data.xgd.proto.Query;
import ui.data.xgd.proto.Rect;
import ui.data.xgd.proto.Text;
import ui.data.xgd.proto.Triangle;
import ui.data.xgd.utils.XgdLoadUtils;

/**
 * Holds the elements of one Xgd drawing: primitives, layers, views, macro
 * calls and call tables.
 */
public abstract class XgdDrawing {

  public XgdPrimitive[] m_prims;
  public XgdLayer[] m_layers;
  public XgdView[] m_views;
  public MacroCall[] m_macroCalls;
  public MacroCallTable[] m_callTables;

  public short m_searchType;

  /**
   * Each element goes into the next free slot of its array, as given by XgdLoadUtils.getCounter.
   * processResourceCounter must have sized the arrays beforehand. Layers, macros, views, calls and
   * call tables are stored and returned as given. Geometry and text records are wrapped in a
   * primitive, and that wrapper is returned instead.
   */
  public final Object addObj(Xgd xgd, Object queryObj, ElementType elementType) {
    Object obj = queryObj;
    switch (elementType) {
      case XGD_LAYER:
        m_layers[XgdLoadUtils.getCounter(m_layers)] = (XgdLayer) queryObj;
        break;
      case XGD_MACRO:
        // Macros are kept on the shared Xgd model, not on this drawing.
        xgd.m_macros[XgdLoadUtils.getCounter(xgd.m_macros)] = (XgdMacro) queryObj;
        break;
      case XGD_VIEW:
        m_views[XgdLoadUtils.getCounter(m_views)] = (XgdView) queryObj;
        break;
      case XGD_MACROCALL:
        m_macroCalls[XgdLoadUtils.getCounter(m_macroCalls)] = (MacroCall) queryObj;
        break;
      // Call tables are stored in arrival order. findCallTable needs them ascending by macro
      // index, so they must arrive in that order.
      case XGD_CALLTABLE:
        MacroCallTable callTable = (MacroCallTable) queryObj;
        m_callTables[XgdLoadUtils.getCounter(m_callTables)] = callTable;
        break;
      case XGD_RECT:
        Rect rect = (Rect) queryObj;
        RectangleShape shape = new RectangleShape(rect);
        obj = shape;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = shape;
        break;
      case XGD_PLINE:
        Pline pline = (Pline) queryObj;
        PolygonShape shape4 = new PolygonShape(pline);
        obj = shape4;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = shape4;
        break;
      case XGD_ORTHOPLINE:
        LineRecord lineRecord = (LineRecord) queryObj;
        PolyLineShape polyline = new PolyLineShape(lineRecord);
        obj = polyline;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = polyline;
        break;
      case XGD_MULTIPLINE:
        MultiLineData lineData = (MultiLineData) queryObj;
        MultiPolylineShape polylineShape = new MultiPolylineShape(lineData);
        obj = polylineShape;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = polylineShape;
        break;
      case XGD_CIRCLE:
        Circle circle = (Circle) queryObj;
        FillPrimitive primitive = new FillPrimitive(circle);
        obj = primitive;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = primitive;
        break;
      case XGD_ARC:
        ArcData arcData = (ArcData) queryObj;
        ArcPrimitive arcPrimitive = new ArcPrimitive(arcData);
        obj = arcPrimitive;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = arcPrimitive;
        break;
      case XGD_TRIANGLE:
        Triangle triangle = (Triangle) queryObj;
        TriangleShape shape5 = new TriangleShape(triangle);
        obj = shape5;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = shape5;
        break;
      case XGD_DOT:
        Dot dot = (Dot) queryObj;
        PointPrimitive pointPrimitive = new PointPrimitive(dot);
        obj = pointPrimitive;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = pointPrimitive;
        break;
      case XGD_VLINE:
      case XGD_HLINE:
      case XGD_LINE:
        // The three line kinds share one primitive, so it receives the raw record together with
        // its type to tell them apart.
        LinePrimitive linePrimitive = new LinePrimitive(queryObj, elementType);
        obj = linePrimitive;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = linePrimitive;
        break;
      case XGD_TEXT:
        Text text = (Text) queryObj;
        TextPrim textPrim = new TextPrim(text);
        obj = textPrim;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = textPrim;
        break;
      case XGD_LABEL_GROUP:
        LabelGroup labelGroup = (LabelGroup) queryObj;
        LabelGroupPrim labelGroupPrim = new LabelGroupPrim(labelGroup);
        obj = labelGroupPrim;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = labelGroupPrim;
        break;
      case XGD_LABEL:
        Label2 label = (Label2) queryObj;
        LabelPrim labelPrim = new LabelPrim(label);
        obj = labelPrim;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = labelPrim;
        break;
      case XGD_GENERAL_PATH:
        GeneralPath2 generalPath = (GeneralPath2) queryObj;
        PathPrimitive pathPrimitive = new PathPrimitive(generalPath);
        obj = pathPrimitive;
        m_prims[XgdLoadUtils.getCounter(m_prims)] = pathPrimitive;
        break;
      // Unlisted element types are stored nowhere and are returned unchanged.
      default:
        break;
    }

    return obj;
  }

  public abstract ElementType getDelimiterType();

  public XgdDrawing() {

  }

  /**
   * Process the resource counters for this drawing.
   *
   * @param xgd the model
   * @param resourceCounterSet the loaded counter set
   */
  public final void processResourceCounter(Xgd xgd, Query resourceCounterSet) {

    // A count of zero leaves the existing array as it is, or null if none was ever created, so
    // addObj cannot take that element type afterwards.
    if (resourceCounterSet.getNumPrims() != 0) {
      m_prims = new XgdPrimitive[resourceCounterSet.getNumPrims()];
    }

    // The macro array lives on the Xgd model, so a nonzero count here replaces any macros already
    // held there.
    if (resourceCounterSet.getNumMacros() != 0) {
      xgd.m_macros = new XgdMacro[resourceCounterSet.getNumMacros()];
    }

    if (resourceCounterSet.getNumLayers() != 0) {
      m_layers = new XgdLayer[resourceCounterSet.getNumLayers()];
    }

    if (resourceCounterSet.getNumViews() != 0) {
      m_views = new XgdView[resourceCounterSet.getNumViews()];
    }

    if (resourceCounterSet.getNumMacroCalls() != 0) {
      m_macroCalls = new MacroCall[resourceCounterSet.getNumMacroCalls()];
    }

    if (resourceCounterSet.getNumCalltables() != 0) {
      m_callTables = new MacroCallTable[resourceCounterSet.getNumCalltables()];
    }
  }

  /**
   * Looks up a call table by its macro index using binary search. This method
   * requires the macro call tables to be in ascending order.
   */
  protected final MacroCallTable findCallTable(int i) {
    // Works only on call tables sorted by ascending macro index, and returns null when no table
    // has index i.
    int loopIndex = 0;
    int upperIndex = m_callTables.length - 1;
    while (loopIndex <= upperIndex) {
      // The unsigned shift halves the sum as unsigned, so the midpoint stays correct even if
      // loopIndex + upperIndex overflows int.
      int loopIndex2 = loopIndex + upperIndex >>> 1;
      if (m_callTables[loopIndex2].getMacroIndex() < i) {
        loopIndex = loopIndex2 + 1;
        continue;
      }
      if (m_callTables[loopIndex2].getMacroIndex() > i) {
        upperIndex = loopIndex2 - 1;
        continue;
      }

      return m_callTables[loopIndex2];
    }

    return null;
  }

  /**
   * Finds a macro call by its tag.
   *
   * The search mechanism used depends on m_searchType.
   *
   * @param xgd the model
   * @param tag The tag to search for, or -1
   * @return MacroCall with the given tag or null if not found.
   */
  public final MacroCall findMacroCall(Xgd xgd, int tag) {
    // Search type 5 turns the lookup off, so every tag reports not found.
    if (m_searchType == 5) {
      return null;
    }

    switch (m_searchType) {
      case 0: {
        return scanMacroCalls(tag);
      }

      case 1: {
        // Six or fewer entries are scanned linearly instead of binary searched.
        if (m_macroCalls.length <= 6) {
          return scanMacroCalls(tag);
        }

        return searchMacroCallsAsc(tag);
      }

      case 2: {
        if (m_macroCalls.length <= 6) {
          return scanMacroCalls(tag);
        }

        return searchMacroCallsDesc(xgd, tag);
      }

      case 3: {
        // The tag carries its own array index in the bits above the low 8, e.g. tag 0x0305 gives
        // index 3. The full tag must still match, so the low 8 bits have to agree as well.
        int uid = tag >>> 8;

        if (uid < 0 || uid >= m_macroCalls.length || m_macroCalls[uid].getTag() != tag) {
          return null;
        }

        return m_macroCalls[uid];
      }

      case 4: {
        // the upper bits of the tag give the index counted from the end
        int i = m_macroCalls.length - 1 - (tag >>> 8);

        if (i < 0 || i >= m_macroCalls.length || m_macroCalls[i].getTag() != tag) {

          return null;
        }

        return m_macroCalls[i];
      }

      // wenn nichts oder ein falscher searchType ist dann
      // einfachsuchDesc(default)ansonsten scan
      default: {

        // An unknown search type falls back to the descending binary search for macro calls.
        // findPrim falls back to the ascending one instead.
        if (m_macroCalls.length <= 6) {
          return scanMacroCalls(tag);
        }

        return searchMacroCallsDesc(xgd, tag);
      }
    }
  }

  /**
   * Binary search over macro calls sorted by descending tag.
   */
  private MacroCall searchMacroCallsDesc(Xgd xgd, int tag) {
    int loopIndex = 0;
    int upperIndex = m_macroCalls.length - 1;
    while (loopIndex <= upperIndex) {
      int i = loopIndex + upperIndex >>> 1;
      // In descending order a smaller tag in the middle means the wanted tag lies in the lower
      // half.
      if (m_macroCalls[i].tag < tag) {
        upperIndex = i - 1;
        continue;
      }
      if (m_macroCalls[i].tag > tag) {
        loopIndex = i + 1;
        continue;
      }

      return m_macroCalls[i];
    }

    return null;
  }

  /**
   * Binary search over macro calls sorted by ascending tag.
   */
  private MacroCall searchMacroCallsAsc(int i) {
    int loopIndex = 0;
    int upperIndex = m_macroCalls.length - 1;
    while (loopIndex <= upperIndex) {
      int i2 = loopIndex + upperIndex >>> 1;
      if (m_macroCalls[i2].tag < i) {
        loopIndex = i2 + 1;
        continue;
      }
      if (m_macroCalls[i2].tag > i) {
        upperIndex = i2 - 1;
        continue;
      }

      return m_macroCalls[i2];
    }

    return null;
  }

  /**
   * Linear scan over the macro calls, from the last to the first.
   */
  private MacroCall scanMacroCalls(int tag) {
    // Scanning runs from the last entry back, so with duplicate tags the highest index wins.
    int i = m_macroCalls.length - 1;
    while (i >= 0) {
      MacroCall macro = m_macroCalls[i];
      if (macro.tag != tag) {
        i--;
        continue;
      }

      return macro;
    }

    // fall back to a macro call with the default tag -1 at either end
    if (m_macroCalls[0].tag == -1) {
      return m_macroCalls[0];
    }
    if (m_macroCalls[m_macroCalls.length - 1].tag == -1) {
      return m_macroCalls[m_macroCalls.length - 1];
    }

    return null;
  }

  /**
   * Finds a prim by its tag
   *
   * The search mechanism used depends on m_searchType.
   *
   * @return Prim with the given tag or null if not found.
   */
  public final XgdPrimitive findPrim(int i) {
    if (m_searchType == 5) {
      return null;
    }

    // A tag of -1, or three or fewer prims, always takes the linear scan, whatever m_searchType
    // says. findMacroCall has no such shortcut, so a -1 tag there goes to the chosen search.
    if (i == -1 || m_prims.length <= 3) {
      return scanPrims(i);
    }

    switch (m_searchType) {
      case 0: {
        return scanPrims(i);
      }

      case 1: {
        if (m_prims.length <= 6) {
          return scanPrims(i);
        }

        return searchPrimsAsc(i);
      }

      case 2: {
        if (m_prims.length <= 6) {
          return scanPrims(i);
        }

        return searchPrimsDesc(i);
      }

      case 3: {
        // the upper bits of the tag give the index
        int uid = i >>> 8;
        if (uid < 0 || uid >= m_prims.length || m_prims[uid].getTag() != i) {
          return null;
        }

        return m_prims[uid];
      }

      case 4: {
        // the upper bits of the tag give the index counted from the end
        int uid = m_prims.length - 1 - (i >>> 8);
        if (uid < 0 || uid >= m_prims.length || m_prims[uid].getTag() != i) {
          return null;
        }
        return m_prims[uid];

      }

      // wenn nichts oder ein falscher searchType ist dann
      // einfachsuchAsc(default)ansonsten scan
      default:
        // An unknown search type falls back to the ascending binary search here, unlike
        // findMacroCall, which falls back to the descending one.
        if (m_prims.length <= 6) {
          return scanPrims(i);
        }

        return searchPrimsAsc(i);
    }
  }

  /**
   * Binary search over prims sorted by ascending tag.
   */
  private XgdPrimitive searchPrimsAsc(int tag) {
    int loopIndex = 0;
    int upperIndex = m_prims.length - 1;
    while (loopIndex <= upperIndex) {
      int loopIndex2 = loopIndex + upperIndex >>> 1;
      if (m_prims[loopIndex2].getTag() < tag) {
        loopIndex = loopIndex2 + 1;
        continue;
      }
      if (m_prims[loopIndex2].getTag() > tag) {
        upperIndex = loopIndex2 - 1;
        continue;
      }

      return m_prims[loopIndex2];
    }

    return null;
  }

  /**
   * Binary search over prims sorted by descending tag.
   */
  private XgdPrimitive searchPrimsDesc(int tag) {
    int loopIndex = 0;
    int upperIndex = m_prims.length - 1;
    while (loopIndex <= upperIndex) {
      int loopIndex2 = loopIndex + upperIndex >>> 1;
      if (m_prims[loopIndex2].getTag() < tag) {
        upperIndex = loopIndex2 - 1;
        continue;
      }
      if (m_prims[loopIndex2].getTag() > tag) {
        loopIndex = loopIndex2 + 1;
        continue;
      }

      return m_prims[loopIndex2];
    }

    return null;
  }

  /**
   * Linear scan over the prims; with tag -1 only the first prim is checked.
   */
  private XgdPrimitive scanPrims(int tag) {
    XgdPrimitive[] prims = m_prims;
    for (XgdPrimitive prim : prims) {

      // With tag -1 the first prim decides the result: it is returned only if its own tag is -1,
      // otherwise null, and later prims are never looked at.
      if (prim.getTag() == tag || tag == -1) {
        if (tag != prim.getTag()) {
          return null;
        }
        return prim;
      }

    }

    return null;
  }

  /**
   * Cleans up the layers and prims and releases all elements of this drawing.
   *
   * @param xgd the model
   */
  public void cleanup(Xgd xgd) {
    // Layers are cleaned before prims. All arrays are nulled at the end, so a second call skips
    // both loops.
    if (m_layers != null) {
      XgdLayer[] layers = m_layers;
      for (XgdLayer layer : layers) {
        layer.cleanup(xgd);
      }
    }

    if (m_prims != null) {
      XgdPrimitive[] prims = m_prims;
      for (XgdPrimitive prim : prims) {
        prim.cleanup();
      }
    }

    m_prims = null;
    m_layers = null;
    m_views = null;
    m_macroCalls = null;
    m_callTables = null;
  }
}
