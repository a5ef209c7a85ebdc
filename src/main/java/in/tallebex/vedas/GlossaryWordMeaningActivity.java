/*
 * Shows one glossary word and its meaning in a WebView, with the word as the action bar title.
 * onCreate tints the back arrow and configures the WebView. It then reads the WORD and MEANING
 * extras, drops the meaning up to and including its first space, and passes the rest to
 * ShowDataWeb, which wraps it in an HTML page using a bundled font. Links tapped in that page
 * never load in place: the WebViewClient rebuilds a verse path from the URL and starts VerseDetail
 * with it. GetWordDetail is a separate route that reads glossary entries once from Firebase
 * Realtime Database and renders every word and meaning through the same ShowDataWeb.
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
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
import java.util.List;

import utils.TypefaceSpan;
import utils.Typefaces;

public class GlossaryWordMeaningActivity extends AppCompatActivity {

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;

    WebView WebChapter;
    String meaning, word;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wordetail_layout);

        // First lookup of the view; it is looked up again with a cast at 66, and if that cast
        // fails the catch at 85 leaves this plain WebView in place with default settings.
        WebChapter = (WebView) findViewById(R.id.webViewChapter);

        final ActionBar abar = getSupportActionBar();

        try {
            // Context.getDrawable exists only from Lollipop, so older devices use the Resources
            // overload for the same arrow drawable.
            Drawable upArrow = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? getDrawable(R.drawable.abc_ic_ab_back_material) : getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
            // Tints the arrow with primaryBlack; a null action bar or any other failure here is
            // only printed, and the screen still loads.
            upArrow.setColorFilter(getResources().getColor(R.color.primaryBlack), PorterDuff.Mode.SRC_ATOP);
            abar.setHomeAsUpIndicator(upArrow);
            abar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WebChapter = (ObservableWebView) findViewById(R.id.webViewChapter);
            WebChapter.getSettings().setJavaScriptEnabled(true);
            WebChapter.getSettings().setBuiltInZoomControls(false);
            WebChapter.setHorizontalScrollBarEnabled(true);
            WebChapter.setHorizontalFadingEdgeEnabled(false);
            WebChapter.setHorizontalScrollbarOverlay(false);
            WebChapter.setVerticalScrollBarEnabled(true);
            WebChapter.setBackgroundColor(Color.parseColor("#ffffff"));

            // The body CSS in ShowDataWeb sets 16px, which takes precedence over this default size
            // for page text.
            WebChapter.getSettings().setDefaultFontSize(18);
            WebChapter.getSettings().setJavaScriptEnabled(true);
            WebChapter.getSettings().setAllowFileAccess(true);
            WebChapter.setWebChromeClient(new WebChromeClient());

            WebChapter.getSettings().setAppCacheEnabled(true);
            WebChapter.getSettings().setDomStorageEnabled(true);
            WebChapter.getSettings().setPluginState(WebSettings.PluginState.ON);
            // This later call overrides the true set at 80, so app cache ends up off;
            // LOAD_NO_CACHE also makes loads bypass the HTTP cache.
            WebChapter.getSettings().setAppCacheEnabled(false);
            WebChapter.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {


            Bundle bundle = getIntent().getExtras();
            try {
                // With no extras the bundle is null, the catch at 96 fires, and word and meaning
                // stay null.
                word = bundle.getString("WORD");
                meaning = bundle.getString("MEANING");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Concatenating with "" turns a null word into the title text "null" instead of
                // throwing.
                setActionBarTitle(this, "" + word, getSupportActionBar());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Strips the leading token: for "n. a hymn", indexOf gives 2, so substring(3)
                // yields "a hymn". With no space, indexOf returns -1 and the whole string is kept;
                // a null meaning throws and nothing is shown.
                ShowDataWeb(meaning.substring(meaning.indexOf(" ") + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the initial content load; it intercepts each link tapped afterwards.
        WebChapter.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    String base_url = "http://scripture-library.example/";
                    // split takes a regular expression, so the dots in base_url match any
                    // character. If the URL lacks the base, the array has one element and
                    // splitted[1] throws into the catch at 144.
                    String[] splitted = url.split(base_url);
                    try {
                        // Link path: <veda>/<mandala>/<sukta>/<verse>
                        splitted = splitted[1].split("/");
                        String mandala = "";
                        // Pads the mandala to two digits: "10" and "03" stay as they are, and "3"
                        // becomes "03".
                        if (splitted[1].equals("10")) {
                            mandala = splitted[1];
                        } else if (splitted[1].startsWith("0")) {
                            mandala = splitted[1];
                        } else {
                            mandala = "0" + splitted[1];
                        }
                        String sukta = null;
                        // Pads the sukta to three digits behind the mandala: mandala "03" with "7"
                        // gives "03-007", with "45" gives "03-045". Any other length leaves sukta
                        // null, and "null" goes into the path.
                        if (splitted[2].length() == 1) {
                            sukta = mandala + "-00" + splitted[2];
                        }
                        if (splitted[2].length() == 2) {
                            sukta = mandala + "-0" + splitted[2];
                        }
                        if (splitted[2].length() == 3) {
                            sukta = mandala + "-" + splitted[2];
                        }
                        // For a link ending in "rv/3/7/2", the segments are rv, 3, 7, 2 and the
                        // result is "rv/03/03-007/verses/2".
                        String next_string = splitted[0] + "/" + mandala + "/" + sukta + "/verses/" + splitted[3];
                        Intent int_verse = new Intent(GlossaryWordMeaningActivity.this, VerseDetail.class);
                        int_verse.putExtra("STRING", next_string);
                        view.getContext().startActivity(int_verse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always true, so the WebView never navigates itself, even when parsing failed and
                // no activity was started.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the WebView cache after each page finishes loading.
                view.clearCache(true);
            }
        });

    }

    /**
     * Shows the title plainly when the CharlotteSans_nn face cannot be loaded. Otherwise it spans
     * the whole title with black colour and that typeface. A null action bar is caught and only
     * printed.
     */
    public void setActionBarTitle(Context activity, String title, ActionBar abar) {
        try {
            if (Typefaces.get(activity, "CharlotteSans_nn") == null) {
                abar.setTitle(title);
            } else {
                SpannableString s = new SpannableString(title);
                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new TypefaceSpan(activity, "CharlotteSans_nn"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                abar.setTitle(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the children under path once and renders each entry's "w" and "m" values as HTML.
     * keepSynced keeps this path mirrored locally, so later reads can be answered from the device.
     */
    public void GetWordDetail(String path) {
        try {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            mFirebaseDatabase = mFirebaseInstance.getReference(path);
            mFirebaseDatabase.keepSynced(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFirebaseDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Starts a head with a UTF-8 meta tag; the whole fragment is later embedded inside
                // ShowDataWeb's body wrapper.
                StringBuffer sb = new StringBuffer();
                sb.append("<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "    <meta charset=\"UTF-8\">");

                GlossaryGtSt glGtSt;
                List<GlossaryGtSt> Glossarylist = new ArrayList<>();
                for (DataSnapshot dsp : dataSnapshot.getChildren()) {
                    glGtSt = new GlossaryGtSt();

                    // Each child adds word, a line break and meaning, then a blank line. A child
                    // without "w" or "m" has a null value, toString throws, and nothing is shown.
                    sb.append(dsp.child("w").getValue().toString() + "<br/>" + dsp.child("m").getValue().toString());
                    glGtSt.setM(dsp.child("m").getValue().toString());
                    glGtSt.setW(dsp.child("w").getValue().toString());
                    Glossarylist.add(glGtSt);
                    sb.append("<br/><br/>");
                }

                ShowDataWeb(sb.toString());

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The tinted up arrow set in onCreate behaves like Back; other items return false and get
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        }
        return false;
    }

    /**
     * Posts to the UI thread so it can be called from the Firebase callback as well as from
     * onCreate. Content is inserted into the body as raw HTML without escaping.
     */
    public void ShowDataWeb(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String mimeType = "text/html";
                    String encoding = "UTF-8";
                    // The @font-face rule loads Sanskrit_2003.ttf from the app assets, and the img
                    // rule scales images down to fit the view width.
                    String temp = "<html><head>"
                            + "<style type=\"text/css\">"
                            + "@font-face {"
                            + "font-family: MyFont;"
                            + "src: url(\"file:///android_asset/fonts/Sanskrit_2003.ttf\")"
                            + "}"
                            + "body {"
                            + "font-family: MyFont;"
                            + "font-size: 16px;"
                            + "color: #262626; "
                            + "line-height:1.3;background-color: #FFFFFF;}"
                            + "</style>"
                            + "<style type='text/css'>img { max-width: 100%; width: auto; height: auto; }</style></head><body>"
                            + content + "</body></html>";
                    WebChapter.loadDataWithBaseURL(null, temp, mimeType, encoding, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
