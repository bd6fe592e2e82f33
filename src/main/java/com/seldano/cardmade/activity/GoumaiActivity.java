/*
 * Screen that sells an upgrade at a fixed price through the Alipay SDK and records success in
 * shared preferences under the "ali" key. initView reads that flag to show the status and disables
 * the pay button once the upgrade is held. A click builds an order string and runs PayTask.payV2
 * on a background thread. The result map is then posted back to the main looper, where onPayResult
 * either stores the flag or re-enables the button and shows the memo.
 */
package com.seldano.cardmade.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.seldano.cardmade.R;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.util.Map;

/**
 * 升级专业版
 */
public class GoumaiActivity extends BaseActivity {
    /**
     * Used both for the price label and as total_amount in the order, so the shown price and the
     * charged amount always match.
     */
    private static final String PRICE = "9.90";
    /**
     * The only resultStatus that onPayResult treats as a completed payment; any other value, or a
     * missing one, counts as not completed.
     */
    private static final String PAID = "9000";

    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.pay_status)
    TextView payStatus;
    @BindView(R.id.pay_bt)
    Button payBt;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayout() {
        return R.layout.activity_goumai;
    }

    @Override
    public String getBarTitle() {
        return "升级专业版";
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public void initView() {
        priceTv.setText("¥" + PRICE);
        // A missing key reads as false, so a fresh install starts as the free version with the
        // button enabled.
        boolean isAli = (boolean) new SharedPreferencesUtil(this).getSharedPreference("ali", false);
        payStatus.setText(isAli ? "您已是专业版" : "当前为免费版");
        payBt.setEnabled(!isAli);
    }

    @Override
    @OnClick(R.id.pay_bt)
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.pay_bt) {
            return;
        }
        // Disabled before the request so a second tap cannot start another payment while one is
        // pending; only an unfinished result turns it back on.
        payBt.setEnabled(false);
        showDialogLoading("正在支付...");
        // out_trade_no is the current time in milliseconds, so each order gets a new number unless
        // two are made within the same millisecond.
        final String orderInfo = "subject=名片海报专业版&total_amount=" + PRICE
                + "&out_trade_no=" + System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs on this worker
                // thread; no view may be touched here.
                final Map<String, String> result = new PayTask(GoumaiActivity.this).payV2(orderInfo, true);
                // The handler is bound to the main looper, so onPayResult runs on the UI thread
                // where the views can be changed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(Map<String, String> result) {
        hideDialogLoading();
        if (PAID.equals(result.get("resultStatus"))) {
            new SharedPreferencesUtil(this).put("ali", true);
            payStatus.setText("您已是专业版");
            Toast.makeText(this, "升级成功，感谢支持", Toast.LENGTH_SHORT).show();
            return;
        }
        String memo = result.get("memo");
        // With no memo only the plain text is shown; a memo is appended after a colon.
        payStatus.setText("支付未完成" + (memo == null ? "" : "：" + memo));
        payBt.setEnabled(true);
        Toast.makeText(this, "支付未完成，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
