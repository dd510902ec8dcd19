/*
 * Initial choices for the directory combo: the local-to-project sentinel first, then the entry for
 * choosing a location.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

class DirectoryChoiceList extends ArrayList
{
  final CreateBlockDesignDialog owner;

  DirectoryChoiceList(CreateBlockDesignDialog owner, int cnt)
  {
    super(cnt);
    this.owner = owner;
    add(CreateBlockDesignDialog.LOCAL_TO_PROJECT);
    add("Choose Location...");
  }
}
