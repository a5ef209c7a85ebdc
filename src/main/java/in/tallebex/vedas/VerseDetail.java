/*
 * Shows one verse read from a Firebase Realtime Database path, with prev/next buttons that walk
 * the verses by following the keys each verse stores. onCreate binds the views, sets typefaces and
 * the action bar, then passes the path from the launching intent to GetVerseData. GetVerseData
 * attaches two listeners to the path: a persistent one held in a field and a single-shot one. The
 * single-shot listener copies the snapshot into a VersesDetailGtSt, records the next and previous
 * keys, and hands it to ShowDataDetail. ShowDataDetail fills the views and builds the share link
 * used by the menu action.
 */
package in.tallebex.vedas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.VersesDetailGtSt;

import java.util.HashMap;

import utils.TypefaceSpan;
import utils.Typefaces;

public class VerseDetail extends AppCompatActivity {
    /**
     * mainrelative holds the whole verse body and is hidden whenever loading or parsing fails. The
     * other two layouts wrap the optional English and Hindi interpretation texts.
     */
    RelativeLayout mainrelative, aurbindorelative, aurbindorelativehindi;
    ProgressBar pb;
    /**
     * BtnNext and BtnPrev are TextViews used as buttons; every other view here only receives text
     * or a typeface.
     */
    TextView txtrik, txthsdwa, txthstwa, txthsda, txthsta, txthpdwa, txthptwa, txthpda,
            txthpta, txtsdwasan, txtstwa, txtsdasan, txtsta, txtpdwasan,
            txtptwa, txtpdasan, txtpta, txtsriaurbiondo, txthaurbindo, txthaurbindohhindi,
            txtaurbondohindi, BtnNext, BtnPrev;

    /**
     * Reference to the verse currently loaded. It is replaced on every GetVerseData call, so
     * removepreviouslistner can only detach from the most recent path.
     */
    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Persistent listener attached to mFirebaseDatabase, created fresh by InitListener each time a
     * verse loads.
     */
    ValueEventListener valueEventListener;
    /**
     * strnext and strprev are database paths copied from the n and p children of the last loaded
     * verse. They stay null until the first load, and GetVerseData ignores a null path, so the
     * buttons do nothing before then.
     */
    String strnext, strprev, verseno;
    /**
     * Base prefix for the share link. ShowDataDetail appends "rigveda/" and the verse number to
     * it.
     */
    String sharelink = "http://scripture-library.example/";
    /**
     * Starts empty and is only set after a verse shows, so sharing before that sends an empty
     * text.
     */
    String finalsharedlink = "";

