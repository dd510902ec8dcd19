/*
 * Wraps one key as an HResource, returning it as both key and enum name and resolving its
 * description through the shared properties lookup.
 */
package ui.resource.utils;

import ui.frmwork.resource.HResource;

class EngineResource implements HResource
{
  private String m_key = null;
  
  public EngineResource( final String key )
  {
    m_key = key;
  }

  @Override
  public String getKey()
  {
    return m_key;
  }
  
  @Override
  public String getDescription()
  {
    return HResourceUtils.getDescription( this );
  }

  @Override
  public String getEnumName() {
      return m_key;
  }

  
}
