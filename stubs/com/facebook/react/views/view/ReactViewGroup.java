// Stand-in for React Native's ReactViewGroup.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Lays children out as a FrameLayout; React Native's is a plain ViewGroup leaving layout to its
 * own layout pass.
 */
public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
