package io.telmeto.mxx.widget.guideview;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of one guide step; createGuide hands them to a Guide.
 */
public class GuideBuilder {

    /** Highlight shapes for setHighTargetGraphStyle. */
    public static final int ROUNDRECT = 0;
    public static final int CIRCLE = 1;

    int targetViewId = -1;
    int alpha = 255;
    int corner;
    int padding;
    int graphStyle = ROUNDRECT;
    int enterAnimationId = -1;
    int exitAnimationId = -1;
    boolean overlayTarget;
    boolean outsideTouchable;
    boolean autoDismiss = true;
    boolean coverStateBar;
    OnVisibilityChangedListener listener;
    List<Component> components = new ArrayList<>();

    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }

    /** The view with this id in the activity is highlighted. */
    public GuideBuilder setTargetViewId(int id) {
        targetViewId = id;
        return this;
    }

    /** Opacity of the dark mask, 0..255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Corner radius in px of the round-rect highlight. */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    /** Px added around the target on every side of the highlight. */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    /** ROUNDRECT or CIRCLE. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    /** Animation resource run when the guide appears; none by default. */
    public GuideBuilder setEnterAnimationId(int id) {
        enterAnimationId = id;
        return this;
    }

    /** Animation resource run when the guide goes away; none by default. */
    public GuideBuilder setExitAnimationId(int id) {
        exitAnimationId = id;
        return this;
    }

    /** true: the mask also covers the target; false: the target shows through a hole. */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /** true: taps on the mask reach the views under it; false: the mask takes them. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    /** true: a tap on the mask dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** true: the mask lies over the whole window, status bar included; false: over the content. */
    public GuideBuilder setCoverStateBar(boolean cover) {
        coverStateBar = cover;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
