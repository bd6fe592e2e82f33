// Stand-in for the PhotoEditor library's PhotoEditorView: a RelativeLayout whose first child is the source picture, under the views the editor adds (not the real library).
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sunfusheng.glideimageview.GlideImageView;

public class PhotoEditorView extends RelativeLayout {
    private final GlideImageView source;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new GlideImageView(context);
        addView(source, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public GlideImageView getSource() {
        return source;
    }
}
