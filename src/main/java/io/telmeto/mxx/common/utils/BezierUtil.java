package io.telmeto.mxx.common.utils;

import android.graphics.PointF;

/**
 * 贝塞尔曲线计算
 */
public class BezierUtil {

    /**
     * Point at t (0..1) on the quadratic curve from p0 through control point p1 to p2:
     * (1-t)^2 * p0 + 2t(1-t) * p1 + t^2 * p2. A new point is returned on every call.
     */
    public static PointF CalculateBezierPointForQuadratic(float t, PointF p0, PointF p1, PointF p2) {
        float u = 1 - t;
        float x = u * u * p0.x + 2 * t * u * p1.x + t * t * p2.x;
        float y = u * u * p0.y + 2 * t * u * p1.y + t * t * p2.y;
        return new PointF(x, y);
    }
}
