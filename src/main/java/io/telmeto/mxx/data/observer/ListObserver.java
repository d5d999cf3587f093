/*
 * Activity list observer that mirrors ListFragmentObserver but sits on the dialog-based
 * LoadDialogObserver. ListBean results go to initList or loadList by requestType, and errors go to
 * initListError or loadListError. The loading dialog appears only for requestType 1.
 */
package io.telmeto.mxx.data.observer;

import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.xbase.view.ListView;

/**
 * 该类用作activity页面初始化列表时使用
 * 无论是初始化列表还是加载更多列表,都需要传入
 */
public class ListObserver<T> extends LoadDialogObserver<T> {

    private ListView mView;
    //1:初始化列表 2:加载更多列表
    protected int requestType;

    /**
     * @param listView 根据布局要求写
     * @param type     1:初始化列表 2:加载更多列表
     */
    public ListObserver(ListView listView, int type) {
        super(listView);
        this.mView = listView;
        this.requestType = type;
    }

    @Override
    public void onNext(T object) {
        // The parent's onNext does nothing, so all handling of the result happens here. A
        // non-ListBean result throws IllegalArgumentException.
        super.onNext(object);
        if (object instanceof ListBean) {
            if (1 == requestType) { //初始化列表
                mView.initList((ListBean) object);
            } else if (2 == requestType) { //加载更多列表
                mView.loadList((ListBean) object);
            }
        } else {
            throw new IllegalArgumentException("This onNext result not is List");
        }
    }

    /**
     * 在初始化列表时错误 < 初始化列表 >
     */
    @Override
    public void onSpecialError(BaseException baseException) {
        super.onSpecialError(baseException);
        if (1 == requestType) {
            mView.initListError(baseException.getErrorMsg());
        } else if (2 == requestType) {
            mView.loadListError();
        }
    }

    @Override
    protected boolean isShow() {
        // Load-more requests (type 2) and unknown types run without the loading dialog.
        return 1 == requestType;
    }
}