    /**
     * The layout must be set before any findViewById call, and the views must be bound before
     * GetVerseData runs, because its callback writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verse_detail);
        mainrelative = (RelativeLayout) findViewById(R.id.mainrelative);
        pb = (ProgressBar) findViewById(R.id.progressbar);

        txtrik = (TextView) findViewById(R.id.txtrik);

        txthsdwa = (TextView) findViewById(R.id.txthsdwa);
        txthstwa = (TextView) findViewById(R.id.txthstwa);
        txthsda = (TextView) findViewById(R.id.txthsda);
        txthsta = (TextView) findViewById(R.id.txthsta);

        txthpdwa = (TextView) findViewById(R.id.txthpdwa);
        txthptwa = (TextView) findViewById(R.id.txthptwa);
        txthpda = (TextView) findViewById(R.id.txthpda);
        txthpta = (TextView) findViewById(R.id.txthpta);


        txthaurbindo = (TextView) findViewById(R.id.txthaurbondo);
        txthaurbindohhindi = (TextView) findViewById(R.id.txthaurbondohindi);

        txtsdwasan = (TextView) findViewById(R.id.txtsdwasan);

        txtstwa = (TextView) findViewById(R.id.txtstwa);
        txtsdasan = (TextView) findViewById(R.id.txtsdasan);
        txtsta = (TextView) findViewById(R.id.txtsta);

        txtpdwasan = (TextView) findViewById(R.id.txtpdwasan);

        txtptwa = (TextView) findViewById(R.id.txtptwa);

        aurbindorelative = (RelativeLayout) findViewById(R.id.txtaurbondorelative);
        aurbindorelativehindi = (RelativeLayout) findViewById(R.id.txtaurbondorelativehinidi);
        txtaurbondohindi = (TextView) findViewById(R.id.txtaurbondohindi);

        txtpdasan = (TextView) findViewById(R.id.txtpdasan);
        txtpta = (TextView) findViewById(R.id.txtpta);
        txtsriaurbiondo = (TextView) findViewById(R.id.txtaurbondo);

        BtnNext = (TextView) findViewById(R.id.btnnext);
        BtnPrev = (TextView) findViewById(R.id.btnprev);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Tints the standard back arrow with primaryBlack. getDrawable(int) on the context needs
        // API 21, so older devices go through Resources. Any failure just leaves the default
        // arrow.
        try {
            Drawable upArrow = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            } else {
                upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            }

            upArrow.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // These two calls are not null-checked; TextView.setTypeface(null) falls back to the
            // default typeface.
            BtnNext.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));
            BtnPrev.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));


            // Each assignment runs only if Typefaces.get returns non-null for the name, so a
            // missing font leaves that view's default typeface. The views with dev in their field
            // names use Sanskrit_2003, while the other text views use one of the two Charlotte
            // names.
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthsdwa.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthstwa.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthsda.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthsta.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthpdwa.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthptwa.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthpda.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null)
                txthpta.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            if (Typefaces.get(VerseDetail.this, "Charlotte_Sans") != null) {
                txthaurbindo.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
                txthaurbindohhindi.setTypeface(Typefaces.get(VerseDetail.this, "Charlotte_Sans"));
            }

            if (Typefaces.get(VerseDetail.this, "Sanskrit_2003") != null) {
                txtsdwasan.setTypeface(Typefaces.get(VerseDetail.this, "Sanskrit_2003"));
                txtaurbondohindi.setTypeface(Typefaces.get(VerseDetail.this, "Sanskrit_2003"));

            }

            if (Typefaces.get(VerseDetail.this, "CharlotteSans_nn") != null)
                txtstwa.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));
            if (Typefaces.get(VerseDetail.this, "CharlotteSans_nn") != null)
                txtsta.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));
            if (Typefaces.get(VerseDetail.this, "Sanskrit_2003") != null)
                txtsdasan.setTypeface(Typefaces.get(VerseDetail.this, "Sanskrit_2003"));
            if (Typefaces.get(VerseDetail.this, "Sanskrit_2003") != null)
                txtpdwasan.setTypeface(Typefaces.get(VerseDetail.this, "Sanskrit_2003"));
            if (Typefaces.get(VerseDetail.this, "CharlotteSans_nn") != null)
                txtptwa.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));
            if (Typefaces.get(VerseDetail.this, "Sanskrit_2003") != null)
                txtpdasan.setTypeface(Typefaces.get(VerseDetail.this, "Sanskrit_2003"));
            if (Typefaces.get(VerseDetail.this, "CharlotteSans_nn") != null)
                txtpta.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));
            if (Typefaces.get(VerseDetail.this, "CharlotteSans_nn") != null)
                txtsriaurbiondo.setTypeface(Typefaces.get(VerseDetail.this, "CharlotteSans_nn"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The path comes from the "STRING" extra. If the intent has no extras, getExtras() returns
        // null, the outer catch logs it, and no verse is requested, leaving the body and progress
        // bar as the layout declares them.
        try {

            verseno = getIntent().getExtras().getString("STRING");
            System.out.println("versedetail con----" + verseno);
            try {

                GetVerseData(verseno);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        try
        {
            setActionBarTitle(VerseDetail.this, "Verse Detail", getSupportActionBar());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Next and Prev first detach the persistent listener from the current path, then load the
        // path stored from the last verse. Without the removal, the old reference would keep its
        // listener after mFirebaseDatabase moves to the new path.
        BtnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    removepreviouslistner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    GetVerseData(strnext);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        BtnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    removepreviouslistner();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {

                    GetVerseData(strprev);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Detaches the persistent listener from the current reference and clears the field. It does
     * nothing when no verse has been requested yet. The single-shot listener removes itself after
     * firing, so it needs no step here.
     */
    public void removepreviouslistner() {
        try {

            if (mFirebaseDatabase != null) {
                mFirebaseDatabase
                        .removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks are empty; the listener is registered only to keep a live listener on the
     * path.
     */
    private void InitListener() {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
    }

    /**
     * Acts only for a non-null, non-empty path containing "rigveda"; any other value returns
     * without showing the progress bar. The order matters: the progress bar is shown, the
     * reference is created and synced, the persistent listener is added, and then the single-shot
     * read runs. The display work all happens in the single-shot callback.
     */
    public void GetVerseData(String versedetails) {


        try {
            if (versedetails != null && !versedetails.equals("")
                    && !versedetails.isEmpty()) {
                if (versedetails.contains("rigveda")) {
                    try {
                        pb.setVisibility(View.VISIBLE);
                        mFirebaseInstance = FirebaseDatabase
                                .getInstance();

                        mFirebaseDatabase = mFirebaseInstance
                                .getReference(versedetails);

                        // keepSynced asks the client to keep a local copy of this path current, so
                        // revisiting a verse can be answered from the cache.
                        mFirebaseDatabase.keepSynced(true);
                        try {
                            InitListener();
                            mFirebaseDatabase
                                    .addValueEventListener(valueEventListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                    // This line sits outside the try that creates the reference. If getReference
                    // failed, the NullPointerException reaches the outer catch at the end of the
                    // method, which hides the progress bar.
                    mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot datasanp) {
                            // A new holder is made for each read, so values from the previous
                            // verse never carry over into this one.
                            VersesDetailGtSt versesDetailGtSt = new VersesDetailGtSt();
                            try {
                                // Each required child is read with getValue().toString(). A
                                // missing child therefore throws at its own line, and the fields
                                // after it stay unset. The catch then hides the body but still
                                // falls through to the next/prev copy and ShowDataDetail.
                                HashMap hashmap = (HashMap) datasanp.getValue();
                                versesDetailGtSt.setPada_dev_acc(datasanp.child("pada_dev_acc").getValue().toString());
                                versesDetailGtSt.setPada_dev_nonacc(datasanp.child("pada_dev_nonacc").getValue().toString());
                                versesDetailGtSt.setPada_transl_acc(datasanp.child("pada_transl_acc").getValue().toString());
                                versesDetailGtSt.setPada_dev_acc(datasanp.child("pada_dev_acc").getValue().toString());
                                versesDetailGtSt.setPada_transl_nonacc(datasanp.child("pada_transl_nonacc").getValue().toString());
                                versesDetailGtSt.setSamh_dev_acc(datasanp.child("samh_dev_acc").getValue().toString());
                                versesDetailGtSt.setSamh_dev_nonacc(datasanp.child("samh_dev_nonacc").getValue().toString());
                                versesDetailGtSt.setSamh_transl_acc(datasanp.child("samh_transl_acc").getValue().toString());
                                versesDetailGtSt.setSamh_transl_nonacc(datasanp.child("samh_transl_nonacc").getValue().toString());
                                versesDetailGtSt.setN(datasanp.child("n").getValue().toString());
                                versesDetailGtSt.setP(datasanp.child("p").getValue().toString());
                                versesDetailGtSt.setU(datasanp.child("u").getValue().toString());
                                // The two interpretation children are optional and are checked in
                                // the raw map before being read, so their absence does not abort
                                // parsing.
                                if (hashmap.get("sri_aurobindo_interpretation_en") != null) {

                                    versesDetailGtSt.setSri_aurobindo_interpretation_en(datasanp.child("sri_aurobindo_interpretation_en").getValue().toString());
                                }
                                if (hashmap.get("sri_aurobindo_interpretation_hi") != null) {
                                    versesDetailGtSt.setSri_aurobindo_interpretation_hi(datasanp.child("sri_aurobindo_interpretation_hi").getValue().toString());
                                }

                                // Joins every child of "rik" in database order, each followed by a
                                // newline. For children "a" and "b" the result is "a\nb\n".
                                StringBuilder stringBuilder = new StringBuilder();
                                for (DataSnapshot postSnapshot :
                                        datasanp.child("rik").getChildren()) {
                                    String str = postSnapshot
                                            .getValue().toString();
                                    stringBuilder.append(str + "\n");

                                }

                                versesDetailGtSt.setRikstr(stringBuilder.toString());
                            } catch (Exception e) {
                                e.printStackTrace();

                                mainrelative.setVisibility(View.INVISIBLE);

                            }

                            // Taken from this snapshot's n and p values, even if parsing failed
                            // partway, so the buttons always follow whatever the last read
                            // produced.
                            try {
                                strnext = versesDetailGtSt.getN();

                                strprev = versesDetailGtSt.getP();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ShowDataDetail(versesDetailGtSt);


                        }

                        // On a cancelled read only the spinner is hidden; the views keep showing
                        // the previous verse.
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            try {
                                pb.setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            pb.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Posts to the UI thread so it is correct whatever thread calls it. Any exception inside hides
     * the body, but the progress bar is only hidden on the normal branches.
     */
    public void ShowDataDetail(final VersesDetailGtSt versesDetailGtSt) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // A stored value whose string form is "null" is treated as no verse: the body
                    // and spinner are both hidden and nothing else is updated.
                    if (versesDetailGtSt.getSamh_dev_nonacc().equals("null")) {
                        mainrelative.setVisibility(View.INVISIBLE);
                        pb.setVisibility(View.INVISIBLE);
                    } else {
                        // Brings the body back if an earlier verse failed and hid it.
                        if (mainrelative.getVisibility() == View.INVISIBLE) {
                            mainrelative.setVisibility(View.VISIBLE);
                        }
                        pb.setVisibility(View.INVISIBLE);

                        // Prefixing "" turns a null getter result into the text "null" instead of
                        // throwing.
                        txtrik.setText("" + versesDetailGtSt.getRikstr());
                        txtsdwasan.setText(""
                                + versesDetailGtSt.getSamh_dev_nonacc());
                        txtstwa.setText(""
                                + versesDetailGtSt.getSamh_transl_nonacc());
                        txtsdasan.setText(""
                                + versesDetailGtSt.getSamh_dev_acc());
                        txtsta.setText(""
                                + versesDetailGtSt.getSamh_transl_acc());

                        txtpdwasan.setText(""
                                + versesDetailGtSt.getPada_dev_nonacc());
                        txtptwa.setText(""
                                + versesDetailGtSt.getPada_transl_nonacc());
                        txtpdasan.setText(""
                                + versesDetailGtSt.getPada_dev_acc());
                        txtpta.setText(""
                                + versesDetailGtSt.getPada_transl_acc());





                        // The English interpretation section is shown only when the value is
                        // non-null, not the text "null", and not empty. INVISIBLE keeps the
                        // section's space in the layout, unlike GONE.
                        if (versesDetailGtSt.getSri_aurobindo_interpretation_en() != null && !versesDetailGtSt.getSri_aurobindo_interpretation_en().equals("null") && !versesDetailGtSt.getSri_aurobindo_interpretation_en().equals("")) {
                            aurbindorelative.setVisibility(View.VISIBLE);
                            txtsriaurbiondo.setText(""
                                    + versesDetailGtSt.getSri_aurobindo_interpretation_en());

                        } else {
                            aurbindorelative.setVisibility(View.INVISIBLE);
                        }

                        // Same rule for the Hindi section, in its own try so a failure here does
                        // not skip building the share link.
                        try {
                            if (versesDetailGtSt.getSri_aurobindo_interpretation_hi() != null && !versesDetailGtSt.getSri_aurobindo_interpretation_hi().equals("null") && !versesDetailGtSt.getSri_aurobindo_interpretation_hi().equals("")) {
                                aurbindorelativehindi.setVisibility(View.VISIBLE);
                                txtaurbondohindi.setText("" + versesDetailGtSt.getSri_aurobindo_interpretation_hi());

                            } else {
                                aurbindorelativehindi.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }



                       // build the share link from the verse number at the start of the rik text
                       try
                       {
                           // Keeps the text before the first "(". The prefix is removed with a
                           // regex, where each "." matches any character, and then every literal
                           // dot becomes "/". For a rik string starting "Mandala. Sukta. Rik 1.2.3
                           // (", the steps give " 1.2.3 ", then " 1/2/3 ", then "1/2/3", so the
                           // link ends in "rigveda/1/2/3".
                           String longstr=versesDetailGtSt.getRikstr().split("\\(")[0];

                           String versenofetch = longstr.replaceAll("Mandala. Sukta. Rik", "");
                           versenofetch = versenofetch.replaceAll("\\.", "/");
                           versenofetch = versenofetch.trim();
                           finalsharedlink = sharelink + "rigveda/" + versenofetch;

                       }
                       catch (Exception ex)
                       {
                           ex.printStackTrace();
                       }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mainrelative.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item is forced visible. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.verses_detail_menu, menu);
        MenuItem menuItem=menu.findItem(R.id.actionshare);

        menuItem.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The home case handles the up arrow enabled in onCreate as a plain back press.
            // Unhandled items return false without calling super.
            case android.R.id.home:
                this.onBackPressed();
                return true;

            case R.id.actionshare:

                try {
                    share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }

        return false;

    }
    /**
     * Sends finalsharedlink as plain text through the system chooser, with a fixed subject line.
     */
    public void share() {
        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, "The Veda");
        myIntent.putExtra(Intent.EXTRA_TEXT, finalsharedlink);

        startActivity(Intent.createChooser(myIntent, "Share"));
    }

    /**
     * If the CharlotteSans_nn typeface loads, the whole title gets a black colour span and a
     * TypefaceSpan with that font. Otherwise the title is set as plain text in the default style.
     */
    public void setActionBarTitle(Context context, String title, ActionBar actionBar){
        try {
             if (Typefaces.get(context, "CharlotteSans_nn") != null) {
                SpannableString s = new SpannableString(title);
                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Update the action bar title with the TypefaceSpan instance
                s.setSpan(new TypefaceSpan(context, "CharlotteSans_nn"), 0, s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(s);
            }
            else
            {
                actionBar.setTitle(title);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Detaches the persistent listener so the last verse's reference no longer calls back into
     * this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            removepreviouslistner();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
