/*
 * Holds the tables, fronts and backs theme lists together with an int type, as final fields set
 * once in the constructor.
 */
package de.cytatra.solitaire.ui.theme;

import java.util.List;

public class ThemeLists {
    public final List<Theme> tables;
    public final List<Theme> fronts;
    public final List<Theme> backs;
    public final int type;

    public ThemeLists(int type, List<Theme> tables, List<Theme> fronts, List<Theme> backs) {
        this.type = type;
        this.tables = tables;
        this.fronts = fronts;
        this.backs = backs;
    }

}
