package com.truizlop.fabreveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the FAB reveal library, which no registry here serves. Its three children, in
 * order, are the button, the main view and the secondary view. The button and the main view show
 * at start; a tap on the button shows the secondary view in their place, and revealMainView()
 * brings them back. Neither change is animated.
 */
public class FABRevealLayout extends FrameLayout {
    private View button, mainView, secondaryView;
    private OnRevealChangeListener listener;

    public FABRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = getChildAt(0);
        mainView = getChildAt(1);
        secondaryView = getChildAt(2);
        show(false);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(true);
                if (listener != null) {
                    listener.onSecondaryViewAppeared(FABRevealLayout.this, secondaryView);
                }
            }
        });
    }

    public void setOnRevealChangeListener(OnRevealChangeListener listener) {
        this.listener = listener;
    }

    public void revealMainView() {
        show(false);
        if (listener != null) {
            listener.onMainViewAppeared(this, mainView);
        }
    }

    private void show(boolean secondary) {
        button.setVisibility(secondary ? GONE : VISIBLE);
        mainView.setVisibility(secondary ? GONE : VISIBLE);
        secondaryView.setVisibility(secondary ? VISIBLE : GONE);
    }
}
