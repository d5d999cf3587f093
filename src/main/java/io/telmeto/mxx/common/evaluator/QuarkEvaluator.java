/*
 * Animator evaluator that moves a PointF from the start value to the end value along a quadratic
 * Bezier curve. The curve bends toward a control point fixed when the evaluator is built.
 */
package io.telmeto.mxx.common.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import io.telmeto.mxx.common.utils.BezierUtil;

/**
 * 描述:        贝塞尔曲线 估值器
 */

public class QuarkEvaluator implements TypeEvaluator<PointF> {

    private PointF mCtrPoint;

    /**
     * @param ctrPoint 控制点
     */
    public QuarkEvaluator(PointF ctrPoint) {
        this.mCtrPoint = ctrPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return BezierUtil.CalculateBezierPointForQuadratic(fraction, startValue,
                mCtrPoint, endValue);
    }
}
