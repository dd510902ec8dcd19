/*
 * Auto-support levels offered in the combo box. toString() gives the name shown to the user, and
 * m_levelValue is the string stored on the component.
 */
package ui.views.packager2;

enum SupportLevel {
    LEVEL1("Level 1", "level_1"),
    LEVEL2("Level 2", "level_2"),
    LEVEL_BETA("Level Beta", "level_beta"),
    LEVEL_DISCONTINUED("Level Discontinued", "level_discontinued");
    
    SupportLevel(String levelName, String levelValue) {
        m_levelName = levelName;
        m_levelValue = levelValue;
    }
   
    public String m_levelName;
    public String m_levelValue;
    public String toString() {
        return m_levelName;
    }
};
