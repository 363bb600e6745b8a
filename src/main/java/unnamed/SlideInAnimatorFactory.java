package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Makes one animator that slides a view up from a downward offset equal to its measured height to
 * its resting position.
 */
public class SlideInAnimatorFactory implements AnimatorProvider {
    public SlideInAnimatorFactory() {
    }

    @Override
    public Animator[] createAnimators(View view) {
        // The start offset comes from getMeasuredHeight(), so the view must be measured first; an
        // unmeasured view gives 0 and does not visibly move.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) view.getMeasuredHeight(), 0.0F})};
    }
}
