// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), a billing service that is not rebuilt: it never takes payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every payment ends unpaid (resultStatus 6001, never 9000); no money
 * moves and nothing makes it answer paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The keys PayResult reads: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成（支付宝为替身服务，不会扣款）");
        result.put("result", "");
        return result;
    }
}
