/*
 * Shows the glossary entry for one word passed in the launching intent's "WORD" extra, read from
 * the Firebase node dictionary/glossary/<word>. onCreate sets up the web view and action bar, then
 * calls GetWordDetail; its one-shot listener turns each child node into HTML lines and hands them
 * to ShowDataWeb, which wraps them in a styled page and loads it into WebChapter. WebChapter is
 * shared state, so it must be assigned in onCreate before any data arrives. Links in the page are
 * intercepted and opened in VerseDetail. The inner adapter and holder classes can bind
 * GlossaryGtSt items to card rows in a RecyclerView.
 */
package in.tallebex.vedas;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.GlossaryGtSt;

import java.util.ArrayList;
import java.util.List;

import utils.TypefaceSpan;
import utils.Typefaces;
import utils.Utils;

/**
 * Screen with one web view whose content comes entirely from the database read started in
 * onCreate.
 */
public class WordDetailActivity extends AppCompatActivity {
    private LinearLayoutManager mLayoutManager;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    /**
     * Word taken from the "WORD" extra; used both as the action bar title and as the last segment
     * of the database path.
     */
    String word;
    WebView WebChapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wordetail_layout);
        WebChapter=findViewById(R.id.webViewChapter);
        ActionBar actionBar = getSupportActionBar();
        try {
            Drawable drawable;
            // getDrawable(int) on Context exists only from Lollipop, so older devices use the
            // Resources call instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = getDrawable(R.drawable.abc_ic_ab_back_material);
            } else {
                drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            }

            // SRC_ATOP tints the back arrow's visible pixels with the primaryBlack color and keeps
            // its transparency.
            drawable.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The cast fails if the layout's view is not an ObservableWebView; the catch then
            // skips all of the settings below.
            WebChapter = (ObservableWebView) findViewById(R.id.webViewChapter);
            WebChapter.getSettings().setJavaScriptEnabled(true);
            WebChapter.getSettings().setBuiltInZoomControls(false);
            WebChapter.setHorizontalScrollBarEnabled(true);
            WebChapter.setHorizontalFadingEdgeEnabled(false);
            WebChapter.setHorizontalScrollbarOverlay(false);
            WebChapter.setVerticalScrollBarEnabled(true);
            WebChapter.setBackgroundColor(Color.parseColor("#ffffff"));
            WebChapter.getSettings().setDefaultFontSize(18);
            WebChapter.getSettings().setJavaScriptEnabled(true);
            WebChapter.getSettings().setAllowFileAccess(true);
            WebChapter.setWebChromeClient(new WebChromeClient());
            WebChapter.getSettings().setAppCacheEnabled(true);
            WebChapter.getSettings().setDomStorageEnabled(true);
           WebChapter.getSettings().setPluginState(WebSettings.PluginState.ON);
            // The later false call overrides the true set above, and together with LOAD_NO_CACHE
            // each load is fetched fresh.
            WebChapter.getSettings().setAppCacheEnabled(false);
            WebChapter.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Bundle extras = getIntent().getExtras();
            try {
                // If there are no extras, getExtras() returns null, this call throws and word
                // stays null.
                word= extras.getString("WORD");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // String concatenation turns a null word into the title "null".
                setActionBarTitle(this, ""+word, getSupportActionBar());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // For word "agni" this reads the node at dictionary/glossary/agni.
                GetWordDetail("dictionary/glossary/"+word);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebChapter.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Links to the site open the matching verse in the app
                    String[] str = url.split("http://scripture-site.example/");
                    try {
                        // A URL without the prefix splits into one element, so this throws, is
                        // caught, and no activity starts.
                        String s=str[1];
                        Intent
                                verseDetailIntent = new Intent(WordDetailActivity.this, VerseDetail.class);
                        verseDetailIntent.putExtra("STRING", s);
                        view.getContext().startActivity(verseDetailIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true for every URL stops the web view from navigating itself, so
                // clicks never leave the loaded page.
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing the cache after each page load, together with the no-cache settings,
                // keeps stale content from being shown.
                view.clearCache(true);
            }

        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) button is handled; it acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Sets the title in a custom typeface when Typefaces can load it, and falls back to the plain
     * text when it cannot.
     */
    public void setActionBarTitle(Context context, String txt, ActionBar bar) {
        try {
            if (Typefaces.get(context, "CharlotteSans_nn") != null) {
                SpannableString s = new SpannableString(txt);
                // Both spans cover the whole text from 0 to its length, so the title is entirely
                // black and in one font.
                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new TypefaceSpan(context, "CharlotteSans_nn"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                bar.setTitle(s);
            } else {
                bar.setTitle(txt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a reference at the given path and reads it once; the result is delivered
     * asynchronously to onDataChange.
     */
    public void GetWordDetail(String str) {
        try {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(str);
            // keepSynced(true) keeps a local copy of this node up to date, so later reads can be
            // served without a network round trip.
            mFirebaseDatabase.keepSynced(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single-value listener fires once with the current data and then detaches itself.
        mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">");
                ArrayList<GlossaryGtSt> gtSts = new ArrayList();
                // Children are visited in the snapshot's order, so entries appear in the page in
                // that order.
                for (DataSnapshot t : dataSnapshot.getChildren()) {
                    GlossaryGtSt glossaryGtSt = new GlossaryGtSt();
                    try {
                        // Both values are read before anything is appended, so a child missing w
                        // or m throws here and adds nothing for that entry.
                        stringBuffer.append(t.child("w").getValue().toString() + "<br/>" + t.child("m").getValue().toString());
                        glossaryGtSt.setM(t.child("m").getValue().toString());
                        glossaryGtSt.setW(t.child("w").getValue().toString());
                        gtSts.add(glossaryGtSt);
                        // Two breaks separate entries, so each entry shows w on one line, m on the
                        // next, then a blank line.
                        stringBuffer.append("<br/><br/>");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Called even with no children, in which case the page holds only the opening
                // markup.
                ShowDataWeb(stringBuffer.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void ShowDataWeb(String result) {
        // The web view must be touched on the UI thread; runOnUiThread runs the block at once if
        // already on it, or posts it otherwise.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // The head embeds a font from the app's assets through an @font-face rule and
                    // sets the body text style; the img rule scales images down to the view's
                    // width.
                    String head = "<html><head>" +
                            "<style type=\"text/css\">@font-face {" +
                            "font-family: MyFont;" +
                            "src: url(\"file:///android_asset/fonts/Sanskrit_2003.ttf\")}" +
                            "body {" +
                            "font-family: MyFont;" +
                            "font-size: 16px;" +
                            "color: #262626; line-height:1.3;" +
                            "background-color: #FFFFFF;}" +
                            "</style>"
                            + "<style type='text/css'>img { max-width: 100%; width: auto; height: auto; }</style>"
                            + "</head><body>";
                    String foot = "</body></html>";
                    String responseHtml = head + result + foot;
                    // With a null base URL the page has no origin of its own; the last argument is
                    // the history URL, also null.
                    WebChapter.loadDataWithBaseURL(null, responseHtml, "text/html", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Adapter that binds a list of GlossaryGtSt items, one card row each, in list order.
     */
    public class VerseRecycler extends RecyclerView.Adapter<RecyclerViewHolder> {
        private List<GlossaryGtSt> itemList;
        private Context context;

        public VerseRecycler(Context context, ArrayList<GlossaryGtSt> itemList) {
            this.itemList = itemList;
            this.context = context;
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the row root's layout params from the XML are not
            // applied.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.word_detail_row, null);
            RecyclerViewHolder rcv = new RecyclerViewHolder(layoutView);
            return rcv;
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            // Position comes from the RecyclerView and is always below getItemCount, so get()
            // stays in range.
            final GlossaryGtSt glosoryGT=  itemList.get(position);
            holder.section.setText(""+glosoryGT.getW());
            // m is parsed as HTML, so any markup in it is rendered as styled text rather than
            // shown as tags.
            holder.txtmore.setText(Html.fromHtml(glosoryGT.getM()));
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the list given to the constructor; a list changed later needs a notify call
            // to refresh the view.
            return this.itemList.size();
        }
    }
    /**
     * Holds the card and its two text views for one row and registers itself as the row's click
     * listener.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        CardView click;
        TextView  section,txtmore;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            click=itemView.findViewById(R.id.card_view_info);
            section=itemView.findViewById(R.id.txtsection);
            txtmore=itemView.findViewById(R.id.txtmore);
            try {
                // section gets the Sanskrit font from Utils; txtmore gets the same custom typeface
                // as the title, but only when it loads.
                Utils.SetSanskritFont(WordDetailActivity.this, section);
                if (Typefaces.get(WordDetailActivity.this, "CharlotteSans_nn") != null) {
                    txtmore.setTypeface(Typefaces.get(WordDetailActivity.this, "CharlotteSans_nn"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
