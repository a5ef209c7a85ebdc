/*
 * Displays a word as the action bar title and its HTML meaning in a WebView, both taken from the
 * WORD and MEANING intent extras. onCreate sets up the back arrow and the WebView. It then
 * rewrites each relative link in the meaning into an absolute scripture URL and passes the result
 * to ShowDataWeb, which wraps it in a styled page and loads it on the UI thread. The WebViewClient
 * catches every link tap, rebuilds a verse key from the URL path and sends it to VerseDetail under
 * the STRING extra. GetWordDetail is a second way to feed ShowDataWeb, building the page from the
 * children of a Firebase path instead of from the extra.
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
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import gettersetter.GlossaryGtSt;

import java.util.ArrayList;

import utils.TypefaceSpan;
import utils.Typefaces;

/**
 * Shows one epilogue or vedic symbolism entry and its HTML meaning in a WebView. Links inside the
 * meaning open a verse in VerseDetail instead of navigating the page.
 */
public class EpilogueDetailActivity extends AppCompatActivity {
    ProgressBar pb;
    WebView WebChapter;
    /**
     * Filled from the WORD and MEANING extras in onCreate; meaning is rewritten in place before it
     * is displayed.
     */
    String word, meaning;
    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epiloqdetail_layout);
        // The view is looked up again below with a cast; this first lookup keeps WebChapter set
        // for the setWebViewClient call even if that cast throws.
        WebChapter = (WebView) findViewById(R.id.webViewChapter);
        ActionBar actionBar = getSupportActionBar();
        try {
            Drawable upArrow = null;
            // The Activity's getDrawable(int) needs API 21, so older versions go through Resources
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                upArrow = getDrawable(R.drawable.abc_ic_ab_back_material);
            } else {
                upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            }
            // SRC_ATOP tints only the arrow's opaque pixels with primaryBlack, so its shape is
            // kept.
            upArrow.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The cast needs the layout view to be an ObservableWebView; if it is not, the
            // exception skips every setting in this block.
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
            // This later call to setAppCacheEnabled(false) overrides the earlier true, and
            // LOAD_NO_CACHE stops the WebView from serving content from its cache.
            WebChapter.getSettings().setAppCacheEnabled(false);
            WebChapter.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // If there are no extras, bd is null and the inner getString call throws; the catch
            // leaves word and meaning null.
            Bundle bd = getIntent().getExtras();
            try {
                word = bd.getString("WORD");

                meaning = bd.getString("MEANING");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // "" + word turns a null word into the title text null instead of throwing.
                setActionBarTitle(EpilogueDetailActivity.this, "" + word, getSupportActionBar());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                meaning=  meaning.replaceAll("<a href=\"([^\"]*)\"","<a href='http://scripture.example/rigveda/$1'");

                ShowDataWeb(meaning);
                System.out.println(meaning);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // shouldOverrideUrlLoading returns true for every URL, so the WebView never navigates on a
        // tap, even when no verse key can be built.
        WebChapter.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Builds the verse key from the link path and opens the verse
                try {
                    // Splitting on the base URL leaves the path in arr[1]. A URL without that
                    // prefix has no arr[1], so it throws and the tap does nothing.
                    String arr[] = url.split("http://scripture.example/");
                    try {
                        String vedidno = arr[1];
                        // The path is read as book/mandal/chapter/verse; for example,
                        // rigveda/1/2/3 gives web = [rigveda, 1, 2, 3].
                        String web[] = vedidno.split("/");
                        String mandal = "";
                        // The mandal is padded to two digits: "10" and "01" stay as they are,
                        // while "1" becomes "01".
                        if (web[1].equals("10")) {
                            mandal = web[1];
                        } else if (web[1].startsWith("0")) {
                            mandal = web[1];
                        } else {
                            mandal = "0" + web[1];
                        }

                        String chapter = null;
                        // The chapter is zero-padded to three digits after the mandal. With mandal
                        // 01, 2 gives 01-002, 12 gives 01-012 and 123 gives 01-123. A longer
                        // number matches no branch and leaves chapter null.
                        if (web[2].length() == 1) {
                            chapter = mandal + "-00" + web[2];
                        }
                        if (web[2].length() == 2) {
                            chapter = mandal + "-0" + web[2];
                        }
                        if (web[2].length() == 3) {
                            chapter = mandal + "-" + web[2];
                        }
                        // For rigveda/1/2/3 the key is rigveda/01/01-002/verses/3.
                        String Key = web[0] + "/" + mandal + "/" + chapter + "/verses/" + web[3];
                        Intent intent = new Intent(EpilogueDetailActivity.this, VerseDetail.class);
                        intent.putExtra("STRING", Key);
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the WebView cache, disk files included, after each page finishes loading.
                view.clearCache(true);
            }


        });

    }

    /**
     * Falls back to the plain title when the font lookup returns null.
     */
    public void setActionBarTitle(Context ctx, String title, ActionBar actionBar) {
        try {
            // The span path runs only when this typeface resolves, and TypefaceSpan is built from
            // the same font name.
            Typeface font = Typefaces.get(ctx, "CharlotteSans_nn");
            if (font != null) {
                SpannableString s = new SpannableString(title);
                // Both the color span and the font span cover the whole title, from 0 to its
                // length.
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
     * Reads the children under link once and renders each one as its w value, a line break and its
     * m value, with a blank line between entries. Every child must hold both w and m, because
     * getValue() returns null for a missing key and toString() would then throw. keepSynced(true)
     * keeps a local copy of the path synced.
     */
    public void GetWordDetail(String link) {
        try {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(link);
            mFirebaseDatabase.keepSynced(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single-value listener fires once with the current data and is then removed.
        mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                StringBuffer str_html = new StringBuffer();
                str_html.append("<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">");
                ArrayList<GlossaryGtSt> list = new ArrayList<>();
                for (DataSnapshot contactSnapshot : dataSnapshot.getChildren()) {
                    GlossaryGtSt contact = new GlossaryGtSt();
                    str_html.append(contactSnapshot.child("w").getValue().toString() + "<br/>" + contactSnapshot.child("m").getValue().toString());
                    contact.setM(contactSnapshot.child("m").getValue().toString());
                    contact.setW(contactSnapshot.child("w").getValue().toString());
                    list.add(contact);
                    str_html.append("<br/><br/>");
                }

                ShowDataWeb(str_html.toString());
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Wraps totalstr in a page that sets the Sanskrit_2003 font from the app assets, a 16px body
     * and images scaled to the page width. runOnUiThread runs the load at once when already on the
     * UI thread and otherwise posts it there.
     */
    public void ShowDataWeb(final String totalstr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String head = "<html><head>" + "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/Sanskrit_2003.ttf\")}body {font-family: MyFont;font-size: 16px;color: #262626; line-height:1.3;background-color: #FFFFFF;}</style>" +

                            "<style type='text/css'>img { max-width: 100%; width: auto; height: auto; }</style>" +
                            "</head><body>";
                    String head_end = "</body></html>";

                    String dataFinal = head + totalstr + head_end;
                    // The page is loaded with a null base URL, so only the absolute links built in
                    // onCreate have the form that shouldOverrideUrlLoading can parse.
                    WebChapter.loadDataWithBaseURL(null, dataFinal, "text/html", "UTF-8", null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home acts as back, actionsection is consumed with no action, and any other item returns
        // false as unhandled.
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
}
