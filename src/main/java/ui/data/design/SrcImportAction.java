/*
 * Enumerates the three import answers, each with its native id. fromId scans values() for that id,
 * reports an unknown id through HSystem.throwException, and returns NO_TO_ALL only if that call
 * returns.
 */
package ui.data.design;

import ui.utils.HSystem;

public enum SrcImportAction {
  TEST_RUN_ONLY(dai.get_FileSet_SIA_TEST_RUN_ONLY()),
  YES_TO_ALL(dai.get_FileSet_SIA_YES_TO_ALL()),
  NO_TO_ALL(dai.get_FileSet_SIA_NO_TO_ALL());

  public int m_id;

  SrcImportAction(final int id) {
    m_id = id;
  }


  public static SrcImportAction fromId(final int id) {
    final SrcImportAction[] vals = values();
    int i = 0;
    for (int n = vals.length; i < n; i++)
      if (vals[i].m_id == id) break;
    if (i != vals.length) return vals[i];
    HSystem.throwException("Unknown SrcImportAction");
    return NO_TO_ALL;

  }

}
