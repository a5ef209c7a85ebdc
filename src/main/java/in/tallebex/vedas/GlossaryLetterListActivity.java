/*
 * Lists the glossary words stored under dictionary/glossary/<letter> in Firebase, with the letter
 * taken from the LETTER intent extra and shown as the title. GetConcordance attaches a persistent
 * listener with empty callbacks, then runs a single read whose children become
 * GlossaryWordListGtSt items. ShowDataVerse hands those items to the VerseRecycler adapter on the
 * UI thread. Tapping a row opens GlossaryWordMeaningActivity with the word and meaning as the WORD
 * and MEANING extras. The shared mFirebaseDatabase and valueEventListener fields let onDestroy
 * detach the persistent listener; letter must be set before GetConcordance builds its path.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.GlossaryWordListGtSt;

import java.util.ArrayList;
import java.util.List;

import utils.TypefaceSpan;
import utils.Typefaces;
import utils.Utils;

public class GlossaryLetterListActivity extends AppCompatActivity {
    /**
     * Read from the ID and LETTER extras; letter chooses the Firebase path and the title.
     */
    String id, letter;
    public RecyclerView mRecyclerView;

    /**
     * GetConcordance sets this reference, and removepreviouslistner detaches valueEventListener
     * from it.
     */
    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    private LinearLayoutManager mLayoutManager;
    ProgressBar pb;
    /**
     * Created by InitListener and cleared by removepreviouslistner.
     */
    ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glossary_layout);
        pb = (ProgressBar) findViewById(R.id.progressbar);
        ActionBar actionBar = getSupportActionBar();
        // Called outside the try, so the up button is enabled even if tinting the arrow fails.
        actionBar.setDisplayHomeAsUpEnabled(true);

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


        mRecyclerView = (RecyclerView) findViewById(R.id.glossaryrecycler);

        try {
            // If there are no extras, bd is null and getString throws; the catch leaves letter
            // null.
            Bundle bd = getIntent().getExtras();
            try {
                id = bd.getString("ID");
                letter = bd.getString("LETTER");
                try {
                    setActionBarTitle(GlossaryLetterListActivity.this, "" + letter, getSupportActionBar());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // setHasFixedSize lets the RecyclerView skip a relayout when adapter changes do not
            // alter its own size.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With letter a the path is dictionary/glossary/a; a null letter gives
            // dictionary/glossary/null.
            GetConcordance("dictionary/glossary/" + letter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Colors the whole title black and applies CharlotteSans_nn when Typefaces.get finds that
     * font; otherwise the plain title is set.
     */
    public void setActionBarTitle(Context ctx, String title, ActionBar actionBar) {
        try {
            Typeface font = Typefaces.get(ctx, "CharlotteSans_nn");
            if (font != null) {
                SpannableString s = new SpannableString(title);
                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new TypefaceSpan(ctx, "CharlotteSans_nn"), 0, s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(s);
            } else {
                actionBar.setTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches valueEventListener only when a reference was created, then clears the field;
     * anything thrown is caught.
     */
    public void removepreviouslistner() {
        try {
            if (mFirebaseDatabase != null) {
                mFirebaseDatabase.removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both callbacks are empty, so this listener only keeps the path under live listening until
     * removepreviouslistner detaches it.
     */
    private void InitListener() {
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    /**
     * The progress bar is hidden on cancel, on a thrown setup error, when a non-empty list is
     * shown, or when the result is empty, which leaves the list empty.
     */
    public void GetConcordance(String link) {
        try {
            // Shown before any read starts; each outcome listed above hides it again.
            pb.setVisibility(View.VISIBLE);
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(link);
            // keepSynced(true) keeps a local copy of this path synced.
            mFirebaseDatabase.keepSynced(true);


            try {
                // InitListener runs first so addValueEventListener gets the new listener object,
                // which is the one onDestroy later removes.
                InitListener();

                mFirebaseDatabase.addValueEventListener(valueEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // If the setup above threw before mFirebaseDatabase was set, this call throws, and the
            // catch below hides the progress bar.
            mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<GlossaryWordListGtSt> list = new ArrayList<>();
                    for (DataSnapshot contactSnapshot : dataSnapshot.getChildren()) {
                        GlossaryWordListGtSt contact = new GlossaryWordListGtSt();
                        // Each child must hold both "m" and "w". A missing key gives a null value,
                        // which throws here, and the entry is left out.
                        try {
                            contact.setM(contactSnapshot.child("m").getValue().toString());
                            contact.setW(contactSnapshot.child("w").getValue().toString());
                            list.add(contact);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (!list.isEmpty()) {
                        ShowDataVerse(list);
                    } else {
                        pb.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    try {
                        pb.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            pb.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cast to ArrayList holds because GetConcordance passes an ArrayList; any other List type
     * would throw ClassCastException inside the Runnable.
     */
    public void ShowDataVerse(final List<GlossaryWordListGtSt> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb.setVisibility(View.INVISIBLE);
                VerseRecycler mListAdapter = new VerseRecycler(GlossaryLetterListActivity.this, (ArrayList<GlossaryWordListGtSt>) list);
                mRecyclerView.setAdapter(mListAdapter);
            }
        });
    }

    /**
     * The holder's own onClick is empty; taps are handled by the listener that onBindViewHolder
     * sets on click.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView section, txtmore;
        RelativeLayout click;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            click = itemView.findViewById(R.id.card_view_info);
            section = (TextView) itemView.findViewById(R.id.txtsection);
            try {
                // A font setup error is caught, so the row still shows its text.
                Utils.SetSanskritFont(GlossaryLetterListActivity.this, section);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
        }
    }


    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        private List<GlossaryWordListGtSt> itemList;

        public VerseRecycler(Context context, ArrayList<GlossaryWordListGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_layout, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {

            final GlossaryWordListGtSt glossaryWordGtSt = itemList.get(position);
            holder.section.setText("" + glossaryWordGtSt.getW());


            // Each bind sets a new listener, replacing the one from the item the row showed
            // before.
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Reads the item at the position captured at bind time;
                        // EpilogueDetailActivity reads extras under the same WORD and MEANING
                        // names.
                        GlossaryWordListGtSt glossaryWordGtSt = itemList.get(position);
                        Intent intent = new Intent(context, GlossaryWordMeaningActivity.class);
                        intent.putExtra("WORD", glossaryWordGtSt.getW());
                        intent.putExtra("MEANING", glossaryWordGtSt.getM());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home behaves like back, actionsection is consumed with no action, and any other item is
        // left unhandled.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionsection:
                return true;
            default:
                return false;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Detaches the persistent listener so it stops receiving updates once the activity is
            // destroyed.
            removepreviouslistner();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // System.gc only asks the runtime to collect garbage; it does not force a collection.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
