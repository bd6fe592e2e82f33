// Stand-in for the PhotoEditor library's OnPhotoEditorListener (fork that hands back the app's EditInfo of a tapped text) (not the real library).
package ja.burhanrashid52.photoeditor;

import android.view.View;

import com.seldano.cardmade.bean.EditInfo;

public interface OnPhotoEditorListener {
    void onEditTextChangeListener(View rootView, EditInfo editInfo);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
