// Small stand-in written for this project (not the original library):
// a circular reveal done by animating an oval outline clip on the view.
package hu.aut.utillib.circular.animation;

import android.animation.ObjectAnimator;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CircularAnimationUtils {
    private CircularAnimationUtils() {
    }

    public static float hypo(int a, int b) {
        return (float) Math.hypot(a, b);
    }

    /** Centre of {@code start}, in the coordinates of {@code view}: {x, y}. */
    public static int[] getCenter(View start, View view) {
        int[] s = new int[2];
        int[] v = new int[2];
        start.getLocationInWindow(s);
        view.getLocationInWindow(v);
        return new int[] {
                s[0] - v[0] + start.getWidth() / 2,
                s[1] - v[1] + start.getHeight() / 2
        };
    }

    public static ObjectAnimator createCircularReveal(View view, int centerX, int centerY,
                                                      float startRadius, float endRadius) {
        RevealTarget target = new RevealTarget(view, centerX, centerY);
        target.setRadius(startRadius);
        return ObjectAnimator.ofFloat(target, "radius", startRadius, endRadius);
    }

    /** Holds the reveal radius; setting it updates the view's circular clip. */
    public static class RevealTarget {
        private final View view;
        private final int cx;
        private final int cy;
        private float radius;

        public RevealTarget(View view, int cx, int cy) {
            this.view = view;
            this.cx = cx;
            this.cy = cy;
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    int r = Math.round(radius);
                    outline.setOval(cx - r, cy - r, cx + r, cy + r);
                }
            });
            view.setClipToOutline(true);
        }

        public void setRadius(float radius) {
            this.radius = radius;
            view.invalidateOutline();
            view.invalidate();
        }

        public float getRadius() {
            return radius;
        }
    }
}
