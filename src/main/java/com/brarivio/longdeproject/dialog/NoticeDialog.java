/*
 * Builds and shows a plain Dialog with an optional icon, a title, optional content text and two
 * buttons. It reports which button was pressed through TwoBtnClickListener and then closes the
 * dialog. The remaining nested interfaces only declare callback signatures beside it.
 */
package com.brarivio.longdeproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.utils.DisplayUtils;

import java.util.Map;

public class NoticeDialog {

    /**
     * clickListener must not be null, because both buttons call it unguarded before dismissing.
     */
    public static void showTwoBtnDialog(Context context, int iconId, String title, String contentStr,
                                        String cancelStr, String goStr, TwoBtnClickListener clickListener) {
        // Returns without showing anything when the context is an Activity that is finishing,
        // because a dialog attached to a closing window can fail to show. Other contexts go
        // straight through.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        final Dialog mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Inflated with no parent, so the layout root's own size params are dropped. The width is
        // supplied through lp when the content view is set below.
        View mView = inflater.inflate(R.layout.standard_dialog_fail_notice, null);

        ImageView mIcon = mView.findViewById(R.id.dialog_delete_img);
        TextView titleTv = mView.findViewById(R.id.standard_dialog_sucnotice_tv);
        TextView content = mView.findViewById(R.id.standard_dialog_notice_tv);
        TextView cancelTv = mView.findViewById(R.id.dialog_delete_cancle_tv);
        TextView sureTv = mView.findViewById(R.id.dialog_delete_sure_tv);

        // Android never assigns 0 to a resource, so 0 works as the "no icon" value and removes the
        // icon's space.
        if (iconId == 0) {
            mIcon.setVisibility(View.GONE);
        } else {
            mIcon.setVisibility(View.VISIBLE);
            mIcon.setImageResource(iconId);
        }
        titleTv.setText(title);
        // Null or empty content hides the view so no blank gap remains. The title is set in every
        // case, even when it is null.
        if (TextUtils.isEmpty(contentStr)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(contentStr);
        }
        cancelTv.setText(cancelStr);
        sureTv.setText(goStr);

        // The cancel text reports onBtnOneClick and the confirm text reports onBtnTwoClick. The
        // callback runs first and the dialog is dismissed after it.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onBtnOneClick();
                mDialog.dismiss();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onBtnTwoClick();
                mDialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Multiplying before dividing keeps integer precision: a screen width of 1080 gives
        // 1080*2/3 = 720. Dividing 2/3 first would truncate to 0.
        lp.width = DisplayUtils.getScreenWidth(context) * 2 / 3;

        // Touches outside the dialog no longer close it, but the back key still can. A back-key
        // close calls neither listener method.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(mView, lp);
        mDialog.show();
    }


    private static String payType = "2";

    /**
     * onBtnOneClick is tied to the cancel text and onBtnTwoClick to the confirm text.
     */
    public interface TwoBtnClickListener {
        void onBtnOneClick();

        void onBtnTwoClick();
    }

    public interface DialogSureInThree {
        void bottonBtnRunOne();

        void bottonBtnRunTwo();
    }

    public interface OneClickListener {
        void onBtnClick();
    }

    public interface PingjiaClickListener {
        void onBtnOneClick();

        void onBtnTwoClick(int score);
    }


    public interface ChooseTeacherClickListener {
        void onBtnOneClick();

        void onBtnTwoClick(Map<Integer, Boolean> selectedMapList);
    }

    public interface PayQuickchatListener {
        void onCloseBtnClick();

        void onSubmitBtnClick(String code, String name, String money);
    }

    public interface XiaoluBuyClickListener {
        void onCloseBtnClick();

        void onSubmitBtnClick();
    }

    public interface PayListener {
        void onCloseBtnClick();

        void onSubmitBtnClick(String payType);
    }

}
