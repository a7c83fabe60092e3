/*
 * Records user actions in a local table and sends them to the server in one batch. saveActionInfo
 * checks its arguments and inserts one row, and it also reports button actions to the Umeng
 * analytics agent. uploadLogInfo reads every row and packs the rows with device and user fields
 * into JSON. It then gzips and posts that JSON, and clears the table when the server answers with
 * success. getInstance shares one lazily created instance.
 */
package com.lanvonia.appclient.db.dao.imp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.BaseDao;
import com.lanvonia.appclient.db.entity.DBLog;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.GzipUtil;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBLogDao extends BaseDao<DBLog, Integer> {

    /**
     * Created on the first getInstance call with the application context; later calls return this
     * same object.
     */
    private static DBLogDao instance;

    /**
     * Last row built by saveActionInfo, replaced on every call.
     */
    private DBLog currentLog;

    Logger logger = LoggerFactory.getLogger(DBLogDao.class);

    public static DBLogDao getInstance() {
        if (instance == null) {
            instance = new DBLogDao(LanvoniaApplication.getAppliactionContext());
        }
        return instance;
    }

    public DBLogDao(Context context) {
        super(context);
    }

    /**
     * 记录用户操作页面行为
     * 
     * @param page
     *            当前页面
     * @param actionType
     *            1：page,2:button
     * @param actionName
     *            点击me页面下能力管理
     * @param actionValue
     *            点击了哪个按钮
     */
    public void saveActionInfo(String page, int actionType, String actionName, String actionValue) {
        // Without a page or an action name nothing is recorded, not even the analytics event.
        if (StringUtils.isEmpty(page) || StringUtils.isEmpty(actionName)) {
            return;
        }
        if (StringUtils.isEmpty(actionValue)) {
            actionValue = "";
        }
        // Only type 2 actions go to MobclickAgent, with the value under the key "value"; every
        // accepted action is still stored below.
        if (actionType == 2) {// 记录用户行为
            HashMap<String, String> map = new HashMap<>();
            map.put("value", actionValue);
            MobclickAgent.onEvent(LanvoniaApplication.getAppliactionContext(), actionName, map);
        }
        String actionTime = DateUtils.getLong(DateUtils.getSystemTime());
        currentLog = new DBLog();
        currentLog.setPage(page);
        currentLog.setActionType(actionType);
        currentLog.setActionName(actionName);
        currentLog.setActionValue(actionValue);
        currentLog.setActionTime(actionTime);
        // Insert failures are printed and swallowed, so callers never see them.
        try {
            insert(currentLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将数据库里的操作日志上传服务器
     */
    public void uploadLogInfo() {
        List<DBLog> logs = getAll();
        // Nothing is sent when the table has no rows.
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }
        List<String[]> actionInfo = new ArrayList<String[]>();

        for (DBLog log : logs) {
            // Each row becomes five strings in a fixed order: page, action type as text, name,
            // value, time.
            String[] info = new String[] {log.getPage(), log.getActionType() + "",
                    log.getActionName(), log.getActionValue(), log.getActionTime()};
            actionInfo.add(info);
        }

        // Six positional fields: tenant id (or "0" when not logged in), device id, device model,
        // "android", app version number as text, and stored phone.
        String[] userInfo = new String[6];
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {// 登陆用户
            userInfo[0] = PrefsManager.getInstance().getString("tenant_id", "0");
        } else {// 未登录
            userInfo[0] = "0";
        }
        userInfo[1] = DeviceInfo.getDeviceId();
        userInfo[2] = DeviceInfo.getDeviceModel();
        userInfo[3] = "android";
        userInfo[4] = PrefsManager.getInstance().getInt("app_version", 0) + "";
        userInfo[5] = PreferenceHelper.getInstance().getString("user_phone", "");
        List<String[]> userInfoList = new ArrayList<String[]>();
        userInfoList.add(userInfo);
        Map<String, Object> params = new HashMap<String, Object>();
        Map<String, Object> infos = new HashMap<String, Object>();
        infos.put("userInfo", userInfoList);
        infos.put("actionInfo", actionInfo);
        // Before compression the body has the shape {"userInfo":[[six
        // strings]],"actionInfo":[[five strings],...]}.
        String info = JSON.toJSONString(infos);
        String compressInfo = "";
        // If compression fails, an empty string is sent as the data value.
        try {
            compressInfo = GzipUtil.compress(info);
        } catch (Exception e) {
        }
        params.put("data", compressInfo);

        BaseHttpClient.httpPostAsync(ApiUrls.UPLOAD_ACTION_LOG, params,
                new JsonResponseCallback<ErrorInfo>() {

                    @Override
                    public void onSuccess(ErrorInfo t) {
                        // The table is emptied only after a successful response; on failure the
                        // rows stay for the next upload.
                        deleteAll();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        logger.info("uploadLogInfo() failed!!!");
                    }
                });
    }

}
