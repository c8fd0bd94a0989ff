/*
 * Opens the screen matching a numeric content type and passes the ID as an Intent extra under a
 * key chosen per type. Several types share one screen: eleven article types plus type 23 open
 * NewsDetailsActivity, and types 1 and 4 both open MediaDetailsActivity. Types 40 and 41 open the
 * credit home only for a signed-in user and otherwise route to login. Any type not listed does
 * nothing.
 */
package cn.melvirio.garmerix.utils;

import android.app.Activity;
import android.content.Intent;

import cn.melvirio.garmerix.activity.BenefitDetailsActivity;
import cn.melvirio.garmerix.activity.CourseDetailsActivity;
import cn.melvirio.garmerix.activity.EducationDetailsActivity;
import cn.melvirio.garmerix.activity.MediaDetailsActivity;
import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.activity.PracticeActivity;
import cn.melvirio.garmerix.activity.VideoDetails;
import cn.melvirio.garmerix.competition.CompetitionDetailsActivity;
import cn.melvirio.garmerix.credit.CreditHomeActivity;

import com.garmeRix.baselibrary.base.config.AppConfig;

public class InitActivity {


    /**
     * ID is passed through unchanged and only its extra key varies, for example "benfitID" for
     * type 7, "bean_id" for type 5, and "PracticeID" for type 9.
     */
    public static void toActivity(int type,String ID, Activity activity) {

        //文章  2  3  10  14  16  17  18  19  33   34   35
        //调转Acticity type
        // 1 4音频详情
        // 5视频详情
        // 31 学习部队文章
        switch (type) {
            //活动详情
            case 7:
                activity.startActivity(new Intent(activity, BenefitDetailsActivity.class).putExtra("benfitID", ID));
                break;
            //文章
            case 2:
            case 3:
            case 10:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 33:
            case 34:
            case 35:
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.putExtra("newsdetils", ID);
                // The type goes along as an int extra, so NewsDetailsActivity is told which of the
                // eleven article types it received.
                intent.putExtra("type",type);
                activity.startActivity(intent);
                break;
            case 5:
                activity.startActivity(new Intent(activity, VideoDetails.class).putExtra("bean_id", ID));
                break;
            case 31:
                activity.startActivity(new Intent(activity, EducationDetailsActivity.class)
                        .putExtra("id",ID));
                break;
            case 4:
            case 1:
                activity.startActivity(new Intent(activity, MediaDetailsActivity.class)
                        .putExtra("id", ID)
                        .putExtra("type",4));
                break;
            case 9:
                Intent intent1 = new Intent(activity, PracticeActivity.class);

                intent1.putExtra("PracticeID", ID);

                activity.startActivity(intent1);
                break;
            case 40:
                // Login gate: a signed-in user opens the credit home with the ID, and anyone else
                // is sent to login with nothing else opened.
                if (AppConfig.isLogin()) {
                    activity.startActivity(new Intent(activity, CreditHomeActivity.class).putExtra("id",ID));
                } else {
                    AppConfig.toLoginActivity();
                }
                break;
            case 41:
                if (AppConfig.isLogin()) {
                    // Same gate as type 40 but without an ID extra.
                    activity.startActivity(new Intent(activity, CreditHomeActivity.class));
                } else {
                    AppConfig.toLoginActivity();
                }
                break;
            case 22:
                activity.startActivity(new Intent(activity, CourseDetailsActivity.class).putExtra("id", ID));
                break;
            case 39:
                activity.startActivity(new Intent(activity, CompetitionDetailsActivity.class).putExtra("id", ID));
                break;
            case 23:
                Intent intent2 = new Intent(activity, NewsDetailsActivity.class);
                intent2.putExtra("newsdetils", ID);
                // Type 23 reuses the article screen with an extra "vr" flag and the fixed type 23.
                intent2.putExtra("vr","vr");
                intent2.putExtra("type",23);
                activity.startActivity(intent2);
                break;
            // Types not listed, such as 6 or 8, fall through here and open nothing.
            default:
                break;

        }
    }
}
