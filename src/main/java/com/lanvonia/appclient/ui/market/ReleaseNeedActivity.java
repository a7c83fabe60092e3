/*
 * Screen where a user posts a request: a text description with a live length counter, a contact
 * phone, and short voice recordings shown as tappable bubbles. Launch extras (category, product,
 * service provider, activity and sale codes) fill the header and decide which reference string
 * setLogContent attaches to each logged action. startRecording and stopRecording share the
 * mediaRecorder field and the recordFiles list. playVoice and stopPlayback share mediaPlayer and
 * playingName, and deleteRecord, removeBubble and clearRecords undo what recording added. Listener
 * objects built in initEvent receive this activity, and onLayoutChange swaps the bottom submit
 * button for a toolbar submit label while the soft keyboard is open.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.StorageUtil;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.mirror.android.common.util.StringUtils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * "发需求" 界面
 */
@EActivity(R.layout.activity_release_need) public class ReleaseNeedActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Intent extra keys for the parcelable product details and service provider read in initData;
     * a non-null product takes priority in setLogContent.
     */
    public static final String PRODUCT_INFO_KEY = "product_info";
    public static final String SERVICE_PROVIDER_KEY = "service_provider";

    //标题
    @ViewById(R.id.tv_release_need_title) TextView mTvReleaseNeedTitle;
    //描述
    @ViewById(R.id.tv_release_need_des) TextView mTvReleaseNeedDes;
    //图片
    @ViewById(R.id.iv_release_need_title) ImageView mIvReleaseNeedTitle;
    /**
     * Container of the category title and logo; initData hides it when no category extra is
     * passed.
     */
    @ViewById(R.id.ll_tv_iv) LinearLayout mLLTvIv;
    //需求
    @ViewById(R.id.et_expand_industry) EditText mEtExpandIndustry;
    @ViewById(R.id.tv_demand_word_count) TextView mTvDemandWordCount;
    //联系方式
    @ViewById(R.id.et_user_phone) EditText mEtUserPhone;
    //客服电话
    @ViewById(R.id.rl_service_call) RelativeLayout mRlServiceCall;
    //添加录音
    @ViewById(R.id.rl_voice_need) RelativeLayout mRlVoiceNeed;
    //录音列表
    @ViewById(R.id.ll_record_list) LinearLayout mLLRecordList;
    //提交
    @ViewById(R.id.release_need_submit) FButton mBtnReleaseNeedButton;
    //整体布局
    @ViewById(R.id.ll_release_need_all) LinearLayout mLlBodyContent;
    //关闭
    @ViewById(R.id.rl_activity_close) RelativeLayout mRlActivityClose;
    //顶部说明
    @ViewById(R.id.tv_activity_name) TextView mTvActivityName;
    @ViewById(R.id.tv_right_name) TextView mTvRightName;

    /**
     * Created lazily by showRecordingDialog and set back to null on dismiss, so the next show
     * builds a fresh dialog.
     */
    private Dialog recordingDialog;
    MediaPlayer mediaPlayer;
    private MediaRecorder mediaRecorder;

    /**
     * Only shown as the denominator of the counter text; the watcher and countWords do not cut
     * input at this length.
     */
    private final int MAX_WORDS = 500; //字数长度
    /**
     * Full-width duration for a bubble: createBubbleView scales bubble width by duration divided
     * by this 60 000 ms.
     */
    private final long MAX_RECORD_MS = 60 * 1000; //最大录音时长（毫秒）
    long startTime;      //录音开始时间
    long endTime;        //录音结束时间
    /**
     * Must be set before createBubbleView runs, because the new bubble takes this value as its tag
     * and removeBubble later finds the bubble by that tag.
     */
    String currentBubbleTag;  //当前语音气泡标记
    /**
     * Chosen once in initBoot; every recording path is this directory plus the bubble tag plus
     * ".amr".
     */
    private String recordDir; //录音存储目录
    private final int recordLimit = 3; //最多录音数
    /**
     * Holds each file whose recording started without error; deleteRecord removes single entries
     * and clearRecords deletes and empties all of them.
     */
    List<File> recordFiles;
    int recordCount;

    /**
     * Compared with the tapped tag in playVoice to tell "tap the same bubble again" (stop) from
     * "tap another bubble" (switch).
     */
    String playingName;      //上次播放的录音文件名

    private final int stateOff = 0;
    private final int stateOn = 1;

    /**
     * Both filled in initBoot and read by onLayoutChange; zero until then.
     */
    private int screenHeight   = 0;
    private int keyboardThreshold = 0;

    ProductInfoResponse productInfo; //产品详情使用
    CategoryServiceProviderRes mServiceProvider;  //服务商详情情况

    /**
     * Falls back to the category's own id in initData when the launching intent passes no
     * promotion category.
     */
    int mPromotionCategoryId; //活动-品类id（活动产品 - 发需求）

    Category category; //分类信息

    int productId;

    int serviceProviderId;

    /**
     * 产品编码
     */
    String productCode;

    /**
     * 服务费
     */
    Double serviceFee;

    private Dialog progressDialog;

    //活动code
    String activityCode;
    //销售code
    String saleCode;

    public ReleaseNeedActivity() {
    }

    /**
     * Runs after the views are bound, so initEvent can attach listeners to non-null fields.
     */
    @Override @AfterViews protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    /**
     * Each time the screen comes back, a saved phone replaces whatever is in the phone field, a
     * show action is logged, and message 1 is posted to the handler after 500 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = PreferenceHelper.getInstance().getString("user_phone", null);
        if (!TextUtils.isEmpty(phone)) {
            mEtUserPhone.setText(phone);
        }
        setLogContent(1, "action_for_show");
        handler.sendEmptyMessageDelayed(1, 500);
        // Starts keyboard detection; the listener is added on every resume and no removal is shown
        // here.
        mLlBodyContent.addOnLayoutChangeListener(this);
    }

    /**
     * Sets the toolbar (submit label hidden until the keyboard opens) and derives the keyboard
     * threshold as one third of screen height, e.g. 1920 px gives 640 px.
     */
    @Override public void initBoot() {
        mRlActivityClose.setVisibility(View.VISIBLE);
        mTvActivityName.setText("发需求");
        mTvRightName.setText("提交");
        mTvRightName.setVisibility(View.GONE);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        keyboardThreshold = screenHeight / 3;
        // External app storage is used when mounted, otherwise internal files; the recordings live
        // in whichever is picked.
        if (StorageUtil.isMount()) {
            recordDir = StorageUtil.getExternalFilesPath();
        } else {
            recordDir = getFilesDir().getAbsolutePath();
        }
        recordFiles = new ArrayList<File>();
    }

    /**
     * Reads the launch extras into fields and fills the header; the phone from the intent is set
     * first and then overwritten by a saved phone when one exists.
     */
    @Override public void initData(Intent intent) {
        String proTitle = intent.getStringExtra("proTitle"); //描述信息
        category = intent.getParcelableExtra("category");
        String phone = intent.getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            mEtUserPhone.setText(phone);
        }

        mPromotionCategoryId = intent.getIntExtra("promotionCateId", 0);
        serviceProviderId = intent.getIntExtra("spId", 0);

        productId = intent.getIntExtra("prodId", 0);
        productCode = intent.getStringExtra("prodCode");
        serviceFee = intent.getDoubleExtra("serviceFee", 0);
        productInfo = intent.getParcelableExtra(PRODUCT_INFO_KEY);
        mServiceProvider = intent.getParcelableExtra(SERVICE_PROVIDER_KEY);
        activityCode = intent.getStringExtra("activityCode");
        // A category id from the category object is used only when no explicit promotion category
        // id was passed.
        if (mPromotionCategoryId == 0 && category != null) {
            mPromotionCategoryId = category.getProdCategoryId();
        }
        saleCode = intent.getStringExtra("saleCode");
        // The header text and logo are filled only when the category has a non-empty name; with no
        // category the whole header block and description are hidden.
        if (category != null) {
            if (!StringUtils.isEmpty(category.getName())) {
                if (!StringUtils.isEmpty(proTitle)) {
                    mTvReleaseNeedDes.setText(proTitle);
                } else {
                    mTvReleaseNeedDes.setVisibility(View.GONE);
                }
                mTvReleaseNeedTitle.setText(category.getName());
                // The logo path from the category is relative and is joined to the image base URL
                // before loading.
                String path = ApiUrls.IMAGE_BASE_URL + category.getLogoUrl();
                ImageLoader.getInstance().displayImage(path, mIvReleaseNeedTitle);
            }
        } else {
            mLLTvIv.setVisibility(View.GONE);
            mTvReleaseNeedDes.setVisibility(View.GONE);
        }
        String savedPhone = PreferenceHelper.getInstance().getString("user_phone", null);
        if (!TextUtils.isEmpty(savedPhone)) {
            mEtUserPhone.setText(savedPhone);
        }
        // Called last so the counter shows the count for whatever the edit field already holds,
        // e.g. "0/500" when empty.
        updateWordCount();
    }

    /**
     * Both the toolbar label and the bottom button submit, through separate listener objects,
     * since onLayoutChange shows only one of them at a time.
     */
    public void initEvent() {
        mTvRightName.setOnClickListener(new ReleaseNeedSubmitListener(this));
        mBtnReleaseNeedButton.setOnClickListener(new ReleaseNeedSubmitAltListener(this));
        mRlActivityClose.setOnClickListener(new ReleaseNeedBackListener(this));
        // 客服电话
        mRlServiceCall.setOnClickListener(new ServiceCallClickListener(this));
        // 字数统计
        mEtExpandIndustry.addTextChangedListener(wordCountWatcher);
        // 手机输入框
        mEtUserPhone.setOnFocusChangeListener(new PhoneFocusListener(this));
        // 录音需求
        mRlVoiceNeed.setOnTouchListener(new VoiceTouchListener(this));
    }

    /**
     * 录音事件
     */
    void startRecording(String tag) {
        String filePath = recordDir + File.separator + tag + ".amr";
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // The setter order (source, format, encoder, output file, prepare, start) is what
            // MediaRecorder requires; calling them out of order throws IllegalStateException.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The file is added to the list and recording set only after start succeeds, so the
            // list never holds a recording that failed to start.
            recordFiles.add(file);
            recording = true;
        } catch (Exception e) {
            // On failure the recorder is released through stopRecording and the empty file is
            // deleted, leaving no entry behind.
            e.printStackTrace();
            stopRecording();
            recording = false;
            file.delete();
        }
    }

    /**
     * True only between a successful start and the code that clears it.
     */
    boolean recording;

    /**
     * 停止录音
     */
     final void stopRecording() {
        // A second call does nothing because the field is cleared after each release.
        if (mediaRecorder != null) {
            try {
                // stop() throws a RuntimeException when no audio data was captured, for example on
                // a very short press. The recorder is still released and cleared then.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            } catch (Exception e) {
                e.printStackTrace();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * 播放录音
     */
    final void playVoice(String tag) {
        String filePath = recordDir + File.separator + tag + ".amr";
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                if (!tag.equals(playingName)) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(filePath);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(filePath);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            // Updated even when the tap only stopped playback, so the next tap on the same bubble
            // finds nothing playing and starts it again.
            playingName = tag;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    final void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * new one message bubble
     */
    View createBubbleView(long duration) {
        int width = (int) ((mLLRecordList.getWidth() * (duration)) / MAX_RECORD_MS);
        int minWidth = (int) DensityUtils.dpToPx(this, 90);
        if (width < minWidth) {
            width = minWidth;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                (int) DensityUtils.dpToPx(this, 30));
        lp.setMargins(0, (int) DensityUtils.dpToPx(this, 10), 0, 0);
        VoiceBubbleView view = new VoiceBubbleView(this);
        view.setTag(currentBubbleTag);
        view.setOnBubbleClickListener(bubbleClickListener);
        // One decimal place: 12 340 ms becomes 12.34 and is shown as "12.3".
        DecimalFormat df = new DecimalFormat("0.0");
        view.setDurationText(df.format(duration / 1000f) + " 秒");
        view.setLayoutParams(lp);
        return view;
    }

    private VoiceBubbleView.BubbleActionListener bubbleClickListener = new VoiceBubbleListener(this);

    /**
     * Every child of the record list is cast to VoiceBubbleView, so only bubbles may be added to
     * it; tag must be non-null.
     */
    void removeBubble(Object tag) {
        for (int i = 0; i < mLLRecordList.getChildCount(); i++) {
            VoiceBubbleView view = (VoiceBubbleView) mLLRecordList.getChildAt(i);
            if (tag.equals(view.getTag())) {
                // Slides the first matching bubble left by its own width over 500 ms; the view is
                // handed to BubbleRemoveAnimListener, which receives the animation callbacks.
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                        view.getTranslationX(), -view.getWidth());
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new BubbleRemoveAnimListener(this, view));
                animator.start();
                break;
            }
        }
    }

    /**
     * 删除录音文件
     */
     final void deleteRecord(String tag) {
        String filePath = recordDir + File.separator + tag + ".amr";
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            for (File dir : recordFiles) {
                if (dir.getName().equals(tag + ".amr")) {
                    // Returning right after the removal keeps the loop from advancing over a list
                    // it has just modified, which would throw ConcurrentModificationException.
                    recordFiles.remove(dir);
                    return;
                }
            }
        }
    }

    /**
     * 清除所有录音文件
     */
    final void clearRecords() {
        // Deletes each listed file still on disk, then empties the list so later deletes do not
        // look for them.
        if (!CollectionUtils.isEmpty(recordFiles)) {
            for (File file : recordFiles) {
                if (file.exists()) {
                    file.delete();
                }
            }
            recordFiles.clear();
        }
    }

    /**
     * Accepts exactly 11 digits starting with 1: "12345678901" passes, while "1234567890" (10
     * digits) and "+12345678901" fail because of the anchors.
     */
    final boolean isValidPhone(String phone) {
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher m = pattern.matcher(phone);
        return m.find();
    }

    /**
     * Builds the dialog only if none exists; dismissProgressDialog nulls it, so each show after a
     * dismiss creates a new one.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 显示录音
     */
    final void showRecordingDialog() {
        // The toast layout is inflated once per dialog instance and its text set to the recording
        // label.
        if (recordingDialog == null) {
            View view = View.inflate(context, R.layout.toast, null);
            TextView centent = (TextView) view.findViewById(R.id.tv_content);
            centent.setText("正在录音...");
            recordingDialog = new Dialog(this, R.style.dialog);
            recordingDialog.setContentView(view);
        }
        recordingDialog.show();
    }

    /**
     * 清除录音dialog
     */
    final void dismissRecordingDialog() {
        if (recordingDialog != null) {
            recordingDialog.dismiss();
            recordingDialog = null;
        }
    }

    /**
     * Receives the delayed message 1 posted from onResume.
     */
    Handler handler = new VoiceRecordHandler(this);

    /**
     * 更新字数
     */
    protected void updateWordCount() {
        long wordCount = getWordCount();
        mTvDemandWordCount.setText(wordCount + "/" + MAX_WORDS);
    }

    private long getWordCount() {
        String content = mEtExpandIndustry.getText().toString();
        return countWords(content);
    }

    TextWatcher wordCountWatcher = new ContentLengthWatcher(this);

    // ASCII字符计半个字，其余计一个字
    long countWords(CharSequence s) {
        double wordLength = 0;
        for (int i = 0; i < s.length(); i++) {
            char charCode = s.charAt(i);
            if (charCode > 0 && charCode < 0x7F) {
                wordLength += 0.5;
            } else {
                wordLength += 1;
            }
        }
        return Math.round(wordLength);
    }

    /**
     * click event listener for back key
     */
    @Override
    public void backKeyPressed() {
        setLogContent(1, "action_for_back");
    }

    /**
     * click event listener for home key
     */
    @Override
    public void homeKeyPressed() {
        setLogContent(1, "action_for_home");
    }

    /**
     * The first matching branch picks the reference string: product details, then a category
     * alone, then product plus provider, then provider alone, then an activity code, else "0". For
     * example, productId 5 with serviceProviderId 7 and no product details logs "proId:5".
     */
    public void setLogContent(int logType, String action) {
        if (productInfo != null) {
            DBLogDao.getInstance().saveActionInfo("dark", logType,
                    action, "proId:" + productInfo.getProdId());
        } else if (category != null && productId == 0 && serviceProviderId == 0) {

            DBLogDao.getInstance().saveActionInfo("dark", logType,
                    action, "catId:" + category.getProdCategoryId());
        } else if (productId != 0 && serviceProviderId != 0) {
            DBLogDao.getInstance()
                    .saveActionInfo("dark", logType, action,
                            "proId:" + productId);
        } else if (serviceProviderId != 0 && category == null && productId == 0) {
            DBLogDao.getInstance()
                    .saveActionInfo("dark", logType, action,
                            "spId：" + serviceProviderId);
        } else if (!StringUtils.isEmpty(activityCode)) {
            DBLogDao.getInstance()
                    .saveActionInfo("dark", logType, action,
                            "code：" + activityCode);
        } else {
            DBLogDao.getInstance().saveActionInfo("dark", logType,
                    action, "0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "\u53d1\u4e00\u9556";
    }


    /**
     * A drop of the bottom edge by more than keyboardThreshold means the keyboard opened. The
     * bottom button then becomes INVISIBLE and the toolbar submit label appears, and a rise by the
     * same margin reverses this. With a 640 px threshold, a bottom of 1800 going to 1000 counts as
     * opening.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass, where the old size is zero, is never
        // mistaken for the keyboard.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            mTvRightName.setVisibility(View.VISIBLE);
            mBtnReleaseNeedButton.setVisibility(View.INVISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            mTvRightName.setVisibility(View.GONE);
            mBtnReleaseNeedButton.setVisibility(View.VISIBLE);
        }

    }
}
