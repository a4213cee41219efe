/*
 * Lays out its children without a height limit, so their natural height can be reported to JS.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Measures its content at its own width and reports the size, so JS can give the view the height
 * its content needs.
 */
public class RCTHeightAdjustmentView extends FrameLayout {
    private OnMeasuredListener onMeasuredListener;

    public RCTHeightAdjustmentView(Context context) {
        super(context);
    }

    public void setOnMeasuredListener(OnMeasuredListener onMeasuredListener) {
        this.onMeasuredListener = onMeasuredListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec from the parent is kept. An UNSPECIFIED height of 0 lets the children
        // take whatever height they need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (onMeasuredListener != null) {
            // Fires on every measure pass, including repeat passes that report the same size.
            onMeasuredListener.onMeasured(this, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public interface OnMeasuredListener {
        void onMeasured(RCTHeightAdjustmentView view, int width, int height);
    }
}
