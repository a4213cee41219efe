// Stand-in for the Android support library's AppCompatImageView, an AAR whose resources only an
// Android Gradle build links: a plain ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }
}
