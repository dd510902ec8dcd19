/*
 * Maps five of the int scope codes from IPRepository onto enum values and gives each value a
 * display name.
 */
package ui.data.coregen;

import ui.utils.Strings;

public enum RepositoryScope
{
/**
 * Codes are taken from IPRepository, so first use of this enum initialises IPRepository's
 * constants.
 */
USER(IPRepository.SCOPE_USER), PROJECT(IPRepository.SCOPE_PROJECT),
OUTPUTREPO(IPRepository.SCOPE_OUTPUTREPO), XILINX(IPRepository.SCOPE_XILINX),
UNKNOWN(IPRepository.SCOPE_UNKNOWN) ;
    
    private int m_id;
    RepositoryScope(int id) {
        m_id = id;
    }
    
    public int getID() {
        return m_id;
    }
    
    /**
     * Returns the first value in declaration order whose code equals id, and UNKNOWN when none
     * does. Scope codes absent from the enum therefore map to UNKNOWN, unless their values
     * coincide with a listed code.
     */
    public static RepositoryScope fromId(int id) {
        for (RepositoryScope scope : RepositoryScope.values())
        {
            if (scope.m_id == id) {
                return scope;
            }
        } 
        return UNKNOWN;
    }
    
    /**
     * The output repository scope shows as IP Cache. The others capitalise the lower-cased name,
     * so PROJECT gives Project.
     */
    public String getDisplayName(){
        if (m_id == IPRepository.SCOPE_OUTPUTREPO) {
            return "IP Cache";
        }
        return Strings.capitalizeFirstChar(this.name().toLowerCase());
    }
}
