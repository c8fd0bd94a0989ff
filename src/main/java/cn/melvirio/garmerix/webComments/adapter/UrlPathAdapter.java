/*
 * Lists URLs as underlined purple links, each with a copy button. Tapping a link opens WebActivity
 * with the URL under the "url" extra. Tapping copy puts the URL on the system clipboard as plain
 * text and shows a success toast.
 */
package cn.melvirio.garmerix.webComments.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.WebActivity;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UrlPathAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Activity activity;

    public UrlPathAdapter(@Nullable List<String> data, Activity activity) {
        super(R.layout.url_path_adapter, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tv_url);
        // setFlags replaces all paint flags with the underline flag alone, which is why the next
        // line turns anti-aliasing back on.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);
        tv.getPaint().setColor(Color.parseColor("#9932CD"));
        helper.setText(R.id.tv_url, item);
        // The listener captures this bind's URL string, so a recycled row opens whatever URL it
        // was last bound to.
        helper.getView(R.id.tv_url).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", item));
        });
        helper.getView(R.id.tv_copyRight).setOnClickListener(v -> {
            // Any exception thrown while getting the clipboard or setting the clip is caught and
            // ignored. A failed copy then shows no toast and reports no error.
            try {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", item);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showText(activity, "复制成功");
            } catch (Exception e) {

            }
        });
    }

}
