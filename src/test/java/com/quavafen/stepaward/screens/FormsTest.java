/*
 * Drives the body index and daily goal screens through Robolectric, checking the values they show
 * by default, what their buttons and fields change, and that a save is read back when the screen
 * is built again. Each test builds a second activity after saving, so that instance only sees the
 * edits through the stored preferences.
 */
package com.quavafen.stepaward.screens;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obraren.sociallib.R;
import com.obraren.sociallib.activity.BodyIndexActivity;
import com.obraren.sociallib.activity.DailyGoalActivity;
import com.quavafen.stepaward.business.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The body index form and the daily goal form: defaults, edits, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Returns a TextView's text as a String. The cast fails if the id belongs to another kind of
     * view, and findViewById returns null, giving a NullPointerException, if the id is not in the
     * layout.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyGoalStepsAndSaves() {
        DailyGoalActivity goal = Robolectric.buildActivity(DailyGoalActivity.class).setup().get();
        assertEquals("6000", text(goal, R.id.tv_count_step));
        assertEquals("1500", text(goal, R.id.tv_distance));
        assertEquals("200", text(goal, R.id.tv_energy));
        // One tap on the step plus and one on the energy minus, then save: 6000 + 1 = 6001 steps
        // and 200 - 1 = 199 energy.
        goal.findViewById(R.id.iv_count_step_add).performClick();
        goal.findViewById(R.id.iv_energy_reduce).performClick();
        goal.findViewById(R.id.tv_save).performClick();
        assertEquals(6001, PreferenceUtils.getInt("goal_count_step", 0));
        // A new instance reads its values from storage, so seeing 6001 and 199 here shows the save
        // went through.
        DailyGoalActivity again = Robolectric.buildActivity(DailyGoalActivity.class).setup().get();
        assertEquals("6001", text(again, R.id.tv_count_step));
        assertEquals("199", text(again, R.id.tv_energy));
    }

    @Test
    public void bodyIndexSavesSexAndMeasures() {
        BodyIndexActivity body = Robolectric.buildActivity(BodyIndexActivity.class).setup().get();
        assertEquals("160", text(body, R.id.et_height));
        // The selected sex is drawn in the darker color and the other in the lighter one. Picking
        // female swaps the two, and the reopened screen keeps male in the lighter color.
        assertEquals(0xFF333333, ((TextView) body.findViewById(R.id.tv_man)).getCurrentTextColor());
        body.findViewById(R.id.tv_female).performClick();
        assertEquals(0xFF333333, ((TextView) body.findViewById(R.id.tv_female)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) body.findViewById(R.id.tv_man)).getCurrentTextColor());
        ((EditText) body.findViewById(R.id.et_height)).setText("172");
        body.findViewById(R.id.tv_save).performClick();
        BodyIndexActivity again = Robolectric.buildActivity(BodyIndexActivity.class).setup().get();
        assertEquals("172", text(again, R.id.et_height));
        assertEquals(0xFF999999, ((TextView) again.findViewById(R.id.tv_man)).getCurrentTextColor());
    }

    @Test
    public void bodyIndexSaveWithAnEmptyOrTooLongNumberKeepsTheStoredValue() {
        BodyIndexActivity body = Robolectric.buildActivity(BodyIndexActivity.class).setup().get();
        // The first save stores the defaults, 160 for height and 70 for weight, so the later saves
        // have stored values to keep.
        body.findViewById(R.id.tv_save).performClick();
        ((EditText) body.findViewById(R.id.et_height)).setText("");
        body.findViewById(R.id.tv_save).performClick();
        assertEquals(160, PreferenceUtils.getInt("body_index_height", 0));
        ((EditText) body.findViewById(R.id.et_height)).setText("172");
        ((EditText) body.findViewById(R.id.et_weight)).setText("99999999999");
        body.findViewById(R.id.tv_save).performClick();
        assertEquals(70, PreferenceUtils.getInt("body_index_weight", 0));
    }
}
