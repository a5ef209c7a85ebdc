package com.truizlop.fabreveallayout;

import android.view.View;

/** Stand-in for the FAB reveal library, which no registry here serves (see FABRevealLayout). */
public interface OnRevealChangeListener {
    void onMainViewAppeared(FABRevealLayout fabRevealLayout, View mainView);

    void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View secondaryView);
}
