/*
 * A folder node in the parameter tree. Its stored name is returned for the name, the display text,
 * the formatted name and the description. It reports the CORE_FOLDER kind and a fixed type name.
 */
package ui.data.coregen.gensettings;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

class ParamFolder
  implements Selectable
{
  String m_name;
  final ParamTreePanel owner;

  ParamFolder(ParamTreePanel owner, String name)
  {
    this.owner = owner;
    this.m_name = name;
  }

  @Override
  public String getName()
  {
    return this.m_name;
  }

  @Override
  public String toString()
  {
    return getName();
  }

  @Override
  public String formatName(Object someValue)
  {
    return getName();
  }

  @Override
  public ResourceItem getKind()
  {
    return ObjectType.CORE_FOLDER;
  }

  @Override
  public String getTypeName()
  {
    return "MIO MIGBankBasedTreeFolder";
  }

  @Override
  public String getDescription2(boolean isRaw)
  {
    return getName();
  }
}
