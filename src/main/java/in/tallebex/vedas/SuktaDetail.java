/*
 * Shows one section of a Rig Veda sukta loaded from the Firebase Realtime Database: its header,
 * its verse list, paging to neighbouring sections, a section picker dialog and a streamed
 * recording. onCreate reads the sukta number from the launching intent and loads section 001.
 * GetVerseData parses a snapshot into SuktaDetailGtSt and VersesDetailGtSt objects, which
 * ShowDataDetail and ShowDataVerse put on screen; it also stores the next, previous and own paths
 * that the buttons and verse taps use later. Both loaders share mFirebaseDatabase and
 * valueEventListener, so removepreviouslistner must run before a new path is loaded. Playback uses
 * one MediaPlayer whose state is tracked by the paused flag and by the buffering spinner's
 * visibility.
 */
package in.tallebex.vedas;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.truizlop.fabreveallayout.FABRevealLayout;
import com.truizlop.fabreveallayout.OnRevealChangeListener;

import gettersetter.SuktaDetailGtSt;
import gettersetter.SuktaNoAurbindoInter;
import gettersetter.VersesDetailGtSt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.TypefaceSpan;
import utils.Typefaces;
import utils.Utilities;
import utils.Utils;

/**
 * Implements the player's completion callback and the seek bar's callbacks itself, so onCreate
 * registers both with this.
 */
public class SuktaDetail extends AppCompatActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener{

