package com.eightbitlab.bottomnavigationbar;

/** Stand-in for the bottom navigation bar library, which no registry here serves: one tab's icon and title. */
public class BottomBarItem {
    final int iconRes;
    final int titleRes;

    public BottomBarItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
