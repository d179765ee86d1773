/*
 * Checks how DisplayActivity picks its page from the "display_type" extra. Type 100 shows the
 * about layout and header, 102 the privacy text, 103 the terms text with a switch, and an unknown
 * value such as 7 an empty header with the layout hidden. The switch reads checked while the
 * "is_ux_off" preference is false, and each click stores the opposite value. Everything runs in
 * one method, so the write made at 103 is what the second show(103) reads.
 */
package com.stone.abccleaner.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.abccleaner.purple.R;
import com.stone.abccleaner.TestSupport;
import com.stone.abccleaner.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    private static DisplayActivity show(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                .putExtra("display_type", type);
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    /**
     * Html.fromHtml strips the markup so the expected text matches what the TextView holds after
     * the screen renders the same resource as HTML.
     */
    private static String html(DisplayActivity a, int id) {
        return Html.fromHtml(a.getString(id)).toString();
    }

    @Test
    public void eachTypeShowsItsPageTheSwitchStoresUxOffInvertedAndBackFinishes() {
        TestSupport.fresh();
        DisplayActivity a = show(100);
        assertEquals(View.VISIBLE, a.mPercentRelativeLayout.getVisibility());
        assertEquals(a.getString(R.string.about), a.mTextViewHeader.getText().toString());
        assertEquals(View.GONE, a.mSwitch.getVisibility());

        a = show(102);
        assertEquals(View.INVISIBLE, a.mPercentRelativeLayout.getVisibility());
        assertEquals(html(a, R.string.privacy_content), a.mTextViewContent.getText().toString());

        a = show(103);
        assertEquals(html(a, R.string.terms_content), a.mTextViewContent.getText().toString());
        assertEquals(View.VISIBLE, a.mSwitch.getVisibility());
        // Starting from fresh preferences the switch is checked. One click stores true, a new
        // activity reads it back as unchecked, and a second click stores false again.
        assertTrue(a.mSwitch.isChecked());
        a.mSwitch.performClick();
        assertTrue(PrefsUtils.getBoolean("is_ux_off"));
        assertFalse(show(103).mSwitch.isChecked());
        a.mSwitch.performClick();
        assertFalse(PrefsUtils.getBoolean("is_ux_off"));

        // 7 matches no known type: the header stays empty and the layout invisible, but the back
        // area still finishes the screen.
        a = show(7);
        assertEquals("", a.mTextViewHeader.getText().toString());
        assertEquals(View.INVISIBLE, a.mPercentRelativeLayout.getVisibility());
        assertFalse(a.isFinishing());
        a.mRelativeLayoutBack.performClick();
        assertTrue(a.isFinishing());
    }
}
