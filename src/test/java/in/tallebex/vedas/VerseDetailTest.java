/*
 * Robolectric tests of the VerseDetail screen. The screen is reached either by tapping a verse row
 * on SuktaDetail and following the started activity, or by starting it directly with a
 * slash-separated data path as its only extra. The tests check the verse texts, and Next/Prev
 * crossing from one sukta's last verse into the next sukta. They also check the share chooser, and
 * that the body is hidden when a verse field is missing. The @After hook restores the sample data
 * that useSampleWith changes.
 */
package in.tallebex.vedas;

import static in.tallebex.vedas.Screens.idle;
import static in.tallebex.vedas.Screens.row;
import static in.tallebex.vedas.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerseDetailTest {

    /**
     * This runs after every test so that the changed field in the last test cannot affect other
     * tests.
     */
    @After
    public void sampleData() {
        Screens.useSample();
    }

    static VerseDetail openVerse(String path) {
        return Screens.start(VerseDetail.class, "STRING", path);
    }

    @Test
    public void aVerseTappedInTheSuktaOpensWithItsTexts() {
        SuktaDetail sukta = SuktaDetailTest.openMandala1();
        // Screens.follow picks up the VerseDetail that this tap started from the sukta screen.
        row(SuktaDetailTest.verses(sukta), 0).findViewById(R.id.card_view_info).performClick();
        VerseDetail activity = Screens.follow(sukta, VerseDetail.class);

        assertEquals("Verse Detail", Screens.title(activity));
        // The reference and the sample note come first in txtrik, followed by a line break.
        assertTrue(text(activity, R.id.txtrik).startsWith("Mandala. Sukta. Rik 1.1.1 (sample verse)\n"));
        assertEquals("प्रथमः मन्त्रः ।", text(activity, R.id.txtsdwasan));
        assertEquals("prathamaḥ mantraḥ ||", text(activity, R.id.txtsta));
        assertEquals("प्रथमः मन्त्रः ।", text(activity, R.id.txtpdasan));
        assertEquals("prathamaḥ mantraḥ", text(activity, R.id.txtptwa));
        assertEquals("The first sample light.", text(activity, R.id.txtaurbondo));
        assertEquals("पहला नमूना प्रकाश।", text(activity, R.id.txtaurbondohindi));
        // The Hindi block shows for this verse; the second verse in the next test leaves it
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtaurbondorelativehinidi).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void nextAndPreviousFollowTheVersesPaths() {
        VerseDetail activity = openVerse("rigveda/01/01-001/verses/0");

        activity.findViewById(R.id.btnnext).performClick();
        // Verses are indexed from 0, so path verses/0 shows Rik 1.1.1 and Next gives 1.1.2. The
        // sample sukta has two verses, so the second Next crosses to 1.2.1 and Prev crosses back.
        idle();
        assertTrue(text(activity, R.id.txtrik).startsWith("Mandala. Sukta. Rik 1.1.2"));
        // Both interpretation blocks are hidden for the second verse.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtaurbondorelative).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtaurbondorelativehinidi).getVisibility());
        activity.findViewById(R.id.btnnext).performClick();
        idle();
        assertTrue(text(activity, R.id.txtrik).startsWith("Mandala. Sukta. Rik 1.2.1"));
        activity.findViewById(R.id.btnprev).performClick();
        idle();
        assertTrue(text(activity, R.id.txtrik).startsWith("Mandala. Sukta. Rik 1.1.2"));
    }

    @Test
    public void shareSendsTheScriptureLinkOfTheRik() {
        // Worked example: path 01-002/verses/1 is mandala 1, sukta 2 and index 1. The shared link
        // therefore ends in rigveda/1/2/2, because the rik number is the index plus one.
        VerseDetail activity = openVerse("rigveda/01/01-002/verses/1");
        MenuItem share = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(R.id.actionshare);

        activity.onOptionsItemSelected(share);
        // Share starts a chooser whose wrapped intent is an ACTION_SEND carrying the link as its
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://scripture-library.example/rigveda/1/2/2", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVerseWithAMissingFieldHidesTheBody() throws Exception {
        // With one pada field set to null, the whole body is hidden and the reference is never
        // filled in.
        Screens.useSampleWith("rigveda/01/01-001/verses/0/pada_dev_nonacc", null);
        VerseDetail activity = openVerse("rigveda/01/01-001/verses/0");

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mainrelative).getVisibility());
        assertEquals("", text(activity, R.id.txtrik));
    }
}
