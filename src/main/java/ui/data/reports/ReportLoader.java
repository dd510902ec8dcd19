/*
 * Wraps a single, process-wide native utilization results manager, obtained for a floorplan, and
 * exposes its results to Java. Lookups walk two levels: a ResultVectorIter over result vectors,
 * then a UtilResultIterator over each vector's ReportResult items. The name searches and
 * generateUniqueName all reuse that walk. The current result name is held on the native side and
 * read and written through getResult and setResult.
 */
package ui.data.reports;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;

/** Wrapper around the global native utilization results manager. */
public class ReportLoader extends OwnedNativeObject
{
    /**
     * Passes false with the manager pointer, as the pointer-wrapping constructors in this package
     * do. Disposal goes through deleteCObject, which removes the global manager rather than
     * deleting by pointer.
     */
    public ReportLoader(Floorplan floorplan)
    { super(utilresultsi.UtilResultsMgr_getGlobal(floorplan.getCPtr()), false); }

    @Override
    public void deleteCObject(){utilresultsi.UtilResultsMgr_deleteGlobal();}

    /**
     * Returns null for a zero native pointer. Every name search below treats that as an empty
     * collection and returns null or false.
     */
    public ResultVectorIter createVecIter() {
        long ptr = utilresultsi.UtilResultsMgr_createUtilResultVecIter(m_cPtr);
        if (0 != ptr) return new ResultVectorIter(ptr,this);
        return null;
    }

    public ReportResult getUtilResults(){return new ReportResult(utilresultsi.UtilResultsMgr_getUtilResults(m_cPtr));}

    public String getResult(){return utilresultsi.UtilResultsMgr_getResult(m_cPtr);}

    public void setResult(String name){utilresultsi.UtilResultsMgr_setResult(m_cPtr, name);}

    public boolean deleteUtilResults(String name) { return utilresultsi.UtilResultsMgr_deleteUtilResults(m_cPtr, name); }

    public void testPopulate(String binPath){utilresultsi.UtilResultsMgr_testPopulate(m_cPtr, binPath);}

    public void testPrint(){utilresultsi.UtilResultsMgr_testPrint(m_cPtr);}

    public ReportResult findResultByName(String name)
    {
        // The walk is depth-first, so the first match in vector order, then item order, wins, and
        // a duplicate name later in the walk is never returned. The name must be non-null, because
        // equals is called on it.
        for (ResultVectorIter vecIter = createVecIter(); vecIter != null && vecIter.hasNext();)
        { for (UtilResultIterator iter = vecIter.nextItem().createIter(); iter != null && iter.hasNext();)
          { ReportResult result = iter.next();
            if (name.equals(result.getName())) return result; } }
        return null;
    }

    public ReportResult findResultByNameChecked(String name)
    { for (ResultVectorIter vecIter = createVecIter(); vecIter != null && vecIter.hasNext();)
      { for (UtilResultIterator iter = vecIter.nextItem().createIter(); iter != null && iter.hasNext();)
        { ReportResult result = iter.next();
          if (name.equals(result.getName()))
          {  if (null != result) return result; }
        }
      }
        return null;
    }

    public boolean containsName(String name)
    { for (ResultVectorIter vecIter = createVecIter(); vecIter != null && vecIter.hasNext();)
      { for (UtilResultIterator iter = vecIter.nextItem().createIter(); iter != null && iter.hasNext();)
        { ReportResult result = iter.next();
          if (name.equals(result.getName())) return true; } }
        return false;
    }

    /**
     * Tries utilization_1, utilization_2 and so on, rescanning every result on each try. For
     * example, with utilization_1 and utilization_2 present, containsName first fails on the third
     * try, and utilization_3 is returned.
     */
    public String generateUniqueName(Floorplan floorplan)
    { final String prefixStr = "utilization_";
        for (int suffix = 1; ; suffix++)
        { final String testName = prefixStr+suffix;
            if (!containsName(testName)) return testName;
        }
    }

    public static String getUtilizationProto(String projectPtr) {
        return utilresultsi.UtilResultsMgr_getUtilizationProtobuf(projectPtr, "");
    }

}
