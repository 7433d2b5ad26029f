/*
 * Shows a full-screen activity with a transparent window and animates R.id.simple_reveal in.
 * onCreate measures the screen, then setupReveal starts a circular reveal centred near the bottom
 * middle. At the same moment animateIn slides the view up from 120 dp below its place and fades it
 * in. myView and contentView refer to the same view, so these animations act on it together.
 * startRevealAnimation and slideUp give other reveal and slide effects based on the stored screen
 * size.
 */
package dorrelio.bioquiz;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import hu.aut.utillib.circular.animation.CircularAnimationUtils;

public class mesqal extends AppCompatActivity {

    FloatingActionButton fab;

    private View myView;
    private int screenHeight;
    private int screenWidth;
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and features are set before setContentView, because requestFeature must
        // be called before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
        , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().setBackgroundDrawable(new ColorDrawable
                (android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.activity_mesqal);
        // The density must be cached before setupReveal, which converts 120 through
        // ScreenUtils.toPxInt.
        ScreenUtils.initScale(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Get the screen's width and height.
        Display display = getWindowManager().getDefaultDisplay();
        setTitle("");
        // From API 13 the size comes from getSize, and older versions use getWidth and getHeight.
        // Both report the usable area, which can be smaller than the real size that setupReveal
        // uses.
        if(android.os.Build.VERSION.SDK_INT >= android.os.
                Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        }else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight(); }
        myView = findViewById(R.id.simple_reveal);
        contentView = findViewById(R.id.simple_reveal);
        setupReveal();
    }

    /**
     * The radius comes from CircularAnimationUtils.hypo, given the view's distance in window
     * coordinates to the right and bottom edges. The centre comes from the parent view, which is
     * passed as both getCenter arguments. The reveal runs for 1500 ms.
     */
    private void startRevealAnimation() {
        int[] location = new int[2];
        myView.getLocationInWindow(location);
        float radius = CircularAnimationUtils.hypo(screenWidth - location[0],
                screenHeight - location[1]);
        int[] center = CircularAnimationUtils.getCenter((View)
                (myView.getParent()),(View) myView.getParent());
        ObjectAnimator animator = CircularAnimationUtils.createCircularReveal(
                myView, center[0], center[1], 0, radius);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * The reveal is centred at half the real screen width and 150 px above the real bottom. It
     * grows from 0 to the larger of the measured width and height over 1500 ms, while animateIn
     * runs at the same time.
     */
    private void setupReveal() {
        myView.setVisibility(View.VISIBLE);
        Point size = ScreenUtils.getRealScreenSize(this);

        // animateIn sets these same start values again, so the view begins hidden and 120 dp lower
        // either way.
        contentView.setTranslationY(ScreenUtils.toPxInt(120));
        contentView.setAlpha(0f);

        ObjectAnimator anim = CircularAnimationUtils.createCircularReveal(myView,
                size.x / 2,size.y-150,0f,Math.max(screenWidth,screenHeight));
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(1500);
        anim.start();

        animateIn();
    }

    /**
     * Over 1000 ms, moves contentView from 120 dp below its place back to 0 and fades its alpha
     * from 0 to 1. Both animations run together with LinearOutSlowIn easing.
     */
    public void animateIn() {
        contentView.setTranslationY(ScreenUtils.toPxInt(120));
        contentView.setAlpha(0f);

        ObjectAnimator yTraslation = ObjectAnimator.ofFloat(contentView,
                "translationY", 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(contentView,
                "alpha", 1f);

        AnimatorSet s = new AnimatorSet();
        s.setDuration(1000);
        s.setInterpolator(new LinearOutSlowInInterpolator());
        s.playTogether(yTraslation, alphaAnim);
        s.start();
    }

    /**
     * Makes the view visible and slides it from screenHeight pixels below its place up to its
     * place over 1200 ms. Fill-after keeps the final position. screenHeight is set in onCreate, so
     * calling this earlier starts the slide from offset 0.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        Animation slide = new TranslateAnimation(0,0,
                screenHeight ,0);
        slide.setDuration(1200);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }
}
