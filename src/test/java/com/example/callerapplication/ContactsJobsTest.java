/*
 * Drives the contacts list, contact search, contact detail and block list screens under
 * Robolectric. The ContactsProvider, CallLogProvider and BlockedNumberProvider classes are bound
 * to the platform authorities before each test. Each test seeds data through the shared resolver,
 * using contact, block or a direct call-log insert. It then opens a screen, either from a
 * Lockupoption_Activity menu tile through follow or by building the activity directly. Because
 * lists load asynchronously, tests poll with waitFor until the RecyclerView holds the expected
 * number of children, then compare row texts read by rows.
 */
package com.example.callerapplication;

import static com.example.callerapplication.LookupJobsTest.follow;
import static com.example.callerapplication.LookupJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.easy.tech.phone_number_lookup.R;
import com.example.callerapplication.activities.BlockList;
import com.example.callerapplication.activities.ContactDetail;
import com.example.callerapplication.activities.SearchNumberActivity;
import com.example.callerapplication.fragments.Contact_two_list_Activity;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import hoststubs.BlockedNumberProvider;
import hoststubs.CallLogProvider;
import hoststubs.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Jobs 10-13: contacts, contact search, contact detail and block list. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {
    /**
     * Resolver of the test application. Every insert and query in this class goes through it to
     * the providers registered in providers().
     */
    private ContentResolver resolver;

    @Before
    public void providers() {
        // Each provider is bound to the authority the screens query, so rows inserted here are the
        // ones the screens read.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Inserts a raw contact with a null account type, then adds a structured-name row and a phone
     * row under its id. The same ContentValues is reused, so after the name insert RAW_CONTACT_ID
     * and DISPLAY_NAME stay in it. The phone row therefore carries the name column too, with
     * MIMETYPE switched to phone and NUMBER added.
     */
    private void contact(String name, String phone) {
        ContentValues values = new ContentValues();
        values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
        // The row id is parsed from the returned URI's last segment. If that segment is not
        // numeric, parseLong throws NumberFormatException.
        long id = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values).getLastPathSegment());
        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Adds one blocked-number row that holds only the original number.
     */
    private void block(String number) {
        ContentValues values = new ContentValues();
        values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number);
        resolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
    }

    /**
     * Counts every row the blocked-number provider returns for a query with no selection.
     * Try-with-resources closes the cursor.
     */
    private int blocked() {
        try (Cursor cursor = resolver.query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The text of view id in each row the list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so rows not laid out or scrolled off screen are
        // missing. Each child must contain a TextView with the given id, or the cast or getText
        // fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Builds the menu, taps the contacts tile and returns the Contact_two_list_Activity that
     * follow builds from the started intent.
     */
    private Contact_two_list_Activity contacts() {
        Lockupoption_Activity menu = Robolectric.buildActivity(Lockupoption_Activity.class).setup().get();
        menu.findViewById(R.id.cv_contacts).performClick();
        return follow(menu, Contact_two_list_Activity.class);
    }

    private static View page(Contact_two_list_Activity contacts) {
        // The page is the first fragment the support fragment manager holds. Its view holds
        // contacts_recycler, alphabet_container and nocontacts_text.
        Fragment fragment = contacts.getSupportFragmentManager().getFragments().get(0);
        return fragment.getView();
    }

    @Test
    public void contactsListedByNameAndLetterJumps() throws Exception {
        // Inserted out of name order, so the expected list proves sorting by name rather than by
        // insert order.
        contact("Zoe Ray", "+447700900003");
        contact("Anna Bell", "+447700900001");
        contact("Dan Brown", "+447700900002");
        View page = page(contacts());
        RecyclerView list = page.findViewById(R.id.contacts_recycler);
        // The list fills after a background load, so the test polls instead of asserting at once.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("Anna Bell", "Dan Brown", "Zoe Ray"), rows(list, R.id.cname));

        // A one-element array lets the anonymous layout manager record the jump target. It stays
        // -1 if no jump happens.
        int[] jumped = {-1};
        // This layout manager records the position passed to scrollToPositionWithOffset instead of
        // scrolling. It is set after the rows are read above.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()) {
            @Override
            public void scrollToPositionWithOffset(int position, int offset) {
                jumped[0] = position;
            }
        });
        page.findViewById(R.id.zalp).performClick();
        // With Anna Bell at 0, Dan Brown at 1 and Zoe Ray at 2, clicking the zalp view must jump
        // to position 2.
        assertEquals(2, jumped[0]);
    }

    @Test
    public void contactAddedWhileTheListIsOpenAppears() throws Exception {
        // READ_CONTACTS is granted before the screen is built, because this test needs the open
        // list to follow inserts made afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        View page = page(contacts());
        RecyclerView list = page.findViewById(R.id.contacts_recycler);
        // The test waits for the empty note first, so the insert below reaches a screen that has
        // already finished loading.
        waitFor(() -> page.findViewById(R.id.nocontacts_text).getVisibility() == View.VISIBLE);
        // the first contact of an empty book
        contact("Anna Bell", "+447700900001");
        // The row count grows only if the open screen reloads after the provider change. The
        // visibility checks then confirm the empty state was undone.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.alphabet_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.nocontacts_text).getVisibility());
        // a screen opened with contacts reloads its list (its observers have not broadcast yet)
        RecyclerView second = page(contacts()).findViewById(R.id.contacts_recycler);
        waitFor(() -> second.getChildCount() == 1);
        // Inserted after the second screen loaded. Both rows appearing in name order shows this
        // screen reloads on change as well.
        contact("Dan Brown", "+447700900002");
        waitFor(() -> second.getChildCount() == 2);
        assertEquals(List.of("Anna Bell", "Dan Brown"), rows(second, R.id.cname));
    }

    @Test
    public void searchKeepsMatchesAndOpensTheDetail() throws Exception {
        contact("Zoe Ray", "+447700900003");
        contact("Anna Bell", "+447700900001");
        contact("Dan Brown", "+447700900002");
        Contact_two_list_Activity contacts = contacts();
        RecyclerView page = page(contacts).findViewById(R.id.contacts_recycler);
        waitFor(() -> page.getChildCount() == 3);
        contacts.findViewById(R.id.searchicon).performClick();
        Intent open = shadowOf(contacts).getNextStartedActivity();
        // The search screen is built from the exact intent the search icon started, so any extras
        // on it reach SearchNumberActivity.
        SearchNumberActivity search = Robolectric.buildActivity(SearchNumberActivity.class, open).setup().get();
        RecyclerView list = search.findViewById(R.id.search_recycler);
        // Before any query, all three contacts are listed.
        waitFor(() -> list.getChildCount() == 3);

        ((SearchView) search.findViewById(R.id.search_view_activity)).setQuery("an", false);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("Anna Bell", "Dan Brown"), rows(list, R.id.cname));
        // Child 1 is Dan Brown. Clicking it must start ContactDetail with his number in the
        // "number" extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("+447700900002", detail.getStringExtra("number"));

        // deleting on the search screen also drops the row from the contacts list behind it
        ((SwipeRevealLayout) list.getChildAt(1).findViewById(R.id.swipe_reveal)).open(false);
        list.getChildAt(1).findViewById(R.id.delete_number_imagevieww).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_item).performClick();
        // The contacts list behind the search screen drops Dan Brown, leaving Anna Bell and Zoe
        // Ray. The search list keeps only Anna Bell, the remaining match for "an".
        waitFor(() -> page.getChildCount() == 2);
        assertEquals(List.of("Anna Bell", "Zoe Ray"), rows(page, R.id.cname));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of("Anna Bell"), rows(list, R.id.cname));
    }

    @Test
    public void detailListsHistoryAndTogglesTheBlock() throws Exception {
        // Two incoming calls from one number, at 1000 ms and 2000 ms, give the history exactly two
        // rows.
        for (long date : new long[]{1000L, 2000L}) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, "+447700900001");
            call.put(CallLog.Calls.DATE, date);
            call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
            resolver.insert(CallLog.Calls.CONTENT_URI, call);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactDetail.class)
                .putExtra("number", "+447700900001").putExtra("name", "Anna Bell");
        ContactDetail detail = Robolectric.buildActivity(ContactDetail.class, open).setup().get();
        // The photo placeholder shows the first letter of the name extra, A for Anna Bell.
        assertEquals("A", ((TextView) detail.findViewById(R.id.contact_photo_textview)).getText().toString());
        RecyclerView history = detail.findViewById(R.id.contact_detail_recyclerview);
        waitFor(() -> history.getChildCount() == 2);

        TextView label = detail.findViewById(R.id.block_identifier_text);
        // Each tap flips the block. The first tap adds the number and sets the label to Unblock;
        // the second removes it and restores Block.
        detail.findViewById(R.id.block_button).performClick();
        assertTrue(BlockedNumberContract.isBlocked(detail, "+447700900001"));
        assertEquals("Unblock", label.getText().toString());
        detail.findViewById(R.id.block_button).performClick();
        assertFalse(BlockedNumberContract.isBlocked(detail, "+447700900001"));
        assertEquals("Block", label.getText().toString());

        detail.findViewById(R.id.block_list_button).performClick();
        // follow asserts that the block list button started BlockList.
        follow(detail, BlockList.class);
    }

    @Test
    public void blockListUnblocksAfterConfirm() throws Exception {
        block("+447700900001");
        block("+447700900002");
        Lockupoption_Activity menu = Robolectric.buildActivity(Lockupoption_Activity.class).setup().get();
        menu.findViewById(R.id.cv_blocklist).performClick();
        BlockList blockList = follow(menu, BlockList.class);
        RecyclerView list = blockList.findViewById(R.id.blocked_recycler);
        waitFor(() -> list.getChildCount() == 2);

        list.getChildAt(0).findViewById(R.id.unblock_button).performClick();
        // Cancelling the confirm dialog must leave both numbers blocked.
        ShadowDialog.getLatestDialog().findViewById(R.id.deletecancel_item).performClick();
        assertEquals(2, blocked());
        // The button view is kept so it can be tapped again after confirming, while it still
        // belongs to the removed row.
        View removed = list.getChildAt(0).findViewById(R.id.unblock_button);
        removed.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_item).performClick();
        removed.performClick(); // tapped again before the list redraws: nothing happens
        // One row and one provider entry remain, so the extra tap did not unblock +447700900002 as
        // well.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, blocked());
        // Row 0 held +447700900001, so +447700900002 is the one left.
        assertEquals(List.of("+447700900002"), rows(list, R.id.bnumber));
    }

    @Test
    public void detailWithNoNameOrNumberListsItsCalls() throws Exception {
        // a withheld caller: no number, no name, no photo
        ContentValues call = new ContentValues();
        call.putNull(CallLog.Calls.NUMBER);
        call.put(CallLog.Calls.DATE, 1000L);
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        resolver.insert(CallLog.Calls.CONTENT_URI, call);
        // Built with no extras, so the screen has neither a number nor a name. It must still list
        // the call stored with a null number.
        ContactDetail detail = Robolectric.buildActivity(ContactDetail.class).setup().get();
        RecyclerView history = detail.findViewById(R.id.contact_detail_recyclerview);
        waitFor(() -> history.getChildCount() == 1);
    }

    @Test
    public void closedScreensStopListening() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        contact("Anna Bell", "+447700900001");
        ActivityController<Lockupoption_Activity> menu = Robolectric.buildActivity(Lockupoption_Activity.class).setup();
        // Built directly, not through the menu.
        ActivityController<Contact_two_list_Activity> contacts = Robolectric.buildActivity(Contact_two_list_Activity.class).setup();
        contacts.recreate(); // rotated: the first page is gone, the new one answers the search screen
        // Built after the recreate; its single row shows the contact still loads.
        ActivityController<SearchNumberActivity> search = Robolectric.buildActivity(SearchNumberActivity.class).setup();
        RecyclerView list = search.get().findViewById(R.id.search_recycler);
        waitFor(() -> list.getChildCount() == 1);

        // once every screen is closed, a contacts change reaches none of them
        search.pause().stop().destroy();
        contacts.pause().stop().destroy();
        menu.pause().stop().destroy();
        // Broadcasts from while the screens were open are cleared, so the check below sees only
        // what follows the insert.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        contact("Dan Brown", "+447700900002");
        shadowOf(Looper.getMainLooper()).idle();
        // Looper idled after the insert. An empty broadcast list means nothing was broadcast in
        // response to the change.
        assertEquals(List.of(), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
    }

    @Test
    public void contactsClosedBeforeTheirListLoads() {
        // the background load runs only after the screen is gone
        List<Runnable> tasks = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the load can be started only after
        // destroy.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Robolectric.buildActivity(Contact_two_list_Activity.class).setup().pause().stop().destroy();
        // Setup queued exactly one background task.
        assertEquals(1, tasks.size());
        // The load runs, then the main looper delivers its result to the destroyed screen. The
        // test passes only if neither step throws.
        tasks.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noContactsAndNoHistoryShowTheirNotes() throws Exception {
        View page = page(contacts());
        waitFor(() -> page.findViewById(R.id.nocontacts_text).getVisibility() == View.VISIBLE);
        // With an empty contacts book, alphabet_container stays hidden while the note shows.
        assertEquals(View.GONE, page.findViewById(R.id.alphabet_container).getVisibility());

        // Only a number is given: no name extra and no call-log rows for it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactDetail.class).putExtra("number", "+447700900009");
        ContactDetail detail = Robolectric.buildActivity(ContactDetail.class, open).setup().get();
        waitFor(() -> detail.findViewById(R.id.contactdetailnohistory).getVisibility() == View.VISIBLE);
        // Without a name, the number is shown in the contact_name view.
        assertEquals("+447700900009", ((TextView) detail.findViewById(R.id.contact_name)).getText().toString());
    }
}
