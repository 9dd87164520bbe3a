/*
 * Shows and edits the signed-in user's profile. On start it reads the user id, token and cached
 * head URL from the "user" preferences and draws the cached head. It then posts to
 * user/getUserInfoById and fills the form, masking the phone and document numbers and caching
 * sign, nickname and head URL back. The head row opens HeadSelectActivity, whose result sets
 * isBoy, and the document-type row opens a picker over seven fixed labels. Save posts the form to
 * user/doUserUpdateInfo with one of two fixed head URLs chosen by isBoy, rewrites the same cached
 * keys on a 200 answer, and closes the screen.
 */
package com.brarivio.longdeproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brarivio.longdeproject.R;
import com.brarivio.longdeproject.app.GlbApplication;
import com.brarivio.longdeproject.base.activity.BaseActivity;
import com.brarivio.longdeproject.core.bean.main.Msg;
import com.brarivio.longdeproject.core.bean.person.CardType;
import com.brarivio.longdeproject.core.bean.person.UserInfo;
import com.brarivio.longdeproject.core.http.Connector;
import com.brarivio.longdeproject.core.http.GsonManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonInformationActivity extends BaseActivity {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.include_header)
    RelativeLayout includeHeader;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.go_head)
    ImageView goHead;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.go_name)
    ImageView goName;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.go_account)
    ImageView goAccount;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.go_pet_name)
    ImageView goPetName;
    @BindView(R.id.pet_name)
    EditText petName;
    @BindView(R.id.go_signature)
    ImageView goSignature;
    @BindView(R.id.signature)
    EditText signature;
    @BindView(R.id.go_card_type)
    ImageView goCardType;
    @BindView(R.id.card_type)
    TextView cardType;
    @BindView(R.id.root_card_type)
    RelativeLayout rootCardType;
    @BindView(R.id.go_card_num)
    ImageView goCardNum;
    @BindView(R.id.card_num)
    EditText cardNum;

    /**
     * Read from preferences in initView and sent with both requests; missing values give an empty
     * token and id 0.
     */
    private String mToken;
    private int mUserId;
    /**
     * Labels for the document-type picker, added in initView before initPicker hands this list
     * over; the picker's first index maps straight onto it.
     */
    private ArrayList<CardType> options1Items = new ArrayList<>();
    /**
     * Built in initPicker and shown only from the document-type row click.
     */
    private OptionsPickerView pvOptions;

    /**
     * Decides which of the two fixed head URLs save sends: true picks boyUrl, false girlUrl. It is
     * set from any loaded URL through returnFlag and from the head-selection result.
     */
    private boolean isBoy=true;
    private String realName;
    private String nickName;
    private String sign;
    /**
     * Taken straight from the cardType TextView; save compares it with the card_type string
     * resource by equals.
     */
    private CharSequence paperName;
    /**
     * Unmasked document number from the server; save sends it unless the field text no longer
     * matches shownPaperNum.
     */
    private String paperNum;
    /**
     * The masked text put into cardNum, kept only to tell whether the user edited the field.
     */
    private String shownPaperNum;

    /**
     * The only two head URLs save can send; returnFlag matches against boyUrl exactly.
     */
    String boyUrl = "http://media.example/upload/2020-11-20/160587359375355fb7afb976b8c.png";
    String girlUrl = "http://media.example/upload/2020-11-20/160587361823785fb7afd26c951.png";

    /**
     * The "user" preference file; mEdit is reused for every write and each batch is committed
     * synchronously.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor mEdit;

    private String mHeadUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_information;
    }

    @Override
    protected void initView() {

        options1Items.add(new CardType("身份证"));
        options1Items.add(new CardType("护照"));
        options1Items.add(new CardType("港澳通行证"));
        options1Items.add(new CardType("台胞证"));
        options1Items.add(new CardType("军官证"));
        options1Items.add(new CardType("士官证"));
        options1Items.add(new CardType("其他"));

        title.setText("个人资料");

        sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        mEdit = sp.edit();
        mUserId = sp.getInt("userId", 0);
        mToken = sp.getString("token", "");
        mHeadUrl = sp.getString("headUrl", boyUrl);
        Log.e("333", "个人信息保存的url：" + mHeadUrl);

        // A stored empty string skips this and leaves isBoy at its initial true.
        if (!TextUtils.isEmpty(mHeadUrl)){
            isBoy=returnFlag(mHeadUrl);
        }
        Log.e("333","url："+mHeadUrl);

        // Circle-cropped; the bundled head drawable shows while loading and on failure.
        Glide.with(PersonInformationActivity.this).load(mHeadUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.head)
                        .placeholder(R.drawable.head)).into(imgHead);

        save.setVisibility(View.VISIBLE);
        getUserInfo();
        initPicker();
    }

    /**
     * Posts id and token. A 200 answer fills each field only when the server value is non-empty,
     * so blank values keep the layout defaults. reLogin hands off to reLoginNow, and failure only
     * closes the dialog.
     */
    private void getUserInfo() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        map.put("user_token", mToken);

        Connector.post("user/getUserInfoById", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String data) {
                Log.e("333", "个人信息：" + data);
                dismissDialog();
                Gson gson = GsonManager.getInstance().create();
                UserInfo info = gson.fromJson(data, UserInfo.class);
                if (info.getCode() == 200) {
                    if (!TextUtils.isEmpty(info.getData().getUser_info().getReal_name())) {
                        name.setText(info.getData().getUser_info().getReal_name());
                    }

                    Log.e("333", ">>>" + info.getData().getUser_info().getPhone());

                    // A phone of seven characters or fewer is shown whole. A longer one keeps its
                    // first three and last four characters, e.g. 12345678901 becomes 123****8901.
                    if (info.getData().getUser_info().getPhone().length() <= 7) {
                        account.setText(info.getData().getUser_info().getPhone());
                    } else {
                        account.setText(info.getData().getUser_info().getPhone().substring(0, 3) + "****" + info.getData().getUser_info().getPhone().substring(info.getData().getUser_info().getPhone().length() - 4, info.getData().getUser_info().getPhone().length()));
                    }

                    if (!TextUtils.isEmpty(info.getData().getUser_info().getNickname())) {
                        petName.setText(info.getData().getUser_info().getNickname());
                    }
                    if (!TextUtils.isEmpty(info.getData().getUser_info().getSign())) {
                        signature.setText(info.getData().getUser_info().getSign());
                    }
                    // Uses the same masking. The raw number goes to paperNum and the masked text
                    // to shownPaperNum, so save can tell an untouched field from an edit.
                    if (!TextUtils.isEmpty(info.getData().getUser_info().getPapers_num())) {
                        if (info.getData().getUser_info().getPapers_num().length() <= 7) {
                            cardNum.setText(info.getData().getUser_info().getPapers_num());
                        } else {
                            cardNum.setText(info.getData().getUser_info().getPapers_num().substring(0, 3) + "****" + info.getData().getUser_info().getPapers_num().substring(info.getData().getUser_info().getPapers_num().length() - 4, info.getData().getUser_info().getPapers_num().length()));
                        }
                        paperNum = info.getData().getUser_info().getPapers_num();
                        shownPaperNum = cardNum.getText().toString();
                    }
                    if (!TextUtils.isEmpty(info.getData().getUser_info().getPapers_name())) {
                        cardType.setText(info.getData().getUser_info().getPapers_name());
                    }
                    if (!TextUtils.isEmpty(info.getData().getUser_info().getHead_icon())) {
                        Log.e("333", "icon:" + info.getData().getUser_info().getHead_icon());
                        Glide.with(PersonInformationActivity.this).load(info.getData().getUser_info().getHead_icon())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                        .error(R.drawable.head)
                                        .placeholder(R.drawable.head)).into(imgHead);
                        // isBoy follows the server icon: anything but an exact match with boyUrl
                        // makes it false.
                        isBoy=returnFlag(info.getData().getUser_info().getHead_icon());
                    }

                    // Caches the server values, empty ones included, under the keys this screen
                    // and save write; initView reads headUrl from them.
                    mEdit.putString("sign",info.getData().getUser_info().getSign());
                    mEdit.putString("nickname",info.getData().getUser_info().getNickname());
                    mEdit.putString("headUrl",info.getData().getUser_info().getHead_icon());
                    mEdit.commit();
                    map.clear();
                }
                dismissDialog();
            }

            @Override
            public void reLogin() {
                PersonInformationActivity.this.reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... errMsg) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==666){
            // Result 666 for request 1 (the head row) carries the choice in "flag", defaulting to
            // true. A bundled image is shown instead of loading a URL, and the matching URL is
            // only stored when save succeeds.
            isBoy = data.getBooleanExtra("flag", true);
            if (isBoy)imgHead.setImageResource(R.mipmap.boy_selected);
            else imgHead.setImageResource(R.mipmap.girl_selected);

        }


    }

    @OnClick({
            R.id.finish, R.id.head, R.id.root_card_type,R.id.save
    })
    public void onViewClicked(View view) {
        // Save shows the loading dialog before posting; each save callback dismisses it.
        switch (view.getId()) {
            case R.id.save:
                showLoadingDialog();
                save();
                break;
            case R.id.finish:
                finish();
                break;

            case R.id.head:
                // Passes the current choice as "f" and uses request code 1, which onActivityResult
                // checks.
                Intent intent = new Intent(PersonInformationActivity.this, HeadSelectActivity.class);
                intent.putExtra("f", isBoy);
                startActivityForResult(intent, 1);
                break;
            case R.id.root_card_type:
                pvOptions.show();
                break;
        }
    }

    /**
     * Left empty, so messages sent through these hooks show nothing on this screen.
     */
    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showError() {

    }

    private void initPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1Items directly. Only the label text is kept, in
                // cardType, which save reads back.
                String tx = options1Items.get(options1).getPickerViewText();
                cardType.setText(tx);
            }
        })
                .setTitleText("选择证件类型")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        // Only one list is supplied, so only options1 in the listener above carries a choice.
        pvOptions.setPicker(options1Items);
    }

    //用url的确定性别用于回显得判断
    private boolean returnFlag(String url){
        // Exact string match, so girlUrl, any custom icon or any variant of boyUrl gives false.
        if (url.equals(boyUrl)) {
            return true;
        } else {
            return false;
        }
    }
    //用性别得到url进而保存
    private String returnHead(boolean flag){
        // Inverse of returnFlag for the two fixed URLs.
        if (flag){
            return boyUrl;
        }else{
            return girlUrl;
        }
    }

    /**
     * Stores trimmed field values in the activity fields so the success callback can cache them.
     * head_icon is always sent, while the text fields are sent only when non-empty, so a cleared
     * field is left out of the request.
     */
    private void save(){
        realName=name.getText().toString().trim();
        nickName=petName.getText().toString().trim();
        sign=signature.getText().toString().trim();
        paperName=cardType.getText();
        // The masked number shown is not saved: the real one is sent unless the user edited it.
        if (!cardNum.getText().toString().equals(shownPaperNum)) paperNum=cardNum.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        map.put("user_token", mToken);
        map.put("user_id", mUserId);
        map.put("head_icon", returnHead(isBoy));
        if (realName.length()!=0) map.put("real_name",realName);
        if (nickName.length()!=0) map.put("nickname",nickName);
        if (sign.length()!=0) map.put("sign",sign);

        // The picker label is sent only when it differs from the card_type string resource, which
        // is treated as no choice made.
        if (!paperName.equals(GlbApplication.getInstance().getString(R.string.card_type))) {
            map.put("papers_name",paperName);
        }
        // A cleared number field gives an empty paperNum, so the number is left out.
        if (paperNum.length()!=0) map.put("papers_num",paperNum);

        Connector.post("user/doUserUpdateInfo", map, new Connector.GetDataCallback2() {
            @Override
            public void success(String response) {
                Msg msg=GsonManager.getInstance().create().fromJson(response,Msg.class);
                // Only a 200 answer updates the cache and shows the server message; the screen
                // closes whenever an answer is parsed.
                if (msg.getCode()==200) {
                    mEdit.putString("sign",sign);
                    mEdit.putString("nickname",nickName);
                    mEdit.putString("headUrl",returnHead(isBoy));
                    mEdit.commit();
                    map.clear();
                    ToastUtils.show(msg.getMsg());
                }
                finish();
                dismissDialog();
            }

            @Override
            public void reLogin() {
                PersonInformationActivity.this.reLoginNow();
                dismissDialog();
            }

            @Override
            public void failed(String... errMsg) {
                dismissDialog();
            }
        });

    }

}
