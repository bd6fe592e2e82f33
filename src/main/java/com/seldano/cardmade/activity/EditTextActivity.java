/*
 * Runs a full-screen editor for one piece of styled text and returns it as an EditInfo under the
 * "edit_info" extra with result code 1001. It first loads any text and style passed in under the
 * same extra. The current* fields hold the style: panel listeners write them, and the finish
 * handler reads them. onCreate must run initEditInput before it builds the panels, because each
 * panel takes its first highlight from those fields. The bottom container is sized to the keyboard
 * height, and initCurrentView switches between keyboard and panel by changing the window's soft
 * input mode.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.cardmade.BackDialog;
import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.TextBgAdapter;
import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.util.AppConstants;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.view.KeyboardLayout;

import java.io.File;

public class EditTextActivity extends Activity {
    /**
     * Height in pixels given to the bottom panel. It stays 500 until the KeyboardLayout listener
     * reports a different height while the keyboard is showing.
     */
    int mKeyboardHeight = 500;
    private TextEditor mTextEditor;
    /**
     * The style tab tapped last; its selected flag records whether that tab's panel is open.
     */
    private View currentView = null;

    @BindView(R.id.edit_input)
    EditText edit_input_et;
    @BindView(R.id.keyboard_layout)
    KeyboardLayout keyboardLayout;
    @BindView(R.id.bottom_all)
    RelativeLayout bottomAll;
    /**
     * The three panel views are inflated once with no parent and swapped in and out of bottomAll
     * as tabs are tapped.
     */
    private View fontLayout;
    private View textAligmentLayout;
    private View textBgLayout;
    @BindView(R.id.back)
    ImageButton back_ib;
    @BindView(R.id.finish)
    TextView finish_tv;

    /**
     * This starts as a resource id and is resolved in onCreate, so it always holds a color value
     * when saved.
     */
    private int currentTextColor = R.color.black;
    /**
     * Index into both AppConstants.circleDrawableColors and AppConstants.fontColors, so it picks
     * the swatch and the text color together.
     */
    private int currentTextColorTag = 0;
    /**
     * Size in the units TextView.setTextSize(float) uses. The size panel shows it with a "pt"
     * suffix and bolds the label whose text equals it.
     */
    private int currentTextSize = 22;
    /**
     * 0 normal, 1 bold and 2 italic, matching the typeface applied for each value. It becomes -1
     * when a downloaded font is applied, and the style icons have no branch for -1.
     */
    private int currentTextStyle = 0;
    /**
     * 0 left, 1 center and 2 right. The default of 1 matches the CENTER gravity that initEditInput
     * sets.
     */
    private int currentAligment = 1;
    /**
     * 0 keeps the text as typed. 1 makes the finish handler put a newline after every character.
     */
    private int currentDirection = 0;
    /**
     * Index into AppConstants.textBgs, or -1 for no text background. It is only used to seed the
     * background adapter; the saved value is read back from that adapter.
     */
    private int currentBg = -1;
    /**
     * Set to true only when an EditInfo arrived in the starting intent. It is copied into the
     * result unchanged.
     */
    private boolean isNewEdit;
    private boolean isHasFont;
    private TextBgAdapter textBgAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        // The keyboard starts hidden, because focus is requested after a delay in initEditInput.
        // ADJUST_RESIZE lets the window shrink around the keyboard until a panel switches the mode
        // to ADJUST_NOTHING.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        // The resource id is turned into a color here, before initEditInput. A color loaded from
        // edit_info then replaces a resolved color, not a resource id.
        currentTextColor = getResources().getColor(currentTextColor);
        initEditInput();
        initkeyBoard();
        // Built after initEditInput, so the size, color and style highlights reflect values loaded
        // from edit_info.
        fontLayout = LayoutInflater.from(this).inflate(R.layout.font_size_layout,null);
        initFontLayout(fontLayout);

        textBgLayout = LayoutInflater.from(this).inflate(R.layout.font_text_layout,null);
        initFontTextBgLayout(textBgLayout);

        textAligmentLayout = LayoutInflater.from(this).inflate(R.layout.font_aligment_layout,null);
        initTextAligmentLayout(textAligmentLayout);
    }

    /**
     * Builds two button rows: three alignment choices (tags 0 left, 1 center, 2 right) and two
     * direction choices (tags 0 and 1). Each row starts with the current value highlighted, and a
     * tap re-styles every button in its row so exactly one stays highlighted.
     */
    private void initTextAligmentLayout(View textAligmentLayout) {
        final LinearLayout aligmentLL = textAligmentLayout.findViewById(R.id.font_aligment_all);
        // Assumes font_aligment_all has at least three TextView children, in left, center, right
        // order.
        for(int i=0;i<3;i++){
            aligmentLL.getChildAt(i).setTag(i);
            TextView tv = (TextView) aligmentLL.getChildAt(i);
            if(currentAligment==i){
                tv.setBackgroundResource(R.drawable.round_bg);
                tv.setTextColor(getResources().getColor(R.color.white));
            }else {
                tv.setBackgroundResource(R.drawable.rounded_border_tv);
                tv.setTextColor(getResources().getColor(R.color.second_title));
            }
            aligmentLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag set above is this button's index, so one shared listener body serves
                    // all three buttons.
                    int index = (int) view.getTag();
                    for(int i=0;i<3;i++){
                        TextView textView = (TextView) aligmentLL.getChildAt(i);
                        if(index==i){
                            currentAligment=i;
                            // Alignment takes effect at once through the field's gravity. Example:
                            // a tap on child 2 stores 2 and applies Gravity.RIGHT.
                            if(i==0){
                                edit_input_et.setGravity(Gravity.LEFT);
                            }else if(i==1){
                                edit_input_et.setGravity(Gravity.CENTER);
                            }else if(i==2){
                                edit_input_et.setGravity(Gravity.RIGHT);
                            }
                            textView.setBackgroundResource(R.drawable.round_bg);
                            textView.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            textView.setBackgroundResource(R.drawable.rounded_border_tv);
                            textView.setTextColor(getResources().getColor(R.color.second_title));
                        }
                    }
                }
            });
        }

        final LinearLayout directionLL = textAligmentLayout.findViewById(R.id.font_direction_all);
        for(int i=0;i<2;i++){
            directionLL.getChildAt(i).setTag(i);
            TextView tv = (TextView) directionLL.getChildAt(i);
            if(currentDirection==i){
                tv.setBackgroundResource(R.drawable.round_bg);
                tv.setTextColor(getResources().getColor(R.color.white));
            }else {
                tv.setBackgroundResource(R.drawable.rounded_border_tv);
                tv.setTextColor(getResources().getColor(R.color.second_title));
            }
            directionLL.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    for(int i=0;i<2;i++){
                        TextView textView = (TextView) directionLL.getChildAt(i);
                        if(index==i){
                            // Direction only changes the stored value. The field itself is not
                            // changed; the newlines for the vertical direction are added when
                            // Finish is tapped.
                            currentDirection=i;
                            textView.setBackgroundResource(R.drawable.round_bg);
                            textView.setTextColor(getResources().getColor(R.color.white));
                        }else {
                            textView.setBackgroundResource(R.drawable.rounded_border_tv);
                            textView.setTextColor(getResources().getColor(R.color.second_title));
                        }
                    }
                }
            });
        }
    }


    /**
     * Shows the text backgrounds in a horizontal list. The adapter receives the edit field and
     * starts with the background index loaded from edit_info, or -1.
     */
    private void initFontTextBgLayout(View view) {
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);

        textBgAdapter = new TextBgAdapter(this,edit_input_et);
        textBgAdapter.setCurrentBg(currentBg);
        recycler_view.setAdapter(textBgAdapter);
    }

    private void initFontLayout(View view) {
        TextView font_size_number_tv = view.findViewById(R.id.font_size_number);
        LinearLayout font_size_all_ll = view.findViewById(R.id.font_size_all);

        initFontSize(font_size_number_tv, font_size_all_ll);

        ImageView font_color_tv = view.findViewById(R.id.font_color);
        LinearLayout font_color_all_ll = view.findViewById(R.id.font_color_all);
        initFontColor(font_color_tv, font_color_all_ll);

        // Children 0, 1 and 2 of font_style_all are the bold, italic and normal icons. Their tag
        // is a position, not a style code.
        final RelativeLayout fontStyleAll = view.findViewById(R.id.font_style_all);
        final ImageView blod_tv = (ImageView) fontStyleAll.getChildAt(0);
        final ImageView italics_tv = (ImageView) fontStyleAll.getChildAt(1);
        final ImageView normal_tv = (ImageView) fontStyleAll.getChildAt(2);


        // Only the icon for the current style gets its active image; the other two keep their
        // layout images. With the value -1 that a downloaded font sets, no icon is changed.
        if(currentTextStyle==1){
            blod_tv.setImageResource(R.mipmap.font_blod);
        }else if(currentTextStyle==2){
            italics_tv.setImageResource(R.mipmap.font_italics);
        }else if(currentTextStyle==0){
            normal_tv.setImageResource(R.mipmap.font_normal);
        }


        for (int i = 0; i < 3; i++) {
            fontStyleAll.getChildAt(i).setTag(i);
            fontStyleAll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    for (int j = 0; j < 2; j++) {
                        // Positions map to style codes unevenly. Example: a tap on child 0 stores
                        // style 1 (bold), child 1 stores 2 (italic), and child 2 stores 0
                        // (normal). Each branch resets all three icons.
                        if(position==0){
                            currentTextStyle = 1;
                            // Replacing the typeface with a default-style one drops any downloaded
                            // font applied in initEditInput or onActivityResult.
                            edit_input_et.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            blod_tv.setImageResource(R.mipmap.font_blod);
                            italics_tv.setImageResource(R.mipmap.font_not_italics);
                            normal_tv.setImageResource(R.mipmap.font_not_normar);
                        }else if(position==1){
                            currentTextStyle = 2;
                            edit_input_et.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                            blod_tv.setImageResource(R.mipmap.font_not_blod);
                            italics_tv.setImageResource(R.mipmap.font_italics);
                            normal_tv.setImageResource(R.mipmap.font_not_normar);
                        }else {
                            currentTextStyle = 0;
                            edit_input_et.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            blod_tv.setImageResource(R.mipmap.font_not_blod);
                            italics_tv.setImageResource(R.mipmap.font_not_italics);
                            normal_tv.setImageResource(R.mipmap.font_normal);
                        }
                    }
                }
            });
        }


    }

    /**
     * Each color child's tag is its index into both color arrays, so both arrays must have at
     * least as many entries as font_color_all has children. The preview circle shows the swatch
     * for currentTextColorTag.
     */
    private void initFontColor(final ImageView font_color_tv, LinearLayout font_color_all_ll) {
        font_color_tv.setBackgroundResource(AppConstants.circleDrawableColors[currentTextColorTag]);
        int childCount = font_color_all_ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView childAt = (ImageView) font_color_all_ll.getChildAt(i);
            childAt.setTag(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int position = (int) view.getTag();
                    currentTextColorTag = position;
                    font_color_tv.setBackgroundResource(AppConstants.circleDrawableColors[position]);

                    int color = AppConstants.fontColors[position];
                    // fontColors holds resource ids, so the comparison is against R.color.white.
                    // White text gets the transparent2 background; every other color gets a white
                    // one.
                    if (color == R.color.white) {
                        edit_input_et.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    } else {
                        edit_input_et.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    edit_input_et.setTextColor(getResources().getColor(color));
                    // The resolved color, not the resource id, is stored, because EditInfo and the
                    // loaded-state branch in initEditInput compare and apply resolved colors.
                    currentTextColor = getResources().getColor(AppConstants.fontColors[position]);
                }
            });
        }
    }

    /**
     * The label text is the size itself. A tap parses it, applies it to the field, shows it with
     * "pt", and bolds only the tapped label.
     */
    private void initFontSize(final TextView font_size_number_tv, LinearLayout font_size_all_ll) {
        final int size = font_size_all_ll.getChildCount();
        font_size_number_tv.setText(currentTextSize+"pt");
        for (int i = 0; i < size; i++) {
            final TextView childAt = (TextView) font_size_all_ll.getChildAt(i);
            // The starting size is shown bold when a label's text equals the size.
            if(String.valueOf(currentTextSize).equals(childAt.getText().toString())){
                childAt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            childAt.setTag(i);

            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tv = (TextView) view;
                    font_size_number_tv.setText(tv.getText().toString() + "pt");

                    // Each size label's text must be a plain integer. Other text makes this parse
                    // throw a NumberFormatException. Example: a tap on "30" gives size 30 and
                    // shows "30pt".
                    currentTextSize = new Integer(tv.getText().toString());
                    edit_input_et.setTextSize(currentTextSize);
                    int position = (int) view.getTag();
                    for (int j = 0; j < size; j++) {
                        TextView tv2 = (TextView) font_size_all_ll.getChildAt(j);
                        if (position == j) {
                            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        } else {
                            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                    }
                }
            });
        }
    }

    /**
     * Only the keyboard-shown event is handled. The panel takes the keyboard's height, and an open
     * panel is closed when the keyboard comes back.
     */
    private void initkeyBoard() {
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    // The layout is only re-sized when the reported height changes, so repeated
                    // reports of the same height do no layout work.
                    if (mKeyboardHeight != keyboardHeight) {
                        mKeyboardHeight = keyboardHeight;
                        initBottomView();
                    }
                    if (currentView != null) {
                        // The tab is deselected when its panel is hidden here, so the next tap on
                        // that tab opens the panel again instead of closing an already hidden one.
                        if (currentView.isSelected()) {
                            bottomAll.setVisibility(View.GONE);
                            currentView.setSelected(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * bottomAll must already have layout params from the inflated layout; only their height is
     * replaced.
     */
    private void initBottomView() {
        ViewGroup.LayoutParams layoutParams = bottomAll.getLayoutParams();
        layoutParams.height = mKeyboardHeight;
        bottomAll.setLayoutParams(layoutParams);
    }


    /**
     * Sets up the field in three steps: tap handling, a delayed focus that opens the keyboard, and
     * loading of a downloaded font and of any EditInfo passed in.
     */
    private void initEditInput() {
        edit_input_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 250 ms delay runs the panel hide after the tap has had time to bring up the
                // keyboard. Mode ADJUST_RESIZE is restored so the window again shrinks around the
                // keyboard.
                keyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentView != null) currentView.setSelected(false);
                        bottomAll.setVisibility(View.GONE);
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 250);
            }
        });
        edit_input_et.setGravity(Gravity.CENTER);


        // The keyboard is opened 1000 ms after setup, not at once. Until then the soft input state
        // set in onCreate keeps it hidden.
        edit_input_et.postDelayed(new Runnable() {
            @Override
            public void run() {
                edit_input_et.setFocusable(true);
                edit_input_et.requestFocus();
                InputMethodManager imm = (InputMethodManager) edit_input_et.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_input_et, 0);
            }
        }, 1000);

        SharedPreferencesUtil spu = new SharedPreferencesUtil(EditTextActivity.this);
        // The "url" preference names the font chosen last. An empty value means no downloaded
        // font.
        final String url = (String) spu.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(url)) {
            File file = DownloadUtil.get().getFile(url);
            if (file.exists()) {
                try {
                    // createFromFile throws a RuntimeException for a file it cannot read as a
                    // font. The catch then shows a short toast and keeps the current typeface.
                    Typeface typeface = Typeface.createFromFile(file);
                    edit_input_et.setTypeface(typeface);//设置字体
                    isHasFont = true;
                    // -1 marks a downloaded font in place of a built-in style. A style loaded from
                    // edit_info below overwrites it.
                    currentTextStyle=-1;
                } catch (RuntimeException e) {
                    Toast.makeText(EditTextActivity.this,"字体设置失败",Toast.LENGTH_SHORT).show();
                }
            } else {
                // A missing file clears the preference, so later starts and results skip the
                // lookup.
                spu.put("url","");
            }
        }



        Intent intent = getIntent();
        if (intent != null) {
            EditInfo editInfo = intent.getParcelableExtra("edit_info");
            if (editInfo != null) {
                String text = editInfo.getText();
                // Every newline is stripped. This turns vertical text saved by the finish handler
                // back into one line. Example: "ab" saved as "a\nb\n" loads as "ab".
                if(text.contains("\n")){
                   text = text.replaceAll("\n","");
                    editInfo.setText(text);
                }
                edit_input_et.setText(editInfo.getText());
                edit_input_et.setTextSize(editInfo.getTextSize());
                // A text type of -1 matches none of these branches, so a downloaded font applied
                // above stays in place.
                if(editInfo.getTextType()==1){
                    edit_input_et.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else if(editInfo.getTextType()==2){
                    edit_input_et.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }else if(editInfo.getTextType()==0){
                    edit_input_et.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                // The textBgs array must have an entry for every saved background index other than
                // -1.
                if(editInfo.getTextBg()!=-1) edit_input_et.setBackgroundResource(AppConstants.textBgs[editInfo.getTextBg()]);

                if(editInfo.getTextAligment()==0){
                    edit_input_et.setGravity(Gravity.LEFT);
                }else if(editInfo.getTextAligment()==1){
                    edit_input_et.setGravity(Gravity.CENTER);
                }else if(editInfo.getTextAligment()==2){
                    edit_input_et.setGravity(Gravity.RIGHT);
                }

                int textColor = editInfo.getTextColor();
                // This is the same background rule as the color picker, applied to a resolved
                // color loaded from edit_info, when no text background was saved.
                if(editInfo.getTextBg()==-1){
                    if(textColor==getResources().getColor(R.color.white)){
                        edit_input_et.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    }else{
                        edit_input_et.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
                edit_input_et.setTextColor(textColor);

                // The saved values are copied into the fields after the field is styled, and
                // before onCreate builds the panels that read them.
                currentDirection=editInfo.getTextDirection();
                currentAligment=editInfo.getTextAligment();
                currentTextColor = editInfo.getTextColor();
                currentTextColorTag=editInfo.getCurrentTextColorTag();
                currentTextSize = editInfo.getTextSize();
                currentTextStyle = editInfo.getTextType();
                currentBg = editInfo.getTextBg();
                isNewEdit = true;


                Log.d("EditTextActivity", "currentDirection:" +currentDirection );
                Log.d("EditTextActivity", "currentAligment:" +currentAligment );
                Log.d("EditTextActivity", "currentTextColor:" +currentTextColor );
                Log.d("EditTextActivity", "currentTextSize:" +currentTextSize );
                Log.d("EditTextActivity", "currentTextStyle:" +currentTextStyle );
                Log.d("EditTextActivity", "currentBg:" +currentBg );
                Log.d("EditTextActivity", "currentTextColorTag:" +currentTextColorTag );
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtil spu = new SharedPreferencesUtil(this);
        final String url = (String) spu.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(url)) {
            File file = DownloadUtil.get().getFile(url);
            if (file.exists()) {
                try {
                    Typeface typeface = Typeface.createFromFile(file);
                    edit_input_et.setTypeface(typeface);//设置字体
                    isHasFont = true;
                    // Marks the downloaded font, so a later Finish saves text type -1 unless a
                    // style icon is tapped afterwards.
                    currentTextStyle=-1;
                } catch (RuntimeException e) {
                    Toast.makeText(EditTextActivity.this,"字体设置失败",Toast.LENGTH_SHORT).show();
                }
            } else {
                spu.put("url","");
            }
        }
    }

    /**
     * Callback shape for passing the finished text, color and size to a listener.
     */
    public interface TextEditor {
        void onDone(String inputText, int currentTextColor, float textSize);
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.mTextEditor = textEditor;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default handling. The activity only
        // closes through what the dialog does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishDialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog appears 500 ms later, through a message on finishDialogHandler.
     */
    private void showFinishDialog() {
        finishDialogHandler.sendEmptyMessageDelayed(1,500);
    }


    /**
     * Any message shows a new BackDialog, whatever its what value. The handler is created on the
     * main thread with the activity, so the dialog is built on that thread.
     */
    Handler finishDialogHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackDialog backDialog = new BackDialog(EditTextActivity.this);
            backDialog.setText("确定退出编辑吗?");
            backDialog.showDialog();
        }
    };


    @OnClick({R.id.back, R.id.finish,R.id.font_size,R.id.font_settting,R.id.font_text_bg,R.id.font_alignment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://退出
                showFinishDialog();
                break;
            case R.id.finish://完成
                // Empty text shows a toast and returns without setting a result, so the editor
                // stays open.
                String inputString = edit_input_et.getText().toString();
                if (TextUtils.isEmpty(inputString)) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Direction 1 puts a newline after every UTF-16 char. Example: "ab" becomes
                // "a\nb\n", which initEditInput strips again on reload.
                if(currentDirection==1){
                    char[] chars = inputString.toCharArray();
                    StringBuilder verticalBuilder = new StringBuilder();
                    for(int i=0,len=chars.length;i<len;i++){
                        verticalBuilder.append(chars[i]).append("\n");
                    }
                    inputString = verticalBuilder.toString();
                }

                //保存操作
                EditInfo editInfo = new EditInfo();
                editInfo.setText(inputString);
                editInfo.setNewEdit(isNewEdit);
                editInfo.setTextColor(currentTextColor);
                editInfo.setCurrentTextColorTag(currentTextColorTag);
                editInfo.setTextSize(currentTextSize);
                editInfo.setTextType(currentTextStyle);
                // The background comes from the adapter, not from currentBg, because taps in the
                // background list are tracked inside the adapter.
                editInfo.setTextBg(textBgAdapter.getCurrentBg());
                editInfo.setTextAligment(currentAligment);
                editInfo.setTextDirection(currentDirection);

                Intent intent = new Intent();
                intent.putExtra("edit_info", editInfo);
                // Result code 1001 together with the "edit_info" extra is what the caller
                // receives.
                setResult(1001, intent);
                finish();
                break;
            case R.id.font_size:
                // The panel content is only swapped when a different tab is tapped. A second tap
                // on the same tab keeps it, and initCurrentView then toggles the panel closed.
                if (currentView != view) {
                    bottomAll.removeAllViews();
                    bottomAll.addView(fontLayout);
                }
                initCurrentView(view);
                break;
            case R.id.font_settting:
               // Request code 111. The chosen font is picked up in onActivityResult through the
               // "url" preference.
               Intent intent1 =  new Intent(this,FontActivity.class);
                startActivityForResult(intent1,111);
                break;
            case R.id.font_text_bg:
                if (currentView != view) {
                    bottomAll.removeAllViews();
                    bottomAll.addView(textBgLayout);
                }
                initCurrentView(view);
                break;
            case R.id.font_alignment:
                if (currentView != view) {
                    bottomAll.removeAllViews();
                    bottomAll.addView(textAligmentLayout);
                }
                initCurrentView(view);
                break;

            default:
                break;
        }
    }

    /**
     * The tapped tab's selected flag is toggled, and that flag decides the action: tapping the
     * same tab twice opens the panel, then closes it. Tapping another tab clears the previous
     * tab's flag, so each tab opens on its first tap. The field always points at the last tapped
     * tab.
     */
    void initCurrentView(View view) {
        if (currentView != null && currentView != view) currentView.setSelected(false);
        currentView = view;
        currentView.setSelected(!currentView.isSelected());
        if (keyboardLayout.isKeyboardActive()) {//软件盘显示
            if (currentView.isSelected()) {//第一次
                Log.d("EditTextActivity", "active view is select,bottom visible");
                // ADJUST_NOTHING keeps the window from resizing as the keyboard hides. The panel,
                // already sized to the keyboard height, then appears in the keyboard's place
                // without the layout jumping.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                InputMethodManager imm =
                        (InputMethodManager) currentView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_input_et.getApplicationWindowToken(), 0);
                bottomAll.setVisibility(View.VISIBLE);
            } else {//再次点击 关闭 key 和 view
                Log.d("EditTextActivity", "active view is not select,bottom not visible");
                // Both the panel and the keyboard are hidden on this second tap, and the resize
                // mode is restored for the next time the field opens the keyboard.
                bottomAll.setVisibility(View.GONE);
                InputMethodManager imm =
                        (InputMethodManager) currentView.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_input_et.getApplicationWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

        } else {//未打开输入法
            // With no keyboard showing there is nothing to hide, so only the panel visibility and
            // the soft input mode change.
            if (currentView.isSelected()) {//第一次
                Log.d("EditTextActivity", "not active view is select,bottom visible");
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                bottomAll.setVisibility(View.VISIBLE);
            } else {//再次点击 关闭 view
                bottomAll.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }

}
