/*
 * Flags source files that need attention and passes design graph nodes.
 */
package ui.data;

import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.views.SelectableFilter;

class DesignFileFilter implements SelectableFilter
{

  final DesignIndex designLookup;

  DesignFileFilter( DesignIndex designLookup )
  {
    this.designLookup = designLookup;
  }

  @Override
  public boolean accepts( Selectable item )
  {
    if( item instanceof SourceFile )
    {
      SourceFile file = (SourceFile)item;
      // A file is accepted if the index cannot find it, if it has a parent node but no resolved
      // node, or if its type is unknown. Any one of these suffices.
      boolean missing = ( designLookup.findSourceFile( file.getFile() ) == null );
      boolean unused = ( file.getParentNode() != null )
        && ( file.getResolvedNode() == null );
      return missing || unused || file.getFileType().isUnknown();
    } else
    {
      if( item.getKind().equals( ObjectType.DESIGN_GRAPH_NODE ) )
        return true;
    }

    return false;
  }
}
