/*
 * Robolectric tests of the SuktaDetail screen. Each test opens it with the extras that the Rig
 * Veda tab's first row passes, then drives it through clicks and direct callback calls. The tests
 * check the header texts and the verse list, next/previous navigation, the section picker dialog,
 * and the recitation player. The player is backed by ShadowMediaPlayer, so each playback test
 * first registers media info for every URL it expects the screen to stream. A few tests change one
 * value of the sample data with Screens.useSampleWith before opening the screen, and the @After
 * hook calls Screens.useSample so the next test starts from the sample data again.
 */
package in.tallebex.vedas;

import static in.tallebex.vedas.Screens.idle;
import static in.tallebex.vedas.Screens.row;
import static in.tallebex.vedas.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Robolectric shadows the looper, dialogs, toasts, connectivity and MediaPlayer, so the whole
 * screen runs in the JVM and can be inspected through those shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class SuktaDetailTest {

    /**
     * This runs after every test, including tests that never changed the data, so no test depends
     * on the order the tests run in.
     */
    @After
    public void sampleData() {
        Screens.useSample();
    }

    /** SuktaDetail as the Rig Veda tab's first row starts it. */
    static SuktaDetail openMandala1() {
        // The extras are key/value pairs in order. The assertions below show "Mandala 01" reaching
        // txtmandaleng and "मण्डल 01" reaching txtsankmandal; the other values are passed exactly
        // as the first row would pass them.
        return Screens.start(SuktaDetail.class, "STRING", "01##1", "MANDALE", "Mandala 01", "MANDALS", "मण्डल 01", "SUKTAINDEX", "0");
    }

    static RecyclerView verses(SuktaDetail activity) {
        return activity.findViewById(R.id.verssukta);
    }

    static int imageOf(SuktaDetail activity) {
        // This compares the resource id the button's drawable was created from, because two
        // Drawable instances from the same resource are not equal; tests then check it against
        // R.drawable.btn_play or btn_pause.
        return shadowOf(((ImageButton) activity.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensTheMandalasFirstSection() {
        SuktaDetail activity = openMandala1();

        assertEquals("Sukta. : 001", text(activity, R.id.txtsukta));
        assertEquals("Mandala 01", text(activity, R.id.txtmandaleng));
        assertEquals("मण्डल 01", text(activity, R.id.txtsankmandal));
        assertEquals("Seer 1", text(activity, R.id.txtfrom));
        assertEquals("Deity 1", text(activity, R.id.txtto));
        assertEquals("Metre 1", text(activity, R.id.txtmeter));
        // The load indicator must be hidden again once the section's data has arrived.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
        assertEquals(2, verses(activity).getAdapter().getItemCount());
        View first = row(verses(activity), 0);
        assertEquals("प्रथमः मन्त्रः", text(first, R.id.txtsanverse));
        assertEquals("prathamaḥ mantraḥ |", text(first, R.id.txtother));
        // Only the prefix is checked, because txtrik holds more text after the Mandala.Sukta.Rik
        // reference.
        assertTrue(text(first, R.id.txtrik).startsWith("Mandala. Sukta. Rik 1.1.1"));
    }

    @Test
    public void nextAndPreviousFollowTheSectionsPaths() {
        SuktaDetail activity = openMandala1();

        // The first section has no previous one, so Prev must leave it on 001 rather than move or
        // blank the screen.
        activity.findViewById(R.id.btnprev).performClick();
        // Each click is followed by idle() before any assertion, because the new section's content
        // is only in place after queued work has run.
        idle();
        assertEquals("Sukta. : 001", text(activity, R.id.txtsukta));
        activity.findViewById(R.id.btnnext).performClick();
        idle();
        assertEquals("Sukta. : 002", text(activity, R.id.txtsukta));
        assertEquals("Seer 2", text(activity, R.id.txtfrom));
        activity.findViewById(R.id.btnprev).performClick();
        idle();
        assertEquals("Sukta. : 001", text(activity, R.id.txtsukta));
    }

    @Test
    public void aNextPathOutsideRigvedaIsIgnored() throws Exception {
        // The first section's next path is replaced by a value outside the rigveda tree. Next must
        // then keep section 001 on screen and leave the load indicator hidden rather than
        // spinning.
        Screens.useSampleWith("rigveda/01/01-001/n", "epilogue");
        SuktaDetail activity = openMandala1();

        activity.findViewById(R.id.btnnext).performClick();
        idle();
        assertEquals("Sukta. : 001", text(activity, R.id.txtsukta));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void aVerseWithAMissingFieldShowsNothingOfTheSection() throws Exception {
        // With one verse field set to null, the screen shows none of the section: the title stays
        // empty and no adapter is ever set on the verse list.
        Screens.useSampleWith("rigveda/01/01-001/verses/1/samh_dev_acc", null);
        SuktaDetail activity = openMandala1();

        assertEquals("", text(activity, R.id.txtsukta));
        assertNull(verses(activity).getAdapter());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void sectionDialogMarksInterpretationsAndLoadsThePick() {
        SuktaDetail activity = openMandala1();
        // The menu item is taken from the toolbar that serves as the action bar, and
        // onOptionsItemSelected is called directly because Robolectric does not open the overflow
        // menu.
        MenuItem item = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(R.id.actionsection);

        activity.onOptionsItemSelected(item);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.findViewById(R.id.sectiongrid);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("2", text(row(grid, 1), R.id.sectionno));
        // The marker on row 0 is shown and the one on row 1 is hidden, following what the sample
        // data marks for each section.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.imageView2).getVisibility());
        assertEquals(View.INVISIBLE, row(grid, 1).findViewById(R.id.imageView2).getVisibility());

        // Tapping a card must both dismiss the dialog and load that section, here 002.
        row(grid, 1).findViewById(R.id.card_books).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Sukta. : 002", text(activity, R.id.txtsukta));
    }

    @Test
    public void recitationPlaysPausesResumesSeeksAndStops() {
        String url = "http://localhost/audio/01-001.mp3";
        // MediaInfo(60000, 100) gives a 60000 ms track that takes 100 ms to prepare. So the 200 ms
        // idle below is long enough for preparation to finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        SuktaDetail activity = openMandala1();
        View play = activity.findViewById(R.id.btnPlay);

        ((ViewGroup) activity.findViewById(R.id.fab_reveal_layout)).getChildAt(0).performClick();
        // Clicking the reveal layout's first child swaps in the secondary view that holds the
        // player controls.
        assertTrue(play.isShown());

        play.performClick();
        // The spinner shows as soon as Play is clicked, while the stream is still preparing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar4).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar4).getVisibility());
        assertEquals(R.drawable.btn_pause, imageOf(activity));

        // Once prepared, Play toggles between pausing and resuming, and the icon follows the state
        // each time.
        play.performClick();
        assertEquals(R.drawable.btn_play, imageOf(activity));
        play.performClick();
        assertEquals(R.drawable.btn_pause, imageOf(activity));

        SeekBar seek = activity.findViewById(R.id.songProgressBar);
        seek.setProgress(50);
        // setProgress does not fire touch callbacks, so onStopTrackingTouch is called by hand;
        // after 150 ms the position must still read 50.
        activity.onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(50, seek.getProgress());

        // Stop returns both the icon and the seek bar to their starting state.
        activity.findViewById(R.id.btnstop).performClick();
        assertEquals(R.drawable.btn_play, imageOf(activity));
        assertEquals(0, seek.getProgress());

        // Closing the player hides the controls again.
        activity.findViewById(R.id.search_close_btn).performClick();
        assertFalse(play.isShown());
    }

    @Test
    public void recitationToastsWithoutAudioOrNetwork() {
        // The second section in the sample has no recording, so Play must toast instead of
        // preparing anything.
        SuktaDetail mandala2 = Screens.start(SuktaDetail.class, "STRING", "02##2", "MANDALE", "Mandala 02", "MANDALS", "मण्डल 02", "SUKTAINDEX", "1");
        mandala2.findViewById(R.id.btnPlay).performClick();
        assertEquals("No audio Available", ShadowToast.getTextOfLatestToast());

        SuktaDetail mandala1 = openMandala1();
        // With no active network, Play toasts the connection message and the spinner stays hidden.
        shadowOf((ConnectivityManager) mandala1.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        mandala1.findViewById(R.id.btnPlay).performClick();
        assertEquals("Please check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, mandala1.findViewById(R.id.progressBar4).getVisibility());
    }

    @Test
    public void aSectionWithoutOneRecordingStillLeadsOn() throws Exception {
        // One recording of the first section is removed from the data; moving to the next section
        // must still work.
        Screens.useSampleWith("rigveda/01/01-001/audio/South_Indian_Brahmins", null);
        SuktaDetail activity = openMandala1();

        activity.findViewById(R.id.btnnext).performClick();
        idle();
        assertEquals("Sukta. : 002", text(activity, R.id.txtsukta));
    }

    @Test
    public void aPausedRecitationGivesWayToTheNextSections() {
        // The one-element array lets the lambda store the shadow of the latest MediaPlayer
        // created, since a lambda cannot assign a local variable.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        for (String url : new String[] {"http://localhost/audio/01-001.mp3", "http://localhost/audio/01-002.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 100));
        }
        SuktaDetail activity = openMandala1();
        View play = activity.findViewById(R.id.btnPlay);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // This second click pauses the prepared stream before the test moves on.
        play.performClick();

        activity.findViewById(R.id.btnnext).performClick();
        idle();
        // After Next, Play must start a fresh preparation for 002, not resume the paused 001
        // player. The latest player's data source is therefore the 002 URL.
        play.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar4).getVisibility());
        assertEquals(DataSource.toDataSource("http://localhost/audio/01-002.mp3"), player[0].getDataSource());
    }

    @Test
    public void aStreamThatFailsFreesThePlayButton() {
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/audio/01-001.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 100));
        SuktaDetail activity = openMandala1();
        View play = activity.findViewById(R.id.btnPlay);
        play.performClick();

        // An IO error while preparing must hide the spinner; a later click then prepares again and
        // reaches the pause icon after 200 ms.
        player[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar4).getVisibility());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(R.drawable.btn_pause, imageOf(activity));
    }
}
