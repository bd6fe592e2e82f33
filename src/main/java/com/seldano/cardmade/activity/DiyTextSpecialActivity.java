/*
 * Runs a full-screen editor where the user styles one piece of text shown in an STextView and
 * exports it as a PNG. Every effect lives in one shared DrawData with two layers. Layer 0 carries
 * the blur, shadow and stroke parameters, and layer 1 carries the fill color or linear gradient.
 * Each control changes that object and then pushes it back with editInput.setData. Toolbar taps
 * swap one prebuilt panel into the bottomAll container. The blur, gradient, shadow and stroke
 * buttons first create their parameter object with defaults, so that panel's sliders have
 * something to edit. Saving renders the view to a bitmap, writes it on a background thread and
 * hands the file path back to the caller through setResult.
 */
package com.seldano.cardmade.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.core.data.BlurParam;
import com.core.data.DrawData;
import com.core.data.LayerData;
import com.core.data.ShaderLinearParam;
import com.core.data.ShaderParam;
import com.core.data.ShadowParam;
import com.core.data.StokeParam;
import com.core.util.FileUtil;
import com.core.view.STextView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.seldano.cardmade.BackDialog;
import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.WenliAdapter;
import com.seldano.cardmade.bean.WenLiInfo;
import com.seldano.cardmade.dialog.InputTextDialog;
import com.seldano.cardmade.util.AppConstants;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.SpaceItemDecoration;
import com.seldano.cardmade.util.Utils;
import com.sunfusheng.glideimageview.util.DisplayUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends FragmentActivity because the text input dialog is shown through
 * getSupportFragmentManager.
 */
public class DiyTextSpecialActivity extends FragmentActivity {

    private static final String TAG = "DiyTextSpecialActivity";

    private TextEditor mTextEditor;
    @BindView(R.id.edit_input)
    STextView editInput;
    @BindView(R.id.bottom_all)
    RelativeLayout bottomAll;

    @BindView(R.id.all_bottom_function)
    LinearLayout bottomFunctionLL;//底部菜单 的线性布局

    /**
     * Set in onCreate to one third of the screen height and used as the fixed height of the bottom
     * panel container.
     */
    int mKeyboardHeight;
    private boolean isNewEdit;

    private View currentView = null;

    // Text Color
    private int currentTextColor = R.color.black;
    /**
     * Index into AppConstants.circleDrawableColors and AppConstants.fontColors. It is shared by
     * the font color row and the blur color row, so a pick in either row moves it for both.
     */
    private int currentTextColorTag = 0;
    // Text Size
    private int currentTextSize = 22;
    private int currentTextStyle = 0;

    private int currentAligment = 1;
    private int currentDirection = 0;
    private int currentBg = -1;

    /**
     * Shared by every panel and also handed to WenliAdapter as the same instance. initDrawDataOne
     * and initDrawDataTwo must run in that order so that index 0 is the effect layer and index 1
     * is the fill layer, because all later code addresses the layers by those indexes.
     */
    private DrawData drawData = new DrawData();
    /**
     * Last blur radius chosen on the slider, as progress/600. For example, progress 30 gives 0.05,
     * this default. It is applied when the blur param is first created and when blur style 0 is
     * picked.
     */
    private float blurParamRadius = 0.05f;
    private Activity context;
    private boolean isHasFont;

    /**
     * This array object is stored by reference as linearParam.colors in initGradientParam. The
     * color picker then writes colors[0] and colors[1] into this same array.
     */
    String[] gradientColors = {"#FFF886", "#F072B6"};
    /**
     * Default end point of the gradient vector. The gradient sliders later overwrite x1 and y1
     * directly in the shader param, not these fields.
     */
    private float gradientUpDown = 1f;
    private float gradientLeftRight = 1f;

