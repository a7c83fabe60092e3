/*
 * Collects a contact phone number, free-text requirements and optional voice clips, then submits a
 * plan request for the product passed in the launching Intent. Holding the record button writes a
 * .amr file into recordDir and tracks it in recordFiles. Releasing the button, or reaching 60
 * seconds as checked by uiHandler every 500 ms, stops the recorder and appends a VoiceBubbleView
 * to recordListLayout. The toolbar submit action checks the phone number and, by product code,
 * posts either a plan or a custom plan. Once the server returns an order id, the listed recordings
 * go to one upload call, and any still listed when the screen is destroyed are deleted from
 * storage.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.JsonAsyncCallback;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.order.model.OrderIdResponse;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.product.views.VoiceBubbleView;
import com.lanvonia.appclient.ui.sprovider.model.ServiceProviderResponse;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.StorageUtil;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.DensityUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@EActivity(R.layout.activity_contact_way)
public class ContactWayActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData. The product extra must be present because submitting
     * reads its code, and submitPlan also reads the service-provider extra.
     */
    public static final String PRODUCT_INFO_KEY = "product_info";

    public static final String SERVICE_PROVIDER_KEY = "service_provider";

    @ViewById(R.id.et_telephone)
    EditText telephoneEdit;
    @ViewById(R.id.et_more_demand)
    EditText demandEdit;
    @ViewById(R.id.tv_demand_word_count)
    TextView demandCountText;
    @ViewById(R.id.ll_start_recording)
    LinearLayout recordButton;
    @ViewById(R.id.ll_record_list)
    LinearLayout recordListLayout;

    /**
     * Single player shared by all bubbles; playingName records the clip it last started, so a
     * second tap on the playing bubble stops it instead of restarting it.
     */
    MediaPlayer player;
    /**
     * Non-null only between a successful new MediaRecorder in startRecording and the next
     * stopRecording, which releases and clears it.
     */
    private MediaRecorder recorder;
    /**
     * The difference between these two millisecond stamps is the clip duration passed to
     * createVoiceBubble.
     */
    long recordStartTime;
    long recordEndTime;
    /**
     * "record_" plus the press time in millis; it is both the file base name and the tag of the
     * bubble made for that clip, so it must not change until createVoiceBubble has run.
     */
    String recordName;
    private String recordDir;
    String playingName;
    /**
     * Only files whose recorder actually started are added; entries leave through deleteRecording,
     * through uploadRecordings, or through deleteAllRecordings, which also deletes them from
     * storage.
     */
    private List<File> recordFiles;
    int state;
    /**
     * True only after MediaRecorder.start succeeded; the timeout path and the touch-up path both
     * check and clear it, so only the one that stops a clip first adds its bubble.
     */
    boolean recording;
    private Dialog recordingDialog;

    /**
     * Shown as the denominator of the counter text, e.g. "12/500".
     */
    private final int maxWords = 500;
    /**
     * Caps a clip at 60,000 ms and is also the full-width reference when sizing a bubble.
     */
    private final long maxRecordMillis = 60 * 1000;
    private final int successIconType = 3;
    private final int defaultState = 0;
    private final int handlerWhat = 1;

    private ProductInfoResponse product;
    private ServiceProviderResponse serviceProvider;

    private float serviceFee;

    Dialog progressDialog;

    private VoiceBubbleView.BubbleActionListener bubbleClickListener = new ContactWayBubbleListener(this);

    /**
     * Each message with what == handlerWhat either reschedules itself 500 ms later or, once 60 s
     * have passed, stops the clip and adds its bubble. A message arriving while recording is false
     * does nothing and ends that chain.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == handlerWhat && recording) {
                long now = System.currentTimeMillis();

                // 录音达到最长时长时自动结束
                if (now - recordStartTime >= maxRecordMillis) {
                    dismissRecordingDialog();
                    recordEndTime = now;
                    stopRecording();
                    // Clearing the flag here makes the later ACTION_UP skip its stop block, so the
                    // clip gets exactly one bubble.
                    recording = false;
                    recordListLayout.addView(createVoiceBubble(recordEndTime - recordStartTime));
                } else {
                    // With checks about every 500 ms, the auto-stop lands within roughly one
                    // polling interval after the 60 s mark.
                    sendEmptyMessageDelayed(handlerWhat, 500);
                }
            }
        }
    };

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();

        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // handleMessage ignores this poll unless a recording is in progress.
        uiHandler.sendEmptyMessageDelayed(handlerWhat, 500);
    }

    @Override
    public String getName() {
        return "免费要方案";
    }

    @Override
    public void initBoot() {
        // The single submit item uses R.id.action_submit, which onOptionsItemSelected handles.
        setupToolbar(0, "免费要方案", null);
        setupToolbarMenuItem(new int[]{R.id.action_submit},
                new int[]{R.drawable.toolbar_confirm}, new String[]{"提交"}, null);

        // Recordings go to external app storage when mounted, otherwise to the internal files
        // directory. Every path below joins recordDir with name + ".amr", so this must be set
        // before any recording starts.
        if (StorageUtil.isMount()) {
            recordDir = StorageUtil.getExternalFilesPath();
        } else {
            recordDir = getFilesDir().getAbsolutePath();
        }

        recordFiles = new ArrayList<>();
    }

    @Override
    public void initData(Intent intent) {
        product = intent.getParcelableExtra(PRODUCT_INFO_KEY);
        serviceProvider = intent.getParcelableExtra(SERVICE_PROVIDER_KEY);
        // A missing fee extra becomes 0; the fee is only sent by submitCustomPlan.
        serviceFee = intent.getFloatExtra("serviceFee", 0);

        String phone = PreferenceHelper.getInstance().getString("user_phone", null);
        // Prefills the stored phone number only when one exists.
        if (!TextUtils.isEmpty(phone))
            telephoneEdit.setText(phone);

        // Sets the counter, e.g. "0/500", before the first edit fires the watcher.
        updateWordCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                String telephone = telephoneEdit.getText().toString();
                // The phone number is checked before anything else. Only the product codes "P001"
                // and "C001" send a request; any other code does nothing, and super's result is
                // returned either way.
                if (!isValidPhone(telephone)) {
                    showMessage("手机号格式不正确");
                } else {
                    String prodCode = product.getProdCode();
                    switch (prodCode) {
                        case "P001":
                            submitPlan();
                            break;
                        case "C001":
                            submitCustomPlan();
                            break;
                    }
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public void initEvent() {
        telephoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validates only when focus leaves a non-empty field, so an empty number is first
                // reported on submit.
                if (!hasFocus) {
                    String telephone = telephoneEdit.getText().toString();
                    if (!TextUtils.isEmpty(telephone)) {
                        if (!isValidPhone(telephone)) {
                            showMessage("手机号格式不正确");
                        }
                    }
                }
            }
        });

        demandEdit.addTextChangedListener(wordCountWatcher);

        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                int action = e.getAction();

                // Returning true on ACTION_DOWN keeps this view receiving the gesture so ACTION_UP
                // arrives; every other action returns false.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        recordStartTime = System.currentTimeMillis();
                        recordName = "record_" + recordStartTime;

                        startRecording(recordName);

                        showRecordingDialog();
                        // Starts the polling chain that enforces maxRecordMillis.
                        uiHandler.sendEmptyMessageDelayed(handlerWhat, 500);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // The dialog is dismissed on every release. The stop and the bubble only
                        // happen while recording is still true, and it is false when start failed
                        // or the timeout already ended the clip.
                        dismissRecordingDialog();

                        if (recording) {
                            recordEndTime = System.currentTimeMillis();
                            stopRecording();
                            recording = false;
                            recordListLayout.addView(createVoiceBubble(recordEndTime - recordStartTime));
                        }
                        return true;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * 开始录音
     *
     * @param recordName 文件名称
     */
    final void startRecording(String recordName) {
        String path = recordDir + File.separator + recordName + ".amr";

        File file = new File(path);
        // A failure to create the file is only logged; the recorder is still tried on that path.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start; calling them out of order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // The file is listed and recording is set only after start succeeds.
            recordFiles.add(file);
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the recorder is released through stopRecording and the empty file is
            // deleted, so a failed press leaves no bubble and nothing to upload.
            stopRecording();
            recording = false;
            file.delete();
        }
    }

    /**
     * 停止录音
     */
    final void stopRecording() {
        // stop() throws if no valid audio was captured, e.g. on a very short press. The exception
        // is logged, and the recorder is released and cleared either way.
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * 播放录音文件
     *
     * @param recordName 录音文件
     */
    final void playRecording(String recordName) {
        String path = recordDir + File.separator + recordName + ".amr";
        try {
            // When a clip is playing it is stopped first. If the tapped name equals playingName it
            // stays stopped, returning before playingName changes; otherwise the tapped clip
            // starts.
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
                if (recordName.equals(playingName))
                    return;
                player = new MediaPlayer();
                player.setDataSource(path);
                player.prepare();
                player.start();
            } else {
                // A player that finished on its own is still allocated here, so it is released
                // before a new one is made.
                if (player != null)
                    player.release();
                player = new MediaPlayer();
                player.setDataSource(path);
                player.prepare();
                player.start();
            }

            // Reached only when prepare and start succeeded; an IOException is logged and leaves
            // playingName as it was.
            playingName = recordName;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止录音文件的播放
     */
    final void stopPlayback() {
        // Only a playing player is released; a finished one stays until the next playRecording or
        // onDestroy.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * 创建语音气泡视图
     *
     * @param duration 语音时长
     */
    final View createVoiceBubble(long duration) {
        // Width scales with the clip's share of 60 s and has a floor of 90 dp. For example, a 600
        // px list and a 30,000 ms clip give 600 * 30000 / 60000 = 300 px, while a 3,000 ms clip
        // gives 30 px and so uses the 90 dp minimum.
        int altWidth = (int) (recordListLayout.getWidth() * duration / maxRecordMillis);
        int defWidth = (int) DensityUtils.dpToPx(this, 90);
        int width = altWidth >= defWidth ? altWidth : defWidth;
        int height = (int) DensityUtils.dpToPx(this, 30);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, (int) DensityUtils.dpToPx(this, 10), 0, 0);

        VoiceBubbleView bubble = new VoiceBubbleView(this);

        // Tags the bubble with the current recordName; both callers run this right after stopping,
        // before the next press can overwrite that name.
        bubble.setTag(recordName);
        bubble.setOnBubbleClickListener(bubbleClickListener);
        // One decimal place, e.g. 2,345 ms becomes "2.3 秒".
        bubble.setDurationText(new DecimalFormat("0.0").format((float) duration / 1000) + " 秒");
        bubble.setLayoutParams(params);

        return bubble;
    }

    final void removeVoiceBubble(Object tag) {
        for (int i = 0; i < recordListLayout.getChildCount(); i++) {
            // Every child is cast to VoiceBubbleView, so recordListLayout must hold only bubbles.
            final VoiceBubbleView bubble = (VoiceBubbleView) recordListLayout.getChildAt(i);
            // Only the first child with an equal tag is handled: it slides left by its own width
            // over 500 ms, and VoiceBubbleRemoveListener receives that bubble. A tag with no match
            // does nothing.
            if (tag.equals(bubble.getTag())) {
                ObjectAnimator outAnim = ObjectAnimator.ofFloat(bubble, "translationX",
                        bubble.getTranslationX(), -bubble.getWidth());
                outAnim.setDuration(500);
                outAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                outAnim.addListener(new VoiceBubbleRemoveListener(this, bubble));
                outAnim.start();

                break;
            }
        }
    }

    /**
     * 删除录音
     */
    final void deleteRecording(String recordName) {
        String path = recordDir + File.separator + recordName + ".amr";

        File file = new File(path);
        // The list entry is dropped only when the file existed on disk. The break after the first
        // name match also stops the loop right after the list is modified.
        if (file.exists()) {
            file.delete();

            for (File f : recordFiles) {
                if (f.getName().equals(recordName + ".amr")) {
                    recordFiles.remove(f);
                    break;
                }
            }
        }
    }

    final void deleteAllRecordings() {
        // Called from onDestroy. Files already handed to an upload have left this list and are not
        // touched here.
        if (!CollectionUtils.isEmpty(recordFiles)) {
            for (File f : recordFiles) {
                if (f.exists()) {
                    f.delete();
                }
            }

            recordFiles.clear();
        }
    }

    /**
     * 验证手机号是否合法
     *
     * @param phone 手机号
     */
    final boolean isValidPhone(String phone) {
        // Accepts exactly 11 digits starting with 1: "12345678901" matches, while a 10-digit
        // number or one with a leading "+" does not; the anchors make find act as a full match.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(phone);

        return matcher.find();
    }

    /**
     * 计算文字字数长度，中文算1个字，英文算0.5个字
     */
    final long countWords(CharSequence s) {
        double len = 0.0;

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            // Characters with codes 1 to 126 count as half, everything else as one, and the total
            // is rounded half up: "ab" gives 1, "abc" gives 1.5 and so 2, "中文a" gives 2.5 and so
            // 3.
            if (c > 0 && c < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }

        return Math.round(len);
    }

    TextWatcher wordCountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Refreshes the counter on every edit; the other two callbacks are left empty.
            updateWordCount();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    protected void updateWordCount() {
        long wordCount = getDemandWordCount();
        demandCountText.setText(wordCount + "/" + maxWords);
    }

    private long getDemandWordCount() {
        return countWords(demandEdit.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Deletes recordings still listed, then stops and releases the player whether or not it is
        // playing.
        deleteAllRecordings();

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * 提交定制方案
     */
    private void submitCustomPlan() {
        Map<String, Object> params = new HashMap<>();
        params.put("prodId", product.getProdId());
        params.put("personalInfo", product.getPersonalInfo());
        params.put("serviceFee", serviceFee);
        params.put("mobile", telephoneEdit.getText().toString());
        params.put("otherRequire", demandEdit.getText().toString());
        // This path sends the parameters as a JSON string built by fastjson, while submitPlan
        // passes the map itself.
        String json = JSON.toJSONString(params);

        // Created once and shared by both submit paths; each callback dismisses it before handling
        // the result.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "正在提交...");
        }
        progressDialog.show();

        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_CUSTOM_PLAN,
                PreferenceHelper.getInstance().getString("token", null), json,
                new JsonAsyncCallback() {
                    @Override
                    public void onSuccess(String body, JSONObject jObject) {
                        progressDialog.dismiss();
                        // The server's "success" flag decides the outcome. The order id is read
                        // from "object" only when there are recordings to upload, and the success
                        // dialog is shown without waiting for the upload; on false the server's
                        // "message" is shown.
                        boolean success = jObject.getBooleanValue("success");
                        if (success) {
                            if (!CollectionUtils.isEmpty(recordFiles)) {
                                String orderId = jObject.getJSONObject("object").getString("orderId");
                                uploadRecordings(recordFiles, orderId);
                            }
                            showSubmitSuccessDialog();
                        } else {
                            String message = jObject.getString("message");
                            showMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        progressDialog.dismiss();
                        showMessage(msg);
                    }
                });
    }

    /**
     * 提交推广方案的策划，获取orderId
     */
    private void submitPlan() {
        Map<String, Object> params = new HashMap<>();
        params.put("prodId", product.getProdId());
        params.put("promotionFeeOfYear", product.getPopularizeCost());
        params.put("promotionPeriod", product.getServiceCycle());
        // serviceProvider must have come in the Intent for this path; the response goes to
        // ContactWaySubmitCallback.
        params.put("spId", serviceProvider.getSpId());
        params.put("mobile", telephoneEdit.getText().toString());
        params.put("otherRequire", demandEdit.getText().toString());

        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "正在提交...");
        }
        progressDialog.show();

        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_PLAN,
                PreferenceHelper.getInstance().getString("token", null), params,
                new ContactWaySubmitCallback(this));
    }

    /**
     * A null response does nothing. Otherwise recordings are uploaded first. With no stored
     * account name, the screen opens CooperateWayActivity, finishes the two activities named
     * below, and then finishes itself. With one stored, it only shows the success dialog.
     */
    final void onOrderCreated(OrderIdResponse orderResponse) {
        if (orderResponse != null) {
            String orderId = orderResponse.getOrderId();

            if (!CollectionUtils.isEmpty(recordFiles)) {
                uploadRecordings(recordFiles, orderId);
            }

            String baiduName = PreferenceHelper.getInstance().getString("baidu_username", null);
            if (TextUtils.isEmpty(baiduName)) {
                // 未绑定百度推广账号，去绑定
                startActivity(FragmentFactory.get(CooperateWayActivity.class));
                AppContext.getAppManager().finishActivity(FragmentFactory.get(TrusteeshipServiceActivity.class));
                AppContext.getAppManager().finishActivity(FragmentFactory.get(PersonalServiceActivity.class));
                defaultFinish();
            } else {
                // 已绑定百度推广账号
                showSubmitSuccessDialog();
            }
        }
    }

    private void showSubmitSuccessDialog() {
        // Uses icon type successIconType and a single button whose clicks go to
        // ContactWayAlertClickListener with this activity.
        AlertViewHelper.showAlertView(this, "提交成功",
                "恭喜您,您的服务需求我们已经记录,稍\n后会有工作人员联系您,请耐心等待!",
                successIconType, "知道了",
                new ContactWayAlertClickListener(this), null);
    }

    private void uploadRecordings(List<File> files, String orderId) {
        String type = "audio/amr";
        Map<String, Object> paramKeyValues = new HashMap<>();
        paramKeyValues.put("orderId", orderId);
        // All files go in one call with the MIME type "audio/amr" and orderId as a parameter. The
        // upload reads them after this screen may be destroyed, so they leave the list that
        // onDestroy deletes, and ContactWayRequestCallback deletes them once the upload ends.
        List<File> uploading = new ArrayList<>(files);
        // Clearing the caller's list empties recordFiles, so a later onDestroy has nothing to
        // delete.
        files.clear();
        BaseHttpClient.httpPostFilesAsync(ApiUrls.UPLOAD_ORDER_AUDIO,
                PreferenceHelper.getInstance().getString("token", null), paramKeyValues,
                uploading, type, new ContactWayRequestCallback(this, uploading));
    }

    /**
     * 显示正在录音中的对话框
     */
    final void showRecordingDialog() {
        // Built lazily, but dismissRecordingDialog sets the field back to null, so a fresh dialog
        // is inflated for each press.
        if (recordingDialog == null) {
            View view = View.inflate(context, R.layout.toast, null);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            content.setText("正在录音...");
            recordingDialog = new Dialog(this, R.style.dialog);
            recordingDialog.setContentView(view);
        }
        recordingDialog.show();
    }

    /**
     * 取消正在录音的对话框显示
     */
    final void dismissRecordingDialog() {
        if (recordingDialog != null) {
            recordingDialog.dismiss();
            recordingDialog = null;
        }
    }

}
