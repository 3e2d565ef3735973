/*
 * Wraps a view so a property animation can be set up with null-checked starting values. Each
 * AnimatorBuilder setter writes the begin value to the view at once and gives the finish value to
 * a ViewPropertyAnimatorCompat, which starts on its own without a start call. The animator's
 * listener holds the builder only weakly, and when the animation ends it calls the end callback if
 * both are still reachable.
 */
package com.jd.lib.vangoph.helper;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * 动画帮助类，用于安全的得播放一段动画
 */
public final class ViewAnimator {

    /**
     * May be null; setScale and the builder setters then skip their direct writes.
     */
    View target;

    private ViewAnimator(View target) {
        this.target = target;
    }

    public static ViewAnimator animate(View target) {
        return new ViewAnimator(target);
    }

    /**
     * Applies the scale at once, with no animation; setScaleXY also uses it for its begin value.
     */
    public ViewAnimator setScale(float scale) {
        if (target != null) {
            ViewCompat.setScaleX(target, scale);
            ViewCompat.setScaleY(target, scale);
        }
        return this;
    }

    public AnimatorBuilder builder() {
        return new AnimatorBuilder(this);
    }

    public static final class AnimatorBuilder {

        final ViewAnimator owner;
        final ViewPropertyAnimatorCompat animator;

        WeakReference<Object> contextRef;
        WeakReference<Callbacks.EndCallback> endCallback;

        AnimatorBuilder(ViewAnimator owner) {
            // The end listener is attached here, once per builder, so the builder hears when its
            // animator finishes.
            this.animator = ViewCompat.animate(owner.target);
            this.owner = owner;
            this.animator.setListener(new AnimatorEndListener(this));
        }

        public AnimatorBuilder setAlpha(float begin, float finish) {
            if (owner.target != null) {
                ViewCompat.setAlpha(owner.target, begin);
            }
            animator.alpha(finish);
            return this;
        }

        /**
         * Both axes share one begin value and one finish value; for example, 0.8 to 1.0 grows the
         * view evenly.
         */
        public AnimatorBuilder setScaleXY(float begin, float finish) {
            owner.setScale(begin);
            animator.scaleX(finish).scaleY(finish);
            return this;
        }

        public AnimatorBuilder setTranslationX(float begin, float finish) {
            if (owner.target != null) {
                ViewCompat.setTranslationX(owner.target, begin);
            }
            animator.translationX(finish);
            return this;
        }

        public AnimatorBuilder setTranslationY(float begin, float finish) {
            if (owner.target != null) {
                ViewCompat.setTranslationY(owner.target, begin);
            }
            animator.translationY(finish);
            return this;
        }

        public AnimatorBuilder setDuration(long millis) {
            animator.setDuration(millis);
            return this;
        }

        /**
         * Sets the start delay to zero so that a delay left on the view's shared animator is not
         * carried over.
         */
        public AnimatorBuilder clearStartDelay() {
            animator.setStartDelay(0);
            return this;
        }

        public AnimatorBuilder setInterpolator(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        /**
         * Held only weakly: the caller must keep its own reference to the callback and to the
         * builder, or either may be collected and no end callback runs.
         */
        public AnimatorBuilder setEndCallback(Callbacks.EndCallback callback) {
            this.endCallback = new WeakReference<>(callback);
            return this;
        }
    }

    public static final class Callbacks {

        public interface EndCallback {
            void onEnd();
        }
    }

    static final class AnimatorEndListener implements ViewPropertyAnimatorListener {

        WeakReference<AnimatorBuilder> builderRef;

        public AnimatorEndListener(AnimatorBuilder animator) {
            this.builderRef = new WeakReference<>(animator);
        }

        @Override
        public void onAnimationStart(View target) {

            AnimatorBuilder builder = builderRef.get();
            if (builder == null || builder.contextRef == null) {
                return;
            }
            builder.contextRef.get();
        }

        @Override
        public void onAnimationEnd(View target) {

            // Null when the builder has been collected, in which case the end goes unreported.
            AnimatorBuilder builder = builderRef.get();
            if (builder == null) {
                return;
            }
            Callbacks.EndCallback callback = builder.endCallback != null ? builder.endCallback.get() : null;
            if (callback != null) {
                callback.onEnd();
            }
        }

        @Override
        public void onAnimationCancel(View target) {
        }

    }
}