    RelativeLayout mainrelative;
    ProgressBar pb;
    TextView txtfrom,txtto,txtmeter,txthfrom,txthmeter,txthto,txtinfo,txtsukta,
            txtmandal,txtsanmandal,txtaudiofirst,BtnNext,BtnPrev,txthmusic;
    /**
     * index holds the raw STRING extra, and suktano is its part before "##". strsectionfirebase is
     * the key of the last loaded snapshot. strnext, strprev and currentquery take the n, p and u
     * values of that snapshot; they stay null until the first section loads.
     * suktanoforaurbindointer is the SUKTAINDEX extra.
     */
    String index,suktano,strengmandal,strsanmandal,noofSection,currentsection,
    strsectionfirebase,strnext,strprev,currentquery,suktanoforaurbindointer;
    ArrayList<String> arrayListsection;
    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    //FAB reveal Views
    RelativeLayout secondaryrelative;
    ImageButton closeview;
    //Music player declaration
    ImageButton btnPlay,btnNext,btnPrevious,btnstop;
    private MediaPlayer mp;
    private Utilities utilities;
    private Handler mHandler = new Handler();
    private SeekBar songProgressBar;
    /**
     * paused is set after a pause or a completed track, so the next play tap calls start() instead
     * of loading the url again. IsBuffer is only ever set to false in this class. playall and
     * firsttime are only reset, by the stop paths.
     */
    boolean IsBuffer=false,paused=false,playall=false,firsttime=false;
    ProgressBar bufferprogress;
    /**
     * An empty value means the current section has no recording. ShowDataDetail sets it for each
     * loaded section, and the play button checks it before doing anything else.
     */
    String AudioUrl="";
    //Firebase Initialisation
    private FirebaseDatabase mFirebaseInstance;
    /**
     * The one reference both GetVerseData and GetInterpritationData write to.
     * removepreviouslistner can only detach from whatever path this field points at when it runs.
     */
    private DatabaseReference mFirebaseDatabase;
    /**
     * The persistent listener attached to mFirebaseDatabase. It is kept in a field so it can be
     * detached later.
     */
    ValueEventListener valueEventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        //**************************************Back Press************************************************
        Drawable upArrow;
        ActionBar actionBar = getSupportActionBar();
        // add back arrow to toolbar
        actionBar.setDisplayHomeAsUpEnabled(true);
        try {
            // Context.getDrawable(int) exists only from API 21. Older devices go through
            // Resources.getDrawable instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            }
            else {
                upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            }
            // SRC_ATOP keeps the arrow's shape and alpha and replaces its colour with the tint.
            upArrow.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        //**************************************************Initialization*******************************
        setActionBarTitle(SuktaDetail.this,"", getSupportActionBar());
        mainrelative = (RelativeLayout)findViewById(R.id.mainrelative);
        pb = (ProgressBar)findViewById(R.id.progressbar);
        //Adding TextVew id
        txtto =(TextView)findViewById(R.id.txtto);
        txtfrom =(TextView)findViewById(R.id.txtfrom);
        txtmeter =(TextView)findViewById(R.id.txtmeter);
        txthto =(TextView)findViewById(R.id.txthto);
        txthfrom =(TextView)findViewById(R.id.txthfrom);
        txthmeter =(TextView)findViewById(R.id.txthmeters);
        txtinfo =(TextView)findViewById(R.id.txtinfo);
        txtsukta =(TextView)findViewById(R.id.txtsukta);
        txtmandal = (TextView)findViewById(R.id.txtmandaleng);
        txtsanmandal =(TextView)findViewById(R.id.txtsankmandal);
        txtaudiofirst =(TextView)findViewById(R.id.txtfirstsudio);
        txthmusic =(TextView)findViewById(R.id.txtmusic);
        mRecyclerView = (RecyclerView)findViewById(R.id.verssukta);
        BtnNext = (TextView)findViewById(R.id.btnnext);
        BtnPrev = (TextView)findViewById(R.id.btnprev);
        btnPlay = (ImageButton)findViewById(R.id.btnPlay);
        closeview =(ImageButton)findViewById(R.id.search_close_btn);
        btnNext = (ImageButton)findViewById(R.id.btnNext);
        btnPrevious = (ImageButton)findViewById(R.id.btnPrevious);
        btnstop = (ImageButton)findViewById(R.id.btnstop);
        bufferprogress = (ProgressBar)findViewById(R.id.progressBar4);
        secondaryrelative = (RelativeLayout)findViewById(R.id.secondaryid);

        //*****************RecyclerView*******************************
        try {
            // Nested scrolling is turned off so the list does not take part in nested scrolling
            // with a parent view.
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(SuktaDetail.this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        //********************************************************Getting Intent*******************************
        try{
            Bundle bundle = this.getIntent().getExtras();
            // The inner try means a missing mandala or index extra does not stop the STRING extra
            // from being read below.
            try {
                strengmandal = bundle.getString("MANDALE");
                strsanmandal = bundle.getString("MANDALS");
                suktanoforaurbindointer = bundle.getString("SUKTAINDEX");
            }
            catch (Exception e){
                e.printStackTrace();
            }
            index = bundle.getString("STRING");
            // For example "12##x" gives suktano "12", and "x" goes to Utils.getSectionCount. The
            // first part becomes both path segments of every section query.
            String [] splitstring = index.split("##");
            suktano = splitstring[0];
            noofSection = Utils.getSectionCount(splitstring[1]);
            // 1 formats to "001". This matches zero-padded keys such as "12-001", which the picker
            // dialog also builds.
            currentsection = String.format("%03d",1);
            try {
                setActionBarTitle(SuktaDetail.this,strengmandal, getSupportActionBar());
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try{
            // The Next and Prev buttons get their font without a null check. The other views below
            // only get a font when Typefaces.get returns one.
            BtnNext.setTypeface(Typefaces.get(SuktaDetail.this,"CharlotteSans_nn"));
            BtnPrev.setTypeface(Typefaces.get(SuktaDetail.this,"CharlotteSans_nn"));
            if(Typefaces.get(SuktaDetail.this,"Sanskrit_2003")!= null) {
                txtsanmandal.setTypeface(Typefaces.get(SuktaDetail.this, "Sanskrit_2003"));
            }
            if(Typefaces.get(SuktaDetail.this,"Charlotte_Sans")!= null) {
                txtinfo.setTypeface(Typefaces.get(SuktaDetail.this, "Charlotte_Sans"));
                txthmusic.setTypeface(Typefaces.get(SuktaDetail.this, "Charlotte_Sans"));
                txthmeter.setTypeface(Typefaces.get(SuktaDetail.this, "Charlotte_Sans"));
                txthfrom.setTypeface(Typefaces.get(SuktaDetail.this, "Charlotte_Sans"));
                txthto.setTypeface(Typefaces.get(SuktaDetail.this, "Charlotte_Sans"));
                txtsukta.setTypeface(Typefaces.get(SuktaDetail.this, "Charlotte_Sans"));
            }
            if(Typefaces.get(SuktaDetail.this,"CharlotteSans_nn")!= null){
                txtmandal.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
                txtaudiofirst.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
                txtmeter.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
                txtfrom.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
                txtto.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        //***********************************Music Player********************
        try {
            songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);
            // One MediaPlayer serves the whole activity. playSong reuses it through reset(), and
            // onDestroy releases it.
            mp = new MediaPlayer();
            utilities = new Utilities();

            // Listeners
            songProgressBar.setOnSeekBarChangeListener(this); // Important
            mp.setOnCompletionListener(this); // Important
        }
        catch (Exception e){
            e.printStackTrace();
        }


        try {
            // Declared final so the click listeners below can capture it.
            final FABRevealLayout fabRevealLayout = (FABRevealLayout) findViewById(R.id.fab_reveal_layout);
            configureFABReveal(fabRevealLayout);
            //**Clicking the secondary view returns to the main view**
            secondaryrelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    fabRevealLayout.revealMainView();
                }
            });
            //***************Close the secondary menu********************************
            fabRevealLayout.revealMainView();
            closeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fabRevealLayout.revealMainView();
                }
            });

        }
    catch (Exception e){
        e.printStackTrace();
    }

