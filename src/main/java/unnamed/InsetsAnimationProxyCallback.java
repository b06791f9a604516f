package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Forwards platform {@link WindowInsetsAnimation.Callback} events to a compat insets animation callback.
 */
public final class InsetsAnimationProxyCallback extends WindowInsetsAnimation.Callback {

    public final InsetsAnimationCallback callback;

    // We keep a reference of the current insets and animation, so we can reuse the same object
    // references for the same animation
    public List<InsetsAnimation> animations;
    public ArrayList<InsetsAnimation> mutableAnimations;
    public final HashMap<WindowInsetsAnimation, InsetsAnimation> animationMap = new HashMap<>();

    public InsetsAnimationProxyCallback(InsetsAnimationCallback callback) {
        super(callback.dispatchMode);
        this.callback = callback;
    }

    public final InsetsAnimation getAnimation(WindowInsetsAnimation animation) {
        InsetsAnimation compatAnim = animationMap.get(animation);
        if (compatAnim == null) {
            compatAnim = new InsetsAnimation(0, null, 0L);
            compatAnim.impl = new PlatformInsetsAnimation(animation);
            animationMap.put(animation, compatAnim);
        }
        return compatAnim;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimation animation) {
        callback.onPrepare(getAnimation(animation));
    }

    @Override
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation,
            WindowInsetsAnimation.Bounds bounds) {
        return callback.onStart(getAnimation(animation), AnimationBounds.fromBounds(bounds)).toBounds();
    }

    @Override
    public final WindowInsets onProgress(WindowInsets insets,
            List<WindowInsetsAnimation> runningAnimations) {
        // First we need to construct a compat list of animations (using the reusable instances)
        if (mutableAnimations == null) {
            animations = Collections.unmodifiableList(
                    mutableAnimations = new ArrayList<>(runningAnimations.size()));
        } else {
            mutableAnimations.clear();
        }
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation animation = runningAnimations.get(i);
            InsetsAnimation compatAnim = getAnimation(animation);
            // Update the fraction
            compatAnim.impl.setFraction(animation.getFraction());
            mutableAnimations.add(compatAnim);
        }
        // Now we dispatch the callback with the list of animations
        return callback.onProgress(InsetsCompat.toCompat(insets, null), animations).toWindowInsets();
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        callback.onEnd(getAnimation(animation));
        // Make sure we remove the animation from the HashMap
        animationMap.remove(animation);
    }
}
