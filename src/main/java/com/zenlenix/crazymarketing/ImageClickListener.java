/*
 * Click handler for the ad image in ShowAdActivity. It appends the activity's currentFileName to
 * the list stored in cm.log, then opens targetUrl with a VIEW intent. The activity is finished
 * afterwards even when logging or launching fails.
 */
package com.zenlenix.crazymarketing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenlenix.cm.util.AppUtil;
import com.zenlenix.cm.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ImageClickListener implements View.OnClickListener{
    final ShowAdActivity activity;
    ImageClickListener(ShowAdActivity showAdActivity)
    {
        activity = showAdActivity;
    }

    public final void onClick(View view) {
        try {
            // loadObject returns null for a missing or unreadable file, and a new list is started
            // in that case. The list must hold only java.lang or java.util values for loadObject
            // to read it back.
            List logList = (List) AppUtil.loadObject(activity, "cm.log");
            if(logList != null) {
                logList.add(activity.currentFileName);
            } else {
                logList = new ArrayList();
                logList.add(activity.currentFileName);
            }
            AppUtil.saveObject(activity, "cm.log", logList);
            Logger.log("image clicked: " + activity.targetUrl);
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.targetUrl)));
        }catch (Exception e){
            e.printStackTrace();
            Logger.logException(e);
        }
        activity.finish();
    }
}
