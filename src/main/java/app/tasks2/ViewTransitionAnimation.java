/*
 * An AnimationSet that wraps one animation and holds a container's child in view transition until
 * that animation is finished. When the wrapped animation reports its end, a one-shot pre-draw
 * listener on the container calls run, which ends the child's transition. The constructor also
 * posts run; every getTransformation call sets needsPost, so run keeps re-posting itself while
 * frames are still being drawn.
 */
package app.tasks2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

// Keeps a child in view transition until its animation has ended and a further frame has passed.
public final class ViewTransitionAnimation extends AnimationSet
    implements Runnable
{

    public ViewTransitionAnimation(Animation animation, ViewGroup viewgroup, View view)
    {
        super(false);
        animationEnded = false;
        transitionEnded = false;
        needsPost = true;
        container = viewgroup;
        child = view;
        addAnimation(animation);
        viewgroup.post(this);
    }

    @Override
    public final boolean getTransformation(long l, Transformation transformation)
    {
        needsPost = true;
        // After the end it keeps returning true until run has ended the transition, so the view
        // stays drawn meanwhile.
        if (animationEnded)
            return !transitionEnded;
        boolean flag = super.getTransformation(l, transformation);
        if (!flag)
        {
            animationEnded = true;
            OneShotPreDrawListener.add(container, this);
        }
        // True even on the last frame, so drawing goes on until the pre-draw listener calls run.
        return true;
    }

    @Override
    public final boolean getTransformation(long l, Transformation transformation, float f)
    {
        needsPost = true;
        if (animationEnded)
            return !transitionEnded;
        boolean flag = super.getTransformation(l, transformation, f);
        if (!flag)
        {
            animationEnded = true;
            OneShotPreDrawListener.add(container, this);
        }
        return true;
    }

    @Override
    public final void run()
    {
        // Ends the transition once the animation is done, or when no frame was drawn since the
        // last post; otherwise it clears the flag and checks again on the next post.
        if (animationEnded || !needsPost)
        {
            container.endViewTransition(child);
            transitionEnded = true;
            return;
        } else
        {
            needsPost = false;
            container.post(this);
            return;
        }
    }

    public boolean animationEnded;
    public boolean transitionEnded;
    public boolean needsPost;
    public final ViewGroup container;
    public final View child;
}