        //**********************************Button click*************************************
        BtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    removepreviouslistner();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    GetVerseData(strnext);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                //Stopping Audio
                try {
                    playall = false;
                    firsttime = false;
                    // While the buffering spinner shows, the stop block returns early. Preparation
                    // then carries on and the track starts even though the section has changed.
                    if ((bufferprogress.getVisibility() == View.VISIBLE))
                        return;
                    // A paused player is stopped too. With paused cleared, the next play tap goes
                    // through musicplayer and playSong, which reset and reload the player.
                    if (mp != null && (mp.isPlaying() || paused)) {
                        IsBuffer = false;
                        paused = false;
                        mp.stop();
                        btnPlay.setImageResource(R.drawable.btn_play);
                        songProgressBar.setProgress(0);
                        songProgressBar.setMax(100);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //************************Button Click********************************
        BtnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    removepreviouslistner();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                try {
                    GetVerseData(strprev);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                //Stopping Audio
                try {
                    playall = false;
                    firsttime = false;
                    if ((bufferprogress.getVisibility() == View.VISIBLE))
                        return;
                    if (mp != null && (mp.isPlaying() || paused)) {
                        IsBuffer = false;
                        paused = false;
                        mp.stop();
                        btnPlay.setImageResource(R.drawable.btn_play);
                        songProgressBar.setProgress(0);
                        songProgressBar.setMax(100);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //************************Buffering listener***********************************
        try {
            // The spinner toggled here also serves as the busy flag. Play, stop, Next and Prev all
            // return early while it is visible.
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {

                    switch (what) {

                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:

                            bufferprogress.setVisibility(View.VISIBLE);
                            break;

                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:

                            bufferprogress.setVisibility(View.INVISIBLE);
                            break;

                    }
                    // Returning false reports the info as not handled. The spinner change above
                    // has already taken effect either way.
                    return false;
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }

        //*********************************************Button click event*************************************
        btnstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    playall = false;
                    firsttime = false;
                    if ((bufferprogress.getVisibility() == View.VISIBLE))
                        return;
                    if (mp != null && (mp.isPlaying() || paused)) {
                        IsBuffer = false;
                        paused = false;
                        mp.stop();
                        btnPlay.setImageResource(R.drawable.btn_play);
                        songProgressBar.setProgress(0);
                        songProgressBar.setMax(100);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Three cases. A playing track is paused. A paused or completed track is
                    // resumed with start(). Any other state starts a fresh load, but only when a
                    // network is available.
                    if(!(AudioUrl==null || AudioUrl.equals(""))) {
                        if ((bufferprogress.getVisibility() == View.VISIBLE))
                            return;
                        if (mp != null && mp.isPlaying()) {
                            mp.pause();
                            // Changing button image to play button
                            paused = true;
                            btnPlay.setImageResource(R.drawable.btn_play);
                        } else if (mp != null) {
                            // onCompletion also sets paused. In that case start() plays the
                            // finished track again from the beginning without fetching the url
                            // again.
                            if (paused) {
                                mp.start();
                                // Changing button image to pause button
                                btnPlay.setImageResource(R.drawable.btn_pause);
                            } else {
                                // Network is checked here and again inside musicplayer before
                                // playSong runs.
                                if (Utils.haveNetworkConnection(SuktaDetail.this)) {
                                    try {
                                        musicplayer(AudioUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.makeText(SuktaDetail.this, "Please check internet connection", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                    else {
                        Toast.makeText(SuktaDetail.this,"No audio Available",Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //**********************************Getting data for section*****************************************
        try {
            // With suktano "12", the first load requests "rigveda/12/12-001".
            GetVerseData( "rigveda/" + suktano + "/" + suktano + "-" + currentsection);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /*
  Configuring the reveal listener to know when the menu is being shown or hidden
   */
    private void configureFABReveal(FABRevealLayout fabRevealLayout) {
        fabRevealLayout.setOnRevealChangeListener(new OnRevealChangeListener() {
            @Override
            public void onMainViewAppeared(FABRevealLayout fabRevealLayout, View mainView) {

            }
            @Override
            public void onSecondaryViewAppeared(FABRevealLayout fabRevealLayout, View secondaryView) {
            }
        });
    }
    /**
     * Detaches only from the path mFirebaseDatabase holds right now. Called after the field has
     * been reassigned, it would leave the old path's listener attached. Before any load the
     * reference is null and nothing happens.
     */
    public void removepreviouslistner(){
        try {
            if (mFirebaseDatabase != null) {
                mFirebaseDatabase.removeEventListener(valueEventListener);
                valueEventListener = null;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Creates a fresh listener on each load. It does nothing with the data; it is the handle
     * removepreviouslistner detaches later. All parsing happens in the single-value listeners.
     */
    private void InitListener(){
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }
    //**************************************Get Interpretation Data********************************
    public void GetInterpritationData(String urlstr){
        // Only non-empty paths that contain the interpretations segment are loaded. Anything else
        // leaves the screen unchanged.
        if(!(urlstr ==null || urlstr.equals("") || urlstr.isEmpty())){
            if(urlstr.contains("sriAurobindoInterpretations")){
                //Getting firebase ref
                try {
                    // The section's listener is detached before the field points elsewhere.
                    removepreviouslistner();
                    pb.setVisibility(View.VISIBLE);
                    // keepSynced(true) makes the Firebase client keep this path's local copy up to
                    // date, so later reads can be served from the cache.
                    mFirebaseInstance = FirebaseDatabase.getInstance();
                    mFirebaseDatabase = mFirebaseInstance.getReference(urlstr);
                    mFirebaseDatabase.keepSynced(true);
                    try {
                        InitListener();
                        mFirebaseDatabase.addValueEventListener(valueEventListener);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // This one-shot listener builds the dialog once. It is separate from the
                // persistent listener attached above.
                mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try{
                                ArrayList<SuktaNoAurbindoInter> arr = new ArrayList<SuktaNoAurbindoInter>();
                            // Entries are numbered by position, starting at 1. count is
                            // incremented even when an entry fails, so numbers stay aligned. For
                            // example, if the second of three children is not a Boolean, the
                            // dialog shows 1 and 3.
                            int count = 1;
                            Iterator<DataSnapshot> iter  =  dataSnapshot.getChildren().iterator();
                            while (iter.hasNext()){
                                DataSnapshot dataSnapshot1 = iter.next();
                                try {
                                    SuktaNoAurbindoInter sectionNo = new SuktaNoAurbindoInter();
                                    sectionNo.setSuktano("" + count);
                                    // A value that is not a Boolean throws ClassCastException. The
                                    // entry is then dropped from the list.
                                    sectionNo.setIsaurbindointer((Boolean)dataSnapshot1.getValue());
                                    arr.add(sectionNo);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                                count++;
                            }
                            pb.setVisibility(View.INVISIBLE);
                            // With no usable entries the spinner is hidden and no dialog opens.
                            if(!arr.isEmpty()){
                                ShowDialog(arr);
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();
                            pb.setVisibility(View.INVISIBLE);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        try{
                            pb.setVisibility(View.INVISIBLE);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
    /**
     * Accepts only non-empty paths containing "rigveda". It does not detach the previous listener
     * itself; every caller except onCreate's first load calls removepreviouslistner before calling
     * this.
     */
    public void GetVerseData(String urlstr){
        if(!(urlstr ==null || urlstr.equals("") || urlstr.isEmpty())){
            if(urlstr.contains("rigveda")){
                //Getting firebase ref
                try {
                    pb.setVisibility(View.VISIBLE);
                    mFirebaseInstance = FirebaseDatabase.getInstance();
                    mFirebaseDatabase = mFirebaseInstance.getReference(urlstr);
                    mFirebaseDatabase.keepSynced(true);
                    try {
                        InitListener();
                        mFirebaseDatabase.addValueEventListener(valueEventListener);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // The one-shot listener does all the parsing and then hands the results to the two
                // display methods.
                mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try{
                            ArrayList<VersesDetailGtSt> arr = new ArrayList<VersesDetailGtSt>();
                            SuktaDetailGtSt sectionDetail = new SuktaDetailGtSt();


                            try {
                                // The key is the last path segment, for example "12-003".
                                // ShowDataDetail later takes the section number from it.
                                strsectionfirebase = dataSnapshot.getKey();
                                // The recordings and the url may be missing and are then null. Every
                                // other header field is required. The first missing one makes
                                // getValue() null and the resulting exception skips the remaining
                                // assignments. Because n, p and u are read last, currentquery,
                                // strnext and strprev then keep the previous section's values.
                                sectionDetail.setSouth_Indian_Brahmins((String) dataSnapshot.child("audio").child("South_Indian_Brahmins").getValue());
                                sectionDetail.setSri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta((String) dataSnapshot.child("audio").child("Sri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta").getValue());
                                sectionDetail.setFrom(dataSnapshot.child("info").child("from").getValue().toString());
                                sectionDetail.setMeters(dataSnapshot.child("info").child("meters").getValue().toString());
                                sectionDetail.setTo(dataSnapshot.child("info").child("to").getValue().toString());
                                sectionDetail.setHasInterpretation((Boolean)dataSnapshot.child("hasInterpretation").getValue());
                                sectionDetail.setN(dataSnapshot.child("n").getValue().toString());
                                sectionDetail.setP(dataSnapshot.child("p").getValue().toString());
                                sectionDetail.setU(dataSnapshot.child("u").getValue().toString());
                                sectionDetail.setUrl((String) dataSnapshot.child("url").getValue());

                                // These three fields drive the Next and Prev buttons and the path
                                // sent with each verse tap.
                                try {
                                    currentquery = sectionDetail.getU();
                                    strnext = sectionDetail.getN();
                                    strprev = sectionDetail.getP();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Each verse child must have all nine text fields. A missing one
                            // throws inside toString(), the outer catch only hides the spinner,
                            // and the previously shown section stays on screen.
                            Iterator<DataSnapshot> iter = dataSnapshot.child("verses").getChildren().iterator();
                            while (iter.hasNext()){
                                DataSnapshot dataSnapshot1 = iter.next();
                                VersesDetailGtSt versesDetailGtSt = new VersesDetailGtSt();
                                versesDetailGtSt.setPada_dev_acc(dataSnapshot1.child("pada_dev_acc").getValue().toString());
                                versesDetailGtSt.setPada_dev_nonacc(dataSnapshot1.child("pada_dev_nonacc").getValue().toString());
                                versesDetailGtSt.setPada_transl_acc(dataSnapshot1.child("pada_transl_acc").getValue().toString());
                                versesDetailGtSt.setPada_dev_acc(dataSnapshot1.child("pada_dev_acc").getValue().toString());
                                versesDetailGtSt.setPada_transl_nonacc(dataSnapshot1.child("pada_transl_nonacc").getValue().toString());
                                versesDetailGtSt.setSamh_dev_acc(dataSnapshot1.child("samh_dev_acc").getValue().toString());
                                versesDetailGtSt.setSamh_dev_nonacc(dataSnapshot1.child("samh_dev_nonacc").getValue().toString());
                                versesDetailGtSt.setSamh_transl_acc(dataSnapshot1.child("samh_transl_acc").getValue().toString());
                                versesDetailGtSt.setSamh_transl_nonacc(dataSnapshot1.child("samh_transl_nonacc").getValue().toString());

                                // The rik children are joined with a newline after each one. For
                                // example, children "a" and "b" give "a\nb\n".
                                StringBuilder build = new StringBuilder();
                                Iterator<DataSnapshot> iter1 = dataSnapshot1.child("rik").getChildren().iterator();
                                while (iter1.hasNext()){
                                    DataSnapshot dataSnapshot2 = iter1.next();
                                    build.append(dataSnapshot2.getValue().toString() + "\n");
                                }
                                versesDetailGtSt.setRikstr(build.toString());
                                arr.add(versesDetailGtSt);
                            }
                            // The header goes first, because ShowDataDetail is what makes the main
                            // layout visible.
                            try{
                                ShowDataDetail(sectionDetail);
                                ShowDataVerse(arr);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();
                            pb.setVisibility(View.INVISIBLE);
                        }
                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        try{
                            pb.setVisibility(View.INVISIBLE);
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies a parsed header on the UI thread. runOnUiThread runs the block at once if the caller
     * is already on that thread, and otherwise posts it.
     */
    public void ShowDataDetail(final SuktaDetailGtSt sectionDetail){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The layout becomes visible on the first successful load and stays visible
                    // after that.
                    if(mainrelative.getVisibility()==View.INVISIBLE){
                        mainrelative.setVisibility(View.VISIBLE);
                    }
                    pb.setVisibility(View.INVISIBLE);
                    try {
                        // The url comes from the second audio child. It is reset to empty when
                        // that child is missing, so the play button reports no audio rather than
                        // replaying the previous section's track.
                        if((sectionDetail.getSri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta()==null || sectionDetail.getSri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta().equals(""))){
                            AudioUrl = "";
                        }
                        else{
                            AudioUrl = sectionDetail.getSri_Shyama_Sundara_Sharma_and_Sri_Satya_Krishna_Bhatta();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    //Displaying Section no
                    try {
                        // "12-003" splits into "12" and "003", so the label reads "Sukta. : 003".
                        // A key without "-" throws, and the old label stays.
                        String[] sectionsplit = strsectionfirebase.split("-");
                        txtsukta.setText("Sukta. : " + sectionsplit[1]);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    txtmandal.setText("" + strengmandal);
                    txtsanmandal.setText(""+strsanmandal);
                    txtto.setText("" + sectionDetail.getTo());
                    txtfrom.setText(""+sectionDetail.getFrom());
                    txtmeter.setText("" + sectionDetail.getMeters());
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds a new adapter for each loaded section. The cast holds because GetVerseData always
     * passes an ArrayList.
     */
    public void ShowDataVerse(final List<VersesDetailGtSt> list){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VerseRecycler to_rv_adapter = new VerseRecycler(SuktaDetail.this, (ArrayList<VersesDetailGtSt>) list);
                mRecyclerView.setAdapter(to_rv_adapter);
            }
        });
    }



    @Override
    public void onCompletion(MediaPlayer arg0) {

        try {
            paused = true;
            btnPlay.setImageResource(R.drawable.btn_play);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

    }
    /**
     * When user starts moving the progress handler
     * */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    /**
     * When user stops moving the progress handler
     * */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The pending update is removed first so only one update loop runs once updateProgressBar
        // posts it again.
        mHandler.removeCallbacks(mUpdateTimeTask);
        // The bar's position is turned into milliseconds using the track's total duration, and the
        // player then seeks to that point.
        int totalDuration = mp.getDuration();
        int currentPosition = utilities.progressToTimer(seekBar.getProgress(), totalDuration);
        // forward or backward to certain seconds
        mp.seekTo(currentPosition);
        // update timer progress again
        updateProgressBar();
    }
    /**
     * Updates the seek bar with the playback position
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            try {

                long totalDuration = mp.getDuration();
                long currentDuration = mp.getCurrentPosition();

                int progress = utilities.getProgressPercentage(currentDuration, totalDuration);
                // Updating progress bar
                songProgressBar.setProgress(progress);

                // Running this task again after 100 milliseconds
                mHandler.postDelayed(this, 100);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    /**
     * Update timer on seekbar
     */
    public void updateProgressBar() {
        // The first tick runs 100 ms after this call. Later ticks come from the task reposting
        // itself.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }
    //******************************************MusicPlayer************************************************
    public void musicplayer(String url){

        try{
            paused = false;

            try {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        IsBuffer = false;
                        mp.stop();
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            try {
                if (IsBuffer == false) {
                    if(Utils.haveNetworkConnection(SuktaDetail.this)) {
                        playSong("" + url);
                    }
                    else{
                        Toast.makeText(SuktaDetail.this,"Please check internet connection",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (mp.isPlaying()) {
                        if (mp != null) {
                            mp.pause();
                            // Changing button image to play button
                            btnPlay.setImageResource(R.drawable.btn_play);
                        }
                    } else {
                        // Resume song
                        if (mp != null) {
                            mp.start();
                            // Changing button image to pause button
                            btnPlay.setImageResource(R.drawable.btn_pause);
                        }
                    }
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    //*************************************************PlaySong***************************************************************************
    public void playSong(String url) {
        try {
            bufferprogress.setVisibility(View.VISIBLE);
            mp.reset();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(url);
            // prepareAsync returns at once. Playback begins only in the onPrepared callback
            // registered next.
            mp.prepareAsync();
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer player) {
                    // Starts playback as soon as preparation finishes. The UI updates are posted
                    // to the main thread separately.
                    player.start();
                    SuktaDetail.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bufferprogress.setVisibility(View.INVISIBLE);
                                // Changing button image to pause button
                                btnPlay.setImageResource(R.drawable.btn_pause);
                                // A maximum of 100 matches the percentage that mUpdateTimeTask
                                // writes into the bar.
                                songProgressBar.setProgress(0);
                                songProgressBar.setMax(100);
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }
                            // updating progress bar
                            updateProgressBar();
                        }
                    });
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                public boolean onError(MediaPlayer arg0, int arg1, int arg2) {

                    // The spinner is the controls' busy check, so it goes. Returning true marks
                    // the error as handled, so MediaPlayer does not go on to call onCompletion.
                    bufferprogress.setVisibility(View.INVISIBLE);
                    return true;
                }
            });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Each failure before preparation hides the spinner so the controls respond again. The
            // play icon is left as it was.
            bufferprogress.setVisibility(View.INVISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            bufferprogress.setVisibility(View.INVISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            bufferprogress.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Shared stop routine, used before opening a verse. It does nothing while the player is
     * preparing and also stops a paused track, resetting the bar to 0 of 100.
     */
    public void stopAudio(){
        try {
            playall = false;
            firsttime = false;
            if ((bufferprogress.getVisibility() == View.VISIBLE))
                return;
            if (mp != null && (mp.isPlaying() || paused)) {
                IsBuffer = false;
                paused = false;
                mp.stop();
                btnPlay.setImageResource(R.drawable.btn_play);
                songProgressBar.setProgress(0);
                songProgressBar.setMax(100);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    //********************************************Option Menu*******************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.suktadetail_menu, menu);
        // The section action is always shown. Tapping it opens the interpretation-based section
        // picker.
        menu.findItem(R.id.actionsection).setVisible(true);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the back key. Unknown items return false so other handlers
        // can process them.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.actionsection:
                try {
                    getSuktaDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
        }
        return false;
    }
    //********************************************************************************************
    public void getSuktaDetail(){
        try {
            // Appends the SUKTAINDEX extra to the fixed interpretations path. That prefix is what
            // passes GetInterpritationData's contains check.
            GetInterpritationData("rigveda/sriAurobindoInterpretations/" + suktanoforaurbindointer);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the labels "1" to N from noofSection. For example, "3" gives "1", "2", "3". A
     * non-numeric count throws NumberFormatException, which is caught, leaving the list empty.
     */
    public void getSections(){
        try {
            arrayListsection =  new ArrayList<String>();
            for(int i=0;i<Integer.parseInt(noofSection);i++){
                arrayListsection.add(""+((i) + 1));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    //**************************************************************************************************************
    public void ShowDialog(final ArrayList<SuktaNoAurbindoInter> sections){
        final Dialog mydialog = new Dialog(SuktaDetail.this);
        mydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mydialog.setContentView(R.layout.suktasectiondialog_layout);
        mydialog.setCancelable(true);
        RecyclerView my_recycler_view = (RecyclerView) mydialog.findViewById(R.id.sectiongrid);
        TextView textClose =(TextView)mydialog.findViewById(R.id.textView);
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        my_recycler_view.setAdapter(new DataAdapter(this,sections,mydialog));
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });
        mydialog.show();
    }
    // Resizes the list view so that all its rows fit
    public void getListViewSizeverses(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        int totalHeight = myListView.getPaddingTop() + myListView.getPaddingBottom();
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            if (listItem instanceof ViewGroup) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // measure(0, 0) passes UNSPECIFIED on both axes, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight() + 2;
        }
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
    }
    /**
     * Grid adapter for the picker dialog. Each cell shows a section number and a marker for
     * entries whose value was true.
     */
    public class DataAdapter
            extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
        Dialog dialog;
        private ArrayList<SuktaNoAurbindoInter> sections;
        private Context context;
        public DataAdapter(Context context, ArrayList<SuktaNoAurbindoInter> sections,Dialog mydialog) {
            this.sections = sections;
            this.context = context;
            this.dialog = mydialog;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(layoutView);
            return viewHolder;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.sectionids.setText(sections.get(position).getSuktano());
            try {
                if(sections.get(position).isIsaurbindointer()){
                    holder.imgaurbindointer.setVisibility(View.VISIBLE);
                }
                else{
                    holder.imgaurbindointer.setVisibility(View.INVISIBLE);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }

            holder.suktanocard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order: detach the old listener, build the path, close the dialog, load.
                    // Section "7" of sukta "12" becomes "rigveda/12/12-007".
                    try {
                        removepreviouslistner();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        String strsection = sections.get(position).getSuktano();
                        String strQuery = "rigveda/" + suktano + "/" + suktano + "-" + String.format("%03d",Integer.parseInt(strsection));
                        dialog.dismiss();
                        GetVerseData(strQuery);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return sections.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView sectionids;
            CardView suktanocard;
            ImageView imgaurbindointer;
            public ViewHolder(View itemView) {
                super(itemView);
                imgaurbindointer = (ImageView)itemView.findViewById(R.id.imageView2);
                sectionids = (TextView) itemView.findViewById(R.id.sectionno);
                suktanocard = (CardView) itemView.findViewById(R.id.card_books);
            }
        }
    }

    //**************************************************************************************************
    public class  CustomGridViewAdapter extends BaseAdapter{
        private Context mContext;
        ArrayList<String> sectionarray;
        public CustomGridViewAdapter(Context c,ArrayList<String> section){
            mContext = c;
            sectionarray = section;
        }
        @Override
        public int getCount() {
            return sectionarray.size();
        }
        @Override
        public Object getItem(int arg0) {
            return null;
        }
        @Override
        public long getItemId(int arg0) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            LayoutInflater inflater = (LayoutInflater) mContext .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                grid = inflater.inflate(R.layout.grid_row_layout, null);
                TextView textView = (TextView) grid.findViewById(R.id.sectionno);
                textView.setText(sectionarray.get(position));
            } else {
                grid = convertView;
            }
            return grid;
        }
    }
    //************************************************Set toolbar title************************************************
    public void setActionBarTitle(Context context, String title, ActionBar actionBar) {
        try {
            if (Typefaces.get(context, "CharlotteSans_nn") != null) {
                SpannableString title_str = new SpannableString(title);
                int actionTextColor = Color.BLACK;
                // use span to set text color
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        actionTextColor);
                title_str.setSpan(colorSpan, 0, title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title_str.setSpan(new TypefaceSpan(context, "CharlotteSans_nn"), 0,
                        title_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // set action bar title
                actionBar.setTitle(title_str);
            } else {
                actionBar.setTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //*******************************************Back Button*********************************************
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    //*******************************************On Destroy************************************************
    @Override
    protected void onDestroy() {
        // Releases the player, then detaches the database listener so the current path stops
        // delivering updates to this finished activity. System.gc() is only a request to the
        // runtime.
        super.onDestroy();
        try {
            if (mp != null) {
                mp.release();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            removepreviouslistner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }
    /**
     * Fonts are applied once, when the holder is created, rather than on every bind.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtverse_san,txtother,txtrik;
        CardView click;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            click = (CardView)itemView.findViewById(R.id.card_view_info);
            txtverse_san =(TextView)itemView.findViewById(R.id.txtsanverse);
            txtother =(TextView)itemView.findViewById(R.id.txtother);
            txtrik = (TextView)itemView.findViewById(R.id.txtrik);

            try {
                Utils.SetSanskritFont(SuktaDetail.this, txtverse_san);
                if (Typefaces.get(SuktaDetail.this, "CharlotteSans_nn") != null) {
                    txtother.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View view) {
        }
    }
    /**
     * Shows each verse's unaccented pada text and unaccented samhita transliteration along with
     * its rik lines. A tap opens that verse in VerseDetail.
     */
    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        private List<VersesDetailGtSt> itemList;
        public VerseRecycler(Context context, ArrayList<VersesDetailGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }
        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.verseslist_row, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }
        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
            final VersesDetailGtSt versesDetailGtSt = itemList.get(position);
            holder.txtverse_san.setText("" + versesDetailGtSt.getPada_dev_nonacc());
            holder.txtother.setText("" + versesDetailGtSt.getSamh_transl_nonacc());
            holder.txtrik.setText(""+versesDetailGtSt.getRikstr());
            // Audio is stopped before VerseDetail opens. The path is currentquery, the section's u
            // value, followed by "/verses/" and this row's zero-based index. For example, row 0
            // appends "/verses/0".
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        stopAudio();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        String strquery = currentquery + "/verses/" + position;
                        Intent myintent = new Intent(context, VerseDetail.class);
                        myintent.putExtra("STRING",strquery);
                        startActivity(myintent);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return this.itemList.size();
        }
    }
    //************************************************************************************************************************
    public class VersesADapter extends BaseAdapter {
        private List<VersesDetailGtSt> arr;
        Context context;
        public VersesADapter(Context context, List<VersesDetailGtSt> arrtemp) {
            // Take passed values from the constructor and assign them to the class wide variables
            arr = arrtemp;
            this.context = context;
        }
        @Override
        public int getCount() {
            return arr.size();
        }
        @Override
        public Object getItem(int position) {
            return arr.get(position);
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Declare Variables
            Holder holder;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            final VersesDetailGtSt tempValues = arr.get(position);
            // A new row is inflated, and its fonts set, only when no recycled view is offered. A
            // recycled row already carries its Holder in the tag.
            if (convertView == null) {
                convertView = (RelativeLayout) inflater.inflate(R.layout.verseslist_row, parent, false);
                holder = new Holder();
                holder.click = (CardView)convertView.findViewById(R.id.card_view_info);
                holder.txtverse_san =(TextView)convertView.findViewById(R.id.txtsanverse);
                holder.txtother =(TextView)convertView.findViewById(R.id.txtother);
                holder.txtrik = (TextView)convertView.findViewById(R.id.txtrik);

                try {
                    Utils.SetSanskritFont(context, holder.txtverse_san);
                    if (Typefaces.get(SuktaDetail.this, "CharlotteSans_nn") != null) {
                        holder.txtother.setTypeface(Typefaces.get(SuktaDetail.this, "CharlotteSans_nn"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                convertView.setTag(holder);
            } else {
                holder = (Holder)convertView.getTag();
            }
            holder.txtverse_san.setText("" + tempValues.getPada_dev_acc());
            holder.txtother.setText(""+tempValues.getSamh_transl_acc());
            holder.txtrik.setText(""+tempValues.getRikstr());
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return convertView;
        }
        public class Holder
        {
            TextView txtverse_san,txtother,txtrik;

            CardView click;
        }
    }

}
