/*
 * Offers three tiles that open province list screens, and each tile is refused with a toast while
 * the "level" extra is "0". The extras passed on come from this screen's own intent.
 */
package cn.melvirio.garmerix.webComments;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class WebPeopleSuccess extends BaseActivity {
    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        Intent intent = getIntent();

        viewContent.findViewById(R.id.re1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "level" must be present, since equals is called on it. For example, level "0"
                // shows the toast, while level "2" opens WebproviceListActivity with type "2".
                if (intent.getStringExtra("level").equals("0")){
                    ToastUtils.showToast("暂未定级，不能进行相关操作");
                }else {
                    Intent intent1 = new Intent(WebPeopleSuccess.this, WebproviceListActivity.class);
                    intent1.putExtra("type",intent.getStringExtra("level"));
                    // Tile one sends taskType "1", tile two sends "2", and both also pass on
                    // county, city and isLeader.
                    intent1.putExtra("taskType","1");
                    intent1.putExtra("county",intent.getStringExtra("county"));
                    intent1.putExtra("city",intent.getStringExtra("city"));
                    intent1.putExtra("isLeader",intent.getStringExtra("isLeader"));
                    startActivity(intent1);
                }

            }
        });
        viewContent.findViewById(R.id.re2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent.getStringExtra("level").equals("0")){
                    ToastUtils.showToast( "暂未定级，不能进行相关操作");
                }else {
                    Intent intent1 = new Intent(WebPeopleSuccess.this, WebproviceListActivity.class);
                    intent1.putExtra("type",intent.getStringExtra("level"));
                    intent1.putExtra("taskType","2");
                    intent1.putExtra("county",intent.getStringExtra("county"));
                    intent1.putExtra("isLeader",intent.getStringExtra("isLeader"));
                    intent1.putExtra("city",intent.getStringExtra("city"));
                    startActivity(intent1);
                }

            }
        });

        viewContent.findViewById(R.id.re3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intent.getStringExtra("level").equals("0")){
                    ToastUtils.showToast("暂未定级，不能进行相关操作");
                }else {
                    // Tile three opens WebproviceListActivity2 and passes only type and taskType
                    // "2", without county, city or isLeader.
                    Intent intent1 = new Intent(WebPeopleSuccess.this, WebproviceListActivity2.class);
                    intent1.putExtra("type",intent.getStringExtra("level"));
                    intent1.putExtra("taskType","2");
                    startActivity(intent1);
                }

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.web_peoplesuc;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
