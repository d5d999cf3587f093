/*
 * Base for guide steps that need the GuideManager. It keeps the manager in a protected field so
 * subclass click handlers can dismiss their own step.
 */
package io.telmeto.mxx.common.component;

import io.telmeto.mxx.common.manager.GuideManager;
import io.telmeto.mxx.widget.guideview.Component;

public abstract class BaseGuideComponent implements Component {

    protected GuideManager mGuideManager;

    public BaseGuideComponent(GuideManager guideManager) {
        mGuideManager = guideManager;
    }

}
