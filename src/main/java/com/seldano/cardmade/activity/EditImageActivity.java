/*
 * Runs the card editing screen. A background image loaded from the makeUrl extra sits in a
 * PhotoEditorView, and the user layers text, stickers and gallery pictures over it through
 * PhotoEditor. Buttons open child activities for text, special text and labels, and their results
 * come back through onActivityResult and are added to the editor. Gallery picks and crops come
 * back through TakePhoto's takeSuccess. Actions that need storage first pass checkPermisson, and
 * if the grant arrives later, onRequestPermissionsResult repeats them by request code. Saving
 * writes the edited image to a file, and a main-thread Handler then registers it in MediaStore and
 * opens the success screen.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.cardmade.BackDialog;
import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.GridAdapter;
import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.FileUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
import com.jaydenxiao.guider.HighLightGuideView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.ListHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.sunfusheng.glideimageview.GlideImageView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;
import com.umeng.analytics.MobclickAgent;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;

public class EditImageActivity extends TakePhotoFragmentActivity implements OnPhotoEditorListener {
    /**
     * Extra key under which an EditInfo travels to EditTextActivity and back;
     * onEditTextChangeListener and onActivityResult write the same literal string.
     */
    public static final String EDIT_INFO = "edit_info";
    /**
     * Request codes for startActivityForResult. onActivityResult checks SPECIAL_REQUEST before
     * EDIT_REQUEST, so a special-text result never reaches the text branch.
     */
    private static final int EDIT_REQUEST = 1001;
    private static final int SPECIAL_REQUEST = 1003;

    /**
     * Request codes passed to requestPermissions, so onRequestPermissionsResult knows whether to
     * continue an image pick or a save once the grant arrives.
     */
    private static final int PER_ADD_IMAGE = 1;
    private static final int PER_SAVE_IMAGE =2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;
    @BindView(R.id.progressView)
    CircleProgressView progressView;
    @BindView(R.id.bt_add_text)
    Button btAddText;
    @BindView(R.id.bt_add_card)
    Button btAddMa;
    @BindView(R.id.bt_add_icon)
    Button btAddIcon;
    @BindView(R.id.bt_save_image)
    Button btSaveImage;
    /**
     * Set to this activity in onCreate; the save Handler uses it for the content resolver and
     * onActivityResult uses it for the Glide request.
     */
    public Activity context;
    private PhotoEditor mPhotoEditor;
    /**
     * Taken from the "direction" extra in initView: false locks portrait, true locks landscape.
     */
    private boolean direction;
    private String imageTwoUrl;
    private String makeUrl;
    /**
     * Crop ratio read by getCropOptions. The pick dialog sets it before each crop. A crop started
     * from onRequestPermissionsResult uses whatever it holds then: 1:1 at first, or the last
     * choice made.
     */
    int aspectX=1,aspectY=1;
    public int getLayout() {
        return R.layout.activity_edit_image;
    }

    public String getBarTitle() {
        return "教程" ;
    }
    public int getDrawableId() {
        return R.mipmap.icon_edit_share;
    }
    /**
     * Must run after ButterKnife.bind in onCreate, because it uses the bound mPhotoEditorView and
     * progressView and the btAddText button.
     */
    public void initView() {
        //隐藏手机自带头部
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageTwoUrl =getIntent().getStringExtra("imageTwoUrl");
        makeUrl =getIntent().getStringExtra("makeUrl");
        direction=getIntent().getBooleanExtra("direction",false);
        if (!direction){ //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else { //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The editor draws its added views over mPhotoEditorView, and this activity receives its
        // callbacks. Every later addText, addImage, editText and saveImage call goes through this
        // instance.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setPinchTextScalable(true) // set flag to make text scalable when pinch
                .build(); // build photo editor sdk

        mPhotoEditor.setOnPhotoEditorListener(this);
        GlideImageView imageView = mPhotoEditorView.getSource();

        // The background is center-cropped and uses the wh color until the download finishes. The
        // listener reports percent progress and hides the progress circle once isDone is true.
        RequestOptions options = imageView.requestOptions(R.color.wh).centerCrop();
        imageView.load(makeUrl, options)
                .listener(new OnGlideImageViewListener() {
                    @Override
                    public void onProgress(int percent, boolean isDone, GlideException exception) {
                        progressView.setProgress(percent);
                        progressView.setVisibility(isDone ? View.GONE : View.VISIBLE);
                    }
                });
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(this);
        // The highlight over the add-text button shows only until the "btAddText" key exists in
        // shared preferences. Writing any value marks it seen, so it appears once per install.
        if (!sharedPreferencesUtil.contain("btAddText")){
            HighLightGuideView.builder(this)
                    .addHighLightGuidView(btAddText, R.mipmap.add_text_guide)
                    .setHighLightStyle(2)
                    .show();
            sharedPreferencesUtil.put("btAddText","xx");
        }
        showGuideDialog();
    }

    /**
     * Text view last reported by onEditTextChangeListener; onActivityResult edits it in place when
     * EDIT_REQUEST returns an EditInfo whose isNewEdit() is true.
     */
    private View rootView = null;

    @Override
    public void onEditTextChangeListener(View rootView, EditInfo editInfo) {
        this.rootView = rootView;
        Log.d("EditImageActivity", editInfo.toString());
        //若已存在,就打开EditTextActivity
        Intent intent=new Intent(this,EditTextActivity.class);
        intent.putExtra("edit_info",editInfo);
        startActivityForResult(intent,EDIT_REQUEST);
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d("EditImageActivity", "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.d("EditImageActivity", "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d("EditImageActivity", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features requested after content is set. ButterKnife.bind has to follow setContentView
        // so the annotated views exist.
        super.onCreate(savedInstanceState);
        context=this;
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏顶部系统预留标题区域
        setContentView(getLayout());
        ButterKnife.bind(this);
        rightBtn.setImageResource(getDrawableId());
        title.setText(getBarTitle());
        initView();
    }

    @OnClick({R.id.back, R.id.right_btn, R.id.title, R.id.bt_add_text, R.id.bt_add_card, R.id.bt_add_icon, R.id.bt_save_image,R.id.bt_add_special_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                showFinishDialog();
                break;
            case R.id.right_btn:
                // Share flow: the edited image is saved to a new file from FileUtil, shown as the
                // new background, and then sent through a chooser with a FileProvider content URI.
                // The URI carries a read grant, so the receiving app can open the file without
                // storage permission.
                String destPath = FileUtil.createImageFile(this).getAbsolutePath();
                Log.d("EditImageActivity", "destPath:" + destPath);
                @SuppressLint("MissingPermission") PhotoEditor.OnSaveListener onSaveListener = new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(@NonNull String imagePath) {
                        Log.d("EditImageActivity", "imagePath:" + imagePath);
                        mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
                        Uri uri = FileProvider.getUriForFile(EditImageActivity.this, "com.seldano.haibaomade.provider", new File(imagePath));
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("image/*");
                        startActivity(Intent.createChooser(intent, "分享图片"));
                    }

                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        showErrorSaveDialog();
                    }
                };
                mPhotoEditor.saveImage(destPath, onSaveListener);
                break;
            case R.id.title:
                startActivity(new Intent(this,HtmlDetailActivity.class));
                break;
            case R.id.bt_add_text:
                // Opens the text editor without an EditInfo extra. The returned EditInfo goes
                // through the EDIT_REQUEST branch of onActivityResult.
                startActivityForResult(new Intent(this,EditTextActivity.class),EDIT_REQUEST);
                break;
            case R.id.bt_add_special_text:
                startActivityForResult(new Intent(this,DiyTextSpecialActivity.class),SPECIAL_REQUEST);
                break;
            case R.id.bt_add_card:
                if (checkPermisson(PER_ADD_IMAGE)){
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    showTupianSelectAdatper();
                }
                break;
            case R.id.bt_add_icon:
                // Request code 2 has no branch of its own in onActivityResult. This result adds an
                // image only if it comes back with resultCode 200, which the first branch accepts
                // for any request code.
                startActivityForResult(new Intent(this,LabelActivity.class),2);
                break;
            case R.id.bt_save_image:
                if (checkPermisson(PER_SAVE_IMAGE)){
                    // A progress dialog is shown before saving starts; saveImage dismisses it in
                    // both its success and failure callbacks.
                    SweetAlertDialog  dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                    dialog.setTitle("正在生成图片");
                    dialog.show();
                    saveImage(dialog);
                }
                break;
        }
    }

    /**
     * Lists three pick modes. Position 0 picks without cropping. Position 1 crops to the screen's
     * width:height, for example 1080:1920 on a 1080x1920 screen. Position 2 crops square.
     */
    void showTupianSelectAdatper(){
        final String[] texts=new String[]{"原图","手机比例","等比例"};
        ArrayAdapter<String> adatper = getAdatper(texts);
        DialogPlus.newDialog(this)
                .setContentHolder(new ListHolder())
                .setHeader(R.layout.dialog_title_bar)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAdapter(adatper)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull DialogPlus dialog, @NonNull Object item, @NonNull View view, int position) {
                        dialog.dismiss();
                        // Cropped output goes to a timestamped JPEG under temp on external
                        // storage, and the parent folder is created first so the crop can write
                        // there.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        TakePhoto takePhoto=getTakePhoto();
                        switch (position){
                            case 0:
                                takePhoto.onPickFromGallery();
                                break;
                            case 1:
                                aspectX = Utils.getScreenWidth(EditImageActivity.this);
                                aspectY = Utils.getScreenHeight(EditImageActivity.this);
                                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                break;
                            case 2:
                                aspectX = 1;
                                aspectY = 1;
                                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create()
                .show();
    }

    /**
     * Builds crop options from the current aspectX and aspectY, so callers must set those fields
     * before calling. setWithOwnCrop(true) selects TakePhoto's built-in cropper.
     */
    private CropOptions getCropOptions(){
        return new CropOptions.Builder().setAspectX(aspectX).setAspectY(aspectY).setWithOwnCrop(true).create();
    }

      /**
       * Shows GridAdapter.labels as a five-column grid. The tapped position indexes that array to
       * get a drawable id, which is decoded to a bitmap and added to the editor as an image.
       */
      private void addIcon(){
          DialogPlus.newDialog(this)
                  .setAdapter(new GridAdapter(this))
                  .setOnItemClickListener(new OnItemClickListener() {
                      @Override
                      public void onItemClick(@NonNull DialogPlus dialog, @NonNull Object item, @NonNull View view, int position) {
                          int drawableId=GridAdapter.labels[position];
                          Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                          mPhotoEditor.addImage(bitmap);
                          dialog.dismiss();
                      }
                  })
                  .setContentHolder(new GridHolder(5))
                  .setGravity(Gravity.CENTER)
                  .setExpanded(false)
                  .create()
                  .show();

    }



    /**
     * Returns true only when both read and write storage are already granted. Otherwise it
     * requests both under the given code and returns false, and the caller must stop and rely on
     * onRequestPermissionsResult.
     */
    boolean checkPermisson(int request){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, request);
        }else {
            return true;
        }
        return false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both entries are checked, in the order requested in checkPermisson. A partial grant, or
        // an empty result from a cancelled prompt, falls through to the toast.
        if (grantResults.length > 1
                &&grantResults[0]== PackageManager.PERMISSION_GRANTED
                &&grantResults[1]== PackageManager.PERMISSION_GRANTED){
            if (requestCode==PER_SAVE_IMAGE){
                SweetAlertDialog  dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                dialog.setTitle("正在生成图片");
                dialog.show();
                saveImage(dialog);
            }else if ( requestCode==PER_ADD_IMAGE){
                // After the grant, this goes straight to a cropped gallery pick with the current
                // aspectX and aspectY and does not show the pick-mode dialog.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
            }
        }else {
            Toast.makeText(this,"您拒绝了储存权限,该功能将受限制",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Saves the editor content to a new file from FileUtil. On success the path goes through
     * handler as a Message, so MediaStore registration and the next screen run in
     * handler.handleMessage on the thread that owns handler.
     */
    private void saveImage(SweetAlertDialog dialog){
        String destPath =  FileUtil.createImageFile(this).getAbsolutePath();
        Log.d("EditImageActivity","destPath:"+destPath);
        mPhotoEditor.saveImage(destPath, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(@NonNull String imagePath) {
                dialog.dismissWithAnimation();
                Log.d("EditImageActivity","imagePath:"+imagePath);
                Message message=handler.obtainMessage();
                message.obj=imagePath;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                dialog.dismissWithAnimation();
                showErrorSaveDialog();
            }
        });
    }

    /**
     * Success dialog; its confirm button opens a picker for JPEG images in the shared external
     * image collection.
     */
    void showSuccessSaveDialog(){
        SweetAlertDialog  dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitle("成功保存至相册");
        dialog.setContentText("去相册看看");
        dialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
        dialog.setConfirmButton("去看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivity(intent);

            }
        });
        dialog.show();
    }
    /**
     * Shared error dialog for both save paths: the share button and the save button.
     */
    void showErrorSaveDialog(){
        SweetAlertDialog dialog=new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        dialog.setContentText("出了点小问题，再试一次~");
        dialog.setCancelButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String path=result.getImage().getOriginalPath();
        Bitmap bitmap=BitmapFactory.decodeFile(path);
        mPhotoEditor.addImage(bitmap);
        Log.d("EditImageActivity","path:"+path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.d("EditImageActivity","takeFail");
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        Log.d("EditImageActivity","takeCancel");
    }

    /**
     * A visit counter in shared preferences limits this prompt to three showings: stored counts 0,
     * 1 and 2 show it and are raised to 1, 2 and 3, and from 3 on it returns at once.
     */
    void showGuideDialog(){
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(this);
        int count= (int) sharedPreferencesUtil.getSharedPreference("dialogCount",0);
        if (count>2){
            return;
        }
       count=count+1;
        sharedPreferencesUtil.put("dialogCount",count);
        SweetAlertDialog dialog=new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitle("查看【使用攻略】");
        dialog.setCancelButton("不看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
        dialog.setConfirmButton("去看看", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                Intent intent=new Intent(EditImageActivity.this,HtmlDetailActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showFinishDialog();
            return false;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Logs the added views first, then shows BackDialog through finishDialogHandler after a 500 ms
     * delay.
     */
    private void showFinishDialog(){
        saveDrafts();
        finishDialogHandler.sendEmptyMessageDelayed(1,500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any resultCode of 200, or any SPECIAL_REQUEST result, is treated as an image URL under
        // "url". It is loaded through Glide as a generic Object because the result may be a
        // BitmapDrawable or a Bitmap; any other type shows an error toast.
        if (resultCode==200||requestCode==SPECIAL_REQUEST){
            if (data!=null){
                String url=data.getStringExtra("url");
                Glide.with(context).as(Object.class).load(url).into(new SimpleTarget<Object>() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                        if (resource instanceof  BitmapDrawable){
                            mPhotoEditor.addImage(((BitmapDrawable)resource).getBitmap());
                        }else  if (resource instanceof Bitmap){
                            mPhotoEditor.addImage(((Bitmap)resource));
                        }else {
                            Toast.makeText(EditImageActivity.this,"出问题了,稍后再试~",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Returns here even when data is null, so these results never fall into the
            // EDIT_REQUEST branch below.
            return;
        }
        if (requestCode == EDIT_REQUEST) {
            if (data == null) return;
            EditInfo editInfo=data.getParcelableExtra("edit_info");
            Log.d("EditImageActivity", editInfo.toString());
            mPhotoEditor.setTextSize(editInfo.getTextSize());
            // The text typeface comes from the font file DownloadUtil stored for the URL saved
            // under "url" in shared preferences. An empty stored URL leaves typeface null, which
            // is passed on to the editor.
            String url= (String) new SharedPreferencesUtil(this).getSharedPreference("url","");
            Typeface typeface=null;
            if (!TextUtils.isEmpty(url)){
                File filePath=DownloadUtil.get().getFile(url);
                typeface= Typeface.createFromFile(filePath);
            }
            // isNewEdit() false adds a new text view. true re-edits the view kept by
            // onEditTextChangeListener, and is skipped if no view was kept.
            if (!editInfo.isNewEdit()) {
                mPhotoEditor.addText(typeface,editInfo);
            } else if (rootView != null) {
                mPhotoEditor.editText(rootView, typeface, editInfo);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler finishDialogHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackDialog backDialog=new BackDialog(EditImageActivity.this);
            backDialog.showDialog();
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String imagePath= (String) msg.obj;
            File file = new File(imagePath);
            String fileName = file.getName();
            String mimeType="image/jpg";
            ContentValues values = new ContentValues();
            ContentResolver resolver = context.getContentResolver();
            values.put(MediaStore.MediaColumns.DATA, imagePath);
            values.put(MediaStore.MediaColumns.TITLE, fileName);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            values.clear();
            values.put(MediaStore.MediaColumns.SIZE, new File(imagePath).length());
            // The size is written in a second update on the URI returned by insert, so this relies
            // on the insert having returned a row.
            resolver.update(insertedUri, values, null, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
            Intent intent=new Intent(EditImageActivity.this,SaveSuccessActivity.class);
            intent.putExtra("image_path",imagePath);
            startActivity(intent);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reports session resume and pause to Umeng analytics; the two calls must stay paired with
        // the lifecycle callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    ArrayAdapter<String> getAdatper(final String[] text) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, text);
    }

    /**
     * Walks the editor's parent layout and logs each child's layout size and position. It returns
     * early if there is no parent view and stores nothing.
     */
    void saveDrafts() {
        RelativeLayout relativeLayout = mPhotoEditor.getParentView();
        if (relativeLayout == null) return;
        if (relativeLayout.getChildCount() > 0) {
            Log.d("EditImageActivity", "parentView.getChildCount():" + relativeLayout.getChildCount());
            int count = relativeLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = relativeLayout.getChildAt(i);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                Log.d("EditImageActivity", "params.width:" + params.width);
                Log.d("EditImageActivity", "params.height:" + params.height);
                Log.d("EditImageActivity", "view.getX():" + view.getX());
                Log.d("EditImageActivity", "view.getY():" + view.getY());
            }
        }
    }
}
