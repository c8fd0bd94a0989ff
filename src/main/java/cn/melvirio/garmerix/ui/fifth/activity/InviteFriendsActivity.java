/*
 * Shows the user's invitation code and a QR code for a sharing link, and lets the user share or
 * save the invite card as an image. Once the presenter returns the user, setUserInfo splits the
 * code into one-character grid cells. When both the code and the link exist, it renders the QR
 * image into a file and loads that file with Glide. Tapping the invite text opens a share dialog.
 * Long-pressing the card area asks for confirmation and storage permissions, then draws that view
 * into a bitmap, writes it as a JPEG under DCIM/Camera and asks for it to be scanned into the
 * gallery.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.DefaultHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.InviteFriendsAdapter;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.dialog.ShareDialog;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.ui.view.UserInfoView;
import cn.melvirio.garmerix.zxing.ZmZxUtils;

import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InviteFriendsActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    private RelativeLayout rl_save_photo;
    private RecyclerView rv_code;
    private ImageView iv_qr_cord;
    private TextView tv_to_invite;
    private ShareDialog shareDialog;
    /**
     * Holds the latest user passed to setUserInfo; it is null until the presenter responds.
     */
    private UserInfo info;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("邀请好友").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_invite_friends);
    }

    @Override
    public void initView() {
        super.initView();
        rl_save_photo = (RelativeLayout) findViewById(R.id.rl_save_photo);
        rv_code = (RecyclerView) findViewById(R.id.rv_code);
        iv_qr_cord = (ImageView) findViewById(R.id.iv_qr_cord);
        tv_to_invite = (TextView) findViewById(R.id.tv_to_invite);
        // Created once here and reused for every tap on the invite text.
        shareDialog = new ShareDialog(mActivity);
        tv_to_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            shareDialog.showDialog();
            }
        });
        // Returning true consumes the long press, so no click is delivered after it.
        rl_save_photo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                savePhoto();
                return true;
            }
        });
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo(mActivity);
    }

    /**
     * A null or empty invitationCode gives no characters and a single empty grid column.
     */
    @Override
    public void setUserInfo(final UserInfo user) {
        info = user;
        List<String> codes=new ArrayList<>();
        char[] chars = TextUtils.isEmpty(user.invitationCode) ? new char[0] : user.invitationCode.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each character becomes a one-letter string for its own cell, so "AB12" yields four
            // cells: A, B, 1 and 2.
            codes.add(chars[i]+"");
        }
        // One column per character keeps the whole code on a single row; an empty code still gets
        // one column, since GridLayoutManager rejects a span count of 0.
        rv_code.setLayoutManager(new GridLayoutManager(mActivity,Math.max(1,chars.length)));
        rv_code.setAdapter(new InviteFriendsAdapter(R.layout.item_invite_code,codes));
        // The QR image is built only when both the code and its link are present; otherwise the
        // image view is left unchanged.
        if (!TextUtils.isEmpty(user.invitationCode)&&!TextUtils.isEmpty(user.codeUrl)){
            // The file name joins the code with the current time, so code AB12 at time 1000 gives
            // AB12_1000.jpeg in DCIM/Camera on external storage.
            File codeFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/Camera", user.invitationCode+ "_" + System.currentTimeMillis() + ".jpeg");
                // An existing file is loaded directly instead of being generated again.
                if (codeFile.exists()) {
                    Glide.with(mActivity).load(codeFile).into(iv_qr_cord);
                } else {
                    // createQRImage receives the link, a 500 by 500 size and the target path; the
                    // image view is loaded only when it reports success, so a failed render leaves
                    // the view unchanged.
                    if (ZmZxUtils.createQRImage(user.codeUrl,500,500,null,codeFile.getAbsolutePath())){
                        Glide.with(mActivity).load(codeFile).into(iv_qr_cord);
                    }
            }
        }
    }

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {

    }
    private void savePhoto() {
        new DefaultHintDialog(mActivity).showHintDialog2("取消", "保存", "提示", "是否保存图片到相册", new DefaultHintDialogListener() {
            @Override
            public void clickConfirmButton() {
                // Read and write storage access are requested together because the bitmap is
                // written to the public DCIM folder and then scanned.
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"};
                // With the grant library's PermissionsResultAction, onGranted runs once all
                // requested permissions are held, and onDenied runs for a permission that was
                // refused.
                requestPermissions(permissions, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // The saved file is not kept in the field, so it stays in the gallery.
                        File file = bitmapToFile(
                                getViewBitmap(rl_save_photo));
                        if (file != null) {
                            // The toast shows the full path of the saved image.
                            AtyUtils.showLong(mActivity, "图片已保存至" + file.getPath() + "文件夹", false);
                        }
                    }
                    @Override
                    public void onDenied(String permission) {
                        // A refusal only shows a hint asking the user to enable storage access;
                        // nothing is written.
                        AtyUtils.showShort(mActivity,"请开启存储权限",false);
                    }
                });

            }

            @Override
            public void clickCancelButton() {
            }
        });
    }

    /**
     * bitmapToFile declares its own local of the same name, so its writes never change this field;
     * only onDestroy reads it.
     */
    private File file;

    /**
     * Images saved to the gallery are kept; only a file held in this field is deleted when the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (file != null)
            new File(file.getPath()).delete();
        super.onDestroy();
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap sized to its measured width
     * and height, and returns null for a null view.
     */
    public Bitmap getViewBitmap(View view) {
        if (view == null) {

            return null;

        }

        // A view that has not been measured has a width or height of 0, and Bitmap.createBitmap
        // throws IllegalArgumentException for that.
        Bitmap shareBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),

                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(shareBitmap);

        // draw paints the view and all its children onto the bitmap through the canvas.
        view.draw(c);

        return shareBitmap;

    }
    /**
     * Writes the bitmap as a JPEG at quality 100 to a time-stamped file in DCIM/Camera on external
     * storage, then asks AtyUtils.scanFile to register it.
     */
    protected File bitmapToFile(Bitmap bitmap) {
        // A save at time 1000, for example, gives 1000.jpeg.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM/Camera", System.currentTimeMillis() + ".jpeg");
        // mkdirs creates DCIM/Camera if it is absent; its result is ignored, so a failure shows up
        // as the FileNotFoundException below.
        file.getParentFile().mkdirs();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            // Write errors are only printed; the method still returns the File whether or not
            // anything was written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed again here in case an exception skipped the close in the try
            // block.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The scan request runs even when writing failed.
            if (file != null)
                AtyUtils.scanFile(mActivity, file.getAbsolutePath());
        }
        return file;
    }

}
