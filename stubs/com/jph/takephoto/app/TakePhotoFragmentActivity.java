// Stand-in for the TakePhoto library's TakePhotoFragmentActivity: a support FragmentActivity that owns a TakePhoto, routes the gallery's answer to it and receives takeSuccess/takeFail/takeCancel (not the real library).
package com.jph.takephoto.app;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.jph.takephoto.model.TResult;

public class TakePhotoFragmentActivity extends FragmentActivity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
