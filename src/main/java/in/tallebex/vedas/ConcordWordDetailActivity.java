/*
 * Shows the entries stored under one concordance word in Firebase and opens a verse screen when
 * one is tapped. onCreate reads the WORD and ID extras, titles the action bar with the word, and
 * passes "concordance/g1/" plus the word to GetWordDetail. That method sets up the reference,
 * attaches a lasting listener that onDestroy later detaches, and reads the node once. Each child
 * becomes a ConcordanceWordDetailGtSt filled from its ls, lt, rv and ref fields. ShowDataVerse
 * then hides the spinner and installs a VerseRecycler, whose rows start VerseDetail with that
 * row's ref in the "STRING" extra.
 */
package in.tallebex.vedas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.ConcordanceWordDetailGtSt;

import java.util.ArrayList;
import java.util.List;

import utils.TypefaceSpan;
import utils.Typefaces;
import utils.Utils;

public class ConcordWordDetailActivity extends AppCompatActivity {

    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    ProgressBar pb;
    /**
     * Holds the listener added in GetWordDetail so removepreviouslistner can detach it; it is set
     * back to null after removal.
     */
    ValueEventListener valueEventListener;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Stays null until GetWordDetail's runnable runs, which is why removepreviouslistner checks it
     * before use.
     */
    private DatabaseReference mFirebaseDatabase;
    /**
     * Read from the WORD extra and used both as the title and as the last path segment.
     */
    String word;
    String id;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.concordworddetail_layout);
        pb= (ProgressBar)findViewById(R.id.progressbar);
        mRecyclerView = (RecyclerView)findViewById(R.id.glossaryrecycler);
        final ActionBar actionBar = getSupportActionBar();
        try {
            Drawable upArrow;
            // Context.getDrawable(int) exists only from API 21, so older devices load the arrow
            // through Resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            } else {
                upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            }
            // SRC_ATOP keeps the arrow's shape and paints it with primaryBlack.
            upArrow.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        try
        {
            // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
            // re-measuring itself.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // With nested scrolling off, the list does not pass scroll events to a
            // nested-scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            // With no extras, getExtras returns null and the getString calls throw; word and id
            // then stay null.
            Bundle extras = getIntent().getExtras();
            try {
                word = extras.getString("WORD");
                id = extras.getString("ID");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            try {
                // The "" + word concatenation always passes a String, turning a null word into the
                // text "null".
                setActionBarTitle(this, "" + word, getSupportActionBar());
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            try {
                // For a word "abc" the path is "concordance/g1/abc".
                GetWordDetail("concordance/g1/" + word);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Detaches valueEventListener from the current reference; before GetWordDetail has created a
     * reference, nothing happens.
     */
    public void removepreviouslistner() {
        try {
            if (mFirebaseDatabase != null) {
                mFirebaseDatabase.removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Gives valueEventListener a new instance whose callbacks are empty; the rows are built by the
     * single-value listener in GetWordDetail.
     */
    private void InitListener()
    {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    /**
     * When Typefaces.get returns a face, the title becomes a black SpannableString with a
     * TypefaceSpan over its whole length; otherwise plain text is set. A thrown exception, such as
     * from a null actionBar, leaves the title unchanged.
     */
    public void setActionBarTitle(Context context, String fragmentTitle, ActionBar actionBar) {

        try
        {
            final Typeface typeface = Typefaces.get(context, "CharlotteSans_nn");
            if (typeface != null) {
                SpannableString title = new SpannableString(fragmentTitle);

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span;
                // both spans cover 0 to the full length.
                title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, fragmentTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setSpan(new TypefaceSpan(context, "CharlotteSans_nn"), 0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                actionBar.setTitle(title);
            } else {
                actionBar.setTitle(fragmentTitle);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The reference is set up inside a Runnable run on the main thread, which also shows the
     * spinner and lets onDestroy find the listener. The list is handed to the UI through
     * ShowDataVerse, which posts to the main thread.
     */
    public void GetWordDetail(final String Path)
    {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    pb.setVisibility(View.VISIBLE);
                    mFirebaseInstance = FirebaseDatabase.getInstance();
                    mFirebaseDatabase = mFirebaseInstance.getReference(Path);
                    // keepSynced(true) keeps this location's local copy updated even while no
                    // listener is attached.
                    mFirebaseDatabase.keepSynced(true);
                    try {
                        InitListener();
                        mFirebaseDatabase.addValueEventListener(valueEventListener);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Reads the node once; each direct child becomes one row, in the order the
                // snapshot lists them.
                mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        ArrayList<ConcordanceWordDetailGtSt> wordDetailGtSts = new ArrayList<ConcordanceWordDetailGtSt>();
                        for (DataSnapshot userSnapshot : dataSnapshot.getChildren()) {
                            ConcordanceWordDetailGtSt wordDetailGtSt = new ConcordanceWordDetailGtSt();

                            try {
                                // Only the text before the first '#' is kept: "a#b" gives "a", and
                                // a value with no '#' is kept whole. A missing ls child makes
                                // getValue return null, toString throws, and the catch leaves ls
                                // unset while the row is still added.
                                String arr2[] = userSnapshot.child("ls").getValue().toString().split("#");
                                String ls = arr2[0];
                                wordDetailGtSt.setLs(ls);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            try {
                                // Same cut at the first '#' as for ls.
                                String arr2[] = userSnapshot.child("lt").getValue().toString().split("#");
                                String lt = arr2[0];
                                wordDetailGtSt.setLt(lt);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // rv and ref are stored whole, with no '#' cut.
                                String rv = userSnapshot.child("rv").getValue().toString();
                                wordDetailGtSt.setRv(rv);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                String ref = userSnapshot.child("ref").getValue().toString();
                                wordDetailGtSt.setRef(ref);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Added even when some fields failed, so the row count equals the
                            // child count.
                            wordDetailGtSts.add(wordDetailGtSt);
                        }
                        // With no children only the spinner is hidden.
                        if (!wordDetailGtSts.isEmpty()) {
                            ShowDataVerse(wordDetailGtSts);
                        } else {
                            pb.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        try {
                            // On cancellation only the spinner is hidden and the list keeps
                            // whatever adapter it had.
                            pb.setVisibility(View.INVISIBLE);
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        };
        // runOnUiThread runs r at once when called on the main thread, as from onCreate, so the
        // reference exists before onCreate returns.
        runOnUiThread(r);
    }

    /**
     * Builds a new adapter on each call, replacing any earlier one; the cast needs an ArrayList,
     * which GetWordDetail passes.
     */
    public void ShowDataVerse(final List<ConcordanceWordDetailGtSt> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setVisibility(View.INVISIBLE);
                VerseRecycler rcAdapter = new VerseRecycler(ConcordWordDetailActivity.this, (ArrayList<ConcordanceWordDetailGtSt>) list);
                mRecyclerView.setAdapter(rcAdapter);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up button behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            // actionsection is consumed without any action; other items return false so other
            // handlers can take them.
            case R.id.actionsection:
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the lasting listener so the reference no longer calls into this finished
            // activity.
            removepreviouslistner();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        try {
            System.gc();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds one ConcordanceWordDetailGtSt per row; the constructor stores the given list itself,
     * so the row count follows that list.
     */
    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {
        private List<ConcordanceWordDetailGtSt> itemList;
        private Context context;

        public VerseRecycler(Context context, ArrayList<ConcordanceWordDetailGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.concordreflist_row, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
            final ConcordanceWordDetailGtSt wordDetailGtSt = itemList.get(position);
            // The "" + prefix turns a null field into the text "null" rather than throwing.
            holder.txtls.setText(""+wordDetailGtSt.getLs());
            holder.txtlt.setText(""+wordDetailGtSt.getLt());
            holder.txtrv.setText(""+wordDetailGtSt.getRv());
            // A new click listener replaces the old one on each bind; it captures this bind's
            // position.
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String ref = itemList.get(position).getRef();
                        Intent intent = new Intent(context, VerseDetail.class);
                        intent.putExtra("STRING", ref);
                        startActivity(intent);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.itemList.size();
        }
    }

    /**
     * Inner class, so it can pass the activity as the Context for Utils and Typefaces.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtls;
        TextView txtlt;
        TextView txtrv;
        CardView click;

        public RecyclerViewHolder(View view) {
            super(view);
            // The whole row gets this holder's empty onClick; taps on the card go to the listener
            // set in onBindViewHolder.
            view.setOnClickListener(this);
            click = (CardView)view.findViewById(R.id.card_view_info);
            txtls = (TextView) view.findViewById(R.id.txtls);
            txtlt = (TextView) view.findViewById(R.id.txtlt);
            txtrv = (TextView) view.findViewById(R.id.txtrv);
            try {
                // txtls takes the font from Utils.SetSanskritFont; txtlt and txtrv take
                // CharlotteSans_nn only when it loads, else they keep the default.
                Utils.SetSanskritFont(ConcordWordDetailActivity.this, txtls);
                final Typeface typeface = Typefaces.get(ConcordWordDetailActivity.this, "CharlotteSans_nn");
                if (typeface != null) {
                    txtlt.setTypeface(typeface);
                    txtrv.setTypeface(typeface);
                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {

        }
    }
}
