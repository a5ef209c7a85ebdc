/*
 * Shows the children of a Firebase Realtime Database path as a vertical RecyclerView list, and
 * opens EpilogueDetailActivity with a row's w and m values when that row is tapped. onCreateView
 * inflates the layout and sets up the list. onViewCreated then calls GetGlossary with the fixed
 * path "vedicSymbolism", which shows the progress bar, registers a persistent listener and runs a
 * one-time read. The one-time read builds an EpilogueGtSt from each child's "m" and "w" values and
 * hands the list to ShowDataVerse, which sets a new VerseRecycler adapter on the UI thread.
 * mFirebaseDatabase and valueEventListener are shared by GetGlossary and removepreviouslistner,
 * which onDestroyView calls to detach the persistent listener.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.EpilogueGtSt;

import in.tallebex.vedas.EpilogueDetailActivity;
import in.tallebex.vedas.R;

import java.util.ArrayList;
import java.util.List;

import utils.Typefaces;

public class VedicSymbolismFragment extends Fragment {
    private LinearLayoutManager mLayoutManager;
    private FirebaseDatabase mFirebaseInstance;
    /**
     * Reference to the path last passed to GetGlossary. removepreviouslistner uses it to detach
     * valueEventListener, and does nothing while it is still null.
     */
    private DatabaseReference mFirebaseDatabase;
    ProgressBar progressBar;
    /**
     * The persistent listener built by InitListener. It is null before the first GetGlossary call
     * and after removepreviouslistner.
     */
    ValueEventListener valueEventListener;
    View view;
    public RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment manager adds the
        // returned view itself.
        view = inflater.inflate(R.layout.glossary_layout, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.glossaryrecycler);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        try {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            mRecyclerView.setHasFixedSize(true);

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // With nested scrolling off, scroll gestures are not shared with a scrolling parent in
            // the layout.
            mRecyclerView.setNestedScrollingEnabled(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // GetGlossary is called here rather than in onCreateView, so progressBar and
        // mRecyclerView, which it and its callbacks use, are already set.
        GetGlossary("vedicSymbolism");
    }

    public void removepreviouslistner() {
        try {
            if (mFirebaseDatabase != null) {
                // Removal works only with the same listener object that was registered. The field
                // is cleared afterward so the detached listener is not kept.
                mFirebaseDatabase.removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void InitListener() {
        // Its callbacks leave the list and the progress bar unchanged. Rows come only from the
        // single-value read in GetGlossary.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
            }
        };
    }

    /**
     * ch is the database path to read. The progress bar is shown here. It is hidden when rows are
     * shown, when the path has no children (no adapter is set then), when the read is cancelled,
     * or when registering the read throws.
     */
    public void GetGlossary(String ch) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(ch);
            // keepSynced(true) keeps this path synced in the client's local cache even when no
            // listener is attached.
            mFirebaseDatabase.keepSynced(true);
            try {
                InitListener();
                mFirebaseDatabase.addValueEventListener(valueEventListener);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        try {
            // The one-time read delivers one snapshot and then unregisters itself, so later
            // changes at the path do not rebuild the list.
            mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<EpilogueGtSt> epilogueGtSts = new ArrayList<>();
                    // Rows keep the order in which the snapshot gives the children. For example, a
                    // path with three children, each having m and w, gives a three-item list and
                    // three rows.
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        EpilogueGtSt epilogueGtSt = new EpilogueGtSt();
                        epilogueGtSt.setM(postSnapshot.child("m").getValue().toString());
                        epilogueGtSt.setW(postSnapshot.child("w").getValue().toString());

                        epilogueGtSts.add(epilogueGtSt);
                    }

                    // An empty list sets no adapter, so any adapter already on the RecyclerView
                    // stays.
                    if (!epilogueGtSts.isEmpty()) {
                        ShowDataVerse(epilogueGtSts);
                    } else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    try {
                        progressBar.setVisibility(View.INVISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void ShowDataVerse(final List<EpilogueGtSt> chapterGtStList) {
        // getActivity() is null once the fragment is detached, and rows that arrive then are
        // dropped.
        if (getActivity() == null) {
            return;
        }
        // runOnUiThread runs the Runnable at once when already on the UI thread, and otherwise
        // posts it to that thread.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                // Each call replaces any earlier adapter with a new one. The cast needs the caller
                // to pass an ArrayList, as GetGlossary does.
                mRecyclerView.setAdapter(new VerseRecycler(getActivity(), (ArrayList<EpilogueGtSt>) chapterGtStList));
            }
        });
    }


    /**
     * As a non-static inner class, its startActivity call acts on the enclosing fragment.
     */
    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {

        private Context context;

        private List<EpilogueGtSt> itemList;

        /**
         * Keeps the caller's list by reference and does not copy it.
         */
        public VerseRecycler(Context context, ArrayList<EpilogueGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.epiqlist_row, null);

            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
            // position is the adapter position at bind time. The click listener reads the list at
            // that index.
            final EpilogueGtSt comm = itemList.get(position);
            // Only the w value is shown in the row. The m value is passed on only when the row is
            // tapped.
            holder.section.setText("" + comm.getW());
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        EpilogueGtSt comm = itemList.get(position);
                        // The Intent carries both values as string extras, which
                        // EpilogueDetailActivity reads by the keys WORD and MEANING.
                        Intent intent = new Intent(context,
                                EpilogueDetailActivity.class);
                        intent.putExtra("WORD", comm.getW());
                        intent.putExtra("MEANING", comm.getM());
                        startActivity(intent);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // The row count follows the list size. GetGlossary never passes an empty list, but an
            // empty one would show no rows.
            return itemList.size();
        }


    }

    /**
     * Looks up the row views once for each holder, so binding only sets the text and the click
     * listener.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView section, txtmore;
        RelativeLayout click;

        public RecyclerViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            click = (RelativeLayout) view.findViewById(R.id.card_view_info);
            section = (TextView) view.findViewById(R.id.txtsection);
            txtmore = (TextView) view.findViewById(R.id.txtmore);
            try {
                // Typefaces.get is asked for the face by name. The face is applied to section only
                // when it is non-null, and any exception leaves the default face in place.
                if (null != Typefaces.get(getActivity(), "CharlotteSans_nn")) {
                    section.setTypeface(Typefaces.get(getActivity(), "CharlotteSans_nn"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Detaches the persistent listener when the view goes away. The one-time read stays
            // registered until it fires, and ShowDataVerse drops its rows if the fragment is
            // detached by then.
            removepreviouslistner();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
