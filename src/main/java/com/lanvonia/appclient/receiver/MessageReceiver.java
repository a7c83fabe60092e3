/*
 * Handles taps on push notifications and opens the screen the message points to. It logs the tap,
 * then decides from message_type and the JSON string in extras. When the app has exited, it always
 * relaunches through StartActivity as a launcher intent. Otherwise three article-style types open
 * MarketingKnowledgeActivity directly, and every other type goes to MainActivity. The relaunch and
 * MainActivity intents carry the type, a need_login flag and the raw extras, which the target
 * screen interprets.
 */
package com.lanvonia.appclient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.ui.StartActivity;
import com.lanvonia.appclient.ui.me.MarketingKnowledgeActivity;

/**
 * @ClassName: MessageReceiver
 */
public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DBLogDao.getInstance().saveActionInfo("push", 0, "action_for_push_press", null);
        String messageType = intent.getStringExtra("message_type");
        String extras = intent.getStringExtra("extras");
        Intent jumpIntent;
        // This check comes first, so when the app has exited even article-style types go through
        // StartActivity and never open MarketingKnowledgeActivity here.
        if (AppContext.getAppManager().isAppExit()) {
            jumpIntent = new Intent(context, FragmentFactory.get(StartActivity.class));
            jumpIntent.setAction(Intent.ACTION_MAIN);
            jumpIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            // When the broadcast comes from LanvoniaPushIntentService, extras is its
            // Map<String,String> serialized by fastjson, so every value is a string, which the
            // String casts rely on; {"cmsId":"12"} becomes the int id 12.
            if (messageType.equals("cms_article")) {
                if (!TextUtils.isEmpty(extras)) {
                    JSONObject object = JSONObject.parseObject(extras);

                    Bundle bundle = new Bundle();
                    bundle.putString("articleUrl", (String) object.get("cmsUrl"));
                    bundle.putString("articleTitle", (String) object.get("cmsTitle"));
                    bundle.putString("categoryName", (String) object.get("cmsSubject"));
                    bundle.putString("type", "cms_article");
                    bundle.putInt("id", Integer.parseInt((String) object.get("cmsId")));
                    Intent articleIntent = new Intent(context, FragmentFactory.get(MarketingKnowledgeActivity.class));
                    articleIntent.putExtras(bundle);
                    // Starting an activity from a receiver's Context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    articleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(articleIntent);
                }
                // Returns whether or not extras were present, so an article-style message with
                // empty extras opens nothing at all.
                return;
            } else if (messageType.equals("activity_html5")) {
                if (!TextUtils.isEmpty(extras)) {
                    JSONObject object = JSONObject.parseObject(extras);

                    Bundle bundle = new Bundle();
                    bundle.putString("articleUrl", (String) object.get("html5Url"));
                    bundle.putString("articleTitle", (String) object.get("shareTitle"));
                    // html5 messages reuse the article keys, with shareTitle as the title and
                    // html5Title as the category, plus shareDesp; no type or id is set.
                    bundle.putString("categoryName", (String) object.get("html5Title"));
                    bundle.putString("shareDesp", (String) object.get("shareDesp"));
                    Intent articleIntent = new Intent(context, FragmentFactory.get(MarketingKnowledgeActivity.class));
                    articleIntent.putExtras(bundle);
                    articleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(articleIntent);
                }
                return;
            } else if (messageType.equals("sys_notice")) {
                if (!TextUtils.isEmpty(extras)) {
                    JSONObject object = JSONObject.parseObject(extras);
                    Bundle bundle = new Bundle();
                    bundle.putString("articleUrl", (String) object.get("cmsUrl"));
                    bundle.putString("categoryName", (String) object.get("cmsSubject"));
                    // Unlike cms_article, a notice carries no title or id, only the URL, the
                    // subject and its own type.
                    bundle.putString("type", messageType);
                    Intent articleIntent = new Intent(context, FragmentFactory.get(MarketingKnowledgeActivity.class));
                    articleIntent.putExtras(bundle);
                    articleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(articleIntent);
                }
                return;
            } else {
                jumpIntent = new Intent(context, FragmentFactory.get(MainActivity.class));
            }
        }
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        jumpIntent.putExtra("message_type", messageType);

        // The listed types open without requiring login, and any unlisted type sets need_login to
        // true; cms_article, activity_html5 and sys_notice reach this switch only on the relaunch
        // path.
        switch (messageType) {
            case "cms_article":
            case "app_notuse":
            case "activity_spinfo":
            case "activity_prodinfo":
            case "activity_prodlist":
            case "activity_html5":
            case "activity_homepage":
            case "fb":
            case "im":
            case "sys_notice":
                jumpIntent.putExtra("need_login", false);
                break;
            default:
                jumpIntent.putExtra("need_login", true);
        }

        if (!TextUtils.isEmpty(extras)) {
            jumpIntent.putExtra("extras", extras);
        }
        context.startActivity(jumpIntent);
    }
}
