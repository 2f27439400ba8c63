/*
 * Holds one step's integer id and display name; extending LitePalSupport lets LitePal persist it.
 */
package com.renteto.hs.laowu.wigget.tabstepview;

import org.litepal.crud.LitePalSupport;

public class TabStepBean extends LitePalSupport {
    public int id;
    public String name;
}
