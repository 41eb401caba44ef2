/*
 * Drives a guest from the launcher's "逛一逛" button and a sex choice into the member list, then
 * checks the cards, the paging and that guest taps lead to the login screen. Each test starts
 * through strollAsGuest, and strollFragment finds the list's fragment so a test can call its
 * refresh directly. Calling started() before an action drains the screens started so far, so the
 * next assertion sees only the screens that this action starts.
 */
package com.android.dos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dos.AppTest;
import com.android.dos.adapter.StrollAdapter;
import com.android.dos.bean.StrollBean;
import com.android.dos.fragment.StrollFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.marry.gdhl.zh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Browsing members as a guest from the splash's "逛一逛". */
public class StrollJobTest extends AppTest {

    @Test
    public void guestBrowsesMembersAndAnyTapAsksToLogIn() {
        // The woman button is used here; the paging test uses the man button to cover the other
        // path.
        StrollActivity stroll = strollAsGuest(R.id.bt_woman);
        assertEquals("逛一逛", text(stroll, R.id.tv_title));
        RecyclerView rv = stroll.findViewById(R.id.rv);
        StrollAdapter adapter = (StrollAdapter) rv.getAdapter();
        assertFalse(adapter.getData().isEmpty());
        StrollBean.UserinfoBean first = adapter.getData().get(0);
        // Reading the first card's view assumes row 0 is already laid out; otherwise the view
        // holder is null and the test fails with a NullPointerException.
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.getNickname(), ((TextView) card.findViewById(R.id.tv_nickname)).getText().toString());
        // The second line of text opens with the age and "岁", so an age of 25 gives text beginning
        // "25岁".
        assertTrue(((TextView) card.findViewById(R.id.tv_other_info)).getText().toString()
                .startsWith(first.getAge() + "岁"));
        started();

        card.performClick();
        assertEquals(List.of(LoginActivity.class.getName()), started());
        // Tapping a card leaves the list open, unlike the prompt's confirm button at the end of
        // the paging test.
        assertFalse(stroll.isFinishing());

        // The third child of the tab strip's first child is tapped; the guest is sent to log in
        // and the selected tab stays at 0.
        CommonTabLayout tab = stroll.findViewById(R.id.tab);
        ((ViewGroup) tab.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(List.of(LoginActivity.class.getName()), started());
        assertEquals(0, tab.getCurrentTab());
    }

    /** A failed page stops loading and is asked for again; leaving before the answer is no crash. */
    @Test
    public void aFailedPageIsAskedAgainAndLeavingEarlyIsSafe() throws Exception {
        StrollActivity stroll = strollAsGuest(R.id.bt_woman);
        StrollFragment fragment = strollFragment(stroll);
        failedLoadsStop(fragment, fragment.requireView(), "home-tourist");
        // Page one is asked for again, then the screen is closed before that answer arrives;
        // settle must then finish without an exception.
        fragment.onRefresh();
        leave(stroll);
        settle();
    }

    @Test
    public void pageOneReplacesLaterPagesAppendAndAnEmptyPageEnds() {
        StrollActivity stroll = strollAsGuest(R.id.bt_man);
        StrollFragment fragment = strollFragment(stroll);
        RecyclerView rv = stroll.findViewById(R.id.rv);
        StrollAdapter adapter = (StrollAdapter) rv.getAdapter();
        int firstPage = adapter.getData().size();
        // The first page alone must fill at least ten rows.
        assertTrue(firstPage >= 10);

        // scrolling to the load-more footer asks for the next pages until one comes back empty
        Dialog prompt = null;
        // Each pass scrolls to the last row to reach the load-more footer; the limit of ten passes
        // makes a list that never ends fail at the assertion instead of hanging.
        for (int i = 0; i < 10 && prompt == null; i++) {
            rv.scrollToPosition(adapter.getItemCount() - 1);
            settle();
            prompt = ShadowDialog.getLatestDialog();
        }
        assertNotNull("no login prompt after the last page", prompt);
        assertTrue(prompt.isShowing());
        assertEquals("缘分一触即达，登陆后立即寻找属于自己的幸福",
                ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        int all = adapter.getData().size();
        // More than ten rows shows that at least one later page was appended.
        assertTrue(all > 10);
        // a refresh goes back to page 1, which replaces the list (appending it would repeat members)
        fragment.onRefresh();
        settle();
        Set<String> names = new HashSet<>();
        for (StrollBean.UserinfoBean member : adapter.getData()) {
            names.add(member.getNickname());
        }
        // As many distinct nicknames as rows means no member appears twice after the refresh.
        assertEquals(adapter.getData().size(), names.size());
        assertEquals(all, adapter.getData().size());

        started();
        ((TextView) prompt.findViewById(R.id.bt_confirm)).performClick();
        // Confirming the prompt both closes the list and opens the login screen.
        assertTrue(stroll.isFinishing());
        assertEquals(List.of(LoginActivity.class.getName()), started());
    }

    /** From the splash: "逛一逛", then a sex. */
    private StrollActivity strollAsGuest(int sexButton) {
        SplashActivity splash = open(SplashActivity.class);
        started();
        click(splash, R.id.bt_stroll);
        StrollChooseSexActivity choose = openStarted(StrollChooseSexActivity.class);
        click(choose, sexButton);
        // The sex choice closes itself, and the list is then opened from the intent that it
        // started.
        assertTrue(choose.isFinishing());
        return openStarted(StrollActivity.class);
    }

    private static StrollFragment strollFragment(StrollActivity stroll) {
        for (Fragment f : stroll.getSupportFragmentManager().getFragments()) {
            if (f instanceof StrollFragment) {
                return (StrollFragment) f;
            }
        }
        // A list screen without this fragment fails the test here, not with a null later.
        throw new AssertionError("no StrollFragment");
    }
}