    // 改变字体颜色
    private final static int FONT_COLOR_TYPE = 2;
    // 改变模糊颜色
    private final static int BLUR_COLOR_TYPE = 1;
    // 改变渐变起始颜色
    private final static int GRADIENT_START_COLOR = 3;
    // 改变渐变结束颜色
    private final static int GRADIENT_END_COLOR = 4;
    // 改变阴影颜色
    private final static int SHADOW_COLOR = 5;
    // 改变描边颜色
    private final static int STOKE_COLOR = 6;
    /**
     * Gates paging of the texture list. It is cleared when a page request starts and set back only
     * when a page of at least 10 items arrives.
     */
    private boolean isLoadingMore=true;
    private boolean isloading=false;
    private boolean isFinished=false;
    /**
     * Owned here and handed to WenliAdapter. Each fetched page is appended, never replaced.
     */
    private ArrayList<WenLiInfo> infos=new ArrayList<>();
    private WenliAdapter wenliAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_text);

        // Binding must come first, because every init method below dereferences the bound views.
        ButterKnife.bind(this);
        mKeyboardHeight = Utils.getScreenHeight(this) / 3;//软件盘高度等于屏幕高度的1/3
        //默认隐藏软件盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fullscreen hides the status bar, so the bottom panel sized from the screen height sits
        // against the real bottom edge.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Assigned before the panels are built, because initFontLayout and the click handlers read
        // context.getResources.
        context = this;

        //初始化用户输入框
        initEditInput();
        //初始化底部显示整体View
        initBottomView();
        //初始化DrawData数据部分
        initDrawDataOne();
        //初始化文字阴影描边等 渐变均默认有颜色
        initDrawDataTwo();
        //初始化添加字体大小颜色 对齐方式
        fontLayout = LayoutInflater.from(this).inflate(R.layout.special_font_size_layout, null);
        // Each panel is inflated once with no parent and kept in a field. The toolbar re-adds the
        // same instance, so slider positions and highlights survive switching tabs.
        initFontLayout(fontLayout);
        //初始化设置模糊颜色
        fontBlurLayout = LayoutInflater.from(this).inflate(R.layout.special_font_blur_layout, null);
        initBlurLayout(fontBlurLayout);
        //初始化设置渐变颜色
        fontGradientLayout = LayoutInflater.from(this).inflate(R.layout.special_font_gradient_layout, null);
        initGradientLayout(fontGradientLayout);
        //初始化设置阴影颜色等
        fontShadowLayout = LayoutInflater.from(this).inflate(R.layout.special_font_shadow_layout, null);
        initShadowLayout(fontShadowLayout);
        //初始化文理背景图片
        fontwenLiLayout = LayoutInflater.from(this).inflate(R.layout.special_font_wenli_layout, null);
        initWenliLayout(fontwenLiLayout);
        //初始化描边
        fontStrokeLayout = LayoutInflater.from(this).inflate(R.layout.special_font_stroke_layout, null);
        initStrokeLayout(fontStrokeLayout);

        //初始化字体
        initTypeface();
    }

    /**
     * Applies the font saved under the "url" preference, if its downloaded file is still present.
     * If the file is gone, the preference is cleared, so later launches skip the lookup.
     */
    private void initTypeface() {
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        //构造存储文件的路径
        String fileUrl = (String) util.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(fileUrl)) {
            File file = DownloadUtil.get().getFile(fileUrl);
            if (file.exists()) {
                try {
                    // Typeface.createFromFile throws a RuntimeException for a file it cannot
                    // parse. That is caught to show a toast, and the default typeface stays in
                    // place.
                    Typeface tfDynamic = Typeface.createFromFile(file);
                    editInput.setTypeface(tfDynamic);
                    isHasFont = true;

                    currentTextStyle = -1;
                } catch (RuntimeException e) {
                    Toast.makeText(DiyTextSpecialActivity.this, "字体设置失败", Toast.LENGTH_SHORT).show();
                }

            }else {
                util.put("url","");
            }
        }
    }

    /**
     * 描边
     * @param strokeLayout
     */
    private void initStrokeLayout(View strokeLayout) {
        TextView strokeColor=strokeLayout.findViewById(R.id.stoke_color);
        strokeColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialog((TextView) v,STOKE_COLOR);
            }
        });
        SeekBar strokeWidth = strokeLayout.findViewById(R.id.stroke_width);
        strokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The stroke param exists only after initStrokeParam runs on the stroke button.
                // Until then, slider moves change nothing.
                if (drawData.layers.get(0).paintParam.stokeParam == null) return;
                // Width scales as progress/100, so progress 3 gives 0.03, the default set in
                // initStrokeParam. The join stays as the join slider set it.
                drawData.layers.get(0).paintParam.stokeParam.width = progress / 100f;
                editInput.setData(drawData);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        SeekBar strokeJoin = strokeLayout.findViewById(R.id.stroke_join);
        strokeJoin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (drawData.layers.get(0).paintParam.stokeParam == null) return;
                // Progress 0, 1 and 2 pick the MITER, ROUND and BEVEL corners.
                drawData.layers.get(0).paintParam.stokeParam.join = Paint.Join.values()[progress].name();
                editInput.setData(drawData);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * 初始化文理
     * @param wenliLayout
     */
    private void initWenliLayout(View wenliLayout) {
        RecyclerView recyclerView = wenliLayout.findViewById(R.id.recycler_view);
        ProgressBar progressBar=wenliLayout.findViewById(R.id.progress);
        // The layout manager is final so that the scroll listener below can read its visible
        // range.
        final GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(layoutManager);
        //设置每个条目的margin
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_margin)));
        wenliAdapter=new WenliAdapter(this,infos,editInput,drawData);
        recyclerView.setAdapter(wenliAdapter );

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //条目
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                //判断是否滚动到底部，并且是向下滚动
                if(lastVisibleItem>=totalItemCount-1&& dy>0){
                    Log.d(TAG,"loading more...."+isLoadingMore);
                    if(isLoadingMore){//可以加载更多时，加载下一页
                        // The flag is cleared before the request so that the many onScrolled calls
                        // during one fling do not start duplicate fetches.
                        isLoadingMore=false;
                        Log.d(TAG,"loading more....");
                        // The current item count is the skip. After the first 20 items, this asks
                        // for items 20 to 29.
                        initData(false,totalItemCount,10,progressBar);
                    }
                }
            }
        });

        // First page is 20 items, enough to fill the grid before scrolling can trigger paging.
        initData(false,0,20,progressBar);
    }

    /**
     *
     * @param isRefresh 刷新
     */
    private void initData(final boolean isRefresh,int skip,int limit,final ProgressBar progressBar ){
        BmobQuery<WenLiInfo> query = new BmobQuery<WenLiInfo>();
        query.setLimit(limit);
        query.setSkip(skip);
        query.order("-createdAt");
        query.findObjects(new FindListener<WenLiInfo>() {
            @Override
            public void done(List<WenLiInfo>list,  BmobException e) {
                // The spinner is hidden on both success and error.
                progressBar.setVisibility(View.GONE);
                Log.d(TAG,"wenli load result:"+e);
                // On an error, isLoadingMore stays false, so further scrolling does not request
                // again.
                if (e == null &&list!=null) {
                    Log.d(TAG,"list.size():"+list.size());
                    infos.addAll(list);
                    wenliAdapter.notifyDataSetChanged();
                    isLoadingMore=true;
                    // A page shorter than 10 marks the end. For example, a first page of 20 that
                    // returns 15 stops paging, while one that returns 12 still allows it.
                    if(list.size()<10){
                        isLoadingMore=false;
                    }
                }
            }
        });
    }

    /**
     * 初始化设置阴影
     * @param shadowLayout
     */
    private void initShadowLayout(View shadowLayout) {
        TextView shadowColor = shadowLayout.findViewById(R.id.shadow_color);
        shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialog((TextView) v,SHADOW_COLOR);
            }
        });
        SeekBar shadowRidaus = shadowLayout.findViewById(R.id.shadow_ridaus);
        shadowRidaus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The shadow param is created by initShadowParam on the shadow button. Until then,
                // the sliders do nothing.
                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                // Radius scales as progress/20. For example, progress 40 gives 2.0 and progress 20
                // gives the default 1.0.
                drawData.layers.get(0).paintParam.shadowParam.radius = progress / 20f;
                editInput.setData(drawData);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        SeekBar shadowDownUp = shadowLayout.findViewById(R.id.shadow_down_up);
        shadowDownUp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                // Vertical offset, also progress/20. Progress 0 matches the default y of 0 set in
                // initShadowParam.
                drawData.layers.get(0).paintParam.shadowParam.y = progress / 20f;
                editInput.setData(drawData);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        SeekBar shadowLeftRight = shadowLayout.findViewById(R.id.shadow_left_right);
        shadowLeftRight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                drawData.layers.get(0).paintParam.shadowParam.x = progress / 20f;
                editInput.setData(drawData);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * 初始化设置渐变
     * @param gradientLayout
     */
    private void initGradientLayout(View gradientLayout) {
        LinearLayout gradientStyleLL = gradientLayout.findViewById(R.id.font_gradient_style_all);
        int gradientStyleSize = gradientStyleLL.getChildCount();
        for (int i=0;i<gradientStyleSize;i++){
            // The child's index is stored as its tag, so the click handler knows which button
            // fired. Index 0 is the start color, index 1 the end color, and any other child does
            // nothing.
            gradientStyleLL.getChildAt(i).setTag(i);
            gradientStyleLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    for (int j=0;j<gradientStyleLL.getChildCount();j++){
                        TextView textView = (TextView) gradientStyleLL.getChildAt(j);
                        if (tag == j){
                            switch (tag){
                                case 0:
                                    showColorPickerDialog(textView,GRADIENT_START_COLOR);
                                    break;
                                case 1:
                                    showColorPickerDialog(textView,GRADIENT_END_COLOR);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
            SeekBar gradientUpDownSeekbar = gradientLayout.findViewById(R.id.gradient_down_up);
            gradientUpDownSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The shader param appears only after initGradientParam runs on the gradient
                    // button.
                    if (drawData.layers.get(1).paintParam.shaderParam == null) return;
                    // Moves the end point's y as progress/20. For example, progress 20 gives 1.0,
                    // the default in gradientUpDown.
                    drawData.layers.get(1).paintParam.shaderParam.linearParam.y1 = progress / 20f;
                    editInput.setData(drawData);
                }
                public void onStartTrackingTouch(SeekBar seekBar) {}
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
            SeekBar gradientLeftRightSeekbar = gradientLayout.findViewById(R.id.gradient_left_right);
            gradientLeftRightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (drawData.layers.get(1).paintParam.shaderParam == null) return;
                    drawData.layers.get(1).paintParam.shaderParam.linearParam.x1 = progress / 20f;
                    editInput.setData(drawData);
                }
                public void onStartTrackingTouch(SeekBar seekBar) {}
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        }
    }

    /**
     * 初始化DrawData第一部分
     */
    private void initDrawDataOne() {
        //图层
        ArrayList<LayerData> layers = new ArrayList<>();
        // The list is attached before the layer is added. Both references point at the same list,
        // so the add is visible through drawData.
        drawData.layers = layers;
        //图层
        LayerData layerData = new LayerData();
        LayerData.PaintParam layerParam = new LayerData.PaintParam();
        layerData.paintParam = layerParam;
        layers.add(layerData);
    }

    /**
     * 初始化DrawData 第二部分
     */
    private  void initDrawDataTwo() {
        //图层
        LayerData layerData1 = new LayerData();
        LayerData.PaintParam layerParam1 = new LayerData.PaintParam();
        layerParam1.color ="9090ff";
        layerData1.paintParam = layerParam1;
        drawData.layers.add(layerData1);
    }

    /**
     * 初始化模糊字体处理的点击事件
     *
     * @param blurLayout
     */
    private void initBlurLayout(View blurLayout) {
        ImageView blurColor = blurLayout.findViewById(R.id.blur_color);
        LinearLayout blurColorAll = blurLayout.findViewById(R.id.blur_color_all);
        // Wired with BLUR_COLOR_TYPE, so picks here recolor the view's text directly instead of
        // DrawData.
        initFontColor(blurColor, blurColorAll, BLUR_COLOR_TYPE);
        LinearLayout blurStyleLL = blurLayout.findViewById(R.id.font_blur_style_all);
        int childCount = blurStyleLL.getChildCount();
        for (int i = 0; i < childCount; i++) {
            blurStyleLL.getChildAt(i).setTag(i);
            blurStyleLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    for (int j = 0; j < blurStyleLL.getChildCount(); j++) {
                        TextView textView = (TextView) blurStyleLL.getChildAt(j);
                        if (tag != j) {
                            textView.setBackgroundResource(R.drawable.rounded_border_tv);
                            textView.setTextColor(context.getResources().getColor(R.color.second_title));
                        } else {
                            textView.setBackgroundResource(R.drawable.font_special_bt_bg);
                            textView.setTextColor(context.getResources().getColor(R.color.white));
                            // Not null-checked. initBlurParam runs before this panel is ever
                            // shown.
                            BlurParam blurParam = drawData.layers.get(0).paintParam.blurParam;
                            switch (tag) {
                                case 0:
                                    // Style 0 restores the radius last chosen on the slider, which
                                    // blur style 1 may have displaced.
                                    blurParam.radius = blurParamRadius;
                                    blurParam.blur = BlurMaskFilter.Blur.SOLID.name();
                                    break;
                                case 1:
                                    // Style 1 uses a near-zero radius. The slider below checks for
                                    // this exact value and leaves the radius alone while it is
                                    // set.
                                    blurParam.radius = 0.0000000000001f;
                                    blurParam.blur = BlurMaskFilter.Blur.SOLID.name();
                                    break;
                                default:
                                    break;
                            }
                            editInput.setData(drawData);
                        }
                    }
                }
            });
            SeekBar seekBar = blurLayout.findViewById(R.id.blur_radius);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress 0 is ignored, so the slider never sets a zero radius. The smallest
                    // value it applies is 1/600.
                    if (progress < 1) return;
                    BlurParam blurParam = drawData.layers.get(0).paintParam.blurParam;
                    // The chosen radius is recorded even while style 1 is active. Switching back
                    // to style 0 then applies it. For example, progress 60 gives 0.1.
                    blurParamRadius = progress / 600f;
                    if (0.0000000000001f == blurParam.radius) return;
                    blurParam.radius = blurParamRadius;
                    editInput.setData(drawData);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * Creates layer 0's blur param once, with OUTER blur and the current radius. The early return
     * keeps the user's settings when the panel is reopened.
     */
    void initBlurParam() {
        if (drawData.layers.get(0).paintParam.blurParam != null) return;
        BlurParam blurParam = new BlurParam();
        blurParam.radius = blurParamRadius;
        blurParam.blur = BlurMaskFilter.Blur.OUTER.name();
        drawData.layers.get(0).paintParam.blurParam = blurParam;
        editInput.setData(drawData);
    }

    /**
     * Creates layer 1's linear gradient once. It runs from (0,0) to (gradientLeftRight,
     * gradientUpDown), which is (1,1) by default, so the colors run diagonally.
     */
    void initGradientParam() {
        if (drawData.layers.get(1).paintParam.shaderParam != null &&
                drawData.layers.get(1).paintParam.shaderParam.linearParam != null) return;
        ShaderParam shaderParam = new ShaderParam();
        ShaderLinearParam shaderLinearParam = new ShaderLinearParam();
        shaderLinearParam.colors=gradientColors;
        shaderLinearParam.x0= 0f;
        shaderLinearParam.x1= gradientLeftRight;
        shaderLinearParam.y0= 0f;
        shaderLinearParam.y1= gradientUpDown;
        // REPEAT tiles the gradient again past the end point instead of clamping to the last
        // color.
        shaderLinearParam.tileMode = Shader.TileMode.REPEAT.name();
        shaderParam.linearParam = shaderLinearParam;
        drawData.layers.get(1).paintParam.shaderParam = shaderParam;
        editInput.setData(drawData);
    }

    void initShadowParam() {
        if (drawData.layers.get(0).paintParam.shadowParam != null) return;
        ShadowParam shadowParam = new ShadowParam();
        // The shadow takes the text color current at creation time. Later font color picks do not
        // change it, only the shadow color button does.
        shadowParam.color = Utils.colorToString(getResources().getColor(currentTextColor));
        shadowParam.radius = 1f;
        shadowParam.x=0;
        shadowParam.y=0;
        drawData.layers.get(0).paintParam.shadowParam = shadowParam;
        editInput.setData(drawData);
    }

    /**
     * 初始化字体添加模块文字背景
     * @param fontLayout
     */
    private void initFontTextBgLayout(View fontLayout){

        RecyclerView recyclerView = fontLayout.findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }
    /**
     * Each panel is inflated once in onCreate and swapped into bottomAll by onClick.
     */
    private View fontGradientLayout,fontBlurLayout,fontLayout,fontShadowLayout,fontwenLiLayout,fontStrokeLayout;
    /**
     * 初始化编辑字体布局
     *
     * @param fontLayout
     */
    private void initFontLayout(View fontLayout) {
        final TextView font_size_number_tv = fontLayout.findViewById(R.id.font_size_number);
        LinearLayout font_size_all_ll = fontLayout.findViewById(R.id.font_size_all);
        //字号设置
        initFontSize(font_size_number_tv, font_size_all_ll);
        ImageView font_color_tv = fontLayout.findViewById(R.id.font_color);
        LinearLayout font_color_all_ll = fontLayout.findViewById(R.id.font_color_all);
        //字体颜色
        initFontColor(font_color_tv, font_color_all_ll, FONT_COLOR_TYPE);

        LinearLayout directionLL = fontLayout.findViewById(R.id.font_direction_all);
        // Only the first two children of the direction row are wired, so that row needs at least
        // two TextView children.
        int directionChildCount = 2;
        for (int i = 0;i<directionChildCount;i++){
            directionLL.getChildAt(i).setTag(i);
            TextView textView = (TextView) directionLL.getChildAt(i);
            // The initial highlight follows currentDirection, so horizontal starts selected.
            if (currentDirection == i) {
                textView.setBackgroundResource(R.drawable.font_special_bt_bg);
                textView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.rounded_border_tv);
                textView.setTextColor(context.getResources().getColor(R.color.second_title));
            }
            directionLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    for (int j=0;j<directionChildCount;j++){
                        TextView textView = (TextView) directionLL.getChildAt(j);
                        if (tag !=j){
                            textView.setBackgroundResource(R.drawable.rounded_border_tv);
                            textView.setTextColor(context.getResources().getColor(R.color.second_title));
                        }else {
                            currentDirection = j;
                            textView.setBackgroundResource(R.drawable.font_special_bt_bg);
                            textView.setTextColor(context.getResources().getColor(R.color.white));
                            String inputStr = editInput.getText().toString();
                            // Button 0 sets horizontal text and button 1 vertical text, so tapping
                            // the selected button keeps the layout. setEms(1) makes the view one
                            // em wide, so characters stack one per line. setMaxEms(30) lets the
                            // text run horizontally again.
                            if (j == 0){
                                editInput.setMaxEms(30);
                                editInput.setText(inputStr);
                                editInput.setVertical(false);
                            }else {
                                editInput.setEms(1);
                                editInput.setText(inputStr);
                                editInput.setVertical(true);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化字体颜色方面
     *
     * @param font_color_tv
     * @param font_color_all_ll
     * @param colorType 区分是颜色类型
     */
    private void initFontColor(ImageView font_color_tv, LinearLayout font_color_all_ll, final int colorType) {
        // Shows the swatch for the shared color index. With the default tag 0, it shows the first
        // entry.
        font_color_tv.setBackgroundResource(AppConstants.circleDrawableColors[currentTextColorTag]);
        int childCount = font_color_all_ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) font_color_all_ll.getChildAt(i);
            imageView.setTag(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    currentTextColorTag = tag;
                    font_color_tv.setBackgroundResource(AppConstants.circleDrawableColors[tag]);
                    // White text gets the R.color.transparent2 background, and any other color
                    // gets a white background.
                    if (AppConstants.fontColors[tag] == R.color.white) {
                        editInput.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    } else {
                        editInput.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    currentTextColor = AppConstants.fontColors[tag];
                    int color = getResources().getColor(currentTextColor);

                    if (colorType == BLUR_COLOR_TYPE) { // 切换模糊颜色
                        editInput.setTextColor(color);
                    } else if (colorType == FONT_COLOR_TYPE) { // 切换字体颜色
                        // For a font color pick, layer 1 is replaced by a fresh layer holding only
                        // the color. Removing index 1 and adding keeps two layers, with the fill
                        // layer at index 1.
                        LayerData layerData = new LayerData();
                        LayerData.PaintParam paintParam = new LayerData.PaintParam();
                        paintParam.color = Utils.colorToString(color);
                        layerData.paintParam = paintParam;
                        // Replacing layer 1 drops any gradient shader on it. The next gradient tap
                        // finds shaderParam null and builds a new one through initGradientParam.
                        drawData.layers.remove(1);
                        drawData.layers.add(layerData);
                        editInput.setData(drawData);
                    }


                }
            });
        }
    }

    /**
     * 初始化字号
     *
     * @param font_size_number_tv 具体字号显示
     * @param font_size_all_ll    字号总设置框
     */
    private void initFontSize(final TextView font_size_number_tv, final LinearLayout font_size_all_ll) {
        final int size = font_size_all_ll.getChildCount();
        // With the default size of 22, the label reads "22pt".
        font_size_number_tv.setText(currentTextSize + "pt");
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) font_size_all_ll.getChildAt(i);
            // Bolds the button whose text equals the current size, so the initial selection
            // matches editInput's starting size of 22.
            if (String.valueOf(currentTextSize).equals(textView.getText().toString())) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            textView.setTag(i);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView1 = (TextView) v;
                    font_size_number_tv.setText(textView1.getText().toString() + "pt");

                    // Parses the button text as an integer, so each button must show a plain
                    // number, or a NumberFormatException is thrown.
                    currentTextSize = new Integer(textView1.getText().toString());
                    editInput.setTextSize(currentTextSize);
                    int tag = (int) v.getTag();
                    for (int j = 0; j < size; j++) {
                        TextView textView = (TextView) font_size_all_ll.getChildAt(j);
                        if (tag == j) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化底部显示整体View
     */
    private void initBottomView() {
        ViewGroup.LayoutParams layoutParams = bottomAll.getLayoutParams();
        layoutParams.height = mKeyboardHeight;
        layoutParams.width = Utils.getScreenWidth(this);
        bottomAll.setLayoutParams(layoutParams);
        bottomAll.setVisibility(View.GONE);
    }

    /**
     * 初始化用户输入框
     */
    private void initEditInput() {
        this.editInput.setTextSize(22);
        this.editInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open panel before the input dialog takes the screen.
                bottomAll.setVisibility(View.GONE);
                InputTextDialog inputTextDialog=new InputTextDialog();
                inputTextDialog.setContext(DiyTextSpecialActivity.this);
                inputTextDialog.setRootView(DiyTextSpecialActivity.this.editInput);
                String editString = editInput.getText().toString();
                // While the view still shows the placeholder prompt, the dialog opens empty
                // instead of prefilled with the prompt.
                if (!"点击输入文字".equals(editString)){
                    inputTextDialog.setContent(editString);
                }else {
                    inputTextDialog.setContent("");
                }
                inputTextDialog.show(getSupportFragmentManager());
            }
        });
        this.editInput.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        //构造存储文件的路径
        String fileUrl = (String) util.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(fileUrl)) {
            File file = DownloadUtil.get().getFile(fileUrl);
            if (file.exists()) {
                try {
                    Typeface tfDynamic = Typeface.createFromFile(file);
                    editInput.setTypeface(tfDynamic);
                    isHasFont=true;

                    currentTextStyle=-1;
                } catch (RuntimeException e) {
                    Toast.makeText(DiyTextSpecialActivity.this,"字体设置失败",Toast.LENGTH_SHORT).show();
                }

            } else {
                util.put("url","");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super, so default back handling is skipped and the
        // confirmation dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showFinishDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog is posted with a 500 ms delay through finishDialogHandler rather than shown at
     * once.
     */
    private void showFinishDialog() {
        finishDialogHandler.sendEmptyMessageDelayed(1,500);

    }
    Handler finishDialogHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackDialog backDialog = new BackDialog(DiyTextSpecialActivity.this);
            backDialog.showDialog();
        }
    };
    /**
     * Created on the main thread, so messages sent from the save task run here on that thread. It
     * returns the saved path under "url" with result code 200 and closes the editor.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String url=(String)msg.obj;
            Intent intent=new Intent();
            intent.putExtra("url",url);
            context.setResult(200,intent);
            context.finish();
        }
    };

    /**
     * Toolbar handler. Each effect button ensures its parameter exists, shows its panel in
     * bottomAll and highlights itself.
     */
    @OnClick({R.id.back,R.id.gradient, R.id.wenli, R.id.blur, R.id.wenzi, R.id.font, R.id.text_setting, R.id.shadow, R.id.stroke,R.id.shader,R.id.save})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back://返回
                showFinishDialog();
                break;
            case R.id.blur://模糊
                initBlurParam();
                bottomAll.setVisibility(View.VISIBLE);
                // Clearing first is required because each panel is a single instance. Adding one
                // that is still attached to bottomAll would throw IllegalStateException.
                bottomAll.removeAllViews();//移除bottomall容器里的所有控件
                bottomAll.addView(fontBlurLayout);
                switchBottom(v);
                break;

            case R.id.font://字体
                Intent intent=new Intent(this,FontActivity.class);
                // The chosen font comes back through onActivityResult, which reads it from
                // preferences.
                startActivityForResult(intent,111);
                break;
            case R.id.save:
                saveToSdcard();
                break;
            case R.id.shader://texture纹理
                // Only moves the toolbar highlight. No panel is swapped in.
                switchBottom(v);
                break;

            case R.id.gradient://渐变
                initGradientParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();//移除bottomall容器里的所有控件
                // These panels get an explicit screen-width layout so they fill the container's
                // width.
                RelativeLayout.LayoutParams gradientLayoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontGradientLayout, gradientLayoutParams);
                switchBottom(v);
                break;

            case R.id.shadow://阴影
                initShadowParam();
                bottomAll.setVisibility(View.VISIBLE);
                bottomAll.removeAllViews();//移除bottomall容器里的所有控件
                RelativeLayout.LayoutParams shadowLayoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontShadowLayout, shadowLayoutParams);
                switchBottom(v);

                break;
            case R.id.text_setting://字体设置栏
                bottomAll.setVisibility(View.VISIBLE);
                this.bottomAll.removeAllViews();//移除bottomall容器里的所有控件
                this.bottomAll.addView(fontLayout);//bottomall容器中添加fontLayout
                switchBottom(v);
                break;
            case R.id.wenli: //文理

                bottomAll.setVisibility(View.VISIBLE);
                this.bottomAll.removeAllViews();
                RelativeLayout.LayoutParams wenliLayoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontwenLiLayout, wenliLayoutParams);
                switchBottom(v);
                break;
            case R.id.stroke: //描边
                initStrokeParam();
                bottomAll.setVisibility(View.VISIBLE);
                this.bottomAll.removeAllViews();
                RelativeLayout.LayoutParams strokeLayoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomAll.addView(fontStrokeLayout, strokeLayoutParams);
                switchBottom(v);
                break;
            default:
                break;
        }
    }

    /**
     * Creates layer 0's stroke param once, with width 0.03 and MITER join, which match slider
     * positions 3 and 0. An existing param keeps the user's edits.
     */
    private void initStrokeParam() {
        if (drawData.layers.get(0).paintParam.stokeParam != null) return;
        StokeParam stokeParam = new StokeParam();
        stokeParam.width = 0.03f;
        stokeParam.join= Paint.Join.MITER.name();
        drawData.layers.get(0).paintParam.stokeParam = stokeParam;
        editInput.setData(drawData);
    }

    /**
     * 切换底部栏按钮UI
     */
    void switchBottom(View v) {
        for (int i = 0; i < this.bottomFunctionLL.getChildCount(); i++) {
            TextView tv = (TextView) this.bottomFunctionLL.getChildAt(i);
            if (tv == v) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.color.colorPrimary);
            } else {
                tv.setTextColor(getResources().getColor(R.color.static_text_color));
                tv.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * 弹出颜色选择对话框
     */
    void showColorPickerDialog(final TextView v,final int colorType){
        ColorPickerDialogBuilder
                .with(context)
                .setTitle("选择颜色")
                .initialColor(Color.RED)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("确认", new   ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        GradientDrawable drawable = new GradientDrawable();
                        //四个圆角
                        drawable.setCornerRadius( DisplayUtil.dip2px(context,8));
                        drawable.setColor(color);
                        v.setBackgroundDrawable(drawable);
                        switch (colorType){
                            case GRADIENT_START_COLOR:
                                // The swatch is already painted at this point. A missing param
                                // only skips the DrawData update, and the return leaves this
                                // listener.
                                if (drawData.layers.get(1).paintParam.shaderParam == null) return;
                                drawData.layers.get(1).paintParam.shaderParam.linearParam.colors[0] = Utils.colorToString(color);
                                editInput.setData(drawData);
                                break;
                            case GRADIENT_END_COLOR:
                                if (drawData.layers.get(1).paintParam.shaderParam == null) return;
                                drawData.layers.get(1).paintParam.shaderParam.linearParam.colors[1] = Utils.colorToString(color);
                                editInput.setData(drawData);
                                break;
                            case SHADOW_COLOR:
                                if (drawData.layers.get(0).paintParam.shadowParam == null) return;
                                drawData.layers.get(0).paintParam.shadowParam.color = Utils.colorToString(color);
                                editInput.setData(drawData);
                                break;
                            case STOKE_COLOR:
                                if (drawData.layers.get(0).paintParam.stokeParam == null) return;
                                drawData.layers.get(0).paintParam.color = Utils.colorToString(color);
                                editInput.setData(drawData);
                                break;
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }

    public interface TextEditor {
        void onDone(String text, int colorIndex, float size);
    }

    public void setOnTextEditorListener(TextEditor textEditor){
        this.mTextEditor=textEditor;
    }

    /**
     * Exports the styled text as a PNG. It captures the view on the main thread, writes the file
     * on a worker thread and finishes the activity through handler on success.
     */
    private void saveToSdcard() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitle("正在生成图片");
        pDialog.show();
        // Without storage permission, the export stops after requesting it (request code 1), and a
        // later tap on save starts over.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pDialog.dismiss();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // Clears the background set by the color rows before onPreExecute captures the view.
        editInput.setBackgroundColor(getResources().getColor(R.color.transparent));
        new AsyncTask<String, String, Exception>() {
            Bitmap drawingCache;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Captured in onPreExecute because it runs on the main thread, where the view may
                // be touched. doInBackground only compresses the bitmap.
                drawingCache = editInput.getBitmap();
            }
            @SuppressLint("MissingPermission")
            @Override
            protected Exception doInBackground(String... args) {
                String path = FileUtil.createBitmapFile(Bitmap.CompressFormat.PNG);

                File imageFile = new File(path);

                // false truncates any existing file at this path. The stream is closed on every
                // path, the early return and the exception included.
                try (OutputStream out = new FileOutputStream(imageFile,false)) {
                    if(drawingCache!=null){
                        // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
                        drawingCache.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }else {
                        Log.d(TAG,"drawing cache is null");
                        // A null capture returns without an exception, so onPostExecute shows no
                        // failure toast and the activity stays open.
                        return null;
                    }
                    out.flush();

                    Log.d(TAG, "Filed Saved Successfully");
                    // The path goes to handler, which finishes the activity with the result. The
                    // progress dialog is dismissed separately in onPostExecute.
                    Message msg=handler.obtainMessage();
                    msg.obj=path;
                    handler.sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.d("diyText", "Failed to save File");
                    return ex;
                }
                return null;
            }
            @Override
            protected void onPostExecute(Exception result) {
                super.onPostExecute(result);

                pDialog.dismiss();
                // A returned exception means the write failed, so a failure toast is shown. A null
                // result shows nothing.
                if (result != null) {
                    Toast.makeText(DiyTextSpecialActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


}
