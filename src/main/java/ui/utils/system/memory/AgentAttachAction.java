/*
 * Loads the tools VM class, writes an agent jar and attaches it to this VM. It returns null and
 * stops if either step yields null.
 */
package ui.utils.system.memory;

import java.security.PrivilegedAction;

import ui.utils.HUtils;

class AgentAttachAction implements PrivilegedAction
{
   @Override
   public Object run()
   {
      Class vmClass = HUtils.loadToolsVMClass();
      if ( vmClass == null )
      {
         return null;
      }

      String jarPath = MemoryProfiler.createAgentJar();
      if ( jarPath == null )
      {
         return null;
      }

      MemoryProfiler.attachAgent( jarPath, vmClass );
      return null;
   }
}
