/*
 * Checks that CompatUtils.playTogether puts a spacer animator at the front of the given list and
 * hands the grown list to the set.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatAnimatorTest {
    @Test
    public void playTogetherLeadsWithSpacerAsLongAsLongestAnimator() {
        ValueAnimator delayed = ValueAnimator.ofInt(0, 1).setDuration(300);
        delayed.setStartDelay(100);
        ValueAnimator plain = ValueAnimator.ofInt(0, 1).setDuration(250);
        ArrayList<Animator> animators = new ArrayList<>(List.of(delayed, plain));
        AnimatorSet set = new AnimatorSet();

        CompatUtils.playTogether(set, animators);

        // The spacer lasts 400: the delayed animator's 100 delay plus its 300 duration, which is
        // longer than the plain one's 250.
        assertEquals(3, animators.size());
        assertEquals(400, animators.get(0).getDuration());
        assertEquals(animators, set.getChildAnimations());
    }
}
