/*
 * Lists the operations a header view offers for showing user data, wiring the task button and
 * reporting the quark icon's screen centre.
 */
package io.telmeto.mxx.widget;

import io.telmeto.mxx.bean.entity.UserEntity;
import io.telmeto.mxx.data.observer.ClickObserver;

public interface AppHeaderLayoutImpl {

    void setHeaderIcon(String icon);

    void setNickname(String nickname);

    void setQuarkNumber(String quarkNumber);

    void setAcceleratedCount(int acceleratedCount);

    void setOnAddClickListener(ClickObserver clickObserver);

    void setUserInfo(UserEntity user);

    int[] getQuarkScreenPosition();
}
