/*
 * Robolectric tests that check ButterKnife view binding on two screens. After start, every
 * View-typed field declared by the activity or fragment must be non-null; after unbinding, every
 * such field must be null and the click listeners must be gone. assertViewFields walks the
 * declared fields by reflection and is used on both sides of each unbind. Each test first clicks a
 * few bound views, then unbinds, then shows that a second unbind on the same Unbinder throws
 * IllegalStateException.
 */
package com.pelrevia.hbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrevia.hbpay.activity.BusinessDetailActivity;
import com.pelrevia.hbpay.activity.CollectPersonActivity;
import com.pelrevia.hbpay.fragment.BusinessDetailInfoFragmet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import butterknife.ButterKnife;
import butterknife.Unbinder;

@RunWith(RobolectricTestRunner.class)
public class BindingTest extends AppTest {
    /** Every view field of the target, by name, with its value. */
    private static void assertViewFields(Object target, boolean bound) throws Exception {
        // Counts the View fields it checked, so a target with no declared View fields fails
        // instead of passing without checking anything; getDeclaredFields lists only the class's
        // own fields, not inherited ones.
        int count = 0;
        for (Field field : target.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                // Needed so private fields can be read as well.
                field.setAccessible(true);
                if (bound) {
                    // The field name is the failure message, so a failure names the view that did
                    // not bind.
                    assertNotNull(field.getName(), field.get(target));
                } else {
                    assertNull(field.getName(), field.get(target));
                }
                count++;
            }
        }
        assertTrue(count > 0);
    }

    @Test
    public void collectPersonIsBoundAndItsBackViewsClose() throws Exception {
        CollectPersonActivity collect = start(CollectPersonActivity.class, null);
        assertViewFields(collect, true);
        assertEquals("商户进件", ((TextView) collect.findViewById(R.id.top_title)).getText().toString());
        // Submit must leave the screen open; only the back text view below finishes it.
        click(collect.findViewById(R.id.submit));
        assertFalse(collect.isFinishing());
        click(collect.findViewById(R.id.top_back_tv));
        assertTrue(collect.isFinishing());

        // The back button is looked up while still bound so that its listener can be checked after
        // the unbind.
        View back = collect.findViewById(R.id.top_back_btn);
        // A fresh bind on the already bound activity returns its own Unbinder; unbinding that
        // clears the fields and listeners, which the next two checks rely on.
        Unbinder unbinder = ButterKnife.bind(collect);
        unbinder.unbind();
        assertViewFields(collect, false);
        assertFalse(back.hasOnClickListeners());
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }
    }

    @Test
    public void businessDetailIsBoundPicksDatesAndUnbinds() throws Exception {
        BusinessDetailActivity host = start(BusinessDetailActivity.class, null);
        assertEquals("商户资料", ((TextView) host.findViewById(R.id.top_title)).getText().toString());
        // Assumes the activity hosts this fragment as the first fragment in its manager.
        BusinessDetailInfoFragmet detail = (BusinessDetailInfoFragmet) host.getSupportFragmentManager().getFragments().get(0);
        assertViewFields(detail, true);
        // Both date fields go through the same picker, and each must show the picked date
        // formatted as year-month-day, e.g. 31 January 2030 becomes "2030-01-31".
        for (int id : new int[]{R.id.valid_kaishi, R.id.valid_jieshu}) {
            pickDate(host.findViewById(id), java.time.LocalDate.of(2030, 1, 31));
            assertEquals("2030-01-31", ((TextView) host.findViewById(id)).getText().toString());
        }

        View upload = host.findViewById(R.id.iv_upload_business);
        // The fragment's private Unbinder is read before removal because removing the fragment is
        // what unbinds it, and the test then calls it a second time.
        Field unbinderField = BusinessDetailInfoFragmet.class.getDeclaredField("unbinder");
        unbinderField.setAccessible(true);
        Unbinder unbinder = (Unbinder) unbinderField.get(detail);
        // commitNow removes the fragment synchronously, so its teardown has run before the null
        // checks.
        host.getSupportFragmentManager().beginTransaction().remove((Fragment) detail).commitNow();
        assertViewFields(detail, false);
        assertFalse(upload.hasOnClickListeners());
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Bindings already cleared.", e.getMessage());
        }
    }
}
