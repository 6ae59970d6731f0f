/*
 * Names the single menu resource as a constant equal to its R.menu id.
 */
package com.sc.englishtohindigujdictionary;

/**
 * The menu resources, each the R field it stands for.
 */
public final class MenuIds {
    public static final int mainMenu = R.menu.mainMenu;
}
