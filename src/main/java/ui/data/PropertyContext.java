/*
 * Value holder for a project, design and engine handle, compared and hashed on all three fields so
 * that two contexts can be tested for sameness.
 */
package ui.data;

import java.util.Objects;

import ui.project.Design;
import ui.project.Project;

class PropertyContext
{
   Project m_project;
   Design m_design;
   long engineHandle;

   public Project getProject() { return (this.m_project); }
   public Design getDesign() { return (this.m_design); }
   public long getEngineHandle() { return (this.engineHandle); }

   @Override
   public int hashCode()
   {
      // The handle is truncated to int and each step shifts by four bits, so a handle of 1 with
      // null design and project hashes to 256; overflow wraps silently.
      int hash = (int) this.engineHandle;
      hash = hash << 4;
      hash += (this.m_design != null ? this.m_design.hashCode() : 0);
      hash = hash << 4;
      hash += (this.m_project != null ? this.m_project.hashCode() : 0);
      return (hash);
   }

   @Override
   public boolean equals(Object obj)
   {
      // Equality compares the engine handle, design and project.
      if (!(obj instanceof PropertyContext)) return (false);
      PropertyContext other = (PropertyContext) obj;
      return (this.engineHandle == other.engineHandle && Objects.equals(this.m_design, other.m_design)
         && Objects.equals(this.m_project, other.m_project));
   }
};
