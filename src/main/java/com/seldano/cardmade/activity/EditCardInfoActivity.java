/*
 * Builds a business-card image from form fields. On start it fetches a background template chosen
 * by the "position" intent extra. The avatar button opens the gallery and stores a downsampled
 * copy of the chosen image. The right title button draws name, job, company, contact lines and
 * slogan onto a 1000×600 bitmap, writes it as a JPEG, registers it with the media scanner and
 * opens SaveSuccessActivity with its path. If template is still null, the card gets a white
 * background; if avatar is null, the text column starts at the left margin.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.TemplateInfo;
import com.seldano.cardmade.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class EditCardInfoActivity extends AppCompatActivity {

    private static final int PICK_AVATAR = 1;
    private static final int CARD_WIDTH = 1000;
    private static final int CARD_HEIGHT = (int) (CARD_WIDTH * 0.6f);
    /**
     * Longest side, in pixels, that decodeAvatar aims to stay at or under.
     */
    private static final int AVATAR_MAX = 600;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;
    @BindView(R.id.name)
    EditText nameET;
    @BindView(R.id.job)
    EditText jobET;
    @BindView(R.id.address)
    EditText addressET;
    @BindView(R.id.phone)
    EditText phoneET;
    @BindView(R.id.email)
    EditText emailET;
    @BindView(R.id.webSite)
    EditText webSiteET;
    @BindView(R.id.companyName)
    EditText companyNameET;
    @BindView(R.id.solagon)
    EditText solagonET;
    @BindView(R.id.jobRange)
    EditText jobRangeET;
    @BindView(R.id.add_avatar)
    ImageView addAvararIV;
    @BindView(R.id.solagon_all)
    RelativeLayout solagonAll;
    @BindView(R.id.jobRange_all)
    RelativeLayout jobRangeAll;

    private Bitmap avatar;
    /**
     * Stays null until the Glide load finishes; a card made before then gets a white background.
     */
    private Bitmap template;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card_info);
        ButterKnife.bind(this);
        title.setText("填写名片信息");
        back.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.mipmap.sajiaopk_publish);
        loadTemplate(getIntent().getIntExtra("position", 0));
    }

    private void loadTemplate(int type) {
        BmobQuery<TemplateInfo> query = new BmobQuery<TemplateInfo>();
        // The type column is compared as a string, so the int position is converted, e.g. 3
        // becomes "3".
        query.addWhereEqualTo("type", String.valueOf(type));
        query.findObjects(new FindListener<TemplateInfo>() {
            @Override
            public void done(List<TemplateInfo> list, BmobException e) {
                // An error, no match or a missing file leaves template null with no message. The
                // isFinishing check keeps Glide from being started for an activity that is
                // closing.
                if (e != null || list == null || list.isEmpty() || list.get(0).getTempUrl() == null || isFinishing()) {
                    return;
                }
                Glide.with(EditCardInfoActivity.this).asBitmap().load(list.get(0).getTempUrl().getUrl())
                        .into(new SimpleTarget<Bitmap>(CARD_WIDTH, CARD_HEIGHT) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                template = resource;
                            }
                        });
            }
        });
    }

    @OnClick({R.id.back, R.id.right_btn, R.id.add_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_avatar:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PICK_AVATAR);
                break;
            case R.id.right_btn:
                makeCard();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and results without an image Uri.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picked = decodeAvatar(data.getData());
        if (picked == null) {
            Toast.makeText(this, "图片读取失败，请换一张", Toast.LENGTH_SHORT).show();
            return;
        }
        avatar = picked;
        addAvararIV.setImageBitmap(avatar);
    }

    /**
     * Decodes in two passes. The first reads only the dimensions; the second decodes with a
     * power-of-two inSampleSize that brings the longest side to AVATAR_MAX or less. Returns null
     * when the Uri can't be opened or read.
     */
    private Bitmap decodeAvatar(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Example: for 4000×3000, 4000/1, 4000/2 and 4000/4 are all above 600, so sample ends
            // at 8 and the result is about 500×375. If the bounds pass fails, outWidth and
            // outHeight are -1 and sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > AVATAR_MAX) {
                sample *= 2;
            }
            // The stream from the bounds pass has been closed, so the Uri is opened again for the
            // real decode.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void makeCard() {
        String name = nameET.getText().toString().trim();
        // Only the name is required; every other field may be blank.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap card = drawCard(name);
        File file = FileUtil.createImageFile(this);
        // Saved as JPEG at quality 95. If the write fails, nothing is scanned and the success
        // screen is not opened.
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存失败，请检查储存权限", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        Intent intent = new Intent(this, SaveSuccessActivity.class);
        intent.putExtra(SaveSuccessActivity.PATH_KEY, file.getAbsolutePath());
        startActivity(intent);
    }

    private Bitmap drawCard(String name) {
        Bitmap card = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (template != null) {
            // A null source rect draws the whole template, stretched to fill the card whatever its
            // size.
            canvas.drawBitmap(template, null, new RectF(0, 0, CARD_WIDTH, CARD_HEIGHT), paint);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        paint.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // A 16 px accent bar along the bottom edge, rows 584 to 600.
        canvas.drawRect(0, CARD_HEIGHT - 16, CARD_WIDTH, CARD_HEIGHT, paint);

        int left = 60;
        if (avatar != null) {
            // Center-crops the largest square. E.g. 500×375 gives side 375 and source rect
            // (62,0)–(437,375), scaled into the 220×220 box at (60,60). The text column then
            // starts at 320, past the box.
            int side = Math.min(avatar.getWidth(), avatar.getHeight());
            int x = (avatar.getWidth() - side) / 2;
            int y = (avatar.getHeight() - side) / 2;
            canvas.drawBitmap(avatar, new Rect(x, y, x + side, y + side), new RectF(60, 60, 280, 280), paint);
            left = 320;
        }

        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(true);
        paint.setTextSize(64);
        drawLine(canvas, paint, name, left, 130);
        paint.setFakeBoldText(false);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36);
        drawLine(canvas, paint, text(jobET), left, 190);
        paint.setTextSize(40);
        paint.setColor(Color.BLACK);
        drawLine(canvas, paint, text(companyNameET), left, 255);

        paint.setColor(Color.DKGRAY);
        paint.setTextSize(30);
        String[][] details = {{"电话：", text(phoneET)}, {"邮箱：", text(emailET)}, {"网址：", text(webSiteET)},
                {"地址：", text(addressET)}, {"经营范围：", text(jobRangeET)}};
        float y = 335;
        // Blank fields are skipped without leaving a gap, so filled lines stack 44 px apart from
        // baseline 335; with all five filled, the last sits at 511.
        for (String[] detail : details) {
            if (!detail[1].isEmpty()) {
                drawLine(canvas, paint, detail[0] + detail[1], 60, y);
                y += 44;
            }
        }
        String slogan = text(solagonET);
        if (!slogan.isEmpty()) {
            paint.setTextSkewX(-0.2f);
            // Right-aligns the slogan 60 px from the right edge at baseline 560. Its width is
            // capped at 880, so x never drops below 60; e.g. a 300 px slogan starts at x = 640.
            // The negative skew slants it like italics.
            drawLine(canvas, paint, slogan, CARD_WIDTH - 60 - Math.min(paint.measureText(slogan), CARD_WIDTH - 120), CARD_HEIGHT - 40);
        }
        return card;
    }

    private void drawLine(Canvas canvas, TextPaint paint, String line, float x, float y) {
        if (line.isEmpty()) {
            return;
        }
        // Ends the text with an ellipsis so it stops 40 px before the right edge; at x = 320 that
        // leaves 640 px.
        CharSequence fitted = TextUtils.ellipsize(line, paint, CARD_WIDTH - 40 - x, TextUtils.TruncateAt.END);
        canvas.drawText(fitted.toString(), x, y, paint);
    }

    /**
     * Returns the trimmed contents, so a whitespace-only field counts as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }
}
