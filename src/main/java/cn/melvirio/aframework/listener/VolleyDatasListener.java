package cn.melvirio.aframework.listener;

import java.util.List;

import cn.melvirio.aframework.utils.JsonUtils;
import cn.melvirio.aframework.view.IBaseView;

/**
 * Takes a server answer and hands on its data, parsed into a list of clazz.
 */
public abstract class VolleyDatasListener<T> extends VolleySuccessListener {

    protected Class<T> clazz;

    public VolleyDatasListener(IBaseView view, String tag, Class<T> clazz) {
        super(view, tag);
        this.clazz = clazz;
    }

    public VolleyDatasListener(IBaseView view, String tag, int hintType, Class<T> clazz) {
        super(view, tag, hintType);
        this.clazz = clazz;
    }

    @Override
    public void onSuccessResponse(String result) {
        onDatasResponse(JsonUtils.parseJson(result, clazz));
    }

    public abstract void onDatasResponse(List<T> datas);
}
