/*
 * Accepts core-related items, judged by their kind.
 */
package ui.data;

import ui.data.design.SourceFile;
import ui.views.SelectableFilter;

class CoreObjectFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    boolean ret = false;
    // A source file passes only when its file type is core. A non-core one then fails the kind
    // list below, which holds no SRC_FILE, and any SRC_FILE item is cast to SourceFile.
    if( ( item.getKind() == ObjectType.SRC_FILE )
      && ( (SourceFile)item ).getFileType().isCore() )
      ret = true;
    else if( ( item.getKind() == ObjectType.CORE )
      || ( item.getKind() == ObjectType.CORE_INST )
      || ( item.getKind() == ObjectType.DESIGN_GRAPH_NODE )
      || ( item.getKind() == ObjectType.CORE_FOLDER )
      || ( item.getKind() == ObjectType.CORE_IP_REPOSITORY ) )
      ret = true;

    return ret;
  }
}
