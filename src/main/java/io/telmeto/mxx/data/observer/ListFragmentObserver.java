/*
 * Fragment list observer: a ListBean result is routed to the view's initial-load or load-more
 * method by requestType, and errors go to the matching error method. The page's loading, content
 * and error states are shown only for an initial load, because isShow() is true only for
 * requestType 1.
 */
package io.telmeto.mxx.data.observer;

import com.elvenor.commonmiddle.bean.ListBean;
import com.elvenor.commonmiddle.common.exception.BaseException;
import com.elvenor.commonmiddle.xbase.view.ListFragmentView;

/**
 * 该类用作Fragment页面列表初始化时使用
 * 无论是初始化列表还是加载更多列表，都需要传入
 */
public class ListFragmentObserver<T> extends LoadFragmentObserver<T> {

    private ListFragmentView mView;
    //1:初始化列表 2:加载更多列表
    private int requestType;

    /**
     * @param listFragmentView 根据布局要求写
     * @param requestType      1:初始化列表 2:加载更多列表
     */
    public ListFragmentObserver(ListFragmentView listFragmentView, int requestType) {
        super(listFragmentView);
        this.mView = listFragmentView;
        this.requestType = requestType;
    }

    @Override
    public void onNext(T object) {
        super.onNext(object);
        // A result that is not a ListBean throws IllegalArgumentException. A ListBean with a
        // requestType other than 1 or 2 is dropped.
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
        // The inherited code-to-broadcast handling runs first, then the view is told. For example,
        // requestType 2 gets loadListError() without the message.
        super.onSpecialError(baseException);
        if (1 == requestType) {
            mView.initListError(baseException.getErrorMsg());
        } else if (2 == requestType) {
            mView.loadListError();
        }
    }

    @Override
    protected boolean isShow() {
        return 1 == requestType;
    }
}
